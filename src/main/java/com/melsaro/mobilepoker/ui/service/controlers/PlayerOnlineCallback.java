package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;

/**
 * Receives the counts of players and tables online.
 */
public interface PlayerOnlineCallback extends Callback {

    void playerOnline(StatsPlayerOnlineData playerOnline);
}
