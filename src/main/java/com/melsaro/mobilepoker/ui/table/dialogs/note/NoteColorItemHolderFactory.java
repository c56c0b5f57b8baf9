/*
 * Turns each RecyclerView view type into a holder. Colour rows are inflated from the note colour
 * item layout, and their holder finds and keeps the image view once, when it is created. This
 * factory sets no image, background or click listener; the adapter's binder does that after the
 * holder exists.
 */
package com.melsaro.mobilepoker.ui.table.dialogs.note;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;

/**
 * Creates the holders for the note colour picker. Every view type except
 * RecyclerItemType.EMPTY_LIST gets a colour item holder.
 */
public class NoteColorItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == RecyclerItemType.EMPTY_LIST) {
            return new EmptyItemViewHolder(parent);
        }

        // The parent is passed so the inflated root gets the parent's layout params, and
        // attachToRoot is false because RecyclerView adds item views itself when it lays them out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_color_item_layout, parent, false);
        return new NoteColorItemViewHolder(view);
    }

    public static class NoteColorItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private so a binder in this package can set the colour drawable, the selection
         * background and the click listener directly on the image.
         */
        AppCompatImageView noteImage;

        public NoteColorItemViewHolder(View itemView) {
            super(itemView);
            noteImage = itemView.findViewById(R.id.note_image);
        }

    }
}
