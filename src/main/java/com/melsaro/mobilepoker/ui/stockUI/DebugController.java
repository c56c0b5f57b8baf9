package com.melsaro.mobilepoker.ui.stockUI;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.FileManager;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.PokerLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Support tools. The app's log files can be sent through the system share sheet, as plain text so
 * that no file access has to be granted.
 */
public class DebugController {

    /**
     * Intents travel through a binder transaction, so the text is cut to its newest part.
     */
    private static final int MAX_SHARED_CHARS = 200_000;

    private final FileManager fileManager = new FileManager();

    /**
     * Opens the share sheet with the log files, oldest first, or tells the user there is nothing to
     * share.
     */
    public void showShareLogsDialog(Activity activity) {
        String logs = readLogs(PokerLog.getLogFiles());
        if (logs.isEmpty()) {
            PokerToast.showToast(activity, activity.getString(R.string.no_logs_to_share), Toast.LENGTH_SHORT);
            return;
        }

        Intent sendIntent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_logs_subject))
                .putExtra(Intent.EXTRA_TEXT, logs);
        try {
            activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_logs)));
        } catch (ActivityNotFoundException e) {
            PokerLog.e(DebugController.class.getSimpleName(), "Cannot share logs", e);
        }
    }

    /**
     * @param newestFirst the files as PokerLog lists them
     */
    private String readLogs(List<File> newestFirst) {
        StringBuilder logs = new StringBuilder();
        for (int i = newestFirst.size() - 1; i >= 0; i--) {
            ByteArrayOutputStream content = fileManager.readFile(newestFirst.get(i).getAbsolutePath());
            if (content != null) {
                logs.append(new String(content.toByteArray(), StandardCharsets.UTF_8));
            }
        }
        if (logs.length() > MAX_SHARED_CHARS) {
            return logs.substring(logs.length() - MAX_SHARED_CHARS);
        }
        return logs.toString();
    }
}
