/*
 * One tab of the emoticon shop, listing emoticons through an EmoticonListUIController. The
 * controller starts as the do-nothing Null instance, so calls before createControllers have no
 * effect. createControllers replaces it; the real controller is then bound to the root view and
 * given its grid orientation. On game service connection, the ONLY_UNLOCKED argument selects the
 * list taken from PokerData. The flag is kept so later unlock callbacks are applied in the same
 * mode.
 */
package com.melsaro.mobilepoker.ui.shop.emoticons;

import android.os.Bundle;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.ui.service.controlers.ShopEmoticonCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

public class EmoticonListFragment extends StockFragment implements ShopEmoticonCallback {

	public static final String ONLY_UNLOCKED = "ONLY_UNLOCKED";
	private boolean onlyUnlocked;

	/**
	 * Used by EmoticonAdapter to build each tab's arguments.
	 */
	public static Bundle makeFragmentBundle(boolean onlyUnlocked) {
		Bundle args = new Bundle();
		args.putBoolean(ONLY_UNLOCKED, onlyUnlocked);
		return args;
	}

	private EmoticonListUIController emoticonListUIController = new EmoticonListUIController.Null();

	@Override
	protected int getLayout(ScreenOrientation screenOrientation) {
		return R.layout.emoticon_list_fragment;
	}

	@Override
	public void createControllers(ScreenOrientation screenOrientation) {
		super.createControllers(screenOrientation);
		emoticonListUIController = new EmoticonListUIController(getStockActivity());
	}

	@Override
	protected void createControllersView(View rootView) {
		super.createControllersView(rootView);
		emoticonListUIController.initView(rootView);
	}

	@Override
	public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
		super.initControllers(screenOrientation, pokerData);
		emoticonListUIController.setOrientation(screenOrientation);
	}

	@Override
	protected void onGameServiceConnected(PokerData pokerData) {
		super.onGameServiceConnected(pokerData);

		// The fragment must be created with arguments from makeFragmentBundle.
		if (getArguments() == null) {
			throw new IllegalStateException("Arguments should not be null");
		}

		// A missing key defaults to false, meaning the full list.
		onlyUnlocked = getArguments().getBoolean(ONLY_UNLOCKED, false);

		emoticonListUIController.updateData(pokerData.getGifEmoticonsList(onlyUnlocked));
	}

	@Override
	public void onEmoticonUnlocked(EmoticonInfoData emoticonInfoData) {
		// If this arrives before the service connects, onlyUnlocked still holds its field default
		// of false.
		emoticonListUIController.emoticonUnlocked(emoticonInfoData, onlyUnlocked);
	}
}
