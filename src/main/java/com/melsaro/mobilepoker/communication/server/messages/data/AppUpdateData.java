package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.model.BaseObject;

/**
 * The newest app build, from the "appUpdate" entry of the remote config, or made by the client
 * when the server asks for a reinstall. An update exists when appVersion is above the installed
 * version code.
 */
public class AppUpdateData extends BaseObject {

    /**
     * Version code of the newest build; 0 when the config names none.
     */
    @JsonProperty("appVersion")
    private int appVersion;

    /**
     * Where the APK is downloaded from.
     */
    @JsonProperty("url")
    private String url;

    /**
     * A forced update must be installed before the app can be used.
     */
    @JsonProperty("force")
    private boolean force;

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
