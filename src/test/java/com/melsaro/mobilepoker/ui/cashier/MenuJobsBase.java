package com.melsaro.mobilepoker.ui.cashier;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.shop.ShopActivity;
import com.melsaro.mobilepoker.ui.views.widget.PokerSpinner;
import com.melsaro.mobilepoker.testing.PokerAppTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the tests of the drawer's screens (cashier, shop, gifts, profile and the rest):
 * open a screen from the lobby drawer, find what the user sees on it, in its dialogs or in a toast.
 */
public abstract class MenuJobsBase extends PokerAppTest {

    /** Logs in, taps the drawer item and starts the screen it opens. */
    protected <A extends Activity> A fromDrawer(String user, int itemId, Class<A> screen) {
        Activity lobby = loginToLobby(user);
        menu(lobby, itemId);
        return next(lobby, screen);
    }

    /** The shop lists its screens once the virtual currency and its packages are in, as after a login. */
    protected ShopActivity openShop(String user) {
        Activity lobby = loginToLobby(user);
        waitFor("the emotiken packages", () -> service().getPokerData().getVirtualCurrency() != null
                && !service().getPokerData().getEmotikenPackagesForCurrency(service().getPokerData().getDefaultCurrency().getId()).isEmpty());
        menu(lobby, R.id.navigation_item_shop);
        return next(lobby, ShopActivity.class);
    }

    /** The view of the first fragment of that type, once it has one. */
    protected static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        return waitFor(type.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return f.getView();
            }
            return null;
        });
    }

    /** The shown view whose text contains the given text, in the activity or one of its dialogs. */
    protected static TextView find(Activity activity, String text) {
        return find(activity, text, false);
    }

    protected static TextView find(Activity activity, String text, boolean exact) {
        List<View> roots = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
            if (d != null && d.isShowing()) roots.add(d.getWindow().getDecorView());
        }
        roots.add(activity.getWindow().getDecorView());
        for (View root : roots) {
            TextView found = find(root, text, exact);
            if (found != null) return found;
        }
        return null;
    }

    private static TextView find(View view, String text, boolean exact) {
        if (!view.isShown()) return null;
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text, exact);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the text is on screen, in a dialog or in a toast. */
    protected static void waitForText(Activity activity, String text) {
        waitFor("\"" + text + "\" shown", () -> find(activity, text) != null || ShadowToast.showedToast(text));
    }

    /** Taps the shown view with just that text. */
    protected static void tap(Activity activity, String text) {
        click(waitFor("\"" + text + "\" to tap", () -> find(activity, text, true)));
        run(100);
    }

    /** Taps the view with that id in the row (or tile) that shows just that text. */
    protected static void tapBeside(Activity activity, String text, int id) {
        click(((View) waitFor("\"" + text + "\"", () -> find(activity, text, true)).getParent()).findViewById(id));
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The page the screen's web view was last told to load. */
    protected static String loadedUrl(Activity activity) {
        return waitFor("page", () -> shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** A picture file, as a gallery hands one back. */
    protected static Uri picture() throws IOException {
        File png = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(png);
    }

    /** Opens the drop-down of the spinner and taps the entry with that text. */
    protected static void pick(PokerSpinner spinner, String value) {
        click(spinner);
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((PokerSpinner.PokerSpinnerItem) list.getAdapter().getItem(i)).getValue(spinner.getContext()).equals(value)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                run(100);
                return;
            }
        }
        throw new AssertionError("no " + value);
    }
}
