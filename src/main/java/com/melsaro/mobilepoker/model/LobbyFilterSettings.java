package com.melsaro.mobilepoker.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Settings of the lobby filter drawer: whether the privacy (private tables) filter is offered,
 * and whether private tables may also be listed in the main lobby.
 */
public class LobbyFilterSettings implements Serializable {

    @JsonProperty("showPrivacy")
    private boolean showPrivacy = true;
    @JsonProperty("showPrivateTablesInMainLobby")
    private boolean showPrivateTablesInMainLobby;

    public boolean isShowPrivacy() {
        return showPrivacy;
    }

    public boolean isShowPrivateTablesInMainLobby() {
        return showPrivateTablesInMainLobby;
    }
}
