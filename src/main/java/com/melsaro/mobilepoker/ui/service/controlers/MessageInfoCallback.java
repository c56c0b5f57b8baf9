package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GovIdData;

/**
 * Receives server broadcasts, server questions and the answer to an identity document upload.
 */
public interface MessageInfoCallback extends Callback {

    void onBroadcastMessage(MessageInfoData data);

    /**
     * Returns true when the question was shown, which consumes it.
     */
    boolean onServerAskQuestion(AskQuestionData data);

    void onSubmitGovId(GovIdData data);
}
