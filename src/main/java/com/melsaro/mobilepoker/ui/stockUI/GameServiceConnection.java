package com.melsaro.mobilepoker.ui.stockUI;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.ui.service.GameService;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.util.PokerLog;

import java.util.ArrayList;
import java.util.List;

/**
 * One screen's binding to the GameService. While bound, the screen's callback object is
 * registered with the service, so every service controller whose callback interface it implements
 * reports to it; stopConnection removes it again. Requests sent before the binding completes are
 * kept and sent, in order, once the service is connected.
 */
public class GameServiceConnection implements ServiceConnection {

    private static final String TAG = GameServiceConnection.class.getSimpleName();

    private final Callback callback;
    private final List<Runnable> pendingRequests = new ArrayList<>();

    @Nullable
    private GameService gameService;
    @Nullable
    private GameServiceConnectionListener listener;
    private boolean bound = false;

    /**
     * @param callback the object registered with the service while connected, usually the screen
     *                 itself
     */
    public GameServiceConnection(Callback callback) {
        this.callback = callback;
    }

    /**
     * Binds to the service, creating it if needed. A second call while bound only replaces the
     * listener.
     */
    public void startConnection(Context context, GameServiceConnectionListener listener) {
        this.listener = listener;
        if (!bound) {
            bound = context.bindService(new Intent(context, FlavorGameService.class), this, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Removes the callback from the service and unbinds. Requests still waiting for the
     * connection are dropped.
     */
    public void stopConnection(Context context) {
        if (gameService != null) {
            gameService.removeCallback(callback);
            gameService = null;
        }
        if (bound) {
            bound = false;
            context.unbindService(this);
        }
        listener = null;
        pendingRequests.clear();
    }

    /**
     * The callback is registered before the listener hears of the connection, so replies to
     * requests sent from onGameServiceConnected reach the screen.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (!(binder instanceof GameService.LocalPokerBinder)) {
            PokerLog.e(TAG, "Not the game service's binder: " + binder);
            return;
        }
        gameService = ((GameService.LocalPokerBinder) binder).getService();
        gameService.setCallback(callback);

        if (listener != null) {
            listener.onGameServiceConnected(gameService.getPokerData(), gameService.getPokerConnection());
        }

        // The listener may have stopped the connection.
        if (gameService != null) {
            List<Runnable> requests = new ArrayList<>(pendingRequests);
            pendingRequests.clear();
            for (Runnable request : requests) {
                request.run();
            }
        }
    }

    /**
     * Only called when the service process dies. The binding stays, and the service connects
     * again when it is recreated.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        gameService = null;
        if (listener != null) {
            listener.onGameServiceDisconnected();
        }
    }

    public boolean isGameServiceAlive() {
        return gameService != null;
    }

    public void sendLocalMessage(LocalMessageRequest request) {
        send(() -> gameService.sendLocalMessage(request));
    }

    public void sendTextMessage(MessageRequest request) {
        send(() -> gameService.sendMessage(request));
    }

    public void sendRetrofitMessage(RetrofitMessageRequest<?, ?> request) {
        send(() -> gameService.sendRetrofitMessage(request));
    }

    private void send(Runnable request) {
        if (gameService != null) {
            request.run();
        } else {
            pendingRequests.add(request);
        }
    }

    /**
     * Told when the service connects, with its current data and connection state, and when the
     * service dies.
     */
    public interface GameServiceConnectionListener {

        void onGameServiceConnected(PokerData pokerData, PokerConnection pokerConnection);

        void onGameServiceDisconnected();
    }
}
