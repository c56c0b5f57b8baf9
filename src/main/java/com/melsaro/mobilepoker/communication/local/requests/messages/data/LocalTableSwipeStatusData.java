/*
 * Immutable holder of one boolean, set once in the constructor: true turns swiping between tables
 * on and false turns it off.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * Whether swiping between open tables is switched on.
 */
public class LocalTableSwipeStatusData extends BaseObject implements Serializable {

    private final boolean enabled;

    public LocalTableSwipeStatusData(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
