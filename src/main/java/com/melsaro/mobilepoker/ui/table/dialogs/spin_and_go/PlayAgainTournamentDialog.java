/*
 * Asks the user whether to register for the next tournament built from the same template. The
 * creation step checks that all three arguments are present, then fills the subtitle, balance and
 * cost lines from them. Tapping Yes locks both buttons, sends one registration request, and runs a
 * progress animation on the Yes button that dismisses the dialog when it ends. Tapping No
 * dismisses at once.
 */
package com.melsaro.mobilepoker.ui.table.dialogs.spin_and_go;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.RegisterToNextTournamentRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class PlayAgainTournamentDialog extends StockAlertDialogFragment {

    /**
     * makeBundle and onDialogViewCreated must use these keys in step, because the creation step
     * rejects any bundle that lacks one of them.
     */
    private static final String TOURNAMENT_ENTRY_FEE = "Tournament_cost";
    private static final String TOURNAMENT_TEMPLATE_ID = "Tournament_template_id";
    private static final String TOURNAMENT_PLAYER_BALANCE = "Tournament_player_balance";

    /**
     * 10 * 1000 gives 10000, passed as the duration of the Yes button's progress animation before
     * the dialog closes.
     */
    private final long DURATION = 10 * 1000;

    private PokerTextView message;
    private PokerTextView buyInCost;
    private PokerButton yes;
    private PokerButton no;
    private PokerTextView playerBalance;

    public static Bundle makeBundle(String buyInTitle, long tournamentTemplateId, String playerBalance) {
        Bundle arguments = new Bundle();
        arguments.putString(TOURNAMENT_ENTRY_FEE, buyInTitle);
        arguments.putLong(TOURNAMENT_TEMPLATE_ID, tournamentTemplateId);
        arguments.putString(TOURNAMENT_PLAYER_BALANCE, playerBalance);
        return arguments;
    }


    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        // Fails at creation instead of showing wrong data. Without the check, Bundle.getLong would
        // quietly return 0 and getString would return null for a missing key.
        if (arguments == null || !arguments.containsKey(TOURNAMENT_ENTRY_FEE) || !arguments.containsKey(TOURNAMENT_TEMPLATE_ID) || !arguments.containsKey(TOURNAMENT_PLAYER_BALANCE)) {
            throw new IllegalStateException("This Dialog requires valid arguments");
        }

        long tournamentTemplateId = arguments.getLong(TOURNAMENT_TEMPLATE_ID);
        String buyInTitle = arguments.getString(TOURNAMENT_ENTRY_FEE);
        String playerBalanceText = arguments.getString(TOURNAMENT_PLAYER_BALANCE);
        message = view.findViewById(R.id.play_again_message);
        playerBalance = view.findViewById(R.id.play_again_player_balance);
        buyInCost = view.findViewById(R.id.play_again_buy_in_cost);
        yes = view.findViewById(R.id.yesButton);
        no = view.findViewById(R.id.noButton);

        Resources resources = getResources();
        // The same buyInTitle string fills both the subtitle and the cost line.
        message.setText(resources.getString(R.string.play_again_subtitle, buyInTitle));
        playerBalance.setText(resources.getString(R.string.play_again_player_balance_text, playerBalanceText));
        buyInCost.setText(resources.getString(R.string.play_again_tournament_cost_text, buyInTitle));

        yes.setOnClickListener(v -> {
            // Both buttons are disabled before the request goes out, so a second tap cannot send
            // another registration and No cannot dismiss the dialog while the animation runs.
            yes.setEnabled(false);
            no.setEnabled(false);
            sendMessage(RegisterToNextTournamentRequest.create(tournamentTemplateId));
            // Dismissal is the animation's completion callback, so the dialog stays open for the
            // full duration after the request is sent.
            yes.startProgressAnimation(DURATION, this::dismiss);
        });
        no.setOnClickListener(v -> dismiss());

        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.play_again_tournament_dialog_layout;
    }

}
