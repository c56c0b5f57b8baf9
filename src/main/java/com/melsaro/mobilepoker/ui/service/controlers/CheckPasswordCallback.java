package com.melsaro.mobilepoker.ui.service.controlers;

public interface CheckPasswordCallback extends Callback {
    /**
     * id receives the table id from the password reply.
     */
    void onPasswordChecked(boolean isPasswordCorrect, int id, int tournamentId);
}
