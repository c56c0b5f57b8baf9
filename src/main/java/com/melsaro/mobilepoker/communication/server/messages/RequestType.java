/*
 * Enumerates the client's request kinds, each tied to a fixed integer code. A static map built
 * once at class load turns a code back into its constant through getByValue, while getValue gives
 * the code for a constant. Codes are grouped in ranges with gaps, and declaration order does not
 * follow code order, as GIFT_UNLOCK (310) after the 4xx hand history codes shows.
 */
package com.melsaro.mobilepoker.communication.server.messages;

import java.util.HashMap;
import java.util.Map;

public enum RequestType {

    /**
     * RETROFIT uses a negative code outside every grouped range, but it is mapped and looked up
     * like any other constant.
     */
    RETROFIT(-100),
    // Account
    LOGIN(1),
    LOGOUT(2),
    CHECKIN(3),
    REGISTER(5),
    CONNECT_WITH_AUTH_TOKEN(6),
    UPDATE_PROFILE(8),

    //Playing

    TAKE_SEAT(10),
    CHANGE_PLAYER_STATUS(11),
    BUY_CHIPS(12),
    BID(13),
    MUCK_CARDS(14),
    PAY_BB_ON_NEXT_HAND(15),

    TIP_UPGRADE(24),
    TIP_REPLACE(25),

    SET_RUN_IT_TWICE(16),
    CHAT(20),
    TABLE_SET_WAITING(21),
    REPLACE_CARDS(27),
    RABBIT_HUNTING(28),
    ACTIVATE_PLAYER_CALL_TIME(30),
    ANTI_BOT_ANSWER(50),
    REGISTER_TO_NEXT_SNG_TOURNAMENT(84),

    //Tables
    GET_TABLES(100),
    GET_TOURNAMENT_SUMMARY(102),
    GET_TABLE_DETAILS(103),
    JOIN_TABLE(104),
    LEAVE_TABLE(105),
    PRIVATE_TABLE_PASSWORD(106),
    JOIN_PLAY_NOW_TABLE(107),

    GET_STATS_PLAYER_ONLINE(111),

    // Tournaments
    MTT_VIEW(120),
    TOURNAMENT_REGISTRATION(121),

    SUBSCRIBE_LIVE_LOBBY(125),
    SUBSCRIBE_LIVE_LOBBY_SELECTED(126),
    GET_BLIND_INFORMATION(127),
    REQUEST_MIX_TABLE_DETAILS(128),
    GET_CHAT_LOBBY_HISTORY(129),
    GET_TABLE_FILTERS(130),

    //Emoticon
    MUTE_PLAYER_EMOTICONS(150),
    UNMUTE_PLAYER_EMOTICONS(151),
    EMOTIKENS_GET_PACKAGES(153),
    EMOTIKENS_BUY_PACKAGE(154),
    BUY_EMOTICON(155),

    GET_CURRENCY_PACKAGES(160),
    BUY_CURRENCY_PACKAGE(161),
    GET_TICKETS(162),
    BUY_TICKET(163),

    HAND_START_ORIENTATION(170),

    //Account Management
    VERIFY_USER_NAME(200),
    VERIFY_EMAIL(201),
    ACCOUNT_REQUEST_CODE(202),
    CHANGE_PASSWORD(203),
    IMAGE_UPLOAD(204),

    VERIFY_PHONE_NUMBER(205),
    AVATAR_UPLOAD(206),
    VERIFY_REFERRAL_CODE(207),
    VERIFY_PROMO_CODE(210),
    ACCOUNT_SET_REFERRAL(215),

    // Cashier
    DEPOSIT(321),
    WITHDRAWAL(322),
    CANCEL_WITHDRAWAL(323),
    TRANSACTION_HISTORY(332),
    TRANSFER_MONEY(399),

    // Hand History
    HAND_REPLAY(401),
    HAND_HISTORY(402),
    HAND_STRENGTH(403),

    GIFT_UNLOCK(310),

    //Settings
    SET_AUTO_MUCK(601),
    SET_JUMP_TO_TABLE(602),
    SET_PLAYER_NOTE(603),
    SELF_EXCLUDE(606),
    SET_STRADDLE(607),
    SET_PLAYER_NOTE_COLOR(608),

    //Player Actions
    SPELL_ACTIVATION(701),

    //Cross Brand Network
    CASINO_GET_AUTH_TOKEN(900),
    CASINO_INVALIDATE_AUTH_TOKEN(901),
    INITIATE_EXTERNAL_ALIGNMENT(902);


    /**
     * Codes must stay unique: the static block puts each constant in turn, so a duplicate code
     * would overwrite the earlier entry and getByValue would only ever return the later constant.
     */
    private static final Map<Integer, RequestType> byValue = new HashMap<>();

    static {
        // Enum constants are created before this static block runs, so every constant, with its
        // value already set, is present in the array.
        for (RequestType requestType : RequestType.class.getEnumConstants()) {
            byValue.put(requestType.value, requestType);
        }
    }

    private final int value;

    RequestType(int value) {
        this.value = value;
    }

    /**
     * The int is boxed for the HashMap lookup, and an unlisted code returns null rather than a
     * constant. For example, getByValue(4) gives null because no constant uses 4, so callers must
     * handle null.
     */
    public static RequestType getByValue(int value) {
        return byValue.get(value);

    }

    public int getValue() {
        return value;
    }


}
