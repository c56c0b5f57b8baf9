/*
 * Runs against the game service that the app itself starts, so the server address and skin
 * settings come from local_config through Remote Config and not from test code. Logins are sent as
 * local messages to the service, which connects to the test server and fills PokerData. Screens
 * receive server messages through callbacks registered on the service; a removed callback gets no
 * more messages, even though the service still stores them.
 */
package com.melsaro.mobilepoker.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melsaro.mobilepoker.PokerApplication;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLoginRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChatRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.testing.PokerAppTest;
import com.melsaro.mobilepoker.ui.service.controlers.GlobalChatCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The game service as the app starts it: it reads its server from local_config through Remote
 * Config, logs in there, and hands the server's messages to the screens registered with it.
 */
public class GameServiceTest extends PokerAppTest {

    /**
     * Sends the login the way a screen does, then waits until the profile data has arrived and the
     * connection reports the user as logged in.
     */
    private void logInThroughService() {
        service().sendLocalMessage(LocalLoginRequest.create("alice", "secret", "device-1"));
        waitFor("login", () -> service().getPokerData().hasData() && service().getPokerConnection().isUserLoggedIn());
    }

    @Test
    public void serviceReadsLocalConfigAndLogsInToTheServerItNames() {
        assertTrue(app instanceof PokerApplication);
        PokerData data = service().getPokerData();
        // The server config arrives asynchronously, so the test waits for it before checking the
        // HTTP address, skin name, ping interval and version log.
        waitFor("server config", data::getServerConfigData);
        assertEquals("http://localhost:" + HTTP_PORT + "/", data.getServerConfigData().getServerHttp());
        assertEquals("kingpkr", service().getPokerConnection().getSkinName());
        assertEquals(30, service().getPokerConnection().getPingInterval());
        assertEquals("2050053", data.getVersionLogs().get(0).getVersionName());

        logInThroughService();
        // After login, the socket URL is the test server's WebSocket address from the config.
        assertEquals(server.wsUrl(), service().getPokerConnection().getServerUrl());
        assertEquals("alice", data.getMemberProfile().getUsername());
    }

    @Test
    public void serverMessageReachesTheRegisteredCallbackUntilItIsRemoved() {
        logInThroughService();
        List<List<ChatData>> received = new ArrayList<>();
        // A method reference to the list's add method serves as the screen, recording each batch
        // of chat messages it is given.
        GlobalChatCallback screen = received::add;
        service().setCallback(screen);

        service().sendMessage(ChatRequest.create(0, 5));
        List<ChatData> chat = waitFor("lobby chat", () -> received.isEmpty() ? null : received.get(0));
        int count = chat.size();
        // The newest entry is the last one: emoticon 5 sent by alice.
        ChatData last = chat.get(count - 1);
        assertEquals(5, last.getEmoticonId());
        assertEquals("alice", last.getSenderData().getName());

        service().removeCallback(screen);
        service().sendMessage(ChatRequest.create(0, 6));
        // Waiting until the service has stored one more message proves that the second chat
        // arrived; run(200) then allows any late delivery, and the removed callback must still
        // have only one batch.
        waitFor("second message stored", () -> service().getPokerData().getLobbyChatMessages().size() == count + 1);
        run(200);
        assertEquals(1, received.size());
    }
}
