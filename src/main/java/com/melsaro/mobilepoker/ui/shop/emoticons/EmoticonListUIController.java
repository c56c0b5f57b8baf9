/*
 * Drives the emoticon grid. Lists of EmoticonInfoData are converted to EmoticonInfoUIData rows for
 * a RecyclerAdapter, and each cell is styled as buyable, achievement-locked or owned. Column count
 * comes from screen orientation; setOrientation uses itemsRecyclerView, so initView must come
 * first. An unlock either appends the item on the unlocked-only tab or redraws its existing cell
 * on the full tab. The Null subclass is a placeholder whose public methods do nothing.
 */
package com.melsaro.mobilepoker.ui.shop.emoticons;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.shop.GridLayoutManagerWrapper;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.List;

public class EmoticonListUIController extends StockViewController<List<EmoticonInfoData>> {

	/**
	 * Sentinel returned by findEmoticonPosition when no row has the ID.
	 */
	public static final int ITEM_NOT_FOUND = -1;
	/**
	 * Grid columns: 3 in any portrait orientation, 5 otherwise.
	 */
	public static final int SPAN_COUNT_PORTRAIT = 3;
	public static final int SPAN_COUNT_LANDSCAPE = 5;

	private RecyclerView itemsRecyclerView;
	/**
	 * The binder casts each holder to EmoticonViewHolder, so EmoticonItemFactory must create that
	 * holder type.
	 */
	private final RecyclerAdapter<EmoticonInfoUIData> emoticonAdapter = new RecyclerAdapter<>(new EmoticonItemFactory(),
			new RecyclerViewBinder<>((holder, item, position) -> onBind((EmoticonItemFactory.EmoticonViewHolder) holder, item)));

	public EmoticonListUIController(StockActivity stockActivity) {
		super(stockActivity);
	}

	@Override
	public void initView(View view) {
		itemsRecyclerView = view.findViewById(R.id.itemsRecyclerView);
		itemsRecyclerView.setAdapter(emoticonAdapter);
	}

	private void onBind(EmoticonItemFactory.EmoticonViewHolder holder, EmoticonInfoUIData item) {
		holder.costTextView.setText(String.valueOf(item.cost));
		// Locked cells get a black-and-white filter, and tapping the status icon opens
		// EmoticonInfoDialog for that emoticon.
		if (item.isLocked()) {
			ImageUtil.setBlackWhiteFilter(holder.emoticonImageView);
			holder.statusImageView.setOnClickListener(v ->
					stockActivity.showPokerDialog(EmoticonInfoDialog.class, EmoticonInfoDialog.makeBundle(item.getIntId())));

			// Achievement-only items have no price, so the cost is hidden and an info icon
			// replaces the purchase icon.
			if (item.onlyAchievementToUnlock()) {
				holder.costTextView.setVisibility(View.GONE);
				holder.statusImageView.setImageDrawable(ContextCompat.getDrawable(stockActivity, R.drawable.shop_info));
			} else {
				holder.statusImageView.setImageDrawable(ContextCompat.getDrawable(stockActivity, R.drawable.shop_purchase));
				holder.costTextView.setVisibility(View.VISIBLE);
			}
		} else {
			// Holders are reused across positions, so the listener, cost and filter set for a
			// locked item must be cleared here.
			holder.statusImageView.setOnClickListener(null);
			holder.costTextView.setVisibility(View.GONE);
			ImageUtil.clearFilter(holder.emoticonImageView);
			holder.statusImageView.setImageDrawable(ContextCompat.getDrawable(stockActivity, R.drawable.shop_purchased));
		}

		// The GIF is loaded in every state; only the filter differs.
		ImageUtil.setGifImage(holder.emoticonImageView, stockActivity, item.imageUrl);
	}

	public void setOrientation(ScreenOrientation screenOrientation) {
		int spanCount = screenOrientation.isAnyPortrait() ? SPAN_COUNT_PORTRAIT : SPAN_COUNT_LANDSCAPE;
		itemsRecyclerView.setLayoutManager(new GridLayoutManagerWrapper(itemsRecyclerView.getContext(), spanCount));
	}

	@Override
	public void updateData(List<EmoticonInfoData> emoticonInfoDataList) {
		// The conversion runs inside the lambda handed to updateListAsync instead of on this call.
		emoticonAdapter.updateListAsync(() -> EmoticonInfoUIData.create(emoticonInfoDataList));
	}

	public void emoticonUnlocked(EmoticonInfoData emoticonInfoData, boolean onlyUnlocked) {
		// On the unlocked-only tab the item is not yet in the list, so it is appended.
		if (onlyUnlocked) {
			emoticonAdapter.addItem(EmoticonInfoUIData.create(emoticonInfoData));
		} else {
			int emoticonPosition = findEmoticonPosition(emoticonInfoData.getId(), emoticonAdapter.getCurrentList());
			// An ID not in the current list is ignored.
			if (emoticonPosition != ITEM_NOT_FOUND) {
				//payload null to force a full redraw of the item
				emoticonAdapter.notifyItemChanged(emoticonPosition);
			}
		}
	}

	/**
	 * Linear search returning the first index whose ID matches. With IDs [4, 9, 7] and ID 7 it
	 * returns 2; an empty list or no match gives ITEM_NOT_FOUND.
	 */
	private int findEmoticonPosition(int emoticonId, List<RecyclerData> currentList) {
		for (int i = 0; i < currentList.size(); i++) {
			if (currentList.get(i).getIntId() == emoticonId) {
				return i;
			}
		}
		return ITEM_NOT_FOUND;
	}

	/**
	 * Placeholder passing a null activity to super. Its overrides touch neither stockActivity nor
	 * any view.
	 */
	public static class Null extends EmoticonListUIController {

		public Null() {
			super(null);
		}

		@Override
		public void initView(View view) {

		}

		@Override
		public void updateData(List<EmoticonInfoData> data) {

		}

		@Override
		public void setOrientation(ScreenOrientation screenOrientation) {}

		@Override
		public void emoticonUnlocked(EmoticonInfoData data, boolean onlyUnlocked) {

		}
	}
}
