/*
 * Holds one lobby tournament as Jackson builds it from the server's summary JSON, and serves it to
 * the lobby screens through the TableSummariesData interface. Countdown keys do not map to fields
 * directly: each goes through a private annotated reader that stores the seconds and, in the same
 * step, a device-clock moment taken at parse time. update copies every server-sent value from a
 * newer parsed summary into this instance, leaving the id and the client-only fields as they are.
 * Blind and ante are not own fields but are read from the nested BlindLevelData, and the total
 * prize pool switches to the attached tournament details once they are set.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BlindLevelData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.NoSpellZoneData;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One tournament of the lobby: a scheduled tournament, sit &amp; go or spin &amp; go, as listed by
 * "TournamentsSummaries", "SitNGoSummaries" and "SpinNGoSummaries" (getType() tells them apart),
 * or sent alone by "TournamentSummary" and the live lobby. Its tables share these summaries.
 * <p>
 * The server gives countdowns in seconds (startIn, breakIn...). Each countdown read from JSON, or
 * set by the live lobby, also fixes the matching moment as device time in milliseconds
 * (startTimestamp, breakTimestamp...), which the screens count down to. The registration state,
 * the tournament details, the no-spell zone, the password and the lock are client state.
 */
public class TournamentSummaries implements TableSummariesData<TournamentSummaries> {

    /**
     * A long, so that seconds * MILLISECONDS_IN_SECOND is computed in long arithmetic: 3,000,000
     * seconds gives 3,000,000,000 ms, which would pass the int maximum of 2,147,483,647 if both
     * factors were int.
     */
    private static final long MILLISECONDS_IN_SECOND = 1000L;

    /**
     * Never copied by update, so a summary keeps its own id; both lobby comparators use it as the
     * final tie-breaker when stake, size and name are equal.
     */
    @JsonProperty("Id")
    private int id;

    @JsonProperty("Name")
    private String name;

    /**
     * TableType value: TOURNAMENT, SIT_N_GO or SPIN_N_GO.
     */
    @JsonProperty("Type")
    private int type = TableType.TOURNAMENT.getValue();

    /**
     * The remaining server fields are all copied wholesale by update; most have only a getter, and
     * the ones with setters can also be changed on the client between updates.
     */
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
     * PokerUtil.getLobbyColorId code of the row colour.
     */
    @JsonProperty("Color")
    private int color;

    @JsonProperty("DescriptionExt")
    private String descriptionExt;

    @JsonProperty("LogoIconUrl")
    private String logoIconUrl;

    /**
     * TourneyStatus value. The server key is "Status2", as in LiveLobbyTournamentData.
     */
    @JsonProperty("Status2")
    private int status2;

    /**
     * Start date in UTC, in a format DateUtil.parseDate reads.
     */
    @JsonProperty("DateStarting")
    private String dateStarting;

    @JsonProperty("MinPlayers")
    private int minPlayers;

    /**
     * The second sort key of SitNGoSummariesComparator, after the entry fee.
     */
    @JsonProperty("MaxPlayers")
    private int maxPlayers;

    @JsonProperty("MaxSeatsPerTable")
    private int maxSeatsPerTable;

    /**
     * The lobby's player count: setPlayerCount and setNbPlayerRegistered both write this same
     * field.
     */
    @JsonProperty("NbPlayerRegistered")
    private int nbPlayerRegistered;

    @JsonProperty("NbPlayersActive")
    private int nbPlayersActive;

    @JsonProperty("NbRebuyUsed")
    private int nbRebuyUsed;

    @JsonProperty("NbAddonUsed")
    private int nbAddonUsed;

    /**
     * Has a setter, so the client can flip it after registering; the next update then replaces it
     * with the server's value.
     */
    @JsonProperty("ImRegistered")
    private boolean imRegistered;

    /**
     * The buy-in without the house fee.
     */
    @JsonProperty("EntryFee")
    private long entryFee;

