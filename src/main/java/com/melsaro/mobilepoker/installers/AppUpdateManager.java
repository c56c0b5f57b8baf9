/*
 * Connects PokerDownloadManger to the app-update flow, downloading into the APP_UPDATE folder
 * under a key equal to this build's app version and turning download callbacks into installer and
 * update callbacks. Each constructor takes one callback type and fills the other with an empty
 * anonymous implementation, so later calls need no null checks. Progress, resume, finish and
 * cancel go to InstallerCallback tagged with the version, and completion also notifies
 * AppUpdateCallback with the force flag.
 */
package com.melsaro.mobilepoker.installers;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.melsaro.mobilepoker.BuildConfig;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.downloader.DownloadProgress;
import com.melsaro.mobilepoker.downloader.PokerDownloadManger;

public class AppUpdateManager implements DownloadProgress {

    /**
     * Used as the storage key for every call, so each build version has its own saved download
     * record.
     */
    private static final String APP_VERSION = BuildConfig.APP_VERSION;

    private final PokerDownloadManger pokerDownloadManger;
    private final InstallerCallback installerCallback;
    private final AppUpdateCallback appUpdateCallback;
    private final boolean isForce;

    public AppUpdateManager(Context context, InstallerCallback installerCallback, boolean isForce) {
        this.pokerDownloadManger = new PokerDownloadManger(context, AppUpdateManager.this);
        this.installerCallback = installerCallback;
        this.appUpdateCallback = new AppUpdateCallback() {/* just block implementation */};
        this.isForce = isForce;
    }

    public AppUpdateManager(FragmentActivity fragmentActivity, AppUpdateCallback appUpdateCallback, boolean isForce) {
        this.pokerDownloadManger = new PokerDownloadManger(fragmentActivity, AppUpdateManager.this);
        this.appUpdateCallback = appUpdateCallback;
        this.installerCallback = new InstallerCallback() {/* just block implementation */};
        this.isForce = isForce;
    }

    public boolean isForce() {
        return isForce;
    }

    public void startInstall(FragmentActivity activity, String downloadUrl, boolean isSilent) {
        pokerDownloadManger.startDownload(downloadUrl, activity, APP_VERSION,
            isSilent, PokerDownloadManger.FolderType.APP_UPDATE, activity.getString(R.string.app_downloading));
    }

    /**
     * Returns true when a download is active or a finished update file is still present. In the
     * active case startInstall takes the resume path of startDownload, which reports
     * onInstallResume with the saved silent flag and restarts progress listening.
     */
    public boolean resumeInstall(FragmentActivity activity, String downloadUrl) {
        if (pokerDownloadManger.isDownloadRunning(activity, APP_VERSION)) {
            // do start because the download is already in progress and it will call callback methods.
            startInstall(activity, downloadUrl, pokerDownloadManger.isDownloadSilent(activity, APP_VERSION));
            return true;

        } else {
            return pokerDownloadManger.isDownloadFinished(activity, APP_VERSION, PokerDownloadManger.FolderType.APP_UPDATE);
        }
    }

    public void cleanUp(FragmentActivity activity) {
        // Not forced, so the download is removed only when the stored build version differs from
        // this one.
        pokerDownloadManger.doCleanUp(activity, APP_VERSION, false);
    }

    public Uri getUriForDownloadedFile(FragmentActivity activity) {
        return pokerDownloadManger.getUriForDownloadedFile(activity, APP_VERSION);
    }

    public String getFilePathForDownloadedFile(FragmentActivity activity) {
        return pokerDownloadManger.getFilePathForDownloadedFile(activity, APP_VERSION);
    }

    public void onStop(Context context) {
        pokerDownloadManger.onStop(context);
    }

    @Override
    public void downloadAlreadyInProgress(boolean isSilent) {
        installerCallback.onInstallResume(APP_VERSION, isSilent);
    }

    @Override
    public void onProgressChanged(int progress) {
        installerCallback.onInstallProgress(APP_VERSION, progress, InstallerPhase.DOWNLOAD);
    }

    @Override
    public void onComplete(String filePath, Uri uri) {
        installerCallback.onInstallFinished(APP_VERSION);
        appUpdateCallback.onDownloadComplete(isForce);
    }

    @Override
    public void onCancel() {
        installerCallback.onInstallCanceled(APP_VERSION);
    }

    public boolean isAppDownloaded(FragmentActivity fragmentActivity) {
        return pokerDownloadManger.isDownloadFinished(fragmentActivity, APP_VERSION, PokerDownloadManger.FolderType.APP_UPDATE);
    }
}
