package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A player account of the stand-in server: login, balances per currency, profile, avatar,
 * tickets, emoticons, notes and cashier transactions. Bots are accounts too, with no login.
 */
final class Account {

    /** A cashier entry. */
    static final class Transaction {
        static final int DEPOSIT = 1;
        static final int WITHDRAWAL = 2;
        static final int TRANSFER_IN = 3;
        static final int TRANSFER_OUT = 4;

        static final int PENDING = 0;
        static final int COMPLETED = 1;
        static final int CANCELLED = 2;

        final int id;
        final int kind;
        final int currencyId;
        final double amount;
        final String gateway;
        final String date;
        int status;

        Transaction(int id, int kind, int currencyId, double amount, String gateway, String date, int status) {
            this.id = id;
            this.kind = kind;
            this.currencyId = currencyId;
            this.amount = amount;
            this.gateway = gateway;
            this.date = date;
            this.status = status;
        }
    }

    /** A bonus waiting to be unlocked by playing points. */
    static final class Gift {
        final int id;
        final String name;
        final int kind;
        final int currencyId;
        final double amount;
        final double pointsNeeded;
        double points;
        boolean unlocked;

        Gift(int id, String name, int kind, int currencyId, double amount, double pointsNeeded, double points) {
            this.id = id;
            this.name = name;
            this.kind = kind;
            this.currencyId = currencyId;
            this.amount = amount;
            this.pointsNeeded = pointsNeeded;
            this.points = points;
        }

        /** The share of the points needed that the player has, in percent (at most 100). */
        int progress() {
            return (int) Math.min(100, points * 100 / pointsNeeded);
        }
    }

    final int id;
    final String username;
    String password;
    String email;
    final boolean bot;
    final Map<Integer, Double> balances = new LinkedHashMap<>();
    final Map<String, String> profile = new LinkedHashMap<>();
    String avatarUrl = "";
    boolean avatarPending;
    final Map<Integer, Integer> tickets = new LinkedHashMap<>();
    final Set<Integer> emoticons = new LinkedHashSet<>();
    final Map<Integer, String> notes = new HashMap<>();
    final Map<Integer, String> noteColors = new HashMap<>();
    final Set<Integer> muted = new LinkedHashSet<>();
    /** Password tables and tournaments the player gave the right password for. */
    final Set<Integer> unlocked = new LinkedHashSet<>();
    final List<Transaction> transactions = new ArrayList<>();
    final List<Gift> gifts = new ArrayList<>();
    boolean autoMuck;
    boolean selfExcluded;
    boolean forceChangePassword;
    boolean verified;
    boolean idDocumentSent;
    boolean deposited;
    boolean inClub;
    String referral = "";
    boolean straddle;
    boolean runItTwice;
    double rakePaid;
    /** Bonus points: paying rake earns them; a bonus can be unlocked once they reach its requirement. */
    double points;
    String securityCode;
    String token;
    /** Token logins over the WebSocket so far; a reconnect counts again. */
    int connects;
    String deviceId;
    /** The app build the last login came from (the token request's "version"). */
    String clientVersion;
    String casinoToken;

    Account(int id, String username, String password, String email, boolean bot) {
        this.id = id;
        this.username = username;
        this.password = password;
        this.email = email;
        this.bot = bot;
    }

    double balance(int currencyId) {
        return balances.getOrDefault(currencyId, 0.0);
    }

    /** The profile counts as complete when the fields a first deposit needs are filled. */
    boolean profileComplete() {
        for (String key : new String[]{"FirstName", "LastName", "Country", "City", "Address", "DateBirth"}) {
            String v = profile.get(key);
            if (v == null || v.isEmpty()) return false;
        }
        return true;
    }
}
