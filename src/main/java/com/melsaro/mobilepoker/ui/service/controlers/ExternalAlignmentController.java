package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ExternalAlignmentData;

/**
 * Shows or hides the external alignment entry in the lobby and opens the page the server gives
 * for it.
 */
public class ExternalAlignmentController extends DefaultController<ExternalAlignmentCallback> {

    @Override
    protected void handleExternalAlignment(ExternalAlignmentData data) {
        dispatchData(callback -> callback.onExternalAlignment(data.isActive()));
    }

    /**
     * Text is the page's address.
     */
    @Override
    protected void handlePlayerAlignment(ServerMessageData data) {
        String url = data.getText();
        dispatchData(callback -> callback.openExternalAlignmentUrl(url));
    }
}
