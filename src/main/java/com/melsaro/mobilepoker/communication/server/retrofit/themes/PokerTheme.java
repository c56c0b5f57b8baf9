package com.melsaro.mobilepoker.communication.server.retrofit.themes;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A downloadable table theme as the server lists it. A theme tied to a currency is offered when
 * that currency is chosen; a promoted one is announced once in the lobby.
 */
public class PokerTheme implements Serializable {

    @JsonProperty("name")
    private String name;
    @JsonProperty("displayName")
    private String displayName;
    @JsonProperty("version")
    private int version;
    @JsonProperty("baseUrl")
    private String baseUrl;
    @JsonProperty("archiveUrl")
    private String archiveUrl;
    @JsonProperty("imageUrl")
    private String imageUrl;
    @JsonProperty("currencyId")
    private int currencyId;
    @JsonProperty("enabled")
    private boolean enabled;
    @JsonProperty("promoted")
    private boolean promoted;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getVersion() {
        return version;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getArchiveUrl() {
        return archiveUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPromoted() {
        return promoted;
    }
}
