/*
 * Defines the integer type codes that identify messages the server sends back, as plain int
 * constants on a class with no instance members. Values are not declared in numeric order and
 * leave gaps, with clusters such as 701 to 706, 1001 to 1004 and 9900 to 9903. No two constants
 * share a value, so each code maps back to one name and all of them can serve as case labels in
 * one switch.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage;

/**
 * Every field is a compile-time constant, so code that reads one gets the literal copied in when
 * it is compiled; changing a value here reaches that code only after it is recompiled.
 */
public class ServerMessageResponseType {
    public final static int INFO = 0;
    public final static int GAME_START = 1;
    public final static int GAME_END = 2;
    /**
     * Declared before HAND_START but numbered 4 against its 3; codes are matched by value, so
     * declaration order carries no meaning.
     */
    public final static int GAME_STATUS_CHANGED = 4;
    public final static int HAND_START = 3;
    public final static int HAND_START_WITH_PLAYERS = 5;
    /**
     * 1001, 1003 and 1004 sit beside STATS_PLAYER_ONLINE_RESPONSE at 1002 further down, and the
     * four form one consecutive block.
     */
    public final static int CHAT_RESPONSE = 1001;
    public final static int PLAYER_BALANCE = 1003;
    public final static int REINSTALL = 1004;
    public final static int HAND_START_WITH_BALANCES= 6;

    /**
     * No constant here uses 7, so the hand-flow codes jump from 6 to 8.
     */
    public final static int TIME_BANK_STATUS = 8;
    public final static int TIME_BANK_USING = 9;
    public final static int BID_ANTE = 11;
    public final static int BID_SMALL_BLIND = 12;
    public final static int BID_BIG_BLIND = 13;
    public final static int BID_CHECK = 14;
    public final static int BID_BET = 15;
    public final static int BID_CALL = 16;
    public final static int BID_RAISE = 17;
    public final static int BID_ALL_IN = 18;
    public final static int BID_ROCK = 19;
    public final static int DEALER = 20;
    public final static int PLAYER_TURN_CHANGE = 21;
    public final static int SEND_CARD_HIDDEN = 22;
    public final static int SEND_ALL_CARDS_TO_PLAYER = 23;
    public final static int REVEAL_CARD = 24;
    public final static int CARD_DISCARD = 25;
    public final static int RETURN_BACK_MONEY = 26;
    public final static int MOVE_TO_POT = 27;
    public final static int RUNNING_TWICE = 28;
    public final static int COMMUNITY_CARDS = 29;
    public final static int POT_RESULT = 30;
    public final static int WINNER_BY_FOLD = 31;
    public final static int WINNER_BY_STRONGEST_HAND = 32;
    public final static int WINNER_BY_SPLIT = 33;
    public final static int MUCKED_CARDS = 34;
    public final static int ROCK_PLAYER = 35;
    /**
     * 900 lies outside the surrounding run of 30s; POT_DONATION below resumes at 37, leaving 36
     * unassigned.
     */
    public final static int CASINO_AUTH_TOKEN_RESPONSE = 900;
    public final static int POT_DONATION = 37;
    public final static int PLAYER_TURN_CARDS_RETURN_CHANGE = 38;
    public final static int SKIP_NEXT_HAND = 39;
    public final static int ASK_SHOW_CARD = 40;
    public final static int REPLACE_CARDS_PERIOD_OVER = 41;
    public final static int PLAYER_BUY_CHIPS = 42;
    public final static int PLAYER_LEAVE = 43;
    public final static int PLAYER_STATUS = 44;
    public final static int BID_STRADDLE = 45;
    public final static int PLAYER_TAKE_SEAT = 46;
    public final static int PLAYER_SET_RUN_IT_TWICE = 47;
    public final static int PRIVATE_TABLE_PASSWORD = 48;
    public final static int PLAYER_PRIVATE_DATA = 49;
    public final static int TOURNAMENT_CANCELED = 50;
    public final static int TOURNAMENT_END_RESULT = 51;
    public final static int BLIND_LEVEL = 52;
    public final static int GAME_PAUSE = 53;
    /**
     * 54 is unassigned, so the tournament codes run 55 to 59 after GAME_PAUSE at 53.
     */
    public final static int MTT_DATA = 55;
    public final static int MTT_TABLE_ASSIGNED = 56;
    public final static int MTT_PLAYER_CHIPS_BALANCE = 57;
    public final static int MTT_PLAYER_REGISTER = 58;
    public final static int ASK_PLAYER_REBUY = 59;
    public final static int DEALER_TIP_STATUS = 62;

    /**
     * 61, 62, 64 and 65 are declared out of order here and in DEALER_TIP_STATUS above, while 60
     * and 63 have no constant.
     */
    public final static int ASK_PLAYER_RE_ENTRY = 64;
    public final static int ASK_PLAYER_ADD_ON = 61;
    public final static int SPIN_N_GO_MULTIPLIER = 65;
    /**
     * Belongs to the 701 to 706 block whose other members are declared further down.
     */
    public final static int ACTIVATE_SPELL_REQUEST = 703;


