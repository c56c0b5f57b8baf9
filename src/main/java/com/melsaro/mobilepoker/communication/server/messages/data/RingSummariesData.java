/*
 * Holds one lobby ring-table row. Jackson fills the annotated fields from the server keys, and the
 * lobby keeps the object and refreshes it in place through update() when a newer summary arrives.
 * The server fields and the @JsonIgnore client fields follow different rules. update() overwrites
 * every server field except id. The client fields change only through their setters, so a password
 * entered or a seat taken survives refreshes. Money values that the lobby shows but the server
 * does not send, such as the big blind and default buy-in, are derived from blind and
 * takeSeatDefault.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

/**
 * One ring (cash game) table of the lobby, as listed by "TableSummaries" for the ring and play-now
 * tabs. getType() tells the two apart. Buy-in limits (takeSeat*) are counted in big blinds.
 * <p>
 * password, isLocked, imSitOnTheTable, waitingListName and mixTableDetailsData are client state
 * with no server key: a table with a password stays locked until the server accepts the password.
 */
public class RingSummariesData implements TableSummariesData<RingSummariesData> {

    /**
     * Identifies the table. update() never copies it, so a summary keeps the id it was parsed
     * with.
     */
    @JsonProperty("Id")
    private int id;

    @JsonProperty("Name")
    private String name;

    /**
     * TableType value: RING or PLAY_NOW.
     */
    @JsonProperty("Type")
    private int type = TableType.RING.getValue();

    @JsonProperty("Currency")
    private int currency;

    @JsonProperty("Variant")
    private int variant;

    @JsonProperty("HiLo")
    private boolean hiLo;

    /**
     * Filters.FILTER_LIMIT_* value.
     */
    @JsonProperty("Limit")
    private int limit;

    /**
     * Filters.FILTER_SPEED_* value.
     */
    @JsonProperty("Speed")
    private int speed = Filters.FILTER_SPEED_NORMAL;

    @JsonProperty("Stake")
    private int stake;

    /**
     * The small blind; the big blind is twice this.
     */
    @JsonProperty("Blind")
    private long blind;

    @JsonProperty("Ante")
    private long ante;

    @JsonProperty("MaxPlayers")
    private int maxPlayers;

    @JsonProperty("PlayerCount")
    private int playerCount;

    /**
     * The waiting-list length as the server counts it. It is kept apart from waitingListName, and
     * nothing here keeps the two in step.
     */
    @JsonProperty("WaitingList")
    private int waitingList;

    @JsonProperty("AveragePot")
    private long averagePot;

    /**
     * Share of players who see the flop, in percent.
     */
    @JsonProperty("PlayerFlop")
    private int playerFlop;

    @JsonProperty("HandPerHour")
    private int handPerHour;

    /**
     * Counted in big blinds, like the other takeSeat values: with blind 50 the big blind is 100,
     * so a takeSeatMin of 40 means a smallest buy-in of 4000.
     */
    @JsonProperty("TakeSeatMin")
    private long takeSeatMin;

    @JsonProperty("TakeSeatDefault")
    private long takeSeatDefault;

    @JsonProperty("TakeSeatMax")
    private long takeSeatMax;

    /**
     * PokerUtil.getLobbyColorId code of the row colour.
     */
    @JsonProperty("Color")
    private int color;

    @JsonProperty("Description")
    private String description;

    @JsonProperty("DescriptionExt")
    private String descriptionExt;

    @JsonProperty("IsPrivate")
    private boolean isPrivate;

    @JsonProperty("HasPassword")
    private boolean hasPassword;

    /**
     * Only some players may sit here; the lobby can list such tables first.
     */
    @JsonProperty("AccessLimited")
    private boolean accessLimited;

    @JsonProperty("Anonymous")
    private boolean anonymous;

    @JsonProperty("Straddle")
    private boolean straddle;

    @JsonProperty("RingBounty")
    private boolean ringBounty;

    @JsonProperty("DoubleBoard")
    private boolean doubleBoard;

    @JsonProperty("RabbitHunting")
    private boolean rabbitHunting;

    @JsonProperty("Jackpot")
    private boolean jackpot;

    @JsonProperty("CallTime")
    private boolean callTime;

    /**
     * Has no default, so it stays null when the summary leaves the key out.
     */
    @JsonProperty("CallTimeConfiguration")
    private CallTimeConfiguration callTimeConfiguration;

    @JsonProperty("OptionDisconnectionProtection")
    private boolean optionDisconnectionProtection;

    /**
     * Players can tip the dealer at this table.
     */
    @JsonProperty("CanTip")
    private boolean canTip;

    @JsonProperty("PlayerAgeRating")
    private boolean playerAgeRating;

