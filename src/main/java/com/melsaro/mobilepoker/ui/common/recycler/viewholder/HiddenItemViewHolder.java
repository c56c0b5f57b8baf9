package com.melsaro.mobilepoker.ui.common.recycler.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a row that takes no space, such as a collapsed child of an expandable list. The view
 * is hidden and sized to nothing whatever layout it was made from.
 */
public class HiddenItemViewHolder extends RecyclerView.ViewHolder {

    public HiddenItemViewHolder(View itemView) {
        super(itemView);
        itemView.setVisibility(View.GONE);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
    }
}
