package stubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.function.Predicate;

/**
 * One table of the stand-in server and the hand played on it: seats, blinds, dealing, betting
 * rounds with turns, side pots, showdown and payout. Ring tables play for the account balance of
 * their currency (chips are minor units of it); tournament tables play with tournament chips and
 * take their blinds from the tournament's level. Every change goes out to the table's watchers as
 * server messages built by {@link Wire}. All methods run under the server lock.
 */
final class Table {

    static final int HOLDEM = 1;
    static final int OMAHA = 10;
    /** A mixed table: the lobby lists its games, dealt here as hold'em. */
    static final int MIX = 100;

    /** Limits, numbered as the app's Filters.FILTER_LIMIT_* values. */
    static final int NO_LIMIT = 1;
    static final int POT_LIMIT = 2;
    static final int FIXED_LIMIT = 4;

    /** Streets, also the game status the wire reports. */
    static final int WAITING = 0;
    static final int PREFLOP = 1;
    static final int FLOP = 2;
    static final int TURN = 3;
    static final int RIVER = 4;
    static final int SHOWDOWN = 5;

    /** Bet kinds, the codes of the matching server messages. */
    static final int ACT_FOLD = 10;
    static final int ACT_ANTE = 11;
    static final int ACT_SMALL_BLIND = 12;
    static final int ACT_BIG_BLIND = 13;
    static final int ACT_CHECK = 14;
    static final int ACT_BET = 15;
    static final int ACT_CALL = 16;
    static final int ACT_RAISE = 17;
    static final int ACT_ALL_IN = 18;
    static final int ACT_STRADDLE = 45;

    /** Seat states. */
    static final int SEAT_RESERVED = 0;   // taken, waiting for the buy-in
    static final int SEAT_READY = 1;
    static final int SEAT_SITTING_OUT = 2;

    static final int TURN_SECONDS = 20;
    static final int TIME_BANK_SECONDS = 10;
    static final int SHOW_CARD_SECONDS = 5;

    /** A player in a seat. */
    static final class Seat {
        final int index;
        final Account account;
        long chips;
        int state = SEAT_RESERVED;
        boolean inHand;
        boolean folded;
        boolean allIn;
        boolean acted;
        long bet;
        long total;
        long pendingChips;
        boolean leaveAfterHand;
        boolean straddled;
        /** The time bank left, used once the turn time runs out. */
        long timeBankMs = Long.getLong("stubserver.timeBankSeconds", TIME_BANK_SECONDS) * 1000L;
        final List<Integer> cards = new ArrayList<>();

        Seat(int index, Account account) {
            this.index = index;
            this.account = account;
        }

        boolean canAct() {
            return inHand && !folded && !allIn;
        }

        boolean live() {
            return inHand && !folded;
        }
    }

    /** A pot and the seats that can win it. */
    static final class Pot {
        long amount;
        final List<Seat> eligible = new ArrayList<>();
    }

    final StubPokerServer server;
    final World world;
    final int id;
    final String name;
    final int type;
    final int variant;
    final int limit;
    final int currencyId;
    final int maxPlayers;
    long smallBlind;
    long ante;
    final long minBuyIn;
    final long maxBuyIn;
    final String password;
    final int speed;
    final Tournament tournament;
    /** The call time a player must sit out before leaving this table, in seconds; 0 for none. */
    int callTimeSeconds;

    final Seat[] seats;
    final List<Integer> waitingList = new ArrayList<>();
    final Set<Integer> watchers = new LinkedHashSet<>();
    final Set<Integer> runItTwice = new LinkedHashSet<>();