    @JsonProperty("PlayerProfitabilityRating")
    private boolean playerProfitabilityRating;

    @JsonProperty("PlayerRatingDescription")
    private String playerRatingDescription;

    /**
     * A table whose summary leaves the 7-2 side game out has it off.
     */
    @JsonProperty("SeventyTwoSideGameSettings")
    private SeventyTwoSideGameSettings seventyTwoSideGameSettings = new SeventyTwoSideGameSettings();

    /**
     * Not read from or written to JSON. It holds what the user typed for this table so it can be
     * sent with a join.
     */
    @JsonIgnore
    private String password;

    /**
     * Starts true for every summary, whatever hasPassword says. Only setIsLocked changes it, and
     * update() leaves it as it is.
     */
    @JsonIgnore
    private boolean isLocked = true;

    /**
     * False until setImSitOnTheTable is called. update() keeps it.
     */
    @JsonIgnore
    private boolean imSitOnTheTable;

    /**
     * Names of the players on this table's waiting list; null until a list has been received.
     */
    @JsonIgnore
    private List<String> waitingListName;

    /**
     * Null until setMixTableDetailsData is called. update() keeps it.
     */
    @JsonIgnore
    private MixTableDetailsData mixTableDetailsData;

    /**
     * Takes every server-sent value of a newer summary of the same table. The client state
     * (password, lock, seat, waiting names, mix details) is kept.
     */
    @Override
    public void update(RingSummariesData updatedSummary) {
        // Copies field by field, and no field depends on another, so the order of these lines does
        // not matter. A field added to the class must also be added here, or it keeps its first
        // parsed value forever.
        this.name = updatedSummary.name;
        this.type = updatedSummary.type;
        this.currency = updatedSummary.currency;
        this.variant = updatedSummary.variant;
        this.hiLo = updatedSummary.hiLo;
        this.limit = updatedSummary.limit;
        this.speed = updatedSummary.speed;
        this.stake = updatedSummary.stake;
        this.blind = updatedSummary.blind;
        this.ante = updatedSummary.ante;
        this.maxPlayers = updatedSummary.maxPlayers;
        this.playerCount = updatedSummary.playerCount;
        this.waitingList = updatedSummary.waitingList;
        this.averagePot = updatedSummary.averagePot;
        this.playerFlop = updatedSummary.playerFlop;
        this.handPerHour = updatedSummary.handPerHour;
        this.takeSeatMin = updatedSummary.takeSeatMin;
        this.takeSeatDefault = updatedSummary.takeSeatDefault;
        this.takeSeatMax = updatedSummary.takeSeatMax;
        this.color = updatedSummary.color;
        this.description = updatedSummary.description;
        this.descriptionExt = updatedSummary.descriptionExt;
        this.isPrivate = updatedSummary.isPrivate;
        this.hasPassword = updatedSummary.hasPassword;
        this.accessLimited = updatedSummary.accessLimited;
        this.anonymous = updatedSummary.anonymous;
        this.straddle = updatedSummary.straddle;
        this.ringBounty = updatedSummary.ringBounty;
        this.doubleBoard = updatedSummary.doubleBoard;
        this.rabbitHunting = updatedSummary.rabbitHunting;
        this.jackpot = updatedSummary.jackpot;
        this.callTime = updatedSummary.callTime;
        // Copies the reference, so after the update both summaries share one configuration object.
        this.callTimeConfiguration = updatedSummary.callTimeConfiguration;
        this.optionDisconnectionProtection = updatedSummary.optionDisconnectionProtection;
        this.canTip = updatedSummary.canTip;
        this.playerAgeRating = updatedSummary.playerAgeRating;
        this.playerProfitabilityRating = updatedSummary.playerProfitabilityRating;
        this.playerRatingDescription = updatedSummary.playerRatingDescription;
        // Also copied by reference, so the table's 7-2 settings object is shared with
        // updatedSummary. If the newer summary had an explicit null here, this table's value
        // becomes null too.
        this.seventyTwoSideGameSettings = updatedSummary.seventyTwoSideGameSettings;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getCurrency() {
        return currency;
    }

    @Override
    public void setCurrency(int currency) {
        // Like the other setters of server fields, this change only lasts until the next update(),
        // which overwrites currency.
        this.currency = currency;
    }

    @Override
    public int getVariant() {
        return variant;
    }

    @Override
    public void setVariant(int variant) {
        this.variant = variant;
    }

    @Override
    public boolean isHiLo() {
        return hiLo;
    }

    @Override
    public int getLimit() {
        return limit;
    }

    /**
     * A mixed table changes its limit with each game of the rotation.
     */
    @Override
    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public int getSpeed() {
        return speed;
    }

    @Override
    public boolean isFast() {
        // True only for FILTER_SPEED_FAST. Every other speed, including the default normal speed,
        // counts as not fast.
        return speed == Filters.FILTER_SPEED_FAST;
    }

    @Override
    public int getStake() {
        return stake;
    }

    @Override
    public long getBlind() {
        return blind;
    }

    /**
     * The big blind, twice the small blind.
     */
    public long calculateBigBlind() {
        // Worked in long arithmetic, for example a blind of 50 gives 100. Nothing checks for
        // overflow on very large blinds.
        return blind * 2L;
    }

    /**
     * The default buy-in in money: takeSeatDefault big blinds.
     */
    public long calculateDefaultBuyIn() {
        // With takeSeatDefault 100 and blind 50: 100 times a big blind of 100 gives 10000.
        return takeSeatDefault * calculateBigBlind();
    }

    @Override
    public long getAnte() {
        return ante;
    }

    @Override
    public void setAnte(long ante) {
        this.ante = ante;
    }

    @Override
    public int getMaxPlayers() {
        return maxPlayers;
    }

    /**
     * A ring table has one table, so its seat count is its player limit.
     */
    @Override
    public int getMaxSeatsPerTable() {
        return maxPlayers;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    @Override
    public void setPlayerCount(int playerCount) {
        // Lets the lobby show a live player count between summaries. The next update() replaces it
        // with the server's value.
        this.playerCount = playerCount;
    }

    public int getWaitingList() {
        return waitingList;
    }

    public void setWaitingList(int waitingList) {
        this.waitingList = waitingList;
    }

    public List<String> getWaitingListName() {
        // Returns the stored list itself, so changes made through it are seen by this summary. It
        // may return null before any list was set.
        return waitingListName;
    }

    public void setWaitingListName(List<String> waitingListName) {
        // Stores the given list without copying it. update() keeps it across refreshes.
        this.waitingListName = waitingListName;
    }

    public long getAveragePot() {
        return averagePot;
    }

    public void setAveragePot(long averagePot) {
        this.averagePot = averagePot;
    }

    public void setPlayerFlop(int playerFlop) {
        this.playerFlop = playerFlop;
    }

    public void setHandPerHour(int handPerHour) {
        this.handPerHour = handPerHour;
    }

    public long getTakeSeatMin() {
        return takeSeatMin;
    }

    public long getTakeSeatDefault() {
        return takeSeatDefault;
    }

    public long getTakeSeatMax() {
        return takeSeatMax;
    }

    public int getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionExt() {
        return descriptionExt;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    @Override
    public boolean hasPassword() {
        return hasPassword;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void setPassword(String password) {
        // Client-only. A refresh through update() keeps it, so a re-join can reuse it.
        this.password = password;
    }

    @Override
    public boolean isLocked() {
        return isLocked;
    }

    @Override
    public void setIsLocked(boolean isLocked) {
        // The only place the lock changes. The caller sets it once the server has accepted the
        // password, and update() keeps it from then on.
        this.isLocked = isLocked;
    }

    public boolean getAccessLimited() {
        return accessLimited;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public boolean isStraddle() {
        return straddle;
    }

    public boolean hasRingBounty() {
        return ringBounty;
    }

    public boolean isDoubleBoard() {
        return doubleBoard;
    }

    public boolean isRabbitHunting() {
        return rabbitHunting;
    }

    public boolean hasJackpot() {
        return jackpot;
    }

    public boolean isCallTime() {
        return callTime;
    }

    public CallTimeConfiguration getCallTimeConfiguration() {
        return callTimeConfiguration;
    }

    public boolean isOptionDisconnectionProtection() {
        return optionDisconnectionProtection;
    }

    @Override
    public boolean canTip() {
        return canTip;
    }

    @Override
    public boolean playerAgeRating() {
        return playerAgeRating;
    }

    @Override
    public boolean playerProfitabilityRating() {
        return playerProfitabilityRating;
    }

    @Override
    public String playerRatingDescription() {
        return playerRatingDescription;
    }

    public SeventyTwoSideGameSettings getSeventyTwoSideGameSettings() {
        // Returns the stored object, which update() may have made shared with another summary.
        return seventyTwoSideGameSettings;
    }

    @Override
    public boolean isImSitOnTheTable() {
        return imSitOnTheTable;
    }

    @Override
    public void setImSitOnTheTable(boolean imSitOnTheTable) {
        this.imSitOnTheTable = imSitOnTheTable;
    }

    public MixTableDetailsData getMixTableDetailsData() {
        return mixTableDetailsData;
    }

    public void setMixTableDetailsData(MixTableDetailsData mixTableDetailsData) {
        this.mixTableDetailsData = mixTableDetailsData;
    }
}
