/*
 * Copies each tournament player record into an immutable row object for a recycler list, keyed by
 * the player id handed to the RecyclerData base class. The static create method maps a whole list
 * in its original order, one row per player. Every displayed field is read once in the
 * constructor, so later changes to the source player do not reach an existing row. The equals and
 * hashCode pair compares rows by content.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.playersandprizes;

import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TournamentPlayerUIData extends RecyclerData {
    private final String name;
    private final int nbChips;
    private final int idTable;
    private final int positionEnded;
    private final long endingPrice;
    private final long bounty;
    private final long bountyEarned;
    private final int nbRebuy;
    private final int nbAddOn;
    private final boolean isCelebrity;
    private final PlayerBountySpells playerBountySpells;

    /**
     * Reads every value from the player at construction time; playerBountySpells keeps whatever
     * object getPlayerSpells returns, with no copy made here.
     */
    protected TournamentPlayerUIData(TournamentInformationData.Player player) {
        super(player.getIdPlayer());
        this.name = player.getName();
        this.nbChips = player.getNbChips();
        this.idTable = player.getIdTable();
        this.positionEnded = player.getPositionEnded();
        this.endingPrice = player.getEndingPrice();
        this.bounty = player.getBounty();
        this.bountyEarned = player.getBountyEarned();
        this.nbRebuy = player.getNbRebuy();
        this.nbAddOn = player.getNbAddOn();
        this.isCelebrity = player.isCelebrity();
        this.playerBountySpells = player.getPlayerSpells();
    }

    /**
     * Returns null for a null list and an empty list for an empty one; a null element would throw
     * a NullPointerException in the constructor when getIdPlayer is called.
     */
    public static List<TournamentPlayerUIData> create(List<TournamentInformationData.Player> tournamentInformationList) {
        if (tournamentInformationList == null)
            return null;

        List<TournamentPlayerUIData> tournamentInformationUIDataList = new ArrayList<>();
        for (TournamentInformationData.Player tournamentInformation : tournamentInformationList) {
            tournamentInformationUIDataList.add(new TournamentPlayerUIData(tournamentInformation));
        }
        return tournamentInformationUIDataList;
    }

    public String getName() {
        return name;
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

    public long getBounty() {
        return bounty;
    }

    public long getBountyEarned() {
        return bountyEarned;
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

    public PlayerBountySpells getPlayerBountySpells() {
        return playerBountySpells;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact getClass comparison means an instance of a subclass never equals a
        // TournamentPlayerUIData, even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;
        TournamentPlayerUIData that = (TournamentPlayerUIData) o;
        // The id passed to the base class is not part of the comparison, so two rows with
        // different player ids but the same displayed values compare equal.
        return nbChips == that.nbChips &&
                idTable == that.idTable &&
                positionEnded == that.positionEnded &&
                endingPrice == that.endingPrice &&
                bounty == that.bounty &&
                bountyEarned == that.bountyEarned &&
                nbRebuy == that.nbRebuy &&
                nbAddOn == that.nbAddOn &&
                isCelebrity == that.isCelebrity &&
                Objects.equals(name, that.name) &&
                Objects.equals(playerBountySpells, that.playerBountySpells);
    }

    /**
     * Hashes exactly the fields that equals compares, so rows that are equal also hash equally.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name, nbChips, idTable, positionEnded, endingPrice, bounty, bountyEarned, nbRebuy, nbAddOn, isCelebrity, playerBountySpells);
    }
}
