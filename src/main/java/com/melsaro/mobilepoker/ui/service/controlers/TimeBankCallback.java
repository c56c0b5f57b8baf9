package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Told when a player at the active table starts using the time bank.
 */
public interface TimeBankCallback extends Callback {

    /**
     * @param bankTime the length of the player's time bank in milliseconds
     */
    void onTimeBankStart(int playerId, long bankTime);
}
