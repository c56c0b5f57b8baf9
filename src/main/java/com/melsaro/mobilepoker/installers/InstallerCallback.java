package com.melsaro.mobilepoker.installers;

/**
 * Reports the state of an install. The first argument names what is installed: the theme name for
 * themes, the app version for app updates. Every method does nothing by default, so a listener
 * overrides only what it shows.
 */
public interface InstallerCallback {

    /**
     * An install that was already running is followed again.
     *
     * @param installInBackground true when the running download was started silently.
     */
    default void onInstallResume(String name, boolean installInBackground) {
    }

    /**
     * @param progress percent from 0 to 100 of the given phase.
     */
    default void onInstallProgress(String name, int progress, InstallerPhase installerPhase) {
    }

    default void onInstallCanceled(String name) {
    }

    default void onInstallError(String name, Exception cause) {
    }

    default void onInstallFinished(String name) {
    }
}
