package com.melsaro.mobilepoker.model;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.melsaro.mobilepoker.R;

/**
 * The colours a note about another player can have. The server keeps a note's colour as the
 * colour's ARGB text, so a colour is found again from that text or from its name. YELLOW is the
 * colour of a note that has none set.
 */
public enum NoteColor {

    YELLOW(0, "#FFFDD835", R.drawable.note_color_yellow),
    RED(1, "#FFE53935", R.drawable.note_color_red),
    ORANGE(2, "#FFFB8C00", R.drawable.note_color_orange),
    GREEN(3, "#FF43A047", R.drawable.note_color_green),
    BLUE(4, "#FF1E88E5", R.drawable.note_color_blue),
    PURPLE(5, "#FF8E24AA", R.drawable.note_color_purple);

    private static final NoteColor DEFAULT = YELLOW;

    private final int id;
    private final String argb;
    @DrawableRes
    private final int drawableId;

    NoteColor(int id, String argb, @DrawableRes int drawableId) {
        this.id = id;
        this.argb = argb;
        this.drawableId = drawableId;
    }

    public int getId() {
        return id;
    }

    /**
     * The colour as "#AARRGGBB", the form the server stores.
     */
    public String getArgb() {
        return argb;
    }

    /**
     * The note icon in this colour.
     */
    @DrawableRes
    public int getDrawableId(Context context) {
        return drawableId;
    }

    /**
     * Every colour, in the order the colour picker shows them.
     */
    public static NoteColor[] getNoteColors() {
        return values();
    }

    /**
     * An unknown id gives the default colour.
     */
    public static NoteColor getNoteColorById(int id) {
        for (NoteColor noteColor : values()) {
            if (noteColor.id == id) {
                return noteColor;
            }
        }
        return DEFAULT;
    }

    /**
     * Matches the colour's name or its ARGB text, ignoring case. Null or an unknown name gives the
     * default colour.
     */
    public static NoteColor getNoteColorByName(String name) {
        if (name != null) {
            for (NoteColor noteColor : values()) {
                if (noteColor.name().equalsIgnoreCase(name) || noteColor.argb.equalsIgnoreCase(name)) {
                    return noteColor;
                }
            }
        }
        return DEFAULT;
    }
}