    @JsonProperty("HouseFeePercentage")
    private double houseFeePercentage;

    @JsonProperty("RebuyFee")
    private long rebuyFee;

    @JsonProperty("InitialBuyFree")
    private boolean initialBuyFree;

    /**
     * Id of the ticket that pays the buy-in; 0 when none does.
     */
    @JsonProperty("TicketId")
    private int ticketId;

    @JsonProperty("RegistrationOnlyTickets")
    private boolean registrationOnlyTickets;

    @JsonProperty("TournamentStartupChips")
    private long tournamentStartupChips;

    @JsonProperty("ReBuyNbLimit")
    private int reBuyNbLimit;

    @JsonProperty("DoubleRebuy")
    private boolean doubleRebuy;

    /**
     * Re-entry instead of rebuy: a player who is out registers again.
     */
    @JsonProperty("ReEntry")
    private boolean reEntry;

    @JsonProperty("NoFeesOnRebuyAndAddOn")
    private boolean noFeesOnRebuyAndAddOn;

    @JsonProperty("AddOn")
    private boolean addOn;

    /**
     * The blind level after which the add-on break comes.
     */
    @JsonProperty("AddonBreakOn")
    private int addonBreakOn;

    /**
     * Minutes of late registration after the start.
     */
    @JsonProperty("LateRegistrationDuration")
    private int lateRegistrationDuration;

    /**
     * Bounty share of the buy-in, in percent.
     */
    @JsonProperty("Bounty")
    private int bounty;

    @JsonProperty("BountyProgressive")
    private int bountyProgressive;

    @JsonProperty("PrizeGuaranteed")
    private long prizeGuaranteed;

    /**
     * Read by getTotalPrizePool only while no TournamentInformationData is attached.
     */
    @JsonProperty("TotalPrizePool")
    private long totalPrizePool;

    /**
     * Minutes per blind level.
     */
    @JsonProperty("PeriodDuration")
    private int periodDuration;

    /**
     * Levels between two breaks.
     */
    @JsonProperty("BreakEvery")
    private int breakEvery;

    /**
     * Breaks come at the same time on every tournament, once an hour.
     */
    @JsonProperty("SynchronizedBreak")
    private boolean synchronizedBreak;

    @JsonProperty("SpinNGoMultiplier")
    private int spinNGoMultiplier;

    @JsonProperty("SpellTournament")
    private boolean spellTournament;

    /**
     * Starts as an empty instance, so when the key is absent from the JSON getSpellConfiguration
     * still returns an object whose minimum is 0.
     */
    @JsonProperty("SpellConfiguration")
    private SpellConfiguration spellConfiguration = new SpellConfiguration();

    @JsonProperty("FallGuysTournament")
    private boolean fallGuysTournament;

    /**
     * Starts empty so a summary without Fall Guys keys still has a list; the getter guards against
     * null on top of this.
     */
    @JsonProperty("FallGuysLevels")
    private List<FallGuysLevel> fallGuysLevels = new ArrayList<>();

    @JsonProperty("FallGuysCurrentLevel")
    private int fallGuysCurrentLevel;

    @JsonProperty("FallGuysTotalLevels")
    private int fallGuysTotalLevels;

    @JsonProperty("FallGuysNextLevelStartsWith")
    private int fallGuysNextLevelStartsWith;

    /**
     * Starts as an empty instance so getBlind, getAnte and setAnte have an object to read and
     * write even when the key is absent.
     */
    @JsonProperty("BlindLevelData")
    private BlindLevelData blindLevelData = new BlindLevelData();

    @JsonProperty("NextBlind")
    private long nextBlind;

    @JsonProperty("NextAnte")
    private long nextAnte;

    /**
     * Only tells that a password is needed; the password the player types is the separate
     * client-only password field.
     */
    @JsonProperty("HasPassword")
    private boolean hasPassword;

