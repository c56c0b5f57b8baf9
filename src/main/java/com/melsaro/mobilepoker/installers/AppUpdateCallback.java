package com.melsaro.mobilepoker.installers;

/**
 * Told when the downloaded app update is ready to install.
 */
public interface AppUpdateCallback {

    /**
     * @param forceInstall true for a mandatory update.
     */
    default void onDownloadComplete(boolean forceInstall) {
    }
}
