/*
 * Logs in as alice through the test base's helper, then checks that the lobby opens, that
 * PokerData holds her profile, and that ring table summaries arrive.
 */
package com.melsaro.mobilepoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melsaro.mobilepoker.testing.PokerAppTest;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import org.junit.Test;

public class LoginFlowTest extends PokerAppTest {

    @Test
    public void loginThroughTheServerFillsPokerData() {
        Activity lobby = loginToLobby("alice");
        assertTrue(lobby instanceof LobbyActivity);
        PokerData data = service().getPokerData();
        assertEquals("alice", data.getMemberProfile().getUsername());
        assertTrue(data.hasData());
        // Polls instead of asserting once, so ring summaries may arrive after the lobby has
        // opened.
        waitFor("ring tables", () -> !data.getTableSummariesDataList(com.melsaro.mobilepoker.ui.table.data.TableType.RING).isEmpty());
    }
}
