/*
 * Builds a dialog from the PokerTheme that makeBundle stores in the arguments. The message names
 * the theme, the positive button opens ChangeSkinActivity and the negative one only dismisses.
 * Unlike CurrencyThemeDialog, it never applies the theme directly, even when the theme is already
 * installed. It shares that dialog's layout and view ids.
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
import com.melsaro.mobilepoker.theme.ui.changetheme.ChangeSkinActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Announces a promoted theme and offers to open the skin list, where it can be downloaded.
 */
public class NewThemeDialog extends StockAlertDialogFragment {

    /**
     * The key is built from this class's name, so it stays distinct from CurrencyThemeDialog's key
     * even though both end in the same suffix.
     */
    private static final String POKER_THEME = NewThemeDialog.class.getSimpleName() + ".POKER_THEME";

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
        PokerTheme pokerTheme = (PokerTheme) requireArguments().getSerializable(POKER_THEME);

        PokerTextView message = contentView.findViewById(R.id.theme_dialog_message);
        message.setText(getString(R.string.new_theme_available, pokerTheme.getDisplayName()));

        contentView.findViewById(R.id.theme_dialog_positive).setOnClickListener(v -> {
            // The theme is not installed here; the player picks it up from the skin list, where
            // downloading happens.
            getStockActivity().startPokerActivity(PokerActivityCreator.create(getStockActivity(), ChangeSkinActivity.class));
            dismiss();
        });
        contentView.findViewById(R.id.theme_dialog_negative).setOnClickListener(v -> dismiss());

        return builder.create();
    }
}
