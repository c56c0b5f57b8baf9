package com.melsaro.mobilepoker.ui.common.recycler;

/**
 * The header row RecyclerAdapter puts first when headers are enabled. It carries no data.
 */
public class HeaderRecyclerData extends RecyclerData {

    private HeaderRecyclerData() {
        super(0L);
    }

    public static HeaderRecyclerData create() {
        return new HeaderRecyclerData();
    }

    /**
     * Every header equals every other, so the differ keeps one stable header row across updates.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return this == obj || getClass() == obj.getClass();
    }

    @Override
    public int hashCode() {
        return 31;
    }
}
