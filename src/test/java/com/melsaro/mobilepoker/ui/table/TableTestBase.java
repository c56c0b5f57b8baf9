package com.melsaro.mobilepoker.ui.table;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.testing.PokerAppTest;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.login.LoginActivity;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;
import com.melsaro.mobilepoker.ui.table.customViews.PlayerView;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.dialogs.BuyChipsDialog;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Opens a table from the lobby the way a user does, sits down, and finds what the table shows. */
public abstract class TableTestBase extends PokerAppTest {

    protected Activity lobby;
    /** The screen in front. */
    protected Activity screen;

    /** Robolectric's media player plays any sound the app sets, as a device does. */
    @Before
    public void playAnySound() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void clearServerProperties() {
        System.clearProperty("stubserver.turnSeconds");
        System.clearProperty("stubserver.timeBankSeconds");
    }

    /** Logs alice in and taps the lobby's ring row of the named table. */
    protected PokerTableActivity openRing(String name) {
        return openRing("alice", name);
    }

    /** The launcher and login screens close as the app moves on, as they do on a device. */
    @Override
    protected Activity launch() {
        LauncherActivity launcher = open(LauncherActivity.class);
        return nextScreen(launcher, LoginActivity.class);
    }

    @Override
    protected Activity loginToLobby(String user) {
        Activity login = launch();
        typeLogin(login, user, "secret");
        return nextScreen(login, LobbyActivity.class);
    }

    protected PokerTableActivity openRing(String user, String name) {
        lobby = loginToLobby(user);
        return tapRing(name);
    }

    /**
     * Taps the lobby's ring row of the named table. A table screen already open goes behind, as
     * when the user returns to the lobby with the table kept.
     */
    protected PokerTableActivity tapRing(String name) {
        if (screen != null) {
            stop(screen);
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            instrumentation.callActivityOnRestart(lobby);
            instrumentation.callActivityOnStart(lobby);
            instrumentation.callActivityOnResume(lobby);
        }
        View row = lobbyRow(name);
        click(row.findViewById(R.id.ring_lobby_item_container));
        return nextScreen(lobby, PokerTableActivity.class);
    }

    /** The lobby's list row that shows the name, scrolled into view. */
    protected View lobbyRow(String name) {
        run(500);
        List<RecyclerView> lists = new ArrayList<>();
        find(lobby.getWindow().getDecorView(), v -> v instanceof RecyclerView && v.isShown() && lists.add((RecyclerView) v) && false);
        for (RecyclerView list : lists) {
            for (int i = 0; i < list.getAdapter().getItemCount() && !text(list, name); i++) {
                list.scrollToPosition(i);
                run(20);
            }
        }
        View label = waitFor("row " + name, () -> find(lobby.getWindow().getDecorView(),
                v -> v instanceof TextView && v.isShown() && name.equals(((TextView) v).getText().toString())));
        while (!(label.getParent() instanceof RecyclerView)) label = (View) label.getParent();
        return label;
    }