    @JsonProperty("Straddle")
    private boolean straddle;

    @JsonProperty("CanTip")
    private boolean canTip;

    @JsonProperty("PlayerAgeRating")
    private boolean playerAgeRating;

    @JsonProperty("PlayerProfitabilityRating")
    private boolean playerProfitabilityRating;

    @JsonProperty("PlayerRatingDescription")
    private String playerRatingDescription;

    // Countdowns in seconds; JSON fills them through the read* methods below.
    private int startIn;
    private int registrationsStartIn;
    private int registrationEndIn;
    private int blindIncreaseIn;
    private int breakIn;
    private int breakEndIn;
    /**
     * Unlike the other countdowns this one counts back from the past, and its moment is
     * endedTimestamp.
     */
    private int endedSince;
    private int reBuyEndIn;
    /**
     * Its moment is stored in addonTimestamp, not a field named after addonBreakIn.
     */
    private int addonBreakIn;

    // Device-time moments in milliseconds.
    private long startTimestamp;
    private long registrationsStartTimestamp;
    private long registrationEndTimestamp;
    private long blindIncreaseTimestamp;
    private long breakTimestamp;
    private long breakEndTimestamp;
    private long endedTimestamp;
    private long reBuyEndTimestamp;
    private long addonTimestamp;
    /**
     * Neither of these two has a JSON reader and update does not copy them, so only their setters
     * fill them and their values survive an update.
     */
    private long tournamentBreakTimestamp;
    private long gameStartTimestamp;

    /**
     * Null until setTournamentInformationData is called; while null, getTotalPrizePool falls back
     * to the summary's own totalPrizePool.
     */
    @JsonIgnore
    private TournamentInformationData tournamentInformationData;

    @JsonIgnore
    private NoSpellZoneData noSpellZoneData;

    /**
     * JsonIgnore keeps it out of both parsing and serializing, so it is neither read from nor
     * written to the summary JSON.
     */
    @JsonIgnore
    private String password;

    /**
     * Starts true, so a new summary is locked until setIsLocked(false) is called; update leaves it
     * as it is.
     */
    @JsonIgnore
    private boolean isLocked = true;

    @JsonIgnore
    private boolean imSitOnTheTable;

