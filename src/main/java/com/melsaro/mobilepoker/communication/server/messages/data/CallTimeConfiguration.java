package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The call-time rule of a ring table: a player who activates call time must act on a hand within
 * the duration, or may leave the table once it runs out.
 */
public class CallTimeConfiguration implements Serializable {

    /**
     * Length of the call time in seconds.
     */
    @JsonProperty("CallTimeDuration")
    private int callTimeDuration;

    public int getCallTimeDuration() {
        return callTimeDuration;
    }
}
