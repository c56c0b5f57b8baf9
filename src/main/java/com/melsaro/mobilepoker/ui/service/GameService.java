/*
 * Runs as a foreground service that owns the poker session. onCreate builds the socket controller
 * first, then the data controller and the controllers manager that depend on it. It then hands the
 * manager's action controllers back to the socket and listens for network changes. Bound clients
 * reach the same instance through LocalPokerBinder, then call the send methods and register
 * callbacks. These calls need onCreate to have finished without a pending kill, because otherwise
 * the controllers are still null. stop() may run before onCreate; the shouldKill flag defers the
 * stop until the service has started.
 */
package com.melsaro.mobilepoker.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalKillAppRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.notification.NotificationController;
import com.melsaro.mobilepoker.reconnect.NetworkChangeReceiver;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.service.maincontrolers.KillServiceController;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerLog;

public abstract class GameService extends Service implements NetworkChangeReceiver.ConnectionChanged
{
    private static final String TAG = GameService.class.getSimpleName();
    /**
     * Intent action that makes onStartCommand send a local kill-app request through the socket
     * controller.
     */
    public static final String LOCAL_KILL_APP_NOTIFICATION = TAG + ".LOCAL_KILL_APP_NOTIFICATION";

    private final IBinder binder = new LocalPokerBinder();
    private final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver(this);
    private ServiceControllersManager serviceControllersManager;
    private ServiceDataController serviceDataController;
    /**
     * Set by stop() when it is called before onCreate, and checked by onCreate to stop at once
     * instead of building controllers.
     */
    private boolean shouldKill = false;
    private boolean serviceWasStarted = false;

    private ServiceSocketController serviceSocketController;

    @Override
    public void onCreate()
    {
        super.onCreate();
        PokerLog.i(TAG, "onCreate: Started service");
        // A service launched through startForegroundService must call startForeground soon after
        // it starts. It is called here before the kill check so that even a service that stops at
        // once meets that rule.
        startForeground(9002, NotificationController.getInstance().getForegroundNotification());
        serviceWasStarted = true;
        if (shouldKill){
            PokerLog.i(TAG, "onCreate: Stop service was called, killing service.");
            stop();
        }else{
            serviceSocketController = new ServiceSocketController(AndroidUtil.getAndroidDeviceId(this));
            serviceDataController = new ServiceDataController(getApplicationContext(), serviceSocketController);
            serviceControllersManager =
                new ServiceControllersManager(serviceDataController.getPokerData(),
                                              serviceDataController.getPokerConnection(),
                                              serviceDataController.getPokerDataController(),
                                              new KillServiceController(this),
                                              serviceSocketController);

            // Runs only after the manager exists, because the socket needs the manager's action
            // controllers to dispatch what it receives.
            serviceSocketController.init(serviceControllersManager.getActionControllers());

            // Registered only on this branch, which is why onDestroy unregisters it only when the
            // controllers exist.
            NetworkChangeReceiver.registerReceiver(this, networkChangeReceiver);
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        PokerLog.i(TAG, "onBind: Bound to service");
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Any other action, or none, does nothing here.
        if (LOCAL_KILL_APP_NOTIFICATION.equals(intent.getAction()))
        {
            serviceSocketController.sendRequest(LocalKillAppRequest.create());
        }
        // After the process is killed, the system does not recreate the service on its own; it is
        // restarted only through start().
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy()
    {
        PokerLog.i(TAG, "onDestroy: Stopped service");
        // serviceSocketController stays null when onCreate took the kill branch. The guard skips
        // closing controllers and unregistering a receiver that was never registered.
        if (serviceSocketController != null)
        {
            serviceSocketController.close();
            serviceControllersManager.close();
            serviceDataController.close();
            unregisterReceiver(networkChangeReceiver);
        }

        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public void onConnectionAvailable()
    {
        serviceSocketController.onConnectionAlive();
    }

    public void setCallback(Callback callback)
    {
        serviceControllersManager.setCallback(callback);
    }

    public void removeCallback(Callback callback)
    {
        serviceControllersManager.removeCallback(callback);
    }

    public PokerData getPokerData()
    {
        return serviceDataController.getPokerData();
    }

    public PokerConnection getPokerConnection()
    {
        return serviceDataController.getPokerConnection();
    }

    public void sendRetrofitMessage(RetrofitMessageRequest<?, ?> request)
    {
        // HTTP requests go to the server address stored in the current PokerData config, read on
        // every call.
        String serverHttp = serviceDataController.getPokerData().getServerConfigData().getServerHttp();
        serviceSocketController.sendRequest(serverHttp, request);
    }

    public void sendMessage(MessageRequest request)
    {
        serviceSocketController.sendMessage(request);
    }

    public void sendLocalMessage(LocalMessageRequest request)
    {
        serviceSocketController.sendRequest(request);
    }

    public void stop()
    {
        // serviceWasStarted is set at the top of onCreate, so after that the service stops itself
        // directly.
        if(serviceWasStarted) {
            PokerLog.i(TAG, "stop: Stopping started service");
            stopForeground(true);
            stopSelf();
        }else{
            shouldKill = true;
            PokerLog.i(TAG, "stop: Trying to stop service which was not started. Scheduling for kill.");
        }
    }


    public static void start(Context context)
    {
        // Both static helpers target FlavorGameService, the concrete subclass, which is what makes
        // the cast in LocalPokerBinder hold.
        ContextCompat.startForegroundService(context, new Intent(context, FlavorGameService.class));
    }

    public static void stop(Context context)
    {
        context.stopService(new Intent(context, FlavorGameService.class));
    }

    public class LocalPokerBinder extends Binder
    {
        public FlavorGameService getService()
        {
            // Returns the running service instance itself, so bound clients share its data and
            // controllers.
            return (FlavorGameService) GameService.this;
        }
    }
}
