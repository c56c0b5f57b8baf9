package stubserver;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The JSON the stand-in server writes, with the names of the app's own message classes (their
 * {@code @JsonProperty} keys, the "Response" names of MessageResponse's sub-types, and the
 * ServerMessageResponseType and ErrorType codes). Nothing here is canned: every builder takes the
 * state it reports.
 */
final class Wire {

    static final String MSG_TYPE = "MsgType";

    // ServerMessageResponseType codes.
    static final int INFO = 0;
    static final int HAND_START_WITH_PLAYERS = 5;
    static final int GAME_STATUS_CHANGED = 4;
    static final int TIME_BANK_USING = 9;
    static final int DEALER = 20;
    static final int PLAYER_TURN_CHANGE = 21;
    static final int SEND_CARD_HIDDEN = 22;
    static final int SEND_ALL_CARDS_TO_PLAYER = 23;
    static final int REVEAL_CARD = 24;
    static final int RETURN_BACK_MONEY = 26;
    static final int MOVE_TO_POT = 27;
    static final int COMMUNITY_CARDS = 29;
    static final int POT_RESULT = 30;
    static final int WINNER_BY_FOLD = 31;
    static final int WINNER_BY_STRONGEST_HAND = 32;
    static final int WINNER_BY_SPLIT = 33;
    static final int PLAYER_BUY_CHIPS = 42;
    static final int PLAYER_LEAVE = 43;
    static final int PLAYER_STATUS = 44;
    static final int PLAYER_TAKE_SEAT = 46;
    static final int PLAYER_SET_RUN_IT_TWICE = 47;
    static final int PRIVATE_TABLE_PASSWORD = 48;
    static final int PLAYER_PRIVATE_DATA = 49;
    static final int TOURNAMENT_END_RESULT = 51;
    static final int BLIND_LEVEL = 52;
    static final int MTT_TABLE_ASSIGNED = 56;
    static final int MTT_PLAYER_REGISTER = 58;
    static final int ASK_PLAYER_REBUY = 59;
    static final int JACKPOT_WON = 160;
    static final int ASK_PLAYER_ADD_ON = 61;
    static final int ASK_PLAYER_RE_ENTRY = 64;
    static final int HAND_FOR_HAND = 79;
    static final int DEALER_TIP_STATUS = 62;
    static final int SPIN_N_GO_MULTIPLIER = 65;
    static final int HAND_STRENGTH = 70;
    static final int ASK_SHOW_CARD = 40;
    static final int OFFER_RABBIT_HUNTING = 71;
    static final int STARTED_RABBIT_HUNTING = 72;
    static final int HIDE_RABBIT_HUNTING_BUTTON = 75;
    static final int END_OF_HAND = 81;
    static final int ASK_PLAYER_REGISTER_TO_NEXT_SNG_TOURNAMENT = 84;
    static final int REGISTER_TO_NEXT_SNG_TOURNAMENT_RESPONSE = 85;
    static final int EXTERNAL_ALIGNMENT = 91;
    static final int MUTE_PLAYER_RESPONSE = 148;
    static final int UNMUTE_PLAYER_RESPONSE = 149;
    static final int MUTED_PLAYERS = 150;
    static final int EMOTICON_COUNT = 153;
    static final int EMOTIKEN_PACKAGES = 154;
    static final int EMOTIKEN_BUY_PACKAGE = 155;
    static final int EMOTICON_UNLOCK = 156;
    static final int EXTRA_EMOTICON_CHARGED = 157;
    static final int CURRENCY_PACKAGES_RESPONSE = 180;
    static final int BUY_CURRENCY_PACKAGE_RESPONSE = 181;
    static final int TICKETS_RESPONSE = 182;
    static final int BUY_TICKET_RESPONSE = 183;
    static final int DEPOSIT_INITIATE_RESPONSE = 321;
    static final int SPELL_ACTIVATION_INFO = 701;
    static final int CASINO_AUTH_TOKEN_RESPONSE = 900;
    static final int CHAT_RESPONSE = 1001;
    static final int STATS_PLAYER_ONLINE_RESPONSE = 1002;
    static final int PLAYER_BALANCE = 1003;
    static final int PLAYER_WAITING = 1047;
    static final int ACCOUNT_PASSWORD_CHANGE_RESPONSE = 1104;
    static final int PLAYER_ALIGNMENT_RESPONSE = 1111;
    static final int ACCOUNT_SET_REFERRAL_RESPONSE = 1215;
    static final int ACCOUNT_SUBMIT_GOV_ID_RESPONSE = 1216;
    static final int TIP_UPGRADE_RESPONSE = 1224;
    static final int TIP_CHANGE_RESPONSE = 1225;
    static final int SELF_EXCLUDE_RESPONSE = 1226;
    static final int TRANSFER_MONEY_RESPONSE = 1250;
    static final int REQUEST_WITHDRAWAL_RESPONSE = 1260;
    static final int ERROR = 1300;
    static final int MESSAGE_INFO = 1403;
    static final int CONNECT_RESPONSE = 2001;
    static final int APP_READY_TO_USE_RESPONSE = 2002;
    static final int REINSTALL = 1004;
    static final int INFO_TABLE = 9900;
    static final int INFO_TOURNAMENT = 9901;
    static final int INFO_PLAYER = 9902;
    static final int INFO_CURRENCY = 9903;

    // ErrorType codes.
    static final int ERR_LOGIN_USER_NOT_FOUND = 10;
    static final int ERR_LOGIN_WRONG_PASSWORD = 11;
    static final int ERR_LOGIN_SELF_EXCLUSION = 29;
    static final int ERR_PLAY_NOW_ALREADY_SEATED = 33;
    static final int ERR_RESTRICTED_TO_SEAT = 35;
    static final int ERR_TOURNAMENT_FULL = 63;
    static final int ERR_TOURNAMENT_NOT_ENOUGH_FUNDS = 64;
    static final int ERR_TOURNAMENT_PRIVATE = 65;
    static final int ERR_TOURNAMENT_DEPOSIT_REQUIRED = 66;
    static final int ERR_PASSWORD_MISMATCH = 70;
    static final int ERR_REBUY_WHILE_PLAYING = 74;
    static final int ERR_TRANSFER_DISABLED = 80;
    static final int ERR_TRANSFER_LIMIT = 81;
    static final int ERR_GIFT_UNLOCK = 100;
    static final int ERR_TOURNAMENT_REQUIRES_RAKEBACK = 160;
    static final int ERR_TOURNAMENT_REQUIRES_TICKET = 161;
    static final int ERR_TRANSFER_USER_NOT_FOUND = 201;
    static final int ERR_ACCOUNT_NOT_VERIFIED = 206;
    static final int ERR_DEPOSIT_TOO_SMALL = 300;
    static final int ERR_WITHDRAWAL_IN_PROGRESS = 301;
    static final int ERR_DEPOSIT_TOO_BIG = 303;
    static final int ERR_DEPOSIT_MUST_UPDATE_PROFILE = 304;
    static final int ERR_WITHDRAWAL_MIN = 310;
    static final int ERR_WITHDRAWAL_MAX = 311;
    // Shown with the server's text: transfers and emotiken packages, for which the app maps no such code, use it too.
    static final int ERR_WITHDRAWAL_NOT_ENOUGH = 312;
    static final int ERR_BUY_EMOTICON_NO_MONEY = 602;
    static final int ERR_BUY_TICKET_NO_TICKET = 611;
    static final int ERR_BUY_TICKET_NO_MONEY = 612;
    static final int ERR_BUY_TICKET_MAX = 613;
    static final int ERR_DISCONNECTED_BY_SERVER = 9002;
    static final int ERR_NOT_ENOUGH_FUNDS = 9202;

    // PlayerStatus values, in ChangePlayerStatusRequest and PlayerStatusData.
    static final int STATUS_READY = 0;
    static final int STATUS_SIT_OUT = 1;
    static final int STATUS_CASHIER = 2;
    static final int STATUS_LEAVE_SEAT = 3;

    // AccountType.CASH, the kind of every balance here but the bonus points (AccountType.POINTS).
    static final int ACCOUNT_CASH = 0;
    static final int ACCOUNT_POINTS = 2;

    // BuyChipsRequest.RebuyType values.
    static final int REBUY_REJECT = 0;
    static final int REBUY_DOUBLE = 2;

    // AccountSetReferralController values.
    static final int REFERRAL_OK = 1;
    static final int REFERRAL_NO_CHANGE = 2;
    static final int REFERRAL_NOT_FOUND = 3;

    // TourneyStatus values (ANNOUNCED and HIDDEN are not used here).
    static final int TOURNEY_REGISTRATION_OPEN = 1;
    static final int TOURNEY_RUNNING_REGISTRATION_CLOSED = 3;
    static final int TOURNEY_COMPLETED = 4;

    // MemberStatus values.
    static final int MEMBER_UNVERIFIED = 0;
    static final int MEMBER_PENDING = 1;
    static final int MEMBER_VERIFIED = 2;

    // GiftType values.
    static final int GIFT_SIGNUP_BONUS = 1;
    static final int GIFT_DEPOSIT_BONUS = 2;
    static final int GIFT_REFER_A_FRIEND_REFERRER = 5;

    // TransactionType values of the cashier history.
    static final int TRANSACTION_DEPOSIT = 1;
    static final int TRANSACTION_WITHDRAWAL = 2;
    static final int TRANSACTION_TRANSFER = 3;
    static final int TRANSACTION_TRANSFER_FROM = 4;

    // TransactionsHistoryStatus values.
    static final int TRANSACTION_PENDING = 0;
    static final int TRANSACTION_CONFIRMED = 1;
    static final int TRANSACTION_CANCELLED = 2;

    /** The keys of UpdateProfileData, which the member profile repeats. */
    static final String[] PROFILE_KEYS = {"FirstName", "LastName", "Email", "State", "City", "Country", "Gender", "Zip",
            "Phone", "Address", "DateBirth"};

    private Wire() {
    }

    private static ObjectNode obj() {
        return StubPokerServer.object();
    }

    private static ArrayNode arr() {
        return StubPokerServer.array();
    }

    /** A top-level message: {"Response": name, "data": data}. */
    static ObjectNode top(String name, Object data) {
        ObjectNode n = obj();
        n.put("Response", name);
        if (data instanceof ObjectNode) n.set("data", (ObjectNode) data);
        else if (data instanceof ArrayNode) n.set("data", (ArrayNode) data);
        return n;
    }

    /** A ServerMsg batch holding one message or an array of them. */
    static ObjectNode batch(ObjectNode serverMessage) {
        ArrayNode list = arr();
        list.add(serverMessage);
        return top("ServerMsg", list);
    }

