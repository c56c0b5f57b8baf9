/*
 * ListAdapter base that wraps the caller's items before submitting them: it adds an optional
 * leading header and, for null or empty data, a single empty placeholder. updateListAsync builds
 * the item list on a single background worker and posts the result to the main thread, while
 * updateList and addItem submit directly. View creation is delegated to the holder factory, and
 * binding is routed to a binder callback chosen by the view type. Subclasses override
 * getItemViewType to add types. The remaining helpers translate between the full list, with its
 * header and placeholder, and the caller's primary items.
 */
package com.melsaro.mobilepoker.ui.common.recycler.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.ui.common.recycler.EmptyRecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.HeaderRecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.OnItemClickListener;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.differ.PokerAsyncDifferConfig;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.utils.UIDataCreator;
import com.melsaro.mobilepoker.ui.common.recycler.binder.IRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RecyclerAdapter<T extends RecyclerData> extends
    ListAdapter<RecyclerData, RecyclerView.ViewHolder> {

  /**
   * Called only through onClick, which subclasses invoke.
   */
  private OnItemClickListener onItemClicked;
  private StateChangeListener stateChangeListener;
  protected final ExecutorService singleThreadPoolExecutor;
  private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
  protected final ItemHolderFactory itemHolderFactory;
  protected final IRecyclerViewBinder<T> viewBinder;
  /**
   * When true, index 0 holds the header, and the items or the placeholder start at index 1;
   * wasEmpty and isEmpty use this as their offset.
   */
  protected final boolean enableHeader;

  public RecyclerAdapter(ItemHolderFactory itemHolderFactory, IRecyclerViewBinder<T> viewBinder,
      boolean enableHeader, boolean loadInit) {
    super(PokerAsyncDifferConfig.create());
    onItemClicked = null;
    stateChangeListener = null;
    // The single worker runs list builds one at a time, in the order they were requested, and
    // ends when idle.
    ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
        new LinkedBlockingQueue<>());
    executor.allowCoreThreadTimeOut(true);
    singleThreadPoolExecutor = executor;

    this.itemHolderFactory = itemHolderFactory;
    this.viewBinder = viewBinder;
    this.enableHeader = enableHeader;
    if (loadInit) {
      // Shows the empty placeholder until real data arrives; set at once, so that it never lands
      // after the first real list.
      this.updateList(new ArrayList<>());
    }
  }

  public RecyclerAdapter(ItemHolderFactory itemHolderFactory, IRecyclerViewBinder<T> viewBinder) {
    this(itemHolderFactory, viewBinder, false, true);
  }

  @NonNull
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
      int viewType) {

    // viewType comes from getItemViewType, including any subclass override.
    return itemHolderFactory.createItemViewHolder(parent, viewType);
  }

  @Override
  public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

    switch (getItemViewType(position)) {
      // Every type not listed below, such as ITEM, EXPANDABLE_ITEM and NON_EXPANDABLE_ITEM, is
      // bound as a primary item.
      default:
        viewBinder.onBindViewHolder(holder, getPrimaryItem(position), position);
        break;
      case RecyclerItemType.HEADER:
        // This cast relies on HEADER being returned only for HeaderRecyclerData; overrides of
        // getItemViewType must keep that true.
        viewBinder.onHeaderItem(holder, (HeaderRecyclerData) getItem(position));
        break;
      case RecyclerItemType.EMPTY_LIST:
        // The factory must create an EmptyItemViewHolder for EMPTY_LIST, or this cast fails.
        viewBinder.onEmptyItem((EmptyItemViewHolder) holder);
        break;
      case RecyclerItemType.SECONDARY_ITEM:
        viewBinder.onSecondaryItem(holder, getItem(position));
        break;
      case RecyclerItemType.HIDDEN_ITEM:
        viewBinder.onHiddenItem(holder, getItem(position));
        break;
    }
  }

  public final void setOnClickListener(@Nullable OnItemClickListener onItemClicked) {
    this.onItemClicked = onItemClicked;
  }

  public final void setOnStateChangedListener(
      @Nullable StateChangeListener stateChangeListener) {
    this.stateChangeListener = stateChangeListener;
  }

  protected final void onClick() {
    if (onItemClicked != null) {
      onItemClicked.onClick();
    }
  }

  public final void updateListAsync(@NonNull UIDataCreator<T> dataCreator) {
    // createUIData runs on the worker thread, not on the caller's thread; the list is submitted on
    // the main thread, where the differ and the RecyclerView expect it.
    singleThreadPoolExecutor.submit(() -> {
      List<T> itemData = dataCreator.createUIData();
      // Posts run in the order the builds finished, and builds run one at a time, so the last
      // requested build is the last one submitted.
      mainThreadHandler.post(() -> updateList(itemData));
    });
  }

  public final void addItem(T item) {
    // Starts from the committed list with the header and placeholder removed; updateList adds them
    // back, so adding to an empty list replaces the placeholder. Builds still queued on the worker
    // are not included.
    List<T> primaryItems = new ArrayList<>(getPrimaryItems());
    primaryItems.add(item);
    updateList(primaryItems);
  }

  public final void updateList(@Nullable List<T> itemData) {
    List<RecyclerData> dataList = new ArrayList<>();

    if (enableHeader) {
      dataList.add(HeaderRecyclerData.create());
    }

    // Null and empty input both produce the placeholder row.
    if (itemData == null || itemData.isEmpty()) {
      dataList.add(EmptyRecyclerData.create());
    } else {
      dataList.addAll(itemData);
    }

    // ListAdapter computes the diff asynchronously and calls onCurrentListChanged once the new
    // list is committed.
    super.submitList(dataList);
  }

  @Override
  public final void onCurrentListChanged(@NonNull List<RecyclerData> previousList,
      @NonNull List<RecyclerData> currentList) {

    if (stateChangeListener != null) {
      // Both lists include the header and placeholder rows; wasEmpty and isEmpty help interpret
      // them.
      stateChangeListener.onStateChanged(previousList, currentList);
    }
  }

  @Override
  public int getItemViewType(int position) {
    RecyclerData item = getItem(position);

    if (item instanceof EmptyRecyclerData) {
      return RecyclerItemType.EMPTY_LIST;
    }

    if (item instanceof HeaderRecyclerData) {
      return RecyclerItemType.HEADER;
    }

    return RecyclerItemType.ITEM;
  }

  public interface StateChangeListener {

    void onStateChanged(@NonNull List<RecyclerData> oldList,
        @NonNull List<RecyclerData> newList);
  }

  /**
   * Example: with the header on, old [Header, Empty] and new [Header, A] give offset 1 and return
   * true. A list that holds only the header counts as neither empty nor filled.
   */
  public final boolean wasEmpty(@NonNull List<RecyclerData> oldList,
      @NonNull List<RecyclerData> newList) {

    final int offset = enableHeader ? 1 : 0;
    final boolean oldListEmpty = oldList.size() > offset && (oldList.get(offset)) instanceof EmptyRecyclerData;
    final boolean newListNotEmpty = newList.size() > offset && !(newList.get(offset) instanceof EmptyRecyclerData);

    return oldListEmpty && newListNotEmpty;
  }

  public final boolean isEmpty(@NonNull List<RecyclerData> list) {
    final int offset = enableHeader ? 1 : 0;
    // Expects an entry at the offset; every list built by updateList has one.
    return list.get(offset) instanceof EmptyRecyclerData;
  }

  public final T getPrimaryItem(int position) {
    RecyclerData data = super.getItem(position);
    // Returns null instead of throwing for a header or placeholder row; for any other row the cast
    // to T is unchecked.
    if (data instanceof EmptyRecyclerData || data instanceof HeaderRecyclerData) {
      return null;
    } else {
      return (T) data;
    }
  }

  public final List<T> getPrimaryItems() {
    // Returns a new list in display order on each call.
    List<T> primaryItems = new ArrayList<>();

    for (RecyclerData recyclerData : getCurrentList()) {
      if (!(recyclerData instanceof HeaderRecyclerData)
          && !(recyclerData instanceof EmptyRecyclerData)) {
        primaryItems.add((T) recyclerData);
      }
    }

    return primaryItems;
  }
}
