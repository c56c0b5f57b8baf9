/*
 * Supplies the tabs for the tournament details pager: info, players and prizes, tables and
 * structure, appended in that fixed order. Each tab is added only when its settings flag is on, so
 * between zero and four tabs result. Every tab gets the same bundle and the same orientation-based
 * title flag.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.info.TournamentDetailsInfoFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.playersandprizes.TournamentDetailsPlayersAndPrizesFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.structure.TournamentDetailsStructureFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.tables.TournamentDetailsTablesFragment;

import java.util.List;

public class TournamentDetailsSectionPagerAdapter extends SectionPagerAdapter {

    /**
     * Ids are fixed per tab and do not shift when a tab is left out. For example, with players and
     * prizes turned off, the tables tab still has id 2 but sits at list position 1.
     */
    private static final int INFO_ID = 0;
    private static final int PLAYERS_AND_PRIZES_ID = 1;
    private static final int TABLES_ID = 2;
    private static final int STRUCTURE_ID = 3;

    public TournamentDetailsSectionPagerAdapter(FragmentManager manager, Lifecycle lifecycle) {
        super(manager, lifecycle);
    }

    @Override
    public void addTabs(Context context, SettingsData settings, int defaultCurrencyId, List<PokerTab<?>> pokerTabs, boolean isLandscape, Bundle bundle) {

        String title;
        boolean showTab;
        int icon;

        title = context.getResources().getString(R.string.tournament_details_info_tab_label);
        // In landscape only the landscape flag counts, and in portrait only the portrait flag. All
        // four tabs compute the same value.
        showTab = (isLandscape && settings.shouldShowTournamentTabTitleLandscape()) || (!isLandscape && settings.shouldShowTournamentTabTitlePortrait());
        icon = R.drawable.tourney_info_tab_icon;
        // Appends to the caller's list without clearing it, so calling this twice on one list
        // would add the tabs twice.
        if (settings.shouldHaveTournamentInfoTab())
            pokerTabs.add(new PokerTab<>(title, INFO_ID, icon, showTab, TournamentDetailsInfoFragment.class, bundle));

        title = context.getResources().getString(R.string.tournament_details_player_and_prizes_tab_label);
        showTab = (isLandscape && settings.shouldShowTournamentTabTitleLandscape()) || (!isLandscape && settings.shouldShowTournamentTabTitlePortrait());
        icon = R.drawable.tourney_prizes_tab_icon;
        if (settings.shouldHavePlayersAndPrizesTab())
            pokerTabs.add(new PokerTab<>(title, PLAYERS_AND_PRIZES_ID, icon, showTab, TournamentDetailsPlayersAndPrizesFragment.class, bundle));

        title = context.getResources().getString(R.string.tournament_details_tables_tab_label);
        showTab = (isLandscape && settings.shouldShowTournamentTabTitleLandscape()) || (!isLandscape && settings.shouldShowTournamentTabTitlePortrait());
        icon = R.drawable.tourney_tables_tab_icon;
        if (settings.shouldHaveTournamentTablesTab())
            pokerTabs.add(new PokerTab<>(title, TABLES_ID, icon, showTab, TournamentDetailsTablesFragment.class, bundle));

        title = context.getResources().getString(R.string.tournament_details_structure_tab_label);
        showTab = (isLandscape && settings.shouldShowTournamentTabTitleLandscape()) || (!isLandscape && settings.shouldShowTournamentTabTitlePortrait());
        icon = R.drawable.tourney_structure_tab_icon;
        if (settings.shouldHaveTournamentStructureTab())
            pokerTabs.add(new PokerTab<>(title, STRUCTURE_ID, icon, showTab, TournamentDetailsStructureFragment.class, bundle));

    }
}
