/*
 * Adds the lobby's own items to the shared settings drawer. init has to come first: after
 * super.init it keeps the drawer settings, looks up the counter and rakeback views, binds taps
 * that start activities or show dialogs, and hides items the skin turns off. The update methods
 * then apply server data. updatePlayerStatusVisibility toggles the counter rows,
 * updatePlayerOnline and updateTableCount write the counters, and updateMemberRakebackLevel
 * resolves the level name. updateBalance is left to the orientation subclasses. The Null subclass
 * gives empty bodies to these methods and to showShop, updateMemberProfile and updateAvatar
 * inherited from SettingsViewController.
 */
package com.melsaro.mobilepoker.ui.lobby.controllers;

import android.text.TextUtils;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;
import com.melsaro.mobilepoker.communication.server.messages.enums.RakebackLevel;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.model.LobbyDrawerSettings;
import com.melsaro.mobilepoker.model.PokerDataSet;
import com.melsaro.mobilepoker.theme.ui.changetheme.ChangeSkinActivity;
import com.melsaro.mobilepoker.ui.about.AboutActivity;
import com.melsaro.mobilepoker.ui.cashier.CashierActivity;
import com.melsaro.mobilepoker.ui.casino.CasinoListActivity;
import com.melsaro.mobilepoker.ui.common.SettingsViewController;
import com.melsaro.mobilepoker.ui.contactUs.ContactUsActivity;
import com.melsaro.mobilepoker.ui.dialogs.LogoutDialog;
import com.melsaro.mobilepoker.ui.dialogs.RakebackLevelDialog;
import com.melsaro.mobilepoker.ui.gifts.GiftsDialog;
import com.melsaro.mobilepoker.ui.mediaplayer.MediaVolumeControlDialog;
import com.melsaro.mobilepoker.ui.selfExclude.SelfExcludeActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

/**
 * The lobby's settings drawer: on top of the profile and shop of SettingsViewController it holds
 * the balances, the online counters, the rakeback level and the items that open the other
 * screens, as far as the skin offers them. Subclasses show the balances of their orientation's
 * drawer.
 */
public abstract class LobbySettingsViewController extends SettingsViewController {

    /**
     * Replaced in init. The default instance means the field is never null.
     */
    private LobbyDrawerSettings drawerSettings = new LobbyDrawerSettings();
    private View playersOnlineRow;
    private View activeTablesRow;
    private View ringTablesRow;
    private PokerTextView playersOnline;
    private PokerTextView activeTables;
    private PokerTextView ringTables;
    private View rakebackRow;
    private PokerTextView rakebackLevel;

    /**
     * @param showPoints whether the points of the default currency are shown
     */
    public void init(StockActivity activity, LobbyDrawerSettings settings, boolean showPoints) {
        // openOnClick and updateMemberRakebackLevel use the inherited stockActivity field rather
        // than this activity parameter.
        super.init(activity);
        // These are the flags that updatePlayerStatusVisibility combines with the server's flags.
        this.drawerSettings = settings;

        playersOnlineRow = activity.findViewById(R.id.navigation_item_players_online);
        activeTablesRow = activity.findViewById(R.id.navigation_item_active_tables);
        ringTablesRow = activity.findViewById(R.id.navigation_item_ring_tables);
        playersOnline = activity.findViewById(R.id.navigation_item_players_online_number);
        activeTables = activity.findViewById(R.id.navigation_item_active_tables_number);
        ringTables = activity.findViewById(R.id.navigation_item_ring_tables_number);
        rakebackRow = activity.findViewById(R.id.navigation_item_rakeback);
        rakebackLevel = activity.findViewById(R.id.navigation_item_rakeback_level);

        // The rakeback row opens its dialog here. Its visibility is set later by
        // updateMemberRakebackLevel.
        rakebackRow.setOnClickListener(v -> activity.showPokerDialog(RakebackLevelDialog.class));
        // Each of these items starts its activity through PokerActivityCreator when tapped.
        openOnClick(R.id.navigation_item_cashier, CashierActivity.class);
        openOnClick(R.id.navigation_item_casino, CasinoListActivity.class);
        openOnClick(R.id.navigation_item_change_skin, ChangeSkinActivity.class);
        openOnClick(R.id.navigation_item_contact_us, ContactUsActivity.class);
        openOnClick(R.id.navigation_item_about, AboutActivity.class);
        openOnClick(R.id.navigation_item_self_exclude, SelfExcludeActivity.class);
        activity.findViewById(R.id.navigation_item_gifts).setOnClickListener(v -> activity.showPokerDialog(GiftsDialog.class));
        activity.findViewById(R.id.navigation_item_logout).setOnClickListener(v -> activity.showPokerDialog(LogoutDialog.class));
        // Both volumes are read from storage at tap time, so the dialog opens with the values
        // stored at that moment.
        activity.findViewById(R.id.navigation_item_sounds).setOnClickListener(v -> activity.showPokerDialog(MediaVolumeControlDialog.class,
                MediaVolumeControlDialog.makeBundle(activity.getTableSettingsStorage().getSoundsVolume(),
                        activity.getTableSettingsStorage().getBackgroundMusicVolume())));

        // The skin decides which of these items the drawer offers.
        SkinSettingsData skin = settings.getSkinSettings();
        // Nothing else in this class shows these items again, so the skin's choice holds for the
        // drawer's lifetime.
        setVisible(activity.findViewById(R.id.navigation_item_cashier), skin.showCashier);
        setVisible(activity.findViewById(R.id.navigation_item_contact_us), skin.showContactUs);
        setVisible(activity.findViewById(R.id.navigation_item_about), skin.showAbout);
        View leaderboard = activity.findViewById(R.id.navigation_item_leaderboard);
        // The leaderboard needs both the flag and a non-empty link. Its listener is bound either
        // way, but a GONE row gets no taps.
        setVisible(leaderboard, skin.showLeaderboard && !TextUtils.isEmpty(skin.leaderboardLink));
        leaderboard.setOnClickListener(v -> AndroidUtil.openUrl(activity, skin.leaderboardLink));
    }

