package com.melsaro.mobilepoker.ui.common.recycler.adapter.utils;

import java.util.List;

/**
 * Builds the rows of a list. RecyclerAdapter.updateListAsync calls it on its worker thread.
 */
public interface UIDataCreator<T> {

    List<T> createUIData();
}
