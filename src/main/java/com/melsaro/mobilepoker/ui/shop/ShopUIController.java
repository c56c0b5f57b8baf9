/*
 * Renders shop entries in a RecyclerView grid and opens each entry's destination activity when its
 * button is pressed. initView sets up the grid and attaches the adapter, and updateData replaces
 * the adapter's list. The nested Null variant does neither.
 */
package com.melsaro.mobilepoker.ui.shop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;

import java.util.List;

public class ShopUIController extends StockViewController<List<ShopItem>> {

    /**
     * Columns per grid row: any landscape orientation uses 3, otherwise 2, chosen once in
     * initView.
     */
    public static final int SPAN_COUNT_PORTRAIT = 2;
    public static final int SPAN_COUNT_LANDSCAPE = 3;

    /**
     * Binding is passed to onBind, which casts the holder to the type that ShopItemHolderFactory
     * creates.
     */
    private final RecyclerAdapter<ShopItem> recyclerAdapter = new RecyclerAdapter<>(new ShopItemHolderFactory(), new RecyclerViewBinder<>(
            (holder, item, position) -> onBind((ShopItemHolderFactory.ShopItemViewHolder) holder, item)));

    public ShopUIController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    public void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.shopItemsRecyclerView);
        int spanCount = stockActivity.getScreenOrientation().isAnyLandscape() ? SPAN_COUNT_LANDSCAPE : SPAN_COUNT_PORTRAIT;
        recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), spanCount));
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    public void updateData(List<ShopItem> shopItems) {
        recyclerAdapter.updateList(shopItems);
    }

    private void onBind(ShopItemHolderFactory.ShopItemViewHolder holder, ShopItem item) {
        // The icon is resolved with the button's context; a click starts the destination through
        // PokerActivityCreator with the owning activity.
        Context context = holder.button.getContext();
        holder.image.setImageDrawable(item.getIcon(context));
        holder.button.setText(item.getName());
        holder.button.setOnClickListener(v -> stockActivity.startPokerActivity(PokerActivityCreator.create(stockActivity, item.getDestination())));
    }

    /**
     * Built with a null activity; its overrides touch neither the view nor the activity.
     */
    public static class Null extends ShopUIController {

        public Null() {
            super(null);
        }

        @Override
        public void initView(View view) {
            // empty implementation
        }

        @Override
        public void updateData(List<ShopItem> shopItems) {
            // empty implementation
        }
    }
}