    static ObjectNode batch(ArrayNode serverMessages) {
        return top("ServerMsg", serverMessages);
    }

    // ---- ServerMessageData -----------------------------------------------------------------------

    /** A server message of the given code; the generic fields follow the app's ServerMessageData. */
    private static ObjectNode sm(int code) {
        ObjectNode n = obj();
        n.put(MSG_TYPE, code);
        return n;
    }

    private static ObjectNode sm(int code, Table t) {
        ObjectNode n = sm(code);
        n.put("IdTable", t.id);
        if (t.tournament != null) n.put("IdTournament", t.tournament.id);
        return n;
    }

    private static ObjectNode sm(int code, Table t, Table.Seat s) {
        ObjectNode n = sm(code, t);
        n.put("IdPlayer", s.account.id);
        return n;
    }

    static ObjectNode card(int c) {
        ObjectNode n = obj();
        n.put("Number", HandEvaluator.rank(c));
        n.put("Suit", HandEvaluator.suit(c));
        return n;
    }

    private static ArrayNode cardArray(List<Integer> cards) {
        ArrayNode a = arr();
        for (int c : cards) a.add(card(c));
        return a;
    }

    private static ArrayNode cardArray(int[] cards) {
        ArrayNode a = arr();
        for (int c : cards) a.add(card(c));
        return a;
    }

    static int seatStatus(Table.Seat s) {
        switch (s.state) {
            case Table.SEAT_READY:
                return STATUS_READY;
            case Table.SEAT_SITTING_OUT:
                return STATUS_SIT_OUT;
            default:
                return STATUS_CASHIER;
        }
    }

    /** The app's PlayerData for a seat. */
    static ObjectNode player(Table t, Table.Seat s, boolean showCards) {
        ObjectNode n = playerOf(s.account, s.index);
        n.put("Money", s.chips);
        n.put("MoneyBid", s.bet);
        n.put("MoneyBidTotal", s.total - s.bet);
        n.put("Status", seatStatus(s));
        n.put("HasFold", s.folded);
        n.put("Dealer", t.dealerSeat == s.index);
        n.put("PostedStraddle", s.straddled);
        n.put("TimeBankBalance", s.timeBankMs);
        if (t.tournament != null) {
            Tournament.Entry e = t.tournament.entries.get(s.account.id);
            if (e != null) n.put("NbRebuy", e.rebuys);
        }
        if (!s.cards.isEmpty()) n.set("Cards", showCards ? cardArray(s.cards) : hiddenCards(s.cards.size()));
        return n;
    }

    /** The account part of the app's PlayerData. */
    static ObjectNode playerOf(Account a, int seat) {
        ObjectNode n = obj();
        n.put("IdPlayer", a.id);
        n.put("Name", a.username);
        n.put("RealName", (a.profile.getOrDefault("FirstName", "") + " " + a.profile.getOrDefault("LastName", "")).trim());
        n.put("Avatar", avatarPath(a));
        n.put("Country", a.profile.getOrDefault("Country", ""));
        n.put("Rank", seat);
        return n;
    }

    private static ArrayNode hiddenCards(int count) {
        ArrayNode a = arr();
        for (int i = 0; i < count; i++) {
            ObjectNode c = obj();
            c.put("Number", 0);
            c.put("Suit", 0);
            c.put("Hidden", true);
            a.add(c);
        }
        return a;
    }

    static String avatarPath(Account a) {
        return a.avatarUrl == null || a.avatarUrl.isEmpty() ? a.id + ".png" : a.avatarUrl.replace("avatar/", "");
    }

    static ObjectNode handStart(Table t) {
        ObjectNode n = sm(HAND_START_WITH_PLAYERS, t);
        n.put("Value", t.handNumber);
        ArrayNode players = arr();
        for (Table.Seat s : t.seats) if (s != null && s.inHand) players.add(player(t, s, false));
        n.set("Players", players);
        return n;
    }

    static ObjectNode dealer(Table t) {
        ObjectNode n = sm(DEALER, t);
        n.put("IdPlayer", t.seats[t.dealerSeat].account.id);
        return n;
    }

    static ObjectNode bid(Table t, Table.Seat s, int code, long bet) {
        ObjectNode n = sm(code, t, s);
        n.put("Value", bet);
        n.put("Value2", s.chips);
        return n;
    }

    static ObjectNode hiddenCards(Table t, Table.Seat s) {
        ObjectNode n = sm(SEND_CARD_HIDDEN, t, s);
        n.set("Cards", hiddenCards(s.cards.size()));
        return n;
    }

    static ObjectNode ownCards(Table t, Table.Seat s) {
        ObjectNode n = sm(SEND_ALL_CARDS_TO_PLAYER, t, s);
        n.set("Cards", cardArray(s.cards));
        return n;
    }

    static ObjectNode handStrength(Table t, Table.Seat s, HandEvaluator.Result r) {
        ObjectNode n = sm(HAND_STRENGTH, t, s);
        n.put("Value", handType(r));
        n.set("Cards", cardArray(r.cards));
        return n;
    }

    /** The app's HandType value: HIGH_CARD 1 ... STRAIGHT_FLUSH 9, ROYAL_FLUSH 10. */
    static int handType(HandEvaluator.Result r) {
        if (r.category() == HandEvaluator.STRAIGHT_FLUSH && (r.score & 0xF) == 14) return 10;
        return r.category() + 1;
    }

    /**
     * Value: the chips to call (0 when there is nothing to call), Value2: the most the player may
     * put in (all in under no limit), Value3: the highest bet of the round, Values: the player's
     * bet in the round, then the stack. A BID's Amount is read the same way: the chips put in now.
     */
    static ObjectNode turn(Table t, Table.Seat s) {
        ObjectNode n = sm(PLAYER_TURN_CHANGE, t, s);
        n.put("Value", t.toCall(s));
        n.put("Value2", t.maxRaiseAdd(s));
        n.put("Value3", t.highestBet);
        ArrayNode values = arr();
        values.add(s.bet);
        values.add(s.chips);
        n.set("Values", values);
        return n;
    }

    /** TIME_BANK_USING: the player's turn time ran out and the time bank (Value, ms) runs. */
    static ObjectNode timeBankUsing(Table t, Table.Seat s, long bankMs) {
        ObjectNode n = sm(TIME_BANK_USING, t, s);
        n.put("Value", bankMs);
        return n;
    }

    static ObjectNode returnMoney(Table t, Table.Seat s, long amount) {
        ObjectNode n = sm(RETURN_BACK_MONEY, t, s);
        n.put("Value", amount);
        n.put("Value2", s.chips);
        return n;
    }

    static ObjectNode moveToPot(Table t) {
        ObjectNode n = sm(MOVE_TO_POT, t);
        n.set("Pots", pots(t));
        return n;
    }

    static ObjectNode gameStatus(Table t, List<Integer> fresh) {
        ObjectNode n = sm(GAME_STATUS_CHANGED, t);
        n.put("Value", t.street);
        n.set("Cards", cardArray(fresh));
        n.set("Cards2", cardArray(t.board));
        return n;
    }

    static ObjectNode communityCards(Table t) {
        ObjectNode n = sm(COMMUNITY_CARDS, t);
        n.set("Cards", cardArray(t.board));
        return n;
    }

    /** The board so far and the two run-outs of a hand run twice. */
    static ObjectNode communityCards(Table t, List<Integer> first, List<Integer> second) {
        ObjectNode n = communityCards(t);
        n.set("Cards2", cardArray(first));
        n.set("Cards3", cardArray(second));
        return n;
    }

    static ObjectNode reveal(Table t, Table.Seat s) {
        ObjectNode n = sm(REVEAL_CARD, t, s);
        n.set("Cards", cardArray(s.cards));
        return n;
    }

    /**
     * POT_RESULT for pot number {@code index} (0 is the main pot): each eligible hand, winners with
     * what they took. A hand's Cards are the cards that make its rank, BreakersCards the kickers.
     */
    static ObjectNode potResult(Table t, int index, Table.Pot pot, Map<Table.Seat, Long> shares,
                                Map<Table.Seat, HandEvaluator.Result> results) {
        ObjectNode n = sm(POT_RESULT, t);
        n.put("Value", index);
        ArrayNode winners = arr();
        ArrayNode losers = arr();
        for (Table.Seat s : pot.eligible) {
            HandEvaluator.Result r = results.get(s);
            ObjectNode w = obj();
            w.put("IdPlayer", s.account.id);
            w.put("HandResult", handType(r));
            List<Integer> made = new ArrayList<>();
            List<Integer> kickers = new ArrayList<>();
            int[] counts = new int[15];
            for (int c : r.cards) counts[HandEvaluator.rank(c)]++;
            boolean allFive = r.category() == HandEvaluator.STRAIGHT || r.category() == HandEvaluator.FLUSH
                    || r.category() >= HandEvaluator.FULL_HOUSE && r.category() != HandEvaluator.FOUR_OF_A_KIND;
            int high = r.cards[0];
            for (int c : r.cards) if (HandEvaluator.rank(c) > HandEvaluator.rank(high)) high = c;
            for (int c : r.cards) {
                boolean part = allFive || counts[HandEvaluator.rank(c)] >= 2
                        || r.category() == HandEvaluator.HIGH_CARD && c == high;
                (part ? made : kickers).add(c);
            }
            w.set("Cards", cardArray(made));
            w.set("BreakersCards", cardArray(kickers));
            w.put("MoneyWin", shares.getOrDefault(s, 0L));
            (shares.containsKey(s) ? winners : losers).add(w);
        }
        n.set("Winners", winners);
        n.set("Losers", losers);
        return n;
    }

    /** The bad-beat jackpot paid to the player whose hand lost. */
    static ObjectNode jackpotWon(Table t, Table.Seat s, long amount) {
        ObjectNode n = sm(JACKPOT_WON, t, s);
        n.put("Value", amount);
        return n;
    }

    static ObjectNode winner(Table t, Table.Seat s, int code, long amount) {
        ObjectNode n = sm(code, t, s);
        n.put("Value", amount);
        n.put("Value2", s.chips);
        return n;
    }

    static ObjectNode endOfHand(Table t) {
        ObjectNode n = sm(END_OF_HAND, t);
        n.put("Value", t.handNumber);
        return n;
    }

    static ObjectNode takeSeat(Table t, Table.Seat s) {
        ObjectNode n = sm(PLAYER_TAKE_SEAT, t, s);
        n.put("Value", 60);
        n.set("PlayerData", player(t, s, false));
        return n;
    }