    /** Another player, logged in on a socket of its own, who takes a seat at the table. */
    protected static WebSocketClient seatOther(String user, int tableId, int seat) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + HTTP_PORT + "/api/gametoken").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"username\":\"" + user + "\",\"password\":\"secret\"}").getBytes(StandardCharsets.UTF_8));
        }
        JsonNode token = new ObjectMapper().readTree(http.getInputStream());
        WebSocketClient other = new WebSocketClient(URI.create(token.path("url").asText())) {
            @Override public void onOpen(ServerHandshake handshake) { }
            @Override public void onMessage(String message) { }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception ex) { }
        };
        other.connectBlocking();
        other.send("{\"MsgType\":6,\"Token\":\"" + token.path("token").asText() + "\"}");
        run(300);
        other.send("{\"MsgType\":10,\"IdTable\":" + tableId + ",\"Seat\":" + seat + "}");
        return other;
    }

    /** The screen the app starts from this one; this one goes behind it, stopped. */
    protected <A extends Activity> A nextScreen(Activity from, Class<A> type) {
        A to = next(from, type);
        stop(from);
        screen = to;
        return to;
    }

    /** Sends the screen to the background, its state saved as the system does. */
    protected static void stop(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnSaveInstanceState(activity, new Bundle());
        instrumentation.callActivityOnStop(activity);
        run(50);
    }

    /** Taps an empty seat, types the buy-in into the buy-in dialog and buys; waits for the chips. */
    protected PlayerView sitDown(PokerTableActivity table, String amount) {
        tapSeat(waitFor("an empty seat", () -> seat(table, -11)));
        BuyChipsDialog buy = dialog(table, BuyChipsDialog.class);
        ((TextView) buy.getDialog().findViewById(R.id.addChipsValue)).setText(amount);
        click(buy.getDialog().findViewById(R.id.addChipsBuy));
        return waitFor("my seat with chips", () -> {
            PlayerData me = table().getMyData();
            PlayerView mine = me == null ? null : seat(table, me.getId());
            return mine != null && me.getMoney() > 0 ? mine : null;
        });
    }

    /** Waits for the condition while playing on: on my turn, taps check or call. */
    protected static <T> T playUntil(PokerTableActivity table, String what, java.util.function.Supplier<T> until) {
        return waitFor(what, () -> {
            T value = until.get();
            if ((value == null || Boolean.FALSE.equals(value)) && visible(table, R.id.game_controls_check_call)) {
                click(table.findViewById(R.id.game_controls_check_call));
            }
            return value;
        });
    }

    /** The view with this id in the table settings drawer, opened again if a hand has shut it. */
    protected static View inSettings(PokerTableActivity table, int id) {
        return shownInDrawer(table, R.id.table_menu_button, table.findViewById(id));
    }

    /** Tab ids of the chat and history drawer (HistoryPagerAdapter). */
    protected static final int CHAT = 0, QUICK_CHAT = 1, GIFS = 2, MUTE = 3, HISTORY = 4;

    /** Opens the table's chat and history drawer on the tab with this id. */
    protected static void openDrawerTab(PokerTableActivity table, int tabId) {
        click(table, R.id.tableChat);
        // The drawer slides open as it is drawn, which Robolectric doesn't do: end the slide.
        ((DrawerLayout) table.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        View drawer = table.findViewById(R.id.nav_view_left);
        SectionPagerAdapter pages = (SectionPagerAdapter) ((ViewPager2) drawer.findViewById(R.id.pager)).getAdapter();
        TabLayout tabs = drawer.findViewById(R.id.tab_layout);
        for (int i = 0; i < pages.getItemCount(); i++) {
            if (pages.getPageId(i) == tabId) tabs.getTabAt(i).select();
        }
        run(300);
    }

    /** The shown view of the open drawer page with this id. */
    protected static View inDrawer(PokerTableActivity table, int id) {
        return waitFor("view " + table.getResources().getResourceEntryName(id), () ->
                find(table.findViewById(R.id.nav_view_left), v -> v.getId() == id && v.isShown()));
    }

    /** On my turn, opens the bet panel, drags the slider to the end and bets all my chips. */
    protected static void allIn(PokerTableActivity table) {
        waitFor("my turn to bet", () -> visible(table, R.id.game_controls_bet_raise));
        click(table, R.id.game_controls_bet_raise);
        SeekBar slider = table.findViewById(R.id.game_controls_bet_seek_bar);
        slider.setProgress(slider.getMax());
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, slider.getMax(), true);
        click(table, R.id.game_controls_bet_raise);
    }

    /** The card views shown in the view. */
    protected static List<CardView> cardsShown(View root) {
        List<CardView> out = new ArrayList<>();
        collectCards(root, out);
        return out;
    }

    private static void collectCards(View root, List<CardView> out) {
        if (!root.isShown()) return;
        if (root instanceof CardView) out.add((CardView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collectCards(((ViewGroup) root).getChildAt(i), out);
        }
    }

    /** The dialog of this type shown now, or null. */
    protected static <D extends DialogFragment> D dialogNow(Activity activity, Class<D> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null) return type.cast(f);
        }
        return null;
    }

    protected static void tapSeat(PlayerView seat) {
        click(seat.findViewById(R.id.clickArea));
    }

    /** The table the app shows. */
    protected TableData table() {
        return service().getPokerData().getActiveTable();
    }

    /** The first seat view showing the player (-11: an empty seat). */
    protected static PlayerView seat(Activity table, int playerId) {
        for (PlayerView v : seats(table)) {
            if (v.getPlayerId() == playerId && v.getVisibility() == View.VISIBLE) return v;
        }
        return null;
    }

    protected static List<PlayerView> seats(Activity table) {
        List<PlayerView> out = new ArrayList<>();
        collect(table.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View root, List<PlayerView> out) {
        if (root instanceof PlayerView) out.add((PlayerView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), out);
        }
    }

    protected static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static boolean visible(Activity activity, int id) {
        View v = activity.findViewById(id);
        return v != null && v.isShown();
    }

    /** True when the view or one of its children shows exactly this text. */
    protected static boolean text(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())) != null;
    }

    protected static View find(View root, Predicate<View> test) {
        if (test.test(root)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }
}
