package com.melsaro.mobilepoker.ui.common.recycler;

/**
 * Base of the secondary rows, such as banners or breaks, that TwoListRecyclerAdapter mixes into a
 * list and reports with the SECONDARY_ITEM view type.
 */
public abstract class RecyclerDifferSecondaryItemData extends RecyclerData {

    protected RecyclerDifferSecondaryItemData(long id) {
        super(id);
    }
}
