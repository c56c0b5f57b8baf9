/*
 * Holds the tournament-wide figures and the player list read from JSON under capitalized keys,
 * together with a nested Player type for each entrant. Both lists are kept as
 * CopyOnWriteArrayList, so iterating them is not disturbed by concurrent changes: each iterator
 * works on a snapshot. The getters hand out the live lists, so a caller's edits change this
 * object. The bounty-spell data of each Player gets its spell descriptions and no-spell zone
 * attached at the moment it is set.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.NoSpellZoneData;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TournamentInformationData implements Serializable {

    /**
     * Bound to the JSON key "Prizes2", not "Prizes". This stays null until deserialization or
     * setPrizesDataList fills it.
     */
    @JsonProperty("Prizes2")
    private CopyOnWriteArrayList<PrizesData> prizesDataList;

    @JsonProperty("IdTournament")
    private int idTournament;

    @JsonProperty("NbPlayerRegistered")
    private int nbPlayerRegistered;

    @JsonProperty("NbRebuyUsed")
    private int nbRebuyUsed;

    @JsonProperty("NbAddonUsed")
    private int nbAddonUsed;

    /**
     * The prize pool is a long, while the counters above are ints, so large pool sums do not
     * overflow here.
     */
    @JsonProperty("TotalPrizePool")
    private long totalPrizePool;

    @JsonProperty("Players")
    private CopyOnWriteArrayList<Player> playerDataList;

    public int getIdTournament() {
        return idTournament;
    }

    public void setIdTournament(int idTournament) {
        this.idTournament = idTournament;
    }

    public int getNbPlayerRegistered() {
        return nbPlayerRegistered;
    }

    public void setNbPlayerRegistered(int nbPlayerRegistered) {
        this.nbPlayerRegistered = nbPlayerRegistered;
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

    public long getTotalPrizePool() {
        return totalPrizePool;
    }

    public void setTotalPrizePool(long totalPrizePool) {
        this.totalPrizePool = totalPrizePool;
    }

    /**
     * Returns the stored list itself, not a copy. Changes the caller makes are visible to every
     * other holder of this object.
     */
    public List<PrizesData> getPrizesDataList() {
        return prizesDataList;
    }

    /**
     * The argument is copied into a new CopyOnWriteArrayList, so later changes to the caller's
     * list do not reach this object. A null argument throws NullPointerException from that
     * constructor.
     */
    public void setPrizesDataList(List<PrizesData> prizesDataList) {
        this.prizesDataList = new CopyOnWriteArrayList<>(prizesDataList);
    }

    public List<Player> getPlayerDataList() {
        return playerDataList;
    }

    public void setPlayerDataList(List<Player> playerDataList) {
        this.playerDataList = new CopyOnWriteArrayList<>(playerDataList);
    }

    /**
     * One tournament entrant as sent by the server. Chips, rebuys and add-ons are ints, while
     * prize and bounty amounts are longs.
     */
    public static class Player implements Serializable {

        @JsonProperty("Name")
        private String name;

        @JsonProperty("IdPlayer")
        private int idPlayer;

        @JsonProperty("NbChips")
        private int nbChips;

        @JsonProperty("IdTable")
        private int idTable;

        @JsonProperty("PositionEnded")
        private int positionEnded;

        @JsonProperty("EndingPrice")
        private long endingPrice;

        @JsonProperty("Bounty")
        private long bounty;

        @JsonProperty("BountyEarned")
        private long bountyEarned;

        /**
         * nbRebuy and nbAddOn have getters but no setters, so they only change through
         * deserialization. Otherwise they stay 0.
         */
        @JsonProperty("NbRebuy")
        private int nbRebuy;

        @JsonProperty("NbAddOn")
        private int nbAddOn;

        /**
         * Read from the JSON key "PlayerSpells". Code outside deserialization sets it through
         * setPlayerSpells, which also attaches the extra spell data.
         */
        @JsonProperty("PlayerSpells")
        private PlayerBountySpells playerBountySpells;

        @JsonProperty("CelebrityPlayer")
        private boolean isCelebrity;

        public String getName() {
            return name;
        }

        public int getIdPlayer() {
            return idPlayer;
        }

        public int getNbChips() {
            return nbChips;
        }

        public int getIdTable() {
            return idTable;
        }

        public int getPositionEnded() {
            return positionEnded;
        }

        public long getEndingPrice() {
            return endingPrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIdPlayer(int idPlayer) {
            this.idPlayer = idPlayer;
        }

        public void setNbChips(int nbChips) {
            this.nbChips = nbChips;
        }

        public void setIdTable(int idTable) {
            this.idTable = idTable;
        }

        public void setPositionEnded(int positionEnded) {
            this.positionEnded = positionEnded;
        }

        public void setEndingPrice(long endingPrice) {
            this.endingPrice = endingPrice;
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

        public int getNbAddOn() {
            return nbAddOn;
        }

        public boolean isCelebrity() {
            return isCelebrity;
        }

        public void setCelebrity(boolean celebrity) {
            isCelebrity = celebrity;
        }

        public PlayerBountySpells getPlayerSpells() {
            return playerBountySpells;
        }

        /**
         * Stores the spells object and, when it is non-null, writes the descriptions and no-spell
         * zone into that same instance. Any other holder of that instance sees the change. When
         * the spells are null, a null is stored and the two other arguments are ignored.
         */
        public void setPlayerSpells(PlayerBountySpells playerBountySpells, List<BountySpellDescriptionModel> bountySpellDescriptionModels, NoSpellZoneData noSpellZoneData) {
            this.playerBountySpells = playerBountySpells;
            if (playerBountySpells != null) {
                this.playerBountySpells.setBountySpellDescriptions(bountySpellDescriptionModels);
                this.playerBountySpells.setNoSpellZoneData(noSpellZoneData);
            }
        }
    }

}
