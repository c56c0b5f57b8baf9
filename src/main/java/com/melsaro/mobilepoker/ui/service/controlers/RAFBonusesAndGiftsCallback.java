/*
 * Single-method listener that receives the refer-a-friend bonus list already narrowed to one
 * currency.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import java.util.List;

/**
 * Receives the refer-a-friend bonuses.
 */
public interface RAFBonusesAndGiftsCallback extends Callback {

    void updateRAFBonusesAndGifts(List<RAFBonusData> bonusData);
}
