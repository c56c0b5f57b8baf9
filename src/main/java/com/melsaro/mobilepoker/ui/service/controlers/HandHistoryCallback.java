package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.HandHistoryData;

/**
 * Receives the player's hand history list.
 */
public interface HandHistoryCallback extends Callback {

    void updateHandHistory(HandHistoryData handHistoryData);
}
