/*
 * Checks the JSON protocol in both directions without a network. Incoming text is parsed into
 * MessageResponse, whose Response field selects the subclass, and getMessageType names the type
 * from the raw text. The entries of a ServerMsg batch are then fed through an anonymous
 * DefaultController that records what each handler receives. Outgoing requests are serialized, or
 * built as Retrofit calls without being sent, and read back as JSON trees to check their codes and
 * keys.
 */
package com.melsaro.mobilepoker.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetTablesRequest;
import com.melsaro.mobilepoker.communication.server.messages.response.CurrenciesInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.MemberProfileResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.RemoteConfigResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.ServerMessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TableSummariesResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.VersionLogsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.communication.server.retrofit.login.GameTokenApiRequest;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.controlers.DefaultController;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.JsonObjectMapper;
import com.melsaro.mobilepoker.util.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * The wire protocol as the app reads and writes it: the "Response" name picks the class, ServerMsg
 * entries turn into their data classes the way DefaultController dispatches them, and requests go
 * out with their RequestType code and wire keys.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtocolTest {

    /**
     * Returns null rather than throwing for unknown, nameless or malformed messages, as the last
     * test asserts.
     */
    private static MessageResponse parse(String json) {
        return JsonUtil.fromJson(json, MessageResponse.class);
    }

    @Test
    public void topLevelMessagesParseToTheClassTheirNamePicks() {
        // The extra NewKey must not stop the parse.
        String profile = "{\"Response\":\"MemberProfile\",\"data\":{\"Id\":7,\"Username\":\"alice\",\"NewKey\":1}}";
        MessageResponse message = parse(profile);
        assertEquals(ResponseType.MEMBER_PROFILE, message.getMessageType(profile));
        assertEquals("alice", ((MemberProfileResponse) message).getData().getUsername());

        // Type 1 marks a ring table, and each wire key maps to the getter asserted below.
        String tables = "{\"Response\":\"TableSummaries\",\"data\":[{\"Id\":3,\"Name\":\"Oak\",\"Type\":1,\"Currency\":2,"
                + "\"Blind\":20,\"MaxPlayers\":9,\"PlayerCount\":3,\"AccessLimited\":true}]}";
        message = parse(tables);
        assertEquals(ResponseType.TABLES, message.getMessageType(tables));
        RingSummariesData ring = ((TableSummariesResponse) message).getData().get(0);
        assertEquals(3, ring.getId());
        assertEquals(2, ring.getCurrency());
        assertEquals(20, ring.getBlind());
        assertEquals(3, ring.getPlayerCount());
        assertTrue(ring.isRing() && ring.getAccessLimited());

        // A currency with only an Id still parses, so the list keeps both entries.
        message = parse("{\"Response\":\"CurrenciesInfo\",\"data\":[{\"Id\":1,\"Code\":\"USD\",\"Multiplier\":100},{\"Id\":2}]}");
        assertEquals(100, ((CurrenciesInfoResponse) message).getData().get(0).getMultiplier());
        assertEquals(2, ((CurrenciesInfoResponse) message).getData().size());
    }

    @Test
    public void remoteConfigAndVersionLogsParseAsRemoteConfigReadsThem() {
        // The server settings sit two levels down, under serverConfig and then data, and the
        // update notice sits under appUpdate.
        RemoteConfigResponse config = (RemoteConfigResponse) parse("{\"Response\":\"RemoteConfig\",\"data\":{\"skinColors\":{},"
                + "\"serverConfig\":{\"data\":{\"skinName\":\"kingpkr\",\"serverHttp\":\"http://h/\",\"serverPingInterval\":30,\"platformVersion\":4}},"
                + "\"appUpdate\":{\"appVersion\":2050060,\"url\":\"http://h/a.apk\",\"force\":true}}}");
        assertEquals("kingpkr", config.getData().getServerConfig().getData().getSkinName());
        assertEquals("http://h/", config.getData().getServerConfig().getData().getServerHttp());
        assertEquals(30, config.getData().getServerConfig().getData().getServerPingInterval());
        assertEquals(4, config.getData().getServerConfig().getData().getPlatformVersion());
        assertEquals(2050060, config.getData().getAppUpdate().getAppVersion());
        assertTrue(config.getData().getAppUpdate().isForce());

        // versionName is a string on the wire and stays one, and changes is read as an array.
        VersionLogsData logs = (VersionLogsData) parse("{\"Response\":\"VersionLogs\",\"data\":[{\"versionName\":\"2050053\","
                + "\"changes\":[{\"language\":\"en\",\"text\":\"New lobby\"}]}]}");
        assertEquals("2050053", logs.getData().get(0).getVersionName());
        assertEquals(1, logs.getData().get(0).getChanges().length);
    }

    @Test
    public void serverMsgEntriesReachTheirHandlersAsTheirDataClass() {
        // MsgType 0 is table info, 21 a turn change, 29 community cards, 1001 chat, 1300 an error
        // and 2001 a connect response; 4242 reaches none of the recording handlers.
        String json = "{\"Response\":\"ServerMsg\",\"data\":["
                + "{\"MsgType\":0,\"IdTable\":5,\"TableInformation\":{\"HandNumber\":42,\"Players\":[{\"IdPlayer\":7,\"Name\":\"alice\",\"Money\":1500}]}},"
                + "{\"MsgType\":21,\"IdTable\":5,\"IdPlayer\":7,\"Value\":20,\"Value2\":1500,\"Value3\":40,\"Values\":[10,1490]},"
                + "{\"MsgType\":29,\"IdTable\":5,\"Cards\":[{\"Number\":14,\"Suit\":2},{\"Number\":9,\"Suit\":0},{\"Number\":2,\"Suit\":3}]},"
                + "{\"MsgType\":1001,\"IdTable\":0,\"IdPlayer\":7,\"Text\":\"gl\",\"Value\":3,\"Values\":[2],\"PlayerData\":{\"Name\":\"alice\"}},"
                + "{\"MsgType\":1300,\"Value\":11,\"Text\":\"Wrong password\"},"
                + "{\"MsgType\":2001,\"Value\":77},"
                + "{\"MsgType\":4242,\"Value\":1}]}";
        // Entries first parse as generic ServerMessageData, with raw fields such as Value3.
        ServerMessageResponse batch = (ServerMessageResponse) parse(json);
        assertEquals(ResponseType.SERVER_MESSAGE, batch.getMessageType(json));
        ServerMessageData turn = batch.getData().get(1);
        assertEquals(21, turn.getMsgType());
        assertEquals(7, turn.getIdPlayer());
        assertEquals(40, turn.getValue3());

        List<Object> seen = new ArrayList<>();
        // Each override records what it is given, in call order, so the dispatch by MsgType can be
        // checked index by index.
        DefaultController<Callback> controller = new DefaultController<Callback>() {
            @Override
            protected void handleTableInfo(TableInformationData data) {
                seen.add(data);
            }

            @Override
            protected void handlePlayerTurnChange(PlayerTurnChangeData data) {
                seen.add(data);
            }

            @Override
            protected void handleCommunityCards(CommunityCardsData data) {
                seen.add(data);
            }

            @Override
            protected void handleChat(ChatData data) {
                seen.add(data);
            }

            @Override
            protected void handleError(ErrorData data) {
                seen.add(data);
            }

            @Override
            protected void handleConnectResponse(int connectionId) {
                seen.add(connectionId);
            }
        };
        // handleAction returns true for each entry, 4242 included, while seen ends with six items,
        // so that entry reaches no recording handler.
        for (ServerMessageData entry : batch.getData()) {
            assertTrue(controller.handleAction(entry.getMsgType(), entry));
        }
        assertEquals(6, seen.size());
        TableInformationData info = (TableInformationData) seen.get(0);
        // Table info takes its id from the entry's IdTable, and its hand and players from the
        // nested TableInformation.
        assertEquals(5, info.getId());
        assertEquals(42, info.getHandNumber());
        assertEquals("alice", info.getPlayers().get(0).getName());
        assertEquals(1500, info.getPlayers().get(0).getMoney());
        PlayerTurnChangeData turnData = (PlayerTurnChangeData) seen.get(1);
        // The turn change maps the generic fields: Value 20 becomes the minimum bet, Value3 40 the
        // highest bet, and the Values 10 and 1490 the amount already bet and the balance.
        assertEquals(20, turnData.getMinimumBet());
        assertEquals(40, turnData.getTheHighestBet());
        assertEquals(10, turnData.getPlayerAlreadyBet());
        assertEquals(1490, turnData.getPlayerBalance());
        CommunityCardsData board = (CommunityCardsData) seen.get(2);
        // The Cards list becomes the shared cards, with Number and Suit unchanged.
        assertEquals(3, board.getCardsShared().size());
        assertEquals(14, board.getCardsShared().get(0).getNumber());
        assertEquals(2, board.getCardsShared().get(0).getSuit());
        ChatData chat = (ChatData) seen.get(3);
        // Chat reads Text as the message, Value as the emoticon id, Values[0] as its count and
        // PlayerData as the sender.
        assertEquals("gl", chat.getMessageText());
        assertEquals(3, chat.getEmoticonId());
        assertEquals(2, chat.getEmoticonCount());
        assertEquals("alice", chat.getSenderData().getName());
        ErrorData error = (ErrorData) seen.get(4);
        // Error reads Value as the code and Text as the text.
        assertEquals(11, error.getErrorCode());
        assertEquals("Wrong password", error.getErrorText());
        // The connect response passes Value 77 as the connection id, which is boxed here to
        // Integer.
        assertEquals(77, seen.get(5));
    }

    @Test
    public void unknownOrBrokenMessagesAreDroppedAsTheSocketDoes() {
        String unknown = "{\"Response\":\"NoSuchThing\",\"data\":{}}";
        // An unknown Response name gives neither an object nor a type.
        assertNull(parse(unknown));
        assertNull(new MessageResponse().getMessageType(unknown));
        // A message without a Response field also parses to null.
        assertNull(parse("{\"data\":{}}"));
        assertNull(parse("{not json"));
        // Unlike an unknown name, text that is not JSON gets the type UNKNOWN rather than null.
        assertEquals(ResponseType.UNKNOWN, new MessageResponse().getMessageType("{not json"));
    }

    @Test
    public void requestsCarryTheirCodeAndWireKeys() throws Exception {
        // SIT_N_GO goes out as TableType 2, and the request code goes out as MsgType 100.
        JsonNode tables = JsonObjectMapper.getInstance().readTree(GetTablesRequest.create(TableType.SIT_N_GO, 2, true).toJson());
        assertEquals(100, tables.get("MsgType").asInt());
        assertEquals(2, tables.get("TableType").asInt());
        assertEquals(2, tables.get("IdCurrency").asInt());
        assertTrue(tables.get("AllowPrivate").asBoolean());
        // Exactly four keys means nothing beyond these reaches the wire.
        assertEquals(4, tables.size());

        // The converter uses the shared JsonObjectMapper instance, so the body is written by the
        // same mapper that the test reads it back with.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://localhost:18080/")
                .addConverterFactory(JacksonConverterFactory.create(JsonObjectMapper.getInstance())).build();
        // request() builds the OkHttp request from the call without running it, so no server is
        // needed.
        Request http = GameTokenApiRequest.getInstance("alice", "secret", "client", "phone", "guid-1", 4, "kingpkr")
                .createCall(retrofit).request();
        assertEquals("POST", http.method());
        // The endpoint path is resolved against the base URL.
        assertEquals("http://localhost:18080/api/gametoken", http.url().toString());
        Buffer body = new Buffer();
        // The body is copied into an Okio buffer so that it can be read as UTF-8 JSON.
        http.body().writeTo(body);
        JsonNode login = JsonObjectMapper.getInstance().readTree(body.readUtf8());
        // Each argument lands under its own camel-case key.
        assertEquals("alice", login.get("username").asText());
        assertEquals("secret", login.get("password").asText());
        assertEquals("client", login.get("clientName").asText());
        assertEquals("phone", login.get("device").asText());
        assertEquals("guid-1", login.get("guid").asText());
        assertEquals(4, login.get("platform").asInt());
        assertEquals("kingpkr", login.get("skin").asText());
        // The version is not among the arguments, so the request fills it in itself.
        assertEquals("2.5.0.53", login.get("version").asText());
    }
}
