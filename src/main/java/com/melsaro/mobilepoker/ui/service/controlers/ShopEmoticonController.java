package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmoticonUnlockData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Tells the emoticon and chat bubble shops which item was bought.
 */
public class ShopEmoticonController extends DefaultController<ShopEmoticonCallback> {
    private final PokerData pokerData;

    public ShopEmoticonController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleEmoticonUnlocked(EmoticonUnlockData data) {
        // PokerDataController has marked the emoticon as owned by now.
        EmoticonInfoData emoticon = pokerData.getEmoticonById(data.getEmoticonId());
        if (emoticon != null) {
            dispatchData(callback -> callback.onEmoticonUnlocked(emoticon));
        }
    }
}
