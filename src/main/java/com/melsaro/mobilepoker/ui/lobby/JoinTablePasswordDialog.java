/*
 * Asks the player for a table password, sends it to the server for checking, and reacts to the
 * answer that arrives through onPasswordChecked. The caller builds the arguments with makeBundle,
 * and onDialogViewCreated reads them back and wires both buttons. A join click sends the check
 * request and locks the inputs until the answer arrives. A correct answer stores the password
 * locally and then either opens tournament details or starts the table screen and joins the seat.
 * A wrong answer unlocks the inputs and shows an error.
 */
package com.melsaro.mobilepoker.ui.lobby;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTableDetailsRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSetTablePassword;
import com.melsaro.mobilepoker.communication.server.messages.requests.CheckTablePasswordRequest;
import com.melsaro.mobilepoker.ui.service.controlers.CheckPasswordCallback;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;

public class JoinTablePasswordDialog extends StockAlertDialogFragment implements CheckPasswordCallback {

    private static final String TABLE_ID_PARAM = "table_id_param";
    private static final String TABLE_TYPE_PARAM = "table_type_param";
    private static final String SEAT_POSITION_PARAM = "seat_position_param";

    private PokerEditText passwordField;
    private PokerButton joinButton;
    private int tableId;
    private TableType tableType;
    private int seatPosition;

    /**
     * The table type is passed as its int value and turned back into a TableType with getByValue
     * when the dialog view is set up.
     */
    public static Bundle makeBundle(int tableId, int tableType, int seatPosition) {
        var bundle = new Bundle();
        bundle.putInt(TABLE_ID_PARAM, tableId);
        bundle.putInt(TABLE_TYPE_PARAM, tableType);
        bundle.putInt(SEAT_POSITION_PARAM, seatPosition);

        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View contentView, AlertDialog.Builder dialog, Bundle savedInstanceState) {
        passwordField = contentView.findViewById(R.id.password_field);
        joinButton = contentView.findViewById(R.id.join);
        var cancelButton = contentView.findViewById(R.id.cancel);

        cancelButton.setOnClickListener(v -> dismiss());

        // The arguments must be the bundle made by makeBundle; a missing key reads as 0.
        tableId = getArguments().getInt(TABLE_ID_PARAM);
        tableType = TableType.getByValue(getArguments().getInt(TABLE_TYPE_PARAM));
        seatPosition = getArguments().getInt(SEAT_POSITION_PARAM);

        joinButton.setOnClickListener(v -> {
            var password = passwordField.getText();
            // Empty input never reaches the server; it only shows an error on the field.
            if (!TextUtils.isEmpty(password)) {
                // Only TOURNAMENT and SIT_N_GO count as tournaments for the check request.
                var isTournament = tableType == TableType.TOURNAMENT || tableType == TableType.SIT_N_GO;
                sendMessage(CheckTablePasswordRequest.create(tableId, password.toString(), isTournament));
                // Both inputs stay disabled while the check is pending. This means one click sends
                // one request, and the text read back in onPasswordChecked is the text that was
                // checked.
                passwordField.setEnabled(false);
                joinButton.setEnabled(false);
            } else {
                passwordField.setError(getContext().getString(R.string.please_enter_password));
            }
        });

        return dialog.create();
    }

    @Override
    public void onPasswordChecked(boolean correct, int tableId, int tournamentId) {
        // Answers meant for other tables are ignored. A match on either id is enough: with tableId
        // 42, an answer carrying tableId 7 and tournamentId 42 is handled.
        if (this.tableId != tableId && this.tableId != tournamentId) {
            return;
        }
        if (correct) {
            var activity = getStockActivity();
            // A nonzero tournamentId selects the tournament path. The password is keyed by
            // tournamentId, and details are opened instead of joining a seat.
            if (tournamentId != 0) {
                activity.sendLocalMessage(LocalSetTablePassword.create(tableType, tournamentId, passwordField.getText().toString()));
                activity.sendLocalMessage(LocalOpenTableDetailsRequest.create(tournamentId, tableType));
            } else {
                activity.sendLocalMessage(LocalSetTablePassword.create(tableType, tableId, passwordField.getText().toString()));
                // The table activity is started before the join request is sent for the chosen
                // seat.
                activity.startPokerActivity(PokerActivityCreator.create(activity, PokerTableActivity.class));
                activity.sendLocalMessage(LocalJoinTableRequest.create(tableId, seatPosition, tableType));
            }
            dismiss();
        } else {
            // Re-enabling the inputs lets the player correct the password and try again.
            joinButton.setEnabled(true);
            passwordField.setEnabled(true);
            passwordField.setError(getContext().getString(R.string.wrong_password));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.join_table_password_dialog_layout;
    }
}
