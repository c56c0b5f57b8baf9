/*
 * Base for dialogs that confirm leaving a table. It carries the chosen Action, pins the dialog
 * window to the top-right corner on start, and turns the Action into the right request. Subclasses
 * set action and read it under ACTION_KEY, then call requestLeave with the table id.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLeaveTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChangePlayerStatusRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

public abstract class BaseLeaveTableDialog extends StockAlertDialogFragment {

    /**
     * Shared key used by subclasses for both their arguments and their saved state.
     */
    protected final static String ACTION_KEY = "Action_key";

    public enum Action {
        LEAVE_TABLE("leave_table"),
        LEAVE_SEAT("leave_seat");

        private final String value;

        Action(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Set by subclasses before requestLeave is called.
     */
    protected Action action;

    public BaseLeaveTableDialog() { }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, once the dialog window exists, so the width and gravity set
        // here apply to the shown window.
        handleDialogSizeAndPosition(getDialog(), screenOrientation);
    }

    protected void requestLeave(int tableId, Action action) {
        // Any value other than LEAVE_SEAT, including null, takes the leave-table branch. Leaving a
        // seat is a server status change, while leaving the table is a local request.
        if (Action.LEAVE_SEAT == action) {
            sendMessage(ChangePlayerStatusRequest.create(tableId, PlayerStatus.LEAVE_SEAT.getValue()));
        } else {
            sendLocalMessage(LocalLeaveTableRequest.create(tableId, true));
        }
    }

    private void handleDialogSizeAndPosition(Dialog dialog, ScreenOrientation screenOrientation) {
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                // A 1080 px wide portrait screen gives a 540 px dialog. A 2400 px wide landscape
                // screen gives 600 px.
                int displayMaxWidth = (int) (screenOrientation.isAnyPortrait() ? displayMetrics.widthPixels * 0.5f : displayMetrics.widthPixels * 0.25f);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = displayMaxWidth;
                layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                window.setAttributes(layoutParams);
            }
        }
    }


}
