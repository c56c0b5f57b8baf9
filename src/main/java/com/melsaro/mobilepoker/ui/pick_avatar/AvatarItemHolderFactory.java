/*
 * Turns a view type into a grid cell holder: ITEM inflates avatar_item_layout into a holder that
 * keeps its image view, EMPTY_LIST gives the shared empty row, and any other type throws
 * IllegalArgumentException, so the adapter using this factory may only report those two types.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;

/**
 * Cells of the server avatar grid: one tappable avatar picture, or the empty row when the site
 * offers none.
 */
public class AvatarItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // With attachToRoot false the parent's layout params apply, while adding the view
                // stays with RecyclerView.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.avatar_item_layout, parent, false);
                return new ItemViewHolder(view);
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * The image is looked up once, at creation, so binding a recycled cell needs no further
     * lookup.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        final AppCompatImageView avatarImage;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.avatar_item_image);
        }
    }
}
