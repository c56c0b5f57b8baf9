/*
 * Wires the table's settings drawer and the table's own run it twice toggle. init looks up each
 * control, seeds it from TableSettingsPreferenceStorage, GestureController or the given card
 * order, and attaches listeners that save the choice and then tell the app with a local message or
 * the server with a request. Auto-muck's state comes from the server: updateMemberProfile sets it
 * under the showingAutoMuck guard so the listener does not send it back. init must run before the
 * other methods, because they use the views it finds.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCardSortRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalRun2TimesRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalShowEmptySeatsRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalTableSwipeStatusRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.requests.SetAutoMuckRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.model.LobbyDrawerSettings;
import com.melsaro.mobilepoker.model.PokerDataSet;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;
import com.melsaro.mobilepoker.ui.common.SettingsViewController;
import com.melsaro.mobilepoker.ui.customize.skin.CustomizeSkinDialog;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.mediaplayer.MediaVolumeControlDialog;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerSwitch;
import com.melsaro.mobilepoker.ui.views.widget.PokerSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The settings drawer of the table screen, opened with the menu button, besides the profile and
 * shop of the menu: sounds, empty seats, all-in confirmation, swiping between tables, auto-muck,
 * run it twice, card order and the balance. It also drives the run it twice switch of the table itself. Subclasses show the
 * balance their own way.
 */
public abstract class TableSettingsViewController extends SettingsViewController {

    /**
     * Codes passed to LocalRun2TimesRequest and stored in RUN_IT_TWICE_BY_TABLE; a table with no
     * map entry counts as off.
     */
    private static final int RUN_IT_TWICE_OFF = 0;
    private static final int RUN_IT_TWICE_ON = 1;

    /**
     * The run it twice choice the user made per table, kept while the app runs.
     */
    private static final Map<Integer, Integer> RUN_IT_TWICE_BY_TABLE = new HashMap<>();

    private PokerSwitch autoMuckSwitch;
    /**
     * True only while updateMemberProfile is setting the switch from the server's data; the
     * auto-muck listener sends nothing while it is set.
     */
    private boolean showingAutoMuck;
    private View cardSortingContainer;
    private View tableRunItTwice;
    /**
     * Kept from init for subclasses; nothing in this class reads it.
     */
    protected boolean showPoints;

