/*
 * Placeholder row for an empty list, built with id 0; any two instances compare equal and share
 * one hash code.
 */
package com.melsaro.mobilepoker.ui.common.recycler;

public class EmptyRecyclerData extends RecyclerData {

  private EmptyRecyclerData() {
    super(0L);
  }

  public static EmptyRecyclerData create() {
    return new EmptyRecyclerData();
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    return this == obj || getClass() == obj.getClass();
  }

  @Override
  public int hashCode() {
    return 17;
  }
}
