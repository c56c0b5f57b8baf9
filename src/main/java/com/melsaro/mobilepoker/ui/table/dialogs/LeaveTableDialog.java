/*
 * Builds the buttons in onDialogViewCreated, then sets them up once the game service connects and
 * the active table is known. By default the dialog asks the plain question and shows the
 * leave-table button, with the leave-seat button only where it applies. The call-time checks that
 * follow may hide both leave buttons and show the call-time message or button instead. Choosing to
 * leave records the choice, hands it with the table id to requestLeave of the base class, and
 * closes the dialog.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.requests.ActivatePlayerCallTimeRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Asked when a seated user leaves the active table: leave the table, or only give up the seat
 * and keep watching (cash tables). At a call-time table the user may leave only when the call
 * time has run out; until then the dialog offers to start it, or says it runs.
 */
public class LeaveTableDialog extends BaseLeaveTableDialog {

    /**
     * Found in onDialogViewCreated and read in onGameServiceConnected, which is where they get
     * their listeners and visibility.
     */
    private PokerTextView messageTextView;
    private PokerButton leaveTableButton;
    private PokerButton leaveSeatButton;
    private PokerButton callTimeButton;

    @Override
    protected int getLayout() {
        return R.layout.leave_table_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(@NonNull View view, @NonNull AlertDialog.Builder builder,
                                         @Nullable Bundle savedInstanceState) {
        messageTextView = view.findViewById(R.id.leave_table_message);
        leaveTableButton = view.findViewById(R.id.leave_table_button);
        leaveSeatButton = view.findViewById(R.id.leave_seat_button);
        callTimeButton = view.findViewById(R.id.leave_table_call_time_button);
        view.findViewById(R.id.leave_table_cancel_button).setOnClickListener(v -> dismiss());
        return builder.create();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        TableData table = pokerData.getActiveTable();
        // Without the table's id the buttons would have nothing to send, so the dialog closes
        // rather than showing dead buttons.
        if (table == null || table.getTableInformation() == null) {
            dismiss();
            return;
        }
        int tableId = table.getTableInformation().getId();
        PlayerData myData = table.getMyData();
        leaveTableButton.setOnClickListener(v -> leave(tableId, Action.LEAVE_TABLE));
        leaveSeatButton.setOnClickListener(v -> leave(tableId, Action.LEAVE_SEAT));
        // Giving up a seat needs a seat: myData is null for a user who only watches, and the
        // option exists only at ring or play-now tables.
        leaveSeatButton.setVisibility(myData != null && table.isRingOrPlayNow() ? View.VISIBLE : View.GONE);
        // Sets the defaults first, so that the early returns below leave the plain question with
        // the leave buttons.
        callTimeButton.setVisibility(View.GONE);
        messageTextView.setText(R.string.leave_table_question);

        // Call-time rules apply only to a seated user at a ring table whose summary has a
        // call-time configuration. The cast is reached only after isRing() is true, and relies on
        // a ring table's summary being a RingSummariesData.
        if (myData == null || !table.isRing()
                || ((RingSummariesData) table.getTableSummariesData()).getCallTimeConfiguration() == null) {
            return;
        }
        PlayerCallTimeData callTime = myData.getPlayerCallTimeData();
        // Call-time data for another table does not count, so call time earned at table 7 does not
        // let the user leave table 12.
        boolean canLeave = callTime != null && callTime.getTableId() == tableId && callTime.isCanLeaveTable();
        if (canLeave) {
            return;
        }
        leaveTableButton.setVisibility(View.GONE);
        leaveSeatButton.setVisibility(View.GONE);
        // If the call time is running, the dialog only says so, leaving cancel as the one way out.
        // If there is none, or it is not activated, or it has expired, the dialog offers to start
        // it.
        if (callTime != null && callTime.isActivated() && !callTime.isExpired()) {
            messageTextView.setText(R.string.leave_table_call_time_running);
        } else {
            messageTextView.setText(R.string.leave_table_call_time_needed);
            callTimeButton.setVisibility(View.VISIBLE);
            callTimeButton.setOnClickListener(v -> {
                sendMessage(ActivatePlayerCallTimeRequest.create(tableId));
                dismiss();
            });
        }
    }

    private void leave(int tableId, Action action) {
        // Stores the choice in the inherited action field before the request is made.
        this.action = action;
        requestLeave(tableId, action);
        dismiss();
    }
}
