/*
 * Builds a LOCAL_SPELL_SEAT_CHANGE request holding a table id and a seat-change-in-progress flag
 * in LocalSpellSeatChangeData.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSpellSeatChangeData;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalSpellSeatChangeActivationRequest extends LocalMessageRequest {

    private LocalSpellSeatChangeActivationRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * Starts (true) or ends (false) picking a seat for the rotate seats spell.
     */
    public static LocalMessageRequest create(int tableId, boolean seatChangeInProgress) {
        // The only factory, the constructor being private; starting and ending the seat pick share
        // one request type, so a handler tells them apart only by the flag.
        return new LocalSpellSeatChangeActivationRequest(LocalRequestType.LOCAL_SPELL_SEAT_CHANGE, new LocalSpellSeatChangeData(tableId, seatChangeInProgress));
    }
}
