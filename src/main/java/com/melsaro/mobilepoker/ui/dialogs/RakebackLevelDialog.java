/*
 * Shows the player's rakeback rank for the default currency, plus progress toward the next level.
 * onDialogViewCreated stores the view references, and onGameServiceConnected later hands PokerData
 * to updateUI, which fills those views. updateUI finds the level list whose currency matches,
 * picks the current level by the status level index, and shows the progress block unless that
 * level is the last one. When data is missing, it writes a "not available" message into the rank
 * field.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.TooltipCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.enums.RakebackLevel;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.FormattingUtil;

import java.util.List;

public class RakebackLevelDialog extends StockAlertDialogFragment {

    private PokerTextView currentRankTextView;
    private PokerTextView rakePaidTextView;
    private PokerTextView rakebackEarnedTextView;
    private PokerTextView rakebackLevelTextView;
    private PokerTextView currentRakebackLevelTextView;
    private PokerTextView currentLevelRakeLabel;
    private PokerTextView nextRakebackLevelTextView;
    private PokerTextView nextRakebackLevelCurrencyTextView;
    private PokerTextView percentageProgressTextView;
    private ProgressBar rakeProgressBar;
    private View progressContainer;

    @Override
    protected int getLayout() {
        return R.layout.rakeback_level_dialog_layout;
    }

    /**
     * Looks up the status and currency from the default currency's id, so this dialog never shows
     * any other currency.
     */
    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        updateUI(pokerData.getPlayerLevelStatusForCurrency(pokerData.getDefaultCurrency().getId()),
                pokerData.getDefaultCurrency(),
                pokerData.getRakebackLevelStructures());
    }

    /**
     * Works only after onDialogViewCreated has assigned the view fields, because every branch
     * writes to them.
     */
    private void updateUI(PlayerLevelStatusData levelStatusData, @NonNull CurrencyData currencyData, List<RakebackLevelStructure> levelStructures) {

        // Stays null when no structure has a matching currency id. If several match, the first one
        // wins.
        List<RakebackLevel> rakebackLevels = null;
        for (RakebackLevelStructure levelStructure : levelStructures) {
            if (levelStructure.getCurrency() == currencyData.getId()) {
                rakebackLevels = levelStructure.getRakebackLevelList();
                break;
            }
        }

        // Needs status data, a level list and an attached context. If any is missing, the only
        // change is the fallback text in the rank field.
        if (levelStatusData != null && rakebackLevels != null && getContext() != null) {

            // The status level is used directly as a list position, so it must be a valid index
            // into rakebackLevels.
            RakebackLevel currentLevel = rakebackLevels.get(levelStatusData.getLevel());
            currentRankTextView.setText(currentLevel.getName());
            currentRankTextView.setTextColor(currentLevel.getColor(getContext()));
            rakebackEarnedTextView.setText(currencyData.getUserFriendlyValue(levelStatusData.getTotalRakebackEarned()));
            rakePaidTextView.setText(currencyData.getUserFriendlyValue(levelStatusData.getRakebackPaidAmount()));
            // The cast truncates the reward percentage, so 12.9 is shown as 12.
            rakebackLevelTextView.setText(getContext().getString(R.string.number_with_percent, (int) levelStatusData.getRewardPercentage()));

            // Checks for the last level by comparing against size - 1. With five levels, level 4
            // hides the progress block and any lower level shows it, with the next level read at
            // status level + 1.
            if (currentLevel.getLevel() != rakebackLevels.size() - 1) {

                RakebackLevel nextRakebackLevel = rakebackLevels.get(levelStatusData.getLevel() + 1);

                String levelPercentage = FormattingUtil.getFormattedValue(levelStatusData.getRewardPercentageNextLevel());

                progressContainer.setVisibility(View.VISIBLE);

                // A zero amount for the current level hides both that amount and its label instead
                // of showing zero.
                if (levelStatusData.getCurrentLevelAmount() == 0) {
                    currentRakebackLevelTextView.setVisibility(View.GONE);
                    currentLevelRakeLabel.setVisibility(View.GONE);
                } else {
                    currentLevelRakeLabel.setVisibility(View.VISIBLE);
                    currentRakebackLevelTextView.setVisibility(View.VISIBLE);
                    currentRakebackLevelTextView.setText(currencyData.getUserFriendlyValue(levelStatusData.getCurrentLevelAmount()));
                }

                // The same progress value feeds the bar, the percentage text and the tooltip. A
                // progress of 40 appears through number_with_percent in each place.
                rakeProgressBar.setProgress(levelStatusData.getProgress());

                // Combines the next level's name with its formatted reward percentage. That text
                // and the amount needed are both tinted in the next level's colour.
                String levelDescription = getContext().getString(R.string.rakeback_level_with_percentage_one_row, nextRakebackLevel.getName(), levelPercentage);
                nextRakebackLevelCurrencyTextView.setText(currencyData.getUserFriendlyValue(levelStatusData.getNextLevelAmount()));
                nextRakebackLevelCurrencyTextView.setTextColor(nextRakebackLevel.getColor(getContext()));
                nextRakebackLevelTextView.setText(levelDescription);
                nextRakebackLevelTextView.setTextColor(nextRakebackLevel.getColor(getContext()));

                percentageProgressTextView.setText(getContext().getString(R.string.number_with_percent, levelStatusData.getProgress()));

                TooltipCompat.setTooltipText(rakeProgressBar, getContext().getString(R.string.number_with_percent, levelStatusData.getProgress()));

            } else {
                progressContainer.setVisibility(View.GONE);
            }
        } else {
            // Values already present in the other fields are left unchanged.
            currentRankTextView.setText(R.string.data_not_available_for_currency);
        }
    }

    /**
     * Only binds views and the cancel handler. All data arrives later through
     * onGameServiceConnected.
     */
    @Override
    protected Dialog onDialogViewCreated(@NonNull View dialogView, AlertDialog.Builder adb, Bundle savedInstanceState) {

        currentRankTextView = dialogView.findViewById(R.id.currentRankTextView);
        rakePaidTextView = dialogView.findViewById(R.id.rakePaidTextView);
        rakebackEarnedTextView = dialogView.findViewById(R.id.rakebackEarnedTextView);
        rakebackLevelTextView = dialogView.findViewById(R.id.rakebackLevelTextView);
        currentRakebackLevelTextView = dialogView.findViewById(R.id.currentRakebackLevelTextView);
        currentLevelRakeLabel = dialogView.findViewById(R.id.currentLevelRakeLabel);
        nextRakebackLevelTextView = dialogView.findViewById(R.id.nextRakebackLevelTextView);
        nextRakebackLevelCurrencyTextView = dialogView.findViewById(R.id.nextRakebackLevelCurrencyTextView);
        percentageProgressTextView = dialogView.findViewById(R.id.percentageProgressTextView);
        rakeProgressBar = dialogView.findViewById(R.id.rakeProgressBar);
        progressContainer = dialogView.findViewById(R.id.progress_container);
        dialogView.findViewById(R.id.howItWorksTextView);

        dialogView.findViewById(R.id.cancel).setOnClickListener(view -> dismiss());

        return adb.create();
    }

}