    static ObjectNode buyChips(Table t, Table.Seat s) {
        ObjectNode n = sm(PLAYER_BUY_CHIPS, t, s);
        n.put("Value", s.chips + s.pendingChips);
        return n;
    }

    static ObjectNode playerStatus(Table t, Table.Seat s) {
        ObjectNode n = sm(PLAYER_STATUS, t, s);
        n.put("Value", seatStatus(s));
        n.put("Value2", s.chips);
        return n;
    }

    static ObjectNode playerLeave(Table t, Table.Seat s) {
        ObjectNode n = sm(PLAYER_LEAVE, t, s);
        n.set("PlayerData", player(t, s, false));
        return n;
    }

    static ObjectNode playerWaiting(Table t, Account a, boolean waiting) {
        ObjectNode n = sm(PLAYER_WAITING, t);
        n.put("IdPlayer", a.id);
        n.put("Value", waiting ? 1 : 0);
        return n;
    }

    /** The app's TableInformationData: every seat (null when empty), board, pots, the hand in play. */
    static ObjectNode tableInformation(Table t, Account viewer) {
        ObjectNode n = obj();
        n.put("IdTable", t.id);
        if (t.tournament != null) n.put("IdTournament", t.tournament.id);
        ArrayNode seats = arr();
        for (Table.Seat s : t.seats) {
            if (s == null) seats.addNull();
            else seats.add(player(t, s, viewer != null && s.account.id == viewer.id));
        }
        n.set("Players", seats);
        n.set("PublicCards", cardArray(t.board));
        n.set("PotDetail", pots(t));
        n.put("CurrentPlayerTurn", t.turnSeat >= 0 ? t.seats[t.turnSeat].account.id : -1);
        n.put("HandNumber", t.handNumber);
        n.put("SmallBlind", t.smallBlind);
        n.put("Status", t.street);
        return n;
    }

    /** INFO: the table's state, for GET_TABLE_DETAILS and JOIN_TABLE. */
    static ObjectNode tableInfo(Table t, Account viewer) {
        ObjectNode n = sm(INFO, t);
        n.set("TableInformation", tableInformation(t, viewer));
        return n;
    }

    private static ArrayNode pots(Table t) {
        ArrayNode pots = arr();
        for (Table.Pot p : t.pots) {
            ObjectNode o = obj();
            o.put("Amount", p.amount);
            o.put("AmountIncludingRake", p.amount + (pots.size() == 0 ? t.rake : 0));
            pots.add(o);
        }
        return pots;
    }

    /** What a viewer needs when opening a table: the table, its dealer, and the turn if a hand is running. */
    static ArrayNode joinState(Table t, Account viewer) {
        ArrayNode a = arr();
        // The dealer comes first: the app draws the dealer of a tipping table with the table.
        a.add(dealerTipStatus(t, t.server, t.dealer));
        a.add(tableInfo(t, viewer));
        if (t.handRunning() && t.turnSeat >= 0) a.add(turn(t, t.seats[t.turnSeat]));
        return a;
    }

    static ObjectNode mutedPlayers(Table t, Account viewer) {
        ObjectNode n = sm(MUTED_PLAYERS, t);
        ArrayNode ids = arr();
        for (int id : viewer.muted) ids.add(id);
        n.set("Values", ids);
        return n;
    }

    static ObjectNode runItTwice(Table t, Account a, boolean on) {
        ObjectNode n = sm(PLAYER_SET_RUN_IT_TWICE, t);
        n.put("IdPlayer", a.id);
        n.put("Value", on ? 1 : 0);
        return n;
    }

    static ObjectNode playerPrivateData(Table t, Account a) {
        ObjectNode n = sm(PLAYER_PRIVATE_DATA, t);
        n.put("IdPlayer", a.id);
        n.put("Value", a.straddle ? 1 : 0);
        return n;
    }

    static ObjectNode privatePassword(int id, int tournamentId, int tableType, boolean ok) {
        ObjectNode n = sm(PRIVATE_TABLE_PASSWORD);
        n.put("IdTable", id);
        n.put("IdTournament", tournamentId);
        n.put("Value", ok ? 1 : 0);
        n.put("Value2", tableType);
        return n;
    }

    static ObjectNode tipResponse(Table t, Table.Seat s, boolean upgrade) {
        ObjectNode n = sm(upgrade ? TIP_UPGRADE_RESPONSE : TIP_CHANGE_RESPONSE, t, s);
        n.put("Value", s.chips);
        return n;
    }

    /** DEALER_TIP_STATUS: the dealer's picture after a tip. */
    static ObjectNode dealerTipStatus(Table t, StubPokerServer server, int dealer) {
        ObjectNode n = sm(DEALER_TIP_STATUS, t);
        n.put("Text", server.httpUrl() + "avatar/dealer" + dealer + ".png");
        return n;
    }

    static ObjectNode offerRabbitHunting(Table t) {
        return sm(OFFER_RABBIT_HUNTING, t);
    }

    static ObjectNode hideRabbitHunting(Table t) {
        return sm(HIDE_RABBIT_HUNTING_BUTTON, t);
    }

    static ObjectNode startedRabbitHunting(Table t) {
        return sm(STARTED_RABBIT_HUNTING, t);
    }

    /** The board with the cards a rabbit hunt turned up, flagged as such. */
    static ObjectNode rabbitCommunityCards(Table t, List<Integer> board) {
        ObjectNode n = sm(COMMUNITY_CARDS, t);
        ArrayNode cards = cardArray(board);
        for (int i = t.board.size(); i < cards.size(); i++) ((ObjectNode) cards.get(i)).put("RabbitHunting", true);
        n.set("Cards", cards);
        return n;
    }

    static ObjectNode askShowCard(Table t, int seconds) {
        ObjectNode n = sm(ASK_SHOW_CARD, t);
        n.put("Value", seconds);
        return n;
    }

    static ObjectNode callTimeStatus(Table t, Account a) {
        ArrayNode list = arr();
        ObjectNode c = obj();
        c.put("IdTable", t.id);
        c.put("IdPlayer", a.id);
        c.put("CanLeaveTable", false);
        c.put("CallTimeDuration", t.callTimeSeconds);
        c.put("IsActivated", true);
        c.put("ActivatedAt", World.now());
        c.put("CallTimeExpired", false);
        list.add(c);
        return top("CallTimeStatus", list);
    }

    static ObjectNode chat(World.ChatLine line, int count) {
        ObjectNode n = sm(CHAT_RESPONSE);
        n.put("IdTable", line.tableId);
        n.put("IdPlayer", line.sender.id);
        n.put("Text", line.text);
        n.put("Date", line.date);
        n.put("Value", line.emoticonId);
        ArrayNode values = arr();
        values.add(count);
        n.set("Values", values);
        n.set("PlayerData", playerOf(line.sender, 0));
        return n;
    }

    static ObjectNode emoticonCount(Table t, int count, boolean canSendExtra) {
        ObjectNode n = sm(EMOTICON_COUNT, t);
        n.put("Value", count);
        n.put("Value2", canSendExtra ? 1 : 0);
        return n;
    }

    static ObjectNode extraEmoticonCharged(Account a, int currencyId) {
        ObjectNode n = sm(EXTRA_EMOTICON_CHARGED);
        n.put("IdCurrency", currencyId);
        n.put("Value", (long) a.balance(currencyId));
        return n;
    }

    static ObjectNode muteResponse(int tableId, int playerId, boolean mute, boolean ok) {
        ObjectNode n = sm(mute ? MUTE_PLAYER_RESPONSE : UNMUTE_PLAYER_RESPONSE);
        n.put("IdTable", tableId);
        n.put("IdPlayer", playerId);
        n.put("Value", ok ? 1 : 0);
        return n;
    }

    static ObjectNode playerBalance(Account a, int currencyId) {
        ObjectNode n = sm(PLAYER_BALANCE);
        n.put("IdPlayer", a.id);
        n.put("IdCurrency", currencyId);
        n.put("Value", (long) a.balance(currencyId));
        n.put("Value2", ACCOUNT_CASH);
        return n;
    }

    /** The player's bonus points, a balance of the points kind in US dollars. */
    static ObjectNode pointsBalance(Account a) {
        ObjectNode n = sm(PLAYER_BALANCE);
        n.put("IdPlayer", a.id);
        n.put("IdCurrency", World.USD);
        n.put("Value", (long) a.points);
        n.put("Value2", ACCOUNT_POINTS);
        return n;
    }

    /** ERROR with the message the stand-in gives for the code. */
    static ObjectNode error(int code) {
        String text;
        switch (code) {
            case ERR_DEPOSIT_MUST_UPDATE_PROFILE: text = "Complete your profile before the first deposit"; break;
            case ERR_DEPOSIT_TOO_SMALL: text = "The deposit is below the minimum"; break;
            case ERR_DEPOSIT_TOO_BIG: text = "The deposit is above the maximum"; break;
            case ERR_WITHDRAWAL_IN_PROGRESS: text = "A withdrawal is already pending"; break;
            case ERR_ACCOUNT_NOT_VERIFIED: text = "Verify your account before withdrawing"; break;
            case ERR_WITHDRAWAL_MIN: text = "The withdrawal is below the minimum"; break;
            case ERR_WITHDRAWAL_MAX: text = "The withdrawal is above the maximum"; break;
            case ERR_WITHDRAWAL_NOT_ENOUGH: text = "Not enough money"; break;
            case ERR_TRANSFER_DISABLED: text = "Transfers are not available in this currency"; break;
            case ERR_TRANSFER_USER_NOT_FOUND: text = "No such player"; break;
            case ERR_TRANSFER_LIMIT: text = "The transfer is above the limit"; break;
            case ERR_NOT_ENOUGH_FUNDS: text = "Not enough funds"; break;
            default: text = "Refused";
        }
        return error(code, text);
    }

    static ObjectNode error(int code, String text) {
        ObjectNode n = sm(ERROR);
        n.put("Value", code);
        n.put("Text", text);
        return n;
    }

    static ObjectNode tournamentError(int code, String text, Tournament t) {
        ObjectNode n = error(code, text);
        n.put("IdTournament", t.id);
        return n;
    }

    static ObjectNode rakebackRequired(Tournament t, Account a) {
        ObjectNode n = tournamentError(ERR_TOURNAMENT_REQUIRES_RAKEBACK, "Rakeback required", t);
        n.put("Value2", (long) a.rakePaid);
        n.put("Value3", (long) t.rakeRequired);
        return n;
    }

    static ObjectNode connectResponse(int connectionId) {
        ObjectNode n = sm(CONNECT_RESPONSE);
        n.put("Value", connectionId);
        return n;
    }

