/*
 * Hosts the GIF emoticon picker through a GifChatController. The controller replaces its Null
 * placeholder in createControllers and is bound to the layout in createControllersView.
 * initControllers loads the GIF emoticon list. onGameServiceConnected pushes the active table's
 * emoticon count and four emoticon settings: the global delay, the per-player delay, the extra
 * cost and whether extra emoticons are charged. Later count changes arrive through
 * onEmoticonCount.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.service.controlers.EmoticonCountCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.controllers.GifChatController;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class GifChatFragment extends StockFragment implements EmoticonCountCallback {

    /**
     * Placeholder until createControllers builds the real controller from the stock activity.
     */
    private GifChatController gifChatController = new GifChatController.Null();

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return R.layout.gif_chat_layout;
    }

    @Override
    public void createControllers(ScreenOrientation orientation) {
        super.createControllers(orientation);
        if (orientation.isAnyPortrait()) {
            gifChatController = new GifChatController(getStockActivity());
        } else {
            gifChatController = new GifChatController(getStockActivity());
        }
    }

    @Override
    public void createControllersView(View rootView) {
        super.createControllersView(rootView);
        gifChatController.initView(rootView);
    }

    @Override
    public void initControllers(ScreenOrientation orientation, PokerData data) {
        super.initControllers(orientation, data);
        gifChatController.updateData(data.getGifEmoticonsList(true));
    }

    @Override
    protected void onGameServiceConnected(PokerData data) {
        super.onGameServiceConnected(data);

        TableData tableData = data.getActiveTable();

        // The count is pushed only when a table is active. The emoticon settings below are pushed
        // either way.
        if (tableData != null) {
            onEmoticonCount(tableData.getEmoticonCount());
        }

        gifChatController.setEmoticonData(
                data.getSettings().getEmoticonDelayGlobal(),
                data.getSettings().getEmoticonDelayPerPlayer(),
                data.getSettings().getExtraEmoticonCost(),
                data.getSettings().isChargeExtraEmoticon()
        );
    }

    @Override
    public void onEmoticonCount(int emoticonCount) {
        gifChatController.onEmoticonCount(emoticonCount);
    }
}
