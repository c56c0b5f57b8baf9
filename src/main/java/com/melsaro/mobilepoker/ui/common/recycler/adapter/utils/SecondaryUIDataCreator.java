package com.melsaro.mobilepoker.ui.common.recycler.adapter.utils;

import java.util.List;

/**
 * Builds the primary rows and the secondary rows that TwoListRecyclerAdapter mixes into them. Both
 * run on the adapter's worker thread.
 */
public interface SecondaryUIDataCreator<T, V> extends UIDataCreator<T> {

    /**
     * May return null when there are no secondary rows to mix in.
     */
    List<V> createSecondaryUIData();
}
