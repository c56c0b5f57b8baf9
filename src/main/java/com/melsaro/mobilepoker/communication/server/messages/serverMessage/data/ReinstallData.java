package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The app must be installed again (REINSTALL) from the address in Text; Value is non-zero when the
 * user may not go on without it.
 */
public class ReinstallData extends BaseObject implements Serializable {
    private String url;
    private boolean force;

    public static ReinstallData getInstance(ServerMessageData data) {
        ReinstallData result = new ReinstallData();
        result.url = data.getText();
        result.force = data.getValue() != 0;
        return result;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForce() {
        return force;
    }
}
