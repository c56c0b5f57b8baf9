/*
 * Dialog for a single chat bubble, identified by an emoticon ID passed in through makeBundle. When
 * the view is created, it validates and stores the ID, wires cancel to dismiss, and wires buy to
 * send a BuyEmoticonRequest and dismiss immediately without waiting for a reply. Once service data
 * is available, it looks the emoticon up in PokerData and fills the views. If the ID is unknown,
 * it records a non-fatal error to Crashlytics and dismisses. Bubbles that can only be unlocked by
 * an achievement hide the cost and buy button and show the achievement description in place of the
 * balance.
 */
package com.melsaro.mobilepoker.ui.shop.chat_bubbles;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyEmoticonRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.shop.emoticons.EmoticonInfoUIData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class ChatBubbleInfoDialog extends StockAlertDialogFragment {
    /**
     * Argument key shared by makeBundle and onDialogViewCreated.
     */
    private static final String BUBBLE_EMOTICON_ID = "BUBBLE_EMOTICON_ID";

    private PokerTextView bubbleTextView;
    private PokerTextView titleTextView;
    private PokerTextView costTextView;
    private PokerTextView balanceOrDescriptionTextView;
    private PokerButton buyButton;

    /**
     * Holds 0 until onDialogViewCreated assigns it; both the buy click and the lookup in
     * onGameServiceConnected read this field.
     */
    private int emoticonId;

    /**
     * The ID -1 cannot be used, because onDialogViewCreated treats -1 as "not provided".
     */
    public static Bundle makeBundle(int emoticonId) {
        Bundle args = new Bundle();
        args.putInt(BUBBLE_EMOTICON_ID, emoticonId);
        return args;
    }

    @Override
    protected Dialog onDialogViewCreated(View contentView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // getInt with default -1 makes a missing key and an explicit -1 fail the same way, for
        // example makeBundle(-1) throws here.
        if (getArguments() == null
                || getArguments().getInt(BUBBLE_EMOTICON_ID, -1) == -1) {
            throw new IllegalStateException("Please provide emoticon ID.");
        }
        this.emoticonId = getArguments().getInt(BUBBLE_EMOTICON_ID, -1);

        contentView.findViewById(R.id.cancelButton).setOnClickListener(v -> dismiss());
        buyButton = contentView.findViewById(R.id.buyButton);
        buyButton.setOnClickListener(v -> {
            // The request is sent and the dialog closes right away, so this dialog never shows the
            // purchase result.
            sendMessage(BuyEmoticonRequest.create(emoticonId));
            dismiss();
        });

        bubbleTextView = contentView.findViewById(R.id.bubbleTextView);
        titleTextView = contentView.findViewById(R.id.titleTextView);
        costTextView = contentView.findViewById(R.id.costTextView);
        // One view doubles as the balance line or the achievement description, depending on the
        // branch in updateUI.
        balanceOrDescriptionTextView = contentView.findViewById(R.id.balanceTextView);

        return builder.create();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        EmoticonInfoData emoticonInfo = pokerData.getEmoticonById(emoticonId);
        // An ID with no matching emoticon is logged rather than thrown, and the early return keeps
        // updateUI from running with null.
        if (emoticonInfo == null) {
            FirebaseCrashlytics.getInstance().recordException(
                    new IllegalArgumentException("Emoticon doesn't exist, ID: " + emoticonId));
            dismiss();
            return;
        }
        // Balance may be null; updateUI leaves the text empty in that case.
        PlayerBalanceData balance = pokerData.getEmotikenBalance();
        CurrencyData currency = pokerData.getEmotikenCurrency();
        updateUI(EmoticonInfoUIData.create(emoticonInfo), balance, currency);
    }

    private void updateUI(EmoticonInfoUIData emoticon, PlayerBalanceData balance,
                          CurrencyData currency) {
        bubbleTextView.setText(emoticon.text);
        titleTextView.setText(emoticon.title);

        // Achievement-only bubbles cannot be bought, so the cost and buy button are hidden and the
        // description takes their place.
        if (emoticon.onlyAchievementToUnlock()) {
            AndroidUtil.hideView(costTextView);
            AndroidUtil.hideView(buyButton);
            balanceOrDescriptionTextView.setText(emoticon.achievementDescription);
        } else {
            // Visibility is set explicitly in both branches, so each case leaves a defined state
            // whatever the layout default is.
            AndroidUtil.showView(costTextView);
            AndroidUtil.showView(buyButton);

            // The cost is inserted as a plain decimal string into the cost_with_amount resource,
            // for example a cost of 50 supplies "50".
            costTextView.setText(
                    requireContext().getString(R.string.cost_with_amount,
                            String.valueOf(emoticon.cost))
            );
            // balance and currency are dereferenced only in this branch; with no balance the field
            // is left empty.
            if (balance != null) {
                balanceOrDescriptionTextView.setText(
                        requireContext().getString(R.string.your_balance_with_amount,
                                currency.getUserFriendlyValue(balance.getValue())));
            } else {
                balanceOrDescriptionTextView.setText("");
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.chat_bubbles_info_dialog_layout;
    }
}
