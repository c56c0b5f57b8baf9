package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;

/**
 * Shows the anti-bot question that the server asked the player.
 */
public interface AntiBotCallback extends Callback {

    void displayAntiBotQuestion(AntiBotQuestionData antiBotQuestionData);
}
