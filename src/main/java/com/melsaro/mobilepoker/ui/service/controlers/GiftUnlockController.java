package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.GiftUnlockedData;

/**
 * Tells the gifts screen that a gift or bonus was unlocked.
 */
public class GiftUnlockController extends DefaultController<GiftUnlockCallback> {

    @Override
    protected void handleGiftUnlocked(GiftUnlockedData data) {
        dispatchData(callback -> callback.giftUnlocked(data));
    }
}
