package com.melsaro.mobilepoker.ui.table.controllers;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChangePlayerStatusRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.customViews.ImBackFlashingAnimationDrawable;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.dialogs.LeaveTableDialog;

public class SitOutViewController extends StockUIController {

    /**
     * Bound in init and null until then, so updateState must not run before init.
     */
    private AppCompatTextView tableSeatOutIAmBack;

    public SitOutViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    public void init() {
        tableSeatOutIAmBack = stockActivity.findViewById(R.id.table_seat_out_i_am_back);

        Drawable drawable = ResourcesCompat.getDrawable(stockActivity.getResources(), R.drawable.leave_table_sitout_iam_back, stockActivity.getTheme());
        tableSeatOutIAmBack.setBackgroundDrawable(drawable);

        // The animation drawable replaces the static background set just above, and start() begins
        // the flashing at once.
        AnimationDrawable frameAnimation = new ImBackFlashingAnimationDrawable(stockActivity.getResources());
        tableSeatOutIAmBack.setBackgroundDrawable(frameAnimation);
        frameAnimation.start();
    }

    public void updateState(TableData tableData, PlayerData myPlayerData) {
        // The listener is replaced on every call, so a click always checks the table and player
        // objects passed to the most recent update.
        tableSeatOutIAmBack.setOnClickListener(view -> {
            boolean isHandReplay = tableData.isHandReplay();
            boolean isMyPlayerReady = myPlayerData.getStatus() == PlayerStatus.READY.getValue();
            // The dialog opens only on a live table (not a hand replay), with the player READY and
            // shouldShowLeaveDialog true. Every other case sends a READY status request for this
            // table's id.
            if (!isHandReplay && isMyPlayerReady &&
                    shouldShowLeaveDialog(tableData, myPlayerData)) {
                stockActivity.showPokerDialog(LeaveTableDialog.class);
            } else {
                stockActivity.sendMessage(
                        ChangePlayerStatusRequest.create(
                                tableData.getTableInformation().getId(),
                                PlayerStatus.READY.getValue()
                        )
                );
            }
        });

        // The button is visible only on a live table with a known player whose status is neither
        // READY nor LEAVE_SEAT. A replay or a null player always hides it.
        if (!tableData.isHandReplay() && myPlayerData != null) {
            boolean isReady = myPlayerData.getStatus() == PlayerStatus.READY.getValue();
            boolean isLeavingTable = myPlayerData.getStatus() == PlayerStatus.LEAVE_SEAT.getValue();
            if (isReady || isLeavingTable) {
                tableSeatOutIAmBack.setVisibility(View.GONE);
            } else {
                tableSeatOutIAmBack.setVisibility(View.VISIBLE);
            }
        } else {
            tableSeatOutIAmBack.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false for any tournament. For other tables it returns true when the player has no
     * call-time data. When call-time data exists, it returns true only if that data refers to this
     * table (the summary id equals its table id) and forbids leaving.
     */
    private boolean shouldShowLeaveDialog(TableData tableData, PlayerData myPlayerData) {
        boolean show = false;
        if (!tableData.isAnyTournament()) {
            PlayerCallTimeData playerCallTimeData = myPlayerData.getPlayerCallTimeData();
            if (playerCallTimeData != null) {
                if (tableData.getTableSummariesData().getId() == playerCallTimeData.getTableId() &&
                        !playerCallTimeData.isCanLeaveTable()) {
                    show = true;
                }
            } else {
                show = true;
            }
        }
        return show;
    }

    /**
     * Passes a null activity to the base class and turns updateState into a no-op; init is
     * inherited unchanged.
     */
    public static class Null extends SitOutViewController {
        public Null() {
            super(null);
        }

        @Override
        public void updateState(TableData tableData, PlayerData myPlayerData) {
        }
    }
}
