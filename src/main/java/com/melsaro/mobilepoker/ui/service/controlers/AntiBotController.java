/*
 * Passes each anti-bot question it receives, unchanged, to the registered callbacks through
 * dispatchData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;

/**
 * Shows the anti-bot question on the table screen.
 */
public class AntiBotController extends DefaultController<AntiBotCallback> {

    @Override
    protected void handleAntiBotQuestion(AntiBotQuestionData data) {
        dispatchData(callback -> callback.displayAntiBotQuestion(data));
    }
}
