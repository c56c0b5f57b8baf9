package com.melsaro.mobilepoker.ui.stockUI;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.util.PokerLog;

import java.io.File;

/**
 * Offers to install a downloaded app update. On screens before login the offer is made
 * whenever the screen connects to the service (see enableDialog); once the user postpones an
 * optional update, the screen does not offer it again. A mandatory update cannot be postponed.
 */
public class InstallNewAppUIController {

    private static final String TAG = InstallNewAppUIController.class.getSimpleName();
    private static final String KEY_POSTPONED = TAG + ".POSTPONED";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private boolean dialogEnabled = false;
    private boolean postponed = false;
    @Nullable
    private AlertDialog dialog;

    public void enableDialog() {
        dialogEnabled = true;
    }

    public void initViews(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            postponed = savedInstanceState.getBoolean(KEY_POSTPONED, false);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_POSTPONED, postponed);
    }

    /**
     * Whether a connecting screen should offer an already downloaded update.
     */
    public boolean shouldShowDialog() {
        return dialogEnabled && !postponed;
    }

    /**
     * @param fileLocation the downloaded file, used when the download has no content uri
     */
    public void showInstallFinishedDialog(StockActivity stockActivity, String fileLocation, @Nullable Uri fileUri,
                                          boolean forceInstall) {
        dismissDialog();

        Uri apkUri = fileUri != null ? fileUri
                : FileProvider.getUriForFile(stockActivity, stockActivity.getPackageName() + ".files", new File(fileLocation));
        AlertDialog.Builder builder = new AlertDialog.Builder(stockActivity)
                .setTitle(R.string.install_update_title)
                .setMessage(forceInstall ? R.string.version_dialog_message : R.string.version_dialog_message_optional)
                .setCancelable(!forceInstall)
                .setPositiveButton(R.string.install, (d, which) -> install(stockActivity, apkUri));
        if (!forceInstall) {
            builder.setNegativeButton(R.string.later, (d, which) -> postponed = true);
        }
        dialog = builder.show();
    }

    /**
     * The dialog belongs to the started screen; the offer is made again on the next connection.
     */
    public void onStop(StockActivity stockActivity) {
        dismissDialog();
    }

    private void install(StockActivity stockActivity, Uri apkUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(apkUri, APK_MIME_TYPE)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            stockActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            PokerLog.e(TAG, "No installer for " + apkUri, e);
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
