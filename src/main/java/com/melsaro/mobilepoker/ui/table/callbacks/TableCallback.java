package com.melsaro.mobilepoker.ui.table.callbacks;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentEndResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.model.PokerDataSet;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableUIData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.List;

/**
 * Marked deprecated, so the compiler warns every implementer and caller. It still extends
 * Callback, so implementers can be passed wherever a Callback is expected.
 */
@Deprecated
public interface TableCallback extends Callback {
    // when hand is starting
    void handStart(TableData tableInfo, int handId, boolean multiTable);

    // when hand is ending
    void handEnd(TableData tableInfo, CustomizedSettingsData settings, int handId, boolean multiTable);

    // when someone is folding
    void fold(TableData tableInfo, int playerId, boolean multiTable);

    // all possible situations in Game
    void gameStatusChanged(TableData tableInfo, CustomizedSettingsData settings, GameStatusChangedData statusData);

    // when someone bid small blind
    void bidSmallBlind(TableData tableInfo, PlayerBidActionData data);

    // when someone bid big blind
    void bidBigBlind(TableData tableInfo, PlayerBidActionData data);

    // when someone bid ante
    void bidAnte(TableData tableInfo, PlayerBidActionData data);

    // when someone bid straddle
    void bidStraddle(TableData tableInfo, PlayerBidActionData data);

    // when someone stand on the table
    void playerTakeSeat(TableData tableInfo, PlayerData player, PlayerBalanceData balances, boolean multiTable, boolean isMine, int secondsToBuyChips, CardConfig cardConfig, String serverHttp);

    // when someone leave the table
    void playerLeave(TableData tableInfo, PlayerData player, int playerId, boolean multiTable, CardConfig cardConfig, SettingsData settings, String serverHttp);

    // in which position is a dealer
    void dealer(int dealer);

    // community cards
    void communityCards(CommunityCardsData communityCardsData);

    // player turn was changed
    void playerTurnChange(TableData tableInfo, CustomizedSettingsData settings, boolean multiTable);

    /**
     * Tournament counterpart of playerLeave. It carries the end result, the currency and the
     * withdrawal-verification flag instead of table data or a player id.
     */
    void playerDroppedOutOfTournament(TournamentEndResultData data, CurrencyData currencyData, boolean withdrawalRequiresVerification);

    // when someone bid rock
    void bidRock(TableData tableInfo, PlayerBidActionData data);

    // when someone bid
    void bidCall(TableData tableInfo, PlayerBidActionData data);

    // when someone bid
    void bidCheck(TableData tableInfo, PlayerBidActionData data);

    // when someone bid
    void bidRaise(TableData tableInfo, PlayerBidActionData data);

    // when someone bid
    void bidAllIn(TableData tableInfo, PlayerBidActionData data);

    // when someone bid
    void bidBet(TableData tableInfo, PlayerBidActionData data);

    // move to pot
    void moveToPot(TableData tableData);

    // split pot result
    void splitPot(TableData tableData);

    // rock player turn
    void rockPlayer(TableData tableInfo);

    // when strongest hand won
    void winnerByStrongestHand(TableData tableInfo, WinnerData winnerData);

    // when player won by fold
    void winnerByFold(TableData tableInfo, WinnerData winnerData);

    // when player won by split
    void winnerBySplit(TableData tableInfo, WinnerData winnerData);

    /**
     * Takes both the acting player and myPlayer, so an implementer can compare them to tell
     * whether the status change concerns the local player.
     */
    void playerStatus(TableData tableInfo, PlayerData myPlayer, PlayerStatusData data, PlayerData player, CardConfig cardConfig, SettingsData settings, String serverHttp);

    //cards which one player had in his hand
    void revealCard(RevealCardData data, CardConfig cardConfig, boolean multiTable);

    /**
     * Uses the same payload type as secondHandStrengthChanged. Only the method called tells which
     * of the two strengths changed.
     */
    void handStrengthChanged(HandStrengthData handStrengthData);

    /**
     * See handStrengthChanged: the payload is the same and only the method name differs.
     */
    void secondHandStrengthChanged(HandStrengthData handStrengthData);

    /**
     * Receives the whole balance set together with its currency, not one player's balance as in
     * playerTakeSeat.
     */
    void updatePlayerBalance(PokerDataSet<PlayerBalanceData> playerBalanceDataSet, CurrencyData currencyData);

    /**
     * Buying chips arrives with table data, so the table that the purchase belongs to is always
     * known.
     */
    void playerBuyChips(TableData tableInfo, PlayerBuyChipsData data);

    /**
     * prizeCount arrives as a plain int count. No list of prizes comes with it.
     */
    void tournamentInfo(TableData tableInfo, int prizeCount, CardConfig cardConfig, String serverHttp);

    /**
     * Carries both the server SettingsData and the CustomizedSettingsData, unlike most events,
     * which take at most one of them.
     */
    void tableInformation(TableData tableInfo, PlayerData player, PlayerBalanceData balances, boolean multiTable, CardConfig cardConfig, SettingsData settings, String serverHttp,
                          CustomizedSettingsData customSettings);

    /**
     * The end of the pause arrives as a long point in time, together with the paused table's id.
     */
    void gamePause(long pauseUntilTime, int tableId, boolean finalHand);


    //---------------------------------------------ASYNC REQUESTS
    void updateTableInfoData(TableData tableInfo);

    /**
     * Receives the whole list of recent tables in one call, not one entry at a time.
     */
    void updateRecentBar(List<RecentTableUIData> recentTables);

    /**
     * The server address and the two verification flags come with the profile, so no other
     * lookup is needed to show it.
     */
    void updateMemberProfile(MemberProfileMessageData memberProfile, String serverHttp, boolean withdrawalRequireVerification, boolean shouldShowVerifiedStatus);

    void updateAvatarImage(AvatarUploadData avatarUploadData, String serverHttp);

    void askPlayerReBuy(TableData tableInfo, PlayerBalanceData balances, boolean multiTable);

    void askPlayerAddOn(TableData tableInfo);

    /**
     * Takes tournament and currency summaries, not TableData, unlike the rebuy and add-on prompts.
     */
    void askPlayerReEntry(TournamentSummaries tournamentInfo, CurrencyData currencyInfo);

    void askShowCard(TableData tableData, CustomizedSettingsData settings);

    //---------------------------------------------CARD FOR SHOW
    void sendCardHidden(List<CardData> card, int playerId, CardConfig cardConfig, boolean showAnimation);

    void cardDiscard(CardDiscardData data);

    void dealerTipStatus(String msg);

    void returnBackMoney(TableData tableData, ReturnBackMoneyData data);


    //---------------------------------------------POT
    void potResult(TableData tableData, PotData potData, CardConfig cardConfig);

    /**
     * keepWaitList is true for a change to a ring table's summary and false for its removal.
     */
    void onRingSummaryChanged(RingSummariesData data, boolean keepWaitList);

    /**
     * Identifies the table only by id. No player data comes with it.
     */
    void onWaitingPlayerSeated(int tableId);

    /**
     * amount is a long. The player is addressed by id, not by PlayerData.
     */
    void updatePlayerMoneyOnTheTable(TableData tableInfo, int playerId, long amount);
}
