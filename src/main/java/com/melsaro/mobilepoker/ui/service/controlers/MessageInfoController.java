/*
 * Forwards broadcast messages, server questions and GovIdData requests from the server to
 * MessageInfoCallback listeners, and clears the stored question once a listener has shown it.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GovIdData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class MessageInfoController extends DefaultController<MessageInfoCallback> {
    private final PokerData pokerData;

    public MessageInfoController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleMessageInfoResponse(MessageInfoData data) {
        dispatchData(callback -> callback.onBroadcastMessage(data));
    }

    @Override
    protected void handleAskQuestion(AskQuestionData data) {
        // The stored question is consumed only when a callback returns true; when no callback
        // reports success it stays in PokerData.
        dispatchData(callback -> {
            boolean successfullyDispatched = callback.onServerAskQuestion(data);
            if (successfullyDispatched) {
                pokerData.consumeAskQuestion();
            }
        });
    }

    @Override
    protected void handleSubmitGovId(GovIdData data) {
        dispatchData(callback -> callback.onSubmitGovId(data));
    }
}
