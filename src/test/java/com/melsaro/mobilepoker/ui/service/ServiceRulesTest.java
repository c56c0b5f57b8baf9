/*
 * Tests the service's controllers without the real service. Messages are passed through
 * MessageHandlerImpl or through a controller's own entry points, using a plain Application and a
 * paused main looper, so timers fire only when idle moves the clock. The tests share a log of
 * calls and callbacks, a PokerDataImpl and a PokerConnectionImpl, and JUnit creates a fresh
 * instance of these for each test. Server messages are built from JSON strings with parse, so each
 * test shows exactly the fields that the rule under test reads.
 */
package com.melsaro.mobilepoker.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.server.MessageHandlerImpl;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.communication.server.websocket.MessageSender;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.storage.GlobalPokerPreferenceStorage;
import com.melsaro.mobilepoker.storage.LobbySettingsPreferenceStorage;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;
import com.melsaro.mobilepoker.ui.service.controlers.ActionController;
import com.melsaro.mobilepoker.ui.service.controlers.LogoutController;
import com.melsaro.mobilepoker.ui.service.data.PokerConnectionImpl;
import com.melsaro.mobilepoker.ui.service.data.PokerDataImpl;
import com.melsaro.mobilepoker.ui.service.maincontrolers.PokerConnectionChangeListener;
import com.melsaro.mobilepoker.ui.service.maincontrolers.PokerConnectionController;
import com.melsaro.mobilepoker.ui.service.maincontrolers.PokerDataController;
import com.melsaro.mobilepoker.util.JsonObjectMapper;
import com.melsaro.mobilepoker.util.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rules of the service's controller chain and of the controllers the login and the session rest
 * on, each run through MessageHandlerImpl or the controller's own entry points.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServiceRulesTest {

    /**
     * Records the calls and callbacks in order, as "name:type" or as a plain event word, for the
     * assertions.
     */
    private final List<String> log = new ArrayList<>();
    private final PokerDataImpl pokerData = new PokerDataImpl();
    private final PokerConnectionImpl connection = new PokerConnectionImpl();

    /**
     * Advances the paused main looper by whole seconds and runs each timer that falls due.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static MessageResponse parse(String json) {
        return JsonUtil.fromJson(json, MessageResponse.class);
    }

    /**
     * Builds an error whose code is the given type's value; a controller maps the code back to the
     * type.
     */
    private static ErrorData error(ErrorType type) {
        ErrorData error = new ErrorData();
        error.setErrorCode(type.getValue());
        return error;
    }

    /** A logged-in session with a live socket, as after a login. */
    private void loggedIn() {
        // Sets a token, a server URL, a live socket and logged-in status, the state that the idle
        // and reconnect rules need before they act.
        connection.setCredentials("token-1");
        connection.setServerUrl("ws://127.0.0.1:1/");
        connection.connectionRetrieved();
        connection.setLoginStatus(true);
    }

    /** Records every call it gets under its name and answers with the given result. */
    private ActionController link(String name, boolean result) {
        // The boolean return value decides whether MessageHandlerImpl passes the message on to the
        // next controller.
        return new ActionController() {
            @Override
            public boolean handleAction(ResponseType responseType, BaseObject message) {
                log.add(name + ":" + responseType);
                return result;
            }

            @Override
            public boolean handleAction(int serverMessageType, BaseObject message) {
                log.add(name + ":" + serverMessageType);
                return result;
            }

            @Override
            public void handleLocalRequest(LocalRequestType localRequestType, BaseObject data) {
            }

            @Override
            public void handleRetrofitAction(RetrofitRequestType retrofitRequestType, Object response) {
            }
        };
    }

    @Test
    public void chainStopsAtAControllerThatReturnsFalse() {
        MessageHandlerImpl handler = new MessageHandlerImpl();
        // The chain is a, b, c; b returns false, so c never sees the profile message.
        handler.init(Arrays.asList(link("a", true), link("b", false), link("c", true)));
        String profile = "{\"Response\":\"MemberProfile\",\"data\":{\"Username\":\"alice\"}}";
        MessageResponse message = parse(profile);
        handler.handleMessage(message, message.getMessageType(profile));
        assertEquals(Arrays.asList("a:MEMBER_PROFILE", "b:MEMBER_PROFILE"), log);

        log.clear();
        // A ServerMsg batch is split into its items, and the chain restarts for each one: a and b
        // see 21, then a and b see 1001, and c sees neither.
        String batch = "{\"Response\":\"ServerMsg\",\"data\":[{\"MsgType\":21},{\"MsgType\":1001}]}";
        message = parse(batch);
        handler.handleMessage(message, message.getMessageType(batch));
        assertEquals(Arrays.asList("a:21", "b:21", "a:1001", "b:1001"), log);
    }

    @Test
    public void currenciesInfoPicksTheDefaultCurrencyAndAsksForRingTables() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GlobalPokerPreferenceStorage preferences = new GlobalPokerPreferenceStorage(app);
        List<JsonNode> sent = new ArrayList<>();
        PokerDataController controller = new PokerDataController(new TableSettingsPreferenceStorage(app),
                new LobbySettingsPreferenceStorage(app), preferences, pokerData, new MessageSender<MessageRequest>() {
            // The sender turns each request into a JSON tree so the test can check its fields
            // without depending on the request classes.
            @Override
            public void sendMessage(MessageRequest request) {
                sent.add(JsonUtil.fromJson(JsonUtil.toJsonSafe(request), JsonNode.class));
            }

            @Override
            public void sendRequest(String baseUrl, RetrofitMessageRequest<?, ?> request) {
            }
        });
        MessageHandlerImpl handler = new MessageHandlerImpl();
        handler.init(Arrays.asList(controller));
        String currencies = "{\"Response\":\"CurrenciesInfo\",\"data\":[{\"Id\":1,\"Code\":\"USD\"},{\"Id\":2,\"Code\":\"EUR\"}]}";

        // The saved currency 2 is in the server's list, so it becomes the default, and two
        // requests follow: ring tables (MsgType 100, TableType 1) for currency 2 without private
        // tables, then MsgType 130 for the same currency.
        preferences.setCurrency(2);
        handler.handleMessage(parse(currencies), ResponseType.CURRENCIES_INFO);
        assertTrue(pokerData.hasData());
        assertEquals(2, pokerData.getDefaultCurrency().getId());
        assertEquals(2, sent.size());
        assertEquals(JsonObjectMapper.getInstance().readTree("{\"MsgType\":100,\"TableType\":1,\"IdCurrency\":2,\"AllowPrivate\":false}"), sent.get(0));
        assertEquals(130, sent.get(1).get("MsgType").asInt());
        assertEquals(2, sent.get(1).get("IdCurrency").asInt());

        // A saved currency the server no longer has falls back to the first one.
        sent.clear();
        // Currency 99 is not in the list, so the first entry (id 1) becomes the default, and it is
        // written back to the preferences.
        preferences.setCurrency(99);
        handler.handleMessage(parse(currencies), ResponseType.CURRENCIES_INFO);
        assertEquals(1, pokerData.getDefaultCurrency().getId());
        assertEquals(1, preferences.getCurrency());
        assertEquals(100, sent.get(0).get("MsgType").asInt());
        assertEquals(1, sent.get(0).get("TableType").asInt());
    }

    @Test
    public void idleLogoutFiresAfterTheConfiguredMinutesOfNoInteraction() {
        loggedIn();
        LogoutController logout = new LogoutController(pokerData, connection);
        logout.addCallback(() -> log.add("logout"));
        MessageHandlerImpl handler = new MessageHandlerImpl();
        Application app = RuntimeEnvironment.getApplication();
        handler.init(Arrays.asList(new PokerDataController(new TableSettingsPreferenceStorage(app), new LobbySettingsPreferenceStorage(app),
                new GlobalPokerPreferenceStorage(app), pokerData, null), logout));
        // The SkinsInfo message turns the idle logout on with a one-minute limit, and
        // PokerDataController passes the settings on to the logout controller in the chain.
        handler.handleMessage(parse("{\"Response\":\"SkinsInfo\",\"data\":{\"isEnableLogoutAfterInactivity\":true,"
                + "\"logoutInactivityTimeMinutes\":1}}"), ResponseType.SKINS_INFO);

        // 50 s, then an interaction that restarts the timer, then 50 s more: 50 s since the
        // interaction is under 60, so no logout. 11 s more makes 61 s, and the logout fires once.
        idle(50);
        logout.handleLocalRequest(LocalRequestType.LOCAL_USER_INTERACTION, null);
        idle(50);
        assertTrue(log.isEmpty());
        idle(11);
        assertEquals(Arrays.asList("logout"), log);

        // With the socket down the logout waits a further period.
        logout.handleLocalRequest(LocalRequestType.LOCAL_USER_INTERACTION, null);
        // With the socket lost, 61 s pass without a second logout; once the socket is back, a
        // further 60 s fires it.
        connection.connectionLost();
        idle(61);
        assertEquals(1, log.size());
        connection.connectionRetrieved();
        idle(60);
        assertEquals(2, log.size());

        // Settings that turn it off cancel the pending logout.
        logout.handleLocalRequest(LocalRequestType.LOCAL_USER_INTERACTION, null);
        // Settings that turn the idle logout off cancel the timer started just before, so even 300
        // s leave the count at two.
        handler.handleMessage(parse("{\"Response\":\"SkinsInfo\",\"data\":{\"isEnableLogoutAfterInactivity\":false}}"), ResponseType.SKINS_INFO);
        idle(300);
        assertEquals(2, log.size());
    }

    @Test
    public void lostSocketReconnectsAndEndsTheSessionAfter45Seconds() {
        loggedIn();
        PokerConnectionController controller = new PokerConnectionController(connection, new PokerConnectionChangeListener() {
            @Override
            public void createWebSocketClientAndConnect(String wsServer, int pingInterval, boolean isLogin) {
                log.add("connect " + wsServer + " " + isLogin);
            }

            @Override
            public void onUserLoggedIn(String token, String skinName, int platformVersion) {
                log.add("auth " + token);
            }

            @Override
            public void onError(ErrorData errorData) {
                log.add(ErrorType.getByValue(errorData.getErrorCode()).name());
            }

            @Override
            public void fetchRemoteConfig() {
                log.add("config");
            }
        });

        // A lost connection tells the UI, marks the socket dead and reconnects to the saved URL
        // with isLogin false.
        controller.handleLocalRequest(LocalRequestType.LOCAL_ERROR, error(ErrorType.CONNECTION_LOST));
        assertEquals(Arrays.asList("CONNECTION_LOST_UI", "connect ws://127.0.0.1:1/ false"), log);
        assertFalse(connection.isConnectionAlive());
        idle(30);
        // A reconnect within the window tells the UI and authenticates again with the saved token;
        // after 60 s the user is still logged in and the socket is live.
        controller.handleLocalRequest(LocalRequestType.LOCAL_ERROR, error(ErrorType.RECONNECTED));
        idle(60);
        assertEquals(Arrays.asList("CONNECTION_LOST_UI", "connect ws://127.0.0.1:1/ false", "CONNECTION_RETRIEVED_UI", "auth token-1"), log);
        assertTrue(connection.isUserLoggedIn() && connection.isConnectionAlive());

        log.clear();
        // A socket exception starts the same 45-second limit: at 44 s nothing has happened, and by
        // 46 s the UI has been told that the server disconnected and the user is logged out.
        controller.handleLocalRequest(LocalRequestType.LOCAL_ERROR, error(ErrorType.SOCKET_EXCEPTION));
        idle(44);
        assertFalse(log.contains("DISCONNECTED_BY_SERVER_UI"));
        idle(2);
        assertTrue(log.contains("DISCONNECTED_BY_SERVER_UI"));
        assertFalse(connection.isUserLoggedIn());
    }
}
