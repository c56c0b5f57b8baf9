/*
 * Creates the holders for the Contact us list: a contact row inflated from its own layout, or the
 * shared empty row built with the no-contacts message. The contact holder looks up its container,
 * icon and name views once. Nothing here sets their text, image or click handling.
 */
package com.melsaro.mobilepoker.ui.contactUs;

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
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Rows of the Contact us list: a contact's icon and name, or the empty row.
 */
public class ContactItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // attachToRoot is false because RecyclerView attaches the item view itself. The
                // parent still supplies the layout params.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item_layout, parent, false);
                return new ItemViewHolder(view);
            case RecyclerItemType.EMPTY_LIST:
                // The message is set when the holder is created, so the binder does not have to
                // set it for this list.
                return new EmptyItemViewHolder(parent, R.string.no_contacts);
            default:
                // An unsupported type fails immediately and names the type, rather than returning
                // a null holder.
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * Caches the row's views so that rebinding a recycled row does no further lookups.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        final View container;
        final AppCompatImageView contactImage;
        final PokerTextView contactText;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.contact_item_container);
            contactImage = itemView.findViewById(R.id.contact_item_image);
            contactText = itemView.findViewById(R.id.contact_item_name);
        }
    }
}
