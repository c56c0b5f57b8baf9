/*
 * Packs a skin category and an item name into a LocalCustomizeSkinData under the
 * LOCAL_CUSTOMIZE_SKIN_MESSAGE type.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCustomizeSkinData;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalCustomizeSkinRequest extends LocalMessageRequest {

    /**
     * Private, so the type and the data can only be paired through create.
     */
    private LocalCustomizeSkinRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * One request changes one category, so changing several parts takes several requests.
     */
    public static LocalMessageRequest create(LocalCustomizeSkinData.CustomizeSkinCategory category, String name) {
        return new LocalCustomizeSkinRequest(LocalRequestType.LOCAL_CUSTOMIZE_SKIN_MESSAGE, new LocalCustomizeSkinData(category, name));
    }
}
