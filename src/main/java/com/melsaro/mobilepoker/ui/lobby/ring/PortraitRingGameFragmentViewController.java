/*
 * Portrait row binding for the ring lobby list. It supplies the portrait holder factory and the
 * "top" banner filter. Each row gets the shared fields plus a combined variant-and-limit line, a
 * buy-in range, a feature icon strip and a lock image. Tapping the icons or the lock opens the
 * feature legend.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.dialogs.lobby_legend.LobbyLegendDialog;
import com.melsaro.mobilepoker.ui.dialogs.lobby_legend.LobbyLegendRecyclerAdapter;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.List;

class PortraitRingGameFragmentViewController extends RingGameFragmentViewController {

    public PortraitRingGameFragmentViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    protected ItemHolderFactory getItemHolderFactory() {
        return new PortraitRingItemHolderFactory();
    }

    @Override
    protected List<String> getFiltersForBanners() {
        List<String> filtersForBanners = new ArrayList<>();
        // The returned list is handed to RingUIDataCreator with each data update to choose which
        // banners appear.
        filtersForBanners.add("top");

        return filtersForBanners;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, RingUIData uiData) {
        // The cast depends on getItemHolderFactory returning a PortraitRingItemHolderFactory. Any
        // other holder type would throw ClassCastException.
        RingItemHolderFactory.PortraitItemViewHolder holder = (RingItemHolderFactory.PortraitItemViewHolder) viewHolder;
        setCommonFields(holder, uiData);
        Context context = holder.itemContainer.getContext();

        String gameLimit = PokerUtil.getLimitTitle(context, uiData.getLimit());
        int gameTypeResId = Filters.getResIdForFilterValue(uiData.getVariant(), Filters.VARIANT_ID);
        String gameType = context.getString(gameTypeResId);

        // The variant name and limit title are passed as the two format arguments of a single
        // string resource, so the resource decides their order and wording.
        holder.gameVariantAndLimit.setText(context.getString(R.string.portrait_buy_in_with_variant_and_limit, gameType, gameLimit));
        // Joins the two buy-in values with " - " through their string forms, e.g. 10 and 100 give
        // "10 - 100".
        holder.buyInRange.setText(String.format("%s - %s", uiData.getMinBuyIn(), uiData.getMaxBuyIn()));
        // -1 leaves the icons in their own colours. setupIcons clears the container first, so
        // rebinding a recycled holder does not stack icons.
        setupIcons(uiData, holder.gameIconsContainer, -1);
        // GONE rather than INVISIBLE, so unprotected rows leave no gap for the lock.
        holder.privateImage.setVisibility(uiData.isProtectedTable() ? View.VISIBLE : View.GONE);


        // One listener serves both views. It opens the same legend dialog that a long-press on the
        // row opens in setCommonFields, listing only the features enabled for this table.
        View.OnClickListener onClickListener = v -> {
            stockActivity.showPokerDialog(LobbyLegendDialog.class, LobbyLegendDialog.makeBundle(LobbyLegendRecyclerAdapter.getEnabledItems(uiData)));
        };

        holder.gameIconsContainer.setOnClickListener(onClickListener);
        holder.privateImage.setOnClickListener(onClickListener);
    }
}
