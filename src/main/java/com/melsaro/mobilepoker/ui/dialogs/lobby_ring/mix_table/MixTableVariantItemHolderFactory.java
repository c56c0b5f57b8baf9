/*
 * Builds the row holders for the list of game variants, chosen by the view type the adapter passes
 * in. Variant rows and the header are inflated from their own layouts, the empty list uses the
 * shared empty holder, and any other type throws. The variant holder finds its five text views
 * once, so binding a recycled row only sets the variant, limit, blinds, ante and bring-in texts.
 */
package com.melsaro.mobilepoker.ui.dialogs.lobby_ring.mix_table;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Rows of the mixed table dialog: 1 a game variant, 2 the column header, 3 the empty list.
 */
public class MixTableVariantItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // One inflater from the parent's context serves both inflating branches. Inflating with
        // the parent and false takes the parent's layout params without attaching the view, since
        // RecyclerView attaches it itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case RecyclerItemType.ITEM:
                return new ItemViewHolder(inflater.inflate(R.layout.mix_table_variant_item, parent, false));
            case RecyclerItemType.HEADER:
                // The header gets an empty anonymous subclass because RecyclerView.ViewHolder is
                // abstract and the header row needs no fields.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.mix_table_variant_header, parent, false)) {
                };
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent);
            default:
                // An unsupported type fails here at creation, with the type in the message.
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final PokerTextView variantTextView;
        final PokerTextView limitTextView;
        final PokerTextView blindsTextView;
        final PokerTextView anteTextView;
        final PokerTextView bringInTextView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            variantTextView = itemView.findViewById(R.id.mix_variant_name);
            limitTextView = itemView.findViewById(R.id.mix_variant_limit);
            blindsTextView = itemView.findViewById(R.id.mix_variant_blinds);
            anteTextView = itemView.findViewById(R.id.mix_variant_ante);
            bringInTextView = itemView.findViewById(R.id.mix_variant_bring_in);
        }
    }
}
