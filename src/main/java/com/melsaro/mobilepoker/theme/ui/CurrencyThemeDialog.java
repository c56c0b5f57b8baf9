/*
 * Builds a dialog from the PokerTheme that makeBundle stores in the arguments, and
 * onDialogViewCreated reads it back. It then puts the theme's display name in the message and
 * wires the two buttons. The positive button calls applyTheme and then dismisses; the negative one
 * only dismisses. applyTheme asks the activity's ThemeManager whether the theme is on the device
 * at a version that needs no update. It either saves that theme as the chosen one or sends the
 * player to the skin screen.
 */
package com.melsaro.mobilepoker.theme.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.theme.ui.changetheme.ChangeSkinActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Offers the theme that belongs to the chosen currency. An installed, current theme is applied
 * at once by restarting the lobby; otherwise the skin list opens so it can be downloaded.
 */
public class CurrencyThemeDialog extends StockAlertDialogFragment {

    /**
     * The class's simple name is part of the key, so it differs from NewThemeDialog's key, which
     * uses the same suffix.
     */
    private static final String POKER_THEME = CurrencyThemeDialog.class.getSimpleName() + ".POKER_THEME";

    public static Bundle makeBundle(PokerTheme pokerTheme) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(POKER_THEME, pokerTheme);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.theme_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(@NonNull View contentView, @NonNull AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {
        // requireArguments throws when no arguments were set, so the fragment must be given
        // makeBundle's Bundle before it is shown.
        PokerTheme pokerTheme = (PokerTheme) requireArguments().getSerializable(POKER_THEME);

        PokerTextView message = contentView.findViewById(R.id.theme_dialog_message);
        message.setText(getString(R.string.currency_theme_available, pokerTheme.getDisplayName()));

        contentView.findViewById(R.id.theme_dialog_positive).setOnClickListener(v -> {
            applyTheme(pokerTheme);
            dismiss();
        });
        contentView.findViewById(R.id.theme_dialog_negative).setOnClickListener(v -> dismiss());

        return builder.create();
    }

    private void applyTheme(PokerTheme pokerTheme) {
        // On the stock activity, getResources is typed to return the ThemeManager, which answers
        // the install and version checks below.
        ThemeManager themeManager = getStockActivity().getResources();
        // Both checks are needed: without the version check, an installed copy older than the
        // offered version would be applied instead of being updated from the skin list.
        if (themeManager.isThemeInstalled(pokerTheme.getName())
                && !themeManager.shouldUpdateTheme(pokerTheme.getName(), pokerTheme.getVersion())) {
            // The theme id is saved before the restart, so it is already stored when the lobby
            // starts again.
            themeManager.saveThemeId(pokerTheme.getName());
            getStockActivity().startPokerActivity(PokerActivityCreator.restartLobby(getStockActivity()));
        } else {
            getStockActivity().startPokerActivity(PokerActivityCreator.create(getStockActivity(), ChangeSkinActivity.class));
        }
    }
}