    static ObjectNode reinstall(String url, boolean mandatory) {
        ObjectNode n = sm(REINSTALL);
        n.put("Text", url);
        n.put("Value", mandatory ? 1 : 0);
        return n;
    }

    static ObjectNode appReady() {
        return sm(APP_READY_TO_USE_RESPONSE);
    }

    static ObjectNode onlineStats(World w) {
        ObjectNode n = sm(STATS_PLAYER_ONLINE_RESPONSE);
        int seated = 0;
        int tables = 0;
        for (Table t : w.tables.values()) {
            seated += t.seatedCount();
            if (t.seatedCount() > 0) tables++;
        }
        n.put("Value", w.loggedIn.size() + seated);
        n.put("Value2", tables);
        n.put("Value3", w.tournaments.size());
        return n;
    }

    static ObjectNode passwordChanged(boolean ok) {
        ObjectNode n = sm(ACCOUNT_PASSWORD_CHANGE_RESPONSE);
        n.put("Value", ok ? 1 : 0);
        n.put("Text", ok ? "Password changed" : "Password not changed");
        return n;
    }

    /** MESSAGE_INFO: an operators' broadcast, Text the message and Text2 its title. */
    static ObjectNode messageInfo(String title, String text) {
        ObjectNode n = sm(MESSAGE_INFO);
        n.put("Text", text);
        n.put("Text2", title);
        return n;
    }

    static ObjectNode govIdResponse(Account a, boolean accepted) {
        ObjectNode n = sm(ACCOUNT_SUBMIT_GOV_ID_RESPONSE);
        n.put("IdPlayer", a.id);
        n.put("Value", accepted ? 1 : 0);
        return n;
    }

    /** ACCOUNT_SET_REFERRAL_RESPONSE: Value 1 with the club in Text2 joins; 1 without one leaves. */
    static ObjectNode referralResponse(int value, String message, String club) {
        ObjectNode n = sm(ACCOUNT_SET_REFERRAL_RESPONSE);
        n.put("Value", value);
        n.put("Text", message);
        if (club != null) n.put("Text2", club);
        return n;
    }

    static ObjectNode selfExcluded() {
        ObjectNode n = sm(SELF_EXCLUDE_RESPONSE);
        n.put("Value", 1);
        return n;
    }

    /**
     * SPELL_ACTIVATION_INFO: the spell did not go through. No tournament here deals spells, so
     * every activation is refused, with the spell's variant and the reason as an error code.
     */
    static ObjectNode spellRefused(int tableId, int variant) {
        ObjectNode n = sm(SPELL_ACTIVATION_INFO);
        n.put("IdTable", tableId);
        n.put("Value", variant);
        n.put("Value2", ERR_RESTRICTED_TO_SEAT);
        return n;
    }

    /** AntiBotQuestion: the question and its four pictures, with 60 seconds to answer. */
    static ObjectNode antiBotQuestion(int id, int tableId, String text, List<String> pictures, StubPokerServer server) {
        ObjectNode d = obj();
        d.put("Id", id);
        d.put("AnswerId", id);
        d.put("IdTable", tableId);
        d.put("QuestionText", text);
        for (int i = 0; i < pictures.size(); i++) {
            d.put("Image" + (i + 1), server.httpUrl() + "avatar/antibot_" + pictures.get(i) + ".png");
        }
        d.put("SecMaxAnswerWait", 60);
        d.put("ForcePopup", false);
        return top("AntiBotQuestion", d);
    }

    /** AskQuestion: a yes/no question, in the table's commands when it names a table. */
    static ObjectNode askQuestion(int answerId, int tableId, String text, boolean gameCommands) {
        ObjectNode d = obj();
        d.put("IdTable", tableId);
        d.put("AnswerId", answerId);
        d.put("Text", text);
        d.put("YesText", "Yes");
        d.put("NoText", "No");
        d.put("QuestionType", 0);
        d.put("DisplayMode", gameCommands ? 1 : 0);
        d.put("TimeForAnswer", 0); // no time limit
        return top("AskQuestion", d);
    }

    static ObjectNode casinoToken(String token, String operatorId) {
        ObjectNode n = sm(CASINO_AUTH_TOKEN_RESPONSE);
        n.put("Text", token);
        n.put("Text2", operatorId);
        return n;
    }

    static ObjectNode alignment(String url) {
        ObjectNode n = sm(PLAYER_ALIGNMENT_RESPONSE);
        n.put("Text", url);
        return n;
    }

    static ObjectNode externalAlignment(boolean active) {
        ObjectNode n = sm(EXTERNAL_ALIGNMENT);
        n.put("Value", active ? 1 : 0);
        return n;
    }

    // ---- shop ------------------------------------------------------------------------------------

    static ObjectNode emotikenPackages(World w) {
        ObjectNode n = sm(EMOTIKEN_PACKAGES);
        ArrayNode list = arr();
        for (World.EmotikenPackage p : w.emotikenPackages) {
            ObjectNode o = obj();
            o.put("Id", p.id);
            o.put("Title", (long) p.emotikens + " emotikens");
            o.put("CurrencyId", p.currencyId);
            o.put("Cost", (long) p.price);
            o.put("EmotikenCount", (int) p.emotikens);
            list.add(o);
        }
        n.set("EmotikenPackages", list);
        return n;
    }

    static ObjectNode emotikenBought(Account a, World.EmotikenPackage p) {
        ObjectNode n = sm(EMOTIKEN_BUY_PACKAGE);
        n.put("IdCurrency", p.currencyId);
        n.put("Value", (long) a.balance(World.EMOTIKENS));
        n.put("Value2", (long) a.balance(p.currencyId));
        return n;
    }

    static ObjectNode emoticonUnlocked(Account a, World.Emoticon e) {
        ObjectNode n = sm(EMOTICON_UNLOCK);
        n.put("Value", e.id);
        n.put("Value2", (long) a.balance(World.EMOTIKENS));
        return n;
    }

    /** CURRENCY_PACKAGES_RESPONSE: chips packages paid with emotikens (CurrencyId) giving CurrencyToBuyId. */
    static ObjectNode currencyPackages(World w) {
        ObjectNode n = sm(CURRENCY_PACKAGES_RESPONSE);
        ArrayNode list = arr();
        for (World.CurrencyPackage p : w.currencyPackages) {
            ObjectNode o = obj();
            o.put("Id", p.id);
            o.put("Name", (long) p.amount + " " + w.currency(p.currencyId).name);
            o.put("CurrencyId", World.EMOTIKENS);
            o.put("CostAmount", (long) p.price);
            o.put("CurrencyToBuyId", p.currencyId);
            o.put("CurrencyToBuyCount", (int) p.amount);
            list.add(o);
        }
        n.set("CurrencyPackages", list);
        return n;
    }

    static ObjectNode currencyPackageBought() {
        return sm(BUY_CURRENCY_PACKAGE_RESPONSE);
    }

    /** The app's Ticket: bought with emotikens (EmotikenValue), worth Value of CurrencyId. */
    private static ObjectNode ticket(World w, World.TicketType tt, int quantity) {
        ObjectNode o = obj();
        o.put("Id", tt.id);
        o.put("Name", tt.name);
        o.put("CurrencyId", tt.currencyId);
        o.put("Value", tt.value);
        o.put("Quantity", quantity);
        o.put("EmotikenCurrencyId", World.EMOTIKENS);
        o.put("EmotikenValue", (long) tt.price);
        o.put("ExpirationDate", World.date(System.currentTimeMillis() + 30L * 86400_000L));
        ObjectNode perPlayer = obj();
        perPlayer.put("MaxAvailableTickets", tt.maxPerPlayer);
        o.set("TicketsPerPlayer", perPlayer);
        ObjectNode all = obj();
        all.put("MaxAvailableTickets", tt.stock);
        o.set("TicketsPerAllPlayers", all);
        return o;
    }

    static ObjectNode shopTickets(World w, Account a, int currencyId) {
        ObjectNode n = sm(TICKETS_RESPONSE);
        ArrayNode list = arr();
        for (World.TicketType tt : w.ticketTypes) {
            if (tt.currencyId == currencyId) list.add(ticket(w, tt, a.tickets.getOrDefault(tt.id, 0)));
        }
        n.set("Tickets", list);
        return n;
    }

    static ObjectNode ticketBought(World.TicketType tt, int quantity) {
        ObjectNode n = sm(BUY_TICKET_RESPONSE);
        n.put("Value", tt.id);
        n.put("Value2", quantity);
        return n;
    }

    static ObjectNode tickets(World w, Account a) {
        ArrayNode list = arr();
        for (World.TicketType tt : w.ticketTypes) {
            int q = a.tickets.getOrDefault(tt.id, 0);
            if (q > 0) list.add(ticket(w, tt, q));
        }
        return top("Tickets", list);
    }

    // ---- cashier ---------------------------------------------------------------------------------

    static ObjectNode depositInitiated(Account.Transaction tx, StubPokerServer server) {
        ObjectNode n = sm(DEPOSIT_INITIATE_RESPONSE);
        n.put("Value", 0);
        n.put("Text", server.httpUrl() + "cashier/deposit?tx=" + tx.id);
        return n;
    }

    /** DEPOSIT_INITIATE_RESPONSE refusing the deposit: Value is the error code, there is no page. */
    static ObjectNode depositRefused(int error) {
        ObjectNode n = sm(DEPOSIT_INITIATE_RESPONSE);
        n.put("Value", error);
        return n;
    }

    /** The app's TransactionsHistoryData: a transfer's ExtraInfo is the other player. */
    private static ObjectNode transaction(Account.Transaction tx) {
        ObjectNode o = obj();
        o.put("Id", tx.id);
        o.put("Date", tx.date);
        switch (tx.kind) {
            case Account.Transaction.DEPOSIT: o.put("Type", TRANSACTION_DEPOSIT); break;
            case Account.Transaction.WITHDRAWAL: o.put("Type", TRANSACTION_WITHDRAWAL); break;
            case Account.Transaction.TRANSFER_OUT: o.put("Type", TRANSACTION_TRANSFER); break;
            default: o.put("Type", TRANSACTION_TRANSFER_FROM); break;
        }
        o.put("ExtraInfo", tx.gateway);
        o.put("Amount", (long) tx.amount);
        o.put("Status", tx.status == Account.Transaction.PENDING ? TRANSACTION_PENDING
                : tx.status == Account.Transaction.CANCELLED ? TRANSACTION_CANCELLED : TRANSACTION_CONFIRMED);
        o.put("IdCurrency", tx.currencyId);
        return o;
    }

