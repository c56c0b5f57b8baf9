/*
 * Sends each log call to Logcat and, once init has set the folder path, builds a timestamped line
 * on the caller's thread and queues its append to a per-day file on a single daemon executor. The
 * cleanup that init queues runs on the same executor, so it and all file appends run one at a time
 * in submission order. getLogFiles lists the folder newest first, both for sharing and for that
 * cleanup.
 */
package com.melsaro.mobilepoker.util;

import android.content.Context;
import android.util.Log;

import com.melsaro.mobilepoker.theme.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's log: every line goes to android.util.Log and, once init has run, to a daily file
 * (yyyy-MM-dd.log) in the "Logs" folder of the app's files, which can be shared for support.
 * Files older than MAX_LOG_FILES days are removed. Writing happens on one background thread.
 */
public class PokerLog {

    private static final String LOG_FOLDER = "Logs";
    private static final int MAX_LOG_FILES = 3;

    /**
     * One thread keeps the lines in call order within a file; being a daemon, it does not keep the
     * process alive for queued writes.
     */
    private static final ExecutorService writer = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "PokerLog");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Null until init succeeds, and while null the log methods reach Logcat only. Readers copy it
     * to a local so one value is used throughout a method.
     */
    private static volatile String logFolderPath;

    /**
     * Starts writing log files under the app's files folder and removes the old ones.
     */
    public static void init(Context context) {
        // External app storage can be unavailable and return null, so the internal files folder is
        // the fallback.
        File baseFolder = context.getExternalFilesDir(null);
        if (baseFolder == null) {
            baseFolder = context.getFilesDir();
        }
        File logFolder = new File(baseFolder, LOG_FOLDER);
        // An existing folder skips mkdirs; if creating it fails, the path keeps its old value, so
        // file logging stays off when this was the first init.
        if (!logFolder.isDirectory() && !logFolder.mkdirs()) {
            Log.e(PokerLog.class.getSimpleName(), "Cannot create log folder " + logFolder);
            return;
        }
        logFolderPath = logFolder.getAbsolutePath();
        writer.execute(PokerLog::removeOldFiles);
    }

    /**
     * The log files, newest first; empty before init.
     */
    public static List<File> getLogFiles() {
        List<File> result = new ArrayList<>();
        String folder = logFolderPath;
        if (folder == null) {
            return result;
        }
        File[] files = new File(folder).listFiles((dir, name) -> name.endsWith(FileManager.LOG_EXTENSION));
        if (files != null) {
            // File names are zero-padded year-month-day, so descending text order puts the newest
            // day first.
            Arrays.sort(files, (first, second) -> second.getName().compareTo(first.getName()));
            result.addAll(Arrays.asList(files));
        }
        return result;
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
        write("D", tag, message, null);
    }

    public static void d(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
        write("D", tag, message, throwable);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
        write("I", tag, message, null);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
        write("E", tag, message, null);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
        write("E", tag, message, throwable);
    }

    private static void write(String level, String tag, String message, Throwable throwable) {
        String folder = logFolderPath;
        if (folder == null) {
            return;
        }
        // One timestamp gives both the line's time and the file name, so a line is filed under the
        // day it was logged, not the day the writer thread reaches it.
        Date now = new Date();
        StringBuilder line = new StringBuilder()
                .append(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now))
                .append(' ').append(level)
                .append('/').append(tag)
                .append(": ").append(message)
                .append('\n');
        if (throwable != null) {
            StringWriter stackTrace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(stackTrace));
            line.append(stackTrace);
        }
        String path = folder + File.separator
                + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + FileManager.LOG_EXTENSION;
        // Only the finished string and its path go to the executor, so the file I/O happens off
        // the calling thread.
        writer.execute(() -> appendToFile(line.toString(), path));
    }

    /**
     * Failures go to android.util.Log only, since logging them here would write again.
     */
    private static void appendToFile(String text, String path) {
        // Append mode creates the day's file on its first write and adds to it after that.
        try (FileOutputStream output = new FileOutputStream(path, true)) {
            output.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(PokerLog.class.getSimpleName(), "Cannot write log file " + path, e);
        }
    }

    private static void removeOldFiles() {
        List<File> files = getLogFiles();
        // Keeps the first MAX_LOG_FILES entries of the newest-first list; with five files, indexes
        // 3 and 4 are deleted.
        for (int i = MAX_LOG_FILES; i < files.size(); i++) {
            if (!files.get(i).delete()) {
                Log.w(PokerLog.class.getSimpleName(), "Cannot remove old log " + files.get(i));
            }
        }
    }
}