    /**
     * Takes every server-sent value of a newer summary of the same tournament, countdowns and
     * their moments included. The client state is kept.
     */
    @Override
    public void update(TournamentSummaries updatedSummary) {
        // The id is not copied here; the receiver keeps its own.
        this.name = updatedSummary.name;
        this.type = updatedSummary.type;
        this.currency = updatedSummary.currency;
        this.variant = updatedSummary.variant;
        this.hiLo = updatedSummary.hiLo;
        this.limit = updatedSummary.limit;
        this.speed = updatedSummary.speed;
        this.stake = updatedSummary.stake;
        this.color = updatedSummary.color;
        this.descriptionExt = updatedSummary.descriptionExt;
        this.logoIconUrl = updatedSummary.logoIconUrl;
        this.status2 = updatedSummary.status2;
        this.dateStarting = updatedSummary.dateStarting;
        this.minPlayers = updatedSummary.minPlayers;
        this.maxPlayers = updatedSummary.maxPlayers;
        this.maxSeatsPerTable = updatedSummary.maxSeatsPerTable;
        this.nbPlayerRegistered = updatedSummary.nbPlayerRegistered;
        this.nbPlayersActive = updatedSummary.nbPlayersActive;
        this.nbRebuyUsed = updatedSummary.nbRebuyUsed;
        this.nbAddonUsed = updatedSummary.nbAddonUsed;
        this.imRegistered = updatedSummary.imRegistered;
        this.entryFee = updatedSummary.entryFee;
        this.houseFeePercentage = updatedSummary.houseFeePercentage;
        this.rebuyFee = updatedSummary.rebuyFee;
        this.initialBuyFree = updatedSummary.initialBuyFree;
        this.ticketId = updatedSummary.ticketId;
        this.registrationOnlyTickets = updatedSummary.registrationOnlyTickets;
        this.tournamentStartupChips = updatedSummary.tournamentStartupChips;
        this.reBuyNbLimit = updatedSummary.reBuyNbLimit;
        this.doubleRebuy = updatedSummary.doubleRebuy;
        this.reEntry = updatedSummary.reEntry;
        this.noFeesOnRebuyAndAddOn = updatedSummary.noFeesOnRebuyAndAddOn;
        this.addOn = updatedSummary.addOn;
        this.addonBreakOn = updatedSummary.addonBreakOn;
        this.lateRegistrationDuration = updatedSummary.lateRegistrationDuration;
        this.bounty = updatedSummary.bounty;
        this.bountyProgressive = updatedSummary.bountyProgressive;
        this.prizeGuaranteed = updatedSummary.prizeGuaranteed;
        this.totalPrizePool = updatedSummary.totalPrizePool;
        this.periodDuration = updatedSummary.periodDuration;
        this.breakEvery = updatedSummary.breakEvery;
        this.synchronizedBreak = updatedSummary.synchronizedBreak;
        this.spinNGoMultiplier = updatedSummary.spinNGoMultiplier;
        this.spellTournament = updatedSummary.spellTournament;
        // A reference copy: after update both summaries hold the same SpellConfiguration object.
        this.spellConfiguration = updatedSummary.spellConfiguration;
        this.fallGuysTournament = updatedSummary.fallGuysTournament;
        // Also a reference copy, so both summaries share one list; the getter's null guard still
        // covers a null coming from the newer summary.
        this.fallGuysLevels = updatedSummary.fallGuysLevels;
        this.fallGuysCurrentLevel = updatedSummary.fallGuysCurrentLevel;
        this.fallGuysTotalLevels = updatedSummary.fallGuysTotalLevels;
        this.fallGuysNextLevelStartsWith = updatedSummary.fallGuysNextLevelStartsWith;
        // Shared by reference too: a later setAnte on either summary changes the ante both of them
        // report.
        this.blindLevelData = updatedSummary.blindLevelData;
        this.nextBlind = updatedSummary.nextBlind;
        this.nextAnte = updatedSummary.nextAnte;
        this.hasPassword = updatedSummary.hasPassword;
        this.straddle = updatedSummary.straddle;
        this.canTip = updatedSummary.canTip;
        this.playerAgeRating = updatedSummary.playerAgeRating;
        this.playerProfitabilityRating = updatedSummary.playerProfitabilityRating;
        this.playerRatingDescription = updatedSummary.playerRatingDescription;
        // The moments below are copied, not recomputed, so they stay the ones fixed when the newer
        // summary was parsed rather than now.
        this.startIn = updatedSummary.startIn;
        this.registrationsStartIn = updatedSummary.registrationsStartIn;
        this.registrationEndIn = updatedSummary.registrationEndIn;
        this.blindIncreaseIn = updatedSummary.blindIncreaseIn;
        this.breakIn = updatedSummary.breakIn;
        this.breakEndIn = updatedSummary.breakEndIn;
        this.endedSince = updatedSummary.endedSince;
        this.reBuyEndIn = updatedSummary.reBuyEndIn;
        this.addonBreakIn = updatedSummary.addonBreakIn;
        this.startTimestamp = updatedSummary.startTimestamp;
        this.registrationsStartTimestamp = updatedSummary.registrationsStartTimestamp;
        this.registrationEndTimestamp = updatedSummary.registrationEndTimestamp;
        this.blindIncreaseTimestamp = updatedSummary.blindIncreaseTimestamp;
        this.breakTimestamp = updatedSummary.breakTimestamp;
        this.breakEndTimestamp = updatedSummary.breakEndTimestamp;
        this.endedTimestamp = updatedSummary.endedTimestamp;
        this.reBuyEndTimestamp = updatedSummary.reBuyEndTimestamp;
        // Copying stops here: tournamentBreakTimestamp, gameStartTimestamp, the details, the
        // no-spell zone, the password, the lock and the seat flag keep their current values.
        this.addonTimestamp = updatedSummary.addonTimestamp;
    }

