package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Told when a player at the active table starts using the time bank.
 */
public interface TimeBankCallback extends Callback {

    void onTimeBankStart(int playerId, long startTime);
}
