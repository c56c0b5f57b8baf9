/*
 * Builds the lobby's tab list from server settings. Each enabled tab is appended in a fixed order:
 * play now, ring, sit and go, spin and go, tournament. Each tab carries a title, a table type
 * value, an icon, a shared label-visibility flag, the fragment class to show and, for some tabs,
 * an argument bundle. The three tournament-style tabs share one fragment class, and only their
 * bundle's table type tells them apart.
 */
package com.melsaro.mobilepoker.ui.lobby;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowGameFragment;
import com.melsaro.mobilepoker.ui.lobby.ring.RingGameFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

public class LobbySectionPagerAdapter extends SectionPagerAdapter {
    public LobbySectionPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
    }

    /**
     * Appends to the caller's list instead of returning a new one. Any tab already in the list
     * stays ahead of these.
     */
    @Override
    protected void addTabs(
            Context context,
            SettingsData settings,
            int defaultCurrencyId,
            List<PokerTab<?>> tabs,
            boolean isLandscape,
            Bundle lobbyArgs
    ) {
        // All six titles are resolved up front, even for tabs that turn out to be disabled.
        String playNowTitle = context.getResources().getString(R.string.play_now_game_tab_label);
        String ringTitle = context.getResources().getString(R.string.ring_game_tab_label);
        String privateGameTitle = context.getResources().getString(R.string.private_game_tab_label);
        String sitAndGoTitle = context.getResources().getString(R.string.sit_n_go_tab_label);
        String spinAndGoTitle = context.getResources().getString(R.string.spin_n_go_tab_label);
        String tournamentTitle = context.getResources().getString(R.string.tourney_tab_label);

        // Portrait follows the portrait flag and landscape the landscape flag. For example, with
        // only the portrait flag on, landscape shows no labels.
        boolean showLabel = (settings.shouldShowLobbyTabTitlePortrait() && !isLandscape)
                || (settings.shouldShowLobbyTabTitleLandscape() && isLandscape);

        // The order of these blocks is the order the tabs appear in. Moving a block reorders the
        // pager.
        if(settings.shouldHavePlayNow()) {
            tabs.add(new PokerTab<>(
                    playNowTitle,
                            TableType.PLAY_NOW.getValue(),
                            R.drawable.tab_icon_play_now,
                            showLabel,
                            PlayNowGameFragment.class
            ));
        }

        if (settings.shouldHaveRing()) {
            // With play now enabled, the ring tab is relabelled as the private game tab. For
            // example, with both flags on it reads the private game label, and with only ring on
            // it reads the ring label.
            String title = settings.shouldHavePlayNow() ? privateGameTitle : ringTitle;

            // The ring fragment's bundle carries the simple-ring setting so that the fragment can
            // pick its layout mode.
            tabs.add(new PokerTab<>(
                    title,
                    TableType.RING.getValue(),
                    R.drawable.tab_icon_ring,
                    showLabel,
                    RingGameFragment.class,
                    RingGameFragment.makeBundle(settings.isSimpleRing())
            ));
        }

        // Sit and go, spin and go and tournament all open the same fragment, and the table type in
        // the bundle decides what it lists.
        if (settings.shouldHaveSitNGo()) {
            tabs.add(new PokerTab<>(
                    sitAndGoTitle,
                    TableType.SIT_N_GO.getValue(),
                    R.drawable.tab_icon_sng,
                    showLabel,
                    TournamentFragment.class,
                    TournamentFragment.makeBundle(TableType.SIT_N_GO)
            ));
        }

        if (settings.shouldHaveSpinNGo()) {
            tabs.add(new PokerTab<>(
                    spinAndGoTitle,
                    TableType.SPIN_N_GO.getValue(),
                    R.drawable.tab_icon_spin,
                    showLabel,
                    TournamentFragment.class,
                    TournamentFragment.makeBundle(TableType.SPIN_N_GO)
            ));
        }

        if(settings.shouldHaveTournament()) {
            tabs.add(new PokerTab<>(
                    tournamentTitle,
                    TableType.TOURNAMENT.getValue(),
                    R.drawable.tab_icon_tournament,
                    showLabel,
                    TournamentFragment.class,
                    TournamentFragment.makeBundle(TableType.TOURNAMENT)
            ));
        }
    }
}
