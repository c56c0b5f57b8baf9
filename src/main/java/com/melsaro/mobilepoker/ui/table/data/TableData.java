package com.melsaro.mobilepoker.ui.table.data;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.DealerTipStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixVariantTableData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerAddOnData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerRebuyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DealerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EndOfHandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStartData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayAgainTournament;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RabbitHuntingPrizeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;

import java.util.ArrayList;
import java.util.List;

/**
 * What the client knows of one open table: its lobby summary, the table information with the
 * seats, the turn in play, and the per-table state that the table screen shows (chat, rebuy and
 * add-on offers, hand strength, rabbit hunting, spells, ...). The hand replay is the table with
 * id -11.
 * <p>
 * The table information and the turn data are never null, so a new table can be read before the
 * server has described it.
 */
public class TableData {

    /**
     * Id of the table a hand replay is shown on.
     */
    public static final int HAND_REPLAY_TABLE_ID = -11;

    /**
     * How long the player has to pick the seat of the rotate seats spell.
     */
    private static final long SEAT_CHANGE_WINDOW_MILLIS = 20_000L;

    private final int myPlayerId;

    private TableInformationData tableInformation = new TableInformationData();
    private TableSummariesData<?> tableSummariesData;
    private PlayerTurnChangeData playerTurnChangeData = new PlayerTurnChangeData();
    private CurrencyData currencyData;
    private boolean showPotWithRakeAmount;

    private final List<ChatData> chatHistory = new ArrayList<>();
    private int emoticonCount;
    private boolean canSendExtraEmoticon;
    private long globalEmoticonTimestamp;
    private long myEmoticonTimestamp;

    private HandStrengthData handStrengthData;
    private HandStrengthData secondHandStrengthData;

    private boolean rabbitHuntingActive;
    private RabbitHuntingPrizeData rabbitHuntingPrizeData;
    private int numberOfFreeRabbitHuntRequests;

    private long potDonation;
    private AskPlayerAddOnData askPlayerAddOnData;
    private AskPlayerRebuyData playerRebuyData;
    private int buyChipsTime;
    private DealerData dealerData;
    private DealerTipStatusData dealerTipStatusData;
    private MixVariantTableData mixVariantTableData;
    private JackpotWonData jackpotWonData;
    private AskQuestionData askQuestion;
    private PlayAgainTournament playAgainTournament;

    /**
     * -1 while there is no Spin & Go multiplier to show.
     */
    private int spinNGoMultiplier = -1;
    private ArrayList<Integer> possibleMultipliers;

    private boolean handForHandEnabled;
    private boolean handReplayIsPlaying;
    private boolean straddleOn;
    private boolean showBigBlind;
    private long spellSeatChangeExpirationTime;

    public TableData(int myPlayerId) {
        this.myPlayerId = myPlayerId;
    }

    public int getMyPlayerId() {
        return myPlayerId;
    }

    public TableInformationData getTableInformation() {
        return tableInformation;
    }

    public void setTableInformation(TableInformationData tableInformation) {
        this.tableInformation = tableInformation;
    }

    public TableSummariesData<?> getTableSummariesData() {
        return tableSummariesData;
    }

    public void setTableSummariesData(TableSummariesData<?> tableSummariesData) {
        this.tableSummariesData = tableSummariesData;
    }

    public PlayerTurnChangeData getPlayerTurnChangeData() {
        return playerTurnChangeData;
    }

    public void setPlayerTurnChangeData(PlayerTurnChangeData playerTurnChangeData) {
        this.playerTurnChangeData = playerTurnChangeData;
    }

    public CurrencyData getCurrencyData() {
        return currencyData;
    }

    public void setCurrencyData(CurrencyData currencyData) {
        this.currencyData = currencyData;
    }

    public boolean isShowPotWithRakeAmount() {
        return showPotWithRakeAmount;
    }

    public void setShowPotWithRakeAmount(boolean showPotWithRakeAmount) {
        this.showPotWithRakeAmount = showPotWithRakeAmount;
    }

