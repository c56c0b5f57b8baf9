/*
 * Lists the kinds of in-app local requests, ties each to a fixed string value, and offers a
 * reverse lookup from that string back to its constant.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages;

import java.util.HashMap;
import java.util.Map;

public enum LocalRequestType {

    LOCAL_CHANGE_CURRENCY("LocalMsgChangeCurrency"),
    LOCAL_LOGOUT("LocalMsgLocalLogout"),
    LOCAL_JOIN_TABLE("LocalMsgJoinTable"),
    LOCAL_JOIN_PLAY_NOW_TABLE("LocalMsgJoinPlayNowTable"),
    LOCAL_CHANGE_ACTIVE_TABLE("LocalMsgChangeActiveTable"),
    LOCAL_SWITCH_TABLE("LocalMsgSwitchTable"),
    LOCAL_FETCH_TABLES("LocalMsgTables"),
    LOCAL_LEAVE_TABLE("LocalMsgLeaveTable"),
    LOCAL_LEAVE_HAND_REPLAY_TABLE("LocalMsgLeaveHandReplayTable"),
    LOCAL_USER_INTERACTION("LocalMsgUserInteractionData"),
    LOCAL_KILL_APP("LocalMsgKillApp"),
    LOCAL_OPEN_TABLE_DETAILS("LocalMsgOpenTableDetails"),
    LOCAL_USER_JOINED_LEFT_CLUB("LocalMsgUserJoinedLeftClub"),
    LOCAL_SEND_EMOTICON_MESSAGE("LocalMsgSendEmoticonMessage"),
    LOCAL_CARD_SORT("LocalMsgCardSort"),
    LOCAL_TRANSFER_MESSAGE("LocalMsgTransfer"),
    LOCAL_UPDATE_FILTER_MESSAGE("LocalMsgUpdateFilter"),
    LOCAL_GET_FILTERS_MESSAGE("LocalMsgGetFilter"),
    LOCAL_SHOW_EMPTY_SEATS_MESSAGE("LocalMsgShowEmptySeats"),
    LOCAL_HAND_REPLAY_PLAY_PAUSE_MESSAGE("LocalMsgHandReplayPlayPause"),
    LOCAL_HAND_REPLAY_STOP_MESSAGE("LocalMsgHandReplayStop"),
    LOCAL_HAND_REPLAY_SKIP_NEXT_MESSAGE("LocalMsgHandReplaySkipNext"),
    LOCAL_OPEN_BUY_CHIPS_DIALOG_MESSAGE("LocalMsgOpenBuyChipsDialog"),
    LOCAL_TABLE_SWIPE_MESSAGE("LocalMsgTableSwipe"),
    LOCAL_TABLE_SWIPE_STATUS_MESSAGE("LocalMsgTableSwipeStatus"),
    LOCAL_SET_TABLE_PASSWORD_MESSAGE("LocalMsgSetTablePassword"),
    LOCAL_CUSTOMIZE_SKIN_MESSAGE("LocalMsgCustomizeSkin"),
    LOCAL_PLAY_NOW_FILTERS_UPDATE_MESSAGE("LocalMsgPlayNowFiltersUpdate"),
    LOCAL_PLAYER_INFO_MESSAGE("LocalMsgPlayerInfo"),
    LOCAL_DISCARD_COUNT_MESSAGE("LocalMsgDiscardCount"),
    LOCAL_DISCARD_CARDS_MESSAGE("LocalMsgDiscardCards"),
    LOCAL_CARD_SELECTED("LocalMsgCardSelected"),
    LOCAL_CHECK_IF_USER_IS_LOGGED_IN("LocalMsgCheckIfUserIsLoggedIn"),
    LOCAL_PLAYER_SHOW_FOLDED_CARDS("LocalMsgPlayerShowFoldedCards"),
    LOCAL_ERROR("LocalError"),
    LOCAL_OPEN_TOURNAMENT_TABLE("LocalOpenTournamentTable"),
    LOCAL_BBS_RING_STATUS("LocalBBsRingStatus"),
    LOCAL_BBS_TOURNAMENT_STATUS("LocalBBsTournamentStatus"),
    LOCAL_CACHE_CUSTOMIZATION("LocalMsgCacheCustomization"),
    LOCAL_RESET_PLAYER_REBUY_DATA("LocalResetPlayerRebuyData"),
    LOCAL_ADD_ON_CONSUMED("LocalMsgAddOnConsumed"),
    LOCAL_RUN_2_TIMES_STATE("LocalRun2TimesState"),
    LOCAL_RESET_PASSWORD("LocalResetPassword"),
    LOCAL_LOGIN("LocalLogin"),
    LOCAL_SPELL_SEAT_CHANGE("LocalSpellSeatChange"),
    /**
     * Values do not always follow the constant name: LOCAL_FETCH_TABLES maps to "LocalMsgTables",
     * and several values lack the LocalMsg prefix. Read values through getValue or getByValue
     * instead of deriving them from names.
     */
    LOCAL_CONSUME_PLAY_AGAIN_TOURNAMENT("LocalConsumePlayAgainTournament");

    /**
     * Reverse index from string value to constant, filled once in the static block below.
     */
    private static final Map<String, LocalRequestType> byValue = new HashMap<>();

    static {
        // Enum constants are created before this block runs and byValue is declared above it, so
        // the map exists and every constant is present. A repeated value would let the later
        // constant overwrite the earlier one in put.
        for (LocalRequestType localRequestType : LocalRequestType.class.getEnumConstants()) {
            byValue.put(localRequestType.value, localRequestType);
        }
    }

    /**
     * The string form of the constant, fixed at construction and returned by getValue.
     */
    private final String value;

    LocalRequestType(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive: "LocalMsgTables" gives LOCAL_FETCH_TABLES, while
     * "localmsgtables" or any unknown string gives null. A null argument also gives null, because
     * HashMap.get accepts null keys.
     */
    public static LocalRequestType getByValue(String value) {
        return byValue.get(value);
    }

    public String getValue() {
        return value;
    }
}
