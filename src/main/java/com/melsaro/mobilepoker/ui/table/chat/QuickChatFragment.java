/*
 * Shows the quick-chat list of text emoticons through a QuickChatViewController. A Null
 * placeholder is replaced in createControllers, bound to the layout in createControllersView and
 * filled with the text emoticon list in initControllers.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.controllers.QuickChatViewController;

public class QuickChatFragment extends StockFragment {

    private QuickChatViewController quickChatController = new QuickChatViewController.Null();

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return R.layout.quick_chat_layout;
    }

    @Override
    public void createControllers(ScreenOrientation orientation) {
        super.createControllers(orientation);
        // The real controller is built from the stock activity and replaces the Null placeholder.
        quickChatController = new QuickChatViewController(getStockActivity());
    }

    @Override
    public void createControllersView(View rootView) {
        super.createControllersView(rootView);
        quickChatController.initView(rootView);
    }

    @Override
    public void initControllers(ScreenOrientation orientation, PokerData data) {
        super.initControllers(orientation, data);
        quickChatController.updateData(data.getTextEmoticonsList(true));
    }
}
