/*
 * Pairs a note colour with a selection flag for a colour-picker list. getAllNoteColors builds one
 * item per colour and flags the one whose id matches. Both fields are final, so a selection change
 * goes through copy, which makes a new item.
 */
package com.melsaro.mobilepoker.model;

import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NoteColorUIData extends RecyclerData {

    private final boolean selected;
    private final NoteColor noteColor;

    /**
     * The recycler id comes from the colour's id, so an item keeps its id across selection
     * changes.
     */
    public NoteColorUIData(NoteColor noteColor, boolean selected) {
        super(noteColor.getId());
        this.noteColor = noteColor;
        this.selected = selected;
    }

    public static List<NoteColorUIData> getAllNoteColors(int selectedId) {
        List<NoteColorUIData> noteColors = new ArrayList<>();
        for (NoteColor item : NoteColor.getNoteColors()) {
            // If no colour has selectedId, no item is selected; each colour with that id is
            // marked.
            noteColors.add(new NoteColorUIData(item, item.getId() == selectedId));

        }

        return noteColors;
    }

    public static NoteColorUIData copy(NoteColorUIData noteColorUIData, boolean selected) {
        return new NoteColorUIData(noteColorUIData.getNoteColor(), selected);
    }

    public boolean isSelected() {
        return selected;
    }

    public NoteColor getNoteColor() {
        return noteColor;
    }

    /**
     * Selection is part of equality, so selected and unselected items of one colour differ. The
     * colour is compared by reference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NoteColorUIData that = (NoteColorUIData) o;

        return selected == that.selected &&
                noteColor == that.noteColor;
    }

    @Override
    public int hashCode() {
        return Objects.hash(selected, noteColor);
    }
}
