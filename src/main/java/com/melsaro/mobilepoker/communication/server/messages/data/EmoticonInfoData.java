package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An emoticon from "EmoticonsInfo": a text chat bubble (isText) or an animated GIF with an
 * optional sound. A locked emoticon is bought with the virtual currency, or unlocked only by an
 * achievement when onlyAchievementToUnlock is set.
 */
public class EmoticonInfoData implements Serializable {

    @JsonProperty("Id")
    private int id;

    @JsonProperty("Title")
    private String title;

    /**
     * The bubble text of a text emoticon.
     */
    @JsonProperty("Text")
    private String text;

    @JsonProperty("ImageUrl")
    private String imageUrl;

    @JsonProperty("SoundUrl")
    private String soundUrl;

    /**
     * Price in the virtual currency.
     */
    @JsonProperty("Cost")
    private long cost;

    @JsonProperty("AchievementDescription")
    private String achievementDescription;

    @JsonProperty("OnlyAchievementToUnlock")
    private boolean onlyAchievementToUnlock;

    @JsonProperty("IsText")
    private boolean isText;

    @JsonProperty("IsLocked")
    private boolean isLocked;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public long getCost() {
        return cost;
    }

    public String getAchievementDescription() {
        return achievementDescription;
    }

    public boolean isOnlyAchievementToUnlock() {
        return onlyAchievementToUnlock;
    }

    public boolean isText() {
        return isText;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }
}
