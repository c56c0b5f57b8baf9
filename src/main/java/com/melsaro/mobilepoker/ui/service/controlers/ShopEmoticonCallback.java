package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;

/**
 * Told when an emoticon or chat bubble was bought.
 */
public interface ShopEmoticonCallback extends Callback {

    void onEmoticonUnlocked(EmoticonInfoData emoticon);
}
