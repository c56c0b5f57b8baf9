package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

/**
 * A sit &amp; go, spin &amp; go or multi-table tournament of the stand-in server: registration,
 * the blind structure, tables, eliminations, table balancing and prizes. A sit &amp; go or spin
 * &amp; go starts when full (spins fill up with bots); a multi-table one starts at its start time.
 * All methods run under the server lock.
 */
final class Tournament {

    static final int REGISTERING = 1;
    static final int RUNNING = 2;
    static final int FINISHED = 3;

    static final int REBUY_SECONDS = 15;
    static final int REBUY_LEVELS = 4;

    /** One level of the blind structure. */
    static final class Level {
        final int number;
        final long smallBlind;
        final long ante;
        final int minutes;

        Level(int number, long smallBlind, long ante, int minutes) {
            this.number = number;
            this.smallBlind = smallBlind;
            this.ante = ante;
            this.minutes = minutes;
        }
    }

    /** A registered player. */
    static final class Entry {
        final Account account;
        int tableId;
        long chips;
        int position;
        double prize;
        int rebuys;
        int addOns;
        boolean out;
        ScheduledFuture<?> rebuyTimer;

        Entry(Account account) {
            this.account = account;
        }
    }

    final StubPokerServer server;
    final World world;
    final int id;
    final int type;
    final String name;
    final int currencyId;
    final double buyIn;
    final double fee;
    final long startingChips;
    final int maxPlayers;
    final int tableSize;
    long startTime;
    int templateId;
    int minPlayers = 2;
    double[] prizes = {1.0};
    int[] multipliers;
    int multiplier = 1;
    double guaranteed;
    int rebuys;
    boolean addOn;
    /** A busted player may enter again, for another buy-in, while rebuys would be open. */
    boolean reEntry;
    /** On the bubble with several tables, each next hand is dealt once every table has ended its hand. */
    boolean handForHand;
    /** A bounty-spell tournament (only the lobby and details show it; no spells are dealt here). */
    boolean spells;
    int ticketId;
    boolean depositRequired;
    double rakeRequired;
    String password;
    int variant = Table.HOLDEM;
    int status = REGISTERING;
    int level;
    long levelStartedAt;
    long endedAt;
    int rebuysUsed;
    int addOnsUsed;
    final List<Level> levels = new ArrayList<>();
    final Map<Integer, Entry> entries = new LinkedHashMap<>();
    final List<Integer> tableIds = new ArrayList<>();
    final Set<Integer> watchers = new LinkedHashSet<>();
    ScheduledFuture<?> levelTimer;

    Tournament(StubPokerServer server, World world, int id, int type, String name, int currencyId, double buyIn,
               double fee, long startingChips, int maxPlayers, int tableSize, long startTime) {
        this.server = server;
        this.world = world;
        this.id = id;
        this.type = type;
        this.name = name;
        this.currencyId = currencyId;
        this.buyIn = buyIn;
        this.fee = fee;
        this.startingChips = startingChips;
        this.maxPlayers = maxPlayers;
        this.tableSize = tableSize;
        this.startTime = startTime;
        this.templateId = id;
        int minutes = type == World.TOURNAMENT ? 10 : 3;
        long[] blinds = {10, 15, 25, 50, 75, 100, 150, 200, 300, 400, 600, 800, 1000, 1500, 2000};
        for (int i = 0; i < blinds.length; i++) {
            levels.add(new Level(i + 1, blinds[i], i >= 4 ? blinds[i] / 5 : 0, minutes));
        }
        if (type == World.TOURNAMENT) {
            server.schedule(this::startAtTime, Math.max(0, startTime - System.currentTimeMillis()));
        }
    }

    Level currentLevel() {
        return levels.get(Math.min(level, levels.size() - 1));
    }

    Level nextLevel() {
        return levels.get(Math.min(level + 1, levels.size() - 1));
    }

    int activeCount() {
        int n = 0;
        for (Entry e : entries.values()) if (!e.out) n++;
        return n;
    }

    double prizePool() {
        double pool = (entries.size() + rebuysUsed + addOnsUsed) * buyIn * multiplier;
        return Math.max(pool, guaranteed);
    }

    double prizeFor(int position) {
        if (position < 1 || position > prizes.length) return 0;
        return Math.floor(prizePool() * prizes[position - 1]);
    }

    boolean isSpin() {
        return type == World.SPIN_N_GO;
    }

    // ---- registration ----------------------------------------------------------------------------

    void add(Account a) {
        entries.put(a.id, new Entry(a));
        server.tournamentChanged(this);
        if (type != World.TOURNAMENT && entries.size() >= maxPlayers) {
            server.schedule(this::start, 300);
        }
    }

    void registerBot(World w) {
        for (Account bot : w.accounts.values()) {
            if (bot.bot && !entries.containsKey(bot.id)) {
                add(bot);
                return;
            }
        }
    }

    void remove(Account a) {
        entries.remove(a.id);
        server.tournamentChanged(this);
    }

