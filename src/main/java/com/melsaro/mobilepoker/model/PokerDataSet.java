/*
 * Keeps a set where an incoming item replaces a stored one that the subclass's areItemsSame calls
 * the same, even when equals differs. It builds on CopyOnWriteArraySet, which iterates in
 * insertion order, so addOrUpdateAll re-sorts by rebuilding the set.
 */
package com.melsaro.mobilepoker.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class PokerDataSet<T> extends CopyOnWriteArraySet<T> {

    private final Comparator<? super T> comparator;

    public PokerDataSet(Comparator<? super T> comparator) {
        this.comparator = comparator;
    }

    /**
     * Removes the first matching element, then appends the new one. super.add returns false only
     * if an element equal by equals remains.
     */
    protected boolean addOrUpdate(T newItem) {
        removeItemIfExists(newItem);
        return super.add(newItem);
    }

    private boolean removeItemIfExists(T item) {
        Iterator<T> iterator = iterator();

        T oldItem = null;

        while (iterator.hasNext()) {
            T candidate = iterator.next();
            if (areItemsSame(item, candidate)) {
                oldItem = candidate;
                break;
            }
        }

        if (oldItem != null) {
            return super.remove(oldItem);
        }

        return false;


    }

    /**
     * Replaces existing items only; when nothing matches, the item is not added and false is
     * returned.
     */
    public boolean update(T item) {
        boolean updated = false;
        if (removeItemIfExists(item)) {
            updated = super.add(item);
        }

        return updated;

    }

    public boolean addOrUpdateAll(Collection<T> items) {
        boolean isAnyItemAddedOrUpdated = false;

        for (T item : items) {
            isAnyItemAddedOrUpdated |= addOrUpdate(item);
        }

        // Sorting runs even when no item changed or items is empty. Clearing and re-adding in
        // sorted order is what changes the set's iteration order.
        ArrayList<T> list = new ArrayList<T>(this);
        Collections.sort(list, comparator);
        clear();
        addAll(list);


        return isAnyItemAddedOrUpdated;
    }

    protected abstract boolean areItemsSame(T item1, T item2);
}
