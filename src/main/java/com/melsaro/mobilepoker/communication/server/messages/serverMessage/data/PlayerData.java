/*
 * Holds one seated player: Jackson fills the @JsonProperty fields from the message keys, and the
 * setters let the object be updated afterwards. Some wire fields have setters, such as the stack,
 * bets, status, cards, fold and straddle flags, spells and time-bank balance. Others, such as id,
 * name, avatar and ratings, have only getters, so no method here changes them after
 * deserialization. The @JsonIgnore fields and their accessors never travel in JSON and hold state
 * the client tracks alone.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.BountySpellDescriptionModel;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;
import java.util.List;

/**
 * A player on a table seat, as the table information and the seat messages send it. The rank is
 * the seat index. Money values are in the table currency's smallest unit. The fields without a
 * wire key are the client's own state (turn and time-bank clocks, mute, call time).
 */
public class PlayerData extends BaseObject implements Serializable {
    @JsonProperty("IdPlayer")
    private int id;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("RealName")
    private String realName;
    @JsonProperty("Avatar")
    private String avatar;
    /**
     * The address of the player's country flag.
     */
    @JsonProperty("Country")
    private String country;
    @JsonProperty("AgeRating")
    private int ageRating;
    @JsonProperty("ProfitabilityRating")
    private int profitabilityRating;
    @JsonProperty("Rank")
    private int rank;
    /**
     * A PlayerStatus value.
     */
    @JsonProperty("Status")
    private int status;
    @JsonProperty("Money")
    private long money;
    /**
     * The player's bet in the current betting round.
     */
    @JsonProperty("MoneyBid")
    private long moneyBid;
    /**
     * What the player put into the pots in earlier rounds of this hand.
     */
    @JsonProperty("MoneyBidTotal")
    private long moneyBidTotal;
    @JsonProperty("Bounty")
    private long bounty;
    @JsonProperty("BountyEarned")
    private long bountyEarned;
    @JsonProperty("NbRebuy")
    private int nbRebuy;
    /**
     * Like the other object fields, this stays null when the JSON has no Cards key, because the
     * constructor sets nothing; check for null before iterating.
     */
    @JsonProperty("Cards")
    private List<CardData> cardDatas;
    /**
     * How many cards the player replaced in each draw of this hand.
     */
    @JsonProperty("ReplacedCards")
    private List<Integer> replacedCards;
    @JsonProperty("HasFold")
    private boolean hasFold;
    @JsonProperty("Dealer")
    private boolean dealer;
    @JsonProperty("CelebrityPlayer")
    private boolean celebrity;
    @JsonProperty("ProPlayer")
    private boolean proPlayer;
    @JsonProperty("Rock")
    private boolean rock;
    @JsonProperty("PostedStraddle")
    private boolean postedStraddle;
    @JsonProperty("PlayerSpells")
    private PlayerBountySpells playerSpells;
    @JsonProperty("TimeBankBalance")
    private long timeBankBalanceMillis;

    @JsonIgnore
    private long timeBankStarted;
    @JsonIgnore
    private long playerTurnStarted;
    @JsonIgnore
    private long disconnectionProtectionTimeUntilInMillis;
    /**
     * Starts false on every deserialized player, since Jackson skips it; only setMuted changes it.
     */
    @JsonIgnore
    private boolean muted;
    /**
     * Null until setPlayerCallTimeData is called; the constructor creates none.
     */
    @JsonIgnore
    private PlayerCallTimeData playerCallTimeData;

    /**
     * Jackson uses this no-argument constructor to create the object before it fills the fields.
     */
    public PlayerData() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCountry() {
        return country;
    }

    public int getAgeRating() {
        return ageRating;
    }

