package com.melsaro.mobilepoker.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melsaro.mobilepoker.testing.PokerAppTest;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/** Finds what the start and login screens show: alerts by tag, and fields in dialogs. */
public abstract class LoginTestBase extends PokerAppTest {

    /** The tag under which a screen shows the server's errors (ErrorViewController). */
    protected static final String ERROR_TAG = "StockActivity.ErrorTag";

    /** The message of the alert shown under the tag, once it is there. */
    protected static String alert(Activity activity, String tag) {
        return waitFor("alert " + tag, () -> {
            Fragment f = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
            Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
            TextView message = d == null ? null : d.findViewById(android.R.id.message);
            return message == null ? null : message.getText().toString();
        });
    }

    /**
     * The login screen as it is after a session: alice logged in and out again, so the service
     * knows the skin settings.
     */
    protected Activity loginAfterSession() {
        StockActivity lobby = (StockActivity) loginToLobby("alice");
        lobby.onLogout();
        return next(next(lobby, LauncherActivity.class), LoginActivity.class);
    }

    protected static void type(DialogFragment dialog, int id, String text) {
        ((TextView) dialog.getDialog().findViewById(id)).setText(text);
    }

    protected static void press(DialogFragment dialog, int id) {
        click(dialog.getDialog().findViewById(id));
    }
}
