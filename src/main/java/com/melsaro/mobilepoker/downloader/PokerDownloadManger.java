/*
 * Wraps the system DownloadManager so that one download per caller-supplied key can be started,
 * resumed, checked and cleaned up across restarts. The nested storage class saves the download id,
 * silent flag and current build version per key in the default SharedPreferences, and the
 * destination path per download id. startDownload reads the saved id, asks DownloadManager for its
 * status and then resumes listening, reports completion or enqueues a new request. Listening runs
 * on a worker thread that polls progress and posts it to the main looper, while a registered
 * broadcast receiver reports success or failure; both of those outcomes unregister it through
 * resetState.
 */
package com.melsaro.mobilepoker.downloader;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.melsaro.mobilepoker.BuildConfig;
import com.melsaro.mobilepoker.theme.FileManager;

import java.io.File;

public class PokerDownloadManger {
    private static final String TAG = PokerDownloadManger.class.getSimpleName();

    private final DownloadManager downloadManager;
    private final FileManager fileManager;
    /**
     * One receiver instance is shared by all downloads of this manager; registerReceiver
     * overwrites its id, so it tracks only the most recently listened download.
     */
    private final DownloadBroadcastReceiver downloadCompleteReceiver;
    private final DownloadProgress callback;

    /**
     * Callbacks are posted through this handler so they run on the main thread even though polling
     * runs on a background thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public PokerDownloadManger(Context context, DownloadProgress callback) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        fileManager = new FileManager();

        this.callback = callback;
        this.downloadCompleteReceiver = new DownloadBroadcastReceiver(this);
    }

    /**
     * Only a failed status starts a new request. getDownloadStatus also returns failed when no id
     * is saved for the key, when DownloadManager no longer lists the id, or when the query throws.
     * An empty URL returns without any callback, even if a download is running.
     */
    public void startDownload(String downloadUrl, Context context, String key, boolean isSilent, FolderType managerType, String title) {
        if (!TextUtils.isEmpty(downloadUrl)) {
            long savedDownloadId = DownloadManagerStorage.getSavedDownloadId(context, key);

            int resultStatus = getDownloadStatus(savedDownloadId);

            if (resultStatus == DownloadManager.STATUS_RUNNING
                || resultStatus == DownloadManager.STATUS_PAUSED
                || resultStatus == DownloadManager.STATUS_PENDING) {
                // An existing download is not enqueued again; the caller is told, and progress
                // listening restarts for the saved id.
                resumeDownload(context, savedDownloadId, isSilent);
            } else if (resultStatus == DownloadManager.STATUS_SUCCESSFUL) {
                // A finished download is reported at once, without listening, using the stored
                // path and DownloadManager's URI.
                onComplete(context, savedDownloadId);
            } else if (resultStatus == DownloadManager.STATUS_FAILED) {
                doDownload(downloadUrl, context, key, isSilent, managerType, title);
            }
        }
    }

    /**
     * Running means pending, paused or active; a key with no saved id reads as failed, so the
     * result is false.
     */
    public boolean isDownloadRunning(Context context, String key) {
        long savedDownloadId = DownloadManagerStorage.getSavedDownloadId(context, key);
        int downloadStatus = getDownloadStatus(savedDownloadId);

        return downloadStatus == DownloadManager.STATUS_RUNNING
            || downloadStatus == DownloadManager.STATUS_PAUSED
            || downloadStatus == DownloadManager.STATUS_PENDING;
    }

    /**
     * For APP_UPDATE a successful status alone is not enough: the stored path must be non-empty
     * and DownloadManager must still return a URI, and any exception from that lookup counts as no
     * URI. Other types rely on the status only.
     */
    public boolean isDownloadFinished(Context context, String key, FolderType type) {
        long savedDownloadId = DownloadManagerStorage.getSavedDownloadId(context, key);
        int downloadStatus = getDownloadStatus(savedDownloadId);

        boolean isFileAvailable = true;

        if (type == FolderType.APP_UPDATE) { // just check file for APP_UPDATE
            String filePath = DownloadManagerStorage.getFilePath(context, savedDownloadId);
            Uri uri = null;
            try {
                uri = downloadManager.getUriForDownloadedFile(savedDownloadId);
            } catch (Exception ignored) {
            }
            isFileAvailable = !TextUtils.isEmpty(filePath) && uri != null;
        }

        // try to check if download manger have file, if not we must reset
        if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL && !isFileAvailable) {
            // Once the stale entry is removed, the saved id is no longer listed, so its status
            // reads as failed and the next startDownload enqueues a fresh download.
            doCleanUp(context, key, true);
        }

