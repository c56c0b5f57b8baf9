/*
 * Holds one row of the filter list. The base ListItem carries the view type, item id and group,
 * and the extra fields carry the label resource, the selected or offered filter value and the
 * sub-header flags. The public constructors only fill defaults for the private one, which derives
 * the view type from groupId.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ExpandableRecyclerAdapter;

import java.util.Objects;

public class FilterItem extends ExpandableRecyclerAdapter.ListItem
{
    /**
     * String resource for the section label; 0 when the row has none, as for option rows and sub
     * headers.
     */
    int filterNameId;
    int filterValue;
    boolean isSubHeader;
    boolean isSubHeaderEnabled;

    /**
     * Plain option row: no label, not a sub header, and isSubHeaderEnabled left true.
     */
    public FilterItem(int itemId, int filterValue, int groupId)
    {
        this(0, itemId, filterValue, groupId, false, true);
    }

    public FilterItem(int filterNameId, int itemId, int filterValue, int groupId)
    {
        this(filterNameId, itemId, filterValue, groupId, false, true);
    }

    public FilterItem(int itemId, int filterValue, int groupId, boolean isSubHeader,
                      boolean isSubHeaderEnabled)
    {
        this(0, itemId, filterValue, groupId, isSubHeader, isSubHeaderEnabled);
    }

    private FilterItem(int filterNameId, int itemId, int filterValue,
                       int groupId, boolean isSubHeader, boolean isSubHeaderEnabled)
    {
        // Items without a group (-1) are expandable headers (EXPANDABLE_ITEM), the rest are options (ITEM)
        super(groupId == -1 ? RecyclerItemType.EXPANDABLE_ITEM : RecyclerItemType.ITEM, itemId, groupId);
        this.filterNameId = filterNameId;
        this.filterValue = filterValue;
        this.isSubHeader = isSubHeader;
        this.isSubHeaderEnabled = isSubHeaderEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // FilterItem, so equals stays symmetric.
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FilterItem that = (FilterItem) o;

        return filterNameId == that.filterNameId &&
                filterValue == that.filterValue &&
                isSubHeader == that.isSubHeader &&
                isSubHeaderEnabled == that.isSubHeaderEnabled;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal items always share a hash code.
        return Objects.hash(super.hashCode(), filterNameId, filterValue, isSubHeader, isSubHeaderEnabled);
    }
}
