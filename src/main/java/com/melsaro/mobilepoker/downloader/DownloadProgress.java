package com.melsaro.mobilepoker.downloader;

import android.net.Uri;

/**
 * Progress of one download run by PokerDownloadManger. Progress and completion are reported on the
 * main thread or on the thread of the download-complete broadcast.
 */
public interface DownloadProgress {

    /**
     * A download for the same key was already running and is being followed again.
     */
    void downloadAlreadyInProgress(boolean isSilent);

    /**
     * @param progress percent from 0 to 100.
     */
    void onProgressChanged(int progress);

    void onComplete(String filePath, Uri uri);

    void onCancel();
}