    // The hand in play.
    long handNumber;
    int street = WAITING;
    int dealerSeat = -1;
    int smallBlindSeat = -1;
    int bigBlindSeat = -1;
    int turnSeat = -1;
    long highestBet;
    long rake;
    boolean revealed;
    boolean rabbitOffered;
    /** Set while the hand's result stays on the table, before the hand's end. */
    boolean handOver;
    long minRaise;
    int raisesThisStreet;
    long turnStartedAt;
    List<Integer> deck = new ArrayList<>();
    /** Cards that the next hand deals first, in dealing order (a test's call). */
    List<Integer> stackedCards = new ArrayList<>();
    final List<Integer> board = new ArrayList<>();
    final List<Pot> pots = new ArrayList<>();
    final List<ObjectNode> handEvents = new ArrayList<>();
    ScheduledFuture<?> timer;
    long lastPot;
    int handsPlayed;
    int dealer = 1;
    int flopsSeen;
    long potsTotal;

    Table(StubPokerServer server, World world, int id, String name, int type, int variant, int limit,
          int currencyId, int maxPlayers, long smallBlind, long ante, long minBuyIn, long maxBuyIn,
          String password, int speed, Tournament tournament) {
        this.server = server;
        this.world = world;
        this.id = id;
        this.name = name;
        this.type = type;
        this.variant = variant;
        this.limit = limit;
        this.currencyId = currencyId;
        this.maxPlayers = maxPlayers;
        this.smallBlind = smallBlind;
        this.ante = ante;
        this.minBuyIn = minBuyIn;
        this.maxBuyIn = maxBuyIn;
        this.password = password;
        this.speed = speed;
        this.tournament = tournament;
        this.seats = new Seat[maxPlayers];
    }

    long bigBlind() {
        return smallBlind * 2;
    }

    boolean isRing() {
        return tournament == null;
    }

    boolean handRunning() {
        return street != WAITING;
    }

    int holeCardCount() {
        return variant == OMAHA ? 4 : 2;
    }

    int seatedCount() {
        int n = 0;
        for (Seat s : seats) if (s != null) n++;
        return n;
    }

    Seat seatOf(int accountId) {
        for (Seat s : seats) if (s != null && s.account.id == accountId) return s;
        return null;
    }

    int freeSeat() {
        for (int i = 0; i < seats.length; i++) if (seats[i] == null) return i;
        return -1;
    }

    List<Seat> occupied() {
        List<Seat> out = new ArrayList<>();
        for (Seat s : seats) if (s != null) out.add(s);
        return out;
    }

    long potTotal() {
        long sum = 0;
        for (Seat s : seats) if (s != null) sum += s.total;
        return sum;
    }

    // ---- seating -------------------------------------------------------------------------------

    /** Puts the account in the seat; the seat waits for chips unless the table is a tournament's. */
    Seat sit(Account account, int index, long chips) {
        Seat seat = new Seat(index, account);
        seat.chips = chips;
        seat.state = chips > 0 ? SEAT_READY : SEAT_RESERVED;
        seats[index] = seat;
        waitingList.remove((Integer) account.id);
        emit(Wire.takeSeat(this, seat));
        world.changed(this);
        return seat;
    }

    /** Adds chips now, or after the hand if the seat is playing it. */
    void addChips(Seat seat, long chips) {
        if (seat.inHand && handRunning()) {
            seat.pendingChips += chips;
        } else {
            seat.chips += chips;
            if (seat.state == SEAT_RESERVED) seat.state = SEAT_READY;
        }
        emit(Wire.buyChips(this, seat));
        emit(Wire.playerStatus(this, seat));
        scheduleStart();
    }

    void setState(Seat seat, int state) {
        seat.state = state;
        emit(Wire.playerStatus(this, seat));
        if (state == SEAT_READY) scheduleStart();
    }

    /** Takes the player off the seat (after the hand if they play it); ring chips go back to the balance. */
    void stand(Seat seat) {
        if (seat.inHand && handRunning()) {
            seat.leaveAfterHand = true;
            if (handOver) return;
            if (!seat.folded && turnSeat == seat.index) {
                act(seat, ACT_FOLD, 0);
            } else if (!seat.folded) {
                seat.folded = true;
                emit(Wire.bid(this, seat, ACT_FOLD, 0));
                if (handRunning() && liveSeats().size() == 1) afterAction();
            }
            return;
        }
        removeSeat(seat);
    }

