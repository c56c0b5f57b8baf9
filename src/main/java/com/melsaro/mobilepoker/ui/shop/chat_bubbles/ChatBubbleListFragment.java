/*
 * One page of the chat-bubble shop, showing either all text emoticons or only the unlocked ones
 * according to its ONLY_UNLOCKED argument. Its list controller starts as the no-op Null variant,
 * is replaced in createControllers and is bound to the root view in createControllersView. On
 * service connection it reads the flag and pushes the matching list from PokerData. Unlock events
 * are forwarded to the controller together with that flag.
 */
package com.melsaro.mobilepoker.ui.shop.chat_bubbles;

import android.os.Bundle;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.ui.service.controlers.ShopEmoticonCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

public class ChatBubbleListFragment extends StockFragment implements ShopEmoticonCallback {

    public static final String ONLY_UNLOCKED = "ONLY_UNLOCKED";

    /**
     * Starts as the Null variant, so calls before createControllers do nothing instead of failing
     * on null.
     */
    private ChatBubblesListUIController chatBubblesListUIController = new ChatBubblesListUIController.Null();
    /**
     * Read from the arguments in onGameServiceConnected; until then it is false, so an earlier
     * unlock event is treated as an update to the full list.
     */
    private boolean onlyUnlocked;

    public static Bundle makeFragmentBundle(boolean onlyUnlocked) {
        Bundle args = new Bundle();
        args.putBoolean(ONLY_UNLOCKED, onlyUnlocked);
        return args;
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        // Replaces the placeholder; it must run before createControllersView so the real
        // controller receives the view.
        this.chatBubblesListUIController = new ChatBubblesListUIController(getStockActivity());
    }

    @Override
    protected void createControllersView(View rootView) {
        super.createControllersView(rootView);
        chatBubblesListUIController.initView(rootView);
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // The fragment must be created with makeFragmentBundle; without arguments there is no way
        // to tell which list to show.
        if (getArguments() == null) {
            throw new IllegalStateException("Arguments should not be null");
        }

        this.onlyUnlocked = getArguments().getBoolean(ONLY_UNLOCKED, false);
        // For example, the "my bubbles" tab passes true and receives only unlocked emoticons.
        chatBubblesListUIController.updateData(pokerData.getTextEmoticonsList(onlyUnlocked));
    }

    @Override
    public void onEmoticonUnlocked(EmoticonInfoData emoticon) {
        // The flag decides whether the controller appends a new row or refreshes an existing one.
        chatBubblesListUIController.emoticonUnlocked(emoticon, onlyUnlocked);
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.fragment_chat_bubble_list;
    }
}
