/*
 * Supplies the two tabs of the emoticon shop pager. Both tabs use EmoticonListFragment and differ
 * only in the boolean bundle that tells the fragment to list every emoticon or only unlocked ones.
 */
package com.melsaro.mobilepoker.ui.shop.emoticons;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;

import java.util.List;

public class EmoticonAdapter extends SectionPagerAdapter {

	/**
	 * Tab IDs handed to each PokerTab; they match the tabs' order of addition.
	 */
	private static final int ALL_EMOTICONS_TAB_ID = 0;
	private static final int MY_EMOTICONS_TAB_ID = 1;

	public EmoticonAdapter(FragmentManager fm, Lifecycle lifecycle) {
		super(fm, lifecycle);
	}

	@Override
	protected void addTabs(Context context, SettingsData settings, int defaultCurrencyId, List<PokerTab<?>> tabs, boolean isLandscape, Bundle bundle) {
		// The "all" tab passes false, so its fragment asks PokerData for the full list; the "my"
		// tab below passes true.
		tabs.add(new PokerTab<>(context.getString(R.string.all_emoticons_tab_name), ALL_EMOTICONS_TAB_ID,
				R.drawable.tab_all_emoticons, true, EmoticonListFragment.class, EmoticonListFragment.makeFragmentBundle(false)));
		tabs.add(new PokerTab<>(context.getString(R.string.my_emoticons_tab_name), MY_EMOTICONS_TAB_ID,
				R.drawable.tab_my_emoticons, true, EmoticonListFragment.class, EmoticonListFragment.makeFragmentBundle(true)));
	}
}
