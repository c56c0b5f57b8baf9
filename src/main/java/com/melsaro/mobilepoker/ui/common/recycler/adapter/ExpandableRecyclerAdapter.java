/*
 * Adapter for a flat list in which each EXPANDABLE_ITEM row is a parent and the rows after it, up
 * to the next parent, are its children. Expansion state is not stored on the parent: it lives in
 * each child's mutable visible flag, and a child whose flag is off reports HIDDEN_ITEM as its view
 * type. Expanding or collapsing flips those flags in place and then re-notifies the affected range
 * so the rows rebind. In accordion mode, expanding one parent collapses every other expanded
 * parent. The static arrow helpers rotate an indicator view that bindings can use to show the
 * state.
 */
package com.melsaro.mobilepoker.ui.common.recycler.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;

import java.util.Objects;

public class ExpandableRecyclerAdapter<T extends ExpandableRecyclerAdapter.ListItem> extends
    RecyclerAdapter<T> {

  public static final int MODE_NORMAL = 0;
  public static final int MODE_ACCORDION = 1;
  public static final int NO_PARENT = -1;
  private static final int ARROW_ROTATION_DURATION = 150;

  /**
   * Holds MODE_NORMAL or MODE_ACCORDION; it is read only by toggleItems.
   */
  private int mode;

  public ExpandableRecyclerAdapter(ItemHolderFactory itemHolderFactory,
      RecyclerViewBinder<T> viewBinder, boolean loadInit) {
    super(itemHolderFactory, viewBinder, false, loadInit);
    mode = MODE_NORMAL;
  }

  public boolean toggleItems(int position, boolean animate) {
    boolean expanded = isExpanded(position);

    if (expanded) {
      collapseItems(position);
    } else {
      expandItems(position);
      // The accordion collapse runs after this group is expanded and skips this position, so only
      // the other groups close.
      if (mode == MODE_ACCORDION) {
        collapseAllExcept(position);
      }
    }

    if (animate) {
      notifyItemChanged(position);
    }

    // Returns the new state: true means the group was just expanded.
    return !expanded;
  }

  public void collapseItems(int position) {
    int i = position + 1;
    ListItem listItem = getPrimaryItem(i);
    // Walks forward until the next parent or the end of the list. For example, with [P0, c1, c2,
    // P3], collapsing 0 hides c1 and c2 and stops at i = 3; with [P0, c1, c2], i reaches 3 and the
    // loop breaks.
    while (listItem.ItemType != RecyclerItemType.EXPANDABLE_ITEM) {
      listItem.visible = false;
      i++;
      if (getItemCount() <= i) {
        break;
      }
      listItem = getPrimaryItem(i);
    }

    // The flags were changed in place, so this notification is what makes the rows rebind; in the
    // first example it covers start 1 and count 2.
    notifyItemRangeChanged(position + 1, i - position - 1);
  }

  public void expandItems(int position) {
    int i = position + 1;
    ListItem listItem = getPrimaryItem(i);
    while (listItem.ItemType != RecyclerItemType.EXPANDABLE_ITEM) {
      listItem.visible = true;
      i++;
      if (getItemCount() <= i) {
        break;
      }
      listItem = getPrimaryItem(i);
    }

    notifyItemRangeChanged(position + 1, i - position - 1);
  }

  protected boolean isExpanded(int position) {
    // Reads the state from the first child only. For a parent with no children, this reads the
    // next parent's flag, which starts true, so that parent counts as expanded and collapsing it
    // changes nothing.
    return getPrimaryItem(position + 1).visible;
  }

  /**
   * Matches ItemId only among parent rows and returns null when no parent has that id.
   */
  public T getParentItem(int parentId) {
    for (T item : getPrimaryItems()) {
      if (item.ItemType == RecyclerItemType.EXPANDABLE_ITEM && item.ItemId == parentId) {
        return item;
      }
    }

    return null;
  }

  public int getPositionForItem(T item) {
    for (int position = 0; position < getItemCount(); position++) {
      ListItem primaryItem = getPrimaryItem(position);
      // ItemType is not compared, so a parent and a child with the same id pair would both match;
      // the first one in list order wins.
      if (item.ItemId == primaryItem.ItemId && item.ItemParentId == primaryItem.ItemParentId) {
        return position;
      }
    }

    return -1;
  }

  @Override
  public int getItemViewType(int position) {
    ListItem listItem = getPrimaryItem(position);
    // Header and empty-placeholder rows have no ListItem, so here they also report HIDDEN_ITEM
    // instead of EMPTY_LIST.
    if (listItem == null || !listItem.visible) {
      return RecyclerItemType.HIDDEN_ITEM;
    }

    return listItem.ItemType;
  }

  public void collapseAll() {
    // NO_PARENT is -1 and never equals a valid index, so no row is skipped.
    collapseAllExcept(NO_PARENT);
  }

  public void collapseAllExcept(int exceptPosition) {
    for (int i = getItemCount() - 1; i >= 0; i--) {
      if (i == exceptPosition) {
        continue;
      }

      int itemViewType = getItemViewType(i);
      if (itemViewType == RecyclerItemType.EXPANDABLE_ITEM && isExpanded(i)) {
        // Goes through toggleItems with animate on, so each collapsed parent row is also notified
        // and can update its arrow. expandAll calls expandItems directly and does not notify the
        // parent rows.
        toggleItems(i, true);
      }
    }
  }

  public void expandAll() {
    for (int i = getItemCount() - 1; i >= 0; i--) {
      int itemViewType = getItemViewType(i);
      if (itemViewType == RecyclerItemType.EXPANDABLE_ITEM && !isExpanded(i)) {
        expandItems(i);
      }
    }
  }

  public static void openArrow(View arrow) {
    // The rotation is absolute, so calling this twice leaves the arrow at 180 degrees.
    arrow.animate()
        .setDuration(ARROW_ROTATION_DURATION)
        .rotation(180);
  }

  public static void closeArrow(View arrow) {
    arrow.animate()
        .setDuration(ARROW_ROTATION_DURATION)
        .rotation(0);
  }

  public static class ListItem extends RecyclerData {

    public final int ItemId;
    public final int ItemParentId;
    public final int ItemType;
    public boolean visible;

    public ListItem(int itemType, int itemId, int itemParentId) {
      super(itemId);
      ItemType = itemType;
      ItemId = itemId;
      ItemParentId = itemParentId;
      // Parents and NON_EXPANDABLE_ITEM rows start visible, and every other type starts hidden, so
      // a new list starts with all groups collapsed.
      visible = itemType == RecyclerItemType.EXPANDABLE_ITEM
          || itemType == RecyclerItemType.NON_EXPANDABLE_ITEM;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
      if (this == obj) {
        return true;
      }

      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }

      ListItem listItem = (ListItem) obj;
      // visible is part of equality and of the hash, so toggling an item changes both its equality
      // and its hash code.
      return ItemType == listItem.ItemType
          && ItemId == listItem.ItemId
          && ItemParentId == listItem.ItemParentId
          && visible == listItem.visible;
    }

    @Override
    public int hashCode() {
      return Objects.hash(ItemType, ItemId, ItemParentId, visible);
    }
  }

  public void setMode(int mode) {
    // Takes effect on the next toggle; any value other than MODE_ACCORDION behaves as normal mode.
    this.mode = mode;
  }

}
