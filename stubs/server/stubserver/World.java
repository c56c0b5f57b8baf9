package stubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

/**
 * The whole state of the stand-in server: currencies, accounts, tables, tournaments, shop
 * catalogues, lobby chat and hand histories, with the seed data and the money rules (credit,
 * debit, cashier). Amounts are minor units of their currency (cents for USD), as the app's
 * CurrencyData multiplier expects.
 */
final class World {

    static final int USD = 1;
    static final int FUN_CHIPS = 2;
    static final int EMOTIKENS = 255;

    /** Table kinds, numbered as the app's TableType. */
    static final int RING = 1;
    static final int SIT_N_GO = 2;
    static final int TOURNAMENT = 3;
    static final int SPIN_N_GO = 4;
    static final int PLAY_NOW = 5;

    static final class Currency {
        final int id;
        final String code;
        final String name;
        final String symbol;
        final boolean symbolAfter;
        final int multiplier;
        final int decimals;
        final double depositMin;
        final double depositMax;
        final double withdrawMin;
        final double withdrawMax;
        final String iso;
        final boolean visible;

        Currency(int id, String code, String name, String symbol, boolean symbolAfter, int multiplier, int decimals,
                 double depositMin, double depositMax, double withdrawMin, double withdrawMax, String iso, boolean visible) {
            this.id = id;
            this.code = code;
            this.name = name;
            this.symbol = symbol;
            this.symbolAfter = symbolAfter;
            this.multiplier = multiplier;
            this.decimals = decimals;
            this.depositMin = depositMin;
            this.depositMax = depositMax;
            this.withdrawMin = withdrawMin;
            this.withdrawMax = withdrawMax;
            this.iso = iso;
            this.visible = visible;
        }
    }

    static final class Emoticon {
        final int id;
        final String name;
        final double price;
        final boolean text;
        final boolean bubble;

