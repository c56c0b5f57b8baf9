package com.melsaro.mobilepoker.ui.stockUI;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.TranslatableData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Base of every dialog a StockActivity shows through showPokerDialog. While started, the dialog
 * is bound to the GameService on its own and registered as a callback, so a dialog that
 * implements a Callback interface receives those calls. onGameServiceConnected runs on each
 * connection, after the dialog's views exist.
 */
public abstract class StockDialogFragment extends AppCompatDialogFragment implements Callback {

    /**
     * The orientation of the hosting screen, set when the dialog is created.
     */
    protected ScreenOrientation screenOrientation;

    private final GameServiceConnection gameServiceConnection = new GameServiceConnection(this);
    private final GameServiceConnection.GameServiceConnectionListener connectionListener =
            new GameServiceConnection.GameServiceConnectionListener() {
                @Override
                public void onGameServiceConnected(PokerData pokerData, PokerConnection pokerConnection) {
                    StockDialogFragment.this.onGameServiceConnected(pokerData);
                }

                @Override
                public void onGameServiceDisconnected() {
                    // The service is rebound when it comes back, and onGameServiceConnected runs
                    // again.
                }
            };

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        screenOrientation = getStockActivity().getScreenOrientation();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        gameServiceConnection.startConnection(requireContext(), connectionListener);
    }

    @Override
    public void onStop() {
        gameServiceConnection.stopConnection(requireContext());
        super.onStop();
    }

    /**
     * Runs on every connection to the service with its current data.
     */
    protected void onGameServiceConnected(PokerData pokerData) {
    }

    public StockActivity getStockActivity() {
        return (StockActivity) getActivity();
    }

    /**
     * Sent at once while connected, otherwise as soon as the dialog connects.
     */
    protected void sendMessage(MessageRequest request) {
        gameServiceConnection.sendTextMessage(request);
    }

    protected void sendLocalMessage(LocalMessageRequest request) {
        gameServiceConnection.sendLocalMessage(request);
    }

    /**
     * The text for the device language, else the first text given; null when there is none.
     */
    protected String getStringTranslation(TranslatableData[] translations) {
        return StockFragment.translate(translations);
    }
}
