package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.GiftUnlockedData;

/**
 * Told when the server unlocked a gift or bonus.
 */
public interface GiftUnlockCallback extends Callback {

    void giftUnlocked(GiftUnlockedData data);
}
