package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's answers: one method per request the app sends over the WebSocket
 * (chosen by the request's "MsgType", the app's RequestType code) and the HTTP paths of its
 * Retrofit services. Each reply is computed from the request and the {@link World}. Runs under
 * the server lock.
 */
final class Handlers {

    /** Request codes, as in the app's RequestType. */
    static final int LOGOUT = 2;
    static final int CONNECT_WITH_AUTH_TOKEN = 6;
    static final int UPDATE_PROFILE = 8;
    static final int TAKE_SEAT = 10;
    static final int CHANGE_PLAYER_STATUS = 11;
    static final int BUY_CHIPS = 12;
    static final int BID = 13;
    static final int MUCK_CARDS = 14;
    static final int SET_RUN_IT_TWICE = 16;
    static final int CHAT = 20;
    static final int TABLE_SET_WAITING = 21;
    static final int TIP_UPGRADE = 24;
    static final int TIP_REPLACE = 25;
    static final int REPLACE_CARDS = 27;
    static final int RABBIT_HUNTING = 28;
    static final int ACTIVATE_PLAYER_CALL_TIME = 30;
    static final int ANTI_BOT_ANSWER = 50;
    static final int RESPOND_SERVER_QUESTION = 51;
    static final int REGISTER_TO_NEXT_SNG_TOURNAMENT = 84;
    static final int GET_TABLES = 100;
    static final int GET_TABLE_DETAILS = 103;
    static final int JOIN_TABLE = 104;
    static final int LEAVE_TABLE = 105;
    static final int PRIVATE_TABLE_PASSWORD = 106;
    static final int JOIN_PLAY_NOW_TABLE = 107;
    static final int GET_STATS_PLAYER_ONLINE = 111;
    static final int MTT_VIEW = 120;
    static final int TOURNAMENT_REGISTRATION = 121;
    static final int SUBSCRIBE_LIVE_LOBBY = 125;
    static final int SUBSCRIBE_LIVE_LOBBY_SELECTED = 126;
    static final int GET_BLIND_INFORMATION = 127;
    static final int REQUEST_MIX_TABLE_DETAILS = 128;
    static final int GET_CHAT_LOBBY_HISTORY = 129;
    static final int GET_TABLE_FILTERS = 130;
    static final int MUTE_PLAYER_EMOTICONS = 150;
    static final int UNMUTE_PLAYER_EMOTICONS = 151;
    static final int EMOTIKENS_GET_PACKAGES = 153;
    static final int EMOTIKENS_BUY_PACKAGE = 154;
    static final int BUY_EMOTICON = 155;
    static final int GET_CURRENCY_PACKAGES = 160;
    static final int BUY_CURRENCY_PACKAGE = 161;
    static final int GET_TICKETS = 162;
    static final int BUY_TICKET = 163;
    static final int CHANGE_PASSWORD = 203;
    static final int IMAGE_UPLOAD = 204;
    static final int AVATAR_UPLOAD = 206;
    static final int ACCOUNT_SET_REFERRAL = 215;
    static final int GIFT_UNLOCK = 310;
    static final int DEPOSIT = 321;
    static final int WITHDRAWAL = 322;
    static final int CANCEL_WITHDRAWAL = 323;
    static final int TRANSACTION_HISTORY = 332;
    static final int TRANSFER_MONEY = 399;
    static final int HAND_REPLAY = 401;
    static final int HAND_HISTORY = 402;
    static final int SET_AUTO_MUCK = 601;
    static final int SET_JUMP_TO_TABLE = 602;
    static final int SET_PLAYER_NOTE = 603;
    static final int SELF_EXCLUDE = 606;
    static final int SET_STRADDLE = 607;
    static final int SET_PLAYER_NOTE_COLOR = 608;
    static final int SPELL_ACTIVATION = 701;
    static final int CASINO_GET_AUTH_TOKEN = 900;
    static final int CASINO_INVALIDATE_AUTH_TOKEN = 901;
    static final int INITIATE_EXTERNAL_ALIGNMENT = 902;

    static final int FREE_EMOTICONS_PER_HAND = 3;
    static final double EXTRA_EMOTICON_PRICE = 5;
    static final double TRANSFER_LIMIT = 50000;
    static final String CLUB_CODE = "ABC";

    private final StubPokerServer server;
    private final World world;
    private final Map<Integer, byte[]> avatars = new HashMap<>();
    private final Map<String, Integer> emoticonsThisHand = new HashMap<>();
    /** The anti-bot question each player was asked: its id, and the number of the right image. */
    private final Map<Integer, int[]> antiBotQuestions = new HashMap<>();
    /** The question each player was asked (its answer id), and the answers given: 1 yes, 0 no. */
    private final Map<Integer, Integer> questions = new HashMap<>();
    final Map<Integer, Integer> answers = new HashMap<>();
    private int nextQuestionId = 1;
    private int nextConnectionId = 1;

    Handlers(StubPokerServer server, World world) {
        this.server = server;
        this.world = world;
    }

    /** The request's currency; the app asks with -1 before it has picked one, which means the first. */
    private int currency(JsonNode in) {
        int id = in.path("IdCurrency").asInt();
        return world.currencies.containsKey(id) ? id : World.USD;
    }

    /** A text field of the request, or null when it is absent. */
    private static String text(JsonNode in, String key) {
        JsonNode v = in.get(key);
        return v == null || v.isNull() ? null : v.asText();
    }

    // ---- HTTP (Retrofit) -------------------------------------------------------------------------

    /** Returns a JSON node, raw bytes (page or image), or null for an unknown path. */
    Object http(String method, String path, String query, JsonNode in) {
        switch (path) {
            case "/api/gametoken":
                return gameToken(in);
            case "/api/password/securitycode":
                return securityCode(in);
            case "/api/password/reset":
                return resetPassword(in);
            case "/api/countries":
                return Wire.countries(world);
            case "/api/themes":
                return Wire.themes(server);
            case "/":
                return page("Stand-in poker server",
                        "This is the stand-in for the real game server (HTTP " + server.httpUrl() + ", WebSocket "
                                + server.wsUrl() + ").");
            default:
                break;
        }
        if (path.startsWith("/avatar/")) {
            String name = path.substring("/avatar/".length()).replace(".png", "");
            try {
                byte[] own = avatars.get(Integer.parseInt(name));
                return own != null ? own : Wire.avatarPng(Integer.parseInt(name));
            } catch (NumberFormatException e) {
                return Wire.avatarPng(name.hashCode());
            }
        }
        if (path.startsWith("/themes/") && path.endsWith(".zip")) {
            return Wire.themeArchive(path.substring("/themes/".length(), path.length() - ".zip".length()));
        }
        if (path.startsWith("/themes/") && path.endsWith(".png")) {
            return Wire.avatarPng(path.hashCode());
        }
        if (path.equals("/signup")) {
            return page("Sign up", "Stand-in for the skin's sign-up form; accounts are seeded on this server.");
        }
        if (path.startsWith("/cashier/") || path.startsWith("/casino/") || path.startsWith("/alignment/")
                || path.startsWith("/leaderboard/")) {
            return page("Stand-in page", "Stand-in page for " + path + (query == null ? "" : "?" + query)
                    + ". The stand-in server has already applied the request.");
        }
        return null;
    }

