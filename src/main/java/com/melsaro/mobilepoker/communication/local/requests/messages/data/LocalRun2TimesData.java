package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The run-it-twice state the player set, either for the active table or, as a global change,
 * for every open table.
 */
public class LocalRun2TimesData extends BaseObject implements Serializable {

    private final boolean globalChange;
    private final int state;

    public LocalRun2TimesData(boolean globalChange, int state) {
        this.globalChange = globalChange;
        this.state = state;
    }

    public boolean isGlobalChange() {
        return globalChange;
    }

    public int getState() {
        return state;
    }
}