    /**
     * The lambda reads the stockActivity field at tap time.
     */
    private void openOnClick(int itemId, Class<?> activityClass) {
        stockActivity.findViewById(itemId).setOnClickListener(v ->
                stockActivity.startPokerActivity(PokerActivityCreator.create(stockActivity, activityClass)));
    }

    /**
     * Each orientation implements this for its own drawer's balance views.
     */
    public abstract void updateBalance(PokerDataSet<PlayerBalanceData> balances, CurrencyData balanceCurrencyData,
                                       CurrencyData ptsCurrencyData, boolean displayPoints);

    /**
     * A counter shows when both the drawer settings and the skin allow it. The server sends no
     * tournament or idle player counts, so those two flags have no counter to show.
     */
    public void updatePlayerStatusVisibility(boolean tablesCount, boolean ringCount, boolean tournamentCount,
                                             boolean idlePlayersCount, boolean onlinePlayersCount) {
        // A row shows only when the server flag and the drawer setting are both true. For example,
        // tablesCount true with table count disabled in the drawer settings leaves the row GONE.
        setVisible(activeTablesRow, tablesCount && drawerSettings.isEnableTableCount());
        setVisible(ringTablesRow, ringCount && drawerSettings.isEnableRingCount());
        setVisible(playersOnlineRow, onlinePlayersCount && drawerSettings.isEnableOnlinePlayersCount());
    }

    public void updatePlayerOnline(StatsPlayerOnlineData playerOnline) {
        // Only playersOnline is null-checked, because activeTables is looked up in the same init.
        if (playersOnline != null) {
            // Both counters are written as plain decimal strings, with no formatting.
            playersOnline.setText(String.valueOf(playerOnline.getPlayersOnline()));
            activeTables.setText(String.valueOf(playerOnline.getActiveTables()));
        }
    }

    /**
     * The ring tables with at least two players.
     */
    public void updateTableCount(int tableCount) {
        // The check skips the write when called before init has found the view.
        if (ringTables != null) {
            ringTables.setText(String.valueOf(tableCount));
        }
    }

    /**
     * The level name comes from the structure of the status's currency, in that level's colour.
     * Without a status or a matching level "-" is shown.
     */
    public void updateMemberRakebackLevel(PlayerLevelStatusData playerLevelStatus, boolean rakebackEnabled,
                                          List<RakebackLevelStructure> rakebackLevelStructures) {
        // The row's visibility follows rakebackEnabled alone. The text below is updated even while
        // the row is hidden.
        setVisible(rakebackRow, rakebackEnabled);
        RakebackLevel level = null;
        if (playerLevelStatus != null) {
            // The first structure that matches the status's currency and has the level index in
            // range wins. For example, currency 2 at level 3 against a currency-2 structure of 5
            // levels gives levels.get(3). Level 5 would be out of range, so the search moves on.
            for (RakebackLevelStructure structure : rakebackLevelStructures) {
                List<RakebackLevel> levels = structure.getRakebackLevelList();
                if (structure.getCurrency() == playerLevelStatus.getCurrencyId()
                        && playerLevelStatus.getLevel() >= 0 && playerLevelStatus.getLevel() < levels.size()) {
                    level = levels.get(playerLevelStatus.getLevel());
                    break;
                }
            }
        }
        if (level == null) {
            // Only the text is set here. The text colour stays whatever the last level found had
            // set.
            rakebackLevel.setText("-");
        } else {
            rakebackLevel.setText(level.getName());
            // The level works out its colour from the activity it is given.
            rakebackLevel.setTextColor(level.getColor(stockActivity));
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden rows take up no space in the drawer.
     */
    private static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing; used until the lobby creates its controllers.
     */
    public static class Null extends LobbySettingsViewController {

        @Override
        public void init(StockActivity activity, LobbyDrawerSettings settings, boolean showPoints) {
        }

        @Override
        public void updateBalance(PokerDataSet<PlayerBalanceData> balances, CurrencyData balanceCurrencyData,
                                  CurrencyData ptsCurrencyData, boolean displayPoints) {
        }

        @Override
        public void updatePlayerStatusVisibility(boolean tablesCount, boolean ringCount, boolean tournamentCount,
                                                 boolean idlePlayersCount, boolean onlinePlayersCount) {
        }

        @Override
        public void updatePlayerOnline(StatsPlayerOnlineData playerOnline) {
        }

        @Override
        public void updateTableCount(int tableCount) {
        }

        @Override
        public void updateMemberRakebackLevel(PlayerLevelStatusData playerLevelStatus, boolean rakebackEnabled,
                                              List<RakebackLevelStructure> rakebackLevelStructures) {
        }

        /**
         * These three come from SettingsViewController and are emptied too, so the placeholder
         * touches no views.
         */
        @Override
        public void showShop(boolean showShop) {
        }

        @Override
        public void updateMemberProfile(String avatarUrl, MemberProfileMessageData memberProfileMessageData,
                                        boolean shouldShowMemberStatus, boolean shouldShowEmailVerified) {
        }

        @Override
        public void updateAvatar(AvatarUploadData avatarUploadData, String avatarUrl) {
        }
    }
}
