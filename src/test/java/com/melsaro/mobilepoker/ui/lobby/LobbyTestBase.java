package com.melsaro.mobilepoker.ui.lobby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.testing.PokerAppTest;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * Lobby tests on a tall screen, so whole lists lie out: finds what the user sees in the screen and
 * its open dialogs, taps it, and plays a second player on a plain socket of its own.
 */
@Config(qualifiers = "w400dp-h1600dp")
abstract class LobbyTestBase extends PokerAppTest {

    static final ObjectMapper JSON = new ObjectMapper();

    protected LobbyActivity lobby() {
        return (LobbyActivity) loginToLobby("alice");
    }

    /** The roots of the activity and of every dialog it shows. */
    static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                roots.add(((DialogFragment) f).getDialog().getWindow().getDecorView());
            }
        }
        return roots;
    }

    /**
     * The first text view (not an input field) not gone whose text passes the test. A closed drawer is only invisible
     * (its slide does not run here), so drawer items count as shown once the app opens the drawer.
     */
    static TextView findText(Activity activity, Predicate<String> test) {
        for (View root : roots(activity)) {
            TextView found = findText(root, test);
            if (found != null) return found;
        }
        return null;
    }

    static TextView findText(View view, Predicate<String> test) {
        if (view.getVisibility() == View.GONE) return null;
        if (view instanceof TextView && !(view instanceof EditText) && test.test(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until a shown text contains the given words. */
    static TextView shows(Activity activity, String text) {
        return waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> findText(activity, s -> s.contains(text)));
    }

    static boolean showsNow(Activity activity, String text) {
        return findText(activity, s -> s.contains(text)) != null;
    }

    /** Taps the shown text, or the nearest parent that takes taps. */
    static void tap(Activity activity, String text) {
        View view = waitFor("\"" + text + "\" to tap", () -> findText(activity, s -> s.equals(text)));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }

    /** The list row (the item of the nearest list) that shows the given name. */
    static View row(Activity activity, String name) {
        View view = waitFor("row " + name, () -> findText(activity, s -> s.equals(name)));
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    static <V extends View> V in(View parent, int id) {
        return parent.findViewById(id);
    }

    /** Opens the filters drawer with the lobby's filter button. */
    static void openFilters(LobbyActivity lobby) {
        click(lobby, R.id.lobby_filter_button);
        settleDrawers(lobby);
    }

    /** Closes the open drawer with Back, as the user does. */
    static void closeDrawer(LobbyActivity lobby) {
        lobby.onBackPressed();
        settleDrawers(lobby);
    }

    /** Turns the lobby pager to the tab of the table type, as a tap on the tab does. */
    static void tab(LobbyActivity lobby, TableType type) {
        lobby.setActivePage(type.getValue());
        run(300);
    }

    /** Waits for the activity to start a screen of the given type and returns the intent. */
    static Intent started(Activity from, Class<?> type) {
        return waitFor(type.getSimpleName() + " to start", () -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            return intent != null && type.getName().equals(intent.getComponent().getClassName()) ? intent : null;
        });
    }

    /** Another player of the stand-in server, on a socket of its own. */
    static final class Player extends WebSocketClient {
        final List<JsonNode> received = new CopyOnWriteArrayList<>();

        private Player(URI uri) {
            super(uri);
        }

        static Player login(String user) throws Exception {
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + HTTP_PORT + "/api/gametoken").openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(("{\"username\":\"" + user + "\",\"password\":\"secret\"}").getBytes(StandardCharsets.UTF_8));
            }
            JsonNode token = JSON.readTree(http.getInputStream());
            Player player = new Player(URI.create(token.path("url").asText()));
            player.connectBlocking();
            player.send(6, "Token", token.path("token").asText());
            waitFor(user + " connected", () -> player.got("\"Response\":\"CurrenciesInfo\""));
            return player;
        }

        /** Sends a request of the given code with name/value pairs. */
        void send(int type, Object... fields) {
            ObjectNode request = JSON.createObjectNode().put("MsgType", type);
            for (int i = 0; i < fields.length; i += 2) request.set((String) fields[i], JSON.valueToTree(fields[i + 1]));
            send(request.toString());
        }

        boolean got(String part) {
            for (JsonNode n : received) if (n.toString().contains(part)) return true;
            return false;
        }

        @Override
        public void onMessage(String message) {
            try {
                received.add(JSON.readTree(message));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