        Emoticon(int id, String name, double price, boolean text, boolean bubble) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.text = text;
            this.bubble = bubble;
        }
    }

    /** Emotikens bought with real money. */
    static final class EmotikenPackage {
        final int id;
        final double emotikens;
        final double price;
        final int currencyId;

        EmotikenPackage(int id, double emotikens, double price, int currencyId) {
            this.id = id;
            this.emotikens = emotikens;
            this.price = price;
            this.currencyId = currencyId;
        }
    }

    /** Chips of one currency bought with emotikens. */
    static final class CurrencyPackage {
        final int id;
        final int currencyId;
        final double amount;
        final double price;

        CurrencyPackage(int id, int currencyId, double amount, double price) {
            this.id = id;
            this.currencyId = currencyId;
            this.amount = amount;
            this.price = price;
        }
    }

    /** A tournament seat worth {@code value} of its currency, sold in the shop for emotikens. */
    static final class TicketType {
        final int id;
        final String name;
        final int currencyId;
        final long value;
        final double price;
        final int tournamentId;
        final int maxPerPlayer;
        int stock;

        TicketType(int id, String name, int currencyId, long value, double price, int tournamentId, int maxPerPlayer,
                   int stock) {
            this.id = id;
            this.name = name;
            this.currencyId = currencyId;
            this.value = value;
            this.price = price;
            this.tournamentId = tournamentId;
            this.maxPerPlayer = maxPerPlayer;
            this.stock = stock;
        }
    }

    static final class Gateway {
        final String name;
        final String displayName;
        final int currencyId;
        final boolean deposit;

        Gateway(String name, String displayName, int currencyId, boolean deposit) {
            this.name = name;
            this.displayName = displayName;
            this.currencyId = currencyId;
            this.deposit = deposit;
        }
    }

    static final class ChatLine {
        final int tableId;
        final Account sender;
        final String text;
        final int emoticonId;
        final String date;

        ChatLine(int tableId, Account sender, String text, int emoticonId, String date) {
            this.tableId = tableId;
            this.sender = sender;
            this.text = text;
            this.emoticonId = emoticonId;
            this.date = date;
        }
    }

    /** A finished hand, kept for the hand history and replay. */
    static final class HandRecord {
        final long handNumber;
        final int tableId;
        final String tableName;
        final int tournamentId;
        final int currencyId;
        final int variant;
        final String date;
        final long pot;
        final long smallBlind;
        final Map<Integer, Integer> seatOf = new LinkedHashMap<>();
        final Map<Integer, Long> startChips = new LinkedHashMap<>();
        final Map<Integer, Long> won = new LinkedHashMap<>();
        final Map<Integer, List<Integer>> holeCards = new LinkedHashMap<>();
        final List<ObjectNode> events = new ArrayList<>();

        HandRecord(long handNumber, int tableId, String tableName, int tournamentId, int currencyId, int variant, String date,
                   long pot, long smallBlind) {
            this.handNumber = handNumber;
            this.tableId = tableId;
            this.tableName = tableName;
            this.tournamentId = tournamentId;
            this.currencyId = currencyId;
            this.variant = variant;
            this.date = date;
            this.pot = pot;
            this.smallBlind = smallBlind;
        }
    }

    final StubPokerServer server;
    final Random random = new Random(20240601L);
    final Map<Integer, Currency> currencies = new LinkedHashMap<>();
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<Integer, Table> tables = new LinkedHashMap<>();
    final Map<Integer, Tournament> tournaments = new LinkedHashMap<>();
    final List<Emoticon> emoticons = new ArrayList<>();
    final List<EmotikenPackage> emotikenPackages = new ArrayList<>();
    final List<CurrencyPackage> currencyPackages = new ArrayList<>();
    final List<TicketType> ticketTypes = new ArrayList<>();
    final List<Gateway> gateways = new ArrayList<>();
    final List<ChatLine> lobbyChat = new ArrayList<>();
    final List<HandRecord> hands = new ArrayList<>();
    final Map<String, String[]> countries = new LinkedHashMap<>();
    final Map<String, String[]> states = new LinkedHashMap<>();
    final Set<Integer> loggedIn = new LinkedHashSet<>();
    long nextHandNumber = 12345;
    long jackpot = 250000;
    /** The ring table whose id names the bad-beat jackpot, as the lobby asks for a table's jackpot by its id. */
    Table jackpotTable;
    /** The published app build and where to get it; no update is offered while the URL is null. */
    String appVersion;
    String appUpdateUrl;
    boolean appUpdateMandatory;
    /** The skin's idle logout, in minutes; 0 leaves it off. */
    int idleLogoutMinutes;
    int nextTableId = 100;
    int nextTournamentId = 5000;
    int nextTransactionId = 900;
    int nextAccountId = 1;

    World(StubPokerServer server) {
        this.server = server;
        seed();
    }

    static String now() {
        return date(System.currentTimeMillis());
    }

    /** A date in UTC, as the app's DateUtil and the cashier history parse it. */
    static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    // ---- seed data -------------------------------------------------------------------------------

    private void seed() {
        currencies.put(USD, new Currency(USD, "USD", "US Dollar", "$", false, 100, 2,
                1000, 500000, 2000, 200000, "USD", true));
        currencies.put(FUN_CHIPS, new Currency(FUN_CHIPS, "FUN", "Fun chips", "FC", true, 1, 0,
                0, 0, 0, 0, "FUN", true));
        currencies.put(EMOTIKENS, new Currency(EMOTIKENS, "EMO", "Emotikens", "E", true, 1, 0,
                0, 0, 0, 0, "EMO", false));

        Account alice = account("alice", "secret", "alice@example.com", false);
        alice.balances.put(USD, 100000.0);
        alice.balances.put(FUN_CHIPS, 50000.0);
        alice.balances.put(EMOTIKENS, 500.0);
        alice.profile.put("FirstName", "Alice");
        alice.profile.put("LastName", "Archer");
        alice.profile.put("Email", alice.email);
        alice.profile.put("Country", "US");
        alice.profile.put("State", "NY");
        alice.profile.put("City", "New York");
        alice.profile.put("Address", "1 Main Street");
        alice.profile.put("Zip", "10001");
        alice.profile.put("Phone", "+1 555 0100");
        alice.profile.put("Gender", "F");
        alice.profile.put("DateBirth", "1990-04-01T00:00:00");
        alice.verified = true;
        alice.deposited = true;
        alice.rakePaid = 1500;
        alice.points = 120;
        alice.tickets.put(1, 1);
        alice.emoticons.add(1);
        alice.emoticons.add(2);
        alice.gifts.add(new Account.Gift(1, "Welcome bonus", Wire.GIFT_SIGNUP_BONUS, USD, 1000, 100, 120));
        alice.gifts.add(new Account.Gift(2, "Reload bonus", Wire.GIFT_DEPOSIT_BONUS, USD, 2500, 500, 80));
        alice.gifts.add(new Account.Gift(3, "bob", Wire.GIFT_REFER_A_FRIEND_REFERRER, USD, 500, 50, 50));
        alice.transactions.add(new Account.Transaction(nextTransactionId++, Account.Transaction.DEPOSIT, USD, 100000,
                "card", date(System.currentTimeMillis() - 86400000L), Account.Transaction.COMPLETED));

        Account bob = account("bob", "secret", "bob@example.com", false);
        bob.balances.put(USD, 500.0);
        bob.balances.put(FUN_CHIPS, 1000.0);
        bob.balances.put(EMOTIKENS, 0.0);
        bob.profile.put("Email", bob.email);

        Account carol = account("carol", "secret", "carol@example.com", false);
        carol.balances.put(USD, 20000.0);
        carol.selfExcluded = true;

        Account dave = account("dave", "secret", "dave@example.com", false);
        dave.balances.put(USD, 10000.0);
        dave.forceChangePassword = true;

        String[] botNames = {"Ace_Bot", "Bluff_Bot", "Chip_Bot", "River_Bot", "Turn_Bot", "Flop_Bot", "Nuts_Bot",
                "Fish_Bot", "Shark_Bot", "Rock_Bot", "Donk_Bot", "Whale_Bot"};
        for (String n : botNames) {
            Account b = account(n, null, n.toLowerCase(Locale.US) + "@bots.local", true);
            b.balances.put(USD, 1e9);
            b.balances.put(FUN_CHIPS, 1e9);
        }

        emoticons.add(new Emoticon(1, "smile", 0, true, false));
        emoticons.add(new Emoticon(2, "thumbs_up", 0, false, false));
        emoticons.add(new Emoticon(3, "dancing_chip", 50, false, false));
        emoticons.add(new Emoticon(4, "crown", 200, false, false));
        emoticons.add(new Emoticon(5, "gold_bubble", 100, false, true));
        emoticons.add(new Emoticon(6, "silver_bubble", 40, false, true));

        emotikenPackages.add(new EmotikenPackage(1, 100, 100, USD));
        emotikenPackages.add(new EmotikenPackage(2, 600, 500, USD));
        emotikenPackages.add(new EmotikenPackage(3, 1500, 1000, USD));

        currencyPackages.add(new CurrencyPackage(1, FUN_CHIPS, 10000, 50));
        currencyPackages.add(new CurrencyPackage(2, FUN_CHIPS, 50000, 200));

        gateways.add(new Gateway("card", "Credit card", USD, true));
        gateways.add(new Gateway("bank", "Bank transfer", USD, true));
        gateways.add(new Gateway("bank", "Bank transfer", USD, false));

        countries.put("US", new String[]{"1", "United States"});
        countries.put("CA", new String[]{"2", "Canada"});
        countries.put("GB", new String[]{"3", "United Kingdom"});
        countries.put("DE", new String[]{"4", "Germany"});
        states.put("US", new String[]{"NY:New York", "CA:California", "TX:Texas", "NV:Nevada"});
        states.put("CA", new String[]{"ON:Ontario", "QC:Quebec", "BC:British Columbia"});

        // Ring tables: several games and stakes, some with bots already playing.
        jackpotTable = ring("Amsterdam", Table.HOLDEM, Table.NO_LIMIT, USD, 9, 5, 0, 400, 2000, null, 3, RING);
        ring("Berlin", Table.HOLDEM, Table.NO_LIMIT, USD, 6, 25, 0, 2000, 10000, null, 2, RING);
        ring("Cairo", Table.OMAHA, Table.POT_LIMIT, USD, 6, 10, 0, 800, 4000, null, 2, RING);
        ring("Dublin", Table.HOLDEM, Table.FIXED_LIMIT, USD, 9, 50, 0, 2000, 10000, null, 1, RING);
        ring("Edinburgh Ante", Table.HOLDEM, Table.NO_LIMIT, USD, 6, 10, 2, 800, 4000, null, 2, RING);
        ring("Lisbon Heads-up", Table.HOLDEM, Table.NO_LIMIT, USD, 2, 10, 0, 800, 4000, null, 0, RING);
        ring("Private Club", Table.HOLDEM, Table.NO_LIMIT, USD, 6, 5, 0, 400, 2000, "club", 1, RING);
        ring("Fun Table", Table.HOLDEM, Table.NO_LIMIT, FUN_CHIPS, 9, 50, 0, 2000, 10000, null, 3, RING);
        ring("Play Now 6-max", Table.HOLDEM, Table.NO_LIMIT, USD, 6, 5, 0, 400, 2000, null, 2, PLAY_NOW);
        ring("Play Now 9-max", Table.HOLDEM, Table.NO_LIMIT, USD, 9, 10, 0, 800, 4000, null, 3, PLAY_NOW);
        ring("Mixed Games", Table.MIX, Table.NO_LIMIT, USD, 6, 10, 0, 800, 4000, null, 0, RING);
        ring("Rome Call Time", Table.HOLDEM, Table.NO_LIMIT, USD, 6, 5, 0, 400, 2000, null, 0, RING).callTimeSeconds = 300;
        ring("Madrid Heads-up", Table.HOLDEM, Table.NO_LIMIT, USD, 2, 5, 0, 400, 2000, null, 1, RING);

        long hour = 3600_000L;
        long t0 = System.currentTimeMillis();
        Tournament hu = tournament(SIT_N_GO, "Heads-up Sit & Go", USD, 100, 10, 1500, 2, 2, t0);
        hu.prizes = new double[]{1.0};
        hu.registerBot(this);
        Tournament six = tournament(SIT_N_GO, "6-max Turbo Sit & Go", USD, 500, 50, 1500, 6, 6, t0);
        six.prizes = new double[]{0.65, 0.35};
        for (int i = 0; i < 3; i++) six.registerBot(this);
        Tournament spin = tournament(SPIN_N_GO, "Spin & Go 1$", USD, 100, 0, 500, 3, 3, t0);
        spin.prizes = new double[]{1.0};
        spin.multipliers = new int[]{2, 2, 2, 3, 5, 10};
        Tournament mtt = tournament(TOURNAMENT, "Evening Freezeout", USD, 1000, 100, 5000, 18, 2, t0 + hour / 2);
        mtt.prizes = new double[]{0.5, 0.3, 0.2};
        mtt.guaranteed = 20000;
        for (int i = 0; i < 5; i++) mtt.registerBot(this);
        Tournament rebuy = tournament(TOURNAMENT, "Rebuy Madness", USD, 200, 20, 2000, 18, 2, t0 + 2 * hour);
        rebuy.prizes = new double[]{0.6, 0.4};
        rebuy.rebuys = 3;
        rebuy.addOn = true;
        Tournament ticketOnly = tournament(TOURNAMENT, "Ticket Freeroll", USD, 0, 0, 3000, 30, 2, t0 + 3 * hour);
        ticketOnly.prizes = new double[]{0.5, 0.3, 0.2};
        ticketOnly.guaranteed = 5000;
        ticketOnly.ticketId = 1;
        Tournament depositors = tournament(TOURNAMENT, "Depositors Freeroll", USD, 0, 0, 3000, 30, 2, t0 + 4 * hour);
        depositors.prizes = new double[]{1.0};
        depositors.guaranteed = 2000;
        depositors.depositRequired = true;
        Tournament loyalty = tournament(TOURNAMENT, "Loyalty Freeroll", USD, 0, 0, 3000, 30, 2, t0 + 5 * hour);
        loyalty.prizes = new double[]{1.0};
        loyalty.guaranteed = 2000;
        loyalty.rakeRequired = 1000;
        Tournament privateMtt = tournament(TOURNAMENT, "Private Home Game", USD, 100, 0, 3000, 9, 2, t0 + 6 * hour);
        privateMtt.prizes = new double[]{1.0};
        privateMtt.password = "home";
        Tournament spells = tournament(TOURNAMENT, "Spell Bounty", USD, 300, 30, 3000, 18, 2, t0 + 7 * hour);
        spells.prizes = new double[]{0.7, 0.3};
        spells.spells = true;
        Tournament reEntry = tournament(TOURNAMENT, "Re-entry Deepstack", USD, 100, 10, 1000, 18, 2, t0 + 8 * hour);
        reEntry.prizes = new double[]{1.0};
        reEntry.reEntry = true;
        Tournament bubble = new Tournament(server, this, nextTournamentId++, TOURNAMENT, "Bubble Turbo", USD, 100, 10, 1000, 6, 3,
                t0 + 9 * hour);
        bubble.minPlayers = 6;
        bubble.prizes = new double[]{0.5, 0.3, 0.2};
        tournaments.put(bubble.id, bubble);

        ticketTypes.add(new TicketType(1, "Ticket Freeroll seat", USD, 500, 20, ticketOnly.id, 1, 100));
        ticketTypes.add(new TicketType(2, "Evening Freezeout seat", USD, 1100, 300, mtt.id, 2, 20));
        ticketTypes.add(new TicketType(3, "Sold-out seat", USD, 5000, 100, 0, 5, 0));
    }

    private Account account(String name, String password, String email, boolean bot) {
        Account a = new Account(nextAccountId++, name, password, email, bot);
        accounts.put(a.id, a);
        return a;
    }

    private Table ring(String name, int variant, int limit, int currencyId, int maxPlayers, long sb, long ante,
                       long minBuyIn, long maxBuyIn, String password, int bots, int type) {
        Table t = new Table(server, this, nextTableId++, name, type, variant, limit, currencyId, maxPlayers, sb, ante,
                minBuyIn, maxBuyIn, password, 1, null);
        tables.put(t.id, t);
        for (int i = 0; i < bots; i++) {
            Account bot = freeBot(t);
            if (bot == null) break;
            Table.Seat s = new Table.Seat(i * Math.max(1, maxPlayers / Math.max(1, bots)) % maxPlayers, bot);
            s.chips = maxBuyIn / 2;
            s.state = Table.SEAT_READY;
            t.seats[s.index] = s;
        }
        return t;
    }

    private Tournament tournament(int type, String name, int currencyId, double buyIn, double fee, long chips,
                                  int maxPlayers, int tableSize, long startTime) {
        Tournament t = new Tournament(server, this, nextTournamentId++, type, name, currencyId, buyIn, fee, chips,
                maxPlayers, Math.min(maxPlayers, type == TOURNAMENT ? 6 : maxPlayers), startTime);
        t.minPlayers = tableSize;
        tournaments.put(t.id, t);
        return t;
    }

    /** A copy of a sit & go or spin & go, registering, for when the previous one starts. */
    Tournament nextOf(Tournament template) {
        Tournament t = new Tournament(server, this, nextTournamentId++, template.type, template.name, template.currencyId,
                template.buyIn, template.fee, template.startingChips, template.maxPlayers, template.tableSize,
                System.currentTimeMillis());
        t.templateId = template.templateId;
        t.minPlayers = template.minPlayers;
        t.prizes = template.prizes;
        t.multipliers = template.multipliers;
        tournaments.put(t.id, t);
        return t;
    }

    /** A bot that sits nowhere at this table. */
    Account freeBot(Table table) {
        List<Account> bots = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.bot && (table == null || table.seatOf(a.id) == null)) bots.add(a);
        }
        if (bots.isEmpty()) return null;
        return bots.get(random.nextInt(bots.size()));
    }

    Table addTable(String name, int variant, int maxPlayers, long sb, Tournament tournament) {
        Table t = new Table(server, this, nextTableId++, name, tournament.type, variant, Table.NO_LIMIT,
                tournament.currencyId, maxPlayers, sb, 0, 0, 0, null, 1, tournament);
        tables.put(t.id, t);
        return t;
    }

    // ---- lookups ---------------------------------------------------------------------------------

    Account byName(String name) {
        if (name == null) return null;
        for (Account a : accounts.values()) {
            if (!a.bot && (a.username.equalsIgnoreCase(name.trim()) || a.email.equalsIgnoreCase(name.trim()))) return a;
        }
        return null;
    }

    Account byToken(String token) {
        if (token == null) return null;
        for (Account a : accounts.values()) if (token.equals(a.token)) return a;
        return null;
    }

    Currency currency(int id) {
        return currencies.get(id);
    }

    // ---- money -----------------------------------------------------------------------------------

    void credit(Account a, int currencyId, double amount) {
        a.balances.merge(currencyId, amount, Double::sum);
    }

    /** Takes the amount if the balance covers it. */
    boolean debit(Account a, int currencyId, double amount) {
        if (a.balance(currencyId) + 1e-9 < amount) return false;
        a.balances.put(currencyId, a.balance(currencyId) - amount);
        return true;
    }

    Account.Transaction transaction(Account a, int kind, int currencyId, double amount, String gateway, int status) {
        Account.Transaction t = new Account.Transaction(nextTransactionId++, kind, currencyId, amount, gateway, now(), status);
        a.transactions.add(0, t);
        return t;
    }

    // ---- tables ----------------------------------------------------------------------------------

    /** A ring table changed its seats or stats: the live lobby hears of it. */
    void changed(Table t) {
        if (t.tournament == null) server.liveLobbyRing(t, false, false);
    }

    void recordHand(Table t, Map<Table.Seat, Long> won) {
        HandRecord r = new HandRecord(t.handNumber, t.id, t.name, t.tournament == null ? 0 : t.tournament.id,
                t.currencyId, t.variant, now(), t.lastPot, t.smallBlind);
        for (Table.Seat s : t.seats) {
            if (s == null || !s.inHand) continue;
            r.seatOf.put(s.account.id, s.index);
            long w = won.getOrDefault(s, 0L);
            r.startChips.put(s.account.id, s.chips - w + s.total);
            r.won.put(s.account.id, w);
            r.holeCards.put(s.account.id, new ArrayList<>(s.cards));
        }
        r.events.addAll(t.handEvents);
        hands.add(r);
        if (hands.size() > 2000) hands.remove(0);
    }
}
