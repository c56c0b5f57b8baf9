/*
 * Listener told whether a private table password was correct, together with the table and
 * tournament ids.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

public interface CheckPasswordCallback extends Callback {
    void onPasswordChecked(boolean isPasswordCorrect, int tableId, int tournamentId);
}
