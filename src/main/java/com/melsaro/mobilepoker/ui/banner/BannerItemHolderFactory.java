package com.melsaro.mobilepoker.ui.banner;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;

/**
 * Creates the banner rows (SECONDARY_ITEM) that TwoListRecyclerAdapter mixes into a lobby list.
 * Any other view type gives null, so a subclass can handle it after calling this.
 */
public class BannerItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == RecyclerItemType.SECONDARY_ITEM) {
            return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item_layout, parent, false));
        }
        return null;
    }
}
