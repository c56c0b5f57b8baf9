/*
 * Creates the view holders of the skin list from the view type the adapter passes. ITEM inflates
 * poker_theme_item_view into an ItemViewHolder, EMPTY_LIST gives an EmptyItemViewHolder, and any
 * other type throws IllegalArgumentException. ItemViewHolder looks up every child view once, in
 * its constructor. The binding code can then show, hide and fill the preview, name, buttons and
 * progress without searching the layout again.
 */
package com.melsaro.mobilepoker.theme.ui.changetheme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Holders of the skin list: theme rows, and the empty row while no theme is listed.
 */
public class PokerThemeItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // attachToRoot is false because RecyclerView adds the row itself; passing parent
                // still gives the inflated row its layout params.
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.poker_theme_item_view, parent, false));
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent);
            default:
                // An unexpected type fails at once here rather than yielding a null holder, as
                // BannerItemHolderFactory does for types it does not handle.
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * A theme's preview (wrapper, shown once the image is loaded, in place of loading), its name,
     * the selected mark, and the controls for each install state.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        final View wrapper;
        final View loading;
        final ImageView image;
        final View selected;
        final PokerTextView name;
        final PokerButton apply;
        final PokerButton download;
        final PokerButton update;
        final PokerButton install;
        final PokerButton cancel;
        final ProgressBar progressBar;
        final PokerTextView progressText;

        /**
         * Every id must exist in poker_theme_item_view. A missing one leaves that field null, and
         * the error only shows when the row is bound.
         */
        ItemViewHolder(View itemView) {
            super(itemView);
            wrapper = itemView.findViewById(R.id.poker_theme_image_wrapper);
            loading = itemView.findViewById(R.id.poker_theme_loading);
            image = itemView.findViewById(R.id.poker_theme_image);
            selected = itemView.findViewById(R.id.poker_theme_selected);
            name = itemView.findViewById(R.id.poker_theme_name);
            apply = itemView.findViewById(R.id.poker_theme_apply);
            download = itemView.findViewById(R.id.poker_theme_download);
            update = itemView.findViewById(R.id.poker_theme_update);
            install = itemView.findViewById(R.id.poker_theme_install);
            cancel = itemView.findViewById(R.id.poker_theme_cancel);
            progressBar = itemView.findViewById(R.id.poker_theme_progress);
            progressText = itemView.findViewById(R.id.poker_theme_progress_text);
        }
    }
}
