/*
 * Shows the levels of a "fall guys" tournament found by its id. makeBundle stores the id, and
 * onDialogViewCreated keeps the container view. Once the game service connects, the tournament is
 * looked up in PokerData and one text row is inflated per level. The container field links those
 * two callbacks and must be set before showLevels runs, since showLevels writes into it.
 */
package com.melsaro.mobilepoker.ui.dialogs.fallguys;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.FallGuysLevel;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.FormattingUtil;

import java.util.List;

/**
 * Lists the levels of a "fall guys" tournament, each with the game variant played, and marks the
 * level in play.
 */
public class FallGuysDetailsDialog extends StockAlertDialogFragment {

    private static final String TOURNAMENT_ID = FallGuysDetailsDialog.class.getSimpleName() + ".TOURNAMENT_ID";

    /**
     * Holds one inflated row per level; it is cleared before each refill.
     */
    private ViewGroup levelsContainer;

    public static Bundle makeBundle(int tournamentId) {
        Bundle bundle = new Bundle();
        bundle.putInt(TOURNAMENT_ID, tournamentId);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.fall_guys_details_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(@NonNull View contentView, @NonNull AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {
        levelsContainer = contentView.findViewById(R.id.fall_guys_levels_container);
        contentView.findViewById(R.id.fall_guys_close).setOnClickListener(v -> dismiss());
        return builder.create();
    }

    /**
     * An unknown tournament closes the dialog.
     */
    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        TournamentSummaries tournament = pokerData.getAnyTournamentSummaries(requireArguments().getInt(TOURNAMENT_ID));
        if (tournament == null) {
            dismiss();
            return;
        }
        // The current level is compared against each row's level number, which counts from 1.
        showLevels(tournament.getFallGuysLevels(), tournament.getFallGuysCurrentLevel());
    }

    /**
     * Levels are numbered from 1, in list order.
     */
    private void showLevels(List<FallGuysLevel> levels, int currentLevel) {
        // Clearing first means a repeat call, for example after another service connection,
        // replaces the rows instead of adding a second set.
        levelsContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        // The word is fetched and lowercased once, outside the loop, because every row repeats it.
        String levelWord = getString(R.string.level).toLowerCase();
        for (int i = 0; i < levels.size(); i++) {
            int levelNumber = i + 1;
            PokerTextView row = (PokerTextView) inflater.inflate(R.layout.fall_guys_level_item, levelsContainer, false);
            // The level's variant value is mapped to a display string through the lobby's variant
            // filter resources.
            String variant = getString(Filters.getResIdForFilterValue(levels.get(i).getVariant(), Filters.VARIANT_ID));
            String text = getString(R.string.fall_guys_level_row, FormattingUtil.formatOrderNumber(levelNumber), levelWord, variant);
            // With currentLevel 2, the second level in the list gets the extra "current" text and
            // the selected state; a value of 0, or one above the list size, marks no row.
            if (levelNumber == currentLevel) {
                text = text + " " + getString(R.string.fall_guys_current_level);
            }
            row.setText(text);
            row.setSelected(levelNumber == currentLevel);
            levelsContainer.addView(row);
        }
    }
}