    private static byte[] page(String title, String text) {
        return ("<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
                + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private ObjectNode gameToken(JsonNode in) {
        Account a = world.byName(in.path("username").asText());
        if (a == null) return Wire.gameTokenError(Wire.ERR_LOGIN_USER_NOT_FOUND, "User not found");
        if (!a.password.equals(in.path("password").asText())) {
            return Wire.gameTokenError(Wire.ERR_LOGIN_WRONG_PASSWORD, "Wrong password");
        }
        if (a.selfExcluded) return Wire.gameTokenError(Wire.ERR_LOGIN_SELF_EXCLUSION, "Self-excluded");
        a.token = UUID.randomUUID().toString();
        a.deviceId = in.path("guid").asText();
        a.clientVersion = in.path("version").asText();
        return Wire.gameToken(a.token, server.wsUrl());
    }

    private ObjectNode securityCode(JsonNode in) {
        Account a = world.byName(in.path("email").asText());
        if (a == null) return Wire.forgotPassword(1, "No account with this e-mail");
        a.securityCode = String.format("%06d", world.random.nextInt(1_000_000));
        // The code is only printed to the server's console. No mail is sent, even though the reply
        // below says one was.
        System.out.println("stubserver: security code for " + a.username + " is " + a.securityCode);
        return Wire.forgotPassword(0, "A security code was sent to " + a.email);
    }

    private ObjectNode resetPassword(JsonNode in) {
        Account a = world.byName(in.path("email").asText());
        if (a == null) return Wire.forgotPassword(1, "No account with this e-mail");
        if (a.securityCode == null || !a.securityCode.equals(in.path("securityCode").asText())) {
            return Wire.forgotPassword(2, "Wrong security code");
        }
        String password = in.path("password").asText();
        if (password.length() < 4) return Wire.forgotPassword(3, "The password is too short");
        a.password = password;
        a.securityCode = null;
        return Wire.forgotPassword(0, "The password was changed");
    }

    // ---- WebSocket -------------------------------------------------------------------------------

    void handle(StubPokerServer.Session session, JsonNode in) {
        int type = in.path(Wire.MSG_TYPE).asInt(-1);
        if (type == CONNECT_WITH_AUTH_TOKEN) {
            connect(session, in);
            return;
        }
        Account me = session.account;
        if (me == null) {
            // Nothing but the token login is answered before it.
            server.send(session, Wire.batch(Wire.error(Wire.ERR_DISCONNECTED_BY_SERVER, "Not logged in")));
            return;
        }
        switch (type) {
            case LOGOUT: logout(session); break;
            case UPDATE_PROFILE: updateProfile(me, in); break;
            case TAKE_SEAT: takeSeat(me, in); break;
            case CHANGE_PLAYER_STATUS: changeStatus(me, in); break;
            case BUY_CHIPS: buyChips(me, in); break;
            case BID: bid(me, in); break;
            case MUCK_CARDS: showCards(me, in); break;
            case SET_RUN_IT_TWICE: runItTwice(me, in); break;
            case CHAT: chat(me, in); break;
            case TABLE_SET_WAITING: waitingList(me, in); break;
            case TIP_UPGRADE:
            case TIP_REPLACE: tip(me, in, type); break;
            case RABBIT_HUNTING: rabbitHunt(me, in); break;
            case ACTIVATE_PLAYER_CALL_TIME: callTime(me, in); break;
            case REGISTER_TO_NEXT_SNG_TOURNAMENT: registerToNext(me, in); break;
            case GET_TABLES: getTables(session, in); break;
            case GET_TABLE_DETAILS: tableDetails(me, in); break;
            case JOIN_TABLE: joinTable(session, in); break;
            case LEAVE_TABLE: leaveTable(session, in); break;
            case PRIVATE_TABLE_PASSWORD: privatePassword(me, in); break;
            case JOIN_PLAY_NOW_TABLE: playNow(session, in); break;
            case GET_STATS_PLAYER_ONLINE: server.sendToPlayer(me.id, Wire.onlineStats(world)); break;
            case MTT_VIEW: mttView(me, in); break;
            case TOURNAMENT_REGISTRATION: registration(me, in); break;
            case SUBSCRIBE_LIVE_LOBBY: session.liveLobby = in.path("Subscribe").asInt() == 1; break;
            case SUBSCRIBE_LIVE_LOBBY_SELECTED: selectTable(session, in); break;
            case GET_BLIND_INFORMATION: blinds(me, in); break;
            case REQUEST_MIX_TABLE_DETAILS: mixDetails(me, in); break;
            case GET_CHAT_LOBBY_HISTORY: lobbyChatHistory(me); break;
            case GET_TABLE_FILTERS: server.sendTop(me.id, Wire.tableFilters(world, currency(in))); break;
            case MUTE_PLAYER_EMOTICONS:
            case UNMUTE_PLAYER_EMOTICONS: mute(me, in, type == MUTE_PLAYER_EMOTICONS); break;
            case EMOTIKENS_GET_PACKAGES: server.sendToPlayer(me.id, Wire.emotikenPackages(world)); break;
            case EMOTIKENS_BUY_PACKAGE: buyEmotikens(me, in); break;
            case BUY_EMOTICON: buyEmoticon(me, in); break;
            case GET_CURRENCY_PACKAGES: server.sendToPlayer(me.id, Wire.currencyPackages(world)); break;
            case BUY_CURRENCY_PACKAGE: buyCurrencyPackage(me, in); break;
            case GET_TICKETS: shopCatalogue(me, in); break;
            case BUY_TICKET: buyTicket(me, in); break;
            case CHANGE_PASSWORD: changePassword(me, in); break;
            case IMAGE_UPLOAD: imageUpload(me, in); break;
            case AVATAR_UPLOAD: avatarUpload(me, in); break;
            case ACCOUNT_SET_REFERRAL: referral(me, in); break;
            case GIFT_UNLOCK: giftUnlock(me, in); break;
            case DEPOSIT: deposit(me, in); break;
            case WITHDRAWAL: withdraw(me, in); break;
            case CANCEL_WITHDRAWAL: cancelWithdrawal(me, in); break;
            case TRANSACTION_HISTORY: server.sendTop(me.id, Wire.transactions(me, currency(in))); break;
            case TRANSFER_MONEY: transfer(me, in); break;
            case HAND_REPLAY: handReplay(me, in); break;
            case HAND_HISTORY: handHistory(me, in); break;
            case SET_AUTO_MUCK:
                me.autoMuck = in.path("State").asInt() == 1;
                server.sendTop(me.id, Wire.memberPreference(me));
                break;
            case SET_JUMP_TO_TABLE: break; // jumping to the table in turn is the app's own doing
            case SET_PLAYER_NOTE: note(me, in); break;
            case SELF_EXCLUDE: selfExclude(session); break;
            case SET_STRADDLE: straddle(me, in); break;
            case SET_PLAYER_NOTE_COLOR: noteColor(me, in); break;
            case SPELL_ACTIVATION: spell(me, in); break;
            case CASINO_GET_AUTH_TOKEN: casinoToken(me, in); break;
            case CASINO_INVALIDATE_AUTH_TOKEN: me.casinoToken = null; break;
            case INITIATE_EXTERNAL_ALIGNMENT: alignment(me); break;
            case ANTI_BOT_ANSWER: antiBotAnswer(me, in); break;
            case RESPOND_SERVER_QUESTION: questionAnswer(me, in); break;
            case REPLACE_CARDS: break; // no draw game is dealt here
            default:
                System.err.println("stubserver: request " + type + " not handled: " + in);
        }
    }

    private void connect(StubPokerServer.Session session, JsonNode in) {
        Account a = world.byToken(in.path("Token").asText());
        if (a == null) {
            server.send(session, Wire.batch(Wire.error(Wire.ERR_DISCONNECTED_BY_SERVER, "Unknown token")));
            session.socket.close();
            return;
        }
        StubPokerServer.Session old = server.sessions.get(a.id);
        session.account = a;
        server.sessions.put(a.id, session);
        if (old != null && old != session && old.socket.isOpen()) old.socket.close();
        world.loggedIn.add(a.id);
        a.connects++;
        // An older build is told where the published one is; a mandatory update lets it no further.
        if (world.appUpdateUrl != null && !world.appVersion.equals(a.clientVersion)) {
            server.send(session, Wire.batch(Wire.reinstall(world.appUpdateUrl, world.appUpdateMandatory)));
            if (world.appUpdateMandatory) return;
        }
        // Back after a lost connection: tournament seats play on; ring seats wait for "I'm back".
        for (Table t : world.tables.values()) {
            Table.Seat s = t.seatOf(a.id);
            if (s != null && !t.isRing() && s.state == Table.SEAT_SITTING_OUT) t.setState(s, Table.SEAT_READY);
        }
        int id = nextConnectionId++;
        server.send(session, Wire.batch(Wire.connectResponse(id)));
        server.send(session, Wire.settings(world));
        server.send(session, Wire.skinsInfo(world));
        server.send(session, Wire.memberProfile(a));
        server.send(session, Wire.memberPreference(a));
        server.send(session, Wire.gateways(world));
        server.send(session, Wire.casinos(server));
        server.send(session, Wire.emoticonsInfo(world, a, server));
        server.send(session, Wire.jackpots(world));
        server.send(session, Wire.playerLevelStatus(a, World.USD));
        server.send(session, Wire.gifts(a));
        server.send(session, Wire.rafBonuses(a));
        server.send(session, Wire.tickets(world, a));
        // The currencies come before the balances: the app keeps balances only once it has them.
        server.send(session, Wire.currenciesInfo(world));
        ArrayNode batch = StubPokerServer.array();
        for (int currencyId : world.currencies.keySet()) batch.add(Wire.playerBalance(a, currencyId));
        batch.add(Wire.pointsBalance(a));
        // The emotiken packages are not pushed here: the app asks for them (EMOTIKENS_GET_PACKAGES)
        // and adds each list it gets to the ones it has.
        batch.add(Wire.onlineStats(world));
        // External alignment is open to every player here, so the lobby offers it from the start.
        batch.add(Wire.externalAlignment(true));
        server.send(session, Wire.batch(batch));
        server.send(session, Wire.batch(Wire.appReady()));
    }

    /** A player whose socket closed sits out wherever seated, so the tables do not wait on them. */
    void disconnected(Account me) {
        for (Table t : world.tables.values()) {
            Table.Seat s = t.seatOf(me.id);
            if (s != null && s.state == Table.SEAT_READY) t.setState(s, Table.SEAT_SITTING_OUT);
        }
    }

    private void logout(StubPokerServer.Session session) {
        Account me = session.account;
        for (Table t : new ArrayList<>(world.tables.values())) {
            t.watchers.remove(me.id);
            t.waitingList.remove((Integer) me.id);
            Table.Seat s = t.seatOf(me.id);
            if (s != null && t.isRing()) t.stand(s);
        }
        session.liveLobby = false;
        session.selectedTable = 0;
        world.loggedIn.remove(me.id);
        me.token = null;
        server.sessions.remove(me.id);
        session.account = null;
    }

    private void updateProfile(Account me, JsonNode in) {
        for (String key : Wire.PROFILE_KEYS) {
            JsonNode v = in.get(key);
            if (v != null && !v.isNull()) me.profile.put(key, v.asText());
        }
        if (me.profile.containsKey("Email") && !me.profile.get("Email").isEmpty()) me.email = me.profile.get("Email");
        server.sendTop(me.id, Wire.memberProfile(me));
    }

    // ---- tables ----------------------------------------------------------------------------------

    private Table table(JsonNode in) {
        return world.tables.get(in.path("IdTable").asInt());
    }

    /** A password table is open to a player only after PRIVATE_TABLE_PASSWORD accepted the password. */
    private boolean locked(Account me, Table t) {
        if (t.password == null || me.unlocked.contains(t.id)) return false;
        server.sendToPlayer(me.id, Wire.error(Wire.ERR_PASSWORD_MISMATCH, "This table needs its password"));
        return true;
    }

    private void takeSeat(Account me, JsonNode in) {
        Table t = table(in);
        if (t == null || !t.isRing() || locked(me, t)) return;
        if (t.seatOf(me.id) != null) return;
        int index = in.path("Seat").asInt(-1);
        if (index < 0 || index >= t.maxPlayers || t.seats[index] != null) index = t.freeSeat();
        if (index < 0) {
            server.sendToPlayer(me.id, Wire.error(Wire.ERR_RESTRICTED_TO_SEAT, "The table is full"));
            return;
        }
        t.watchers.add(me.id);
        t.sit(me, index, 0);
    }

    private void changeStatus(Account me, JsonNode in) {
        Table t = table(in);
        if (t == null) return;
        Table.Seat s = t.seatOf(me.id);
        if (s == null) return;
        int status = in.path("Status").asInt();
        if (status == Wire.STATUS_LEAVE_SEAT) {
            if (t.isRing()) t.stand(s);
        } else if (status == Wire.STATUS_READY) {
            if (s.chips > 0 || s.pendingChips > 0) t.setState(s, Table.SEAT_READY);
            else server.sendToPlayer(me.id, Wire.playerStatus(t, s));
        } else {
            t.setState(s, Table.SEAT_SITTING_OUT);
        }
    }

    private void buyChips(Account me, JsonNode in) {
        Table t = table(in);
        if (t == null) return;
        Table.Seat s = t.seatOf(me.id);
        if (s == null) return;
        if (t.tournament != null) {
            int kind = in.path("Rebuy").asInt();
            if (kind == Wire.REBUY_REJECT) return;
            Tournament.Entry entry = t.tournament.entries.get(me.id);
            boolean addOn = entry != null && t.tournament.addOn && t.tournament.level >= Tournament.REBUY_LEVELS;
            int error = t.tournament.rebuy(me, t, addOn, kind == Wire.REBUY_DOUBLE ? 2 : 1);
            if (error != 0) server.sendToPlayer(me.id, Wire.error(error, "Rebuy refused"));
            return;
        }
        long amount = in.path("Amount").asLong();
        long room = t.maxBuyIn - s.chips - s.pendingChips;
        amount = Math.min(amount, room);
        if (amount <= 0 || s.chips + s.pendingChips + amount < t.minBuyIn) {
            server.sendToPlayer(me.id, Wire.playerStatus(t, s));
            return;
        }
        if (!world.debit(me, t.currencyId, amount)) {
            server.sendToPlayer(me.id, Wire.error(Wire.ERR_NOT_ENOUGH_FUNDS, "Not enough funds"));
            return;
        }
        server.sendBalance(me, t.currencyId);
        t.addChips(s, amount);
    }

    private void bid(Account me, JsonNode in) {
        Table t = table(in);
        if (t == null) return;
        Table.Seat s = t.seatOf(me.id);
        if (s == null) return;
        if (in.path("Fold").asBoolean()) t.act(s, Table.ACT_FOLD, 0);
        else t.act(s, Table.ACT_BET, in.path("Amount").asLong());
    }

    private void runItTwice(Account me, JsonNode in) {
        boolean on = in.path("State").asInt() == 1;
        me.runItTwice = on;
        int tableId = in.path("IdTable").asInt();
        for (Table t : world.tables.values()) {
            if (tableId > 0 && t.id != tableId) continue;
            if (on) t.runItTwice.add(me.id);
            else t.runItTwice.remove(me.id);
            if (t.seatOf(me.id) != null || t.watchers.contains(me.id)) {
                server.sendToPlayer(me.id, Wire.runItTwice(t, me, on));
            }
        }
    }

    private void chat(Account me, JsonNode in) {
        int tableId = in.path("IdTable").asInt();
        String text = in.path("Text").asText("");
        int emoticonId = in.path("IdEmoticon").asInt();
        World.ChatLine line = new World.ChatLine(tableId, me, text, emoticonId, World.now());
        if (tableId == 0) {
            world.lobbyChat.add(line);
            if (world.lobbyChat.size() > 50) world.lobbyChat.remove(0);
            for (int id : new ArrayList<>(server.sessions.keySet())) server.sendToPlayer(id, Wire.chat(line, 0));
            return;
        }
        Table t = world.tables.get(tableId);
        if (t == null) return;
        int used = 0;
        if (emoticonId > 0) {
            // A few emoticons per hand are free; each further one costs emotikens.
            String key = t.id + ":" + t.handNumber + ":" + me.id;
            used = emoticonsThisHand.getOrDefault(key, 0) + 1;
            if (used > FREE_EMOTICONS_PER_HAND) {
                if (!world.debit(me, World.EMOTIKENS, EXTRA_EMOTICON_PRICE)) {
                    server.sendToPlayer(me.id, Wire.emoticonCount(t, 0, false));
                    return;
                }
                server.sendToPlayer(me.id, Wire.extraEmoticonCharged(me, World.EMOTIKENS));
            }
            emoticonsThisHand.put(key, used);
            server.sendToPlayer(me.id, Wire.emoticonCount(t, Math.max(0, FREE_EMOTICONS_PER_HAND - used),
                    me.balance(World.EMOTIKENS) >= EXTRA_EMOTICON_PRICE));
        }
        server.sendToTable(t, Wire.chat(line, used));
    }

    private void waitingList(Account me, JsonNode in) {
        Table t = table(in);
        if (t == null || !t.isRing()) return;
        boolean join = in.path("Waiting").asBoolean();
        if (join && t.seatOf(me.id) == null && !t.waitingList.contains(me.id)) t.waitingList.add(me.id);
        if (!join) t.waitingList.remove((Integer) me.id);
        server.sendToPlayer(me.id, Wire.playerWaiting(t, me, join && t.waitingList.contains(me.id)));
        world.changed(t);
        t.seatFromWaitingList();
    }

    private void tip(Account me, JsonNode in, int type) {
        Table t = table(in);
        if (t == null) return;
        Table.Seat s = t.seatOf(me.id);
        // A player still playing the hand can't tip; one who folded may.
        if (s == null || t.handRunning() && s.live()) return;
        long price = t.bigBlind();
        if (s.chips < price) {
            server.sendToPlayer(me.id, Wire.error(Wire.ERR_NOT_ENOUGH_FUNDS, "Not enough chips for a tip"));
            return;
        }
        s.chips -= price;
        // An upgrade keeps the dealer and thanks with a new picture; a replace brings the next dealer.
        t.dealer = type == TIP_REPLACE ? t.dealer % 5 + 1 : t.dealer;
        t.emit(Wire.tipResponse(t, s, type == TIP_UPGRADE));
        t.emit(Wire.dealerTipStatus(t, server, t.dealer));
    }

    private void showCards(Account me, JsonNode in) {
        Table t = table(in);
        Table.Seat s = t == null ? null : t.seatOf(me.id);
        if (s != null && in.path("Show").asBoolean()) t.showCards(s, in.path("HandNumber").asLong());
    }

    /** Deals the rest of the board of the hand that ended early, for everyone at the table to see. */
    private void rabbitHunt(Account me, JsonNode in) {
        Table t = table(in);
        if (t == null || t.handRunning() || !t.rabbitOffered) return;
        t.rabbitOffered = false;
        server.sendToTable(t, Wire.startedRabbitHunting(t));
        server.sendToTable(t, Wire.rabbitCommunityCards(t, t.rabbitBoard()));
    }

    private void callTime(Account me, JsonNode in) {
        Table t = table(in);
        if (t == null || t.seatOf(me.id) == null || t.callTimeSeconds == 0) return;
        server.sendTop(me.id, Wire.callTimeStatus(t, me));
    }

    private void getTables(StubPokerServer.Session session, JsonNode in) {
        int tableType = in.path("TableType").asInt();
        int currencyId = currency(in);
        boolean allowPrivate = in.path("AllowPrivate").asBoolean();
        server.send(session, Wire.tableList(world, session.account, tableType, currencyId, allowPrivate));
    }

    private void tableDetails(Account me, JsonNode in) {
        Table t = table(in);
        if (t == null) return;
        ArrayNode batch = StubPokerServer.array();
        batch.add(Wire.dealerTipStatus(t, server, t.dealer));
        batch.add(Wire.tableInfo(t, me));
        server.sendTop(me.id, Wire.batch(batch));
    }

    private void joinTable(StubPokerServer.Session session, JsonNode in) {
        Table t = table(in);
        if (t == null || locked(session.account, t)) return;
        t.watchers.add(session.account.id);
        server.send(session, Wire.batch(Wire.joinState(t, session.account)));
        t.scheduleStart();
        if (t.tournament == null) server.sendToPlayer(session.account.id, Wire.mutedPlayers(t, session.account));
        // The free emoticons the player has left in this hand.
        Account me = session.account;
        int used = emoticonsThisHand.getOrDefault(t.id + ":" + t.handNumber + ":" + me.id, 0);
        server.sendToPlayer(me.id, Wire.emoticonCount(t, Math.max(0, FREE_EMOTICONS_PER_HAND - used),
                me.balance(World.EMOTIKENS) >= EXTRA_EMOTICON_PRICE));
    }

    private void leaveTable(StubPokerServer.Session session, JsonNode in) {
        Table t = table(in);
        if (t == null) return;
        t.watchers.remove(session.account.id);
        Table.Seat s = t.seatOf(session.account.id);
        if (s != null && t.isRing()) t.stand(s);
    }

    private void privatePassword(Account me, JsonNode in) {
        int id = in.path("IdTable").asInt();
        String password = text(in, "Password");
        Table t = world.tables.get(id);
        Tournament tour = world.tournaments.get(id);
        String expected = t != null ? t.password : tour != null ? tour.password : null;
        boolean ok = expected == null || expected.equals(password);
        if (ok) me.unlocked.add(id);
        server.sendToPlayer(me.id, Wire.privatePassword(id, tour != null ? tour.id : 0,
                t != null ? t.type : tour != null ? tour.type : World.RING, ok));
        if (!ok) server.sendToPlayer(me.id, Wire.error(Wire.ERR_PASSWORD_MISMATCH, "Wrong password"));
    }

    private void playNow(StubPokerServer.Session session, JsonNode in) {
        Account me = session.account;
        Table t = table(in);
        if (t == null || t.type != World.PLAY_NOW) return;
        for (Table o : world.tables.values()) {
            if (o.type == World.PLAY_NOW && o.seatOf(me.id) != null && o.variant == t.variant && o.maxPlayers == t.maxPlayers
                    && o.smallBlind == t.smallBlind) {
                server.sendToPlayer(me.id, Wire.error(Wire.ERR_PLAY_NOW_ALREADY_SEATED, "Already seated"));
                return;
            }
        }
        long buyIn = Wire.defaultBuyIn(t);
        if (t.freeSeat() < 0) {
            server.sendToPlayer(me.id, Wire.error(Wire.ERR_RESTRICTED_TO_SEAT, "The table is full"));
            return;
        }
        if (!world.debit(me, t.currencyId, buyIn)) {
            server.sendToPlayer(me.id, Wire.error(Wire.ERR_NOT_ENOUGH_FUNDS, "Not enough funds"));
            return;
        }
        server.sendBalance(me, t.currencyId);
        server.send(session, Wire.tableOpen(t, me));
        // The table's state follows, as for a joined table, before the seat is taken.
        server.send(session, Wire.batch(Wire.joinState(t, me)));
        t.watchers.add(me.id);
        Table.Seat s = t.sit(me, t.freeSeat(), 0);
        t.addChips(s, buyIn);
    }

    // ---- tournaments -----------------------------------------------------------------------------

    private void mttView(Account me, JsonNode in) {
        Tournament t = world.tournaments.get(in.path("IdTournament").asInt());
        if (t == null) return;
        if (t.password != null && t.password.equals(text(in, "Password"))) me.unlocked.add(t.id);
        if (in.path("Subscribe").asInt() == 1) {
            t.watchers.add(me.id);
            server.sendTop(me.id, Wire.tournamentInformation(t));
        } else {
            t.watchers.remove(me.id);
        }
    }

    private void registration(Account me, JsonNode in) {
        Tournament t = world.tournaments.get(in.path("IdTournament").asInt());
        if (t == null) return;
        if (in.path("Register").asBoolean()) register(me, t);
        else unregister(me, t);
    }

    /** Registers with the checks a tournament makes; a refusal is an ERROR with the app's code. */
    private void register(Account me, Tournament t) {
        Tournament.Entry entry = t.entries.get(me.id);
        if (t.reEntry && t.status == Tournament.RUNNING && entry != null && world.tables.containsKey(entry.tableId)) {
            int error = t.rebuy(me, world.tables.get(entry.tableId), false, 1);
            if (error != 0) server.sendToPlayer(me.id, Wire.tournamentError(error, "Re-entry refused", t));
            return;
        }
        if (t.status != Tournament.REGISTERING || t.entries.containsKey(me.id)) {
            server.sendTop(me.id, Wire.tournamentInformation(t));
            return;
        }
        int error = 0;
        String text = "";
        if (t.entries.size() >= t.maxPlayers) {
            error = Wire.ERR_TOURNAMENT_FULL;
            text = "The tournament is full";
        } else if (t.password != null && !me.unlocked.contains(t.id)) {
            error = Wire.ERR_TOURNAMENT_PRIVATE;
            text = "Private tournament";
        } else if (t.depositRequired && !me.deposited) {
            error = Wire.ERR_TOURNAMENT_DEPOSIT_REQUIRED;
            text = "A deposit is required";
        } else if (t.rakeRequired > 0 && me.rakePaid < t.rakeRequired) {
            server.sendToPlayer(me.id, Wire.rakebackRequired(t, me));
            return;
        } else if (t.ticketId > 0 && me.tickets.getOrDefault(t.ticketId, 0) <= 0) {
            error = Wire.ERR_TOURNAMENT_REQUIRES_TICKET;
            text = "A ticket is required";
        }
        if (error != 0) {
            server.sendToPlayer(me.id, Wire.tournamentError(error, text, t));
            return;
        }
        int ticket = ticketFor(me, t);
        if (ticket > 0) {
            me.tickets.merge(ticket, -1, Integer::sum);
            server.sendTop(me.id, Wire.tickets(world, me));
        } else if (t.buyIn + t.fee > 0) {
            if (!world.debit(me, t.currencyId, t.buyIn + t.fee)) {
                server.sendToPlayer(me.id, Wire.tournamentError(Wire.ERR_TOURNAMENT_NOT_ENOUGH_FUNDS, "Not enough funds", t));
                return;
            }
            server.sendBalance(me, t.currencyId);
        }
        server.sendToPlayer(me.id, Wire.mttRegister(t, me, true));
        t.add(me);
        t.watchers.add(me.id);
        server.sendTop(me.id, Wire.tournamentInformation(t));
        if (t.isSpin()) t.fillWithBots();
    }

    /** A ticket valid for the tournament, if the player holds one. */
    private int ticketFor(Account me, Tournament t) {
        for (World.TicketType tt : world.ticketTypes) {
            if (tt.tournamentId == t.id && me.tickets.getOrDefault(tt.id, 0) > 0) return tt.id;
        }
        return 0;
    }

    private void unregister(Account me, Tournament t) {
        if (t.status != Tournament.REGISTERING || !t.entries.containsKey(me.id)) return;
        t.remove(me);
        if (t.ticketId > 0) {
            me.tickets.merge(t.ticketId, 1, Integer::sum);
            server.sendTop(me.id, Wire.tickets(world, me));
        } else if (t.buyIn + t.fee > 0) {
            world.credit(me, t.currencyId, t.buyIn + t.fee);
            server.sendBalance(me, t.currencyId);
        }
        server.sendToPlayer(me.id, Wire.mttRegister(t, me, false));
        server.sendTop(me.id, Wire.tournamentInformation(t));
    }

    private void registerToNext(Account me, JsonNode in) {
        int template = in.path("IdTournamentTemplate").asInt();
        Tournament next = null;
        for (Tournament t : world.tournaments.values()) {
            if (t.templateId == template && t.status == Tournament.REGISTERING) next = t;
        }
        if (next == null) return;
        register(me, next);
        server.sendToPlayer(me.id, Wire.registerToNextResponse(next, next.entries.containsKey(me.id)));
    }

    private void selectTable(StubPokerServer.Session session, JsonNode in) {
        int id = in.path("IdTable").asInt();
        session.selectedTable = in.path("Subscribe").asInt() == 1 ? id : 0;
        Table t = world.tables.get(id);
        if (session.selectedTable != 0 && t != null) server.send(session, Wire.liveLobbySelected(t, world));
    }

    private void blinds(Account me, JsonNode in) {
        Tournament t = world.tournaments.get(in.path("IdTournament").asInt());
        if (t != null) server.sendTop(me.id, Wire.blindInformation(t));
    }

    private void mixDetails(Account me, JsonNode in) {
        Table t = table(in);
        if (t != null) server.sendTop(me.id, Wire.mixTableDetails(t));
    }

    private void lobbyChatHistory(Account me) {
        ArrayNode batch = StubPokerServer.array();
        for (World.ChatLine line : world.lobbyChat) batch.add(Wire.chat(line, 0));
        if (batch.size() > 0) server.sendTop(me.id, Wire.batch(batch));
    }

    private void mute(Account me, JsonNode in, boolean mute) {
        int playerId = in.path("IdPlayer").asInt();
        if (mute) me.muted.add(playerId);
        else me.muted.remove(playerId);
        server.sendToPlayer(me.id, Wire.muteResponse(in.path("IdTable").asInt(), playerId, mute, world.accounts.containsKey(playerId)));
    }

    // ---- shop ------------------------------------------------------------------------------------

    private void buyEmotikens(Account me, JsonNode in) {
        int id = in.path("IdPackage").asInt();
        for (World.EmotikenPackage p : world.emotikenPackages) {
            if (p.id != id) continue;
            if (!world.debit(me, p.currencyId, p.price)) {
                server.sendToPlayer(me.id, Wire.error(Wire.ERR_WITHDRAWAL_NOT_ENOUGH));
                return;
            }
            world.credit(me, World.EMOTIKENS, p.emotikens);
            server.sendToPlayer(me.id, Wire.emotikenBought(me, p));
            return;
        }
    }

    private void buyEmoticon(Account me, JsonNode in) {
        int id = in.path("IdEmoticon").asInt();
        for (World.Emoticon e : world.emoticons) {
            if (e.id != id) continue;
            if (me.emoticons.contains(id)) return;
            if (!world.debit(me, World.EMOTIKENS, e.price)) {
                server.sendToPlayer(me.id, Wire.error(Wire.ERR_BUY_EMOTICON_NO_MONEY, "Not enough emotikens"));
                return;
            }
            me.emoticons.add(id);
            server.sendToPlayer(me.id, Wire.emoticonUnlocked(me, e));
            server.sendTop(me.id, Wire.emoticonsInfo(world, me, server));
            return;
        }
    }

    private void buyCurrencyPackage(Account me, JsonNode in) {
        int id = in.path("IdPackage").asInt();
        for (World.CurrencyPackage p : world.currencyPackages) {
            if (p.id != id) continue;
            if (!world.debit(me, World.EMOTIKENS, p.price)) {
                server.sendToPlayer(me.id, Wire.error(Wire.ERR_NOT_ENOUGH_FUNDS, "Not enough emotikens"));
                return;
            }
            world.credit(me, p.currencyId, p.amount);
            server.sendBalance(me, p.currencyId);
            server.sendBalance(me, World.EMOTIKENS);
            server.sendToPlayer(me.id, Wire.currencyPackageBought());
            return;
        }
    }

    /**
     * The shop's catalogue for a currency: the tickets priced in it, and, for the virtual currency
     * the chip packages are paid with, those packages too (the ring chips shop asks this way).
     */
    private void shopCatalogue(Account me, JsonNode in) {
        int currencyId = currency(in);
        server.sendToPlayer(me.id, Wire.shopTickets(world, me, currencyId));
        if (currencyId == World.EMOTIKENS) server.sendToPlayer(me.id, Wire.currencyPackages(world));
    }

    private void buyTicket(Account me, JsonNode in) {
        int id = in.path("IdTicket").asInt();
        World.TicketType tt = null;
        for (World.TicketType t : world.ticketTypes) if (t.id == id) tt = t;
        if (tt == null || tt.stock <= 0) {
            server.sendToPlayer(me.id, Wire.error(Wire.ERR_BUY_TICKET_NO_TICKET, "No such ticket"));
            return;
        }
        if (me.tickets.getOrDefault(tt.id, 0) >= tt.maxPerPlayer) {
            server.sendToPlayer(me.id, Wire.error(Wire.ERR_BUY_TICKET_MAX, "Too many tickets"));
            return;
        }
        if (!world.debit(me, World.EMOTIKENS, tt.price)) {
            server.sendToPlayer(me.id, Wire.error(Wire.ERR_BUY_TICKET_NO_MONEY, "Not enough emotikens"));
            return;
        }
        tt.stock--;
        me.tickets.merge(tt.id, 1, Integer::sum);
        server.sendBalance(me, World.EMOTIKENS);
        server.sendToPlayer(me.id, Wire.ticketBought(tt, me.tickets.get(tt.id)));
        server.sendTop(me.id, Wire.tickets(world, me));
    }

    // ---- account ---------------------------------------------------------------------------------

    private void changePassword(Account me, JsonNode in) {
        boolean ok = me.password.equals(in.path("OldPassword").asText()) && in.path("NewPassword").asText().length() >= 4;
        if (ok) {
            me.password = in.path("NewPassword").asText();
            me.forceChangePassword = false;
        }
        server.sendToPlayer(me.id, Wire.passwordChanged(ok));
        if (ok) server.sendTop(me.id, Wire.memberProfile(me));
    }

    private void imageUpload(Account me, JsonNode in) {
        me.idDocumentSent = true;
        server.sendToPlayer(me.id, Wire.govIdResponse(me, text(in, "Image") != null));
        // The profile now carries the pending status, which ends the cashier's upload wait.
        server.sendTop(me.id, Wire.memberProfile(me));
    }

    private void avatarUpload(Account me, JsonNode in) {
        String image = text(in, "Image");
        if (image != null && !image.isEmpty()) {
            try {
                avatars.put(me.id, Base64.getMimeDecoder().decode(image));
                me.avatarPending = false;
            } catch (IllegalArgumentException e) {
                // Not an image: keep the old avatar.
            }
        }
        me.avatarUrl = "avatar/" + me.id + ".png?v=" + System.currentTimeMillis();
        server.sendTop(me.id, Wire.avatarUploaded(me, server));
        server.sendTop(me.id, Wire.memberProfile(me));
    }

    private void referral(Account me, JsonNode in) {
        String code = text(in, "ReferralCode");
        if (code == null || code.trim().isEmpty()) {
            // An empty code leaves the club: the reply names no club.
            me.inClub = false;
            me.referral = "";
            server.sendToPlayer(me.id, Wire.referralResponse(Wire.REFERRAL_OK, "Left the club", null));
        } else if (code.trim().equalsIgnoreCase(me.referral)) {
            server.sendToPlayer(me.id, Wire.referralResponse(Wire.REFERRAL_NO_CHANGE, "Already in " + me.referral, me.referral));
        } else if (CLUB_CODE.equalsIgnoreCase(code.trim())) {
            me.inClub = true;
            me.referral = CLUB_CODE;
            server.sendToPlayer(me.id, Wire.referralResponse(Wire.REFERRAL_OK, "Welcome to " + CLUB_CODE, CLUB_CODE));
        } else {
            server.sendToPlayer(me.id, Wire.referralResponse(Wire.REFERRAL_NOT_FOUND, "No club " + code.trim(), null));
        }
    }

    private void giftUnlock(Account me, JsonNode in) {
        int id = in.path("IdGift").asInt();
        for (Account.Gift g : me.gifts) {
            if (g.id != id) continue;
            if (g.unlocked || g.points < g.pointsNeeded) break;
            g.unlocked = true;
            world.credit(me, g.currencyId, g.amount);
            server.sendTop(me.id, Wire.giftUnlocked(g));
            server.sendBalance(me, g.currencyId);
            server.sendTop(me.id, Wire.gifts(me));
            return;
        }
        server.sendToPlayer(me.id, Wire.error(Wire.ERR_GIFT_UNLOCK, "The bonus cannot be unlocked yet"));
    }

    // ---- cashier ---------------------------------------------------------------------------------

    private void deposit(Account me, JsonNode in) {
        int currencyId = currency(in);
        double amount = in.path("Amount").asDouble();
        World.Currency c = world.currency(currencyId);
        if (c == null) return;
        int error = 0;
        if (!me.profileComplete()) error = Wire.ERR_DEPOSIT_MUST_UPDATE_PROFILE;
        else if (amount < c.depositMin) error = Wire.ERR_DEPOSIT_TOO_SMALL;
        else if (amount > c.depositMax) error = Wire.ERR_DEPOSIT_TOO_BIG;
        if (error != 0) {
            // The cashier reads the refusal from the deposit answer itself.
            server.sendToPlayer(me.id, Wire.depositRefused(error));
            return;
        }
        // No payment gateway is contacted here. The gateway name from the request is only stored,
        // and the deposit is recorded as completed and credited at once.
        Account.Transaction tx = world.transaction(me, Account.Transaction.DEPOSIT, currencyId, amount,
                in.path("Gateway").asText(), Account.Transaction.COMPLETED);
        world.credit(me, currencyId, amount);
        me.deposited = true;
        server.sendToPlayer(me.id, Wire.depositInitiated(tx, server));
        server.sendTop(me.id, Wire.depositCompleted(tx));
        server.sendBalance(me, currencyId);
    }

    private void withdraw(Account me, JsonNode in) {
        int currencyId = currency(in);
        double amount = in.path("Amount").asDouble();
        World.Currency c = world.currency(currencyId);
        if (c == null) return;
        int error = 0;
        for (Account.Transaction tx : me.transactions) {
            if (tx.kind == Account.Transaction.WITHDRAWAL && tx.status == Account.Transaction.PENDING
                    && tx.currencyId == currencyId) error = Wire.ERR_WITHDRAWAL_IN_PROGRESS;
        }
        if (error == 0 && !me.verified) error = Wire.ERR_ACCOUNT_NOT_VERIFIED;
        else if (error == 0 && amount < c.withdrawMin) error = Wire.ERR_WITHDRAWAL_MIN;
        else if (error == 0 && amount > c.withdrawMax) error = Wire.ERR_WITHDRAWAL_MAX;
        else if (error == 0 && amount > me.balance(currencyId)) error = Wire.ERR_WITHDRAWAL_NOT_ENOUGH;
        if (error != 0) {
            server.sendToPlayer(me.id, Wire.error(error));
            return;
        }
        world.debit(me, currencyId, amount);
        Account.Transaction tx = world.transaction(me, Account.Transaction.WITHDRAWAL, currencyId, amount,
                in.path("Gateway").asText(), Account.Transaction.PENDING);
        server.sendToPlayer(me.id, Wire.withdrawalRequested(tx));
        server.sendTop(me.id, Wire.withdrawalCompleted(tx));
        server.sendBalance(me, currencyId);
    }

    private void cancelWithdrawal(Account me, JsonNode in) {
        int currencyId = currency(in);
        for (Account.Transaction tx : me.transactions) {
            if (tx.kind == Account.Transaction.WITHDRAWAL && tx.status == Account.Transaction.PENDING
                    && tx.currencyId == currencyId) {
                tx.status = Account.Transaction.CANCELLED;
                world.credit(me, currencyId, tx.amount);
            }
        }
        server.sendBalance(me, currencyId);
        server.sendTop(me.id, Wire.transactions(me, currencyId));
    }

    private void transfer(Account me, JsonNode in) {
        int currencyId = currency(in);
        double amount = in.path("Amount").asDouble();
        Account to = world.byName(in.path("Username").asText());
        int error = 0;
        if (currencyId != World.USD) error = Wire.ERR_TRANSFER_DISABLED;
        else if (to == null || to == me) error = Wire.ERR_TRANSFER_USER_NOT_FOUND;
        else if (amount <= 0 || amount > TRANSFER_LIMIT) error = Wire.ERR_TRANSFER_LIMIT;
        else if (!world.debit(me, currencyId, amount)) error = Wire.ERR_WITHDRAWAL_NOT_ENOUGH;
        if (error != 0) {
            server.sendToPlayer(me.id, Wire.error(error));
            return;
        }
        world.credit(to, currencyId, amount);
        world.transaction(me, Account.Transaction.TRANSFER_OUT, currencyId, amount, to.username, Account.Transaction.COMPLETED);
        world.transaction(to, Account.Transaction.TRANSFER_IN, currencyId, amount, me.username, Account.Transaction.COMPLETED);
        server.sendToPlayer(me.id, Wire.transferResponse(to, currencyId, (long) amount));
        server.sendBalance(me, currencyId);
        server.sendBalance(to, currencyId);
    }

    // ---- hand history ----------------------------------------------------------------------------

    private void handReplay(Account me, JsonNode in) {
        long number = in.path("HandNumber").asLong();
        for (World.HandRecord r : world.hands) {
            if (r.handNumber == number && r.seatOf.containsKey(me.id)) {
                server.sendTop(me.id, Wire.handReplay(r, world, me));
                return;
            }
        }
        server.sendTop(me.id, Wire.handReplayMissing(number));
    }

    private void handHistory(Account me, JsonNode in) {
        long search = in.path("HandNumber").asLong();
        List<World.HandRecord> mine = new ArrayList<>();
        for (int i = world.hands.size() - 1; i >= 0 && mine.size() < 50; i--) {
            World.HandRecord r = world.hands.get(i);
            if (!r.seatOf.containsKey(me.id)) continue;
            if (search > 0 && r.handNumber != search) continue;
            mine.add(r);
        }
        server.sendTop(me.id, Wire.handHistory(mine, me, search));
    }

    private void note(Account me, JsonNode in) {
        me.notes.put(in.path("IdPlayer").asInt(), in.path("Note").asText());
        server.sendTop(me.id, Wire.memberPreference(me));
    }

    private void noteColor(Account me, JsonNode in) {
        me.noteColors.put(in.path("IdPlayer").asInt(), in.path("Color").asText());
        server.sendTop(me.id, Wire.memberPreference(me));
    }

    private void selfExclude(StubPokerServer.Session session) {
        Account me = session.account;
        me.selfExcluded = true;
        server.sendToPlayer(me.id, Wire.selfExcluded());
        logout(session);
    }

    private void straddle(Account me, JsonNode in) {
        me.straddle = in.path("State").asInt() == 1;
        int tableId = in.path("IdTable").asInt();
        for (Table t : world.tables.values()) {
            if ((tableId <= 0 || t.id == tableId) && t.seatOf(me.id) != null) {
                server.sendToPlayer(me.id, Wire.playerPrivateData(t, me));
            }
        }
    }

    /** Spells belong to bounty-spell tournaments, which this server does not run: each is refused. */
    private void spell(Account me, JsonNode in) {
        int tableId = 0;
        for (Table t : world.tables.values()) if (t.seatOf(me.id) != null && !t.isRing()) tableId = t.id;
        server.sendToPlayer(me.id, Wire.spellRefused(tableId, in.path("Variant").asInt()));
    }

    // ---- questions -------------------------------------------------------------------------------

    private static final String[] ANTI_BOT_PICTURES = {"spade", "heart", "diamond", "club"};

    /**
     * Asks a seated player to pick one of four pictures, to tell a person from a program. The
     * pictures come in a random order; the question names the one to pick.
     */
    void askAntiBotQuestion(Account a) {
        Table table = null;
        for (Table t : world.tables.values()) if (t.seatOf(a.id) != null) table = t;
        if (table == null) return;
        List<String> pictures = new ArrayList<>(List.of(ANTI_BOT_PICTURES));
        Collections.shuffle(pictures, world.random);
        String wanted = ANTI_BOT_PICTURES[world.random.nextInt(ANTI_BOT_PICTURES.length)];
        int id = nextQuestionId++;
        antiBotQuestions.put(a.id, new int[]{id, pictures.indexOf(wanted) + 1, table.id});
        server.sendTop(a.id, Wire.antiBotQuestion(id, table.id, "Tap the " + wanted, pictures, server));
    }

    /** The right picture clears the check; a wrong one or a skip sits the player out. */
    private void antiBotAnswer(Account me, JsonNode in) {
        int[] question = antiBotQuestions.get(me.id);
        if (question == null || question[0] != in.path("IdQuestion").asInt()) return;
        antiBotQuestions.remove(me.id);
        Table t = world.tables.get(question[2]);
        Table.Seat s = t == null ? null : t.seatOf(me.id);
        if (s != null && in.path("Answer").asInt() != question[1]) t.setState(s, Table.SEAT_SITTING_OUT);
    }

    /** Asks a yes/no question, in a dialog or, at the table the player sits at, in its commands. */
    void askQuestion(Account a, String text, boolean atTable) {
        int tableId = 0;
        if (atTable) for (Table t : world.tables.values()) if (t.seatOf(a.id) != null) tableId = t.id;
        int answerId = nextQuestionId++;
        questions.put(a.id, answerId);
        answers.remove(a.id);
        server.sendTop(a.id, Wire.askQuestion(answerId, tableId, text, tableId != 0));
    }

    private void questionAnswer(Account me, JsonNode in) {
        Integer asked = questions.get(me.id);
        if (asked == null || asked != in.path("IdAnswer").asInt()) return;
        questions.remove(me.id);
        answers.put(me.id, in.path("Response").asInt(-1));
    }

    private void casinoToken(Account me, JsonNode in) {
        String product = in.path("Product").asText();
        String token = UUID.randomUUID().toString();
        me.casinoToken = token;
        server.sendToPlayer(me.id, Wire.casinoToken(token, product));
    }

    private void alignment(Account me) {
        server.sendToPlayer(me.id, Wire.alignment(server.httpUrl() + "alignment/" + me.id));
        server.sendToPlayer(me.id, Wire.externalAlignment(true));
    }
}
