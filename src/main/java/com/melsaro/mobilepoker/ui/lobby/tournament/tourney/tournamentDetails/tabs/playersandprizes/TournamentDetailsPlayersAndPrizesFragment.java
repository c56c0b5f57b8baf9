/*
 * Shows a tournament's registered players and its prize table as two lists, each with a header, an
 * item row type and an empty placeholder. When the game service connects, the default currency is
 * set up for tournament display and the tournament summary is loaded. That summary goes into
 * tournamentInfo. tournamentInfo sorts the players and sets flags for which optional columns apply
 * (bounty, rebuy, chips, tickets, points). It then pushes both lists to their adapters. The bind
 * callbacks read these shared flags to show or hide matching header and row columns, so the flags
 * must be set before the lists refresh.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.playersandprizes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerSpell;
import com.melsaro.mobilepoker.communication.server.messages.data.PrizesData;
import com.melsaro.mobilepoker.communication.server.messages.data.PrizesExternalTicketsData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.common.recycler.HeaderRecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerDataDispatcher;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentDetailsCallback;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.controllers.PlayerActivationSpellPopupController;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.MarginItemDivider;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.FormattingUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TournamentDetailsPlayersAndPrizesFragment extends StockFragment implements TournamentDetailsCallback {

    /**
     * Built from the default currency in onGameServiceConnected. It formats chip stacks, bounties
     * and prize amounts in every bind method, so it must exist before any row binds.
     */
    private CurrencyData currencyData;

    /**
     * Starts as the Null variant and is replaced by a real controller once the service connects.
     */
    private PlayerActivationSpellPopupController playerActivationSpellPopupController = new PlayerActivationSpellPopupController.Null();

    /**
     * Routes the adapter's bind calls to this fragment's methods. It casts each holder to the type
     * that TournamentDetailsPlayersItemHolderFactory creates for that row type.
     */
    private final RecyclerViewBinder<TournamentPlayerUIData> playersViewBinder = new RecyclerViewBinder<>(new RecyclerDataDispatcher<TournamentPlayerUIData>() {

        @Override
        public void onData(RecyclerView.ViewHolder viewHolder, TournamentPlayerUIData adapterData, int position) {
            TournamentDetailsPlayersAndPrizesFragment.this.onBindPlayerItem((TournamentDetailsPlayersItemHolderFactory.ItemViewHolder) viewHolder
                    , adapterData
                    , position);
        }

        @Override
        public void onHeaderData(RecyclerView.ViewHolder viewHolder, HeaderRecyclerData headerRecyclerData) {
            TournamentDetailsPlayersAndPrizesFragment.this.onBindHeader((TournamentDetailsPlayersItemHolderFactory.HeaderViewHolder) viewHolder);
        }

        @Override
        public void onEmptyData(EmptyItemViewHolder emptyViewHolder) {
            TournamentDetailsPlayersAndPrizesFragment.this.onBindEmptyPlayerView(emptyViewHolder);
        }

    });

    /**
     * Same routing for the prize list, with holders from TournamentDetailsPrizesItemHolderFactory.
     */
    private final RecyclerViewBinder<PrizesUIData> prizeViewBinder = new RecyclerViewBinder<>(new RecyclerDataDispatcher<PrizesUIData>() {

        @Override
        public void onData(RecyclerView.ViewHolder viewHolder, PrizesUIData adapterData, int position) {
            TournamentDetailsPlayersAndPrizesFragment.this.onBindPrizeItem((TournamentDetailsPrizesItemHolderFactory.ItemViewHolder) viewHolder
                    , adapterData);

        }

        @Override
        public void onHeaderData(RecyclerView.ViewHolder viewHolder, HeaderRecyclerData headerRecyclerData) {
            TournamentDetailsPlayersAndPrizesFragment.this.onBindHeader((TournamentDetailsPrizesItemHolderFactory.HeaderViewHolder) viewHolder);
        }

        @Override
        public void onEmptyData(EmptyItemViewHolder emptyViewHolder) {
            TournamentDetailsPlayersAndPrizesFragment.this.onBindEmptyPrizesView(emptyViewHolder);
        }

    });

    private final TournamentDetailsPlayersItemHolderFactory playersItemHolderFactory = new TournamentDetailsPlayersItemHolderFactory();
    private final RecyclerAdapter<TournamentPlayerUIData> playerRecyclerAdapter =
            new RecyclerAdapter<>(
                    playersItemHolderFactory,
                    playersViewBinder,
                    true,
                    true);

    private final ItemHolderFactory prizesItemHolderFactory = new TournamentDetailsPrizesItemHolderFactory();
    private final RecyclerAdapter<PrizesUIData> prizesRecyclerAdapter =
            new RecyclerAdapter<>(
                    prizesItemHolderFactory,
                    prizeViewBinder,
                    true,
                    true);

    /**
     * Column flags written by tournamentInfo and read by every header and row bind, so all rows
     * share one column layout.
     */
    private boolean hasBounty = false;
    private boolean hasRebuy = false;
    private boolean hasChips = false;
    private boolean hasTickets = false;
    private boolean hasPoints = false;

    private void updatePlayerList(List<TournamentInformationData.Player> players) {
        // Rebinds row 0 so that a header there picks up the column flags set just before. The list
        // itself is rebuilt off the main path by updateListAsync.
        playerRecyclerAdapter.notifyItemChanged(0);
        playerRecyclerAdapter.updateListAsync(() -> TournamentPlayerUIData.create(players));
    }

    private void updatePrizeList(List<PrizesData> prizes) {
        prizesRecyclerAdapter.notifyItemChanged(0);
        // PrizesUIData.create turns a null list into null and otherwise makes one row per prize.
        prizesRecyclerAdapter.updateListAsync(() -> PrizesUIData.create(prizes));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup,
                             Bundle bundle) {

        // The base class inflates the layout chosen by getLayout. Both orientation layouts must
        // contain the two RecyclerView ids below.
        View contentView = super.onCreateView(layoutInflater, viewGroup, bundle);

        RecyclerView playersRecyclerView = contentView.findViewById(R.id.tournament_players_recycler_view);
        RecyclerView prizesRecyclerView = contentView.findViewById(R.id.tournament_prizes_recycler_view);

        setupRecyclerView(playerRecyclerAdapter, playersRecyclerView);
        setupRecyclerView(prizesRecyclerAdapter, prizesRecyclerView);

        return contentView;
    }

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return orientation.isAnyLandscape()
                ? R.layout.landscape_tournament_details_players_and_prizes_layout
                : R.layout.portrait_tournament_details_players_and_prizes_layout;
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // A fresh CurrencyData with the tournament flag set. Chip amounts go through
        // getUserFriendlyValueWitRespectToTournament, and bounties and prizes go through
        // getUserFriendlyValue.
        currencyData = new CurrencyData(pokerData.getDefaultCurrency());
        currencyData.setTournament(true);

        playerActivationSpellPopupController = new PlayerActivationSpellPopupController(getStockActivity());
        // Replaces the Null controller, so earned-spell clicks open a popup from now on.
        playerActivationSpellPopupController.init(null);

        int tableId = getArguments().getInt(TournamentDetailsActivity.TABLE_ID_PARAM);
        TableType tableType = TableType.getByValue(getArguments().getInt(TournamentDetailsActivity.TABLE_TYPE_PARAM));
        // Only these three table types have tournament summaries. For any other type both lists
        // stay at their initial contents.
        if (tableType == TableType.TOURNAMENT ||
                tableType == TableType.SPIN_N_GO ||
                tableType == TableType.SIT_N_GO) {
            tournamentInfo((TournamentSummaries) pokerData.getTableSummariesData(tableType, tableId),
                    pokerData.getMemberProfile().getId(),
                    currencyData,
                    pokerData.getSettings().getTournamentBreakMinutes(),
                    pokerData.getSettings().shouldShortenNumbers());
        }
    }

    @Override
    public void tournamentInfo(TournamentSummaries tournamentSummaries,
                               int yourId,
                               CurrencyData currencyData,
                               int tournamentBreakMinutes,
                               boolean shouldAbbreviate) {
        // Without information data there is nothing to show, and neither the flags nor the lists
        // change.
        TournamentInformationData tournamentInformationData = tournamentSummaries.getTournamentInformationData();
        if (tournamentInformationData == null) {
            return;
        }

        List<TournamentInformationData.Player> players = tournamentInformationData.getPlayerDataList();
        List<PrizesData> prizesDataList = tournamentInformationData.getPrizesDataList();

        hasBounty = tournamentSummaries.getBounty() > 0;
        // The rebuy column shows only for regular tournaments, and the bounty columns only when
        // the bounty is above zero.
        hasRebuy = tournamentSummaries.isRegularTournament();

        // Refreshes only when the list holds every registered player. A partial list, for example
        // 40 of 50, is ignored and the previous rows stay. The sort reorders the server's list in
        // place.
        if (players != null && players.size() == tournamentInformationData.getNbPlayerRegistered()) {
            Collections.sort(players, new TournamentDetailsPlayersComparator());
            updatePlayerList(players);
        }

        if (prizesDataList != null) {
            // Resets before scanning so columns from an earlier prize structure do not linger. For
            // example, two prizes, one with chips and one with only external tickets, give
            // hasChips and hasTickets true and hasPoints false.
            hasChips = false;
            hasTickets = false;
            hasPoints = false;
            for (PrizesData prizesData : prizesDataList) {
                hasChips = hasChips || prizesData.getChips() != null;
                hasTickets = hasTickets || prizesData.getExternalTickets() != null;
                hasPoints = hasPoints || prizesData.getExternalPoints() != null;
            }
            updatePrizeList(prizesDataList);
        }
    }

    private void onBindEmptyPlayerView(EmptyItemViewHolder emptyViewHolder) {
        emptyViewHolder.title.setText(R.string.no_players_available);
    }

    private void onBindPlayerItem(TournamentDetailsPlayersItemHolderFactory.ItemViewHolder viewHolder,
                                  TournamentPlayerUIData uiData,
                                  int position) {

        viewHolder.name.setText(uiData.getName());
        viewHolder.celebrity.setVisibility(uiData.isCelebrity() ? View.VISIBLE : View.GONE);
        // The rank is the position the dispatcher passes in, which follows the order set by the
        // comparator.
        viewHolder.rank.setText(String.valueOf(position));
        viewHolder.amount.setText(currencyData.getUserFriendlyValueWitRespectToTournament(uiData.getNbChips()));
        viewHolder.reBuy.setText(String.valueOf(uiData.getNbRebuy()));
        if(hasBounty) {
            AndroidUtil.showView(viewHolder.bountyWon);
            AndroidUtil.showView(viewHolder.bounty);
        } else {
            AndroidUtil.hideView(viewHolder.bounty);
            AndroidUtil.hideView(viewHolder.bountyWon);
        }
        if(hasRebuy) {
            AndroidUtil.showView(viewHolder.reBuy);
        } else {
            AndroidUtil.hideView(viewHolder.reBuy);
        }
        // Every branch below sets both spell views, including clearing the drawable and the
        // listener, because recycled holders still carry a previous player's state.
        if (uiData.getPlayerBountySpells() != null) {
            boolean hasSpell = uiData.getPlayerBountySpells().getBountySpell() != null &&
                    uiData.getPlayerBountySpells().getBountySpell().hasSpell();

            if (hasSpell) {
                // A hidden bounty spell shows the generic indicator, not its real variant's icon.
                int iconResId = uiData.getPlayerBountySpells().getBountySpell().isHiddenSpell() ? R.drawable.spell_indicator :
                        uiData.getPlayerBountySpells().getBountySpell().getSpellVariant().getIcon();
                viewHolder.playerBountySpell.setVisibility(View.VISIBLE);
                viewHolder.playerBountySpell.setBackgroundResource(iconResId);
            } else {
                viewHolder.playerBountySpell.setVisibility(View.GONE);
                viewHolder.playerBountySpell.setBackgroundResource(0);
            }

            List<PlayerSpell> sortedSpells = new ArrayList<>();
            if (uiData.getPlayerBountySpells() != null) {
                sortedSpells = PlayerBountySpells.sortAllSpells(uiData.getPlayerBountySpells().getEarnedSpells());
            }

            int spellIconId;
            // Exactly one earned spell shows its own icon for its status. Two or more show
            // spell_more. With none, the icon is still set, but the view is hidden on the next
            // lines.
            if (sortedSpells.size() == 1) {
                PlayerSpell firstSpell = sortedSpells.get(0);
                spellIconId = PlayerBountySpells.BountySpellVariant.getIconByStatus(firstSpell.getSpellVariant(), firstSpell.getStatus());
            } else {
                spellIconId = R.drawable.spell_more;
            }

            viewHolder.playerEarnedSpell.setVisibility(sortedSpells.isEmpty() ? View.GONE : View.VISIBLE);
            viewHolder.playerEarnedSpell.setBackgroundResource(spellIconId);
            // The popup gets this player's spell descriptions and earned spells, anchored on the
            // tapped icon.
            viewHolder.playerEarnedSpell.setOnClickListener(v -> playerActivationSpellPopupController.show(
                    viewHolder.playerEarnedSpell,
                    uiData.getPlayerBountySpells().getBountySpellDescriptions(),
                    uiData.getPlayerBountySpells().getEarnedSpells(),
                    false,
                    false,
                    -1));
        } else {
            viewHolder.playerBountySpell.setVisibility(View.GONE);
            viewHolder.playerBountySpell.setBackgroundResource(0);
            viewHolder.playerEarnedSpell.setVisibility(View.GONE);
            viewHolder.playerEarnedSpell.setOnClickListener(null);
        }
        // Bounty texts are always filled in. Whether they are visible depends on hasBounty above.
        viewHolder.bounty.setText(currencyData.getUserFriendlyValue(uiData.getBounty()));
        viewHolder.bountyWon.setText(currencyData.getUserFriendlyValue(uiData.getBountyEarned()));

    }

    /**
     * Shows or hides the header's bounty and rebuy columns with the same flags as the rows, so
     * headers and cells stay aligned.
     */
    private void onBindHeader(TournamentDetailsPlayersItemHolderFactory.HeaderViewHolder viewHolder) {
        if (hasBounty) {
            AndroidUtil.showView(viewHolder.bounty);
            AndroidUtil.showView(viewHolder.bountyWon);
        } else {
            AndroidUtil.hideView(viewHolder.bounty);
            AndroidUtil.hideView(viewHolder.bountyWon);
        }
        if(hasRebuy) {
            AndroidUtil.showView(viewHolder.rebuy);
        } else {
            AndroidUtil.hideView(viewHolder.rebuy);
        }
    }

    /**
     * Chips controls both the amount and percentage headers, because each chip prize carries both
     * values.
     */
    private void onBindHeader(TournamentDetailsPrizesItemHolderFactory.HeaderViewHolder viewHolder) {
        viewHolder.amount.setVisibility(hasChips ? View.VISIBLE : View.GONE);
        viewHolder.percentage.setVisibility(hasChips ? View.VISIBLE : View.GONE);
        viewHolder.tickets.setVisibility(hasTickets ? View.VISIBLE : View.GONE);
        viewHolder.points.setVisibility(hasPoints ? View.VISIBLE : View.GONE);
    }

    private void onBindEmptyPrizesView(EmptyItemViewHolder emptyViewHolder) {
        emptyViewHolder.title.setText(R.string.no_available_prizes);
    }

    private void onBindPrizeItem(TournamentDetailsPrizesItemHolderFactory.ItemViewHolder viewHolder,
                                 PrizesUIData uiData) {

        // Shows getId, inherited from RecyclerData, whose constructor received the prize position.
        viewHolder.rank.setText(String.valueOf(uiData.getId()));

        if(hasChips) {
            viewHolder.percent.setVisibility(View.VISIBLE);
            viewHolder.amount.setVisibility(View.VISIBLE);
            if(uiData.getChips() != null) {
                // The percentage is formatted as an integer followed by a percent sign; 25 becomes
                // "25%".
                viewHolder.percent.setText(String.format(Locale.getDefault(), "%d%%", uiData.getChips().getPercentage()));
                viewHolder.amount.setText(currencyData.getUserFriendlyValue(uiData.getChips().getAmount()));
            } else {
                // A row without chips keeps the column but blanks it. Otherwise a recycled holder
                // would still show another row's amount.
                viewHolder.percent.setText("");
                viewHolder.amount.setText("");
            }
        } else {
            viewHolder.percent.setVisibility(View.GONE);
            viewHolder.amount.setVisibility(View.GONE);
        }

        if(hasTickets) {
            viewHolder.tickets.setVisibility(View.VISIBLE);
            PrizesExternalTicketsData externalTickets = uiData.getExternalTickets();
            if(externalTickets != null) {
                // The ticket count and name are joined, so 2 and "Main Event" give "2x Main
                // Event".
                String stringTickets = String.format(Locale.getDefault(), "%dx %s"
                        , externalTickets.getNumberOfTickets(), externalTickets.getTicketName());
                viewHolder.tickets.setText(stringTickets);
            } else {
                viewHolder.tickets.setText("");
            }
        } else {
            viewHolder.tickets.setVisibility(View.GONE);
        }

        if(hasPoints) {
            viewHolder.points.setVisibility(View.VISIBLE);
            if(uiData.getExternalPoints() != null)
                viewHolder.points.setText(FormattingUtil.getFormattedValue(uiData.getExternalPoints().getNumberOfPoints()));
            else
                viewHolder.points.setText("");
        } else {
            viewHolder.points.setVisibility(View.GONE);
        }

    }

    private void setupRecyclerView(RecyclerAdapter<?> recyclerAdapter, RecyclerView recyclerView) {
        // Both lists get a vertical linear layout and a margin divider sized from
        // recycler_item_padding.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new MarginItemDivider((int) getResources().getDimension(R.dimen.recycler_item_padding)));
        recyclerView.setAdapter(recyclerAdapter);
    }

}
