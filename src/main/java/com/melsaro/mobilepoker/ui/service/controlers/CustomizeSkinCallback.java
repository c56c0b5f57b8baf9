package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCustomizeSkinData;

/**
 * Told that the player picked another look in one customisation category; name is the picked
 * item's name.
 */
public interface CustomizeSkinCallback extends Callback {

    void onSkinCustomized(LocalCustomizeSkinData.CustomizeSkinCategory category, String name);
}
