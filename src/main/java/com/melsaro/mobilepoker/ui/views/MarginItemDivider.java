package com.melsaro.mobilepoker.ui.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces list rows apart: every row gets the margin at its bottom and the first row also at its
 * top, so rows are separated by exactly one margin.
 */
public class MarginItemDivider extends RecyclerView.ItemDecoration {

    private final int margin;

    /**
     * @param margin the space in pixels
     */
    public MarginItemDivider(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = margin;
        }
        outRect.bottom = margin;
    }
}