    public void init(StockActivity stockActivity, LobbyDrawerSettings lobbyDrawerSettings,
                     CardSortType cardSortType, boolean showPoints) {
        // Runs first so the base controller is set up before this one's controls; applyMute below
        // reads the inherited stockActivity field.
        super.init(stockActivity);
        this.showPoints = showPoints;
        // The orientation is checked when the button is tapped, not at init, so rotating the
        // screen opens the matching landscape or portrait drawer.
        stockActivity.findViewById(R.id.table_menu_button).setOnClickListener(v -> stockActivity.openDrawer(
                stockActivity.getScreenOrientation().isAnyLandscape()
                        ? DrawerActor.TABLE_LANDSCAPE_SETTINGS : DrawerActor.TABLE_PORTRAIT_SETTINGS));
        TableSettingsPreferenceStorage storage = stockActivity.getTableSettingsStorage();

        PokerSwitch soundSwitch = stockActivity.findViewById(R.id.table_settings_sound_switch);
        // Storage keeps a mute flag, so the switch shows its inverse: muted means unchecked.
        // applyMute is called here so the stored state takes effect at once, not only after the
        // first toggle.
        soundSwitch.setChecked(!storage.getMuteStatus());
        applyMute(storage.getMuteStatus());
        setOnPokerSwitchChangeListener(soundSwitch, isChecked -> {
            // Inverted back: checking the switch stores mute as false and restores the sound
            // volume.
            storage.putMuteStatus(!isChecked);
            applyMute(!isChecked);
        });

        // The volumes are read from storage at tap time, so the dialog opens with the latest saved
        // values.
        stockActivity.findViewById(R.id.table_settings_volume).setOnClickListener(v ->
                stockActivity.showPokerDialog(MediaVolumeControlDialog.class,
                        MediaVolumeControlDialog.makeBundle(storage.getSoundsVolume(), storage.getBackgroundMusicVolume())));
        stockActivity.findViewById(R.id.table_settings_customize).setOnClickListener(v ->
                stockActivity.showPokerDialog(CustomizeSkinDialog.class));

        PokerSwitch emptySeatsSwitch = stockActivity.findViewById(R.id.table_settings_empty_seats_switch);
        emptySeatsSwitch.setChecked(storage.getShowEmptySeatStatus());
        setOnPokerSwitchChangeListener(emptySeatsSwitch, isChecked -> {
            // Saved before the request goes out; the request itself carries no value, so the new
            // setting is already stored when the message is sent.
            storage.putShowEmptySeatStatus(isChecked);
            stockActivity.sendLocalMessage(LocalShowEmptySeatsRequest.create());
        });

        PokerSwitch allInSwitch = stockActivity.findViewById(R.id.table_settings_all_in_confirmation_switch);
        allInSwitch.setChecked(storage.getAllInConfirmation());
        // Only stored; nothing is sent, so the choice is read from storage wherever it is needed.
        setOnPokerSwitchChangeListener(allInSwitch, storage::putAllInConfirmation);

        PokerSwitch swipeSwitch = stockActivity.findViewById(R.id.table_settings_swipe_switch);
        // Unlike the other switches this one is kept by GestureController, and the new value
        // travels inside the local request.
        swipeSwitch.setChecked(GestureController.getSwipeToMoveStatus(stockActivity));
        setOnPokerSwitchChangeListener(swipeSwitch, isChecked -> {
            GestureController.setSwipeToMoveStatus(stockActivity, isChecked);
            stockActivity.sendLocalMessage(LocalTableSwipeStatusRequest.create(isChecked));
        });

        // Not seeded here; its state arrives later through updateMemberProfile.
        autoMuckSwitch = stockActivity.findViewById(R.id.table_settings_auto_muck_switch);
        setOnPokerSwitchChangeListener(autoMuckSwitch, isChecked -> {
            if (!showingAutoMuck) {
                stockActivity.sendMessage(SetAutoMuckRequest.create(isChecked));
            }
        });

        PokerSwitch runItTwiceSwitch = stockActivity.findViewById(R.id.table_settings_run_it_twice_switch);
        // This switch is not seeded from any stored value. It passes true where the table toggle
        // in setupTableR2TControls passes false, so the request tells the two sources apart.
        setOnPokerSwitchChangeListener(runItTwiceSwitch, isChecked ->
                stockActivity.sendLocalMessage(LocalRun2TimesRequest.create(true, isChecked ? RUN_IT_TWICE_ON : RUN_IT_TWICE_OFF)));

        cardSortingContainer = stockActivity.findViewById(R.id.table_settings_card_sort_container);
        PokerSpinner cardSortSpinner = stockActivity.findViewById(R.id.table_settings_card_sort_spinner);
        List<PokerSpinner.PokerSpinnerItem> sortItems = new ArrayList<>();
        // Each item's id is the enum ordinal, and the listener maps it back with
        // CardSortType.values(), so ids must stay ordinals. Example: choosing by suit gives id
        // BY_SUIT.ordinal(), and values()[that id] is BY_SUIT again.
        sortItems.add(new PokerSpinner.PokerSpinnerItem(CardSortType.DEFAULT.ordinal(), R.string.card_sort_default, null));
        sortItems.add(new PokerSpinner.PokerSpinnerItem(CardSortType.BY_RANK.ordinal(), R.string.card_sort_by_rank, null));
        sortItems.add(new PokerSpinner.PokerSpinnerItem(CardSortType.BY_SUIT.ordinal(), R.string.card_sort_by_suit, null));
        cardSortSpinner.setItems(sortItems);
        // A null card order falls back to 0.
        cardSortSpinner.setSelection(cardSortType != null ? cardSortType.ordinal() : 0);
        cardSortSpinner.setOnItemSelectedListener((index, element) ->
                stockActivity.sendLocalMessage(LocalCardSortRequest.create(CardSortType.values()[element.getId()])));

        // Found here but shown, hidden and wired only by setupTableR2TControls.
        tableRunItTwice = stockActivity.findViewById(R.id.table_run_it_twice);
    }

