/*
 * Shows the active table's chat by handing every step to one ChatUIController. The field starts as
 * a Null placeholder and is replaced in createControllers. initControllers then gives it the table
 * id, the saved history and the enabled state, and createControllersView binds it to the inflated
 * layout. After that, enableChat, onTableChanged and chatMessage pass each server event on to the
 * same controller.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatError;
import com.melsaro.mobilepoker.ui.service.controlers.ChatMessageCallback;
import com.melsaro.mobilepoker.ui.service.controlers.EnableChatCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.controllers.ChatUIController;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class ChatFragment extends StockFragment implements EnableChatCallback, ChatMessageCallback {

    /**
     * Starts as the Null variant, so calls made before createControllers reach an object rather
     * than null.
     */
    private ChatUIController chatUIController = new ChatUIController.Null();

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return R.layout.fragment_chat;
    }

    @Override
    public void createControllers(ScreenOrientation orientation) {
        super.createControllers(orientation);
        chatUIController = new ChatUIController();
    }

    @Override
    public void initControllers(ScreenOrientation orientation, PokerData data) {
        chatUIController.setTableId(data.getActiveTableId());
        // With no active table there is no history to restore, but the table id and the enabled
        // state are still set below.
        if (data.getActiveTable() != null) {
            chatUIController.restoreMessages(data.getActiveTable().getChatHistory());
        }
        // The last argument comes from the chat config in the settings, not from the table, and
        // the table passed in may be null here.
        chatUIController.setChatEnabled(
                data.getActiveTable(),
                data.getMemberProfile(),
                data.getSettings().getChatConfig().isChatEnabled());
    }

    @Override
    public void createControllersView(View rootView) {
        super.createControllersView(rootView);
        chatUIController.initView(rootView, getContext(), getStockActivity());
    }

    @Override
    public void enableChat(TableData table, MemberProfileMessageData memberProfile, boolean enableChat) {
        chatUIController.setChatEnabled(table, memberProfile, enableChat);
    }

    @Override
    public void onTableChanged(TableData tableData, MemberProfileMessageData memberProfile, boolean enableChat) {
        // The id is switched first, then the enabled state, then the new table's history, so the
        // controller shows the new table's messages under its id.
        chatUIController.setTableId(tableData.getTableInformation().getId());
        chatUIController.setChatEnabled(tableData, memberProfile, enableChat);
        chatUIController.restoreMessages(tableData.getChatHistory());
    }

    @Override
    public void chatMessage(ChatData data, boolean isMine) {
        // Only the message data reaches the controller. Whether it is the player's own message is
        // not passed on.
        chatUIController.messageArrived(data);
    }

    @Override
    public void sendChatMessage(int tableId, int emoticonId) {
        // The table screen sends it; sending here too would send every emoticon twice.
    }

    @Override
    public void cannotSendMessage(ChatError chatError, int emoticonDelay) {

    }
}