    private void removeSeat(Seat seat) {
        if (isRing() && seat.chips + seat.pendingChips > 0) {
            world.credit(seat.account, currencyId, seat.chips + seat.pendingChips);
            server.sendBalance(seat.account, currencyId);
        }
        seats[seat.index] = null;
        emit(Wire.playerLeave(this, seat));
        world.changed(this);
        seatFromWaitingList();
    }

    /** Gives a freed seat to the first player of the waiting list. */
    void seatFromWaitingList() {
        if (!isRing() || waitingList.isEmpty() || freeSeat() < 0) return;
        int accountId = waitingList.remove(0);
        Account account = world.accounts.get(accountId);
        if (account == null) return;
        // The seat is taken for the player, who then buys in like anyone who took a seat.
        watchers.add(accountId);
        server.sendToPlayer(accountId, Wire.playerWaiting(this, account, false));
        sit(account, freeSeat(), 0);
    }

    // ---- the hand --------------------------------------------------------------------------------

    /**
     * Starts the next hand soon if two players can play. A ring table plays only while a person
     * sits or watches there, so bots do not play on alone.
     */
    void scheduleStart() {
        if (handRunning() || timer != null) return;
        if (playableSeats().size() < 2) return;
        if (isRing() && watchers.isEmpty() && occupied().stream().allMatch(s -> s.account.bot)) return;
        timer = server.schedule(() -> {
            timer = null;
            startHand();
        }, handPauseMs());
    }

    private long handPauseMs() {
        return Long.getLong("stubserver.handPauseMs", server.handPauseMs);
    }

    /** Leaves the hand's result on the table for a hand pause, then ends the hand. */
    private void endAfterPause(Runnable end) {
        handOver = true;
        turnSeat = -1;
        cancelTimer();
        timer = server.schedule(() -> {
            timer = null;
            end.run();
        }, handPauseMs());
    }

    /** Ring tables deal in ready seats; a tournament deals in everyone with chips, sitting out or not. */
    private List<Seat> playableSeats() {
        List<Seat> out = new ArrayList<>();
        for (Seat s : seats) {
            if (s == null || s.chips <= 0) continue;
            if (s.state == SEAT_READY || !isRing() && s.state == SEAT_SITTING_OUT) out.add(s);
        }
        return out;
    }

    private List<Seat> liveSeats() {
        List<Seat> out = new ArrayList<>();
        for (Seat s : seats) if (s != null && s.live()) out.add(s);
        return out;
    }

    /** The next seat after {@code from} (clockwise) that passes the test, or -1. */
    private int next(int from, Predicate<Seat> test) {
        for (int i = 1; i <= seats.length; i++) {
            int k = Math.floorMod(from + i, seats.length);
            if (seats[k] != null && test.test(seats[k])) return k;
        }
        return -1;
    }

