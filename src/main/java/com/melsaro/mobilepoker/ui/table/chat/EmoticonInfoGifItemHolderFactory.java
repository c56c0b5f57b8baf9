/*
 * Builds the view holders of the chat's emoticon grid by view type. The empty-list type gets a
 * holder with the no-emoticons note, the hidden-item type gets a bare View, and every other type
 * gets an inflated emoticon cell whose image view the adapter fills.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.HiddenItemViewHolder;

/**
 * Cells of the emoticon grid of the table chat: one emoticon image each, or a note while the
 * user owns no emoticon.
 */
public class EmoticonInfoGifItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The two special types are checked first, so any other viewType, known or not, falls
        // through to an emoticon cell.
        if (viewType == RecyclerItemType.EMPTY_LIST) {
            return new EmptyItemViewHolder(parent, R.string.no_emoticons);
        }
        if (viewType == RecyclerItemType.HIDDEN_ITEM) {
            // A plain View with no layout is enough, since a hidden item shows nothing.
            return new HiddenItemViewHolder(new View(parent.getContext()));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.emoticon_gif_item, parent, false);
        return new EmoticonInfoItemViewHolder(view);
    }

    public static class EmoticonInfoItemViewHolder extends RecyclerView.ViewHolder {

        public final ImageView emoticonImageView;

        public EmoticonInfoItemViewHolder(View itemView) {
            super(itemView);
            emoticonImageView = itemView.findViewById(R.id.emoticon_image);
        }
    }
}