    static ObjectNode depositCompleted(Account.Transaction tx) {
        return top("DepositCompleted", transaction(tx));
    }

    static ObjectNode withdrawalRequested(Account.Transaction tx) {
        ObjectNode n = sm(REQUEST_WITHDRAWAL_RESPONSE);
        // No page to open and no error text (Text2): the app then tells the player the request was sent.
        n.put("Value", 0);
        n.put("Value2", 0);
        return n;
    }

    static ObjectNode withdrawalCompleted(Account.Transaction tx) {
        return top("WithdrawalCompleted", transaction(tx));
    }

    static ObjectNode transactions(Account a, int currencyId) {
        ArrayNode list = arr();
        for (Account.Transaction tx : a.transactions) {
            if (tx.currencyId == currencyId) list.add(transaction(tx));
        }
        return top("TransactionsHistory", list);
    }

    /** TRANSFER_MONEY_RESPONSE: Value is the amount moved, Text the message; balances follow apart. */
    static ObjectNode transferResponse(Account to, int currencyId, long amount) {
        ObjectNode n = sm(TRANSFER_MONEY_RESPONSE);
        n.put("IdPlayer", to.id);
        n.put("IdCurrency", currencyId);
        n.put("Value", amount);
        n.put("Text", "Sent to " + to.username);
        return n;
    }

    /** GatewaysInfo: the deposit and withdrawal methods; texts come as TranslatableData lists. */
    static ObjectNode gateways(World w) {
        ObjectNode data = obj();
        ArrayNode deposit = arr();
        ArrayNode withdraw = arr();
        for (World.Gateway g : w.gateways) {
            ObjectNode o = obj();
            o.put("currencyId", g.currencyId);
            o.put("name", g.name);
            o.set("displayName", texts(g.displayName));
            o.put("trustLevel", 0);
            o.put("onlyVerified", !g.deposit);
            o.put("showAmountField", true);
            o.set("description", texts(g.displayName + " (stand-in: applied at once)"));
            o.put("showSubmit", true);
            ArrayNode fields = arr();
            if (!g.deposit) {
                ObjectNode f = obj();
                f.put("fieldName", "account");
                f.set("hints", texts("Account number"));
                f.put("isAmountField", false);
                f.put("cacheIt", true);
                f.put("isMandatory", true);
                f.put("regex", ".+");
                fields.add(f);
            }
            o.set("fields", fields);
            o.set("amountFieldHint", texts("Amount"));
            (g.deposit ? deposit : withdraw).add(o);
        }
        data.set("deposit", deposit);
        data.set("withdraw", withdraw);
        return top("GatewaysInfo", data);
    }

    /** A TranslatableData list holding one English text. */
    private static ArrayNode texts(String english) {
        ArrayNode a = arr();
        ObjectNode t = obj();
        t.put("language", "en");
        t.put("text", english);
        a.add(t);
        return a;
    }

    // ---- account pushes --------------------------------------------------------------------------

    /** The app's MemberProfileMessageData, with the profile form the app draws. */
    static ObjectNode memberProfile(Account a) {
        ObjectNode d = obj();
        d.put("Id", a.id);
        d.put("Username", a.username);
        d.put("Avatar", avatarPath(a));
        for (String key : PROFILE_KEYS) d.put(key, a.profile.getOrDefault(key, ""));
        d.put("Email", a.email);
        d.put("Status", a.verified ? MEMBER_VERIFIED : a.idDocumentSent ? MEMBER_PENDING : MEMBER_UNVERIFIED);
        d.put("IsVerified", a.verified);
        d.put("ForceChangePassword", a.forceChangePassword);
        ArrayNode form = arr();
        String[][] fields = {{"username", "1", "0", ""}, {"firstname", "0", "1", ""}, {"lastname", "0", "1", ""},
                {"email", "0", "1", "^[^@\\s]+@[^@\\s]+$"}, {"address", "0", "0", ""}, {"city", "0", "0", ""},
                {"zip", "0", "0", ""}, {"country", "0", "0", ""}, {"state", "0", "0", ""}, {"phone", "0", "0", ""},
                {"gender", "0", "0", ""}, {"datebirth", "0", "0", ""}};
        for (String[] f : fields) {
            ObjectNode e = obj();
            e.put("Name", f[0]);
            e.put("IsReadOnly", f[1].equals("1"));
            e.put("IsMandatory", f[2].equals("1"));
            e.put("Regex", f[3]);
            form.add(e);
        }
        d.set("ProfileFormElements", form);
        return top("MemberProfile", d);
    }

    /** The app's MemberProfilePreferencesMessageData: notes and note colours by player id. */
    static ObjectNode memberPreference(Account a) {
        ObjectNode d = obj();
        ObjectNode notes = obj();
        for (Map.Entry<Integer, String> e : a.notes.entrySet()) notes.put(String.valueOf(e.getKey()), e.getValue());
        ObjectNode colors = obj();
        for (Map.Entry<Integer, String> e : a.noteColors.entrySet()) colors.put(String.valueOf(e.getKey()), e.getValue());
        d.set("PlayerNotes", notes);
        d.set("PlayerColors", colors);
        d.put("AutoMuck", a.autoMuck);
        return top("MemberPreference", d);
    }

    static ObjectNode avatarUploaded(Account a, StubPokerServer server) {
        ObjectNode d = obj();
        d.put("AvatarFilename", avatarPath(a));
        d.put("IsApproved", !a.avatarPending);
        return top("AvatarUploadResponse", d);
    }

    /** The app's SettingsData: the site's rules as this stand-in applies them. */
    static ObjectNode settings(World w) {
        ObjectNode d = obj();
        d.put("Currencies", "USD,FUN");
        ArrayNode stakes = arr();
        for (World.Currency c : w.currencies.values()) {
            if (c.id == World.EMOTIKENS) continue;
            ObjectNode o = obj();
            o.put("CurrencyId", c.id);
            o.put("Low", 10L * c.multiplier / 100);
            o.put("Medium", 50L * c.multiplier / 100);
            o.put("High", 200L * c.multiplier / 100);
            stakes.add(o);
        }
        d.set("CurrencyStakesInfo", stakes);
        ArrayNode rakeback = arr();
        ObjectNode structure = obj();
        structure.put("Currency", World.USD);
        ArrayNode levels = arr();
        for (int i = 0; i < RAKEBACK_LEVEL_AMOUNTS.length; i++) levels.add(i);
        structure.set("Levels", levels);
        rakeback.add(structure);
        d.set("RakebackLevelStructures", rakeback);
        ArrayNode banners = arr();
        ObjectNode cashier = obj();
        cashier.put("Position", "top");
        cashier.put("Image", w.server.httpUrl() + "avatar/banner_cashier.png");
        cashier.put("Action", 4); // BannerAction.Cashier
        banners.add(cashier);
        d.set("Banners", banners);
        d.put("BannersMobilesEvery", 3);
        d.put("TrustLevel", 1);
        d.put("Welcome", "Welcome to the stand-in poker server");
        // The popup promotes the first guaranteed tournament, with a day to run.
        Tournament promoted = null;
        for (Tournament t : w.tournaments.values()) {
            if (promoted == null && t.type == World.TOURNAMENT && t.guaranteed > 0) promoted = t;
        }
        d.put("ShowPopup", promoted != null);
        if (promoted != null) {
            d.put("PopupTitle", "Tonight: " + promoted.name);
            d.put("PopupText", "Join the " + promoted.name + " tonight.");
            d.put("PopupExpirationDate", System.currentTimeMillis() / 1000 + 86400);
            d.put("PopupIdTournament", promoted.id);
        }
        d.put("EmailMustBeVerified", false);
        d.put("WithdrawalRequireVerification", true);
        d.put("UpdateProfilePriorToFirstDeposit", true);
        d.put("PlayNowEnabled", true);
        d.put("LobbyChatEnabled", true);
        d.put("ObserverChatEnabled", true);
        d.put("SitoutPlayerChatEnabled", true);
        ObjectNode chat = obj();
        chat.put("globalChatEnabled", true);
        chat.put("chatEnabled", true);
        chat.put("quickChatEnabled", true);
        chat.put("emoticonsEnabled", true);
        d.set("ChatConfig", chat);
        d.put("EmoticonDelayGlobal", 0);
        d.put("EmoticonDelayPerPlayer", 2);
        d.put("ChargeExtraEmoticon", true);
        d.put("ExtraEmoticonCost", (int) Handlers.EXTRA_EMOTICON_PRICE);
        d.put("ExtraBubbleCost", (int) Handlers.EXTRA_EMOTICON_PRICE);
        d.put("TimeToPlayFast", Table.TURN_SECONDS / 2);
        d.put("TimeToPlayNormal", Table.TURN_SECONDS);
        d.put("TournamentBreakMinutes", 0);
        d.put("AddOnBreakDuration", 0);
        // The currencies whose gifts have a refer-a-friend and a bonuses tab (the gifts dialog asks
        // with the default currency's id).
        d.put("RafEnabled", World.USD + "," + World.FUN_CHIPS);
        d.put("FbdEnabled", World.USD + "," + World.FUN_CHIPS);
        ObjectNode drawer = obj();
        drawer.put("enableOnlinePlayersCount", true);
        drawer.put("enableIdlePlayersCount", true);
        drawer.put("enableTableCount", true);
        drawer.put("enableRingCount", true);
        drawer.put("enableTournamentCount", true);
        d.set("LobbyDrawerSettings", drawer);
        ObjectNode filters = obj();
        filters.put("showPrivacy", true);
        filters.put("showPrivateTablesInMainLobby", false);
        d.set("LobbyFilterSettings", filters);
        return top("Settings", d);
    }

