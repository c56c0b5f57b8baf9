package com.melsaro.mobilepoker.ui.common.recycler;

/**
 * Base of every row shown by RecyclerAdapter. The differ treats two rows as the same item when
 * they have the same class and id, and as unchanged when they are equal, so every subclass defines
 * equals and hashCode over what it displays.
 */
public abstract class RecyclerData {

    private final long id;

    protected RecyclerData(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    /**
     * The id narrowed to int, for rows whose id is a table, tournament or other int id.
     */
    public int getIntId() {
        return (int) id;
    }

    @Override
    public abstract boolean equals(Object o);

    @Override
    public abstract int hashCode();
}