    /**
     * The seated player with this id, or null when no seat holds them.
     */
    public PlayerData getPlayer(int playerId) {
        List<PlayerData> players = tableInformation == null ? null : tableInformation.getPlayers();
        if (players == null) {
            return null;
        }
        for (PlayerData player : players) {
            if (player != null && player.getId() == playerId) {
                return player;
            }
        }
        return null;
    }

    /**
     * The user's own seat, or null while they only watch the table.
     */
    public PlayerData getMyData() {
        return getPlayer(myPlayerId);
    }

    public boolean isRing() {
        return tableSummariesData != null && tableSummariesData.isRing();
    }

    public boolean isRingOrPlayNow() {
        return isRing() || (tableSummariesData != null && tableSummariesData.getType() == TableType.PLAY_NOW.getValue());
    }

    /**
     * True for sit & go, spin & go and scheduled tournament tables.
     */
    public boolean isAnyTournament() {
        return tableSummariesData != null && tableSummariesData.isAnyTournament();
    }

    public boolean isHandReplay() {
        return tableSummariesData != null && tableSummariesData.getId() == HAND_REPLAY_TABLE_ID;
    }

    /**
     * A replayed hand that was played in a tournament; the replay names the tournament in its
     * table information.
     */
    public boolean isHandReplayOfTournament() {
        return isHandReplay() && tableInformation != null && tableInformation.getIdTournament() > 0;
    }

    /**
     * The game variant in play: on a mixed table the variant of the current round, otherwise the
     * table's own.
     */
    public int getVariant() {
        if (mixVariantTableData != null) {
            return mixVariantTableData.getVariant();
        }
        return tableSummariesData == null ? -1 : tableSummariesData.getVariant();
    }

    /**
     * A new hand: the boards and pots of the last one are cleared, every seat starts without
     * cards, bets or fold, and the stacks the server sends with the hand are taken.
     */
    public void parseHandStartData(HandStartData data) {
        // The hand that just ended becomes the previous hand, which the hand id view shows.
        if (tableInformation.getHandNumber() > 0 && tableInformation.getHandNumber() != data.getHandNumber()) {
            tableInformation.setPreviousHandNumber(tableInformation.getHandNumber());
        }
        tableInformation.setHandNumber(data.getHandNumber());
        // A new hand is dealt pre-flop; the status of the last one must not carry over.
        tableInformation.setStatus(GameStatus.PRE_FLOP.getValue());
        tableInformation.setPublicCards(null);
        tableInformation.setCommunityCardsR2T1(null);
        tableInformation.setCommunityCardsR2T2(null);
        tableInformation.setPotDetail(null);

        List<PlayerData> players = tableInformation.getPlayers();
        if (players != null) {
            for (PlayerData player : players) {
                if (player == null) continue;
                player.setHasFold(false);
                player.setCardDatas(null);
                player.setReplacedCards(null);
                player.setMoneyBid(0);
                player.setMoneyBidTotal(0);
                player.setPostedStraddle(false);
            }
        }

        if (data.getPlayers() != null) {
            for (PlayerData handPlayer : data.getPlayers()) {
                if (handPlayer == null) continue;
                PlayerData seated = getPlayer(handPlayer.getId());
                if (seated != null) {
                    seated.setMoney(handPlayer.getMoney());
                    seated.setStatus(handPlayer.getStatus());
                } else if (players != null && handPlayer.getRank() >= 0 && handPlayer.getRank() < players.size()) {
                    players.set(handPlayer.getRank(), handPlayer);
                }
            }
        }
    }

    /**
     * The hand is over: the bets went to the pots and the winners, and a pre-action chosen for it
     * no longer applies.
     */
    public void parseHandEndData(EndOfHandData data) {
        List<PlayerData> players = tableInformation.getPlayers();
        if (players != null) {
            for (PlayerData player : players) {
                if (player == null) continue;
                player.setMoneyBid(0);
                player.setMoneyBidTotal(0);
            }
        }
        if (playerTurnChangeData != null) {
            playerTurnChangeData.setPreActionStatus(PlayerTurnChangeData.PreActionStatus.NOT_SET);
            playerTurnChangeData.setPreActionMoneyBalance(0);
        }
    }