        return downloadStatus == DownloadManager.STATUS_SUCCESSFUL && isFileAvailable;
    }

    public boolean isDownloadSilent(Context context, String key) {
        return DownloadManagerStorage.isDownloadSilent(context, key);
    }

    /**
     * Only a pending, paused or running download is removed; a finished one stays in
     * DownloadManager.
     */
    public void cancelDownload(Context context, String key) {
        if (isDownloadRunning(context, key)) {
            long savedDownloadId = DownloadManagerStorage.getSavedDownloadId(context, key);
            downloadManager.remove(savedDownloadId);
        }
    }

    public Uri getUriForDownloadedFile(Context context, String key) {
        long savedDownloadId = DownloadManagerStorage.getSavedDownloadId(context, key);
        return downloadManager.getUriForDownloadedFile(savedDownloadId);
    }

    public String getFilePathForDownloadedFile(Context context, String key) {
        long savedDownloadId = DownloadManagerStorage.getSavedDownloadId(context, key);
        return DownloadManagerStorage.getFilePath(context, savedDownloadId);
    }

    public int getDownloadProgress(Context context, String key) {
        long savedDownloadId = DownloadManagerStorage.getSavedDownloadId(context, key);
        return getDownloadProgress(savedDownloadId);
    }

    /**
     * Only the receiver is unregistered; a polling thread keeps running until its progress query
     * returns -1.
     */
    public void onStop(Context context) {
        resetState(context);
    }

    private void registerReceiver(Context context, long downloadId) {
        downloadCompleteReceiver.setDownloadId(downloadId);
        // Registered on the application context so it outlives the calling component until
        // resetState unregisters it; with no handler argument, onReceive runs on the main thread.
        context.getApplicationContext().registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Reached from startDownload for an already finished download and from the receiver; the path
     * is read from preferences under the download id, as saved in doDownload.
     */
    private void onComplete(Context context, long downloadId) {
        String filePath = DownloadManagerStorage.getFilePath(context, downloadId);
        Uri uriForDownload = downloadManager.getUriForDownloadedFile(downloadId);

        callback.onComplete(filePath, uriForDownload);
        resetState(context);
    }

    private void onCancel(Context context) {
        callback.onCancel();
        resetState(context);
    }

    private void resetState(Context context) {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for example on onStop before any listening or after completion already unregistered it,
        // so that case is swallowed.
        try {
            context.getApplicationContext().unregisterReceiver(downloadCompleteReceiver);
        } catch (IllegalArgumentException e) {
            /*ignore*/
        }
    }

    /**
     * Runs an unfiltered query and scans every row for a matching COLUMN_ID. No saved id, an id
     * not listed or any exception all yield STATUS_FAILED, which startDownload treats as a reason
     * to start over.
     */
    private int getDownloadStatus(long downloadId) {
        if (downloadId == DownloadManagerStorage.NO_DOWNLOAD_ID) {
            return DownloadManager.STATUS_FAILED;
        }

        DownloadManager.Query query = new DownloadManager.Query();

        try (Cursor cursor = downloadManager.query(query)) {

            while (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                long savedDownloadId = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                if (savedDownloadId == downloadId) {
                    return cursor.getInt(columnIndex);
                }
            }
        } catch (Exception e) {
            return DownloadManager.STATUS_FAILED;
        }

        return DownloadManager.STATUS_FAILED;
    }

    /**
     * Returns a percentage while the download is pending, paused or running, and -1 once it
     * succeeded, failed or has no row; -1 ends the polling loop. For example 512 of 2048 bytes
     * gives 512 * 100 / 2048 = 25, with the multiplication done in long.
     */
    private int getDownloadProgress(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);

        try (Cursor cursor = downloadManager.query(query)) {
            if (cursor.moveToFirst()) {

                long downloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                // a finished or failed download ends the progress; with no sizes reported it is still at 0
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    return -1;
                }

                if (downloaded == 0 || total == 0) {
                    return 0;
                }

                return (int) ((downloaded * 100) / total);
            }
        }

        return -1;
    }

    /**
     * The caller is told synchronously on the calling thread; later progress arrives through
     * uiHandler.
     */
    private void resumeDownload(Context context, long savedDownloadId, boolean isSilent) {
        callback.downloadAlreadyInProgress(isSilent);

        Thread listenForDownloadThread = new Thread(() -> listenForDownloadProgress(context, savedDownloadId));
        listenForDownloadThread.start();
    }

    private void doDownload(String downloadUrl, Context context, String key, boolean isSilent, FolderType managerType, String downloadTitle) {

        // Takes the text after the last separator as the file name, so a URL ending in
        // /files/app.apk is saved as app.apk.
        final String fileName = downloadUrl.substring(downloadUrl.lastIndexOf(File.separator) + 1);
        // The FolderType folder name is appended to FileManager's base path and closed with a
        // separator, giving a destination like base + Updates/app.apk for APP_UPDATE.
        final String fullBasePath = fileManager.getBasePath(context) + managerType.getFolderName() + File.separator;
        final String fileDestination = fullBasePath + fileName;

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setTitle(downloadTitle);

        // Show the download notification and save the file into the folder of the given type
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setDestinationUri(Uri.fromFile(new File(fileDestination)));

        long downloadId = downloadManager.enqueue(request);

        // The id is saved under the key so later calls with the same key find this download, and
        // the path is saved under the id so onComplete can report it. The first two writes also
        // record the current build version, which doCleanUp compares against.
        DownloadManagerStorage.saveDownloadId(context, key, downloadId);
        DownloadManagerStorage.downloadIsSilent(context, key, isSilent);
        DownloadManagerStorage.saveFilePath(context, downloadId, fileDestination);

        Thread listenForDownloadThread = new Thread(() -> listenForDownloadProgress(context, downloadId));
        listenForDownloadThread.start();
    }

    /**
     * Polls DownloadManager in a loop until getDownloadProgress returns -1. It always posts 0
     * first, then only values that differ from the last one posted. Completion itself is reported
     * by the receiver registered here, not by this loop.
     */
    private void listenForDownloadProgress(Context context, long downloadId) {
        registerReceiver(context, downloadId);

        uiHandler.post(() -> callback.onProgressChanged(0));

        int currentProgress = 0;

        // download progress doesn't come from status broadcast, must query download manager for progress
        int downloadProgress;
        while ((downloadProgress = getDownloadProgress(downloadId)) != -1) {
            if (currentProgress != downloadProgress) {
                // Copied into a final local because the lambda cannot capture the reassigned loop
                // variable.
                int newProgress = downloadProgress;
                uiHandler.post(() -> callback.onProgressChanged(newProgress));
                currentProgress = newProgress;
            }
        }
    }

    /**
     * Removes the download saved for the key when forced, or when a build version is stored and
     * differs from this build's version. With no stored version nothing is removed unless forced.
     * The saved id stays in preferences, and since DownloadManager no longer lists it, its status
     * then reads as failed.
     */
    public void doCleanUp(Context context, String key, boolean forceRemove) {
        String installedVersion = DownloadManagerStorage.getSavedAppVersion(context);

        // && binds tighter than ||, so this reads as (version stored and different) or
        // forceRemove.
        if (!TextUtils.isEmpty(installedVersion) && !installedVersion.equals(DownloadManagerStorage.APP_VERSION) || forceRemove) {
            long savedDownloadId = DownloadManagerStorage.getSavedDownloadId(context, key);
            if (savedDownloadId != DownloadManagerStorage.NO_DOWNLOAD_ID) {
                downloadManager.remove(savedDownloadId);
            }
        }
    }

    /**
     * Chooses the subfolder under FileManager's base path where doDownload saves the file.
     */
    public enum FolderType {
        APP_UPDATE("Updates"), THEMES("Themes");

        private final String folderName;

        FolderType(String folderName) {
            this.folderName = folderName;
        }

        public String getFolderName() {
            return folderName;
        }
    }

    /**
     * Per-key values use keys built as key + TAG + suffix, and the file path uses downloadId + TAG
     * + suffix, so data for different keys and downloads does not collide.
     */
    private static class DownloadManagerStorage {

        private static final String APP_VERSION_KEY = "BuildConfig.APP_VERSION_KEY";
        private static final String APP_VERSION = BuildConfig.APP_VERSION;
        /**
         * Default returned when no id is saved for a key; getDownloadStatus maps it to
         * STATUS_FAILED without querying.
         */
        private static final int NO_DOWNLOAD_ID = -1;

        private static void saveFilePath(Context context, long downloadId, String filePath) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(downloadId + TAG + "_filePath", filePath).apply();
        }

        private static String getFilePath(Context context, long downloadId) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(downloadId + TAG + "_filePath", null);
        }

        private static void saveDownloadId(Context context, String key, long downloadId) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key + TAG + "_downloadId", downloadId).apply();
            saveAppVersion(context);
        }

        private static void downloadIsSilent(Context context, String key, boolean isSilent) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key + TAG + "_isSilent", isSilent).apply();
            saveAppVersion(context);
        }

        private static boolean isDownloadSilent(Context context, String key) {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key + TAG + "_isSilent", false);
        }

        private static long getSavedDownloadId(Context context, String key) {
            return PreferenceManager.getDefaultSharedPreferences(context).getLong(key + TAG + "_downloadId", NO_DOWNLOAD_ID);
        }

        private static void saveAppVersion(Context context) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(APP_VERSION_KEY, APP_VERSION).apply();
        }

        private static String getSavedAppVersion(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(APP_VERSION_KEY, null);
        }
    }

    /**
     * Reacts to every ACTION_DOWNLOAD_COMPLETE broadcast but looks up the status of its own stored
     * id, so a broadcast for another download produces no callback while that id is still running.
     */
    public static class DownloadBroadcastReceiver extends BroadcastReceiver {

        private final PokerDownloadManger pokerDownloadManager;

        private long downloadId;

        public DownloadBroadcastReceiver(PokerDownloadManger pokerDownloadManager) {
            this.pokerDownloadManager = pokerDownloadManager;
        }


        private void setDownloadId(long downloadId) {
            this.downloadId = downloadId;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Statuses other than successful and failed are ignored, and the receiver stays
            // registered.
            int downloadStatus = pokerDownloadManager.getDownloadStatus(downloadId);

            if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                pokerDownloadManager.onComplete(context, downloadId);
            } else if (downloadStatus == DownloadManager.STATUS_FAILED) {
                pokerDownloadManager.onCancel(context);
            }
        }
    }
}