    void startHand() {
        if (handRunning()) return;
        if (tournament != null) tournament.applyBlinds(this);
        List<Seat> players = playableSeats();
        if (players.size() < 2) return;
        for (Seat s : seats) {
            if (s == null) continue;
            s.inHand = players.contains(s);
            s.folded = false;
            s.allIn = false;
            s.acted = false;
            s.bet = 0;
            s.total = 0;
            s.straddled = false;
            s.cards.clear();
        }
        handNumber = world.nextHandNumber++;
        handEvents.clear();
        board.clear();
        pots.clear();
        deck = HandEvaluator.shuffledDeck(world.random);
        deck.removeAll(stackedCards);
        deck.addAll(0, stackedCards);
        stackedCards.clear();
        street = PREFLOP;
        raisesThisStreet = 0;
        revealed = false;
        rake = 0;
        dealerSeat = next(dealerSeat < 0 ? seats.length - 1 : dealerSeat, s -> s.inHand);
        if (players.size() == 2) {
            smallBlindSeat = dealerSeat;
            bigBlindSeat = next(dealerSeat, s -> s.inHand);
        } else {
            smallBlindSeat = next(dealerSeat, s -> s.inHand);
            bigBlindSeat = next(smallBlindSeat, s -> s.inHand);
        }
        handsPlayed++;
        emit(Wire.handStart(this));
        emit(Wire.dealer(this));
        if (ante > 0) {
            for (Seat s : players) post(s, ante, ACT_ANTE);
            collectBets();
        }
        if (rabbitOffered) {
            rabbitOffered = false;
            emit(Wire.hideRabbitHunting(this));
        }
        post(seats[smallBlindSeat], smallBlind, ACT_SMALL_BLIND);
        post(seats[bigBlindSeat], bigBlind(), ACT_BIG_BLIND);
        highestBet = bigBlind();
        minRaise = bigBlind();
        // Pre-flop the first to act sits after the big blind, or after a straddle.
        turnSeat = bigBlindSeat;
        int utg = next(bigBlindSeat, x -> x.inHand);
        Seat straddler = seats[utg];
        if (isRing() && players.size() >= 3 && straddler.account.straddle && straddler.chips > bigBlind() * 2) {
            post(straddler, bigBlind() * 2, ACT_STRADDLE);
            straddler.straddled = true;
            highestBet = bigBlind() * 2;
            minRaise = bigBlind() * 2;
            turnSeat = utg;
        }
        for (int round = 0; round < holeCardCount(); round++) {
            for (Seat s : players) s.cards.add(deck.remove(0));
        }
        for (Seat s : players) {
            emit(Wire.hiddenCards(this, s));
            server.sendToPlayer(s.account.id, Wire.ownCards(this, s));
            server.sendToPlayer(s.account.id, Wire.handStrength(this, s, strength(s)));
        }
        nextTurn();
    }

    private void post(Seat s, long amount, int kind) {
        long a = Math.min(amount, s.chips);
        s.chips -= a;
        s.bet += a;
        s.total += a;
        if (s.chips == 0) s.allIn = true;
        emit(Wire.bid(this, s, kind, s.bet));
    }

    /** The chips the seat needs to add to call. */
    long toCall(Seat s) {
        return Math.max(0, Math.min(highestBet - s.bet, s.chips));
    }

    /** The smallest total a raise may add now (call included). */
    long minRaiseAdd(Seat s) {
        long add;
        if (limit == FIXED_LIMIT) {
            add = highestBet - s.bet + fixedBetSize();
        } else {
            add = highestBet - s.bet + Math.max(minRaise, bigBlind());
        }
        return Math.min(add, s.chips);
    }

    /** The largest total the seat may add now (call included). */
    long maxRaiseAdd(Seat s) {
        long add;
        if (limit == FIXED_LIMIT) {
            add = raisesThisStreet >= 4 ? highestBet - s.bet : highestBet - s.bet + fixedBetSize();
        } else if (limit == POT_LIMIT) {
            long call = highestBet - s.bet;
            add = call + potTotal() + call;
        } else {
            add = s.chips;
        }
        return Math.min(add, s.chips);
    }

    private long fixedBetSize() {
        return street >= TURN ? bigBlind() * 2 : bigBlind();
    }

    private void nextTurn() {
        int k = next(turnSeat, s -> s.canAct() && (!s.acted || s.bet < highestBet));
        if (k < 0) {
            endStreet();
            return;
        }
        turnSeat = k;
        turnStartedAt = System.currentTimeMillis();
        Seat s = seats[k];
        emit(Wire.turn(this, s));
        // Bots think briefly; a player sitting out (or gone) is acted for at once.
        long due = s.account.bot ? Long.getLong("stubserver.botDelayMs", server.botDelayMs) : s.state == SEAT_SITTING_OUT ? 300
                : Long.getLong("stubserver.turnSeconds", TURN_SECONDS) * 1000L;
        cancelTimer();
        timer = server.schedule(() -> turnTimedOut(s), due);
    }

