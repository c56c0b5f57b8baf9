package com.melsaro.mobilepoker.ui.banner;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;

/**
 * A banner row: one image that BannerViewController fills and makes clickable.
 */
public class BannerViewHolder extends RecyclerView.ViewHolder {

    public final ImageView bannerImage;

    public BannerViewHolder(View itemView) {
        super(itemView);
        bannerImage = itemView.findViewById(R.id.banner_image);
    }
}
