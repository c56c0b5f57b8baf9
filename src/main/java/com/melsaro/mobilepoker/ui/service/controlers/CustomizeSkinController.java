package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCustomizeSkinData;

/**
 * Tells the screens that the player picked another card, table or size look.
 */
public class CustomizeSkinController extends DefaultController<CustomizeSkinCallback> {

    @Override
    protected void handleCustomizeSkin(LocalCustomizeSkinData data) {
        dispatchData(callback -> callback.onSkinCustomized(data.getCategory(), data.getName()));
    }
}
