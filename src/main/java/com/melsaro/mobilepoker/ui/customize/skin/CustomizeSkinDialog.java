package com.melsaro.mobilepoker.ui.customize.skin;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Lets the player pick the table's look: card fronts, card backs, table, table background and the
 * sizes of the player's and the board's cards. Each pick is saved at once and announced to the
 * open screens; the dialog stays open until closed. Opened with
 * stockActivity.showPokerDialog(CustomizeSkinDialog.class).
 */
public class CustomizeSkinDialog extends StockAlertDialogFragment {

    @Override
    protected int getLayout() {
        return R.layout.customize_skin_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(@NonNull View contentView, @NonNull AlertDialog.Builder builder, Bundle savedInstanceState) {
        ThemeManager themeManager = getStockActivity().getResources();
        CustomizeSkinSelectionController controller = new HorizontalCustomizeSkinSelectionController(themeManager, getStockActivity());
        controller.initView(contentView);

        controller.updateCardFrontList(CustomizeSkinSelectionItem.getCardFrontItems(themeManager));
        controller.updateCardBackList(CustomizeSkinSelectionItem.getCardBackItems(themeManager));
        controller.updateTableList(CustomizeSkinSelectionItem.getTableItems(themeManager));
        controller.updateTableBackgroundList(CustomizeSkinSelectionItem.getTableBackgroundItems(themeManager));
        controller.updatePlayerCardSizeList(CustomizeSkinSelectionItem.getPlayerCardSizeItems(themeManager));
        controller.updateTableCardSizeList(CustomizeSkinSelectionItem.getTableCardSizeItems(themeManager));

        contentView.findViewById(R.id.customize_skin_close).setOnClickListener(v -> dismiss());
        return builder.create();
    }
}
