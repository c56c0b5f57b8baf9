/*
 * Shows a ring table's call time as a message. makeBundle puts the server's configuration in the
 * fragment arguments, and onDialogViewCreated reads it back, formats the duration with
 * DateUtils.formatElapsedTime and fills the message text. The OK button only dismisses.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CallTimeConfiguration;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Explains the call time rule of a ring table: how long a player must stay after taking a seat.
 */
public class CallTimeDialog extends StockAlertDialogFragment {

    /**
     * The class-name prefix keeps this key apart from other argument keys in the same Bundle.
     */
    private static final String CALL_TIME_CONFIGURATION = CallTimeDialog.class.getSimpleName() + ".CONFIGURATION";

    public static Bundle makeBundle(CallTimeConfiguration callTimeConfiguration) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(CALL_TIME_CONFIGURATION, callTimeConfiguration);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.call_time_dialog_layout;
    }

    /**
     * The duration is in seconds and is shown as minutes and seconds, e.g. 300 as "05:00".
     */
    @Override
    protected Dialog onDialogViewCreated(@NonNull View contentView, @NonNull AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {
        CallTimeConfiguration configuration = (CallTimeConfiguration) requireArguments().getSerializable(CALL_TIME_CONFIGURATION);
        PokerTextView message = contentView.findViewById(R.id.call_time_message);
        // A missing configuration is treated as a zero duration and shows "00:00" instead of
        // failing.
        long duration = configuration == null ? 0 : configuration.getCallTimeDuration();
        // Durations of an hour or more gain an hour field, so 3725 seconds shows as "1:02:05".
        message.setText(getString(R.string.call_time_dialog_message, DateUtils.formatElapsedTime(duration)));
        contentView.findViewById(R.id.call_time_ok).setOnClickListener(v -> dismiss());
        return builder.create();
    }
}
