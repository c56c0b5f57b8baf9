package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * One look the player picked for the table: which part it is and the name of the chosen item.
 */
public class LocalCustomizeSkinData extends BaseObject implements Serializable {

    private final CustomizeSkinCategory category;
    private final String name;

    public LocalCustomizeSkinData(CustomizeSkinCategory category, String name) {
        this.category = category;
        this.name = name;
    }

    public CustomizeSkinCategory getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    /**
     * The parts of the table look that can be customized.
     */
    public enum CustomizeSkinCategory {
        CARD_BACK,
        CARD_FRONT,
        TABLE,
        TABLE_BACKGROUND,
        PLAYER_CARD_SIZE,
        TABLE_CARD_SIZE
    }
}
