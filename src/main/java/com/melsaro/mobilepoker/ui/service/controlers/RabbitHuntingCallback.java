package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Shows, starts and hides rabbit hunting on the active table.
 */
public interface RabbitHuntingCallback extends Callback {

    void offerRabbitHunting(TableData tableData);

    void rabbitHuntingStarted(PlayerData playerData);

    void hideRabbitHuntingButton();
}