    static ObjectNode skinsInfo(World w) {
        ObjectNode d = obj();
        d.put("shouldShowForgotPassword", true);
        d.put("shouldShowSignUp", true);
        d.put("webSignUpUrl", w.server.httpUrl() + "signup");
        d.put("defaultLanguage", "en");
        ArrayNode languages = d.putArray("languages");
        languages.addObject().put("code", "en").put("name", "English");
        languages.addObject().put("code", "de").put("name", "Deutsch");
        d.put("shouldHaveRing", true);
        d.put("shouldHaveTournament", true);
        d.put("shouldHaveSitNGo", true);
        d.put("shouldHaveSpinNGo", true);
        d.put("shouldHaveDeposit", true);
        d.put("shouldHaveWithdraw", true);
        d.put("shouldHaveTransfer", true);
        d.put("shouldHaveHistory", true);
        d.put("shouldHaveVerify", true);
        d.put("shouldHaveGiftsTicketsTab", true);
        d.put("shouldHaveTournamentInfoTab", true);
        d.put("shouldHavePlayersAndPrizesTab", true);
        d.put("shouldHaveTournamentTablesTab", true);
        d.put("shouldHaveTournamentStructureTab", true);
        d.put("shouldHaveGiftsRakeBackTab", true);
        d.put("isEnableLogoutAfterInactivity", w.idleLogoutMinutes > 0);
        d.put("logoutInactivityTimeMinutes", w.idleLogoutMinutes > 0 ? w.idleLogoutMinutes : 60);
        d.put("useServerAvatar", true);
        d.put("useLocalAvatarUpload", true);
        d.put("avatarCount", 12);
        d.put("showCashier", true);
        d.put("isShopDialogEnabled", true);
        d.put("showContactUs", true);
        // Contact us lists these; the messenger one also gets the lobby's messenger button.
        ArrayNode contacts = d.putArray("contacts");
        contacts.addObject().put("name", "E-mail").put("image", w.server.httpUrl() + "avatar/mail.png")
                .put("url", "mailto:support@example.com");
        contacts.addObject().put("name", "Messenger").put("image", w.server.httpUrl() + "avatar/messenger.png")
                .put("url", "https://m.me/standin.poker").put("isMessenger", true);
        d.put("showMessengerFab", true);
        d.put("rakebackEnabled", true);
        d.put("showAbout", true);
        d.put("isClubEnabled", true);
        d.put("showLeaderboard", true);
        d.put("leaderboardLink", w.server.httpUrl() + "leaderboard/");
        return top("SkinsInfo", d);
    }

    static ObjectNode casinos(StubPokerServer server) {
        ArrayNode list = arr();
        ObjectNode c = obj();
        c.put("Name", "Blackjack");
        c.put("Logo", server.httpUrl() + "avatar/blackjack.png");
        c.put("LandingUrl", server.httpUrl() + "casino/blackjack");
        ObjectNode parameters = obj();
        parameters.put("Product", "blackjack");
        parameters.put("BuyInAmount", "1000");
        c.set("Parameters", parameters);
        list.add(c);
        return top("CasinosInfo", list);
    }

    /** The app's EmoticonInfoData list; one not yet bought is locked. */
    static ObjectNode emoticonsInfo(World w, Account a, StubPokerServer server) {
        ArrayNode list = arr();
        for (World.Emoticon e : w.emoticons) {
            ObjectNode o = obj();
            // The app's chat bubbles are its text emoticons.
            boolean text = e.text || e.bubble;
            o.put("Id", e.id);
            o.put("Title", e.name);
            o.put("Text", text ? ":" + e.name + ":" : "");
            o.put("ImageUrl", server.httpUrl() + "avatar/" + e.name + ".png");
            o.put("Cost", (long) e.price);
            o.put("IsText", text);
            o.put("IsLocked", e.price > 0 && !a.emoticons.contains(e.id));
            list.add(o);
        }
        return top("EmoticonsInfo", list);
    }

    /** The app's JackpotInfo list: the bad-beat pool of each cash currency. */
    static ObjectNode jackpots(World w) {
        ArrayNode list = arr();
        ObjectNode j = obj();
        j.put("Id", w.jackpotTable.id);
        j.put("Name", "Bad beat jackpot");
        j.put("CurrencyId", World.USD);
        j.put("PrizePool", w.jackpot);
        list.add(j);
        return top("JackPotsInfo", list);
    }

    /** Rake paid to reach each rakeback level (BRONZE ... DIAMOND), and the rakeback percent of each. */
    static final long[] RAKEBACK_LEVEL_AMOUNTS = {0, 1000, 5000, 20000, 100000};
    static final double[] RAKEBACK_PERCENTAGES = {5, 10, 15, 20, 25};

    /** The app's PlayerLevelStatusData, from the rake the player paid in the currency. */
    static ObjectNode playerLevelStatus(Account a, int currencyId) {
        long rake = (long) a.rakePaid;
        int level = 0;
        while (level + 1 < RAKEBACK_LEVEL_AMOUNTS.length && rake >= RAKEBACK_LEVEL_AMOUNTS[level + 1]) level++;
        int next = Math.min(level + 1, RAKEBACK_LEVEL_AMOUNTS.length - 1);
        long from = RAKEBACK_LEVEL_AMOUNTS[level];
        long to = RAKEBACK_LEVEL_AMOUNTS[next];
        ObjectNode d = obj();
        d.put("IdPlayer", a.id);
        d.put("Currency", currencyId);
        d.put("Level", level);
        d.put("TotalRakebackEarned", (long) (rake * RAKEBACK_PERCENTAGES[level] / 100));
        d.put("RakebackPaidAmount", rake);
        d.put("RewardPercentage", RAKEBACK_PERCENTAGES[level]);
        d.put("RewardPercentageNextLevel", RAKEBACK_PERCENTAGES[next]);
        d.put("CurrentLevelAmount", from);
        d.put("NextLevelAmount", to);
        d.put("Progress", to == from ? 100 : (int) Math.min(100, (rake - from) * 100 / (to - from)));
        return top("PlayerLevelStatus", d);
    }

    static ObjectNode gifts(Account a) {
        ArrayNode list = arr();
        for (Account.Gift g : a.gifts) if (g.kind != GIFT_REFER_A_FRIEND_REFERRER) list.add(gift(g));
        return top("Gifts", list);
    }

    /** The app's GiftData: Progress is in percent; at 100 the gift can be unlocked. */
    private static ObjectNode gift(Account.Gift g) {
        ObjectNode o = obj();
        o.put("Id", g.id);
        o.put("Type", g.kind);
        o.put("Currency", g.currencyId);
        o.put("AmountTotal", (int) g.amount);
        o.put("AmountRemaining", g.unlocked ? 0 : (int) g.amount);
        o.put("PointsRequired", (int) g.pointsNeeded);
        o.put("Progress", g.progress());
        o.put("Expiration", World.date(System.currentTimeMillis() + 7L * 86400_000L));
        return o;
    }

    /** The app's RAFBonusData: a referred friend's bonus, with its gift. */
    static ObjectNode rafBonuses(Account a) {
        ArrayNode list = arr();
        for (Account.Gift g : a.gifts) {
            if (g.kind != GIFT_REFER_A_FRIEND_REFERRER) continue;
            ObjectNode o = obj();
            o.put("IdMember", a.id);
            o.put("Username", g.name);
            o.put("Currency", g.currencyId);
            o.put("Progress", g.progress());
            o.put("ExpectedAmount", (int) g.amount);
            o.put("Unlocked", g.unlocked);
            o.set("ReferrerGift", gift(g));
            list.add(o);
        }
        return top("RAFBonuses", list);
    }

    static ObjectNode giftUnlocked(Account.Gift g) {
        ObjectNode d = obj();
        d.put("IdGift", g.id);
        return top("GiftUnlocked", d);
    }

    static ObjectNode currenciesInfo(World w) {
        ArrayNode list = arr();
        for (World.Currency c : w.currencies.values()) list.add(currency(c));
        return top("CurrenciesInfo", list);
    }

    /** The app's CurrencyData. */
    static ObjectNode currency(World.Currency c) {
        ObjectNode o = obj();
        o.put("Id", c.id);
        o.put("Code", c.code);
        o.put("Name", c.name);
        o.put("Symbol", c.symbol);
        o.put("SymbolAfter", c.symbolAfter);
        o.put("Multiplier", c.multiplier);
        o.put("NbDecimalVisible", c.decimals);
        // The app reads the cashier limits in whole units (it multiplies them before comparing).
        o.put("DepositMin", c.depositMin / c.multiplier);
        o.put("DepositMax", c.depositMax / c.multiplier);
        o.put("WithdrawMin", c.withdrawMin / c.multiplier);
        o.put("WithdrawMax", c.withdrawMax / c.multiplier);
        o.put("Iso", c.iso);
        o.put("IsVisibleToClient", c.visible);
        return o;
    }

    // ---- lobby -----------------------------------------------------------------------------------

    /** The default buy-in of a table: 100 big blinds within the table's bounds. */
    static long defaultBuyIn(Table t) {
        return Math.max(t.minBuyIn, Math.min(t.maxBuyIn, t.bigBlind() * 100));
    }

    /** Filters.FILTER_STAKE_* of a table: micro, low, medium or high by its big blind. */
    static int stake(Table t) {
        long bb = t.bigBlind() * 100 / t.world.currency(t.currencyId).multiplier;
        return bb <= 10 ? 1 : bb <= 50 ? 2 : bb <= 200 ? 3 : 4;
    }

    /** The app's RingSummariesData; buy-ins are in big blinds. */
    static ObjectNode ringSummary(Table t, Account viewer) {
        ObjectNode o = obj();
        o.put("Id", t.id);
        o.put("Name", t.name);
        o.put("Type", t.type);
        o.put("Currency", t.currencyId);
        o.put("Variant", t.variant);
        o.put("HiLo", false);
        o.put("Limit", t.limit);
        o.put("Speed", t.speed);
        o.put("Stake", stake(t));
        o.put("Blind", t.smallBlind);
        o.put("Ante", t.ante);
        o.put("MaxPlayers", t.maxPlayers);
        o.put("PlayerCount", t.seatedCount());
        o.put("WaitingList", t.waitingList.size());
        o.put("AveragePot", averagePot(t));
        o.put("PlayerFlop", playerFlop(t));
        o.put("HandPerHour", t.handsPlayed);
        o.put("TakeSeatMin", t.minBuyIn / t.bigBlind());
        o.put("TakeSeatDefault", defaultBuyIn(t) / t.bigBlind());
        o.put("TakeSeatMax", t.maxBuyIn / t.bigBlind());
        o.put("Description", HandEvaluator.describeGame(t.variant, t.limit));
        o.put("IsPrivate", t.password != null);
        o.put("HasPassword", t.password != null);
        o.put("CanTip", true);
        o.put("RabbitHunting", true);
        o.put("Straddle", t.maxPlayers > 2);
        o.put("Jackpot", t == t.world.jackpotTable);
        if (t.callTimeSeconds > 0) o.putObject("CallTimeConfiguration").put("CallTimeDuration", t.callTimeSeconds);
        o.put("CallTime", t.callTimeSeconds > 0);
        return o;
    }

    private static long averagePot(Table t) {
        return t.handsPlayed == 0 ? 0 : t.potsTotal / t.handsPlayed;
    }

    private static int playerFlop(Table t) {
        return t.handsPlayed == 0 ? 0 : 100 * t.flopsSeen / t.handsPlayed;
    }