    public List<ChatData> getChatHistory() {
        return chatHistory;
    }

    public void addChatToHistory(ChatData chatData) {
        chatHistory.add(chatData);
    }

    /**
     * Free emoticons the user may still send at this table.
     */
    public int getEmoticonCount() {
        return emoticonCount;
    }

    public void setEmoticonCount(int emoticonCount) {
        this.emoticonCount = emoticonCount;
    }

    public boolean canSendExtraEmoticon() {
        return canSendExtraEmoticon;
    }

    public void setCanSendExtraEmoticon(boolean canSendExtraEmoticon) {
        this.canSendExtraEmoticon = canSendExtraEmoticon;
    }

    /**
     * When any emoticon was last sent at this table, in milliseconds.
     */
    public long getGlobalEmoticonTimestamp() {
        return globalEmoticonTimestamp;
    }

    public void setGlobalEmoticonTimestamp(long globalEmoticonTimestamp) {
        this.globalEmoticonTimestamp = globalEmoticonTimestamp;
    }

    /**
     * When the user last sent an emoticon at this table, in milliseconds.
     */
    public long getMyEmoticonTimestamp() {
        return myEmoticonTimestamp;
    }

    public void setMyEmoticonTimestamp(long myEmoticonTimestamp) {
        this.myEmoticonTimestamp = myEmoticonTimestamp;
    }

    public HandStrengthData getHandStrengthData() {
        return handStrengthData;
    }

    public void setHandStrengthData(HandStrengthData handStrengthData) {
        this.handStrengthData = handStrengthData;
    }

    /**
     * The strength of the hand on the second board of a run-it-twice hand.
     */
    public HandStrengthData getSecondHandStrengthData() {
        return secondHandStrengthData;
    }

    public void setSecondHandStrengthData(HandStrengthData secondHandStrengthData) {
        this.secondHandStrengthData = secondHandStrengthData;
    }

    public boolean isRabbitHuntingActive() {
        return rabbitHuntingActive;
    }

    public void setRabbitHuntingActive(boolean rabbitHuntingActive) {
        this.rabbitHuntingActive = rabbitHuntingActive;
    }

    public RabbitHuntingPrizeData getRabbitHuntingPrizeData() {
        return rabbitHuntingPrizeData;
    }

    public void setRabbitHuntingPrizeData(RabbitHuntingPrizeData rabbitHuntingPrizeData) {
        this.rabbitHuntingPrizeData = rabbitHuntingPrizeData;
    }

    public int getNumberOfFreeRabbitHuntRequests() {
        return numberOfFreeRabbitHuntRequests;
    }

    public void setNumberOfFreeRabbitHuntRequests(int numberOfFreeRabbitHuntRequests) {
        this.numberOfFreeRabbitHuntRequests = numberOfFreeRabbitHuntRequests;
    }

    public long getPotDonation() {
        return potDonation;
    }

    public void setPotDonation(long potDonation) {
        this.potDonation = potDonation;
    }

    /**
     * The add-on offer waiting for the user's answer, or null.
     */
    public AskPlayerAddOnData getAskPlayerAddOnData() {
        return askPlayerAddOnData;
    }

    public void setAskPlayerAddOnData(AskPlayerAddOnData askPlayerAddOnData) {
        this.askPlayerAddOnData = askPlayerAddOnData;
    }

    /**
     * The rebuy offer waiting for the user's answer, or null.
     */
    public AskPlayerRebuyData getPlayerRebuyData() {
        return playerRebuyData;
    }

    public void setPlayerRebuyData(AskPlayerRebuyData playerRebuyData) {
        this.playerRebuyData = playerRebuyData;
    }

    /**
     * Seconds the user has to buy chips after taking a seat.
     */
    public int getBuyChipsTime() {
        return buyChipsTime;
    }

