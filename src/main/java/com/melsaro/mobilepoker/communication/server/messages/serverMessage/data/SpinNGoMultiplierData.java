/*
 * Reads a Spin & Go wheel result from a server message. getInstance copies the tournament id,
 * narrows the drawn multiplier to int, and converts the Values longs into a new Integer list that
 * the getter returns.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The prize multiplier drawn for a Spin &amp; Go (SPIN_N_GO_MULTIPLIER). Value is the multiplier
 * drawn and Values every multiplier the wheel shows.
 */
public class SpinNGoMultiplierData extends BaseObject implements Serializable {
    private int tournamentId;
    private int multiplier;
    private ArrayList<Integer> possibleMultipliers;

    public static SpinNGoMultiplierData getInstance(ServerMessageData data) {
        SpinNGoMultiplierData result = new SpinNGoMultiplierData();
        result.tournamentId = data.getIdTournament();
        result.multiplier = (int) data.getValue();
        // The list is created before the null check, so getPossibleMultipliers returns an empty
        // list, not null, when Values is missing.
        result.possibleMultipliers = new ArrayList<>();
        List<Long> values = data.getValues();
        if (values != null) {
            for (Long value : values) {
                // intValue narrows each long, and a null element in Values would throw a
                // NullPointerException.
                result.possibleMultipliers.add(value.intValue());
            }
        }
        return result;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public ArrayList<Integer> getPossibleMultipliers() {
        return possibleMultipliers;
    }
}
