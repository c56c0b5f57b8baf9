package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A stand-in for the real game server, which can't be had here. It is not part of the app and
 * not a defect of it: it exists so the app's own code can run end to end on this machine.
 * <p>
 * It serves, on localhost, HTTP for the app's Retrofit calls (game token / login, forgot password
 * and reset with a security code, countries with their states, themes, avatars) and a WebSocket
 * for the game messages. It keeps state ({@link World}: accounts and balances, ring tables with
 * seats and waiting lists, sit &amp; go, spin &amp; go and multi-table tournaments, shop
 * catalogues, cashier transactions, chat, hand histories) and answers each request the app sends
 * with the replies the app's controllers wait for, computed from the request and the state. Hands
 * are really played ({@link Table}, {@link HandEvaluator}); empty seats are filled by plain bots
 * that check or call, and fold to a bet of more than half their stack. The JSON names are those
 * of the app's own message classes ({@link Wire}).
 * <p>
 * Start it with {@code new StubPokerServer(httpPort, wsPort).start()} and end it with
 * {@link #stop()}, or run {@link #main(String[])} (ports from the arguments, default 18080 and
 * 18081). The game token reply points the app at {@code ws://127.0.0.1:<wsPort>/}. Seeded logins:
 * alice/secret (funded, verified), bob/secret (nearly broke, no profile), carol/secret
 * (self-excluded, refused at login), dave/secret (must change the password). The system
 * properties stubserver.botDelayMs and stubserver.handPauseMs set how long bots think and how long
 * a hand's result stays on the table, and then the table pauses as long before the next hand;
 * stubserver.turnSeconds and stubserver.timeBankSeconds how long a player may think and how long
 * the time bank lasts.
 */
public final class StubPokerServer {

    public static final int DEFAULT_HTTP_PORT = 18080;
    public static final int DEFAULT_WS_PORT = 18081;

    static final ObjectMapper JSON = new ObjectMapper();

    /** What the server knows about one open WebSocket. */
    static final class Session {
        final WebSocket socket;
        Account account;
        boolean liveLobby;
        int selectedTable;

        Session(WebSocket socket) {
            this.socket = socket;
        }
    }

    final int httpPort;
    final int wsPort;
    final Object lock = new Object();
    final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stubserver-game");
        t.setDaemon(true);
        return t;
    });
    final long botDelayMs = Long.getLong("stubserver.botDelayMs", 700);
    final long handPauseMs = Long.getLong("stubserver.handPauseMs", 2500);
    final Map<Integer, Session> sessions = new HashMap<>();
    final World world;
    final Handlers handlers;
    private HttpServer http;
    private WebSocketServer ws;
    private final CountDownLatch wsStarted = new CountDownLatch(1);
    private volatile Exception wsFailure;
    private volatile boolean reachable = true;

    public StubPokerServer(int httpPort, int wsPort) {
        this.httpPort = httpPort;
        this.wsPort = wsPort;
        synchronized (lock) {
            this.world = new World(this);
            this.handlers = new Handlers(this, world);
        }
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_HTTP_PORT;
        int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_WS_PORT;
        StubPokerServer server = new StubPokerServer(httpPort, wsPort);
        server.start();
        System.out.println("Stand-in poker server: HTTP " + server.httpUrl() + ", WebSocket " + server.wsUrl()
                + " (accounts alice/secret, bob/secret, carol/secret, dave/secret). Ctrl-C stops it.");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    public String httpUrl() {
        return "http://127.0.0.1:" + httpPort + "/";
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + wsPort + "/";
    }

    /** Opens both ports; returns once they accept connections. */
    public void start() throws IOException, InterruptedException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::serveHttp);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        ws = new GameSocket(new InetSocketAddress("127.0.0.1", wsPort));
        ws.setReuseAddr(true);
        ws.setDaemon(true);
        ws.start();
        if (!wsStarted.await(10, TimeUnit.SECONDS) || wsFailure != null) {
            http.stop(0);
            throw new IOException("The WebSocket port " + wsPort + " did not open", wsFailure);
        }
    }

    public void stop() {
        if (http != null) http.stop(0);
        try {
            if (ws != null) ws.stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        executor.shutdownNow();
    }

    /** Publishes a new app build; logins from another build are told to install it. */
    public void publishAppUpdate(String version, String url, boolean mandatory) {
        synchronized (lock) {
            world.appVersion = version;
            world.appUpdateUrl = url;
            world.appUpdateMandatory = mandatory;
        }
    }

    /** Turns on the skin's logout after the given idle minutes, for the logins that follow. */
    public void setIdleLogoutMinutes(int minutes) {
        synchronized (lock) {
            world.idleLogoutMinutes = minutes;
        }
    }

    /** How often the account has connected with its token; a reconnect counts again. */
    public int connects(String username) {
        synchronized (lock) {
            Account a = world.byName(username);
            return a == null ? 0 : a.connects;
        }
    }

    /** Whether the account has logged out and no WebSocket is open any more. */
    public boolean loggedOutAndClosed(String username) {
        synchronized (lock) {
            Account a = world.byName(username);
            return a != null && !world.loggedIn.contains(a.id) && ws.getConnections().isEmpty();
        }
    }

    /** The operators' broadcast: every logged-in player gets the message. */
    public void broadcast(String title, String text) {
        synchronized (lock) {
            for (Session session : sessions.values()) send(session, Wire.batch(Wire.messageInfo(title, text)));
        }
    }

    /**
     * Off, as when the network is gone: every WebSocket is cut without a closing handshake and new
     * ones are refused. On again, clients can reconnect.
     */
    public void setReachable(boolean reachable) {
        this.reachable = reachable;
        if (!reachable) {
            for (WebSocket socket : ws.getConnections()) socket.closeConnection(CloseFrame.ABNORMAL_CLOSE, "Connection lost");
        }
    }

    // ---- WebSocket -------------------------------------------------------------------------------

    private final class GameSocket extends WebSocketServer {
        GameSocket(InetSocketAddress address) {
            super(address);
        }

        @Override
        public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request)
                throws InvalidDataException {
            if (!reachable) throw new InvalidDataException(CloseFrame.TRY_AGAIN_LATER, "Unreachable");
            return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            conn.setAttachment(new Session(conn));
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            Session session = conn.getAttachment();
            if (session == null || session.account == null) return;
            synchronized (lock) {
                if (sessions.get(session.account.id) == session) {
                    sessions.remove(session.account.id);
                    handlers.disconnected(session.account);
                }
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            Session session = conn.getAttachment();
            try {
                JsonNode in = JSON.readTree(message);
                synchronized (lock) {
                    handlers.handle(session, in);
                }
            } catch (Exception e) {
                System.err.println("stubserver: cannot handle " + message + ": " + e);
                e.printStackTrace();
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            System.err.println("stubserver: websocket error " + ex);
            if (conn == null) {
                // The server itself failed, most likely on a port in use.
                wsFailure = ex;
                wsStarted.countDown();
            }
        }

        @Override
        public void onStart() {
            wsStarted.countDown();
        }
    }

    // ---- sending ---------------------------------------------------------------------------------

    void send(Session session, ObjectNode topLevel) {
        if (session != null && session.socket.isOpen()) session.socket.send(topLevel.toString());
    }

    void sendTop(int accountId, ObjectNode topLevel) {
        send(sessions.get(accountId), topLevel);
    }

    /** One server message, in its own ServerMsg batch. */
    void sendToPlayer(int accountId, ObjectNode serverMessage) {
        sendTop(accountId, Wire.batch(serverMessage));
    }

    void sendToTable(Table t, ObjectNode serverMessage) {
        ObjectNode batch = Wire.batch(serverMessage);
        Set<Integer> to = new LinkedHashSet<>(t.watchers);
        for (Table.Seat s : t.seats) if (s != null && !s.account.bot) to.add(s.account.id);
        // A player is sent only his own cards, never them hidden.
        if (serverMessage.path(Wire.MSG_TYPE).asInt() == Wire.SEND_CARD_HIDDEN) to.remove(serverMessage.path("IdPlayer").asInt());
        for (int id : to) sendTop(id, batch);
    }

    void sendToTournament(Tournament t, ObjectNode serverMessage) {
        ObjectNode batch = Wire.batch(serverMessage);
        Set<Integer> to = new LinkedHashSet<>(t.watchers);
        for (Tournament.Entry e : t.entries.values()) if (!e.account.bot) to.add(e.account.id);
        for (int id : to) sendTop(id, batch);
    }

    void sendToLobby(ObjectNode topLevel) {
        for (Session s : new ArrayList<>(sessions.values())) {
            if (s.liveLobby) send(s, topLevel);
        }
    }

    void sendBalance(Account a, int currencyId) {
        if (!a.bot) sendToPlayer(a.id, Wire.playerBalance(a, currencyId));
    }

    void liveLobbyRing(Table t, boolean isNew, boolean removed) {
        sendToLobby(Wire.liveLobbyRing(t, isNew, removed));
        for (Session s : new ArrayList<>(sessions.values())) {
            if (s.selectedTable == t.id) send(s, Wire.liveLobbySelected(t, world));
        }
    }

    void tournamentChanged(Tournament t) {
        sendToLobby(Wire.liveLobbyTournament(t, false));
        ObjectNode info = Wire.tournamentInformation(t);
        for (int id : t.watchers) sendTop(id, info);
    }

    void tournamentStarted(Tournament t) {
        tournamentChanged(t);
        for (Tournament n : world.tournaments.values()) {
            if (n.status == Tournament.REGISTERING && n.templateId == t.templateId && n != t) {
                sendToLobby(Wire.liveLobbyTournament(n, true));
            }
        }
    }

    /**
     * Makes the named tournament do now what it would do on its own when its time comes: a
     * registering one starts, a running one moves to its next blind level.
     */
    public void advanceTournament(String name) {
        synchronized (lock) {
            for (Tournament t : world.tournaments.values()) {
                if (t.name.equals(name) && t.status != Tournament.FINISHED) {
                    t.advance();
                    return;
                }
            }
        }
    }

    /** Has the named table deal these cards (0..51, rank = card / 4 + 2) first in its next hand. */
    public void stackDeck(String tableName, Integer... cards) {
        synchronized (lock) {
            for (Table t : world.tables.values()) {
                if (t.name.equals(tableName)) t.stackedCards.addAll(List.of(cards));
            }
        }
    }

    /** The anti-bot check the server runs on a seated player from time to time, run now. */
    public void askAntiBotQuestion(String username) {
        synchronized (lock) {
            Account a = world.byName(username);
            if (a != null) handlers.askAntiBotQuestion(a);
        }
    }

    /**
     * The operators ask a logged-in player a yes/no question: in a dialog, or at the table the
     * player sits at, in its commands.
     */
    public void askQuestion(String username, String text, boolean atTable) {
        synchronized (lock) {
            Account a = world.byName(username);
            if (a != null) handlers.askQuestion(a, text, atTable);
        }
    }

    /** The player's answer to the last question asked: 1 yes, 0 no, null while unanswered. */
    public Integer answer(String username) {
        synchronized (lock) {
            Account a = world.byName(username);
            return a == null ? null : handlers.answers.get(a.id);
        }
    }

    /** Runs the task later on the game thread, under the lock. */
    ScheduledFuture<?> schedule(Runnable task, long delayMs) {
        return executor.schedule(() -> {
            synchronized (lock) {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    System.err.println("stubserver: task failed: " + e);
                    e.printStackTrace();
                }
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    // ---- HTTP ------------------------------------------------------------------------------------

    private void serveHttp(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            JsonNode in = body.length == 0 ? JSON.createObjectNode() : JSON.readTree(body);
            Object reply;
            synchronized (lock) {
                reply = handlers.http(exchange.getRequestMethod(), path, exchange.getRequestURI().getQuery(), in);
            }
            if (reply instanceof byte[]) {
                String type = path.endsWith(".png") ? "image/png"
                        : path.endsWith(".zip") ? "application/zip" : "text/html; charset=utf-8";
                respond(exchange, 200, type, (byte[]) reply);
            } else if (reply == null) {
                respond(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                respond(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            respond(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void respond(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static ArrayNode array() {
        return JSON.createArrayNode();
    }

    static ObjectNode object() {
        return JSON.createObjectNode();
    }
}
