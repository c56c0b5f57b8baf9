/*
 * Supplies the holders for the refer-a-friend grid. ITEM inflates a bonus cell, EMPTY_LIST uses
 * the shared empty holder, and other types throw. The bonus holder keeps the cell's image, texts,
 * PercentProgressBar and PercentButton. Both of these clamp any percent into 0..100 when it is
 * set, so a value such as 120 shows as a full bar and a full fill.
 */
package com.melsaro.mobilepoker.ui.gifts;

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
import com.melsaro.mobilepoker.ui.gifts.customviews.PercentButton;
import com.melsaro.mobilepoker.ui.gifts.customviews.PercentProgressBar;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Cells of the refer-a-friend grid: one referred player's bonus, or the empty cell that makes the
 * controller show its "no bonuses" text.
 */
public class ReferBonusItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // The cell is inflated with the parent's layout params but not attached;
                // RecyclerView adds it to the grid itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refer_bonus_item, parent, false);
                return new ReferBonusViewHolder(view);
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * The holder and its fields are package-private, so only code in the gifts package binds it.
     */
    static class ReferBonusViewHolder extends RecyclerView.ViewHolder {

        final AppCompatImageView percentImage;
        final PokerTextView referName;
        final PokerTextView amountToUnlock;
        final PokerTextView unlockedPercent;
        final PercentProgressBar bonusProgressBar;
        /**
         * The button's background fill is drawn in the accent colour at half alpha, up to the
         * percent it is given.
         */
        final PercentButton unlockButton;

        ReferBonusViewHolder(@NonNull View itemView) {
            super(itemView);
            percentImage = itemView.findViewById(R.id.refer_bonus_percent_image);
            referName = itemView.findViewById(R.id.refer_bonus_name);
            amountToUnlock = itemView.findViewById(R.id.refer_bonus_amount);
            unlockedPercent = itemView.findViewById(R.id.refer_bonus_unlocked_percent);
            bonusProgressBar = itemView.findViewById(R.id.refer_bonus_progress);
            unlockButton = itemView.findViewById(R.id.refer_bonus_unlock_button);
        }
    }
}
