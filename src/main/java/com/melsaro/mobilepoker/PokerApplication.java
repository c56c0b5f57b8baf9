/*
 * Starts the app process: it creates the notification controller, turns on Crashlytics collection
 * and initializes logging, then runs the emulator check. The check writes public static flags that
 * other code reads.
 */
package com.melsaro.mobilepoker;

import android.app.Application;
import android.content.pm.PackageManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.notification.NotificationController;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerLog;

public class PokerApplication extends Application {

    public static PokerAppConfiguration pokerAppConfiguration = new FlavorPokerAppConfiguration();

    /**
     * Stays false until onCreate runs the check; it is then true when noBluetoothNFC or isEmulator
     * is set.
     */
    public static boolean isAppRunningOnEmulator = false;
    
    public static boolean isEmulator = false;
    
    public static boolean noBluetoothNFC = false;

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationController.createInstance(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        PokerLog.init(this);

        // Detect if running on emulator.
        isAppRunningOnEmulator = isAppRunningOnEmulator(getPackageManager());
    }

    private boolean isAppRunningOnEmulator(PackageManager packageManager) {
        // A device with neither Bluetooth nor NFC is treated as an emulator.
        boolean hasBluetooth = AndroidUtil.hasBluetooth(packageManager);
        boolean hasNFC = AndroidUtil.hasNFC(packageManager);
        // Both static flags are written here before the combined result is returned, so callers
        // can tell which test caused the emulator verdict.
        noBluetoothNFC = !hasBluetooth && !hasNFC;
        isEmulator = AndroidUtil.isEmulator();
        
        return noBluetoothNFC || isEmulator;
    }
}
