/*
 * Manages the info buttons above a poker table and the popups they open. init inflates two popups,
 * one for tournament details and one for side-game "72" settings, and finds the info views; update
 * is then called on each table refresh. On each update, the buttons are hidden and the popups
 * dismissed unless the table is a tournament, a mixed table or a 72-enabled ring game. Otherwise
 * the buttons are shown and their click handlers are rebound with the latest data. Opening the
 * tournament popup fills it from the summaries and starts countdown timers; dismissing it cancels
 * those timers.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.Group;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.FallGuysLevel;
import com.melsaro.mobilepoker.communication.server.messages.data.PrizesData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.SeventyTwoSideGameSettings;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.dialogs.fallguys.FallGuysDetailsDialog;
import com.melsaro.mobilepoker.ui.dialogs.lobby_ring.mix_table.MixTableDetailsDialog;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.table.dialogs.spin_and_go.Multiplier;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.DateUtil;
import com.melsaro.mobilepoker.util.FormattingUtil;

import java.util.List;

public class TableAdditionalInfoViewController {

    /**
     * Marker with two uses: it stands in as the player id when there is no local player data, and
     * getMyPosition returns it when no rank applies.
     */
    private static final int MY_POSITION_NOT_PLAYING = -1;

    protected StockActivity stockActivity;

    private View tableInfoView;
    /**
     * Looked up only in portrait orientation, so it stays null in landscape; any access must allow
     * for null.
     */
    private View tableInfoSecondaryView;

    /**
     * These timers are rebuilt each time the tournament popup is filled and cancelled through
     * cancelTimers, so at most one of each kind runs.
     */
    private CountDownTimer breakTimer;
    private CountDownTimer blindTimer;
    private CountDownTimer addonTimer;

    /**
     * Cached in init and shown by the break and blind timers once their countdown ends.
     */
    private String nextHandString;

    protected PopupWindow tournamentPopUpWindow;
    protected PopupWindow game72PopUpWindow;

    public void init(StockActivity stockActivity) {
        this.stockActivity = stockActivity;

        // Neither popup takes focus and both close on an outside touch, so the table behind stays
        // usable while one is open.
        tournamentPopUpWindow = new PopupWindow(LayoutInflater.from(stockActivity).inflate(R.layout.tournament_info_pop_up_layout, null),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        tournamentPopUpWindow.setOutsideTouchable(true);
        tournamentPopUpWindow.setFocusable(false);
        // Countdowns only feed the popup, so they stop whenever it closes.
        tournamentPopUpWindow.setOnDismissListener(this::cancelTimers);

        game72PopUpWindow = new PopupWindow(LayoutInflater.from(stockActivity).inflate(R.layout.game_72_info_pop_up_layout, null),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        game72PopUpWindow.setOutsideTouchable(true);
        game72PopUpWindow.setFocusable(false);

        nextHandString = stockActivity.getString(R.string.next_hand);

        tableInfoView = stockActivity.findViewById(R.id.table_info_view);
        if (stockActivity.getScreenOrientation().isAnyPortrait()) {
            tableInfoSecondaryView = stockActivity.findViewById(R.id.table_info_secondary_view);
        }
    }

    public void update(TableData tableData) {
        TableSummariesData tableSummariesData = tableData.getTableSummariesData();
        boolean isRing = tableSummariesData.isRing();
        // variant 100 is a mixed-game table
        boolean isMix = tableSummariesData.getVariant() == Filters.FILTER_VARIANT_MIX_TABLE;
        boolean isGame72 = false;

        if (isRing) {
            RingSummariesData ringSummariesData = (RingSummariesData) tableSummariesData;
            isGame72 = ringSummariesData.getSeventyTwoSideGameSettings().isSeventyTwoSideGameEnabled();
        }

        // A plain ring table with neither mixed variant nor the 72 side game has no extra info.
        // Any popup already open is closed before the buttons are hidden.
        if (!tableData.isAnyTournament() && !isMix && !isGame72) {
            dismissDialogs();
            hideButtons();
        } else {
            // The secondary button is shown only for tournaments; mixed and 72 tables show the
            // main button alone.
            showButtons(!isMix && !isGame72);
            setButtonListener(
                    tableData.getTableSummariesData(), tableData.getMyData(), tableData.getCurrencyData()
            );
        }
    }

    /**
     * Handlers are set on every update, so they capture the summaries, player and currency objects
     * of the latest refresh. The casts rely on isAnyTournament separating tournament summaries
     * from ring summaries.
     */
    private void setButtonListener(TableSummariesData<?> tableSummariesData, PlayerData myPlayerData, CurrencyData currencyData) {
        if (tableSummariesData.isAnyTournament()) {
            tableInfoView.setOnClickListener(view -> {
                displayTourneyDialog(
                        (TournamentSummaries) tableSummariesData, myPlayerData, currencyData, tableInfoView
                );
            });

            if (stockActivity.getScreenOrientation().isAnyPortrait()) {
                // Only tournaments in portrait get this handler; it asks the app to open the full
                // details screen for this id and table type.
                tableInfoSecondaryView.setOnClickListener(view -> {
                    TableType tableType = TableType.getByValue(tableSummariesData.getType());
                    int tournamentId = tableSummariesData.getId();
                    stockActivity.sendLocalMessage(LocalOpenTableDetailsRequest.create(tournamentId, tableType));
                });
            }
        } else {
            tableInfoView.setOnClickListener(view -> {
                displayRingDetails(
                        (RingSummariesData) tableSummariesData, tableInfoView
                );
            });
        }
    }

    /**
     * A mixed table opens a separate dialog. A 72-enabled table fills and drops down the popup
     * under the anchor. Any other ring table does nothing on click.
     */
    private void displayRingDetails(RingSummariesData ringSummariesData, View anchor) {
        if (ringSummariesData.getVariant() == Filters.FILTER_VARIANT_MIX_TABLE) {
            stockActivity.showPokerDialog(MixTableDetailsDialog.class, MixTableDetailsDialog.makeBundle(ringSummariesData.getId(), false));
        } else if (ringSummariesData.getSeventyTwoSideGameSettings().isSeventyTwoSideGameEnabled()) {
            updateGame72Data(
                    ringSummariesData.getName(),
                    ringSummariesData.getSeventyTwoSideGameSettings()
            );
            game72PopUpWindow.showAsDropDown(anchor);
        }
    }

    /**
     * tableInfoSecondaryView may be null in landscape, hence the check before setting its
     * visibility.
     */
    private void showButtons(boolean showSecondaryButton) {
        AndroidUtil.showView(tableInfoView);
        if (tableInfoSecondaryView != null) {
            tableInfoSecondaryView.setVisibility(showSecondaryButton ? View.VISIBLE : View.GONE);
        }
    }

    private void hideButtons() {
        AndroidUtil.hideView(tableInfoView);
        AndroidUtil.hideView(tableInfoSecondaryView);
    }

    /**
     * Fills the 72 popup in place: table name, stake in big blinds, and yes/no for the three
     * option flags. Nothing happens if the popup has no content view.
     */
    private void updateGame72Data(String tableName, SeventyTwoSideGameSettings game72Settings) {
        if (game72PopUpWindow.getContentView() != null) {
            View contentView = game72PopUpWindow.getContentView();

            PokerTextView tableNameView = contentView.findViewById(R.id.info_popup_table_name);
            tableNameView.setText(tableName);

            String stakeText;
            // A whole multiplier uses the integer format, e.g. 2.0 prints through amount_in_bb as
            // 2. A value such as 2.5 uses the float format string.
            if (isRoundNumber(game72Settings.getBigBlindMultiplier())) {
                stakeText = stockActivity.getString(R.string.amount_in_bb, (int)game72Settings.getBigBlindMultiplier());
            } else {
                stakeText = stockActivity.getString(R.string.amount_in_bb_float, game72Settings.getBigBlindMultiplier());
            }
            PokerTextView info72StakeText = contentView.findViewById(R.id.info_popup_stake_text);
            info72StakeText.setText(stakeText);

            PokerTextView info72OffsuitsText = contentView.findViewById(R.id.info_popup_offsuit_only_text);
            String offsuitsText = stockActivity.getString(
                    game72Settings.isOffsuitOnly() ? R.string.yes : R.string.no
            );
            info72OffsuitsText.setText(offsuitsText);

            PokerTextView info72NoShowdownWinText = contentView.findViewById(R.id.info_popup_exclude_showdown_wins_text);
            String showDownWinText = stockActivity.getString(
                    game72Settings.isExcludeShowdownsWins() ? R.string.yes : R.string.no
            );
            info72NoShowdownWinText.setText(showDownWinText);

            PokerTextView info72NoPreflopWinText = contentView.findViewById(R.id.info_popup_exclude_pre_flop_wins_text);
            String preFlopWinText = stockActivity.getString(
                    game72Settings.isExcludePreFlopWins() ? R.string.yes : R.string.no
            );
            info72NoPreflopWinText.setText(preFlopWinText);
        }
    }

    private boolean isRoundNumber(double d) {
        boolean isRoundNumber = false;
        // NaN and infinities are rejected before the cast. A finite value beyond int range
        // saturates on the cast and so compares unequal.
        if (!Double.isNaN(d) && !Double.isInfinite(d)) {
            // lossy test to see if d is integer value or not
            if ((int) d == d) {
                isRoundNumber = true;
            }
        }
        return isRoundNumber;
    }

    /**
     * Writes every tournament field into the reused popup before it is shown. Views are looked up
     * again on each call from the same content view.
     */
    private void updateTournamentData(TournamentSummaries tournamentSummaries, PlayerData myPlayerData, CurrencyData currencyData) {
        if (tournamentPopUpWindow.getContentView() != null) {

            // The rebuy row is touched only when player data exists; otherwise it keeps the
            // visibility from the previous fill.
            if (myPlayerData != null) {
                PokerTextView rebuysLeftTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.rebuysLeftTextView);
                Group rebuysGroup = tournamentPopUpWindow.getContentView().findViewById(R.id.rebuysGroup);

                // Remaining rebuys are the limit minus rebuys used, e.g. limit 3 with 1 used shows
                // "2". A limit of 0 or less hides the row.
                if (tournamentSummaries.getReBuyNbLimit() > 0) {
                    AndroidUtil.showView(rebuysGroup);
                    rebuysLeftTextView.setText(
                            String.valueOf(
                                    tournamentSummaries.getReBuyNbLimit() - myPlayerData.getNbRebuy()
                            )
                    );
                } else {
                    AndroidUtil.hideView(rebuysGroup);
                }
            }

            // fall guys UI changes
            ViewGroup fallGuysContainerVG = tournamentPopUpWindow.getContentView().findViewById(R.id.fallGuysContainer);
            // The fall-guys block needs both the flag and at least one level;
            // displayAndPopulateFallGuys indexes into that level list.
            if (tournamentSummaries.isFallGuysTournament() && !tournamentSummaries.getFallGuysLevels().isEmpty()) {
                fallGuysContainerVG.setVisibility(View.VISIBLE);
                displayAndPopulateFallGuys(tournamentSummaries);
            } else {
                fallGuysContainerVG.setVisibility(View.GONE);
            }

            PokerTextView tournamentNameTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.tournamentNameTextView);
            PokerTextView yourPositionTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.yourPositionTextView);
            PokerTextView playersPlayingTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.playersPlayingTextView);
            PokerTextView blindIncreaseTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.blindIncreaseTextView);
            PokerTextView breakInTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.breakInTextView);
            PokerTextView noSpellZoneLabel = tournamentPopUpWindow.getContentView().findViewById(R.id.noSpellZone);
            PokerTextView noSpellZoneValue = tournamentPopUpWindow.getContentView().findViewById(R.id.noSpellZoneValue);
            PokerTextView addonInLabelTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.addonInLabelTextView);
            PokerTextView addonInTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.addonInTextView);
            PokerTextView firstPrizeTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.firstPrizeTextView);
            PokerTextView prizeMultiplierTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.prizeMultiplierTextView);

            Group spinAndGoMultiplierGroup = tournamentPopUpWindow.getContentView().findViewById(R.id.prizeMultiplierGroup);
            Group tournamentFirstPrizeGroup = tournamentPopUpWindow.getContentView().findViewById(R.id.firstPrizeGroup);

            tournamentNameTextView.setText(tournamentSummaries.getName());

            // The multiplier row appears only for SPIN_N_GO tables and is hidden for all other
            // types, since the popup is reused.
            if (tournamentSummaries.getType() == TableType.SPIN_N_GO.getValue()) {
                AndroidUtil.showView(spinAndGoMultiplierGroup);
                prizeMultiplierTextView.setText((new Multiplier(tournamentSummaries.getSpinNGoMultiplier())).toString());
            } else {
                AndroidUtil.hideView(spinAndGoMultiplierGroup);
            }

            handleNoSpellZoneItem(tournamentSummaries, noSpellZoneLabel, noSpellZoneValue);

            setTimers(tournamentSummaries, blindIncreaseTextView, breakInTextView, addonInLabelTextView, addonInTextView);

            // Without tournament information data, the prize, player count and position fields
            // keep their earlier text.
            TournamentInformationData tournamentInformationData = tournamentSummaries.getTournamentInformationData();
            if (tournamentInformationData != null) {
                List<PrizesData> prizesDataList = tournamentInformationData.getPrizesDataList();
                PrizesData firstPrizeData = null;
                // Only the first entry of the prize list is shown as the first prize. An empty or
                // missing list, or a first entry without chips, hides the row.
                if (prizesDataList != null && !prizesDataList.isEmpty()) {
                    firstPrizeData = prizesDataList.get(0);
                }

                if (firstPrizeData != null && firstPrizeData.getChips() != null) {
                    firstPrizeTextView.setText(currencyData.getUserFriendlyValue(firstPrizeData.getChips().getAmount()));
                    AndroidUtil.showView(tournamentFirstPrizeGroup);

                } else {
                    AndroidUtil.hideView(tournamentFirstPrizeGroup);
                }

                // Shown as active over registered, e.g. 5 active out of 9 listed players gives
                // "5/9".
                int activePlayers = tournamentSummaries.getNbPlayersActive();

                int myPosition = getMyPosition(
                        tournamentInformationData.getPlayerDataList(),
                        myPlayerData == null ? MY_POSITION_NOT_PLAYING : myPlayerData.getId()
                );

                playersPlayingTextView.setText(activePlayers + "/"
                        + tournamentInformationData.getPlayerDataList().size());

                // No local player, or a player absent from the list, shows the short "not
                // available" text instead of a rank.
                if (myPosition == MY_POSITION_NOT_PLAYING) {
                    yourPositionTextView.setText(yourPositionTextView.getContext().getString(R.string.not_available_short));
                } else {
                    yourPositionTextView.setText(FormattingUtil.formatOrderNumber(myPosition));
                }
            }
        }
    }

    /**
     * Visibility is only switched on here. For tournaments without spells the two rows keep the
     * state the layout or an earlier fill left them in.
     */
    private void handleNoSpellZoneItem(TournamentSummaries tournamentSummaries, PokerTextView noSpellZoneLabel, PokerTextView noSpellZoneValue) {
        if (tournamentSummaries.isSpellTournament()) {
            String noSpellZoneText = noSpellZoneLabel.getContext().getString(R.string.no_spell_zone_players,
                    tournamentSummaries.getSpellConfiguration().getMinPlayersRequiredToActivateSpell());
            noSpellZoneValue.setText(noSpellZoneText);
            noSpellZoneLabel.setVisibility(View.VISIBLE);
            noSpellZoneValue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds three lines for the fall-guys block: the current level as "current/total" plus its
     * game type, the next level as an order number plus its game type, and the final qualifying
     * level. For example, current 2 of 5 gives "2/5" followed by level 2's variant name, and the
     * next line uses level 3.
     */
    private void displayAndPopulateFallGuys(TournamentSummaries tournamentSummaries) {
        Context context = tournamentPopUpWindow.getContentView().getContext();
        PokerTextView currentLevelTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.currentLevelTextView);
        PokerTextView nextLevelTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.nextLevelTextView);
        ViewGroup nextLevelContainer = tournamentPopUpWindow.getContentView().findViewById(R.id.nextLevelContainer);
        PokerTextView prizesTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.prizesTextView);
        PokerTextView qualifiedForNextLevelTextView = tournamentPopUpWindow.getContentView().findViewById(R.id.qualifiedForNextLevel);
        ViewGroup qualifiedForNextLevelContainer = tournamentPopUpWindow.getContentView().findViewById(R.id.qualifiedForNextLevelContainer);

        String currentLevelText = tournamentSummaries.getFallGuysCurrentLevel() + "/"
                + tournamentSummaries.getFallGuysTotalLevels() + " "
                + getGameType(
                    context,
                    tournamentSummaries.getFallGuysLevels(),
                    tournamentSummaries.getFallGuysCurrentLevel());

        String nextLevelText = FormattingUtil.formatOrderNumber(tournamentSummaries.getFallGuysCurrentLevel() + 1) + " "
                + getGameType(context, tournamentSummaries.getFallGuysLevels(), tournamentSummaries.getFallGuysCurrentLevel() + 1);

        String level = context.getString(R.string.level).toLowerCase();
        String qualifyText = FormattingUtil.formatOrderNumber(tournamentSummaries.getFallGuysTotalLevels()) + " " + level;

        currentLevelTextView.setText(currentLevelText);
        nextLevelTextView.setText(nextLevelText);

        // On the last level there is no next level (getGameType would return an empty string), so
        // both next-level containers are hidden.
        boolean isCurrentLevelTotal =
                tournamentSummaries.getFallGuysCurrentLevel() == tournamentSummaries.getFallGuysTotalLevels();
        nextLevelContainer.setVisibility(isCurrentLevelTotal ? View.GONE : View.VISIBLE);
        prizesTextView.setText(qualifyText);

        qualifiedForNextLevelTextView.setText(String.valueOf(tournamentSummaries.getFallGuysNextLevelStartsWith()));
        // last level doesn't have 'next level qualification' detail so we will not show that piece of info
        qualifiedForNextLevelContainer.setVisibility(isCurrentLevelTotal ? View.GONE : View.VISIBLE);
    }

    /**
     * Level numbers are 1-based, so level n reads list index n-1. Zero, negative or too-large
     * numbers give an empty string rather than an exception.
     */
    private String getGameType(Context context, List<FallGuysLevel> levels, int levelNumber) {
        if (levelNumber <=0 || levelNumber > levels.size()) {
            return "";
        }
        return context.getString(Filters.getResIdForFilterValue(levels.get(levelNumber - 1).getVariant(),
                Filters.VARIANT_ID));
    }

    /**
     * Safe to call before any timer exists. It runs both on popup dismissal and before new timers
     * are built.
     */
    private void cancelTimers() {
        if (breakTimer != null) {
            breakTimer.cancel();
        }
        if (blindTimer != null) {
            blindTimer.cancel();
        }
        if (addonTimer != null) {
            addonTimer.cancel();
        }
    }

    private void setTimers(TournamentSummaries tournamentSummaries, PokerTextView blindIncreaseTextView,
                           PokerTextView breakInTextView, PokerTextView addonInLabelTextView, PokerTextView addonInTextView) {

        // Each remaining time is a server timestamp minus the current clock, so a timestamp
        // already passed gives zero or a negative value.
        long breakTime = (tournamentSummaries.getBreakTimestamp()) - (System.currentTimeMillis());
        long blindTime = (tournamentSummaries.getBlindIncreaseTimestamp()) - (System.currentTimeMillis());
        long addonTime = (tournamentSummaries.getAddonTimestamp()) - (System.currentTimeMillis());

        // Old timers must stop first; otherwise two countdowns would keep writing to the same text
        // views.
        cancelTimers();

        // With no active players the countdowns are meaningless. Both show "/" and the add-on rows
        // are hidden, and no new timers start.
        if (tournamentSummaries.getNbPlayersActive() == 0) {
            breakInTextView.setText("/");
            blindIncreaseTextView.setText("/");
            addonInLabelTextView.setVisibility(View.GONE);
            addonInTextView.setVisibility(View.GONE);
            return;
        }

        // Ticks once per second with the remaining time. A non-positive duration makes
        // CountDownTimer call onFinish straight away, which shows the "next hand" text.
        breakTimer = new CountDownTimer(breakTime, 1000) {
            public void onTick(long millisUntilFinished) {
                breakInTextView.setText(DateUtil.printDifference(millisUntilFinished, false));
            }

            public void onFinish() {
                breakInTextView.setText(nextHandString);
            }
        };
        breakTimer.start();

        blindTimer = new CountDownTimer(blindTime, 1000) {
            public void onTick(long millisUntilFinished) {
                blindIncreaseTextView.setText(DateUtil.printDifference(millisUntilFinished, false));
            }

            public void onFinish() {
                blindIncreaseTextView.setText(nextHandString);
            }
        };
        blindTimer.start();

        // Unlike break and blind, the add-on rows appear only while time remains and hide again
        // when the countdown finishes.
        if (addonTime > 0) {
            addonInLabelTextView.setVisibility(View.VISIBLE);
            addonInTextView.setVisibility(View.VISIBLE);
            addonTimer = new CountDownTimer(addonTime, 1000) {
                public void onTick(long millisUntilFinished) {
                    addonInTextView.setText(DateUtil.printDifference(millisUntilFinished, false));
                }

                public void onFinish() {
                    addonInLabelTextView.setVisibility(View.GONE);
                    addonInTextView.setVisibility(View.GONE);
                }
            };

            addonTimer.start();
        } else {
            addonInLabelTextView.setVisibility(View.GONE);
            addonInTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Rank is one plus the number of players holding strictly more chips, so equal stacks share a
     * rank. For example, holding 500 against 800, 500 and 300 gives position 2. Null entries are
     * skipped in both passes.
     */
    private int getMyPosition(List<TournamentInformationData.Player> players, int myPlayerId) {
        if (myPlayerId == MY_POSITION_NOT_PLAYING) {
            return MY_POSITION_NOT_PLAYING;
        }

        boolean found = false;
        int myChips = 0;
        // The loop does not stop early; if the id appears more than once, the last match's chip
        // count is used.
        for (TournamentInformationData.Player player : players) {
            if (player != null && player.getIdPlayer() == myPlayerId) {
                myChips = player.getNbChips();
                found = true;
            }
        }
        if (!found) {
            return MY_POSITION_NOT_PLAYING;
        }

        int position = 1;
        for (TournamentInformationData.Player player : players) {
            if (player != null && player.getNbChips() > myChips) {
                position += 1;
            }
        }

        return position;
    }

    /**
     * Skips a finishing activity and a popup without content. Otherwise it refreshes the data
     * first, so the popup never shows stale values.
     */
    private void displayTourneyDialog(TournamentSummaries tournamentSummaries, PlayerData myPlayerData, CurrencyData currencyData, View anchor) {
        if (stockActivity.isFinishing()) {
            return;
        }

        if (tournamentPopUpWindow.getContentView() == null) {
            return;
        }

        updateTournamentData(tournamentSummaries, myPlayerData, currencyData);

        int tournamentId = tournamentSummaries.getId();
        TableType tableType = TableType.getByValue(tournamentSummaries.getType());

        // Both buttons are rebound on each opening so that they use the current tournament id and
        // type.
        tournamentPopUpWindow.getContentView().findViewById(R.id.moreDetailsButton).setOnClickListener(v -> {
            stockActivity.sendLocalMessage(LocalOpenTableDetailsRequest.create(tournamentId, tableType));
        });

        //Fallguys structure button
        tournamentPopUpWindow.getContentView().findViewById(R.id.fallGuysStructureButton).setOnClickListener(v -> {
            stockActivity.showPokerDialog(FallGuysDetailsDialog.class, FallGuysDetailsDialog.makeBundle(tournamentId));
        });

        tournamentPopUpWindow.showAsDropDown(anchor);
    }

    /**
     * Null checks allow a call before init has created the popups.
     */
    private void dismissDialogs() {
        if (tournamentPopUpWindow != null) {
            tournamentPopUpWindow.dismiss();
        }
        if (game72PopUpWindow != null) {
            game72PopUpWindow.dismiss();
        }
    }

    /**
     * Runs the real init, so the popups and views exist, but ignores updates; its buttons
     * therefore never change visibility or get click handlers.
     */
    public static class Null extends TableAdditionalInfoViewController {

        @Override
        public void init(StockActivity stockActivity) {
            super.init(stockActivity);
        }

        @Override
        public void update(TableData tableData) {
        }
    }
}
