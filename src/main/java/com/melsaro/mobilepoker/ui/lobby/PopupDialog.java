/*
 * Shows a popup built from the server settings: a title, a text, a close button and a register
 * button that only some popups get. makeBundle copies the title, text and tournament id from
 * SettingsData into the fragment arguments. onDialogViewCreated reads them back to fill the views
 * and starts with the register button hidden. When the game service connects,
 * onGameServiceConnected looks the tournament up in PokerData and decides whether to show the
 * button. It reads the registerButton field set in onDialogViewCreated, so it relies on the view
 * having been created first.
 */
package com.melsaro.mobilepoker.ui.lobby;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.dialogs.TournamentRegistrationDialog;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * The promotional popup of the server settings. A popup that names a tournament also offers to
 * register for it while the player is not registered yet.
 */
public class PopupDialog extends StockAlertDialogFragment {

    /**
     * Argument keys used both by makeBundle and by the two callbacks that read the arguments back.
     */
    private static final String TITLE = "popup_title";
    private static final String TEXT = "popup_text";
    private static final String TOURNAMENT_ID = "popup_tournament_id";

    /**
     * Set in onDialogViewCreated and its visibility changed later in onGameServiceConnected.
     */
    private View registerButton;

    public static Bundle makeBundle(SettingsData settings) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, settings.getPopupTitle());
        bundle.putString(TEXT, settings.getPopupText());
        // A tournament id of 0 is treated in onGameServiceConnected as meaning there is no
        // tournament.
        bundle.putInt(TOURNAMENT_ID, settings.getPopupIdTournament());
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.popup_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(@NonNull View contentView, @NonNull AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {
        ((PokerTextView) contentView.findViewById(R.id.popup_title)).setText(requireArguments().getString(TITLE));
        ((PokerTextView) contentView.findViewById(R.id.popup_text)).setText(requireArguments().getString(TEXT));
        contentView.findViewById(R.id.popup_close).setOnClickListener(v -> dismiss());

        int tournamentId = requireArguments().getInt(TOURNAMENT_ID);
        registerButton = contentView.findViewById(R.id.popup_register);
        // Stays hidden until the service connection shows that a tournament exists, so popups with
        // no tournament never flash the button.
        registerButton.setVisibility(View.GONE);
        registerButton.setOnClickListener(v -> {
            // Opens the registration dialog for this popup's tournament and then dismisses the
            // popup, so only the registration dialog stays open.
            getStockActivity().showPokerDialog(TournamentRegistrationDialog.class, TournamentRegistrationDialog.makeBundle(tournamentId, true));
            dismiss();
        });
        return builder.create();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        int tournamentId = requireArguments().getInt(TOURNAMENT_ID);
        // Id 0 skips the lookup. For example, id 42 found with getImRegistered false gives
        // VISIBLE. Id 42 already registered, or not found at all, gives GONE.
        TournamentSummaries tournament = tournamentId == 0 ? null : pokerData.getAnyTournamentSummaries(tournamentId);
        registerButton.setVisibility(tournament != null && !tournament.getImRegistered() ? View.VISIBLE : View.GONE);
    }
}
