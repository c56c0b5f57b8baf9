/*
 * Listener for a player's disconnection protection, given the player id and the time until it ends
 * in milliseconds.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

public interface DisconnectionProtectionCallback extends Callback {
    void onDisconnectionProtection(int idPlayer, long timeUntil);
}
