package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerHandResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotDetailData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SeventyTwoInfo;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of a "ServerMsg" batch: {"MsgType":21,"IdTable":5,"IdPlayer":7,"Value":200,...}.
 * <p>
 * Every entry parses into this one flat class, whatever its MsgType (a ServerMessageResponseType
 * code), so an unknown code never breaks the rest of the batch and a hand replay can copy any
 * event with the copy constructor. The fields are generic: what Value, Value2, Text or Cards mean
 * depends on the code. Each typed class in serverMessage.data reads its meaning out of an entry
 * with a static getInstance(ServerMessageData), whose Javadoc names the fields it reads. A field a
 * message does not send keeps its default (0, null).
 * <p>
 * Codes and the data class a controller builds from the entry (the handler takes that class):
 * <pre>
 * 0 INFO                              TableInformationData
 * 1 GAME_START                        GameStartData
 * 3, 5, 6 HAND_START(_WITH_PLAYERS/_WITH_BALANCES)  HandStartData
 * 4 GAME_STATUS_CHANGED               GameStatusChangedData
 * 10 FOLD, 11-19 BID_*, 45 BID_STRADDLE  PlayerBidActionData
 * 20 DEALER                           DealerData
 * 21 PLAYER_TURN_CHANGE               PlayerTurnChangeData
 * 22 SEND_CARD_HIDDEN                 SendCardHiddenData
 * 23 SEND_ALL_CARDS_TO_PLAYER         SendCardHiddenData (same shape: a player's cards)
 * 24 REVEAL_CARD                      RevealCardData
 * 25 CARD_DISCARD                     CardDiscardData
 * 26 RETURN_BACK_MONEY                ReturnBackMoneyData
 * 27 MOVE_TO_POT, 80 POT_SPLIT        MoveToPotData
 * 29 COMMUNITY_CARDS                  CommunityCardsData
 * 30 POT_RESULT                       PotData
 * 31, 32, 33 WINNER_BY_*              WinnerData
 * 35 ROCK_PLAYER                      RockPlayerData
 * 37 POT_DONATION                     PotDonationData
 * 38 PLAYER_TURN_CARDS_RETURN_CHANGE  PlayerReplaceCardsTurnChangeData
 * 39 SKIP_NEXT_HAND                   SkipNextHandData
 * 40 ASK_SHOW_CARD                    AskShowCardData
 * 41 REPLACE_CARDS_PERIOD_OVER        ReplaceCardsOverData
 * 42 PLAYER_BUY_CHIPS                 PlayerBuyChipsData
 * 43 PLAYER_LEAVE                     PlayerLeaveData
 * 44 PLAYER_STATUS                    PlayerStatusData
 * 46 PLAYER_TAKE_SEAT                 PlayerTakeSeatData
 * 48 PRIVATE_TABLE_PASSWORD           PrivateTablePasswordData
 * 49 PLAYER_PRIVATE_DATA              PlayerPrivateData
 * 51 TOURNAMENT_END_RESULT            TournamentEndResultData
 * 52 BLIND_LEVEL                      BlindLevelData
 * 53 GAME_PAUSE                       GamePauseData
 * 56 MTT_TABLE_ASSIGNED               MTTTableAssignedData
 * 59 ASK_PLAYER_REBUY                 AskPlayerRebuyData
 * 61 ASK_PLAYER_ADD_ON                AskPlayerAddOnData
 * 62 DEALER_TIP_STATUS                DealerTipStatusData
 * 65 SPIN_N_GO_MULTIPLIER             SpinNGoMultiplierData
 * 68 BOUNTY_RING_COLLECT, 69 BOUNTY_RING_AWARD  BountyRingData
 * 70 HAND_STRENGTH, 74 SECOND_HAND_STRENGTH  HandStrengthData
 * 71 OFFER_RABBIT_HUNTING             RabbitHuntingData
 * 72 STARTED_RABBIT_HUNTING           StartedRabbitHuntingData
 * 75 HIDE_RABBIT_HUNTING_BUTTON       HideRabbitHuntingButtonData
 * 76 CHARGED_RABBIT_HUNTING           ChargedRabbitHuntingData
 * 77 FREE_RABBIT_HUNTING              FreeRabbitHuntingData
 * 79 HAND_FOR_HAND                    HandForHandData
 * 81 END_OF_HAND                      EndOfHandData
 * 82 DISCONNECTION_PROTECTION_TIME    DisconnectionProtectionTimeData
 * 83 RABBIT_HUNTING_PRIZE             RabbitHuntingPrizeData
 * 84 ASK_PLAYER_REGISTER_TO_NEXT_SNG_TOURNAMENT  PlayAgainTournament
 * 85 REGISTER_TO_NEXT_SNG_TOURNAMENT_RESPONSE    PlayAgainRegistrationResponseData
 * 88 SEVENTY_TWO_INFO_RESPONSE        SeventyTwoInfoData (list in SeventyTwoInfo)
 * 91 EXTERNAL_ALIGNMENT               ExternalAlignmentData
 * 148 MUTE_PLAYER_RESPONSE, 149 UNMUTE_PLAYER_RESPONSE  MuteUnmutePlayerResponseData
 * 150 MUTED_PLAYERS                   MutedPlayersData
 * 151 MUTED_PLAYER_JOINS              MutedPlayerJoinsData
 * 153 EMOTICON_COUNT                  EmoticonCountData
 * 154 EMOTIKEN_PACKAGES               getEmotikenPackages()
 * 155 EMOTIKEN_BUY_PACKAGE            EmotikenBuyPackageData
 * 156 EMOTICON_UNLOCK                 EmoticonUnlockData
 * 157 EXTRA_EMOTICON_CHARGED          ExtraEmoticonChargedData
 * 160 JACKPOT_WON                     JackpotWonData
 * 180 CURRENCY_PACKAGES_RESPONSE      getCurrencyPackages()
 * 181 BUY_CURRENCY_PACKAGE_RESPONSE   BuyCurrencyPackageData
 * 182 TICKETS_RESPONSE                getTickets()
 * 183 BUY_TICKET_RESPONSE             BuyTicketData
 * 321 DEPOSIT_INITIATE_RESPONSE       DepositInitiateResponseData
 * 701 SPELL_ACTIVATION_INFO           SpellActivationInfoData
 * 703 ACTIVATE_SPELL_REQUEST          SpellActivatedData
 * 706 NO_SPELL_ZONE                   NoSpellZoneData
 * 900 CASINO_AUTH_TOKEN_RESPONSE      CasinoData
 * 1001 CHAT_RESPONSE                  ChatData
 * 1002 STATS_PLAYER_ONLINE_RESPONSE   StatsPlayerOnlineData
 * 1003 PLAYER_BALANCE                 PlayerBalanceData
 * 1004 REINSTALL                      ReinstallData
 * 1047 PLAYER_WAITING                 PlayerWaitingData
 * 1215 ACCOUNT_SET_REFERRAL_RESPONSE  AccountSetReferralData
 * 1216 ACCOUNT_SUBMIT_GOV_ID_RESPONSE GovIdData
 * 1224 TIP_UPGRADE_RESPONSE, 1225 TIP_CHANGE_RESPONSE  TipResponseData
 * 1260 REQUEST_WITHDRAWAL_RESPONSE    RequestWithdrawalResponseData
 * 1300 ERROR                          ErrorData
 * 1403 MESSAGE_INFO                   MessageInfoData
 * 2001 CONNECT_RESPONSE               Value is the connection id
 * 9900 INFO_TABLE                     InfoTableData
 * 9901 INFO_TOURNAMENT                InfoTournamentData
 * 9902 INFO_PLAYER                    InfoPlayerData
 * 9903 INFO_CURRENCY                  InfoCurrencyData
 * </pre>
 * Codes not listed (2 GAME_END, 8, 9, 28, 34, 47, 50, 55, 57, 58, 64, 702, 704, 705, 1070, 1104,
 * 1111, 1226, 1250, 2002, ...) carry no data class; their handlers take no argument or read the
 * entry itself.
 */
public class ServerMessageData extends BaseObject implements Serializable {

    @JsonProperty("MsgType")
    private int msgType;
    @JsonProperty("IdTable")
    private int idTable;
    @JsonProperty("IdPlayer")
    private int idPlayer;
    @JsonProperty("IdTournament")
    private int idTournament;
    @JsonProperty("IdCurrency")
    private int idCurrency;
    @JsonProperty("Value")
    private long value;
    @JsonProperty("Value2")
    private long value2;
    @JsonProperty("Value3")
    private long value3;
    @JsonProperty("Values")
    private List<Long> values;
    @JsonProperty("Text")
    private String text;
    @JsonProperty("Text2")
    private String text2;
    @JsonProperty("Date")
    private String date;
    @JsonProperty("PlayerData")
    private PlayerData playerData;
    @JsonProperty("Players")
    private List<PlayerData> players;
    @JsonProperty("Cards")
    private List<CardData> cards;
    @JsonProperty("Cards2")
    private List<CardData> cards2;
    @JsonProperty("Cards3")
    private List<CardData> cards3;
    @JsonProperty("TableInformation")
    private TableInformationData tableInformation;
    @JsonProperty("Pots")
    private List<PotDetailData> pots;
    @JsonProperty("Winners")
    private List<PlayerHandResultData> winners;
    @JsonProperty("Losers")
    private List<PlayerHandResultData> losers;
    @JsonProperty("Currency")
    private CurrencyData currency;
    @JsonProperty("CurrencyPackages")
    private List<CurrencyPackage> currencyPackages;
    @JsonProperty("Tickets")
    private List<Ticket> tickets;
    @JsonProperty("EmotikenPackages")
    private List<EmotikenPackageData> emotikenPackages;
    @JsonProperty("SeventyTwoInfo")
    private List<SeventyTwoInfo> seventyTwoInfo;

    public ServerMessageData() {
    }

    /**
     * A shallow copy: lists and nested objects are shared with the source, so setting a scalar
     * such as the table id on the copy leaves the source untouched.
     */
    public ServerMessageData(ServerMessageData source) {
        this.msgType = source.msgType;
        this.idTable = source.idTable;
        this.idPlayer = source.idPlayer;
        this.idTournament = source.idTournament;
        this.idCurrency = source.idCurrency;
        this.value = source.value;
        this.value2 = source.value2;
        this.value3 = source.value3;
        this.values = source.values;
        this.text = source.text;
        this.text2 = source.text2;
        this.date = source.date;
        this.playerData = source.playerData;
        this.players = source.players;
        this.cards = source.cards;
        this.cards2 = source.cards2;
        this.cards3 = source.cards3;
        this.tableInformation = source.tableInformation;
        this.pots = source.pots;
        this.winners = source.winners;
        this.losers = source.losers;
        this.currency = source.currency;
        this.currencyPackages = source.currencyPackages;
        this.tickets = source.tickets;
        this.emotikenPackages = source.emotikenPackages;
        this.seventyTwoInfo = source.seventyTwoInfo;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getIdTable() {
        return idTable;
    }

    public void setIdTable(int idTable) {
        this.idTable = idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public int getIdTournament() {
        return idTournament;
    }

    public int getIdCurrency() {
        return idCurrency;
    }

    public long getValue() {
        return value;
    }

    public long getValue2() {
        return value2;
    }

    public long getValue3() {
        return value3;
    }

    public List<Long> getValues() {
        return values;
    }

    public String getText() {
        return text;
    }

    public String getText2() {
        return text2;
    }

    public String getDate() {
        return date;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }

    public List<PlayerData> getPlayers() {
        return players;
    }

    public List<CardData> getCards() {
        return cards;
    }

    public List<CardData> getCards2() {
        return cards2;
    }

    public List<CardData> getCards3() {
        return cards3;
    }

    public TableInformationData getTableInformation() {
        return tableInformation;
    }

    public List<PotDetailData> getPots() {
        return pots;
    }

    public List<PlayerHandResultData> getWinners() {
        return winners;
    }

    public List<PlayerHandResultData> getLosers() {
        return losers;
    }

    public CurrencyData getCurrency() {
        return currency;
    }

    public List<CurrencyPackage> getCurrencyPackages() {
        return currencyPackages;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public List<EmotikenPackageData> getEmotikenPackages() {
        return emotikenPackages;
    }

    public List<SeventyTwoInfo> getSeventyTwoInfo() {
        return seventyTwoInfo;
    }
}
