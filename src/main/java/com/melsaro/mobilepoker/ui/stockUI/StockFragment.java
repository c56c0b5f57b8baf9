package com.melsaro.mobilepoker.ui.stockUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.TranslatableData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.Locale;

/**
 * Base of every fragment of a StockActivity. The view is built in this order: createControllers,
 * inflation of getLayout, createControllersView. While started, the fragment is bound to the
 * GameService on its own and registered as a callback, so a fragment that implements a Callback
 * interface receives those calls; on each connection initControllers runs, then
 * onGameServiceConnected.
 */
public abstract class StockFragment extends Fragment implements StockInterface, Callback {

    /**
     * The orientation of the hosting screen, set before createControllers.
     */
    protected ScreenOrientation screenOrientation;

    private final GameServiceConnection gameServiceConnection = new GameServiceConnection(this);
    private final GameServiceConnection.GameServiceConnectionListener connectionListener =
            new GameServiceConnection.GameServiceConnectionListener() {
                @Override
                public void onGameServiceConnected(PokerData pokerData, PokerConnection pokerConnection) {
                    initControllers(screenOrientation, pokerData);
                    StockFragment.this.onGameServiceConnected(pokerData);
                }

                @Override
                public void onGameServiceDisconnected() {
                    // The service is rebound when it comes back, and the controllers are
                    // initialised again.
                }
            };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        screenOrientation = getStockActivity().getScreenOrientation();
        createControllers(screenOrientation);
        View view = inflater.inflate(getLayout(screenOrientation), container, false);
        createControllersView(view);
        return view;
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

    @LayoutRes
    protected abstract int getLayout(ScreenOrientation orientation);

    @Override
    public void createControllers(ScreenOrientation orientation) {
    }

    /**
     * Gives the controllers the fragment's inflated view.
     */
    protected void createControllersView(View rootView) {
    }

    @Override
    public void initControllers(ScreenOrientation orientation, PokerData pokerData) {
    }

    /**
     * Runs on every connection to the service, after initControllers.
     */
    protected void onGameServiceConnected(PokerData pokerData) {
    }

    public StockActivity getStockActivity() {
        return (StockActivity) getActivity();
    }

    /**
     * Sent at once while connected, otherwise as soon as the fragment connects.
     */
    protected void sendMessage(MessageRequest request) {
        gameServiceConnection.sendTextMessage(request);
    }

    protected void sendLocalMessage(LocalMessageRequest request) {
        gameServiceConnection.sendLocalMessage(request);
    }

    protected String getStringTranslation(TranslatableData[] translations) {
        return translate(translations);
    }

    /**
     * Picks the text for the device language, else the first text given; null when there is
     * none.
     */
    static String translate(TranslatableData[] translations) {
        if (translations == null || translations.length == 0) {
            return null;
        }
        String language = Locale.getDefault().getLanguage();
        for (TranslatableData translation : translations) {
            if (translation.getLanguage() != null && translation.getLanguage().equalsIgnoreCase(language)) {
                return translation.getText();
            }
        }
        return translations[0].getText();
    }
}
