package com.melsaro.mobilepoker.ui.common;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Holder of a filter section header: the filter's name, its current selection and the arrow that
 * turns when the section's options are expanded.
 */
public class ExpandableFilterItemViewHolder extends RecyclerView.ViewHolder {

    public final PokerTextView filterName;
    public final PokerTextView filterValue;
    public final ImageView arrow;

    public ExpandableFilterItemViewHolder(View view) {
        super(view);
        filterName = view.findViewById(R.id.filter_name);
        filterValue = view.findViewById(R.id.filter_value);
        arrow = view.findViewById(R.id.filter_arrow);
    }
}
