package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.DealerTipRequest;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Tipping the dealer of the active table, which costs a big blind from the user's chips: the
 * dealer can be thanked (and stays) or replaced by the next one. The table screen closes the
 * dialog when the server answers.
 */
public class DealerTipDialog extends StockAlertDialogFragment {

    private PokerTextView priceTextView;
    private PokerButton upgradeButton;
    private PokerButton replaceButton;

    @Override
    protected int getLayout() {
        return R.layout.dealer_tip_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(@NonNull View view, @NonNull AlertDialog.Builder builder,
                                         @Nullable Bundle savedInstanceState) {
        priceTextView = view.findViewById(R.id.dealer_tip_price);
        upgradeButton = view.findViewById(R.id.dealer_tip_upgrade);
        replaceButton = view.findViewById(R.id.dealer_tip_replace);
        view.findViewById(R.id.dealer_tip_cancel).setOnClickListener(v -> dismiss());
        return builder.create();
    }

    /**
     * The buttons work once the active table is known; without one the dialog closes.
     */
    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        TableData table = pokerData.getActiveTable();
        if (table == null || table.getTableInformation() == null || table.getTableSummariesData() == null) {
            dismiss();
            return;
        }
        int tableId = table.getTableInformation().getId();
        long bigBlind = table.getTableSummariesData().getBlind() * 2;
        priceTextView.setText(getString(R.string.dealer_tip_price, table.getCurrencyData().getUserFriendlyValue(bigBlind)));
        upgradeButton.setOnClickListener(v -> sendMessage(DealerTipRequest.upgrade(tableId)));
        replaceButton.setOnClickListener(v -> sendMessage(DealerTipRequest.replace(tableId)));
    }
}
