/*
 * Landscape row binding for the ring lobby list. It supplies the landscape holder factory and the
 * "bottom" banner filter. Each row gets the shared fields from the base class, plus the
 * waiting-list count, the game type name, and the speed and limit titles.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.List;

class LandscapeRingGameFragmentViewController extends RingGameFragmentViewController {

    public LandscapeRingGameFragmentViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    protected ItemHolderFactory getItemHolderFactory() {
        return new LandscapeRingItemHolderFactory();
    }

    @Override
    protected List<String> getFiltersForBanners() {
        // The returned list is handed to RingUIDataCreator with each data update to choose which
        // banners appear.
        List<String> filtersForBanners = new ArrayList<>();
        filtersForBanners.add("bottom");

        return filtersForBanners;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, RingUIData uiData) {
        // The cast only holds because getItemHolderFactory returns a
        // LandscapeRingItemHolderFactory. A holder of any other type would throw
        // ClassCastException here.
        RingItemHolderFactory.LandscapeItemViewHolder holder = (RingItemHolderFactory.LandscapeItemViewHolder) viewHolder;
        setCommonFields(holder, uiData);
        Context context = holder.itemContainer.getContext();

        // The waiting-count view may be absent from the row layout, so it is only filled when
        // found.
        if (holder.playersWaitingNumber != null) {
            holder.playersWaitingNumber.setText(String.valueOf(uiData.getWaitingList()));
        }

        // Maps the numeric variant through Filters to a string resource, then resolves it to the
        // displayed game type name.
        int gameTypeResId = Filters.getResIdForFilterValue(uiData.getVariant(), Filters.VARIANT_ID);
        String gameTypeTitle = holder.itemView.getContext().getResources().getString(gameTypeResId);
        holder.gameType.setText(gameTypeTitle);

        holder.gameSpeed.setText(PokerUtil.getSpeedTitle(context, uiData.isFast()));
        holder.gameLimit.setText(PokerUtil.getLimitTitle(context, uiData.getLimit()));
    }
}