    /** A spin fills its empty places with bots right after a player registers. */
    void fillWithBots() {
        while (entries.size() < maxPlayers) {
            int before = entries.size();
            registerBot(world);
            if (entries.size() == before) return;
        }
    }

    // ---- play ------------------------------------------------------------------------------------

    private void startAtTime() {
        if (status != REGISTERING) return;
        if (entries.size() < minPlayers) {
            // Too few players: bots make up the minimum, so the tournament still runs.
            while (entries.size() < minPlayers) registerBot(world);
        }
        start();
    }

    void start() {
        if (status != REGISTERING) return;
        status = RUNNING;
        level = 0;
        levelStartedAt = System.currentTimeMillis();
        if (isSpin() && multipliers != null) {
            multiplier = multipliers[world.random.nextInt(multipliers.length)];
        }
        List<Entry> players = new ArrayList<>(entries.values());
        int tableCount = (players.size() + tableSize - 1) / tableSize;
        List<Table> tables = new ArrayList<>();
        for (int i = 0; i < tableCount; i++) {
            Table t = world.addTable(name + (tableCount > 1 ? " #" + (i + 1) : ""), variant, tableSize,
                    currentLevel().smallBlind, this);
            tables.add(t);
            tableIds.add(t.id);
        }
        for (int i = 0; i < players.size(); i++) {
            Entry e = players.get(i);
            Table t = tables.get(i % tableCount);
            e.chips = startingChips;
            e.tableId = t.id;
            Table.Seat s = new Table.Seat(t.freeSeat(), e.account);
            s.chips = startingChips;
            s.state = Table.SEAT_READY;
            t.seats[s.index] = s;
        }
        if (type != World.TOURNAMENT) world.nextOf(this);
        server.tournamentStarted(this);
        for (Entry e : players) {
            if (e.account.bot) continue;
            server.sendTop(e.account.id, Wire.tournamentOpen(this, e.account));
            server.sendToPlayer(e.account.id, Wire.tableAssigned(this, e.account, e.tableId, 0));
            // The wheel turns on the table the player was given.
            if (isSpin()) server.sendToPlayer(e.account.id, Wire.spinMultiplier(this));
        }
        scheduleLevel();
        for (Table t : tables) t.scheduleStart();
    }

    private void scheduleLevel() {
        levelTimer = server.schedule(this::raiseLevel, currentLevel().minutes * 60_000L);
    }

    /**
     * What the tournament does on its own when its time comes, done now: a registering one
     * starts, a running one moves to its next level.
     */
    void advance() {
        if (status == REGISTERING) {
            startAtTime();
        } else if (status == RUNNING) {
            if (levelTimer != null) levelTimer.cancel(false);
            raiseLevel();
        }
    }

    private void raiseLevel() {
        if (status != RUNNING) return;
        level = Math.min(level + 1, levels.size() - 1);
        levelStartedAt = System.currentTimeMillis();
        server.sendToTournament(this, Wire.blindLevel(this));
        if (addOn && level == REBUY_LEVELS) {
            // The rebuy period is over: each player still in may take one add-on.
            for (Entry e : entries.values()) {
                if (!e.out && !e.account.bot) server.sendToPlayer(e.account.id, Wire.askAddOn(this, e));
            }
        }
        scheduleLevel();
    }

    void applyBlinds(Table t) {
        t.smallBlind = currentLevel().smallBlind;
        t.ante = currentLevel().ante;
    }

    /**
     * Rebuys are open during the first levels, for players at or below the starting stack; a
     * re-entry, for a busted player.
     */
    boolean canRebuy(Entry e, long chips) {
        return (rebuys > 0 && e.rebuys < rebuys || reEntry && chips == 0) && level < REBUY_LEVELS && chips <= startingChips;
    }

    /**
     * Adds rebuy stacks (two for a double rebuy, each paid) or the add-on of twice the starting
     * chips, if the rules allow it and the balance pays for it (an add-on taken during a hand comes
     * after it). Returns an ErrorType code, or 0.
     */
    int rebuy(Account a, Table t, boolean isAddOn, int stacks) {
        Entry e = entries.get(a.id);
        Table.Seat seat = t.seatOf(a.id);
        if (e == null || seat == null || e.out) return 0;
        if (!isAddOn && t.handRunning() && seat.inHand) return Wire.ERR_REBUY_WHILE_PLAYING;
        if (!isAddOn && !canRebuy(e, seat.chips)) return 0;
        if (isAddOn && (!addOn || e.addOns > 0 || level < REBUY_LEVELS)) return 0;
        if (!world.debit(a, currencyId, (buyIn + fee) * stacks)) return Wire.ERR_NOT_ENOUGH_FUNDS;
        server.sendBalance(a, currencyId);
        if (isAddOn) {
            e.addOns++;
            addOnsUsed++;
        } else {
            e.rebuys += stacks;
            rebuysUsed += stacks;
        }
        if (e.rebuyTimer != null) {
            e.rebuyTimer.cancel(false);
            e.rebuyTimer = null;
        }
        seat.state = Table.SEAT_READY;
        t.addChips(seat, startingChips * (isAddOn ? 2 : stacks));
        e.chips = seat.chips;
        server.tournamentChanged(this);
        return 0;
    }

