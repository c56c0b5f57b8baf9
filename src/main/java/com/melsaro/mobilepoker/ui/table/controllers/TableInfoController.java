/*
 * Fills the table header from TableData with the table name, the variant, the limit, the blinds
 * and ante, the jackpot and the 7-2 bonus. It also plays a short banner when a mixed-game table
 * moves on to a new variant. init binds every view and must run before any other call. updateData
 * rebuilds all the header text and ends by calling updateJackPot and update72Bonus, which can also
 * run on their own. announceChangingVariant shows the banner and queues its hiding on the shared
 * Handler. resetState cancels that queued hide, hides the banner and ends container animations.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.MixVariantTableData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.SeventyTwoSideGameSettings;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerUtil;
import com.melsaro.mobilepoker.util.TableAnimationUtil;

public class TableInfoController {
    public static final int FIRST_HAND = 1;
    public static final int VARIANT_ENTERING_ANIMATION_DURATION = 400;
    public static final int VARIANT_LEAVING_ANIMATION_DURATION = 200;

    /**
     * Milliseconds the variant banner stays up before its leaving animation is posted.
     */
    private static final long VARIANT_DURATION_TO_SHOW = 2500;
    private ViewGroup variantChangeContainer;

    private PokerTextView tableNameTextView;
    private PokerTextView limitTextView;
    private PokerTextView blindsAnteTextView;
    private PokerTextView variantTextView;
    private PokerTextView jackPotTextView;
    private PokerTextView bonus72TextView;
    private PokerTextView variantChangingTextView;
    private ViewGroup tableContainer;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this controller. Its only posted work is the banner-hide callback.
     */
    Handler handler = new Handler();

    public void init(StockActivity activity) {
        tableNameTextView = activity.findViewById(R.id.tableNameTextView);
        blindsAnteTextView = activity.findViewById(R.id.blindsAnteTextView);
        variantTextView = activity.findViewById(R.id.variantTextView);
        limitTextView = activity.findViewById(R.id.limitTextView);
        jackPotTextView = activity.findViewById(R.id.jackPotTextView);
        bonus72TextView = activity.findViewById(R.id.bonus72TextView);

        variantChangeContainer = activity.findViewById(R.id.variantChangeContainer);
        variantChangingTextView = variantChangeContainer.findViewById(R.id.informationTextView);

        tableContainer = activity.findViewById(R.id.table_activity_container);
    }

    /**
     * The jackpot and 7-2 bonus views are not touched here; their visibility follows their amounts
     * in updateJackPot and update72Bonus.
     */
    public void updateVisibility(boolean showInfo) {
        tableNameTextView.setVisibility(showInfo ? View.VISIBLE : View.GONE);
        blindsAnteTextView.setVisibility(showInfo ? View.VISIBLE : View.GONE);
        variantTextView.setVisibility(showInfo ? View.VISIBLE : View.GONE);
        limitTextView.setVisibility(showInfo ? View.VISIBLE : View.GONE);
    }

    public void updateData(TableData tableData) {
        tableNameTextView.setText(tableData.getTableSummariesData().getName());

        int resId = Filters.getResIdForFilterValue(tableData.getVariant(), Filters.VARIANT_ID);
        StringBuilder variantTextBuilder = new StringBuilder(tableNameTextView.getContext().getString(resId));

        MixVariantTableData mixVariantTableData = tableData.getMixVariantTableData();
        // Rotation details are added only when both the hand number and the rotation length are
        // non-zero. The rotate index is shown one-based: index 1, hand 3 and rotate every 6 give
        // "2. <variant> (3/6)".
        if (mixVariantTableData != null
                && mixVariantTableData.getHandNumber() != 0
                && mixVariantTableData.getRotateEvery() != 0) {
            variantTextBuilder.insert(0, (mixVariantTableData.getRotateIndex() + 1) + ". ");
            variantTextBuilder.append(" (")
                    .append(mixVariantTableData.getHandNumber())
                    .append("/")
                    .append(mixVariantTableData.getRotateEvery())
                    .append(")");
        }

        variantTextView.setText(variantTextBuilder.toString());

        // Uses the live small blind when table information exists and holds a non-zero value;
        // otherwise it falls back to the summary's blind.
        long blind = 0;
        if (tableData.getTableInformation() != null &&
                tableData.getTableInformation().getSmallBlind() != 0) {
            blind = tableData.getTableInformation().getSmallBlind();
        } else {
            blind = tableData.getTableSummariesData().getBlind();
        }

        long ante = 0;
        // For tournaments, the blind chosen above is replaced by the current blind level's small
        // blind, and the ante comes from that level too. The casts rely on tournament summaries
        // being TournamentSummaries.
        if (tableData.isAnyTournament()) {
            blind = ((TournamentSummaries) tableData.getTableSummariesData()).getBlindLevelData().getSmallBlindAmount();
            ante = ((TournamentSummaries) tableData.getTableSummariesData()).getBlindLevelData().getAnteAmount();
        } else {
            ante = tableData.getTableSummariesData().getAnte();
        }

        // The big blind is always shown as twice the small blind. Before currency formatting, a
        // small blind of 50 gives "50/100", and an ante of 10 extends it to "50/100/10".
        String blindsAnteString = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(blind) +
                "/" +
                tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(blind * 2);

        if (ante > 0) {
            blindsAnteString += "/" +
                    tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(ante);
        }

        // A zero blind hides the whole line, even when an ante was added to the string.
        if (blind > 0) {
            AndroidUtil.showView(blindsAnteTextView);

            blindsAnteTextView.setText(blindsAnteTextView.getContext().getString(
                    R.string.blinds_with_amount, blindsAnteString));
        } else {
            AndroidUtil.hideView(blindsAnteTextView);
        }

        limitTextView.setText(PokerUtil.getLimitTitle(limitTextView.getContext(), tableData.getTableSummariesData().getLimit()));

        updateJackPot(tableData);
        update72Bonus(tableData);
    }

    public void update72Bonus(TableData tableData) {
        // The cast relies on ring tables having RingSummariesData. Non-ring tables skip the block,
        // so the bonus view keeps whatever visibility it already had.
        if (tableData.isRing()) {
            SeventyTwoSideGameSettings seventyTwoSideGameSettings = ((RingSummariesData) tableData.getTableSummariesData())
                    .getSeventyTwoSideGameSettings();
            if (seventyTwoSideGameSettings != null && seventyTwoSideGameSettings.isSeventyTwoSideGameEnabled()) {
                AndroidUtil.showView(bonus72TextView);

                // Cast to int before formatting, which drops any fractional part of the
                // multiplier.
                int multiplier = (int) seventyTwoSideGameSettings.getBigBlindMultiplier();
                bonus72TextView.setText(bonus72TextView.getContext().getString(
                        R.string.bonus_72_table, multiplier));
            } else {
                AndroidUtil.hideView(bonus72TextView);
            }
        }
    }

    public void updateJackPot(TableData tableData) {
        // The prize uses the same tournament-aware formatting as the blinds; a prize of zero or
        // less hides the line.
        if (tableData.getTableInformation().getJackPotPrize() > 0) {
            AndroidUtil.showView(jackPotTextView);
            String jackPotAmount = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(tableData.getTableInformation().getJackPotPrize());
            jackPotTextView.setText(jackPotTextView.getContext().getString(R.string.jackpot_with_amount, jackPotAmount));
        } else {
            AndroidUtil.hideView(jackPotTextView);
        }
    }

    /**
     * The banner runs only on the first hand after a mixed game rotates. Later hands, and tables
     * without mix data, do nothing here.
     */
    public void announceChangingVariant(TableData tableData) {
        if (tableData.getMixVariantTableData() != null
                && tableData.getMixVariantTableData().getHandNumber() == FIRST_HAND) {

            int resId = Filters.getResIdForFilterValue(tableData.getVariant(), Filters.VARIANT_ID);
            variantChangingTextView.setText(variantChangingTextView.getContext().getString(resId));

            animateVariantVisibility(true);
            // Hides the banner 2500 ms later. resetState removes this callback if the table is
            // reset before then.
            handler.postDelayed(() -> {
                animateVariantVisibility(false);
            }, VARIANT_DURATION_TO_SHOW);
        }
    }

    /**
     * Showing uses the longer entering duration and hiding uses the shorter leaving one. The table
     * container is passed so that TableAnimationUtil can animate it along with the banner.
     */
    private void animateVariantVisibility(boolean show) {
        TableAnimationUtil.animateInformation(
                show,
                variantChangeContainer,
                tableContainer,
                show ? VARIANT_ENTERING_ANIMATION_DURATION : VARIANT_LEAVING_ANIMATION_DURATION);
    }

    public void resetState() {
        // Cancelling first stops a queued hide from animating the banner after the reset has
        // already hidden it.
        handler.removeCallbacksAndMessages(null);
        variantChangeContainer.setVisibility(View.GONE);
        TableAnimationUtil.endAnimations(tableContainer);
    }
}
