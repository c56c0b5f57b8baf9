/*
 * Turns a relative protection time from a server message into an absolute deadline, fixed once by
 * getInstance; the setters are private, so the object cannot change afterward.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

public class DisconnectionProtectionTimeData {
    private long timeUntilInMillis;
    private int idTable;
    private int idPlayer;

    public static DisconnectionProtectionTimeData getInstance(ServerMessageData data) {
        DisconnectionProtectionTimeData result = new DisconnectionProtectionTimeData();
        result.setIdTable(data.getIdTable());
        result.setIdPlayer(data.getIdPlayer());
        result.setAdditionalTimeInSeconds(data.getValue());
        return result;
    }

    private void setAdditionalTimeInSeconds(long additionalTimeInSeconds) {
        // Seconds become milliseconds added to the clock at parse time, so a value of 30 read at
        // time T gives T + 30000, and the deadline stays put however late it is read.
        this.timeUntilInMillis = System.currentTimeMillis() + additionalTimeInSeconds * 1000;
    }

    public long getTimeUntilInMillis() {
        return this.timeUntilInMillis;
    }

    public int getIdTable() {
        return this.idTable;
    }

    private void setIdTable(int idTable) {
        this.idTable= idTable;
    }

    private void setIdPlayer(int idPlayer) {
        this.idPlayer= idPlayer;
    }

    public int getIdPlayer() {
        return this.idPlayer;
    }
}
