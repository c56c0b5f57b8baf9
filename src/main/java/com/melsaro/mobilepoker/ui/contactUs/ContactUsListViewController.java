/*
 * Shows contact entries in a RecyclerView, where each row has a name, an image and a click that
 * opens the contact's URL. Incoming ContactData lists are turned into ContactUIData inside the
 * adapter's async update, and the binder lambda routes every bind to onBind. initView must attach
 * the adapter before rows can appear. The nested Null variant makes both entry points no-ops.
 */
package com.melsaro.mobilepoker.ui.contactUs;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.ContactData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.List;

public class ContactUsListViewController extends StockViewController<List<ContactData>> {
    /**
     * The binder lambda casts each holder to ItemViewHolder, so the factory passed alongside it
     * must produce that holder type.
     */
    private final RecyclerAdapter<ContactUIData> recyclerAdapter = new RecyclerAdapter<>(
            new ContactItemHolderFactory(),
            new RecyclerViewBinder<>((holder, data, position) -> onBind((ContactItemHolderFactory.ItemViewHolder) holder, data))
    );

    public ContactUsListViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    public void updateData(@NonNull List<ContactData> contacts) {
        // The conversion is wrapped in a supplier, so ContactUIData.create runs as part of the
        // adapter's async update rather than at this call.
        recyclerAdapter.updateListAsync(() -> ContactUIData.create(contacts));
    }

    @Override
    public void initView(View rootView) {
        final RecyclerView contactListRecyclerView = rootView.findViewById(R.id.contact_list_recycler_view);
        contactListRecyclerView.setAdapter(recyclerAdapter);
    }

    private void onBind(ContactItemHolderFactory.ItemViewHolder holder, ContactUIData contactUIData) {
        // The listener is set on every bind so a recycled holder does not keep the previous row's
        // URL.
        holder.container.setOnClickListener(v -> AndroidUtil.openUrl(stockActivity, contactUIData.getContactUrl()));

        holder.contactText.setText(contactUIData.getContactName());
        holder.contactImage.setContentDescription(contactUIData.getContactName());
        ImageUtil.setContactImage(holder.contactImage, contactUIData.getContactImage(),
                (resource, model, target, dataSource, isFirstResource) -> {
                    holder.contactImage.setImageDrawable(resource);
                    return false;
                });
    }

    public static class Null extends ContactUsListViewController {
        public Null() {
            // Passes a null activity; the overrides below keep this instance from ever attaching
            // the adapter or binding a row.
            super(null);
        }

        @Override
        public void initView(View rootView) {
        }

        @Override
        public void updateData(@NonNull List<ContactData> contacts) {
        }
    }
}
