/*
 * Orders players for the players list: those still holding chips come first, largest stack first.
 * Players with no chips left follow in order of their finishing position, lowest first.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.playersandprizes;

import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;

import java.util.Comparator;

public class TournamentDetailsPlayersComparator implements Comparator<TournamentInformationData.Player> {

    @Override
    public int compare(TournamentInformationData.Player o1, TournamentInformationData.Player o2) {
        // players without chips are ordered by finishing position
        if (o2.getNbChips() <= 0 && o1.getNbChips() <= 0) {
            return o1.getPositionEnded() - o2.getPositionEnded();
        }

        // Descending chips. For example, 3000 against 1200 puts the 3000 stack first. A player
        // with chips also sorts before one with none.
        return o2.getNbChips() - o1.getNbChips();
    }

}
