/*
 * Drives a skin-customization screen made of six RecyclerView lists: card fronts, card backs,
 * tables, table backgrounds, player card sizes and table card sizes. Each list has its own
 * RecyclerAdapter, and all six adapters share one SelectionItemHolderFactory. Each adapter's
 * binder casts the holder to SelectionItemViewHolder and hands it to a bind method for that
 * category. The update*List methods fill the adapters, and initView attaches them to the views
 * found in the root layout. A click on an unselected item sends a LocalCustomizeSkinRequest,
 * stores the choice in ThemeManager and rebuilds that one list so only the clicked item is marked;
 * subclasses supply the layout managers.
 */
package com.melsaro.mobilepoker.ui.customize.skin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCustomizeSkinData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCustomizeSkinRequest;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class CustomizeSkinSelectionController extends StockViewController<Object> {

    /**
     * Turns item names into drawables, drawable ids and string ids, and persists each selection;
     * every bind method uses it.
     */
    private final ThemeManager themeManager;
    /**
     * Each binder ignores the position argument and routes to the bind method of its own category.
     * The cast relies on selectionItemHolderFactory producing SelectionItemViewHolder instances,
     * since every adapter below is paired with that factory.
     */
    private final RecyclerViewBinder<CustomizeSkinSelectionItem> cardBackViewBinder = new RecyclerViewBinder<>((holder, item, position) ->
            onBindCardBackItem((SelectionItemHolderFactory.SelectionItemViewHolder) holder, item));

    private final RecyclerViewBinder<CustomizeSkinSelectionItem> cardFrontViewBinder = new RecyclerViewBinder<>((holder, item, position) ->
            onBindCardFrontItem((SelectionItemHolderFactory.SelectionItemViewHolder) holder, item));

    private final RecyclerViewBinder<CustomizeSkinSelectionItem> tableViewBinder = new RecyclerViewBinder<>((holder, item, position) ->
            onBindTableItem((SelectionItemHolderFactory.SelectionItemViewHolder) holder, item));

    private final RecyclerViewBinder<CustomizeSkinSelectionItem> tableBackgroundViewBinder = new RecyclerViewBinder<>((holder, item, position) ->
            onBindTableBackgroundItem((SelectionItemHolderFactory.SelectionItemViewHolder) holder, item));

    private final RecyclerViewBinder<CustomizeSkinSelectionItem> playerCardSizeViewBinder = new RecyclerViewBinder<>((holder, item, position) ->
            onBindPlayerCardSizeItem((SelectionItemHolderFactory.SelectionItemViewHolder) holder, item));

    private final RecyclerViewBinder<CustomizeSkinSelectionItem> tableCardSizeViewBinder = new RecyclerViewBinder<>((holder, item, position) ->
            onBindTableCardSizeItem((SelectionItemHolderFactory.SelectionItemViewHolder) holder, item));

    ItemHolderFactory selectionItemHolderFactory = new SelectionItemHolderFactory();
    /**
     * These adapters are fields so the click handlers can pass the matching one to
     * deselectAllButThis. The adapter passed there must be the one showing the clicked item, or
     * the selection mark is rebuilt in the wrong list.
     */
    RecyclerAdapter<CustomizeSkinSelectionItem> cardFrontAdapter = new RecyclerAdapter<>(selectionItemHolderFactory, cardFrontViewBinder);
    RecyclerAdapter<CustomizeSkinSelectionItem> cardBackAdapter = new RecyclerAdapter<>(selectionItemHolderFactory, cardBackViewBinder);
    RecyclerAdapter<CustomizeSkinSelectionItem> tableAdapter = new RecyclerAdapter<>(selectionItemHolderFactory, tableViewBinder);
    RecyclerAdapter<CustomizeSkinSelectionItem> tableBackgroundAdapter = new RecyclerAdapter<>(selectionItemHolderFactory, tableBackgroundViewBinder);
    RecyclerAdapter<CustomizeSkinSelectionItem> playerCardSizeAdapter = new RecyclerAdapter<>(selectionItemHolderFactory, playerCardSizeViewBinder);
    RecyclerAdapter<CustomizeSkinSelectionItem> tableCardSizeAdapter = new RecyclerAdapter<>(selectionItemHolderFactory, tableCardSizeViewBinder);

    protected CustomizeSkinSelectionController(ThemeManager themeManager, StockActivity stockActivity) {
        super(stockActivity);
        this.themeManager = themeManager;
    }

    /**
     * Shows the card back image, then on a click sends CARD_BACK with the item name, saves its
     * numeric skin id and reselects the list. A click on the already-selected item returns early,
     * so no duplicate request or save happens. Since card back items are name-based, "card_back"
     * saves null and "card_back_3" saves 3.
     */
    private void onBindCardBackItem(SelectionItemHolderFactory.SelectionItemViewHolder holder, CustomizeSkinSelectionItem item) {
        setImageAndBackground(holder, item, true);
        holder.selectionItemImage.setOnClickListener(v -> {
            if (item.isSelected()) return;
            stockActivity.sendLocalMessage(LocalCustomizeSkinRequest.create(LocalCustomizeSkinData.CustomizeSkinCategory.CARD_BACK, item.getNonNullName()));
            themeManager.saveCardBackId(item.getSkinId());
            deselectAllButThis(cardBackAdapter, item);
        });
    }

    /**
     * Same flow as card backs, but getSkinId reads the suffix here. So "_2" saves 2, while the
     * first item, whose suffix is empty, saves null.
     */
    private void onBindCardFrontItem(SelectionItemHolderFactory.SelectionItemViewHolder holder, CustomizeSkinSelectionItem item) {
        setImageAndBackground(holder, item, true);
        holder.selectionItemImage.setOnClickListener(v -> {
            if (item.isSelected()) return;
            stockActivity.sendLocalMessage(LocalCustomizeSkinRequest.create(LocalCustomizeSkinData.CustomizeSkinCategory.CARD_FRONT, item.getNonNullName()));
            themeManager.saveCardFront(item.getSkinId());
            deselectAllButThis(cardFrontAdapter, item);
        });
    }

    /**
     * Tables and table backgrounds pass false, so their image always comes from getDrawable by
     * name, whatever the SDK level.
     */
    private void onBindTableItem(SelectionItemHolderFactory.SelectionItemViewHolder holder, CustomizeSkinSelectionItem item) {
        setImageAndBackground(holder, item, false);
        holder.selectionItemImage.setOnClickListener(v -> {
            if (item.isSelected()) return;
            stockActivity.sendLocalMessage(LocalCustomizeSkinRequest.create(LocalCustomizeSkinData.CustomizeSkinCategory.TABLE, item.getNonNullName()));
            themeManager.saveTable(item.getSkinId());
            deselectAllButThis(tableAdapter, item);
        });
    }

    /**
     * Same flow as tables under TABLE_BACKGROUND; "table_background" has no trailing digit, so it
     * saves null.
     */
    private void onBindTableBackgroundItem(SelectionItemHolderFactory.SelectionItemViewHolder holder, CustomizeSkinSelectionItem item) {
        setImageAndBackground(holder, item, false);
        holder.selectionItemImage.setOnClickListener(v -> {
            if (item.isSelected()) return;
            stockActivity.sendLocalMessage(LocalCustomizeSkinRequest.create(LocalCustomizeSkinData.CustomizeSkinCategory.TABLE_BACKGROUND, item.getNonNullName()));
            themeManager.saveTableBackground(item.getSkinId());
            deselectAllButThis(tableBackgroundAdapter, item);
        });
    }

    /**
     * Size items have no picture: the image is cleared with resource 0 and the label shows the
     * string looked up by item name. Unlike the skin categories, the saved value is the name
     * itself, for example "player_card_size_large", not a skin id.
     */
    private void onBindPlayerCardSizeItem(SelectionItemHolderFactory.SelectionItemViewHolder holder, CustomizeSkinSelectionItem item) {
        setItemBackground(holder.selectionItemImage, item);
        holder.selectionItemImage.setImageResource(0);
        AndroidUtil.showView(holder.nameTextView);
        holder.nameTextView.setText(themeManager.getStringIdByName(item.getNonNullName()));

        holder.selectionItemImage.setOnClickListener(v -> {
            if (item.isSelected()) return;
            stockActivity.sendLocalMessage(LocalCustomizeSkinRequest.create(LocalCustomizeSkinData.CustomizeSkinCategory.PLAYER_CARD_SIZE, item.getNonNullName()));
            themeManager.savePlayerCardSize(item.getNonNullName());
            deselectAllButThis(playerCardSizeAdapter, item);
        });
    }

    /**
     * Mirrors onBindPlayerCardSizeItem for table card sizes, saving the name through
     * saveTableCardSize.
     */
    private void onBindTableCardSizeItem(SelectionItemHolderFactory.SelectionItemViewHolder holder, CustomizeSkinSelectionItem item) {
        setItemBackground(holder.selectionItemImage, item);
        holder.selectionItemImage.setImageResource(0);
        AndroidUtil.showView(holder.nameTextView);
        holder.nameTextView.setText(themeManager.getStringIdByName(item.getNonNullName()));

        holder.selectionItemImage.setOnClickListener(v -> {
            if (item.isSelected()) return;
            stockActivity.sendLocalMessage(LocalCustomizeSkinRequest.create(LocalCustomizeSkinData.CustomizeSkinCategory.TABLE_CARD_SIZE, item.getNonNullName()));
            themeManager.saveTableCardSize(item.getNonNullName());
            deselectAllButThis(tableCardSizeAdapter, item);
        });
    }

    /**
     * Picks the selected or unselected frame from the item's flag. Every bind method calls this,
     * so a rebound holder always gets the frame of its current item.
     */
    private void setItemBackground(ImageView imageView, CustomizeSkinSelectionItem item) {
        int background = item.isSelected() ? R.drawable.selection_item_selected_background : R.drawable.selection_item_not_selected_background;
        imageView.setBackground(themeManager.getDrawable(background));
    }

    /**
     * When preferResourceId is true and the device runs SDK 23 (M) or lower, the image is set from
     * a resource id resolved from the item name. Otherwise the drawable is fetched by name. Only
     * the card front and card back binders pass true.
     */
    private void setImageAndBackground(SelectionItemHolderFactory.SelectionItemViewHolder holder,
                                       CustomizeSkinSelectionItem item,
                                       boolean preferResourceId) {
        setItemBackground(holder.selectionItemImage, item);
        if (preferResourceId && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            int drawableId = themeManager.getDrawableId(item.getNonNullName());
            holder.selectionItemImage.setImageResource(drawableId);
        } else {
            Drawable drawable = themeManager.getDrawable(item.getNonNullName());
            holder.selectionItemImage.setImageDrawable(drawable);
        }
    }

    /**
     * Each current item is copied with selected set to whether its id equals the clicked item's
     * id. With the distinct ids 0..n that the item factories use, only the clicked item ends up
     * selected. New copies are needed because the selected flag is final and equals compares it.
     * Objects.equals also tolerates null ids.
     */
    void deselectAllButThis(RecyclerAdapter<CustomizeSkinSelectionItem> adapter,
                            CustomizeSkinSelectionItem itemToSelect) {
        adapter.updateListAsync(() -> {
            List<CustomizeSkinSelectionItem> dataList = new ArrayList<>();
            // The items are read inside the supplier, so they are the adapter's items at the time
            // updateListAsync runs it.
            for (CustomizeSkinSelectionItem selectionItem : adapter.getPrimaryItems()) {
                CustomizeSkinSelectionItem copy = CustomizeSkinSelectionItem.copy(selectionItem,
                        Objects.equals(itemToSelect.getId(), selectionItem.getId()));
                dataList.add(copy);
            }
            return dataList;
        });
    }

    @Override
    public void updateData(Object value) {

    }

    /**
     * A null root leaves all six lists without a layout manager or adapter. Otherwise each
     * RecyclerView is found by its layout id and given its adapter.
     */
    @Override
    public void initView(View rootView) {
        if (rootView == null) {
            return;
        }
        RecyclerView cardFrontRecyclerView = rootView.findViewById(R.id.selection_card_front_recycler_view);
        RecyclerView cardBackRecyclerView = rootView.findViewById(R.id.selection_card_back_recycler_view);
        RecyclerView tableRecyclerView = rootView.findViewById(R.id.selection_table_recycler_view);
        RecyclerView tableBackgroundRecyclerView = rootView.findViewById(R.id.selection_table_background_recycler_view);
        RecyclerView playerCardSizeRecyclerView = rootView.findViewById(R.id.selection_player_card_size_recycler_view);
        RecyclerView tableCardSizeRecyclerView = rootView.findViewById(R.id.selection_table_card_size_recycler_view);

        setupRecyclerView(cardFrontRecyclerView, cardFrontAdapter, this.stockActivity);
        setupRecyclerView(cardBackRecyclerView, cardBackAdapter, this.stockActivity);
        setupRecyclerView(tableRecyclerView, tableAdapter, this.stockActivity);
        setupRecyclerView(tableBackgroundRecyclerView, tableBackgroundAdapter, this.stockActivity);
        setupRecyclerView(playerCardSizeRecyclerView, playerCardSizeAdapter, this.stockActivity);
        setupRecyclerView(tableCardSizeRecyclerView, tableCardSizeAdapter, this.stockActivity);
    }

    /**
     * getLayoutManager is called once per view. A RecyclerView LayoutManager can be attached to
     * only one RecyclerView, so the subclass must return a new instance on each call.
     */
    void setupRecyclerView(RecyclerView recyclerView,
                           RecyclerAdapter<CustomizeSkinSelectionItem> recyclerAdapter,
                           Context context) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);
    }

    protected abstract RecyclerView.LayoutManager getLayoutManager(Context context);

    /**
     * Each update method fills one adapter. The matching CustomizeSkinSelectionItem.get*Items
     * factory builds a list whose ids and selected flags fit deselectAllButThis.
     */
    public void updateCardFrontList(List<CustomizeSkinSelectionItem> items) {
        this.cardFrontAdapter.updateList(items);
    }

    public void updateCardBackList(List<CustomizeSkinSelectionItem> items) {
        this.cardBackAdapter.updateList(items);
    }

    public void updateTableList(List<CustomizeSkinSelectionItem> items) {
        this.tableAdapter.updateList(items);
    }

    public void updateTableBackgroundList(List<CustomizeSkinSelectionItem> items) {
        this.tableBackgroundAdapter.updateList(items);
    }

    public void updatePlayerCardSizeList(List<CustomizeSkinSelectionItem> items) {
        this.playerCardSizeAdapter.updateList(items);
    }

    public void updateTableCardSizeList(List<CustomizeSkinSelectionItem> items) {
        this.tableCardSizeAdapter.updateList(items);
    }
}