    /**
     * The device time the given number of seconds from now.
     */
    private static long secondsFromNow(int seconds) {
        // The int is promoted to long by the long constant before multiplying; with now at
        // 1,000,000 ms, 90 seconds gives 1,090,000 and -90 gives 910,000.
        return System.currentTimeMillis() + seconds * MILLISECONDS_IN_SECOND;
    }

    /**
     * Jackson takes this annotated private method as the setter for "StartIn", so every parsed
     * summary fixes its start moment at the instant it is parsed.
     */
    @JsonProperty("StartIn")
    private void readStartIn(int seconds) {
        startIn = seconds;
        // The moment depends on when parsing happens: the same StartIn of 60 parsed 10 seconds
        // later lands 10 seconds later on the device clock.
        startTimestamp = secondsFromNow(seconds);
    }

    @JsonProperty("RegistrationsStartIn")
    private void readRegistrationsStartIn(int seconds) {
        registrationsStartIn = seconds;
        registrationsStartTimestamp = secondsFromNow(seconds);
    }

    @JsonProperty("RegistrationEndIn")
    private void readRegistrationEndIn(int seconds) {
        registrationEndIn = seconds;
        registrationEndTimestamp = secondsFromNow(seconds);
    }

    @JsonProperty("BlindIncreaseIn")
    private void readBlindIncreaseIn(int seconds) {
        blindIncreaseIn = seconds;
        blindIncreaseTimestamp = secondsFromNow(seconds);
    }

    @JsonProperty("BreakIn")
    private void readBreakIn(int seconds) {
        breakIn = seconds;
        breakTimestamp = secondsFromNow(seconds);
    }

    @JsonProperty("BreakEndIn")
    private void readBreakEndIn(int seconds) {
        breakEndIn = seconds;
        breakEndTimestamp = secondsFromNow(seconds);
    }

    /**
     * Counts back: the tournament ended that many seconds ago.
     */
    @JsonProperty("EndedSince")
    private void readEndedSince(int seconds) {
        endedSince = seconds;
        // The seconds are negated to get a past moment: EndedSince 120 parsed at 1,000,000 ms
        // gives 880,000.
        endedTimestamp = secondsFromNow(-seconds);
    }

    @JsonProperty("RebuyEndIn")
    private void readReBuyEndIn(int seconds) {
        reBuyEndIn = seconds;
        reBuyEndTimestamp = secondsFromNow(seconds);
    }

