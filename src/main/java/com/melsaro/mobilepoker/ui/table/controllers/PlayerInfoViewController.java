/*
 * Opens the player info dialog. handleShowPlayerInfo forwards every argument unchanged to
 * PlayerInfoDialog.makeBundle and asks the activity to show PlayerInfoDialog with that bundle.
 * initView and updateData do nothing, since the controller keeps no view or data state.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.dialogs.PlayerInfoDialog;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;

public class PlayerInfoViewController
        extends StockViewController<Void>{

    /**
     * No-op variant built with a null activity. All three of its methods do nothing, so no dialog
     * can be requested through it.
     */
    public static class Null
            extends PlayerInfoViewController {

        public Null() {
            super(null);
        }

        @Override
        public void initView(View view) {
            //nothing to do
        }

        @Override
        public void updateData(Void v) {
            //nothing to do
        }

        @Override
        public void handleShowPlayerInfo(boolean isMe, String avatarServerUrl,
                                         PlayerData playerData, String note,
                                         int noteColorId, CurrencyData currency,
                                         int tableId){
            //nothing to do
        }
    }

    public PlayerInfoViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    public void initView(View view) {
        //nothing to do
    }

    @Override
    public void updateData(Void v) {
        //nothing to do
    }

    /**
     * Public entry point that delegates straight to the private helper, with no checks or changes
     * to the values.
     */
    public void handleShowPlayerInfo(boolean isMe, String avatarServerUrl,
                                     PlayerData playerData, String note,
                                     int noteColorId, CurrencyData currency,
                                     int tableId){
        showPlayerInfoDialog(isMe, avatarServerUrl, playerData, note, noteColorId,
                currency, tableId);
    }

    /**
     * isMe, the avatar URL, player data, note, note colour resource, currency and table id all
     * travel in the bundle. The dialog reads them from there rather than from this controller.
     */
    private void showPlayerInfoDialog(boolean isMe, String avatarServerUrl,
                                      PlayerData playerData, String note,
                                      int noteColorId, CurrencyData currency,
                                      int tableId) {
        stockActivity
                .showPokerDialog(PlayerInfoDialog.class,
                        PlayerInfoDialog.makeBundle(isMe, avatarServerUrl, playerData,
                                note,
                                noteColorId, currency, tableId));
    }
}
