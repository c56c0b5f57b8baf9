/*
 * Shows the server's avatars in a grid and uploads the one the player taps. Subclasses supply only
 * the grid's layout manager. Callers run init with the server address, then initView to attach the
 * shared adapter, then updateData to fill it. Binding loads each image from the stored address,
 * and a tap sends the image currently shown in that cell as an upload request.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.AvatarUploadRequest;
import com.melsaro.mobilepoker.model.AvatarImageUIData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.List;

public abstract class PickServerAvatarViewController extends StockViewController<List<AvatarImageUIData>> {

    /**
     * Set by init and null until then; it is read each time an item is bound.
     */
    private String avatarServerUrl;

    /**
     * One adapter per controller, created with the object; initView attaches it to the view and
     * updateData replaces its list.
     */
    private final RecyclerAdapter<AvatarImageUIData> avatarsAdapter = new RecyclerAdapter<>(
            new AvatarItemHolderFactory(),
            new RecyclerViewBinder<>((holder, data, position) -> onBindItem((AvatarItemHolderFactory.ItemViewHolder) holder, data)));

    public PickServerAvatarViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    private void onBindItem(AvatarItemHolderFactory.ItemViewHolder itemViewHolder, AvatarImageUIData avatarImageUIData) {

        ImageUtil.setAvatarImage(avatarImageUIData.getName(), avatarServerUrl, itemViewHolder.avatarImage);
        itemViewHolder.avatarImage.setOnClickListener(v -> {
            // Uploads the pixels displayed at tap time, so the cell's drawable must be a
            // BitmapDrawable by then.
            Bitmap bitmap = ((BitmapDrawable) itemViewHolder.avatarImage.getDrawable()).getBitmap();
            stockActivity.sendMessage(AvatarUploadRequest.create(bitmap));
        });
    }

    public void init(String serverHttp) {
        this.avatarServerUrl = serverHttp;
    }

    @Override
    public void updateData(List<AvatarImageUIData> avatarsUrls) {
        avatarsAdapter.updateList(avatarsUrls);
    }

    @Override
    public void initView(View root) {
        RecyclerView recyclerView = root.findViewById(R.id.avatarsRecyclerView);
        // The layout manager comes from the subclass, which decides the column count for the
        // current orientation.
        recyclerView.setLayoutManager(getLayoutManager(stockActivity));
        recyclerView.setAdapter(avatarsAdapter);
    }

    protected abstract LinearLayoutManager getLayoutManager(Context context);

    /**
     * Inert variant with no activity: every override is empty or returns null, so it can sit in a
     * field before the real controller exists.
     */
    public static class Null extends PickServerAvatarViewController {
        public Null() {
            super(null);
        }

        @Override
        public void init(String serverHttp) {

        }

        @Override
        public void updateData(List<AvatarImageUIData> data) {

        }

        @Override
        protected LinearLayoutManager getLayoutManager(Context context) {
            return null;
        }

        @Override
        public void initView(View root) {

        }
    }
}
