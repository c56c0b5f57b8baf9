package com.melsaro.mobilepoker.installers;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.downloader.DownloadProgress;
import com.melsaro.mobilepoker.downloader.PokerDownloadManger;
import com.melsaro.mobilepoker.theme.FileManager;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.util.PokerLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Installs one server theme: its zip archive is downloaded through the system DownloadManager into
 * the themes folder (phase DOWNLOAD), then unpacked into the theme's folder (phase INSTALL) and its
 * version recorded in ThemeManager. Progress goes to the InstallerCallback, on the main thread,
 * under the theme's name.
 */
public class ThemeInstaller implements DownloadProgress {

    private static final String TAG = ThemeInstaller.class.getSimpleName();

    private final ThemeManager themeManager;
    private final InstallerCallback callback;
    private final PokerDownloadManger pokerDownloadManger;
    private final FileManager fileManager = new FileManager();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private PokerTheme pokerTheme;
    private volatile boolean installCanceled;

    public ThemeInstaller(Context context, ThemeManager themeManager, InstallerCallback callback) {
        this.themeManager = themeManager;
        this.callback = callback;
        this.pokerDownloadManger = new PokerDownloadManger(context, this);
    }

    /**
     * Installs a downloaded archive right away; otherwise downloads it first, or follows the
     * download already running for this theme.
     *
     * @param isSilent the download runs in the background, without a progress dialog.
     */
    public void startInstall(Context context, PokerTheme pokerTheme, boolean isSilent) {
        this.pokerTheme = pokerTheme;
        installCanceled = false;
        if (themeManager.isThemeDownloaded(pokerTheme.getArchiveUrl())
                && !pokerDownloadManger.isDownloadRunning(context, pokerTheme.getName())) {
            install(themeManager.getThemeArchivePath(pokerTheme.getArchiveUrl()));
            return;
        }
        pokerDownloadManger.startDownload(getDownloadUrl(pokerTheme), context, pokerTheme.getName(), isSilent,
                PokerDownloadManger.FolderType.THEMES, context.getString(R.string.theme, pokerTheme.getDisplayName()));
    }

    /**
     * Follows a download of this theme left running earlier, for example by a closed screen.
     *
     * @return true when such a download was found.
     */
    public boolean resumeInstall(Context context, PokerTheme pokerTheme, boolean isSilent) {
        this.pokerTheme = pokerTheme;
        if (pokerDownloadManger.isDownloadRunning(context, pokerTheme.getName())) {
            startInstall(context, pokerTheme, isSilent);
            return true;
        }
        return false;
    }

    /**
     * Download progress in percent, or -1 when no download of the theme is running.
     */
    public int getProgress(Context context, String themeName) {
        return pokerDownloadManger.getDownloadProgress(context, themeName);
    }

    public void cancelInstall(Context context, String themeName) {
        installCanceled = true;
        pokerDownloadManger.cancelDownload(context, themeName);
        callback.onInstallCanceled(themeName);
    }

    /**
     * Removes what a finished, canceled or failed install left behind: the download entry and the
     * archive. Nothing is removed while the theme is still downloading.
     */
    public void cleanUp(Context context) {
        if (pokerTheme == null || TextUtils.isEmpty(pokerTheme.getName())
                || pokerDownloadManger.isDownloadRunning(context, pokerTheme.getName())) {
            return;
        }
        pokerDownloadManger.doCleanUp(context, pokerTheme.getName(), true);
        if (!TextUtils.isEmpty(pokerTheme.getArchiveUrl())) {
            fileManager.removeFile(themeManager.getThemeArchivePath(pokerTheme.getArchiveUrl()));
        }
    }

    /**
     * Stops listening; a running download goes on and can be resumed.
     */
    public void onStop(Context context) {
        pokerDownloadManger.onStop(context);
    }

    @Override
    public void downloadAlreadyInProgress(boolean isSilent) {
        callback.onInstallResume(pokerTheme.getName(), isSilent);
    }

    @Override
    public void onProgressChanged(int progress) {
        callback.onInstallProgress(pokerTheme.getName(), progress, InstallerPhase.DOWNLOAD);
    }

    @Override
    public void onComplete(String filePath, Uri uri) {
        String archivePath = !TextUtils.isEmpty(filePath) ? filePath
                : themeManager.getThemeArchivePath(pokerTheme.getArchiveUrl());
        install(archivePath);
    }

    @Override
    public void onCancel() {
        callback.onInstallCanceled(pokerTheme.getName());
    }

    /**
     * An archive URL without a scheme is relative to the theme's base URL, like its image.
     */
    private static String getDownloadUrl(PokerTheme pokerTheme) {
        String archiveUrl = pokerTheme.getArchiveUrl();
        if (TextUtils.isEmpty(archiveUrl) || archiveUrl.contains("://") || TextUtils.isEmpty(pokerTheme.getBaseUrl())) {
            return archiveUrl;
        }
        return pokerTheme.getBaseUrl() + archiveUrl;
    }

    private void install(String archivePath) {
        final PokerTheme theme = pokerTheme;
        final String themeName = theme.getName();
        new Thread(() -> {
            try {
                unpack(archivePath, themeManager.getThemeFolderPath(themeName), themeName);
                if (installCanceled) {
                    fileManager.deleteFolder(themeManager.getThemeFolderPath(themeName));
                    return;
                }
                themeManager.saveInstalledThemeVersion(themeName, theme.getVersion());
                uiHandler.post(() -> callback.onInstallFinished(themeName));
            } catch (IOException e) {
                PokerLog.e(TAG, "Cannot install theme " + themeName, e);
                fileManager.deleteFolder(themeManager.getThemeFolderPath(themeName));
                uiHandler.post(() -> callback.onInstallError(themeName, e));
            }
        }, TAG).start();
    }

    /**
     * Replaces the theme folder with the archive's content. Entries that would land outside the
     * folder are refused.
     */
    private void unpack(String archivePath, String themeFolderPath, String themeName) throws IOException {
        fileManager.deleteFolder(themeFolderPath);
        File themeFolder = new File(themeFolderPath);
        if (!themeFolder.mkdirs() && !themeFolder.isDirectory()) {
            throw new IOException("Cannot create " + themeFolderPath);
        }
        String canonicalFolder = themeFolder.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];

        try (ZipFile zipFile = new ZipFile(archivePath)) {
            int total = Math.max(1, zipFile.size());
            int done = 0;
            int reported = -1;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements() && !installCanceled) {
                ZipEntry entry = entries.nextElement();
                File target = new File(themeFolder, entry.getName());
                if (!target.getCanonicalPath().startsWith(canonicalFolder)) {
                    throw new IOException("Archive entry outside the theme folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!target.isDirectory() && !target.mkdirs()) {
                        throw new IOException("Cannot create " + target);
                    }
                } else {
                    File parent = target.getParentFile();
                    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                        throw new IOException("Cannot create " + parent);
                    }
                    try (InputStream input = zipFile.getInputStream(entry);
                         OutputStream output = new FileOutputStream(target)) {
                        int read;
                        while ((read = input.read(buffer)) != -1) {
                            output.write(buffer, 0, read);
                        }
                    }
                }
                done++;
                int progress = done * 100 / total;
                if (progress != reported) {
                    reported = progress;
                    uiHandler.post(() -> callback.onInstallProgress(themeName, progress, InstallerPhase.INSTALL));
                }
            }
        }
    }
}
