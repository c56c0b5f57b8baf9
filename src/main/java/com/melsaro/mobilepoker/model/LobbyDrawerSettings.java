package com.melsaro.mobilepoker.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;

import java.io.Serializable;

/**
 * Settings of the lobby and table side drawers: which counters of players and tables are shown.
 * Every counter is shown when the settings leave it out.
 */
public class LobbyDrawerSettings implements Serializable {

    @JsonProperty("enableOnlinePlayersCount")
    private boolean enableOnlinePlayersCount = true;
    @JsonProperty("enableIdlePlayersCount")
    private boolean enableIdlePlayersCount = true;
    @JsonProperty("enableTableCount")
    private boolean enableTableCount = true;
    @JsonProperty("enableRingCount")
    private boolean enableRingCount = true;
    @JsonProperty("enableTournamentCount")
    private boolean enableTournamentCount = true;
    /**
     * The skin's switches for the drawer items (cashier, contact us, about, leaderboard), which
     * SettingsData attaches here; they do not come with these settings.
     */
    @JsonIgnore
    private SkinSettingsData skinSettings = new SkinSettingsData();

    public SkinSettingsData getSkinSettings() {
        return skinSettings;
    }

    public void setSkinSettings(SkinSettingsData skinSettings) {
        this.skinSettings = skinSettings;
    }

    public boolean isEnableOnlinePlayersCount() {
        return enableOnlinePlayersCount;
    }

    public boolean isEnableIdlePlayersCount() {
        return enableIdlePlayersCount;
    }

    public boolean isEnableTableCount() {
        return enableTableCount;
    }

    public boolean isEnableRingCount() {
        return enableRingCount;
    }

    public boolean isEnableTournamentCount() {
        return enableTournamentCount;
    }
}