    public void setBuyChipsTime(int buyChipsTime) {
        this.buyChipsTime = buyChipsTime;
    }

    public DealerData getDealerData() {
        return dealerData;
    }

    public void setDealerData(DealerData dealerData) {
        this.dealerData = dealerData;
    }

    public DealerTipStatusData getDealerTipStatusData() {
        return dealerTipStatusData;
    }

    public void setDealerTipStatusData(DealerTipStatusData dealerTipStatusData) {
        this.dealerTipStatusData = dealerTipStatusData;
    }

    /**
     * The current game of a mixed table, or null on any other table.
     */
    public MixVariantTableData getMixVariantTableData() {
        return mixVariantTableData;
    }

    public void setMixVariantTableData(MixVariantTableData mixVariantTableData) {
        this.mixVariantTableData = mixVariantTableData;
    }

    public JackpotWonData getJackpotWonData() {
        return jackpotWonData;
    }

    public void setJackpotWonData(JackpotWonData jackpotWonData) {
        this.jackpotWonData = jackpotWonData;
    }

    /**
     * The server's question about this table waiting for an answer, or null.
     */
    public AskQuestionData getAskQuestion() {
        return askQuestion;
    }

    public void setAskQuestion(AskQuestionData askQuestion) {
        this.askQuestion = askQuestion;
    }

    /**
     * The offer to play the next tournament of the same kind, or null.
     */
    public PlayAgainTournament getPlayAgainTournament() {
        return playAgainTournament;
    }

    public void setPlayAgainTournament(PlayAgainTournament playAgainTournament) {
        this.playAgainTournament = playAgainTournament;
    }

    public int getSpinNGoMultiplier() {
        return spinNGoMultiplier;
    }

    public void setSpinNGoMultiplier(int spinNGoMultiplier) {
        this.spinNGoMultiplier = spinNGoMultiplier;
    }

    public ArrayList<Integer> getPossibleMultipliers() {
        return possibleMultipliers;
    }

    public void setPossibleMultipliers(ArrayList<Integer> possibleMultipliers) {
        this.possibleMultipliers = possibleMultipliers;
    }

    public boolean isHandForHandEnabled() {
        return handForHandEnabled;
    }

    public void setHandForHandEnabled(boolean handForHandEnabled) {
        this.handForHandEnabled = handForHandEnabled;
    }

    public boolean isHandReplayIsPlaying() {
        return handReplayIsPlaying;
    }

    public void setHandReplayIsPlaying(boolean handReplayIsPlaying) {
        this.handReplayIsPlaying = handReplayIsPlaying;
    }

    /**
     * Whether the user chose to straddle at this table.
     */
    public boolean isStraddleOn() {
        return straddleOn;
    }

    public void setStraddleOn(boolean straddleOn) {
        this.straddleOn = straddleOn;
    }

    /**
     * The straddle commands are offered to a seated user at a table that allows straddling.
     */
    public boolean shouldShowStraddleCommands() {
        return tableSummariesData != null && tableSummariesData.isStraddle() && !isHandReplay() && getMyData() != null;
    }

    /**
     * The user skipped hands and has to post the big blind to play again.
     */
    public void showBigBlind() {
        showBigBlind = true;
    }

    /**
     * The user posted the big blind, so the offer to post it goes away.
     */
    public void userPressedBigBlind() {
        showBigBlind = false;
    }

    public boolean shouldShowBigBlind() {
        return showBigBlind;
    }

    /**
     * Until when, in milliseconds, the user may pick the seat of the rotate seats spell; 0 when no
     * seat is being picked.
     */
    public long getSpellSeatChangeExpirationTime() {
        return spellSeatChangeExpirationTime;
    }

    /**
     * Starting the seat pick opens a window of SEAT_CHANGE_WINDOW_MILLIS from now; ending it
     * closes the window.
     */
    public void setSpellSeatChangeExpirationTime(boolean inProgress) {
        this.spellSeatChangeExpirationTime = inProgress ? System.currentTimeMillis() + SEAT_CHANGE_WINDOW_MILLIS : 0;
    }
}
