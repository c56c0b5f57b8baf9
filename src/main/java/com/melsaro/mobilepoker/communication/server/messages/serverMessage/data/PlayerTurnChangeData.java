package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;
import java.util.List;

/**
 * Whose turn it is at a table (PLAYER_TURN_CHANGE), with the bets the player faces. The table
 * keeps the latest one and also stores local state on it: the user's pre-chosen action, the bet
 * level it was chosen at, the user's own id and the show-cards prompt.
 */
public class PlayerTurnChangeData extends BaseObject implements Serializable {

    /**
     * An action the user picks before their turn, taken for them when the turn comes.
     */
    public enum PreActionStatus {
        NOT_SET,
        FOLD,
        CHECK_FOLD,
        CHECK,
        CALL,
        CALL_ANY
    }

    private int idTable;
    private int idPlayer;
    private long minimumBet;
    private long maximumRaise;
    private long theHighestBet;
    private long playerAlreadyBet;
    private long playerBalance;

    private PreActionStatus preActionStatus = PreActionStatus.NOT_SET;
    private long preActionMoneyBalance;
    private int myId;
    private boolean showCard;
    private int secondsToShowCard;

    /**
     * An empty turn: nobody's, with no pre-action.
     */
    public PlayerTurnChangeData() {
    }

    /**
     * Value is the minimum bet (the amount to call, or the minimum bet when nothing is to call),
     * Value2 the maximum raise (all in), Value3 the highest bet in this round. Values holds the
     * player's own bet in this round, then the player's stack.
     */
    public static PlayerTurnChangeData getInstance(ServerMessageData data) {
        PlayerTurnChangeData result = new PlayerTurnChangeData();
        result.idTable = data.getIdTable();
        result.idPlayer = data.getIdPlayer();
        result.minimumBet = data.getValue();
        result.maximumRaise = data.getValue2();
        result.theHighestBet = data.getValue3();
        List<Long> values = data.getValues();
        if (values != null && values.size() > 1) {
            result.playerAlreadyBet = values.get(0);
            result.playerBalance = values.get(1);
        }
        return result;
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public void setIdPlayer(int idPlayer) {
        this.idPlayer = idPlayer;
    }

    public long getMinimumBet() {
        return minimumBet;
    }

    public long getMaximumRaise() {
        return maximumRaise;
    }

    public long getTheHighestBet() {
        return theHighestBet;
    }

    public long getPlayerAlreadyBet() {
        return playerAlreadyBet;
    }

    public long getPlayerBalance() {
        return playerBalance;
    }

    public PreActionStatus getPreActionStatus() {
        return preActionStatus;
    }

    public void setPreActionStatus(PreActionStatus preActionStatus) {
        this.preActionStatus = preActionStatus;
    }

    public long getPreActionMoneyBalance() {
        return preActionMoneyBalance;
    }

    public void setPreActionMoneyBalance(long preActionMoneyBalance) {
        this.preActionMoneyBalance = preActionMoneyBalance;
    }

    public void setMyId(int myId) {
        this.myId = myId;
    }

    /**
     * True when the turn is the user's. Until setMyId has run, and after the turn was given away
     * with setIdPlayer(-1), it is false.
     */
    public boolean isMyTurn() {
        return myId > 0 && idPlayer == myId;
    }

    /**
     * Stores the show-cards prompt: whether to offer it and the seconds left to answer.
     */
    public void setShowCard(boolean showCard, int secondsToShowCard) {
        this.showCard = showCard;
        this.secondsToShowCard = secondsToShowCard;
    }

    public boolean isShowCard() {
        return showCard;
    }

    public int getSecondsToShowCard() {
        return secondsToShowCard;
    }
}
