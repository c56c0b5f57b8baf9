/*
 * Passes hand history data from the server unchanged to HandHistoryCallback listeners.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.HandHistoryData;

public class HandHistoryController extends DefaultController<HandHistoryCallback> {
    @Override
    protected void handleHandHistoryData(HandHistoryData handHistoryData) {
        dispatchData(callback -> callback.updateHandHistory(handHistoryData));
    }
}
