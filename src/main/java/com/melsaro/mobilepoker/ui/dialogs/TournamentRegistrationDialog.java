/*
 * A confirmation dialog for registering in, or unregistering from, one tournament, driven by the
 * arguments that makeBundle builds. onDialogViewCreated reads the tournament id and mode, binds
 * the views and wires both buttons. When the game service connects, onGameServiceConnected looks
 * up the tournament, opens a view subscription for it and fills the name, price, balance, start
 * time and ticket indicator. That fill step uses the view fields bound in onDialogViewCreated, so
 * the binding must already have run. Both buttons send the matching unsubscribe before dismissing,
 * and every request reuses the shared tournamentId field.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.MTTViewRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TournamentRegistrationRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.DateUtil;
import com.melsaro.mobilepoker.util.PokerUtil;
import com.melsaro.mobilepoker.util.TournamentUtil;

import java.text.DateFormat;
import java.util.Date;

public class TournamentRegistrationDialog extends StockAlertDialogFragment
{
    private static final String KEY_TOURNAMENT_ID = "key_tournament_id";
    private static final String KEY_TOURNAMENT_REGISTER_UNREGISTER = "key_register_unregister";
    /**
     * Fallback id read in onDialogViewCreated when the arguments carry no tournament id.
     */
    private static final int NO_TOURNAMENT = -1;

    private PokerButton register;
    private ViewGroup startTimeContainer;
    private PokerTextView tournamentNameTextView, ticketDescriptionTextView, tournamentPriceTextView, yourBalanceTextView, startTimeTextView;

    private int tournamentId;

    /**
     * Builds the arguments this dialog reads: true selects register mode and false selects
     * unregister mode, for example makeBundle(7, false) opens the unregister form for tournament
     * 7.
     */
    public static Bundle makeBundle(int tournamentId, boolean register)
    {
        Bundle args = new Bundle();
        args.putInt(KEY_TOURNAMENT_ID, tournamentId);
        args.putBoolean(KEY_TOURNAMENT_REGISTER_UNREGISTER, register);
        return args;
    }

    @Override
    protected void onGameServiceConnected(PokerData data)
    {
        super.onGameServiceConnected(data);

        // If no summary exists for the id, the dialog closes before subscribing, so there is no
        // subscription left to cancel.
        TournamentSummaries tournament = data.getAnyTournamentSummaries(tournamentId);
        if (tournament == null)
        {
            dismiss();
            return;
        }
        // The subscription opens only after the lookup succeeds, and both buttons close it again
        // with subscribeForTableChanges(false).
        subscribeForTableChanges(true);
        CurrencyData currency = data.getCurrencyForId(tournament.getCurrency());
        // The balance shown is the cash balance in the tournament's own currency, formatted by
        // that currency.
        PlayerBalanceData balance = data.getCashCurrencyBalance(currency.getId());
        String yourBalance = currency.getUserFriendlyValue(balance.getValue());
        int tournamentTicketId = tournament.getTicketId();

        updateTournamentInfo(tournament, PokerUtil.hasTicketForTournament(tournamentTicketId, data.getTickets()), currency, yourBalance, data.getMemberProfile().getId());
    }

    /**
     * Fills every data field from the tournament summary; the ticket flag only changes the ticket
     * description, the button icon and the strike-through, not the text of the price.
     */
    private void updateTournamentInfo(TournamentSummaries tournament, boolean hasTickets, CurrencyData tournamentCurrency, String yourBalance, int playerId)
    {

        // Holding a ticket shows the ticket description and puts a ticket icon in the right-hand
        // slot of the register button; without one, the description is hidden and all four
        // compound drawables are cleared with resource id 0.
        if (hasTickets)
        {
            AndroidUtil.showView(ticketDescriptionTextView);
            //If tournament is not registration only tickets AND player had tickets: strike-through buy-in
            if (!tournament.isRegistrationOnlyTickets())
            {
                AndroidUtil.makeTextStrikeThrough(tournamentPriceTextView);
            }

            Drawable ticket;
            // Both branches load the same vector resource; below the version that isAtLeastN
            // checks, the support library's VectorDrawableCompat inflates it.
            if (AndroidUtil.isAtLeastN())
            {
                ticket = ResourcesCompat.getDrawable(getResources(), R.drawable.ticket, getContext().getTheme());
            }
            else
            {
                ticket = VectorDrawableCompat.create(getContext().getResources(), R.drawable.ticket, getContext().getTheme());
            }
            register.setCompoundDrawablesWithIntrinsicBounds(null, null, ticket, null);
        }
        else
        {
            AndroidUtil.hideView(ticketDescriptionTextView);
            register.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }


        //Init start date/time ui part
        if (tournament.isSitNGoOrSpinNGoTournament())
        {
            // Sit-and-go and spin-and-go tournaments get no fixed start time, so the whole
            // container is hidden.
            AndroidUtil.hideView(startTimeContainer);
        }
        else
        {
            AndroidUtil.showView(startTimeContainer);
            Date startTime = DateUtil.parseDate(tournament.getDateStarting());
            // An unparsable or missing start date leaves the field empty instead of failing; a
            // valid date is shown in the default locale's date-time format.
            startTimeTextView.setText(startTime != null ? DateFormat.getDateTimeInstance().format(startTime) : "");
        }

        //Init player balance
        yourBalanceTextView.setText(yourBalance);

        //Init tournament name
        tournamentNameTextView.setText(tournament.getName());

        // A re-entry player who has dropped out gets the plain buy-in title from the entry fee and
        // house fee, without the registration-only-tickets and free-initial-buy variants used in
        // the other branch.
        if (tournament.isReEntry() && playerDroppedOut(tournament, playerId))
        {
            tournamentPriceTextView.setText(TournamentUtil.getBuyInTitle(tournamentCurrency, tournament.getEntryFee(), tournament.getHouseFeePercentage()));
        }
        else
        {
            tournamentPriceTextView.setText(TournamentUtil.getFormattedBuyInTitle(getContext(), tournamentCurrency, tournament.getEntryFee(), tournament.isRegistrationOnlyTickets(), tournament.isInitialBuyFree(), tournament.getHouseFeePercentage()));
        }
    }

    /**
     * True when some player entry matching playerId has zero or fewer chips. For example, player
     * 42 with 0 chips returns true, but with 1500 chips the loop moves on and ends false. A
     * missing information block also gives false.
     */
    private boolean playerDroppedOut(TournamentSummaries tournament, int playerId)
    {
        if(tournament.getTournamentInformationData() != null)
        {
            for (TournamentInformationData.Player player : tournament.getTournamentInformationData().getPlayerDataList())
            {
                if(player.getIdPlayer() == playerId && player.getNbChips() <= 0)
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState)
    {
        // A missing id falls back to -1, and a missing mode flag defaults to register.
        tournamentId = getArguments().getInt(KEY_TOURNAMENT_ID, NO_TOURNAMENT);
        boolean registerMode = getArguments().getBoolean(KEY_TOURNAMENT_REGISTER_UNREGISTER, true);

        PokerTextView title = view.findViewById(R.id.titleTextView);
        register = view.findViewById(R.id.register);
        PokerButton cancel = view.findViewById(R.id.cancel);
        if (registerMode)
        {
            title.setText(title.getContext().getResources().getString(R.string.register_for_tournament));
			register.setText(title.getContext().getResources().getString(R.string.register));
        }
        else
        {
            title.setText(title.getContext().getResources().getString(R.string.unregister_from_tournament));
			register.setText(title.getContext().getResources().getString(R.string.unregister));
        }

        //All possible fields from dialog
        tournamentNameTextView = view.findViewById(R.id.tournamentNameTextView);
        ticketDescriptionTextView = view.findViewById(R.id.ticketDescriptionTextView);
        tournamentPriceTextView = view.findViewById(R.id.tournamentPriceTextView);
        yourBalanceTextView = view.findViewById(R.id.yourBalanceTextView);
        startTimeTextView = view.findViewById(R.id.startTimeTextView);

        startTimeContainer = view.findViewById(R.id.startTimeContainer);


        // Cancel closes the view subscription before dismissing, the same as the register button.
        cancel.setOnClickListener(v ->
        {
            subscribeForTableChanges(false);
            dismiss();
        });

        // registerMode is captured from the arguments. The registration or unregistration request
        // goes out first, then the unsubscribe, then the dialog closes.
        this.register.setOnClickListener(v ->
        {
            if (registerMode)
            {
                sendMessage(TournamentRegistrationRequest.register(tournamentId));
            }
            else
            {
                sendMessage(TournamentRegistrationRequest.unregister(tournamentId));
            }

            subscribeForTableChanges(false);
            dismiss();
        });

        // With back press and outside touch disabled, a user can only leave through the two
        // buttons, and both of them send the unsubscribe.
        setCancelable(false);

        return builder.create();
    }

    private void subscribeForTableChanges(boolean subscribe)
    {
        // The second argument selects subscribe (1) or unsubscribe (0) for this tournament's view
        // updates.
        sendMessage(MTTViewRequest.create(tournamentId, subscribe ? 1 : 0));
    }

    @Override
    protected int getLayout()
    {
        return R.layout.tournament_registration_dialog;
    }
}
