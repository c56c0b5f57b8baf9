package com.melsaro.mobilepoker.model;

import android.content.Context;

import androidx.annotation.ColorRes;

import com.melsaro.mobilepoker.R;

import java.util.Objects;

/**
 * Who a line of the hand history is about: a player, the user, or the dealer for events of the
 * table itself. Each kind has its own colour.
 */
public final class EventSubject {

    /**
     * Null for the dealer, whose name comes from the resources.
     */
    private final String name;
    @ColorRes
    private final int color;

    private EventSubject(String name, @ColorRes int color) {
        this.name = name;
        this.color = color;
    }

    public static EventSubject player(String name) {
        return new EventSubject(name, R.color.history_subject_player);
    }

    public static EventSubject me(String name) {
        return new EventSubject(name, R.color.history_subject_me);
    }

    public static EventSubject dealer() {
        return new EventSubject(null, R.color.history_subject_dealer);
    }

    public String getSubjectNameString(Context context) {
        return name != null ? name : context.getString(R.string.history_subject_dealer);
    }

    @ColorRes
    public int getColor() {
        return color;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EventSubject that = (EventSubject) o;

        return color == that.color && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, color);
    }
}
