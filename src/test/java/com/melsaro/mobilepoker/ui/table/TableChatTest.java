package com.melsaro.mobilepoker.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.model.LogEvent;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.table.customViews.PlayerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The table's chat drawer, its quick chat, GIFs, mute switches and hand log. */
public class TableChatTest extends TableTestBase {

    /** A message sent at the table is listed in the chat tab under its sender. */
    @Test
    public void chatTabListsMessages() {
        PokerTableActivity table = openRing("Amsterdam");
        sitDown(table, "5");
        sendQuickChat(table, ":smile:");
        openDrawerTab(table, CHAT);
        View list = inDrawer(table, R.id.chat_messages_recycler_view);
        waitFor("the message in the chat tab", () -> text(list, ":smile:") && text(list, "alice"));
    }

    /** A quick chat bubble shows over my seat, and is sent once: one free emoticon used. */
    @Test
    public void quickChatBubble() {
        PokerTableActivity table = openRing("Amsterdam");
        PlayerView mine = sitDown(table, "5");
        int free = waitFor("the free emoticons", () -> table().getEmoticonCount() > 0 ? table().getEmoticonCount() : null);
        // Sent on my turn, while the hand waits for me: no showdown or all-in hides the bubble.
        waitFor("my turn", () -> visible(table, R.id.game_controls_check_call));
        sendQuickChat(table, ":smile:");
        waitFor("the bubble over my seat", () -> mine.findViewById(R.id.chat_text).isShown()
                && ":smile:".equals(shown(mine, R.id.chat_text)));
        run(500);
        assertEquals(free - 1, table().getEmoticonCount());
        assertEquals(1, table().getChatHistory().size());
    }

    /** A GIF sent at the table reaches its chat; another one right after must wait. */
    @Test
    public void gifEmoticonAndWait() {
        PokerTableActivity table = openRing("Amsterdam");
        sitDown(table, "5");
        waitFor("the free emoticons", () -> table().getEmoticonCount() > 0);
        sendGif(table);
        waitFor("the GIF in the chat history", () -> !table().getChatHistory().isEmpty());
        sendGif(table);
        assertEquals(table.getString(R.string.emoticon_error_must_wait, 2), ShadowToast.getTextOfLatestToast());
    }

    /** With GIFs switched off in the mute tab, a GIF sent at the table is not shown. */
    @Test
    public void muteGifs() {
        PokerTableActivity table = openRing("Amsterdam");
        PlayerView mine = sitDown(table, "5");
        openDrawerTab(table, MUTE);
        View disableGifs = inDrawer(table, R.id.mute_chat_disable_gifs);
        click(disableGifs);
        try {
            sendGif(table);
            waitFor("the GIF in the chat history", () -> !table().getChatHistory().isEmpty());
            run(300);
            assertFalse(mine.getEmoticonImageView().isShown());
        } finally {
            openDrawerTab(table, MUTE);
            click(inDrawer(table, R.id.mute_chat_disable_gifs));
        }
    }

    /** The history tab, first opened after two hands, lists both. */
    @Test
    public void historyLog() {
        PokerTableActivity table = openRing("Amsterdam");
        sitDown(table, "10");
        long first = table().getTableInformation().getHandNumber();
        playUntil(table, "two hands", () -> table().getTableInformation().getPreviousHandNumber() > first);
        long previous = table().getTableInformation().getPreviousHandNumber();
        long current = table().getTableInformation().getHandNumber();
        openDrawerTab(table, HISTORY);
        RecyclerAdapter<LogEvent> log = (RecyclerAdapter<LogEvent>) ((RecyclerView) inDrawer(table, R.id.tableHistoryRecyclerView)).getAdapter();
        String started = table.getString(R.string.history_verb_hand_started) + " #";
        waitFor("both hands in the log", () -> log.getPrimaryItems().stream().map(e -> e.getTextRepresentation(table).toString())
                .filter(line -> line.endsWith(started + previous) || line.endsWith(started + current)).count() == 2);
    }

    private static void sendQuickChat(PokerTableActivity table, String bubble) {
        openDrawerTab(table, QUICK_CHAT);
        View item = waitFor("the " + bubble + " bubble", () -> find(table.findViewById(R.id.nav_view_left),
                v -> v.getId() == R.id.quick_chat_text && v.isShown() && bubble.equals(((TextView) v).getText().toString())));
        click((View) item.getParent());
        run(100);
    }

    private static void sendGif(PokerTableActivity table) {
        openDrawerTab(table, GIFS);
        click(inDrawer(table, R.id.emoticon_image));
        run(100);
    }
}
