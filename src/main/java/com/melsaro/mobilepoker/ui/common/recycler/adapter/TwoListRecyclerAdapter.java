/*
 * Adapter that interleaves entries from a secondary list into a primary list at a fixed stride,
 * then hands the merged list to the base updateList for the header and placeholder handling.
 * Entries that are RecyclerDifferSecondaryItemData report SECONDARY_ITEM and bind through the
 * secondary callback. The async variant builds both lists on the shared worker and merges them on
 * the main thread.
 */
package com.melsaro.mobilepoker.ui.common.recycler.adapter;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerDifferSecondaryItemData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.utils.SecondaryUIDataCreator;
import com.melsaro.mobilepoker.ui.common.recycler.binder.IRecyclerViewBinder;

import java.util.ArrayList;
import java.util.List;

public class TwoListRecyclerAdapter<T extends RecyclerData, V extends RecyclerData> extends
    RecyclerAdapter<RecyclerData> {

  public TwoListRecyclerAdapter(ItemHolderFactory itemHolderFactory,
      IRecyclerViewBinder<RecyclerData> viewBinder) {
    super(itemHolderFactory, viewBinder);
  }

  @Override
  public int getItemViewType(int position) {
    if (getItem(position) instanceof RecyclerDifferSecondaryItemData) {
      return RecyclerItemType.SECONDARY_ITEM;
    } else {
      // Secondary entries of any other class fall through to the base types and usually report
      // ITEM.
      return super.getItemViewType(position);
    }
  }

  public void updateListAsync(@NonNull SecondaryUIDataCreator<T, V> dataCreator,
      int offsetAmount) {
    singleThreadPoolExecutor.submit(() -> {
      List<T> uiData = dataCreator.createUIData();
      List<V> secondaryUIData = dataCreator.createSecondaryUIData();
      new Handler(Looper.getMainLooper()).post(
          () -> updateList(uiData, secondaryUIData, offsetAmount, false));
    });
  }

  public void updateList(
      @NonNull List<T> itemData,
      @Nullable List<V> secondaryItems,
      int offsetAmount,
      boolean insertOnce) {
    List<RecyclerData> list = new ArrayList<>(itemData);

    if (shouldAddItemsFromSecondList(list, secondaryItems)) {
      int j = 0;
      // The list grows as entries are inserted, so each step skips the inserted entry. For
      // example, offsetAmount 2 with [a, b, c, d, e] and secondary [X, Y] gives [a, b, X, c, d, Y,
      // e]; the next index, 8, is past the size of 7, so the loop stops.
      for (int i = offsetAmount; i < list.size(); i += offsetAmount + 1) {
        // When the secondary list runs out, it starts again from its first entry.
        if (j == secondaryItems.size()) {
          j = 0;
        }

        list.add(i, secondaryItems.get(j++));
        // With insertOnce set, only one secondary entry is added, at index offsetAmount.
        if (insertOnce) {
          break;
        }
      }
    }

    // An empty primary list reaches the base as empty, so only the placeholder is shown.
    super.updateList(list);
  }

  private boolean shouldAddItemsFromSecondList(
      @Nullable List<RecyclerData> list,
      @Nullable List<V> secondaryItems) {

    // If either list is missing or empty, the primary list passes through unchanged; secondary
    // entries are never shown on their own.
    return secondaryItems != null && !secondaryItems.isEmpty() && list != null && !list.isEmpty();
  }
}
