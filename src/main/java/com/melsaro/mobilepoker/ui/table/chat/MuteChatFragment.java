/*
 * Shows the mute switches of the table chat. StockFragment calls createControllers before
 * inflation and then hands the inflated view to createControllersView, so the MuteChatController
 * exists before its initView runs.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.controllers.MuteChatController;

/**
 * Mute tab of the table history drawer: switches that hide or silence chat and emoticons.
 */
public class MuteChatFragment extends StockFragment {

    private MuteChatController muteChatController;

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return R.layout.mute_chat_layout;
    }

    @Override
    public void createControllers(ScreenOrientation orientation) {
        super.createControllers(orientation);
        muteChatController = new MuteChatController(getStockActivity());
    }

    @Override
    protected void createControllersView(View rootView) {
        super.createControllersView(rootView);
        // Relies on createControllers having run first in onCreateView, because the field is null
        // before that.
        muteChatController.initView(rootView);
    }
}
