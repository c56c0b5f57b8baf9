/*
 * Supplies the two tabs of the ring table details dialog, a people tab and a details tab, each
 * given the table id in its own argument bundle.
 */
package com.melsaro.mobilepoker.ui.dialogs.lobby_ring.ring_table;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;

import java.util.List;

public class RingDetailDialogSectionPagerAdapter extends SectionPagerAdapter {
    private static final int PEOPLE_ID = 0;
    private static final int DETAILS_ID = 1;

    public RingDetailDialogSectionPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
    }

    /**
     * Expects the bundle built by RingTableDetailsDialog.makeBundle. The id is packed again for
     * each fragment because each fragment reads a differently named key. People is added first,
     * then details.
     */
    @Override
    protected void addTabs(Context context, SettingsData settingsData, int defaultCurrencyId, List<PokerTab<?>> tabs, boolean isLandscape, Bundle bundle) {
        final int tableId = bundle.getInt(RingTableDetailsDialog.ARGUMENT_TABLE_ID);
        tabs.add(new PokerTab<>("", PEOPLE_ID, R.drawable.groups, false, PeopleOnTableFragment.class, PeopleOnTableFragment.makeBundle(tableId)));
        tabs.add(new PokerTab<>("", DETAILS_ID, R.drawable.outline_info, false, TableDetailsFragment.class, TableDetailsFragment.makeBundle(tableId)));
    }
}
