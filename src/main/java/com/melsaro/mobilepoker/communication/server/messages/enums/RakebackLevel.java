package com.melsaro.mobilepoker.communication.server.messages.enums;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.melsaro.mobilepoker.R;

/**
 * The rakeback (loyalty) ranks, lowest first. The level number is the rank's position in a
 * currency's RakebackLevelStructure, and each rank has its own colour.
 */
public enum RakebackLevel {
    BRONZE(0, "Bronze", R.color.rakeback_level_bronze),
    SILVER(1, "Silver", R.color.rakeback_level_silver),
    GOLD(2, "Gold", R.color.rakeback_level_gold),
    PLATINUM(3, "Platinum", R.color.rakeback_level_platinum),
    DIAMOND(4, "Diamond", R.color.rakeback_level_diamond);

    private final int level;
    private final String name;
    private final int color;

    RakebackLevel(int level, String name, @ColorRes int color) {
        this.level = level;
        this.name = name;
        this.color = color;
    }

    /**
     * Returns null for an unknown level. Also used by Jackson to read a level from JSON.
     */
    @JsonCreator
    public static RakebackLevel getByLevel(int level) {
        for (RakebackLevel rakebackLevel : values()) {
            if (rakebackLevel.level == level) {
                return rakebackLevel;
            }
        }
        return null;
    }

    @JsonValue
    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getColor(Context context) {
        return ContextCompat.getColor(context, color);
    }
}
