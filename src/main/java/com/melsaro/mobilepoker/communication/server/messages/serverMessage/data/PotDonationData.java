/*
 * Carries one pot donation taken from a generic server message. getInstance copies the table id,
 * the player id and the chip amount, which the getters then read back unchanged.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * Chips a rock player put into the pot (POT_DONATION), in Value.
 */
public class PotDonationData extends BaseObject implements Serializable {
    private int idTable;
    private int idPlayer;
    private long amount;

    public static PotDonationData getInstance(ServerMessageData data) {
        PotDonationData result = new PotDonationData();
        result.idTable = data.getIdTable();
        result.idPlayer = data.getIdPlayer();
        // The amount is kept as a long, the type Value arrives in, so large chip amounts are not
        // cut.
        result.amount = data.getValue();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public long getAmount() {
        return amount;
    }
}