    /** The app's TournamentSummaries: a sit &amp; go, spin &amp; go or tournament of the lobby. */
    static ObjectNode tournamentSummary(Tournament t, Account viewer) {
        long now = System.currentTimeMillis();
        ObjectNode o = obj();
        o.put("Id", t.id);
        o.put("Name", t.name);
        o.put("Type", t.type);
        o.put("Currency", t.currencyId);
        o.put("Variant", t.variant);
        o.put("HiLo", false);
        o.put("Limit", Table.NO_LIMIT);
        o.put("Speed", t.type == World.TOURNAMENT ? 1 : 2);
        o.put("Stake", t.buyIn <= 100 ? 1 : t.buyIn <= 500 ? 2 : t.buyIn <= 2000 ? 3 : 4);
        o.put("DescriptionExt", HandEvaluator.describeGame(t.variant, Table.NO_LIMIT));
        o.put("Status2", tourneyStatus(t));
        o.put("DateStarting", World.date(t.startTime));
        o.put("MinPlayers", t.minPlayers);
        o.put("MaxPlayers", t.maxPlayers);
        o.put("MaxSeatsPerTable", t.tableSize);
        o.put("NbPlayerRegistered", t.entries.size());
        o.put("NbPlayersActive", t.activeCount());
        o.put("NbRebuyUsed", t.rebuysUsed);
        o.put("NbAddonUsed", t.addOnsUsed);
        o.put("ImRegistered", viewer != null && t.entries.containsKey(viewer.id));
        o.put("EntryFee", (long) t.buyIn);
        o.put("HouseFeePercentage", t.buyIn > 0 ? t.fee * 100 / t.buyIn : 0);
        o.put("RebuyFee", (long) t.buyIn);
        o.put("InitialBuyFree", t.buyIn + t.fee == 0);
        o.put("TicketId", t.ticketId);
        o.put("RegistrationOnlyTickets", t.ticketId > 0 && t.buyIn == 0);
        o.put("TournamentStartupChips", t.startingChips);
        o.put("ReBuyNbLimit", t.rebuys);
        o.put("DoubleRebuy", t.rebuys > 1);
        o.put("AddOn", t.addOn);
        o.put("ReEntry", t.reEntry);
        o.put("SpellTournament", t.spells);
        o.put("AddonBreakOn", t.addOn ? Tournament.REBUY_LEVELS : 0);
        o.put("PrizeGuaranteed", (long) t.guaranteed);
        o.put("TotalPrizePool", (long) t.prizePool());
        o.put("PeriodDuration", t.currentLevel().minutes);
        o.put("SpinNGoMultiplier", t.multiplier);
        ObjectNode level = obj();
        level.put("IdTournament", t.id);
        level.put("BlindLevel", t.currentLevel().number);
        level.put("SmallBlindAmount", t.currentLevel().smallBlind);
        level.put("AnteAmount", t.currentLevel().ante);
        o.set("BlindLevelData", level);
        o.put("NextBlind", t.nextLevel().smallBlind);
        o.put("NextAnte", t.nextLevel().ante);
        o.put("HasPassword", t.password != null);
        putCountdowns(o, t, now);
        return o;
    }

    /** The StartIn ... EndedSince countdowns, in seconds from now, of the summary and the live lobby. */
    private static void putCountdowns(ObjectNode o, Tournament t, long now) {
        o.put("StartIn", (int) Math.max(0, (t.startTime - now) / 1000));
        o.put("RegistrationsStartIn", 0);
        o.put("RegistrationEndIn", t.status == Tournament.REGISTERING ? (int) Math.max(0, (t.startTime - now) / 1000) : 0);
        o.put("BlindIncreaseIn", t.status == Tournament.RUNNING
                ? (int) Math.max(0, (t.levelStartedAt + t.currentLevel().minutes * 60_000L - now) / 1000) : 0);
        o.put("BreakIn", 0);
        o.put("BreakEndIn", 0);
        o.put("EndedSince", t.status == Tournament.FINISHED ? (int) ((now - t.endedAt) / 1000) : 0);
        o.put("RebuyEndIn", t.status == Tournament.RUNNING && t.rebuys > 0
                ? (int) Math.max(0, (t.levelStartedAt + (Tournament.REBUY_LEVELS - t.level) * t.currentLevel().minutes * 60_000L
                - now) / 1000) : 0);
    }

    static int tourneyStatus(Tournament t) {
        switch (t.status) {
            case Tournament.RUNNING:
                return TOURNEY_RUNNING_REGISTRATION_CLOSED;
            case Tournament.FINISHED:
                return TOURNEY_COMPLETED;
            default:
                return TOURNEY_REGISTRATION_OPEN;
        }
    }

    static ObjectNode tableList(World w, Account viewer, int tableType, int currencyId, boolean allowPrivate) {
        ArrayNode list = arr();
        if (tableType == World.RING || tableType == World.PLAY_NOW) {
            for (Table t : w.tables.values()) {
                if (t.type != tableType || t.currencyId != currencyId) continue;
                if (t.password != null && !allowPrivate) continue;
                list.add(ringSummary(t, viewer));
            }
            return top("TableSummaries", list);
        }
        for (Tournament t : w.tournaments.values()) {
            if (t.type != tableType || t.currencyId != currencyId) continue;
            if (t.status == Tournament.FINISHED && System.currentTimeMillis() - t.endedAt > 600_000) continue;
            list.add(tournamentSummary(t, viewer));
        }
        String name = tableType == World.SIT_N_GO ? "SitNGoSummaries"
                : tableType == World.SPIN_N_GO ? "SpinNGoSummaries" : "TournamentsSummaries";
        return top(name, list);
    }

    static ObjectNode tableOpen(Table t, Account viewer) {
        return top("TableSummary", ringSummary(t, viewer));
    }

    /** TournamentSummary: the tournament a player's table is about to open for. */
    static ObjectNode tournamentOpen(Tournament t, Account viewer) {
        return top("TournamentSummary", tournamentSummary(t, viewer));
    }

    static ObjectNode liveLobbyRing(Table t, boolean isNew, boolean removed) {
        ObjectNode d = obj();
        d.put("IdTable", t.id);
        d.put("IsNewTable", isNew);
        d.put("IsRemoved", removed);
        if (isNew) d.set("Summary", ringSummary(t, null));
        d.put("NbPlayers", t.seatedCount());
        d.put("NbPlayersInWaitingList", t.waitingList.size());
        d.put("AveragePot", averagePot(t));
        d.put("PlayerFlop", playerFlop(t));
        d.put("HandPerHour", t.handsPlayed);
        return top("LiveLobbyRing", d);
    }

    static ObjectNode liveLobbySelected(Table t, World w) {
        ObjectNode d = obj();
        d.put("IdTable", t.id);
        ArrayNode players = arr();
        for (Table.Seat s : t.seats) if (s != null) players.add(player(t, s, false));
        d.set("Players", players);
        ArrayNode names = arr();
        for (int id : t.waitingList) names.add(w.accounts.get(id).username);
        d.set("WaitingListName", names);
        return top("LiveLobbyRingSelected", d);
    }

    static ObjectNode liveLobbyTournament(Tournament t, boolean isNew) {
        ObjectNode d = obj();
        d.put("IdTournament", t.id);
        d.put("Status2", tourneyStatus(t));
        d.put("NbPlayersRegistered", t.entries.size());
        d.put("NbPlayersActive", t.activeCount());
        d.put("Blind", t.currentLevel().smallBlind);
        d.put("Ante", t.currentLevel().ante);
        d.put("NextBlind", t.nextLevel().smallBlind);
        d.put("NextAnte", t.nextLevel().ante);
        putCountdowns(d, t, System.currentTimeMillis());
        d.put("IsNewTournament", isNew);
        // The app reads the summary's add-on countdown from every update, not only new ones.
        d.set("Summary", tournamentSummary(t, null));
        return top("LiveLobbyTournament", d);
    }

    static ObjectNode tournamentInformation(Tournament t) {
        ObjectNode d = obj();
        d.put("IdTournament", t.id);
        d.put("NbPlayerRegistered", t.entries.size());
        d.put("NbRebuyUsed", t.rebuysUsed);
        d.put("NbAddonUsed", t.addOnsUsed);
        d.put("TotalPrizePool", (long) t.prizePool());
        ArrayNode players = arr();
        for (Tournament.Entry e : t.entries.values()) {
            ObjectNode p = obj();
            p.put("Name", e.account.username);
            p.put("IdPlayer", e.account.id);
            p.put("NbChips", e.chips);
            p.put("IdTable", e.out ? 0 : e.tableId);
            p.put("PositionEnded", e.position);
            p.put("EndingPrice", (long) e.prize);
            p.put("Bounty", 0);
            p.put("BountyEarned", 0);
            p.put("NbRebuy", e.rebuys);
            p.put("NbAddOn", e.addOns);
            p.put("CelebrityPlayer", false);
            players.add(p);
        }
        d.set("Players", players);
        ArrayNode prizes = arr();
        for (int i = 1; i <= t.prizes.length; i++) {
            ObjectNode chips = obj();
            chips.put("Percentage", (int) Math.round(t.prizes[i - 1] * 100));
            chips.put("Amount", (long) t.prizeFor(i));
            ObjectNode p = obj();
            p.put("Position", i);
            p.set("Chips", chips);
            prizes.add(p);
        }
        d.set("Prizes2", prizes);
        return top("TournamentInformation", d);
    }

    static ObjectNode blindInformation(Tournament t) {
        ObjectNode d = obj();
        d.put("IdTournament", t.id);
        ArrayNode blinds = arr();
        int start = 0;
        for (Tournament.Level l : t.levels) {
            ObjectNode b = obj();
            b.put("Period", l.number);
            b.put("Blind", l.smallBlind);
            b.put("Ante", l.ante);
            b.put("PeriodStartMinutes", start);
            start += l.minutes;
            blinds.add(b);
        }
        d.set("Blinds", blinds);
        return top("BlindInformation", d);
    }

    static ObjectNode mixTableDetails(Table t) {
        ObjectNode d = obj();
        d.put("IdTable", t.id);
        d.put("RotateEvery", 0);
        ArrayNode variants = arr();
        for (int variant : t.variant == Table.MIX ? new int[]{Table.HOLDEM, Table.OMAHA} : new int[]{t.variant}) {
            ObjectNode v = obj();
            v.put("Variant", variant);
            v.put("Limit", variant == Table.OMAHA ? Table.POT_LIMIT : t.limit);
            v.put("Blind", t.smallBlind);
            v.put("Ante", t.ante);
            variants.add(v);
        }
        d.set("Tables", variants);
        return top("MixTablesDetails", d);
    }

