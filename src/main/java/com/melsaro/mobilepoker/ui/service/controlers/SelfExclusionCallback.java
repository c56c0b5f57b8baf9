package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Told when the server accepted the player's self-exclusion.
 */
public interface SelfExclusionCallback extends Callback {

    void onSelfExclude();
}
