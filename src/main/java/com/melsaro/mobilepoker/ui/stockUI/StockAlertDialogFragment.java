package com.melsaro.mobilepoker.ui.stockUI;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;

/**
 * Base of the dialogs built as an AlertDialog around one layout. The layout from getLayout is
 * inflated and set as the builder's view, then onDialogViewCreated looks up and wires its views
 * and returns the dialog, normally builder.create(). Service data arrives later, in
 * onGameServiceConnected.
 */
public abstract class StockAlertDialogFragment extends StockDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        screenOrientation = getStockActivity().getScreenOrientation();

        View contentView = LayoutInflater.from(requireContext()).inflate(getLayout(), null);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setView(contentView);
        Dialog dialog = onDialogViewCreated(contentView, builder, savedInstanceState);

        Drawable background = getBackground();
        Window window = dialog.getWindow();
        if (background != null && window != null) {
            window.setBackgroundDrawable(background);
        }
        return dialog;
    }

    @LayoutRes
    protected abstract int getLayout();

    /**
     * @param contentView the inflated layout, already set on the builder
     * @return the dialog to show
     */
    protected abstract Dialog onDialogViewCreated(@NonNull View contentView, @NonNull AlertDialog.Builder builder,
                                                  @Nullable Bundle savedInstanceState);

    /**
     * The dialog window's background; null keeps the theme's.
     */
    @Nullable
    protected Drawable getBackground() {
        return ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.dialog_background,
                requireContext().getTheme());
    }
}
