package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.SetStraddleRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * The straddle switch of a table that allows straddling: a tap turns the user's straddle on or
 * off at the server, and the icon shows the state the server confirmed.
 */
public class StraddleViewController {

    private View straddleIcon;

    public void init(StockActivity stockActivity) {
        straddleIcon = stockActivity.findViewById(R.id.straddle_icon);
    }

    public void updateIconVisibility(boolean visible) {
        straddleIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateIconState(StockActivity stockActivity, TableData tableData) {
        boolean straddleOn = tableData.isStraddleOn();
        straddleIcon.setSelected(straddleOn);
        straddleIcon.setAlpha(straddleOn ? 1f : 0.5f);
        if (tableData.getTableInformation() != null) {
            int tableId = tableData.getTableInformation().getId();
            straddleIcon.setOnClickListener(v -> stockActivity.sendMessage(SetStraddleRequest.create(tableId, !straddleOn)));
        }
    }

    /**
     * Shows no straddle switch.
     */
    public static class Null extends StraddleViewController {

        @Override
        public void init(StockActivity stockActivity) {
        }

        @Override
        public void updateIconVisibility(boolean visible) {
        }

        @Override
        public void updateIconState(StockActivity stockActivity, TableData tableData) {
        }
    }
}
