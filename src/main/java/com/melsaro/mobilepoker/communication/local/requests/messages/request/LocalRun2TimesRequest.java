/*
 * Builds a LOCAL_RUN_2_TIMES_STATE request holding an int state and a globalChange flag in
 * LocalRun2TimesData.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalRun2TimesData;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalRun2TimesRequest extends LocalMessageRequest {

    private LocalRun2TimesRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * Sole factory, the constructor being private; state is forwarded unchecked, so any int value
     * reaches the handler.
     */
    public static LocalMessageRequest create(boolean globalChange, int state) {
        return new LocalRun2TimesRequest(LocalRequestType.LOCAL_RUN_2_TIMES_STATE, new LocalRun2TimesData(globalChange, state));
    }
}
