/*
 * View-type codes that the adapters return from getItemViewType and switch on when binding;
 * HIDDEN_ITEM marks rows whose view should be hidden.
 */
package com.melsaro.mobilepoker.ui.common.recycler;

public class RecyclerItemType {

  public static final int ITEM = 1;
  public static final int HEADER = 2;
  public static final int EMPTY_LIST = 3;
  public static final int SECONDARY_ITEM = 4;
  public static final int EXPANDABLE_ITEM = 5;
  public static final int NON_EXPANDABLE_ITEM = 6;
  public static final int HIDDEN_ITEM = 7;
}