    /** Busts, prizes, balancing, the end; then the next hand. */
    void afterHand(Table t) {
        List<Table.Seat> busted = new ArrayList<>();
        for (Table.Seat s : t.seats) {
            if (s == null) continue;
            Entry e = entries.get(s.account.id);
            if (e != null) e.chips = s.chips;
            if (s.chips == 0 && s.state != Table.SEAT_RESERVED) busted.add(s);
        }
        for (Table.Seat s : busted) {
            Entry e = entries.get(s.account.id);
            if (e == null) continue;
            if (!s.account.bot && canRebuy(e, 0)) {
                s.state = Table.SEAT_RESERVED;
                server.sendToPlayer(s.account.id, reEntry ? Wire.askReEntry(this) : Wire.askRebuy(this, t, s.account));
                e.rebuyTimer = server.schedule(() -> {
                    e.rebuyTimer = null;
                    if (!e.out && s.chips == 0 && t.seats[s.index] == s) {
                        eliminate(t, s);
                        afterEliminations(t);
                    }
                }, REBUY_SECONDS * 1000L);
            } else {
                eliminate(t, s);
            }
        }
        afterEliminations(t);
    }

    private void eliminate(Table t, Table.Seat s) {
        Entry e = entries.get(s.account.id);
        e.out = true;
        e.position = activeCount() + 1;
        e.prize = prizeFor(e.position);
        e.chips = 0;
        if (e.prize > 0) {
            world.credit(e.account, currencyId, e.prize);
            server.sendBalance(e.account, currencyId);
        }
        server.sendToPlayer(e.account.id, Wire.tournamentEnd(this, e));
        t.seats[s.index] = null;
        t.emit(Wire.playerLeave(t, s));
    }

    private void afterEliminations(Table t) {
        server.tournamentChanged(this);
        if (status != RUNNING) return;
        if (activeCount() <= 1) {
            finish();
            return;
        }
        balance(t);
        List<Table> tables = new ArrayList<>();
        for (int tid : tableIds) tables.add(world.tables.get(tid));
        boolean bubble = tables.size() > 1 && activeCount() == prizes.length + 1;
        if (bubble != handForHand) {
            handForHand = bubble;
            for (Table each : tables) each.emit(Wire.handForHand(each, bubble));
        }
        if (!handForHand) {
            if (world.tables.containsKey(t.id)) t.scheduleStart();
        } else if (tables.stream().noneMatch(Table::handRunning)) {
            for (Table each : tables) each.scheduleStart();
        }
    }

    /** Breaks this table when the players left fit on fewer tables. */
    private void balance(Table t) {
        int needed = (activeCount() + tableSize - 1) / tableSize;
        if (tableIds.size() <= needed || t.handRunning()) return;
        List<Table> others = new ArrayList<>();
        for (int tid : tableIds) {
            if (tid != t.id && world.tables.containsKey(tid)) others.add(world.tables.get(tid));
        }
        int free = 0;
        for (Table o : others) free += o.maxPlayers - o.seatedCount();
        if (free < t.seatedCount()) return;
        for (Table.Seat s : t.occupied()) {
            for (Table o : others) {
                int k = o.freeSeat();
                if (k < 0) continue;
                t.seats[s.index] = null;
                t.emit(Wire.playerLeave(t, s));
                Table.Seat moved = o.sit(s.account, k, s.chips);
                moved.state = Table.SEAT_READY;
                entries.get(s.account.id).tableId = o.id;
                server.sendToPlayer(s.account.id, Wire.tableAssigned(this, s.account, o.id, t.id));
                o.scheduleStart();
                break;
            }
        }
        closeTable(t);
    }

    private void closeTable(Table t) {
        t.close();
        tableIds.remove((Integer) t.id);
        world.tables.remove(t.id);
    }

    private void finish() {
        for (Entry e : entries.values()) {
            if (!e.out) {
                e.out = true;
                e.position = 1;
                e.prize = prizeFor(1);
                if (e.prize > 0) {
                    world.credit(e.account, currencyId, e.prize);
                    server.sendBalance(e.account, currencyId);
                }
                server.sendToPlayer(e.account.id, Wire.tournamentEnd(this, e));
            }
        }
        status = FINISHED;
        endedAt = System.currentTimeMillis();
        if (levelTimer != null) levelTimer.cancel(false);
        if (type != World.TOURNAMENT) {
            for (Entry e : entries.values()) {
                if (!e.account.bot) server.sendToPlayer(e.account.id, Wire.askPlayAgain(this, e.account, e.tableId));
            }
        }
        for (int tid : new ArrayList<>(tableIds)) {
            Table t = world.tables.get(tid);
            if (t != null) closeTable(t);
        }
        server.tournamentChanged(this);
    }
}
