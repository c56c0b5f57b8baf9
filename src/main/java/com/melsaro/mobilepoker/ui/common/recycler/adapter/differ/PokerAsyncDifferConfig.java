/*
 * Builds the AsyncDifferConfig that RecyclerAdapter uses to compare an old row list with a new
 * one. Each call returns a new config with its own item callback. AsyncListDiffer runs the
 * comparison on its default background executor and applies the result on the main thread.
 */
package com.melsaro.mobilepoker.ui.common.recycler.adapter.differ;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;

import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

/**
 * Differ settings shared by every RecyclerAdapter: rows are the same item when class and id match,
 * and unchanged when they are equal.
 */
public final class PokerAsyncDifferConfig {

    /**
     * Only the static factory is meant to be used.
     */
    private PokerAsyncDifferConfig() {
    }

    public static AsyncDifferConfig<RecyclerData> create() {
        return new AsyncDifferConfig.Builder<>(new RecyclerDataItemCallback()).build();
    }

    private static class RecyclerDataItemCallback extends DiffUtil.ItemCallback<RecyclerData> {

        @Override
        public boolean areItemsTheSame(@NonNull RecyclerData oldItem, @NonNull RecyclerData newItem) {
            // A header (id 0) and an item with id 0 differ by class, so the differ removes one and
            // inserts the other instead of rebinding one as the other.
            return oldItem.getClass() == newItem.getClass() && oldItem.getId() == newItem.getId();
        }

        /**
         * Lint warns about equals on an abstract type. RecyclerData declares equals abstract, so
         * every row class supplies its own.
         */
        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(@NonNull RecyclerData oldItem, @NonNull RecyclerData newItem) {
            return oldItem.equals(newItem);
        }
    }
}
