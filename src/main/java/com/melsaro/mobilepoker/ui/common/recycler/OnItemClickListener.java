package com.melsaro.mobilepoker.ui.common.recycler;

/**
 * Told by a RecyclerAdapter that one of its rows was clicked.
 */
public interface OnItemClickListener {

    void onClick();
}
