/*
 * Checks whether the device can authenticate the user biometrically, runs one platform
 * BiometricPrompt at a time, and turns its outcome into calls on a PokerBiometricCallback. Callers
 * call init to set the callback, isSupported to decide whether to offer the prompt,
 * showBiometricDialog to open it, and onDestroy when the screen goes away. The current
 * CancellationSignal is the shared state. It is set when a prompt opens and cleared on success, on
 * the negative button, on an error, or by cancel. An error that arrives for a signal that is no
 * longer current is dropped, so a prompt we close ourselves never reaches the callback.
 */
package com.melsaro.mobilepoker.biometric;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.util.PokerLog;

import java.util.concurrent.Executor;

/**
 * Unlocks the saved login with the platform BiometricPrompt (Android 9 and newer). Devices without
 * it, or without an enrolled fingerprint or face, are not supported and keep the password login.
 */
public class PokerBiometricManager {

    private static final String TAG = PokerBiometricManager.class.getSimpleName();

    /**
     * Null until init and again after onDestroy. Every result path checks it, so prompt results
     * that arrive after onDestroy are dropped.
     */
    private PokerBiometricCallback callback;
    /**
     * Signal of the open prompt, or null when none is open. Comparing it with the signal captured
     * in authenticate tells an error from a live prompt apart from one we cancelled.
     */
    private CancellationSignal cancellationSignal;

    /**
     * Must come before showBiometricDialog, which does nothing while the callback is null.
     */
    public void init(Context context, PokerBiometricCallback callback) {
        this.callback = callback;
    }

    /**
     * True when the device can authenticate the user with a biometric right now.
     */
    public boolean isSupported(Context context) {
        // Android 11 and newer ask for weak-class biometrics through the Authenticators API. Any
        // status other than success, such as no hardware or nothing enrolled, gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            BiometricManager biometricManager = context.getSystemService(BiometricManager.class);
            return biometricManager != null
                    && biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS;
        }
        // Android 10 offers only the no-argument canAuthenticate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            BiometricManager biometricManager = context.getSystemService(BiometricManager.class);
            return biometricManager != null && biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
        }
        // Android 9 has no BiometricManager, so support is judged from the fingerprint service:
        // the feature is present, the hardware is detected and at least one fingerprint is
        // enrolled.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                return false;
            }
            FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
            return fingerprintManager != null
                    && fingerprintManager.isHardwareDetected()
                    && fingerprintManager.hasEnrolledFingerprints();
        }
        // Older versions report unsupported, which matches the version guard in
        // showBiometricDialog.
        return false;
    }

    /**
     * Opens the prompt; the result goes to the callback given to init. A prompt already open is
     * closed first.
     */
    public void showBiometricDialog(Activity activity) {
        // Below Android 9 BiometricPrompt does not exist, and without a callback there is nobody
        // to report to, so the call is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || callback == null) {
            return;
        }
        // Cancelling first clears the old signal, so the old prompt's cancel error is dropped
        // instead of being reported as the user cancelling.
        cancel();
        authenticate(activity);
    }

    /**
     * Closes an open prompt without reporting to the callback.
     */
    public void cancel() {
        // The field is cleared before signal.cancel, so the error callback that the cancel
        // triggers finds a different signal and returns silently.
        if (cancellationSignal != null) {
            CancellationSignal signal = cancellationSignal;
            cancellationSignal = null;
            signal.cancel();
        }
    }

    /**
     * Cancels first and then drops the callback, so no result reaches a destroyed screen.
     */
    public void onDestroy() {
        cancel();
        callback = null;
    }

    @RequiresApi(Build.VERSION_CODES.P)
    private void authenticate(Activity activity) {
        // The prompt's callbacks, the negative button included, run on the activity's main thread.
        Executor executor = ContextCompat.getMainExecutor(activity);
        BiometricPrompt prompt = new BiometricPrompt.Builder(activity)
                .setTitle(activity.getString(R.string.biometric_prompt_title))
                .setSubtitle(activity.getString(R.string.biometric_prompt_subtitle))
                .setNegativeButton(activity.getString(R.string.biometric_prompt_use_password), executor, (dialog, which) -> {
                    cancellationSignal = null;
                    if (callback != null) {
                        callback.biometricsCanceledByUser();
                    }
                })
                .build();

        // A new signal for each prompt. The local copy is captured by the callback below for the
        // identity check.
        CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        prompt.authenticate(signal, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                // Clearing the signal marks the prompt as closed, so a later cancel does nothing.
                cancellationSignal = null;
                if (callback != null) {
                    callback.biometricsSuccessful();
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // cancel() already cleared the signal: nothing is reported for our own cancel.
                if (cancellationSignal != signal) {
                    return;
                }
                cancellationSignal = null;
                if (callback == null) {
                    return;
                }
                // User and system cancels are reported as cancelled by the user. Any other code is
                // logged and passed on as an error, with an empty message when the platform gives
                // none.
                if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED
                        || errorCode == BiometricPrompt.BIOMETRIC_ERROR_CANCELED) {
                    callback.biometricsCanceledByUser();
                } else {
                    PokerLog.d(TAG, "Biometric error " + errorCode + ": " + errString);
                    callback.biometricsError(errString == null ? "" : errString.toString());
                }
            }
        });
    }
}