    @JsonProperty("AddonBreakIn")
    private void readAddonBreakIn(int seconds) {
        addonBreakIn = seconds;
        // The moment goes to addonTimestamp, which getAddonTimestamp returns.
        addonTimestamp = secondsFromNow(seconds);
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

    /**
     * A scheduled tournament, as opposed to a sit &amp; go or spin &amp; go.
     */
    public boolean isRegularTournament() {
        // Also false when type is SIT_N_GO, SPIN_N_GO or any other value, so this and
        // isSitNGoOrSpinNGoTournament are never true together.
        return type == TableType.TOURNAMENT.getValue();
    }

    public boolean isSitNGoOrSpinNGoTournament() {
        // Both checks fail for TOURNAMENT and for any type value outside the three known ones.
        return type == TableType.SIT_N_GO.getValue() || type == TableType.SPIN_N_GO.getValue();
    }

    @Override
    public int getCurrency() {
        return currency;
    }

    /**
     * The interface setters let the client change currency, variant and limit; update overwrites
     * these with the server's values.
     */
    @Override
    public void setCurrency(int currency) {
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
        // Only FILTER_SPEED_FAST gives true; the normal default or any other speed code gives
        // false.
        return speed == Filters.FILTER_SPEED_FAST;
    }

    @Override
    public int getStake() {
        return stake;
    }

    /**
     * The small blind of the current level.
     */
    @Override
    public long getBlind() {
        // setBlindLevelData must not be given null, because getBlind, getAnte and setAnte all
        // dereference blindLevelData without a check.
        return blindLevelData.getSmallBlindAmount();
    }

    /**
     * The ante of the current level.
     */
    @Override
    public long getAnte() {
        return blindLevelData.getAnteAmount();
    }

    @Override
    public void setAnte(long ante) {
        // There is no ante field of its own; the value goes into the nested BlindLevelData.
        blindLevelData.setAnteAmount(ante);
    }

    public BlindLevelData getBlindLevelData() {
        return blindLevelData;
    }

    public void setBlindLevelData(BlindLevelData blindLevelData) {
        this.blindLevelData = blindLevelData;
    }

    public void setNextBlind(long nextBlind) {
        this.nextBlind = nextBlind;
    }

    public void setNextAnte(long nextAnte) {
        this.nextAnte = nextAnte;
    }

    public int getColor() {
        return color;
    }

    public String getDescriptionExt() {
        return descriptionExt;
    }

    public String getLogoIconUrl() {
        return logoIconUrl;
    }

    public int getStatus2() {
        return status2;
    }

    public void setStatus2(int status2) {
        this.status2 = status2;
    }

    public String getDateStarting() {
        return dateStarting;
    }

    public void setDateStarting(String dateStarting) {
        this.dateStarting = dateStarting;
    }

    public int getMinPlayers() {
        return minPlayers;
    }

    @Override
    public int getMaxPlayers() {
        return maxPlayers;
    }

    @Override
    public int getMaxSeatsPerTable() {
        return maxSeatsPerTable;
    }

    /**
     * Registrations are counted by the server; the lobby count is nbPlayerRegistered.
     */
    @Override
    public void setPlayerCount(int playerCount) {
        // Same field as setNbPlayerRegistered, so either setter changes the count the lobby shows.
        this.nbPlayerRegistered = playerCount;
    }

    public int getNbPlayerRegistered() {
        return nbPlayerRegistered;
    }

    public void setNbPlayerRegistered(int nbPlayerRegistered) {
        this.nbPlayerRegistered = nbPlayerRegistered;
    }

    public int getNbPlayersActive() {
        return nbPlayersActive;
    }

    public void setNbPlayersActive(int nbPlayersActive) {
        this.nbPlayersActive = nbPlayersActive;
    }

    public int getNbRebuyUsed() {
        return nbRebuyUsed;
    }

    public void setNbRebuyUsed(int nbRebuyUsed) {
        this.nbRebuyUsed = nbRebuyUsed;
    }

    public int getNbAddonUsed() {
        return nbAddonUsed;
    }

    public void setNbAddonUsed(int nbAddonUsed) {
        this.nbAddonUsed = nbAddonUsed;
    }

    public boolean getImRegistered() {
        return imRegistered;
    }

    public void setImRegistered(boolean imRegistered) {
        this.imRegistered = imRegistered;
    }

    public long getEntryFee() {
        return entryFee;
    }

    public double getHouseFeePercentage() {
        return houseFeePercentage;
    }

    public long getRebuyFee() {
        return rebuyFee;
    }

    public boolean isInitialBuyFree() {
        return initialBuyFree;
    }

    public int getTicketId() {
        return ticketId;
    }

    public boolean isRegistrationOnlyTickets() {
        return registrationOnlyTickets;
    }

    public long getTournamentStartupChips() {
        return tournamentStartupChips;
    }

    public int getReBuyNbLimit() {
        return reBuyNbLimit;
    }

    public boolean isDoubleRebuy() {
        return doubleRebuy;
    }

    public boolean isReEntry() {
        return reEntry;
    }

    public boolean isNoFeesOnRebuyAndAddOn() {
        return noFeesOnRebuyAndAddOn;
    }

    public boolean hasAddOn() {
        return addOn;
    }

    public int getAddonBreakOn() {
        return addonBreakOn;
    }

    public int getAddonBreakIn() {
        return addonBreakIn;
    }

    public int getLateRegistrationDuration() {
        return lateRegistrationDuration;
    }

    public int getBounty() {
        return bounty;
    }

    public int getBountyProgressive() {
        return bountyProgressive;
    }

    public long getPrizeGuaranteed() {
        return prizeGuaranteed;
    }

    /**
     * The prize pool of the latest tournament details, or the summary's own before any details
     * arrived.
     */
    public long getTotalPrizePool() {
        // Once details are attached their prize pool wins, even if the summary's own value is
        // newer.
        return tournamentInformationData != null ? tournamentInformationData.getTotalPrizePool() : totalPrizePool;
    }

    public int getPeriodDuration() {
        return periodDuration;
    }

    public int getBreakEvery() {
        return breakEvery;
    }

    public boolean isSynchronizedBreak() {
        return synchronizedBreak;
    }

    public int getSpinNGoMultiplier() {
        return spinNGoMultiplier;
    }

    public boolean isSpellTournament() {
        return spellTournament;
    }

    public SpellConfiguration getSpellConfiguration() {
        return spellConfiguration;
    }

    public boolean isFallGuysTournament() {
        return fallGuysTournament;
    }

    /**
     * The levels in play order; index 0 is level 1. Never null.
     */
    public List<FallGuysLevel> getFallGuysLevels() {
        // When the field is null a new empty list is returned each time, so adding to it stores
        // nothing in the summary.
        return fallGuysLevels != null ? fallGuysLevels : new ArrayList<>();
    }

    public int getFallGuysCurrentLevel() {
        return fallGuysCurrentLevel;
    }

    public void setFallGuysCurrentLevel(int fallGuysCurrentLevel) {
        this.fallGuysCurrentLevel = fallGuysCurrentLevel;
    }

    public int getFallGuysTotalLevels() {
        return fallGuysTotalLevels;
    }

    public void setFallGuysTotalLevels(int fallGuysTotalLevels) {
        this.fallGuysTotalLevels = fallGuysTotalLevels;
    }

    public int getFallGuysNextLevelStartsWith() {
        return fallGuysNextLevelStartsWith;
    }

    public void setFallGuysNextLevelStartsWith(int fallGuysNextLevelStartsWith) {
        this.fallGuysNextLevelStartsWith = fallGuysNextLevelStartsWith;
    }

    /**
     * Unlike the JSON readers, these countdown setters do not touch the matching moment:
     * setStartIn alone leaves startTimestamp as it was, so callers set both.
     */
    public void setStartIn(int startIn) {
        this.startIn = startIn;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setRegistrationsStartIn(int registrationsStartIn) {
        this.registrationsStartIn = registrationsStartIn;
    }

    public long getRegistrationsStartTimestamp() {
        return registrationsStartTimestamp;
    }

    public void setRegistrationsStartTimestamp(long registrationsStartTimestamp) {
        this.registrationsStartTimestamp = registrationsStartTimestamp;
    }

    public void setRegistrationEndIn(int registrationEndIn) {
        this.registrationEndIn = registrationEndIn;
    }

    public void setRegistrationEndTimestamp(long registrationEndTimestamp) {
        this.registrationEndTimestamp = registrationEndTimestamp;
    }

    public void setBlindIncreaseIn(int blindIncreaseIn) {
        this.blindIncreaseIn = blindIncreaseIn;
    }

    public long getBlindIncreaseTimestamp() {
        return blindIncreaseTimestamp;
    }

    public void setBlindIncreaseTimestamp(long blindIncreaseTimestamp) {
        this.blindIncreaseTimestamp = blindIncreaseTimestamp;
    }

    public void setBreakIn(int breakIn) {
        this.breakIn = breakIn;
    }

    public long getBreakTimestamp() {
        return breakTimestamp;
    }

    public void setBreakTimestamp(long breakTimestamp) {
        this.breakTimestamp = breakTimestamp;
    }

    public int getBreakEndIn() {
        return breakEndIn;
    }

    public void setBreakEndIn(int breakEndIn) {
        this.breakEndIn = breakEndIn;
    }

    public long getBreakEndTimestamp() {
        return breakEndTimestamp;
    }

    public void setBreakEndTimestamp(long breakEndTimestamp) {
        this.breakEndTimestamp = breakEndTimestamp;
    }

    public void setEndedSince(int endedSince) {
        this.endedSince = endedSince;
    }

    public void setEndedTimestamp(long endedTimestamp) {
        this.endedTimestamp = endedTimestamp;
    }

    public void setReBuyEndIn(int reBuyEndIn) {
        this.reBuyEndIn = reBuyEndIn;
    }

    public void setReBuyEndTimestamp(long reBuyEndTimestamp) {
        this.reBuyEndTimestamp = reBuyEndTimestamp;
    }

    public long getAddonTimestamp() {
        return addonTimestamp;
    }

    public void setAddonTimestamp(long addonTimestamp) {
        this.addonTimestamp = addonTimestamp;
    }

    /**
     * When the current tournament break (game pause) ends, from the pause message.
     */
    public long getTournamentBreakTimestamp() {
        return tournamentBreakTimestamp;
    }

    public void setTournamentBreakTimestamp(long tournamentBreakTimestamp) {
        this.tournamentBreakTimestamp = tournamentBreakTimestamp;
    }

    /**
     * Filled only through setGameStartTimestamp; it has no JSON reader and update does not copy
     * it.
     */
    public long getGameStartTimestamp() {
        return gameStartTimestamp;
    }

    public void setGameStartTimestamp(long gameStartTimestamp) {
        this.gameStartTimestamp = gameStartTimestamp;
    }

    public TournamentInformationData getTournamentInformationData() {
        return tournamentInformationData;
    }

    /**
     * Attaching details switches getTotalPrizePool to their prize pool; passing null switches it
     * back.
     */
    public void setTournamentInformationData(TournamentInformationData tournamentInformationData) {
        this.tournamentInformationData = tournamentInformationData;
    }

    public NoSpellZoneData getNoSpellZoneData() {
        return noSpellZoneData;
    }

    /**
     * Client-only; update never touches it, so it stays until set again.
     */
    public void setNoSpellZoneData(NoSpellZoneData noSpellZoneData) {
        this.noSpellZoneData = noSpellZoneData;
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
        this.password = password;
    }

    @Override
    public boolean isLocked() {
        // True until setIsLocked(false), per the field's initial value.
        return isLocked;
    }

    @Override
    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    @Override
    public boolean isStraddle() {
        return straddle;
    }

    @Override
    public boolean canTip() {
        return canTip;
    }

    @Override
    public boolean isImSitOnTheTable() {
        return imSitOnTheTable;
    }

    @Override
    public void setImSitOnTheTable(boolean imSitOnTheTable) {
        // Client-only seat flag, kept across updates.
        this.imSitOnTheTable = imSitOnTheTable;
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

    /**
     * The spell rules of a spell tournament.
     */
    public static class SpellConfiguration implements Serializable {

        /**
         * Spells can be cast only while at least this many players are active; below it the
         * tournament is a no-spell zone.
         */
        @JsonProperty("MinPlayersRequiredToActivateSpell")
        private int minPlayersRequiredToActivateSpell;

        /**
         * 0 when the key is missing.
         */
        public int getMinPlayersRequiredToActivateSpell() {
            return minPlayersRequiredToActivateSpell;
        }
    }
}
