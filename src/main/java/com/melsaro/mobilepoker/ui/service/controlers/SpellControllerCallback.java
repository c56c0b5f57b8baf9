/*
 * Observer contract for SpellController, with one method per kind of spell notification. Most
 * methods take the data object SpellController received. noSpellZoneActivated takes no argument,
 * and onSeatChangeUpdate takes the player id and the active table's spell seat change expiration
 * time.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellActivatedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellActivationInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellExecutedData;

public interface SpellControllerCallback extends Callback
{
    void onSpellRejected(SpellActivationInfoData data);

    void noSpellZoneActivated();

    void onSpellExecuted(SpellExecutedData data);

    void onSpellActivation(SpellActivatedData data);

    void onSeatChangeUpdate(int playerId, long remainingTime);
}