    /** The app's TableFiltersData: the variants the currency has ring tables for. */
    static ObjectNode tableFilters(World w, int currencyId) {
        TreeSet<Integer> holdem = new TreeSet<>();
        TreeSet<Integer> omaha = new TreeSet<>();
        TreeSet<Integer> other = new TreeSet<>();
        for (Table t : w.tables.values()) {
            if (!t.isRing() || t.currencyId != currencyId) continue;
            (t.variant == Table.OMAHA ? omaha : t.variant == Table.MIX ? other : holdem).add(t.variant);
        }
        ObjectNode filters = obj();
        filters.set("HoldemVariants", variants(holdem));
        filters.set("OmahaVariants", variants(omaha));
        filters.set("OtherGameVariants", variants(other));
        ObjectNode d = obj();
        d.put("Currency", currencyId);
        d.set("GameFilters", filters);
        return top("TableFilters", d);
    }

    private static ArrayNode variants(Iterable<Integer> values) {
        ArrayNode a = arr();
        for (int v : values) {
            ObjectNode o = obj();
            o.put("Variant", v);
            a.add(o);
        }
        return a;
    }

    // ---- tournaments (server messages) -----------------------------------------------------------

    static ObjectNode spinMultiplier(Tournament t) {
        ObjectNode n = sm(SPIN_N_GO_MULTIPLIER);
        n.put("IdTournament", t.id);
        n.put("Value", t.multiplier);
        ArrayNode values = arr();
        for (int m : t.multipliers) values.add(m);
        n.set("Values", values);
        return n;
    }

    static ObjectNode tableAssigned(Tournament t, Account a, int tableId, int oldTableId) {
        ObjectNode n = sm(MTT_TABLE_ASSIGNED);
        n.put("IdTournament", t.id);
        n.put("IdPlayer", a.id);
        n.put("IdTable", tableId);
        n.put("Value", oldTableId);
        return n;
    }

    static ObjectNode blindLevel(Tournament t) {
        ObjectNode n = sm(BLIND_LEVEL);
        n.put("IdTournament", t.id);
        n.put("Value", t.currentLevel().number);
        n.put("Value2", t.currentLevel().smallBlind);
        n.put("Value3", t.currentLevel().ante);
        return n;
    }

    static ObjectNode askRebuy(Tournament t, Table table, Account a) {
        ObjectNode n = sm(ASK_PLAYER_REBUY);
        n.put("IdTournament", t.id);
        n.put("IdTable", table.id);
        ArrayNode ids = arr();
        ids.add(a.id);
        n.set("Values", ids);
        n.put("Value", Tournament.REBUY_SECONDS);
        return n;
    }

    static ObjectNode handForHand(Table t, boolean on) {
        ObjectNode n = sm(HAND_FOR_HAND, t);
        n.put("Value", on ? 1 : 0);
        return n;
    }

    static ObjectNode askReEntry(Tournament t) {
        ObjectNode n = sm(ASK_PLAYER_RE_ENTRY);
        n.put("IdTournament", t.id);
        return n;
    }

    static ObjectNode askAddOn(Tournament t, Tournament.Entry e) {
        ObjectNode n = sm(ASK_PLAYER_ADD_ON);
        n.put("IdTournament", t.id);
        n.put("IdTable", e.tableId);
        n.put("IdPlayer", e.account.id);
        return n;
    }

    static ObjectNode tournamentEnd(Tournament t, Tournament.Entry e) {
        ObjectNode n = sm(TOURNAMENT_END_RESULT);
        n.put("IdTournament", t.id);
        n.put("IdTable", e.tableId);
        n.put("IdPlayer", e.account.id);
        n.put("Value", e.position);
        n.put("Value2", (long) e.prize);
        n.put("IdCurrency", t.currencyId);
        return n;
    }

    static ObjectNode askPlayAgain(Tournament t, Account a, int tableId) {
        ObjectNode n = sm(ASK_PLAYER_REGISTER_TO_NEXT_SNG_TOURNAMENT);
        n.put("IdTournament", t.id);
        n.put("IdTable", tableId);
        n.put("IdPlayer", a.id);
        n.put("Value", (long) t.buyIn);
        n.put("Value2", t.templateId);
        return n;
    }

    static ObjectNode registerToNextResponse(Tournament t, boolean ok) {
        ObjectNode n = sm(REGISTER_TO_NEXT_SNG_TOURNAMENT_RESPONSE);
        n.put("IdTournament", ok ? t.id : -1);
        n.put("Value", t.type);
        return n;
    }

    static ObjectNode mttRegister(Tournament t, Account a, boolean registered) {
        ObjectNode n = sm(MTT_PLAYER_REGISTER);
        n.put("IdTournament", t.id);
        n.put("IdPlayer", a.id);
        n.put("Value", registered ? 1 : 0);
        return n;
    }

    // ---- hand history ----------------------------------------------------------------------------

    /** The app's HandHistoryData: the player's last hands, newest first, with their hole cards. */
    static ObjectNode handHistory(List<World.HandRecord> hands, Account a, long near) {
        ObjectNode d = obj();
        d.put("NearHandNumber", near);
        ArrayNode list = arr();
        for (World.HandRecord r : hands) {
            ObjectNode h = obj();
            h.put("HandNumber", r.handNumber);
            h.put("Date", r.date);
            h.put("Variant", r.variant);
            h.put("Blind", r.smallBlind);
            h.put("IdTable", r.tableId);
            h.set("Cards", cardArray(r.holeCards.getOrDefault(a.id, new ArrayList<>())));
            list.add(h);
        }
        d.set("Hands", list);
        return top("HandHistory", d);
    }

    /**
     * HandReplayData: the hand's table, its tournament (for a tournament hand), seated players (with
     * their stacks at the start) and currency as INFO_* events, then the hand's own events as they
     * were sent, with the viewer's hole cards after the viewer's face-down deal.
     */
    static ObjectNode handReplay(World.HandRecord r, World w, Account viewer) {
        ObjectNode d = obj();
        d.put("Error", 0);
        d.put("HandNumber", r.handNumber);
        ArrayNode events = arr();
        ObjectNode table = sm(INFO_TABLE);
        table.put("IdTable", r.tableId);
        events.add(table);
        if (r.tournamentId > 0) {
            ObjectNode tour = sm(INFO_TOURNAMENT);
            tour.put("IdTable", r.tableId);
            tour.put("IdTournament", r.tournamentId);
            events.add(tour);
        }
        for (Map.Entry<Integer, Integer> e : r.seatOf.entrySet()) {
            Account a = w.accounts.get(e.getKey());
            ObjectNode p = sm(INFO_PLAYER);
            p.put("IdTable", r.tableId);
            p.put("IdPlayer", a.id);
            ObjectNode pd = playerOf(a, e.getValue());
            pd.put("Money", r.startChips.get(a.id));
            pd.put("Status", STATUS_READY);
            p.set("PlayerData", pd);
            events.add(p);
        }
        ObjectNode currency = sm(INFO_CURRENCY);
        currency.put("IdTable", r.tableId);
        currency.put("IdCurrency", r.currencyId);
        currency.set("Currency", currency(w.currency(r.currencyId)));
        events.add(currency);
        for (ObjectNode e : r.events) {
            events.add(e.deepCopy());
            if (e.path(MSG_TYPE).asInt() == SEND_CARD_HIDDEN && e.path("IdPlayer").asInt() == viewer.id) {
                ObjectNode own = e.deepCopy();
                own.put(MSG_TYPE, SEND_ALL_CARDS_TO_PLAYER);
                own.set("Cards", cardArray(r.holeCards.get(viewer.id)));
                events.add(own);
            }
        }
        d.set("Events", events);
        return top("HandReplayData", d);
    }

    static ObjectNode handReplayMissing(long number) {
        ObjectNode d = obj();
        d.put("Error", 1);
        d.put("HandNumber", number);
        d.set("Events", arr());
        return top("HandReplayData", d);
    }

    // ---- HTTP replies ----------------------------------------------------------------------------

    static ObjectNode gameToken(String token, String url) {
        ObjectNode n = obj();
        n.put("token", token);
        n.put("url", url);
        n.put("code", 0);
        n.put("message", "");
        return n;
    }

    static ObjectNode gameTokenError(int code, String message) {
        ObjectNode n = obj();
        n.put("token", "");
        n.put("url", "");
        n.put("code", code);
        n.put("message", message);
        return n;
    }

    static ObjectNode forgotPassword(int code, String message) {
        ObjectNode n = obj();
        n.put("code", code);
        n.put("message", message);
        return n;
    }

    static ArrayNode countries(World w) {
        ArrayNode list = arr();
        for (Map.Entry<String, String[]> e : w.countries.entrySet()) {
            ObjectNode c = obj();
            c.put("name", e.getValue()[1]);
            c.put("code", e.getKey());
            ArrayNode states = arr();
            for (String s : w.states.getOrDefault(e.getKey(), new String[0])) {
                ObjectNode st = obj();
                st.put("code", s.substring(0, s.indexOf(':')));
                st.put("name", s.substring(s.indexOf(':') + 1));
                states.add(st);
            }
            c.set("states", states);
            list.add(c);
        }
        return list;
    }

    static ArrayNode themes(StubPokerServer server) {
        ArrayNode list = arr();
        String[][] themes = {{"classic", "Classic", "1"}, {"night", "Night", "2"}};
        for (String[] t : themes) {
            ObjectNode o = obj();
            o.put("name", t[0]);
            o.put("displayName", t[1]);
            o.put("version", Integer.parseInt(t[2]));
            o.put("baseUrl", server.httpUrl() + "themes/" + t[0] + "/");
            o.put("archiveUrl", server.httpUrl() + "themes/" + t[0] + ".zip");
            o.put("imageUrl", server.httpUrl() + "themes/" + t[0] + ".png");
            o.put("currencyId", World.USD);
            o.put("enabled", true);
            o.put("promoted", t[0].equals("night"));
            list.add(o);
        }
        return list;
    }

    /** A theme's zip archive; the stand-in's themes hold only a note naming them. */
    static byte[] themeArchive(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("theme.txt"));
            zip.write(("Stand-in theme " + name + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A small generated avatar: a coloured square whose colour follows the id. */
    static byte[] avatarPng(int id) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((id * 37 % 360) / 360f, 0.5f, 0.85f));
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.WHITE);
        g.fillOval(20, 10, 24, 24);
        g.fillOval(10, 38, 44, 36);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
