package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Told when a tournament rebuy or add-on cannot be paid from the player's chips.
 */
public interface AutoConsumeCallback extends Callback {

    void onNoEnoughMoneyForTournamentAddOn();
}