    /**
     * A bot acts. A player whose time runs out goes on with the time bank if any is
     * left (the table hears of it), and after that checks or folds and sits out until back.
     */
    private void turnTimedOut(Seat s) {
        timer = null;
        if (!handRunning() || turnSeat != s.index || seats[s.index] != s) return;
        if (s.account.bot) {
            // A bot checks or calls; at a cash table it folds rather than put more than half its
            // stack at risk.
            long call = toCall(s);
            act(s, call == 0 ? ACT_CHECK : isRing() && call * 2 > s.chips + s.bet ? ACT_FOLD : ACT_CALL, call);
            return;
        }
        if (s.state == SEAT_READY && s.timeBankMs > 0) {
            long bank = s.timeBankMs;
            s.timeBankMs = 0;
            emit(Wire.timeBankUsing(this, s, bank));
            timer = server.schedule(() -> turnTimedOut(s), bank);
            return;
        }
        boolean wasReady = s.state == SEAT_READY;
        act(s, toCall(s) == 0 ? ACT_CHECK : ACT_FOLD, 0);
        if (wasReady && seats[s.index] == s) setState(s, SEAT_SITTING_OUT);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel(false);
            timer = null;
        }
    }

    /**
     * Applies a player's action. {@code add} is the chips the player puts in now; a fold ignores
     * it. The amount is read as check, call, bet, raise or all-in from the state, and brought into
     * the limit's bounds. Returns false when it is not the seat's turn.
     */
    boolean act(Seat s, int kind, long add) {
        if (!handRunning() || turnSeat != s.index || !s.canAct()) return false;
        cancelTimer();
        long call = toCall(s);
        if (kind == ACT_FOLD) {
            s.folded = true;
            s.acted = true;
            emit(Wire.bid(this, s, ACT_FOLD, 0));
            afterAction();
            return true;
        }
        if (kind == ACT_ALL_IN) add = s.chips;
        if (add <= call) {
            add = call;
        } else {
            add = Math.max(add, minRaiseAdd(s));
            add = Math.min(add, maxRaiseAdd(s));
        }
        long before = highestBet;
        s.chips -= add;
        s.bet += add;
        s.total += add;
        s.acted = true;
        if (s.chips == 0) s.allIn = true;
        int shown;
        if (s.bet > before) {
            long raise = s.bet - before;
            if (raise >= minRaise) {
                minRaise = raise;
                // A full raise reopens the betting for everyone else.
                for (Seat o : seats) if (o != null && o != s && o.canAct()) o.acted = false;
            }
            highestBet = s.bet;
            raisesThisStreet++;
            shown = s.allIn ? ACT_ALL_IN : before == 0 ? ACT_BET : ACT_RAISE;
        } else if (add == 0) {
            shown = ACT_CHECK;
        } else {
            shown = s.allIn ? ACT_ALL_IN : ACT_CALL;
        }
        emit(Wire.bid(this, s, shown, s.bet));
        afterAction();
        return true;
    }

    private void afterAction() {
        if (liveSeats().size() == 1) {
            collectBets();
            winByFold(liveSeats().get(0));
            return;
        }
        nextTurn();
    }

    /** Moves the street's bets into the pots, giving back the part of a bet nobody called. */
    private void collectBets() {
        Seat top = null;
        long second = 0;
        for (Seat s : seats) {
            if (s == null || !s.inHand) continue;
            if (top == null || s.bet > top.bet) {
                if (top != null) second = Math.max(second, top.bet);
                top = s;
            } else {
                second = Math.max(second, s.bet);
            }
        }
        if (top != null && top.bet > second) {
            long back = top.bet - second;
            top.bet -= back;
            top.total -= back;
            top.chips += back;
            if (top.chips > 0) top.allIn = false;
            emit(Wire.returnMoney(this, top, back));
        }
        boolean any = false;
        for (Seat s : seats) {
            if (s != null && s.bet > 0) any = true;
        }
        buildPots();
        for (Seat s : seats) {
            if (s != null) s.bet = 0;
        }
        if (any) emit(Wire.moveToPot(this));
    }

    /** Main pot and side pots from what each seat has put in this hand. */
    private void buildPots() {
        pots.clear();
        List<Long> levels = new ArrayList<>();
        for (Seat s : seats) {
            if (s != null && s.live() && !levels.contains(s.total)) levels.add(s.total);
        }
        levels.sort(Comparator.naturalOrder());
        long previous = 0;
        for (long level : levels) {
            Pot pot = new Pot();
            for (Seat s : seats) {
                if (s == null || !s.inHand) continue;
                pot.amount += Math.max(0, Math.min(s.total, level) - Math.min(s.total, previous));
                if (s.live() && s.total >= level) pot.eligible.add(s);
            }
            if (!pots.isEmpty() && pots.get(pots.size() - 1).eligible.equals(pot.eligible)) {
                pots.get(pots.size() - 1).amount += pot.amount;
            } else if (pot.amount > 0) {
                pots.add(pot);
            }
            previous = level;
        }
        // Dead money above the last live level (cannot normally happen) stays in the last pot.
        long counted = 0;
        for (Pot p : pots) counted += p.amount;
        if (!pots.isEmpty() && potTotal() > counted) pots.get(pots.size() - 1).amount += potTotal() - counted;
    }

    private void endStreet() {
        collectBets();
        int canAct = 0;
        for (Seat s : seats) if (s != null && s.canAct()) canAct++;
        if (street == RIVER) {
            showdown(List.of(board));
            return;
        }
        if (canAct < 2) {
            // Everyone (or all but one) is all in: show the cards and deal the board out.
            for (Seat s : liveSeats()) emit(Wire.reveal(this, s));
            revealed = true;
            if (isRing() && liveSeats().stream().allMatch(s -> s.account.bot || runItTwice.contains(s.account.id))) {
                // All agreed (bots always do): the rest of the board is dealt twice, each pot split
                // between the two boards.
                List<List<Integer>> boards = new ArrayList<>();
                for (int run = 0; run < 2; run++) {
                    List<Integer> series = new ArrayList<>(board);
                    while (series.size() < 5) {
                        deck.remove(0); // burn
                        for (int i = series.isEmpty() ? 3 : 1; i > 0; i--) series.add(deck.remove(0));
                    }
                    boards.add(series);
                }
                emit(Wire.communityCards(this, boards.get(0).subList(board.size(), 5), boards.get(1).subList(board.size(), 5)));
                showdown(boards);
                return;
            }
            while (street < RIVER) dealStreet();
            showdown(List.of(board));
            return;
        }
        dealStreet();
        for (Seat s : seats) {
            if (s != null) {
                s.acted = false;
                s.bet = 0;
            }
        }
        highestBet = 0;
        minRaise = bigBlind();
        raisesThisStreet = 0;
        turnSeat = dealerSeat;
        nextTurn();
    }

    private void dealStreet() {
        street++;
        deck.remove(0); // burn
        List<Integer> fresh = new ArrayList<>();
        int n = street == FLOP ? 3 : 1;
        for (int i = 0; i < n; i++) fresh.add(deck.remove(0));
        board.addAll(fresh);
        if (street == FLOP) flopsSeen++;
        emit(Wire.gameStatus(this, fresh));
        emit(Wire.communityCards(this));
        for (Seat s : liveSeats()) {
            server.sendToPlayer(s.account.id, Wire.handStrength(this, s, strength(s)));
        }
    }

    HandEvaluator.Result strength(Seat s) {
        return strength(s, board);
    }

    private HandEvaluator.Result strength(Seat s, List<Integer> board) {
        if (board.size() < 3) {
            // Before the flop only pairs and high cards exist.
            int[] hole = new int[s.cards.size()];
            for (int i = 0; i < hole.length; i++) hole[i] = s.cards.get(i);
            boolean pair = HandEvaluator.rank(hole[0]) == HandEvaluator.rank(hole[1]);
            return new HandEvaluator.Result((long) (pair ? HandEvaluator.PAIR : HandEvaluator.HIGH_CARD) << 20, hole);
        }
        return variant == OMAHA ? HandEvaluator.bestOmaha(s.cards, board) : HandEvaluator.bestOfAny(s.cards, board);
    }

    /**
     * A ring pot that saw a flop pays 5% rake, at most three big blinds. It counts for the
     * rakeback and bonus points of those who paid into the pot, and a tenth feeds the jackpot.
     */
    private long takeRake() {
        rake = 0;
        if (!isRing() || board.size() < 3) return 0;
        long pot = potTotal();
        rake = Math.min(pot * 5 / 100, bigBlind() * 3);
        for (Seat s : seats) {
            if (s == null || !s.inHand || s.account.bot || pot == 0) continue;
            double share = (double) rake * s.total / pot;
            s.account.rakePaid += share;
            s.account.points += share;
            for (Account.Gift g : s.account.gifts) if (!g.unlocked) g.points += share;
        }
        world.jackpot += rake / 10;
        long left = rake;
        for (Pot p : pots) {
            long take = Math.min(left, p.amount);
            p.amount -= take;
            left -= take;
        }
        return rake;
    }

    /** Scores the hands on each board; a pot is shared out evenly between the boards. */
    private void showdown(List<List<Integer>> boards) {
        street = SHOWDOWN;
        turnSeat = -1;
        emit(Wire.gameStatus(this, new ArrayList<>()));
        List<Seat> live = liveSeats();
        if (!revealed) for (Seat s : live) emit(Wire.reveal(this, s));
        takeRake();
        Map<Seat, Long> won = new LinkedHashMap<>();
        Map<Seat, HandEvaluator.Result> results = new LinkedHashMap<>();
        for (List<Integer> runBoard : boards) {
            for (Seat s : live) results.put(s, strength(s, runBoard));
            for (Pot pot : pots) {
                long best = -1;
                List<Seat> winners = new ArrayList<>();
                for (Seat s : pot.eligible) {
                    long score = results.get(s).score;
                    if (score > best) {
                        best = score;
                        winners.clear();
                        winners.add(s);
                    } else if (score == best) {
                        winners.add(s);
                    }
                }
                long boardPot = pot.amount / boards.size() + (runBoard == boards.get(0) ? pot.amount % boards.size() : 0);
                long share = boardPot / winners.size();
                long odd = boardPot - share * winners.size();
                // The odd chip goes to the first winner after the dealer.
                winners.sort(Comparator.comparingInt(s -> Math.floorMod(s.index - dealerSeat - 1, seats.length)));
                Map<Seat, Long> shares = new LinkedHashMap<>();
                for (int i = 0; i < winners.size(); i++) {
                    long amount = share + (i == 0 ? odd : 0);
                    shares.put(winners.get(i), amount);
                    won.merge(winners.get(i), amount, Long::sum);
                }
                emit(Wire.potResult(this, pots.indexOf(pot), pot, shares, results));
            }
        }
        // The hand is kept with the first board.
        if (boards.get(0) != board) board.addAll(boards.get(0).subList(board.size(), 5));
        for (Map.Entry<Seat, Long> e : won.entrySet()) {
            e.getKey().chips += e.getValue();
        }
        for (Map.Entry<Seat, Long> e : won.entrySet()) {
            int code = won.size() > 1 ? Wire.WINNER_BY_SPLIT : Wire.WINNER_BY_STRONGEST_HAND;
            emit(Wire.winner(this, e.getKey(), code, e.getValue()));
        }
        // Bad beat: at the jackpot table the best hand that lost with four of a kind or better
        // wins half the jackpot.
        Seat beaten = null;
        for (Seat s : live) {
            long score = results.get(s).score;
            if (this == world.jackpotTable && !won.containsKey(s) && score >= (long) HandEvaluator.FOUR_OF_A_KIND << 20
                    && (beaten == null || score > results.get(beaten).score)) beaten = s;
        }
        if (beaten != null) {
            long prize = world.jackpot / 2;
            world.jackpot -= prize;
            world.credit(beaten.account, currencyId, prize);
            server.sendBalance(beaten.account, currencyId);
            emit(Wire.jackpotWon(this, beaten, prize));
        }
        endAfterPause(() -> finishHand(won));
    }

    private void winByFold(Seat winner) {
        long amount = potTotal() - takeRake();
        winner.chips += amount;
        Map<Seat, Long> won = new LinkedHashMap<>();
        won.put(winner, amount);
        emit(Wire.winner(this, winner, Wire.WINNER_BY_FOLD, amount));
        // The winner may show the cards nobody paid to see.
        if (!winner.account.bot) server.sendToPlayer(winner.account.id, Wire.askShowCard(this, SHOW_CARD_SECONDS));
        endAfterPause(() -> {
            finishHand(won);
            // With the board not all dealt, the players may look at what would have come.
            if (board.size() < 5 && isRing()) {
                rabbitOffered = true;
                emit(Wire.offerRabbitHunting(this));
            }
        });
    }

    /** Shows a player's cards of the hand that just ended, when asked to after winning it. */
    void showCards(Seat s, long hand) {
        if (hand == handNumber && (handOver || !handRunning()) && !s.cards.isEmpty()) emit(Wire.reveal(this, s));
    }

    /** The board as it would have run out, for a rabbit hunt after the hand. */
    List<Integer> rabbitBoard() {
        List<Integer> cards = new ArrayList<>(board);
        int i = 0;
        while (cards.size() < 5 && i + 1 < deck.size()) {
            i++; // burn
            cards.add(deck.get(i++));
        }
        return cards;
    }

    private void finishHand(Map<Seat, Long> won) {
        cancelTimer();
        lastPot = potTotal();
        potsTotal += lastPot;
        street = WAITING;
        handOver = false;
        turnSeat = -1;
        emit(Wire.endOfHand(this));
        world.recordHand(this, won);
        if (rake > 0) {
            for (Seat s : seats) {
                if (s != null && s.inHand && !s.account.bot) {
                    server.sendTop(s.account.id, Wire.playerLevelStatus(s.account, currencyId));
                }
            }
        }
        for (Seat s : seats) {
            if (s == null) continue;
            s.bet = 0;
            s.total = 0;
            if (s.pendingChips > 0) {
                s.chips += s.pendingChips;
                s.pendingChips = 0;
                emit(Wire.buyChips(this, s));
            }
        }
        if (tournament != null) {
            tournament.afterHand(this);
            return;
        }
        for (Seat s : seats) {
            if (s == null) continue;
            if (s.leaveAfterHand) {
                removeSeat(s);
            } else if (s.chips == 0) {
                if (s.account.bot) {
                    // Bots buy in again so the table keeps playing.
                    s.chips = Math.max(minBuyIn, bigBlind() * 40);
                    emit(Wire.buyChips(this, s));
                } else {
                    s.state = SEAT_RESERVED;
                    emit(Wire.playerStatus(this, s));
                }
            }
        }
        world.changed(this);
        scheduleStart();
    }

    /** Removes every seat and stops the hand; used when a tournament table closes. */
    void close() {
        cancelTimer();
        street = WAITING;
        for (Seat s : seats) {
            if (s != null) {
                seats[s.index] = null;
                emit(Wire.playerLeave(this, s));
            }
        }
    }

    /** Sends a server message to everybody watching the table and keeps it for the hand history. */
    void emit(ObjectNode message) {
        if (handRunning() || street == SHOWDOWN) handEvents.add(message);
        else if (message.path(Wire.MSG_TYPE).asInt() == Wire.END_OF_HAND) handEvents.add(message);
        server.sendToTable(this, message);
    }
}
