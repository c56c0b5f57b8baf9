package com.melsaro.mobilepoker.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.service.GameService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.function.Supplier;

import stubserver.StubPokerServer;

/**
 * Base of the tests that run the app as a whole: the stand-in server on the ports that
 * res/xml/local_config.xml names, the game service that every screen binds to, and helpers that
 * drive screens the way a user does and follow the screens the app starts.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class PokerAppTest {

    /** The ports that res/xml/local_config.xml points the app at. */
    protected static final int HTTP_PORT = Integer.getInteger("stub.httpPort", 18080);
    protected static final int WS_PORT = HTTP_PORT + 1;

    protected StubPokerServer server;
    protected Application app;
    protected ServiceController<FlavorGameService> serviceController;

    @Before
    public void startServerAndService() throws Exception {
        System.setProperty("stubserver.botDelayMs", "50");
        System.setProperty("stubserver.handPauseMs", "200");
        server = new StubPokerServer(HTTP_PORT, WS_PORT);
        server.start();
        app = RuntimeEnvironment.getApplication();
        serviceController = Robolectric.buildService(FlavorGameService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FlavorGameService.class),
                serviceController.get().onBind(new Intent(app, FlavorGameService.class)));
    }

    @After
    public void stopServiceAndServer() {
        serviceController.destroy();
        server.stop();
        // Glide is one per process; each test has a new application, so it starts anew too.
        Glide.tearDown();
    }

    protected GameService service() {
        return serviceController.get();
    }

    /** Runs the main looper for the given time while the network threads work. */
    protected static void run(long millis) {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(20);
        }
    }

    /** Runs the main looper until the supplier gives a non-null, non-false value, at most 15 s. */
    protected static <T> T waitFor(String what, Supplier<T> until) {
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T value = until.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            sleep(20);
        }
        throw new AssertionError("Timed out waiting for " + what);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the activity that the intent names, through its whole start-up. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A open(Intent intent) {
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <A extends Activity> A open(Class<A> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Waits for the activity to start another screen, and starts it. */
    protected static <A extends Activity> A next(Activity from, Class<A> expected) {
        Intent intent = waitFor(expected.getSimpleName() + " to start", () -> {
            Intent started = shadowOf(from).getNextStartedActivity();
            return started == null ? null : started;
        });
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("Expected " + expected.getSimpleName() + " but " + intent.getComponent().getClassName() + " started");
        }
        return open(intent);
    }

    /** The app's own start: launcher, then login. */
    protected Activity launch() {
        LauncherActivity launcher = open(LauncherActivity.class);
        return next(launcher, com.melsaro.mobilepoker.ui.login.LoginActivity.class);
    }

    /** Types the credentials on the login screen and presses Login. */
    protected static void typeLogin(Activity login, String user, String password) {
        run(200);
        ((TextView) login.findViewById(R.id.input_user_name)).setText(user);
        ((TextView) login.findViewById(R.id.input_password)).setText(password);
        click(login, R.id.btn_login);
    }

    /** From a cold start to the lobby, logged in as the given user. */
    protected Activity loginToLobby(String user) {
        Activity login = launch();
        typeLogin(login, user, "secret");
        return next(login, com.melsaro.mobilepoker.ui.lobby.LobbyActivity.class);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        click(view);
    }

    /** Taps the view, which the user must see. */
    protected static void click(View view) {
        assertTrue("tapped a view not shown: " + view, view.isShown());
        view.performClick();
        run(100);
    }

    /** Opens the lobby's menu drawer with its button and taps the item in it; the drawer slides shut. */
    protected static void menu(Activity lobby, int itemId) {
        click(shownInDrawer(lobby, R.id.lobby_menu_button, lobby.findViewById(itemId)));
        settleDrawers(lobby);
    }

    /**
     * The view, once the drawer that the button opens shows it; the drawer is opened again if
     * something (a dialog after the login, a hand) has shut it.
     */
    protected static View shownInDrawer(Activity activity, int buttonId, View view) {
        return waitFor("the drawer open", () -> {
            if (!view.isShown()) {
                click(activity, buttonId);
                settleDrawers(activity);
            }
            return view.isShown() ? view : null;
        });
    }

    /** Runs the drawers' slide to its end, as frames drawn on a device do. */
    protected static void settleDrawers(Activity activity) {
        DrawerLayout drawers = activity.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 40; i++) {
            drawers.computeScroll();
            run(20);
        }
    }

    /** The first shown dialog fragment of the given type, once it is there. */
    protected static <D extends DialogFragment> D dialog(Activity activity, Class<D> type) {
        return waitFor(type.getSimpleName(), () -> {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null) {
                    return type.cast(fragment);
                }
            }
            return null;
        });
    }
}