    private void applyMute(boolean mute) {
        // Unmuting restores the volume saved in storage rather than one remembered here.
        stockActivity.setSoundsVolume(mute ? 0 : stockActivity.getTableSettingsStorage().getSoundsVolume());
    }

    @Override
    public void updateMemberProfile(String avatarUrl, MemberProfileMessageData memberProfileMessageData,
                                    boolean shouldShowMemberStatus, boolean shouldShowEmailVerified) {
        super.updateMemberProfile(avatarUrl, memberProfileMessageData, shouldShowMemberStatus, shouldShowEmailVerified);
        // A profile without preferences leaves the switch as it was.
        if (memberProfileMessageData.getPreferencesMessageData() != null) {
            // Showing the server's choice must not send it back.
            showingAutoMuck = true;
            autoMuckSwitch.setChecked(memberProfileMessageData.getPreferencesMessageData().isAutoMuck());
            // Cleared right after, so the user's own taps send requests to the server again.
            showingAutoMuck = false;
        }
    }

    /**
     * The card order setting is offered only in variants whose cards are sorted.
     */
    public void updateCardSortingVisibility(boolean visible) {
        cardSortingContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The run it twice switch of the table shows at cash tables the user sits at; a tap flips the
     * choice for this table.
     */
    public void setupTableR2TControls(TableData tableData) {
        // Hidden unless the table is a ring or play now table, the user has a seat (getMyData not
        // null) and the table information is known. The early return also leaves any earlier click
        // listener in place.
        if (!tableData.isRingOrPlayNow() || tableData.getMyData() == null || tableData.getTableInformation() == null) {
            tableRunItTwice.setVisibility(View.GONE);
            return;
        }
        int tableId = tableData.getTableInformation().getId();
        // The null check avoids unboxing a missing entry. Example: table 7 never tapped gives
        // null, so the toggle starts off.
        Integer state = RUN_IT_TWICE_BY_TABLE.get(tableId);
        tableRunItTwice.setSelected(state != null && state == RUN_IT_TWICE_ON);
        tableRunItTwice.setVisibility(View.VISIBLE);
        // The new state comes from the view's selection at tap time, so taps alternate. Example:
        // first tap on table 7 stores 7 → ON, selects the view and sends (false, ON); the next tap
        // stores OFF.
        tableRunItTwice.setOnClickListener(v -> {
            int newState = v.isSelected() ? RUN_IT_TWICE_OFF : RUN_IT_TWICE_ON;
            // The map is static, so the choice outlives this controller and is found again when
            // the same table is set up later.
            RUN_IT_TWICE_BY_TABLE.put(tableId, newState);
            v.setSelected(newState == RUN_IT_TWICE_ON);
            stockActivity.sendLocalMessage(LocalRun2TimesRequest.create(false, newState));
        });
    }

    /**
     * Shows the user's balance in the given currency.
     */
    public abstract void updateBalance(PokerDataSet<PlayerBalanceData> balances, CurrencyData currencyData);

    /**
     * For screens without table settings; every call is ignored.
     */
    public static class Null extends TableSettingsViewController {

        /**
         * Does not call super.init, so no views are looked up and the fields stay null; every
         * method in this class that uses them is overridden to do nothing.
         */
        @Override
        public void init(StockActivity stockActivity, LobbyDrawerSettings lobbyDrawerSettings,
                         CardSortType cardSortType, boolean showPoints) {
        }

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

        @Override
        public void updateCardSortingVisibility(boolean visible) {
        }

        @Override
        public void setupTableR2TControls(TableData tableData) {
        }

        @Override
        public void updateBalance(PokerDataSet<PlayerBalanceData> balances, CurrencyData currencyData) {
        }
    }
}
