package com.melsaro.mobilepoker.ui.lobby.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.InitiateExternalAlignmentRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * The external alignment item of the lobby drawer. It shows while the server reports the alignment
 * as active; a tap asks the server for the page, which the lobby then opens.
 */
public class ExternalAlignmentUIController {

    private View alignmentItem;
    private boolean visible;

    public void init(StockActivity stockActivity) {
        alignmentItem = stockActivity.findViewById(R.id.navigation_item_external_alignment);
        alignmentItem.setOnClickListener(v -> stockActivity.sendMessage(InitiateExternalAlignmentRequest.create()));
        alignmentItem.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * May arrive before init; the state is then applied by init.
     */
    public void updateVisibility(boolean active) {
        visible = active;
        if (alignmentItem != null) {
            alignmentItem.setVisibility(active ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does nothing; used until the lobby creates its controllers.
     */
    public static class Null extends ExternalAlignmentUIController {

        @Override
        public void init(StockActivity stockActivity) {
        }

        @Override
        public void updateVisibility(boolean active) {
        }
    }
}
