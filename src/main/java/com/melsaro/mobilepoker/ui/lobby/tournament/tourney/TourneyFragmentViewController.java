/*
 * Drives the tournament lobby list. It owns the recycler adapter, turns server summaries into
 * TournamentUIData rows, and binds each row's text, feature icons, register button and start
 * countdown. The three-argument updateData replaces the list, and onBindItem fills each row as the
 * adapter asks for it. An empty list is shown through LoadingViewController's loading view setup.
 * Each row's CountDownTimer is stored on its view holder and is cancelled both when the holder is
 * bound again and when the row is recycled.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerDataDispatcher;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.dialogs.TournamentRegistrationDialog;
import com.melsaro.mobilepoker.ui.dialogs.lobby_legend.LobbyLegendDialog;
import com.melsaro.mobilepoker.ui.dialogs.lobby_legend.LobbyLegendRecyclerAdapter;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.tournament.TournamentUIData;
import com.melsaro.mobilepoker.ui.stockUI.LoadingViewController;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButtonType;
import com.melsaro.mobilepoker.util.DateUtil;
import com.melsaro.mobilepoker.util.ImageUtil;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.Date;
import java.util.List;

class TourneyFragmentViewController extends LoadingViewController<Void> {

    /**
     * Both binder callbacks lead back into this controller: data rows go to onBindItem and the
     * empty state goes to onBindEmptyView. The cast requires every holder passed to onData to have
     * been built as TourneyItemHolderFactory.ItemViewHolder.
     */
    private final TournamentFragmentAdapter recyclerAdapter = new TournamentFragmentAdapter(new TourneyItemHolderFactory(), new RecyclerViewBinder<>(new RecyclerDataDispatcher<TournamentUIData>() {

        @Override
        public void onData(RecyclerView.ViewHolder viewHolder, TournamentUIData data, int position) {
            onBindItem((TourneyItemHolderFactory.ItemViewHolder) viewHolder, data);
        }

        @Override
        public void onEmptyData(EmptyItemViewHolder emptyItemViewHolder) {
            onBindEmptyView(emptyItemViewHolder);
        }
    }));

    private RecyclerView recyclerView;

    TourneyFragmentViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    /**
     * Does nothing. This overload takes Void, so list data comes through the three-argument
     * updateData instead.
     */
    @Override
    public void updateData(Void data) {
    }

    /**
     * Must run before releaseView, which uses the recyclerView found here.
     */
    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.table_item_list_recycler_view);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(stockActivity));
        // A recycled row's countdown stops with it, so none outlives the list.
        recyclerView.setRecyclerListener(holder -> {
            if (holder instanceof TourneyItemHolderFactory.ItemViewHolder
                    && ((TourneyItemHolderFactory.ItemViewHolder) holder).countDownTimer != null) {
                ((TourneyItemHolderFactory.ItemViewHolder) holder).countDownTimer.cancel();
            }
        });
    }

    /**
     * Recycles every row, which stops their countdowns; the list's next view binds them again.
     */
    void releaseView() {
        recyclerView.setAdapter(null);
    }

    /**
     * The conversion is wrapped in a supplier for updateListAsync, so the rows, with their buy-in
     * titles and ticket flags, are built when the adapter runs it rather than during this call.
     */
    public void updateData(List<TournamentSummaries> tournamentSummariesList, CurrencyData currencyData, List<Ticket> tickets) {
        recyclerAdapter.updateListAsync(() -> TournamentUIData.makeFromTournamentSummaries(tournamentSummariesList, currencyData, stockActivity, tickets));
    }

    /**
     * Holders are reused, so each view property that one case changes is set again in the other
     * cases. Any timer left over from the row's previous tournament is stopped before a new one
     * may start.
     */
    protected void onBindItem(final TourneyItemHolderFactory.ItemViewHolder viewHolder, final TournamentUIData tournamentUIData) {
        //cancel the old timer
        if (viewHolder.countDownTimer != null) {
            viewHolder.countDownTimer.cancel();
        }
        int lobbyColorId = PokerUtil.getLobbyColorId(tournamentUIData.getColor());
        // startDate may be null, which the date and time fields below show as empty text. Only a
        // positive timeUntilStarts leads to a countdown.
        final Date startDate = DateUtil.parseDate(tournamentUIData.getDateStarting());
        final long timeUntilStarts = DateUtil.getTimeDifference(startDate);
        // Decides both the layout branch below and whether a countdown runs.
        TableType tableType = TableType.getByValue(tournamentUIData.getTableType());

        viewHolder.title.setText(tournamentUIData.getName());
        viewHolder.title.setTextColor(stockActivity.getResources().getColor(lobbyColorId));
        viewHolder.subtitle.setText(tournamentUIData.getFormattedBuyInTitle());
        ImageUtil.setImage(viewHolder.tournamentImage, tournamentUIData.getImageUrl());
        viewHolder.startDate.setText(startDate != null ? DateUtil.date(startDate) : "");
        viewHolder.startTime.setText(startDate != null ? DateUtil.time(startDate) : "");
        viewHolder.playersRegistered.setText(stockActivity.getString(R.string.players_registered_with_placeholders, tournamentUIData.getNbPlayerRegistered(), tournamentUIData.getMaxPlayers()));
        viewHolder.gameType.setText(stockActivity.getString(R.string.tournament_item_game_type, stockActivity.getString(Filters.getResIdForFilterValue(tournamentUIData.getVariant(), Filters.VARIANT_ID)), PokerUtil.getLimitTitle(stockActivity, tournamentUIData.getLimit())));

        setupIcons(tournamentUIData, viewHolder.gameIconsContainer);

        // Tapping the image asks the activity to open the table details for this tournament's id
        // and table type.
        viewHolder.tournamentImage.setOnClickListener(view -> {
            stockActivity.sendLocalMessage(LocalOpenTableDetailsRequest.create(tournamentUIData.getIntId(), tableType));
        });

        // Reset first so a reused row never shows the previous tournament's countdown; only a new
        // timer's ticks replace this dash.
        viewHolder.startsIn.setText("-");
        if (tournamentUIData.hasTicketForTournament()) {
            viewHolder.ticket.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ticket.setVisibility(View.GONE);
        }
        // Tournaments of the TOURNAMENT type show their start date, time and countdown, with
        // extra-small text and the view_padding_12 size for the players icon. Other types remove
        // the date and time with GONE, keep the countdown's space with INVISIBLE, and use medium
        // text with the view_padding_16 size.
        if (tableType == TableType.TOURNAMENT) {
            viewHolder.startsIn.setVisibility(View.VISIBLE);
            viewHolder.startsInLabel.setVisibility(View.VISIBLE);
            viewHolder.startDate.setVisibility(View.VISIBLE);
            viewHolder.startTime.setVisibility(View.VISIBLE);
            viewHolder.startDateImage.setVisibility(View.VISIBLE);
            viewHolder.startTimeImage.setVisibility(View.VISIBLE);
            viewHolder.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, stockActivity.getResources().getDimension(R.dimen.text_size_extra_small));
            viewHolder.playersRegistered.setTextSize(TypedValue.COMPLEX_UNIT_PX, stockActivity.getResources().getDimension(R.dimen.text_size_extra_small));
            int size = stockActivity.getResources().getDimensionPixelSize(R.dimen.view_padding_12);
            // The icon's layout params are changed in place, so requestLayout is needed before the
            // new size takes effect.
            viewHolder.playersRegisteredImage.getLayoutParams().height = size;
            viewHolder.playersRegisteredImage.getLayoutParams().width = size;
            viewHolder.playersRegisteredImage.requestLayout();
        } else {
            viewHolder.startsIn.setVisibility(View.INVISIBLE);
            viewHolder.startsInLabel.setVisibility(View.INVISIBLE);
            viewHolder.startDate.setVisibility(View.GONE);
            viewHolder.startTime.setVisibility(View.GONE);
            viewHolder.startDateImage.setVisibility(View.GONE);
            viewHolder.startTimeImage.setVisibility(View.GONE);
            viewHolder.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, stockActivity.getResources().getDimension(R.dimen.text_size_medium));
            viewHolder.playersRegistered.setTextSize(TypedValue.COMPLEX_UNIT_PX, stockActivity.getResources().getDimension(R.dimen.text_size_medium));
            int size = stockActivity.getResources().getDimensionPixelSize(R.dimen.view_padding_16);
            viewHolder.playersRegisteredImage.getLayoutParams().height = size;
            viewHolder.playersRegisteredImage.getLayoutParams().width = size;
            viewHolder.playersRegisteredImage.requestLayout();
        }

        // The status picks the button. Open registration, including late registration while
        // running, offers register or unregister depending on imRegistered. Completed, announced,
        // canceled and closed-running states show a disabled label.
        final TourneyStatus tourneyStatus = TourneyStatus.getByValue(tournamentUIData.getStatus2());
        switch (tourneyStatus) {
            case REGISTRATION_OPEN:
            case RUNNING_WITH_LATE_REGISTRATION:
                if (!tournamentUIData.getImRegistered()) {
                    viewHolder.registerButton.setText(stockActivity.getString(R.string.register));
                    viewHolder.registerButton.changePokerButtonType(PokerButtonType.ACCENT_BUTTON);
                    viewHolder.registerButton.setEnabled(true);

                    viewHolder.registerButton.setOnClickListener(view -> {
                        stockActivity.showPokerDialog(TournamentRegistrationDialog.class, TournamentRegistrationDialog.makeBundle(tournamentUIData.getIntId(), true));
                    });
                } else {
                    viewHolder.registerButton.setText(stockActivity.getString(R.string.unregister));
                    viewHolder.registerButton.changePokerButtonType(PokerButtonType.MAIN_BUTTON);
                    viewHolder.registerButton.setEnabled(true);

                    viewHolder.registerButton.setOnClickListener(view -> {
                        stockActivity.showPokerDialog(TournamentRegistrationDialog.class, TournamentRegistrationDialog.makeBundle(tournamentUIData.getIntId(), false));
                    });
                }
                break;
            case COMPLETED:
                viewHolder.registerButton.setText(stockActivity.getString(R.string.lobby_status_completed));
                viewHolder.registerButton.setEnabled(false);
                viewHolder.startsIn.setText("-");
                break;
            case ANNOUNCED:
                viewHolder.registerButton.setText(stockActivity.getString(R.string.lobby_status_announced));
                viewHolder.registerButton.setEnabled(false);
                viewHolder.startsIn.setText("-");
                break;
            case CANCELED:
                viewHolder.registerButton.setText(stockActivity.getString(R.string.lobby_status_canceled));
                viewHolder.registerButton.setEnabled(false);
                viewHolder.startsIn.setText("-");
                break;
            case RUNNING_REGISTRATION_CLOSED:
                viewHolder.registerButton.setText(stockActivity.getString(R.string.lobby_status_running));
                viewHolder.registerButton.setEnabled(false);
                viewHolder.startsIn.setText("-");
                break;
        }
        // Counts down only for TOURNAMENT rows whose start is still ahead. Ticks every 500 ms
        // rewrite the label, so a start 90000 ms away gets about 180 updates before onFinish shows
        // the starting-soon text. The timer is kept on the holder so that a rebind or recycle can
        // cancel it.
        if (timeUntilStarts > 0 && tableType == TableType.TOURNAMENT) {
            viewHolder.countDownTimer = new CountDownTimer(timeUntilStarts, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    viewHolder.startsIn.setText(DateUtil.printDifferenceForLobby(millisUntilFinished, stockActivity.getResources()));
                }

                @Override
                public void onFinish() {
                    viewHolder.startsIn.setText(stockActivity.getString(R.string.starting_soon));
                }
            }.start();
        }
    }

    /**
     * Rebuilds the feature icons from scratch, since the container may still hold a previous row's
     * icons. Icons are added in a fixed order, each only for a set flag or a count above zero; for
     * example, doubleRebuy with a bounty of 5 shows the double-rebuy icon and then the bounty
     * icon. Tapping the strip opens the legend with the items LobbyLegendRecyclerAdapter finds
     * enabled for the same data.
     */
    private void setupIcons(TournamentUIData tournamentUIData, ViewGroup viewGroup) {
        viewGroup.removeAllViews();
        Context context = viewGroup.getContext();
        if (tournamentUIData.isDoubleRebuy()) {
            viewGroup.addView(createLobbyIcon(context, R.drawable.lobby_icon_double_rebuy));
        }
        if (tournamentUIData.getReBuyNbLimit() > 0) {
            viewGroup.addView(createLobbyIcon(context, R.drawable.lobby_icon_rebuy));
        }
        if (tournamentUIData.isFast()) {
            viewGroup.addView(createLobbyIcon(context, R.drawable.lobby_icon_fast));
        }
        if (tournamentUIData.getLateRegistrationDuration() > 0) {
            viewGroup.addView(createLobbyIcon(context, R.drawable.lobby_icon_late_registration));
        }
        if (tournamentUIData.isReEntry()) {
            viewGroup.addView(createLobbyIcon(context, R.drawable.lobby_icon_re_entry));
        }
        if (tournamentUIData.getBounty() > 0) {
            viewGroup.addView(createLobbyIcon(context, R.drawable.lobby_icon_bounty));
        }
        viewGroup.setOnClickListener(view -> stockActivity.showPokerDialog(LobbyLegendDialog.class, LobbyLegendDialog.makeBundle(LobbyLegendRecyclerAdapter.getEnabledItems(tournamentUIData))));
    }

    /**
     * The four-argument ImageView constructor applies LobbyIconStyle as the default style
     * resource, so the icon's look comes from that style.
     */
    private ImageView createLobbyIcon(Context context, int drawable) {
        ImageView iv = new ImageView(context, null, 0, R.style.LobbyIconStyle);
        iv.setImageResource(drawable);
        return iv;
    }

    /**
     * Hands the empty row to the base class's loading view setup.
     */
    private void onBindEmptyView(EmptyItemViewHolder emptyViewHolder) {
        super.setUpLoadingView(emptyViewHolder);
    }
}
