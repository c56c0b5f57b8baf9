/*
 * Recycler adapter for tournament rows that gives hidden tournaments their own row type.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.IRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.lobby.tournament.TournamentUIData;

public class TournamentFragmentAdapter extends RecyclerAdapter<TournamentUIData> {

    public TournamentFragmentAdapter(ItemHolderFactory itemHolderFactory, IRecyclerViewBinder<TournamentUIData> recyclerViewBinder) {
        super(itemHolderFactory, recyclerViewBinder);
    }

    /**
     * A position with no item falls back to the base adapter's view type. Otherwise, a status2
     * equal to TourneyStatus.HIDDEN yields HIDDEN_ITEM and every other status yields ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        TournamentUIData tournamentUIData = getPrimaryItem(position);
        if (tournamentUIData == null) {
            return super.getItemViewType(position);
        }
        int status2 = tournamentUIData.getStatus2();
        // hidden tournaments use their own view type
        return status2 == TourneyStatus.HIDDEN.getValue() ? RecyclerItemType.HIDDEN_ITEM : RecyclerItemType.ITEM;
    }
}
