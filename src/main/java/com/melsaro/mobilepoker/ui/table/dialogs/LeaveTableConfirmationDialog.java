/*
 * Asks the player to confirm leaving the table or the seat, as chosen by the Action in the
 * arguments. The buttons are wired only once the game service connects, because the table id comes
 * from the active table. Yes stores the confirmation preference and calls requestLeave. No just
 * closes the dialog. With no active table the dialog closes without wiring the buttons.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.widget.PokerCheckBox;

public class LeaveTableConfirmationDialog extends BaseLeaveTableDialog {

    private PokerCheckBox dontAskAgain;
    private PokerButton yes;
    private PokerButton no;

    public static Bundle makeBundle(BaseLeaveTableDialog.Action action) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ACTION_KEY, action);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // The views are kept in fields because their listeners are set later, in
        // onGameServiceConnected.
        action = (Action) getArguments().getSerializable(ACTION_KEY);
        dontAskAgain = view.findViewById(R.id.dont_ask_again);
        yes = view.findViewById(R.id.button_yes);
        no = view.findViewById(R.id.button_no);

        return builder.create();
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        final TableData activeTable = pokerData.getActiveTable();

        // Without an active table there is nothing to leave, so the buttons never get listeners.
        if (activeTable == null) {
            dismiss();
            return;
        }

        // The id is taken from the active table's summaries, not from the arguments.
        final int tableId = activeTable.getTableSummariesData().getId();
        yes.setOnClickListener(view -> {
            TableSettingsPreferenceStorage tableSettingsPreferenceStorage = new TableSettingsPreferenceStorage(requireContext());
            //Inverse boolean value because you want to save "leave_table_confirmation" value and not "dont_ask_again" value
            tableSettingsPreferenceStorage.putLeaveTableConfirmation(!dontAskAgain.isChecked());
            requestLeave(tableId, action);
            dismiss();
        });
        // No closes the dialog without storing the preference or sending any request.
        no.setOnClickListener(view -> dismiss());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the action in the saved state under the same key used for the arguments.
        outState.putSerializable(ACTION_KEY, action);
    }

    @Override
    protected int getLayout() {
        return R.layout.leave_table_confirmation_dialog;
    }
}
