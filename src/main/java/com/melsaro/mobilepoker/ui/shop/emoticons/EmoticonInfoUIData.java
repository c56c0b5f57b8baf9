package com.melsaro.mobilepoker.ui.shop.emoticons;

import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A shop or chat cell of one emoticon, a GIF or a text chat bubble; the emoticon id is the row id.
 * The lock state is read from the emoticon itself, which the service unlocks in place after a
 * purchase, so redrawing a cell shows it bought.
 */
public class EmoticonInfoUIData extends RecyclerData {

    public final String title;
    public final String text;
    public final String imageUrl;
    /**
     * Price in the virtual currency.
     */
    public final long cost;
    public final String achievementDescription;

    private final boolean isText;
    private final boolean onlyAchievementToUnlock;
    private final EmoticonInfoData emoticonInfoData;

    private EmoticonInfoUIData(EmoticonInfoData data) {
        super(data.getId());
        title = data.getTitle();
        text = data.getText();
        imageUrl = data.getImageUrl();
        cost = data.getCost();
        achievementDescription = data.getAchievementDescription();
        isText = data.isText();
        onlyAchievementToUnlock = data.isOnlyAchievementToUnlock();
        emoticonInfoData = data;
    }

    public static EmoticonInfoUIData create(EmoticonInfoData data) {
        return new EmoticonInfoUIData(data);
    }

    /**
     * One cell per emoticon, in the given order; a null list gives null.
     */
    public static List<EmoticonInfoUIData> create(List<EmoticonInfoData> data) {
        if (data == null) {
            return null;
        }
        List<EmoticonInfoUIData> result = new ArrayList<>();
        for (EmoticonInfoData emoticon : data) {
            result.add(new EmoticonInfoUIData(emoticon));
        }
        return result;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isText() {
        return isText;
    }

    public boolean isLocked() {
        return emoticonInfoData.isLocked();
    }

    /**
     * A locked emoticon of this kind cannot be bought; only an achievement unlocks it.
     */
    public boolean onlyAchievementToUnlock() {
        return onlyAchievementToUnlock;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EmoticonInfoUIData that = (EmoticonInfoUIData) o;
        return getId() == that.getId()
                && cost == that.cost
                && isText == that.isText
                && onlyAchievementToUnlock == that.onlyAchievementToUnlock
                && isLocked() == that.isLocked()
                && Objects.equals(title, that.title)
                && Objects.equals(text, that.text)
                && Objects.equals(imageUrl, that.imageUrl)
                && Objects.equals(achievementDescription, that.achievementDescription);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId(), title, text, imageUrl, cost, achievementDescription, isText, onlyAchievementToUnlock, isLocked());
    }
}