    public int getProfitabilityRating() {
        return profitabilityRating;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Takes a raw int with no check, so it must be a PlayerStatus value for isSitOut to recognise
     * it.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @JsonIgnore
    public boolean isSitOut() {
        // Compares the raw int with the enum's value, so every other status gives false, including
        // a number that matches no PlayerStatus.
        return status == PlayerStatus.SIT_OUT.getValue();
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public long getMoneyBid() {
        return moneyBid;
    }

    public void setMoneyBid(long moneyBid) {
        this.moneyBid = moneyBid;
    }

    public long getMoneyBidTotal() {
        return moneyBidTotal;
    }

    public void setMoneyBidTotal(long moneyBidTotal) {
        this.moneyBidTotal = moneyBidTotal;
    }

    public long getBounty() {
        return bounty;
    }

    public void setBounty(long bounty) {
        this.bounty = bounty;
    }

    public long getBountyEarned() {
        return bountyEarned;
    }

    public void setBountyEarned(long bountyEarned) {
        this.bountyEarned = bountyEarned;
    }

    public int getNbRebuy() {
        return nbRebuy;
    }

    public void setNbRebuy(int nbRebuy) {
        this.nbRebuy = nbRebuy;
    }

    public List<CardData> getCardDatas() {
        return cardDatas;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getCardDatas.
     */
    public void setCardDatas(List<CardData> cardDatas) {
        this.cardDatas = cardDatas;
    }

    public List<Integer> getReplacedCards() {
        return replacedCards;
    }

    public void setReplacedCards(List<Integer> replacedCards) {
        this.replacedCards = replacedCards;
    }

    public boolean isHasFold() {
        return hasFold;
    }

    public void setHasFold(boolean hasFold) {
        this.hasFold = hasFold;
    }

    /**
     * There is no setter, so only deserialization sets the dealer flag.
     */
    public boolean isDealer() {
        return dealer;
    }

    public boolean isCelebrity() {
        return celebrity;
    }

    public void setCelebrity(boolean celebrity) {
        this.celebrity = celebrity;
    }

    public boolean isProPlayer() {
        return proPlayer;
    }

    public boolean isRock() {
        return rock;
    }

    public void setRock(boolean rock) {
        this.rock = rock;
    }

    public boolean isPostedStraddle() {
        return postedStraddle;
    }

    public void setPostedStraddle(boolean postedStraddle) {
        this.postedStraddle = postedStraddle;
    }

    public PlayerBountySpells getPlayerSpells() {
        return playerSpells;
    }

    /**
     * Stores the passed spells and sets the description list and no-spell zone on that same
     * object, so the caller's instance changes too. Null spells clear the field and the other two
     * arguments are ignored.
     */
    public void setPlayerSpells(PlayerBountySpells playerSpells, List<BountySpellDescriptionModel> bountySpellDescriptionModels, NoSpellZoneData noSpellZoneData) {
        this.playerSpells = playerSpells;
        // The guard avoids calling setters on a null spells object, which would throw
        // NullPointerException.
        if (playerSpells != null) {
            this.playerSpells.setBountySpellDescriptions(bountySpellDescriptionModels);
            this.playerSpells.setNoSpellZoneData(noSpellZoneData);
        }
    }

    public long getTimeBankBalanceMillis() {
        return timeBankBalanceMillis;
    }

    public void setTimeBankBalanceMillis(long timeBankBalanceMillis) {
        this.timeBankBalanceMillis = timeBankBalanceMillis;
    }

    /**
     * The device time the player started using the time bank, 0 when not using it.
     */
    @JsonIgnore
    public long getTimeBankStarted() {
        return timeBankStarted;
    }

    @JsonIgnore
    public void setTimeBankStarted(long timeBankStarted) {
        this.timeBankStarted = timeBankStarted;
    }

    /**
     * The device time the player's current turn started.
     */
    @JsonIgnore
    public long getPlayerTurnStarted() {
        // Never filled from JSON, so a freshly deserialized player reads 0 until
        // setPlayerTurnStarted is called.
        return playerTurnStarted;
    }

    @JsonIgnore
    public void setPlayerTurnStarted(long playerTurnStarted) {
        this.playerTurnStarted = playerTurnStarted;
    }

    /**
     * Stays 0 on a new or deserialized object until its setter is called.
     */
    @JsonIgnore
    public long getDisconnectionProtectionTimeUntilInMillis() {
        return disconnectionProtectionTimeUntilInMillis;
    }

    @JsonIgnore
    public void setDisconnectionProtectionTimeUntilInMillis(long disconnectionProtectionTimeUntilInMillis) {
        this.disconnectionProtectionTimeUntilInMillis = disconnectionProtectionTimeUntilInMillis;
    }

    @JsonIgnore
    public boolean isMuted() {
        return muted;
    }

    @JsonIgnore
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @JsonIgnore
    public PlayerCallTimeData getPlayerCallTimeData() {
        return playerCallTimeData;
    }

    @JsonIgnore
    public void setPlayerCallTimeData(PlayerCallTimeData playerCallTimeData) {
        this.playerCallTimeData = playerCallTimeData;
    }
}
