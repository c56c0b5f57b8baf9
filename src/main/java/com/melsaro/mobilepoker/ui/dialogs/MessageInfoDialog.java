/*
 * Displays a server message. makeBundle stores the MessageInfoData as a Serializable argument, and
 * onDialogViewCreated reads it back, fills the title and body, and wires the OK button to dismiss.
 * Keeping the data in the fragment arguments lets a recreated dialog rebuild the same text.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Shows a message the server broadcasts to the player, with its title.
 */
public class MessageInfoDialog extends StockAlertDialogFragment {

    /**
     * The class-name prefix keeps this key apart from other argument keys.
     */
    private static final String MESSAGE_INFO = MessageInfoDialog.class.getSimpleName() + ".MESSAGE_INFO";

    public static Bundle makeBundle(MessageInfoData data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(MESSAGE_INFO, data);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.message_info_dialog_layout;
    }

    /**
     * A message without a title gets a generic one.
     */
    @Override
    protected Dialog onDialogViewCreated(@NonNull View contentView, @NonNull AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {
        MessageInfoData data = (MessageInfoData) requireArguments().getSerializable(MESSAGE_INFO);
        PokerTextView title = contentView.findViewById(R.id.message_info_title);
        PokerTextView message = contentView.findViewById(R.id.message_info_text);
        // TextUtils.isEmpty treats both a null title and an empty title as missing, so either one
        // gets the default title string.
        title.setText(TextUtils.isEmpty(data.getTitle()) ? getString(R.string.message_info_default_title) : data.getTitle());
        // The body is set exactly as the server sent it, with no fallback text.
        message.setText(data.getMessage());
        contentView.findViewById(R.id.message_info_ok).setOnClickListener(v -> dismiss());
        return builder.create();
    }
}
