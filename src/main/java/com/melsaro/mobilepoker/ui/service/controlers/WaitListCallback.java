package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Told when the player was seated from a table's waiting list.
 */
public interface WaitListCallback extends Callback {

    void onWaitingPlayerSeated(int tableId);
}