    /**
     * 10 fills the slot between TIME_BANK_USING at 9 and BID_ANTE at 11.
     */
    public final static int FOLD = 10;
    public final static int ASK_PLAYER_REGISTER_TO_NEXT_SNG_TOURNAMENT = 84;
    public final static int HAND_STRENGTH = 70;
    public final static int POT_SPLIT = 80;
    public final static int NO_SPELL_ZONE = 706;
    public final static int SECOND_HAND_STRENGTH = 74;
    public final static int HAND_FOR_HAND = 79;
    public final static int OFFER_RABBIT_HUNTING = 71;
    public final static int STARTED_RABBIT_HUNTING = 72;
    public final static int HIDE_RABBIT_HUNTING_BUTTON = 75;
    public final static int FREE_RABBIT_HUNTING = 77;
    /**
     * The four INFO_ codes take 9900 to 9903 in order, above every other value.
     */
    public final static int INFO_TABLE = 9900;
    public final static int INFO_TOURNAMENT = 9901;
    public final static int INFO_PLAYER = 9902;
    public final static int INFO_CURRENCY = 9903;
    public final static int END_OF_HAND = 81;
    public final static int RABBIT_HUNTING_PRIZE = 83;
    public final static int DISCONNECTION_PROTECTION_TIME = 82;
    public final static int CHARGED_RABBIT_HUNTING = 76;
    public final static int REGISTER_TO_NEXT_SNG_TOURNAMENT_RESPONSE = 85;
    public final static int SEVENTY_TWO_INFO_RESPONSE = 88;
    public final static int BOUNTY_RING_COLLECT = 68;
    public final static int BOUNTY_RING_AWARD = 69;
    /**
     * 2002 is declared before 2001; these two are the highest codes below the INFO_ block.
     */
    public final static int APP_READY_TO_USE_RESPONSE = 2002;
    public final static int CONNECT_RESPONSE = 2001;
    public final static int ACCOUNT_PASSWORD_CHANGE_RESPONSE = 1104;
    public final static int TIP_CHANGE_RESPONSE = 1225;
    public final static int TIP_UPGRADE_RESPONSE = 1224;
    public final static int SPELL_WAITING_FOR_TABLES = 705;
    public final static int SPELL_ACTIVATION_INFO = 701;
    public final static int SPELL_EXECUTED_HAND_HISTORY = 702;
    public final static int SPELL_REJECTED_BY_IMMUNITY = 704;
    public final static int ERROR = 1300;
    /**
     * From here the modifiers read static final, which Java treats the same as final static.
     */
    public static final int PLAYER_ALIGNMENT_RESPONSE = 1111;
    public static final int CURRENCY_PACKAGES_RESPONSE = 180;
    public static final int TICKETS_RESPONSE = 182;
    public static final int BUY_CURRENCY_PACKAGE_RESPONSE = 181;
    public static final int BUY_TICKET_RESPONSE = 183;
    public static final int TRANSFER_MONEY_RESPONSE = 1250;
    public static final int ACCOUNT_SET_REFERRAL_RESPONSE = 1215;
    public static final int REQUEST_WITHDRAWAL_RESPONSE = 1260;
    /**
     * 91 is the only code between 88 and 148.
     */
    public static final int EXTERNAL_ALIGNMENT = 91;
    public static final int MESSAGE_INFO = 1403;
    public static final int STATS_PLAYER_ONLINE_RESPONSE = 1002;
    public static final int ACCOUNT_SUBMIT_GOV_ID_RESPONSE = 1216;
    public static final int SELF_EXCLUDE_RESPONSE = 1226;
    public static final int DEPOSIT_INITIATE_RESPONSE = 321;
    public static final int MTT_STARTING = 1070;
    public static final int EMOTICON_COUNT = 153;
    public static final int PLAYER_WAITING = 1047;
    public static final int MUTE_PLAYER_RESPONSE = 148;
    public static final int UNMUTE_PLAYER_RESPONSE = 149;
    public static final int MUTED_PLAYERS = 150;
    public static final int MUTED_PLAYER_JOINS = 151;
    /**
     * 152 has no constant, so EMOTICON_COUNT at 153 stands apart from the mute codes at 148 to
     * 151.
     */
    public static final int EMOTIKEN_PACKAGES = 154;
    public static final int EMOTIKEN_BUY_PACKAGE = 155;
    public static final int EMOTICON_UNLOCK = 156;
    public static final int EXTRA_EMOTICON_CHARGED = 157;
    /**
     * A new code needs a value not listed here, since a repeated value would make two names equal
     * and a switch using both as case labels would not compile.
     */
    public static final int JACKPOT_WON = 160;
}
