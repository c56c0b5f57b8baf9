/*
 * Holds one tournament's live lobby snapshot as read from the server's JSON, where each annotated
 * field takes the value of the named key. It covers the tournament id and status, registered and
 * active player counts, current and next blind and ante, several countdown and elapsed counters, a
 * summary object and three level counters. Two change flags are not mapped from any JSON key and
 * start false. Callers set them through their setters and read them back with their prefix-less
 * accessors. The class is Serializable, so instances can also travel through Java serialization.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class LiveLobbyTournamentData implements Serializable {

    @JsonProperty("IdTournament")
    private int idTournament;

    /**
     * The JSON key is Status2, not Status, so getStatus and setStatus work on the value of the
     * Status2 key.
     */
    @JsonProperty("Status2")
    private int status;

    @JsonProperty("NbPlayersRegistered")
    private int nbPlayersRegistered;

	/**
	 * Neither flag carries a JsonProperty annotation, and both start false on every new instance.
	 * Code outside this class decides when a player count or the status has changed, and records
	 * that here.
	 */
	private boolean numberOfPlayersChanged = false;
	private boolean statusHasChanged = false;

    @JsonProperty("NbPlayersActive")
    private int nbPlayersActive;

    /**
     * Blind and ante amounts, now and for the next level, are stored as long while the player
     * counts and counters are int.
     */
    @JsonProperty("Blind")
    private long blind;

    @JsonProperty("Ante")
    private long ante;

    @JsonProperty("NextBlind")
    private long nextBlind;

    @JsonProperty("NextAnte")
    private long nextAnte;

    /**
     * Each of these int counters is copied straight from its key with no check or conversion, and
     * its unit is whatever the server sends. A missing key leaves the field at 0.
     */
    @JsonProperty("StartIn")
    private int startIn;

    @JsonProperty("RegistrationsStartIn")
    private int registrationsStartIn;

    @JsonProperty("RegistrationEndIn")
    private int registrationEndIn;

    @JsonProperty("BlindIncreaseIn")
    private int blindIncreaseIn;

    @JsonProperty("BreakIn")
    private int breakIn;

    @JsonProperty("BreakEndIn")
    private int breakEndIn;

    @JsonProperty("EndedSince")
    private int endedSince;

    @JsonProperty("RebuyEndIn")
    private int rebuyEndIn;

    /**
     * The field name starts with is, and the accessors below are isNewTournament and
     * setNewTournament.
     */
    @JsonProperty("IsNewTournament")
    private boolean isNewTournament;

	/**
	 * The object is filled from the Summary key. It stays null when that key is missing, so
	 * callers of getTournamentSummaries must handle null.
	 */
	@JsonProperty("Summary")
    private TournamentSummaries tournamentSummaries;

	/**
	 * These three level counters are plain ints taken from their own keys and keep the default 0
	 * when a key is absent.
	 */
	@JsonProperty("FallGuysCurrentLevel")
	private int fallGuysCurrentLevel;

	@JsonProperty("FallGuysTotalLevels")
	private int fallGuysTotalLevels;

	@JsonProperty("FallGuysNextLevelStartsWith")
	private int fallGuysNextLevelStartsWith;

    //getters and setters

    public int getIdTournament() {
        return idTournament;
    }

    public void setIdTournament(int idTournament) {
        this.idTournament = idTournament;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

	public int getNbPlayersRegistered() {
        return nbPlayersRegistered;
    }

    public void setNbPlayersRegistered(int nbPlayersRegistered) {
        this.nbPlayersRegistered = nbPlayersRegistered;
    }

    public int getNbPlayersActive() {
        return nbPlayersActive;
    }

    public void setNbPlayersActive(int nbPlayersActive) {
        this.nbPlayersActive = nbPlayersActive;
    }

    public long getBlind() {
        return blind;
    }

    public void setBlind(long blind) {
        this.blind = blind;
    }

    public long getAnte() {
        return ante;
    }

    public void setAnte(long ante) {
        this.ante = ante;
    }

    public long getNextBlind() {
        return nextBlind;
    }

    public void setNextBlind(long nextBlind) {
        this.nextBlind = nextBlind;
    }

    public long getNextAnte() {
        return nextAnte;
    }

    public void setNextAnte(long nextAnte) {
        this.nextAnte = nextAnte;
    }

    public int getStartIn() {
        return startIn;
    }

    public void setStartIn(int startIn) {
        this.startIn = startIn;
    }

    public int getRegistrationsStartIn() {
        return registrationsStartIn;
    }

    public void setRegistrationsStartIn(int registrationsStartIn) {
        this.registrationsStartIn = registrationsStartIn;
    }

    public int getRegistrationEndIn() {
        return registrationEndIn;
    }

    public void setRegistrationEndIn(int registrationEndIn) {
        this.registrationEndIn = registrationEndIn;
    }

    public int getBlindIncreaseIn() {
        return blindIncreaseIn;
    }

    public void setBlindIncreaseIn(int blindIncreaseIn) {
        this.blindIncreaseIn = blindIncreaseIn;
    }

    public int getBreakIn() {
        return breakIn;
    }

    public void setBreakIn(int breakIn) {
        this.breakIn = breakIn;
    }

    public int getBreakEndIn() {
        return breakEndIn;
    }

    public void setBreakEndIn(int breakEndIn) {
        this.breakEndIn = breakEndIn;
    }

    public int getEndedSince() {
        return endedSince;
    }

    public void setEndedSince(int endedSince) {
        this.endedSince = endedSince;
    }

    public int getRebuyEndIn() {
        return rebuyEndIn;
    }

    public void setRebuyEndIn(int rebuyEndIn) {
        this.rebuyEndIn = rebuyEndIn;
    }

    public boolean isNewTournament() {
        return isNewTournament;
    }

    public void setNewTournament(boolean newTournament) {
        isNewTournament = newTournament;
    }

    public TournamentSummaries getTournamentSummaries() {
        return tournamentSummaries;
    }

    public void setTournamentSummaries(TournamentSummaries summary) {
        this.tournamentSummaries = summary;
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
	 * This accessor has no get or is prefix, so Jackson's default bean rules do not treat it as a
	 * getter.
	 */
	public boolean numberOfPlayersChanged() {		return numberOfPlayersChanged;	}

	public void setNumberOfPlayersChanged(boolean hasChanged) {
		this.numberOfPlayersChanged = hasChanged;
	}

	/**
	 * Like numberOfPlayersChanged(), this accessor has no get or is prefix and only returns the
	 * stored flag.
	 */
	public boolean statusHasChanged() {		return statusHasChanged;
	}

	public void setStatusHasChanged(boolean hasChanged) {
		this.statusHasChanged = hasChanged;
    }
}
