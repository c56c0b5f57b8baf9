/*
 * Runs the lobby screen. It builds orientation-specific controllers, fills them from the PokerData
 * snapshot when the game service connects, and then forwards each service callback to the
 * controller that shows that data. Controller fields start as Null placeholders, which
 * createControllers replaces before initControllers configures them. The ViewPager2 page decides
 * the current TableType, which selects the menu tab, the filter type, and the filter and table
 * requests sent through sendLocalMessage. On connect it also handles themes, a forced password
 * change, a settings popup and a welcome message.
 */
package com.melsaro.mobilepoker.ui.lobby;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalFetchTablesRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalGetFiltersRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.BannerData;
import com.melsaro.mobilepoker.communication.server.messages.data.ContactData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandHistoryData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetLobbyChatHistoryRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.model.PokerDataSet;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.theme.ui.CurrencyThemeDialog;
import com.melsaro.mobilepoker.theme.ui.NewThemeDialog;
import com.melsaro.mobilepoker.theme.ui.anim.AnimationLocation;
import com.melsaro.mobilepoker.ui.casino.FabViewController;
import com.melsaro.mobilepoker.ui.changePassword.ForceChangePasswordUIController;
import com.melsaro.mobilepoker.ui.chat.GlobalChatPreviewViewController;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.common.dialog.InfoDialog;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.drawer.ProfileDrawerCallback;
import com.melsaro.mobilepoker.ui.joinclub.ClubController;
import com.melsaro.mobilepoker.ui.lobby.controllers.ExternalAlignmentUIController;
import com.melsaro.mobilepoker.ui.lobby.controllers.LandscapeLobbySettingsViewController;
import com.melsaro.mobilepoker.ui.lobby.controllers.LobbyMenuController;
import com.melsaro.mobilepoker.ui.lobby.controllers.LobbySettingsViewController;
import com.melsaro.mobilepoker.ui.lobby.controllers.PortraitLobbySettingsViewController;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.filters.FiltersUIController;
import com.melsaro.mobilepoker.ui.mediaplayer.MediaPlayerController;
import com.melsaro.mobilepoker.ui.service.controlers.AccountSetReferralCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ClubSettingsCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ExternalAlignmentCallback;
import com.melsaro.mobilepoker.ui.service.controlers.FilterCallback;
import com.melsaro.mobilepoker.ui.service.controlers.GlobalChatCallback;
import com.melsaro.mobilepoker.ui.service.controlers.HandHistoryCallback;
import com.melsaro.mobilepoker.ui.service.controlers.PlayerOnlineCallback;
import com.melsaro.mobilepoker.ui.service.controlers.RingGameCallback;
import com.melsaro.mobilepoker.ui.service.controlers.TableFiltersCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ThemedCurrencyCallback;
import com.melsaro.mobilepoker.ui.service.controlers.TournamentRegistrationPopupCallback;
import com.melsaro.mobilepoker.ui.service.controlers.UpdateDrawerDataCallback;
import com.melsaro.mobilepoker.ui.service.controlers.UpdateMenuDataCallback;
import com.melsaro.mobilepoker.ui.service.controlers.WaitListCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.controllers.handhistory.HandHistoryUIController;
import com.melsaro.mobilepoker.ui.table.controllers.handhistory.LobbyHandHistoryUIController;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LobbyActivity extends StockActivity implements
        ProfileDrawerCallback,
        ClubSettingsCallback,
        AccountSetReferralCallback,
        UpdateMenuDataCallback,
        UpdateDrawerDataCallback,
        HandHistoryCallback,
        RingGameCallback,
        PlayerOnlineCallback,
        FilterCallback,
        GlobalChatCallback,
        ExternalAlignmentCallback,
        ThemedCurrencyCallback,
        WaitListCallback,
        TournamentRegistrationPopupCallback,
        TableFiltersCallback {

    /**
     * Each controller field starts as its type's Null instance, so it is never null before
     * createControllers assigns the real controllers.
     */
    private LobbySettingsViewController settingsViewController = new LobbySettingsViewController.Null();
    private HandHistoryUIController handHistoryUIController = new HandHistoryUIController.Null();
    private FiltersUIController filtersUIController = new FiltersUIController.Null();
    private LobbyMenuController menuController = new LobbyMenuController.Null();
    private ClubController clubController = new ClubController.Null();
    private FabViewController fabViewController = new FabViewController.Null();
    private GlobalChatPreviewViewController globalChatPreviewViewController = new GlobalChatPreviewViewController.Null();
    private ExternalAlignmentUIController externalAlignmentUIController = new ExternalAlignmentUIController.Null();
    /**
     * Built once with the activity and never swapped by orientation, unlike the controllers above.
     */
    private final ForceChangePasswordUIController forceChangePasswordUIController = new ForceChangePasswordUIController();

    @Override
    protected void onStart() {
        super.onStart();
        // Lobby music is requested on each onStart. shouldPauseMedialPlayerOnStop returns true, so
        // playback is paused on stop.
        playBackgroundMusic(MediaPlayerController.LOBBY_SOUND, R.raw.lobby_music);
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // Fills each controller from the full snapshot. The callbacks further down then update the
        // same controllers one part at a time.
        clubController.updateDataFromSettings(this, pokerData.getServerConfigData().getServerHttp(), ClubController.createClubBundleFromSettings(pokerData.getSettings()));
        settingsViewController.showShop(pokerData.getSettings().isShopDialogEnabled());

        final boolean withdrawalRequireVerification = pokerData.getSettings().isWithdrawalRequireVerification();
        final boolean shouldShowVerifierStatus = pokerData.getSettings().shouldShowVerifiedStatus();
        // The default currency id selects the points flag, the rakeback level status, and the
        // currency shown by the menu and filters.
        CurrencyData defaultCurrency = pokerData.getDefaultCurrency();
        settingsViewController.updateMemberProfile(pokerData.getServerConfigData().getServerHttp(),
                pokerData.getMemberProfile(), withdrawalRequireVerification, shouldShowVerifierStatus);
        settingsViewController.updateBalance(pokerData.getPlayerBalanceList(), defaultCurrency,
                pokerData.getVirtualCurrency(),pokerData.shouldShowPointsForCurrency(defaultCurrency.getId()));
        settingsViewController.updateMemberRakebackLevel(
                pokerData.getPlayerLevelStatusForCurrency(defaultCurrency.getId()),
                pokerData.getSettings().isRakebackEnabled(),
                pokerData.getRakebackLevelStructures());
        settingsViewController.updatePlayerStatusVisibility(
                pokerData.getSettings().getEnableTablesCount(),
                pokerData.getSettings().getEnableRingCount(),
                pokerData.getSettings().getEnableTournamentCount(),
                pokerData.getSettings().getEnableIdlePlayersCount(),
                pokerData.getSettings().getEnableOnlinePlayersCount()
        );

        // The current page id is mapped to a TableType. That type drives the menu tab, the filter
        // type and the filter request below.
        TableType table = TableType.getByValue(getPageId());
        menuController.updateMenu(this, pokerData.getPlayableCurrencies(), defaultCurrency.getId(), table);
        filtersUIController.updateCurrency(defaultCurrency.getId());
        filtersUIController.updateFiltersType(table);
        settingsViewController.updatePlayerOnline(pokerData.getPlayerOnline());
        globalChatPreviewViewController.updateData(pokerData.getLobbyChatMessages());

        // Chat history is requested only when no lobby messages are cached, either null or empty.
        // Otherwise the cached messages passed to the chat preview above are kept.
        if (pokerData.getLobbyChatMessages() == null || pokerData.getLobbyChatMessages().isEmpty()) {
            sendMessage(GetLobbyChatHistoryRequest.create());
        }
        sendLocalMessage(LocalGetFiltersRequest.create(table));
        handleThemes(pokerData.getThemes(), pokerData.getDefaultCurrency().getId());
        externalAlignmentUIController.updateVisibility(pokerData.isExternalAlignmentActive());
        // A forced password change takes precedence. While it applies, neither the settings popup
        // nor the welcome message is shown.
        if (pokerData.getMemberProfile().isForceChangePassword()) {
            forceChangePasswordUIController.forceChangePassword(this, pokerData.getSettings());
        } else {
            showPopup(pokerData.getSettings());
            final String welcomeMessage = pokerData.getSettings().getWelcome();
            boolean didJustLoggedIn =pokerData.didJustLoggedIn();
            // The welcome dialog needs non-empty text and a fresh login, so a service reconnect
            // without a new login does not repeat it.
            if (welcomeMessage != null && !welcomeMessage.isEmpty() && didJustLoggedIn) {
                showPokerDialog(InfoDialog.class, InfoDialog.makeBundle(welcomeMessage));
            }
        }
    }

    /**
     * The popup needs three things: the show flag, an unexpired date and a non-empty title. The
     * expiration is in seconds and is scaled to milliseconds in long arithmetic with 1000L. For
     * example, 3,000,000 seconds becomes 3,000,000,000 ms, which is above the int maximum of
     * 2,147,483,647.
     */
    private void showPopup(SettingsData settings) {
        if (settings.isShowPopup()
                && System.currentTimeMillis() < settings.getPopupExpirationDate() * 1000L
                && !TextUtils.isEmpty(settings.getPopupTitle())) {
            // A tournament id of 0 means a plain popup. The flag is cleared on this settings
            // object, so a later call with the same object skips it.
            if (settings.getPopupIdTournament() == 0) {
                settings.setShowPopup(false);
                showPokerDialog(PopupDialog.class, PopupDialog.makeBundle(settings));
            } else {
                // With a tournament id, no dialog is shown here. Instead, tournament, sit-n-go and
                // spin-n-go lists are fetched with the flag set to true.
                sendLocalMessage(LocalFetchTablesRequest.create(TableType.TOURNAMENT, true));
                sendLocalMessage(LocalFetchTablesRequest.create(TableType.SIT_N_GO, true));
                sendLocalMessage(LocalFetchTablesRequest.create(TableType.SPIN_N_GO, true));
            }
        }
    }

    @Override
    public void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);
        ((ViewPager2) findViewById(R.id.pager)).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Each page switch recomputes the table type, so play-now, the filter type, the
                // requested filters and tables, and the selected tab all follow the visible page.
                var table = TableType.getByValue(getPageId());
                menuController.enablePlayNow(table == TableType.PLAY_NOW);
                filtersUIController.updateFiltersType(table);
                sendLocalMessage(LocalGetFiltersRequest.create(table));
                sendLocalMessage(LocalFetchTablesRequest.create(table, false));
                menuController.updateSelectedTab(table);
            }
        });

        // Only portrait layouts get a title text.
        if (screenOrientation.isAnyPortrait()) {
            ((PokerTextView) findViewById(R.id.lobby_title)).setText("SamplePoker");
        }
    }

    @Override
    protected SectionPagerAdapter getSectionPagerAdapter() {
        return new LobbySectionPagerAdapter(getSupportFragmentManager(), getLifecycle());
    }

    @Override
    protected DrawerActor getDefaultDrawerActor(ScreenOrientation screenOrientation) {
        // Both landscape variants use the landscape settings drawer; every other orientation uses
        // the portrait one.
        if (screenOrientation.isAnyLandscape()) {
            return DrawerActor.LOBBY_LANDSCAPE_SETTINGS;
        } else {
            return DrawerActor.LOBBY_PORTRAIT_SETTINGS;
        }
    }

    @Override
    protected AnimationLocation getAnimationLocation() {
        return AnimationLocation.LOBBY;
    }

    @Override
    protected DrawerActor getDefaultDrawerActorRight(ScreenOrientation screenOrientation) {
        // The right-hand drawer always holds the filters, whatever the orientation.
        return DrawerActor.FILTERS;
    }

    @Override
    public void onChatMessage(List<ChatData> chatMessages) {
        // New lobby chat messages replace what the preview shows.
        globalChatPreviewViewController.updateData(chatMessages);
    }

    @Override
    public void playerOnline(StatsPlayerOnlineData playerOnline) {
        settingsViewController.updatePlayerOnline(playerOnline);
    }

    @Override
    public void updateMemberProfile(final MemberProfileMessageData memberProfile,
                                    String currentServerHttp,
                                    boolean withdrawalRequireVerification,
                                    final boolean shouldShowVerifierStatus) {
        settingsViewController.updateMemberProfile(currentServerHttp, memberProfile, withdrawalRequireVerification, shouldShowVerifierStatus);
    }

    @Override
    public void updatePlayerBalance(final PokerDataSet<PlayerBalanceData> playerBalances, final CurrencyData defaultCurrency, final CurrencyData virtualCurrency,final boolean showPoints) {
        settingsViewController.updateBalance(playerBalances, defaultCurrency, virtualCurrency,showPoints);
    }

    @Override
    public void updateAvatarImage(final AvatarUploadData avatarUploadData, final String httpServer) {
        settingsViewController.updateAvatar(avatarUploadData, httpServer);
    }

    @Override
    public void updatePlayerLevelStatus(final PlayerLevelStatusData playerLevelStatus,
                                        boolean rakebackEnabled,
                                        List<RakebackLevelStructure> rakebackLevelStructures) {
        settingsViewController.updateMemberRakebackLevel(playerLevelStatus, rakebackEnabled, rakebackLevelStructures);
    }

    @Override
    public void onNewReferralSet(final String clubName, final String serverHttp) {
        // In portrait, clubController is the Null placeholder, so referral and club callbacks here
        // reach the real ClubController only in landscape.
        clubController.onJoinToClub(this, serverHttp, clubName);
    }

    @Override
    public void onNoReferralChange() {
        clubController.onNoChange(this);
    }

    @Override
    public void onNoRequestedReferralFound(String requestedReferral) {
        clubController.onClubNotFound(this,requestedReferral);
    }

    @Override
    public void onClubSettingsChanged(Bundle clubBundle, String serverHttp) {
        clubController.updateDataFromSettings(this, serverHttp, clubBundle);
    }

    @Override
    public void onLeave(String serverHttp) {
        clubController.onLeave(this,serverHttp);
    }

    @Override
    public void onReferralError(final String message) {
        sendError(ErrorType.ACCOUNT_REFERRAL_ERROR, message);
    }

    @Override
    public boolean closeDrawer() {
        // The result of super is kept so the filters controller is told about every close request,
        // whether or not a drawer actually closed.
        var closed = super.closeDrawer();
        filtersUIController.onDrawerClose();
        return closed;
    }

    @Override
    public void updateMenuData(List<CurrencyData> currencies, int defaultCurrencyId,
                               int virtualCurrencyId, Map<Integer, Filters> currentFilters) {
        int pageId = getPageId();
        // An invalid page id leaves the menu and filter currency untouched.
        if (!isPageIdValid(pageId))
            return;
        var table = TableType.getByValue(pageId);
        menuController.updateMenu(this, currencies, defaultCurrencyId, table);
        filtersUIController.updateCurrency(defaultCurrencyId);
    }

    @Override
    public void updateDrawerData(PokerDataSet<PlayerBalanceData> playerBalances, CurrencyData defaultCurrency, CurrencyData virtualCurrency,
        boolean showPoints) {
        settingsViewController.updateBalance(playerBalances, defaultCurrency, virtualCurrency,showPoints);
    }

    @Override
    public void updateHandHistory(HandHistoryData handHistoryData) {
        handHistoryUIController.updateData(handHistoryData);
    }

    @Override
    public void onFilterChanged(Filters filters, boolean isFromDb) {
        menuController.onFilterChanged(filters);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only with no drawer open does it ask for exit
        // confirmation.
        if (drawerManager.isDrawerOpen()) {
            drawerManager.closeDrawer();
        } else {
            showPokerDialog(ConfirmExitDialog.class);
        }
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        // Any landscape orientation uses the landscape layout; all others use the portrait layout.
        if (screenOrientation.isAnyLandscape()) {
            return R.layout.landscape_lobby_activity;
        } else {
            return R.layout.portrait_lobby_activity;
        }
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_NO_ACTION_BAR;
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        // Replaces the Null placeholders with working controllers. initControllers configures
        // whichever instances are assigned here.
        super.createControllers(screenOrientation);

        handHistoryUIController = new LobbyHandHistoryUIController(this);
        filtersUIController = new FiltersUIController();
        menuController = new LobbyMenuController();
        fabViewController = new FabViewController();
        globalChatPreviewViewController = new GlobalChatPreviewViewController(this);
        externalAlignmentUIController = new ExternalAlignmentUIController();

        if (screenOrientation.isAnyLandscape()) {
            settingsViewController = new LandscapeLobbySettingsViewController();
            clubController = new ClubController();
        } else {
            settingsViewController = new PortraitLobbySettingsViewController();
            // Portrait keeps a Null club controller, and clubController.init in initControllers is
            // called on that placeholder.
            clubController = new ClubController.Null();
        }
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        super.initControllers(screenOrientation, pokerData);
        // Settings, the drawer configuration and the default currency's points flag set up the
        // settings view before any later balance update.
        settingsViewController.init(this, pokerData.getSettings().getLobbyDrawerSettings(),pokerData.shouldShowPointsForCurrency(pokerData.getDefaultCurrency().getId()));
        menuController.initMenu(this, pokerData.getSettings().shouldHavePlayNow(), pokerData.getSettings().isShowCurrencyIcon());
        handHistoryUIController.init(pokerData.getMemberProfile().getId());
        filtersUIController.init(this, pokerData.getSettings().getLobbyFilterSettings(), pokerData.getSettings().shouldHavePlayNow(), pokerData.getFilters(), TableType.getByValue(getPageId()), pokerData.getAllTableFilters());
        clubController.init(this);
        // The messenger contact is passed only when the settings enable the messenger fab;
        // otherwise the fab controller gets null.
        ContactData contactData = pokerData.getSettings().shouldShowMessengerFab() ? pokerData.getSettings().getMessengerContact() : null;
        fabViewController.init(this, pokerData.getCasinosInfo(), contactData);
        // The chat preview is first given the root view, then told whether lobby chat is enabled.
        globalChatPreviewViewController.initView(getRootView());
        globalChatPreviewViewController.init(pokerData.getSettings().isLobbyChatEnabled());
        externalAlignmentUIController.init(this);
    }

    @Override
    public void updateRingTables(ArrayList<RingSummariesData> ringSummaries,
                                 int bannersEvery, List<BannerData> bannerList,
                                 CurrencyData defaultCurrency) {
        // Only ring tables with at least two players are counted. For example, player counts 0, 2,
        // 5 and 1 give a count of 2.
        int tablesCount = 0;
        for (RingSummariesData ring : ringSummaries) {
            if (ring.getPlayerCount() >= 2) {
                tablesCount++;
            }
        }
        final int finalTableCount = tablesCount;
        // The view update is posted with runOnUiThread, so it runs on the UI thread whichever
        // thread delivers the ring summaries.
        runOnUiThread(() -> settingsViewController.updateTableCount(finalTableCount));
    }

    private void handleThemes(List<PokerTheme> pokerThemes, int currencyId) {
        for (PokerTheme pokerTheme : pokerThemes) {
            // A disabled theme has its promoted mark cleared, so it can be promoted again once it
            // is enabled.
            if (!pokerTheme.isEnabled()) {
                getResources().themePromoted(pokerTheme.getName(), false);
            }
            // An enabled, promoted theme is announced only once. After the dialog is shown, it is
            // marked as promoted in the resources.
            if (pokerTheme.isPromoted() && pokerTheme.isEnabled() && !getResources().themeAlreadyPromoted(pokerTheme.getName())) {
                showPokerDialog(NewThemeDialog.class, NewThemeDialog.makeBundle(pokerTheme));
                getResources().themePromoted(pokerTheme.getName(), true);
            }
            // Any theme tied to the default currency is checked against the active theme.
            if (pokerTheme.getCurrencyId() == currencyId) {
                handleThemeForSelectedCurrency(pokerTheme);
            }
        }
    }

    private void handleThemeForSelectedCurrency(PokerTheme pokerTheme) {
        // The currency theme dialog appears only when the active theme id differs from the theme's
        // name; the last argument passed to it is false.
        if (!Objects.equals(getResources().getThemeId(), pokerTheme.getName())) {
            showPokerDialog(CurrencyThemeDialog.class, CurrencyThemeDialog.makeBundle(pokerTheme), false);
        }
    }

    @Override
    public void onExternalAlignment(boolean active) {
        externalAlignmentUIController.updateVisibility(active);
    }

    @Override
    public void openExternalAlignmentUrl(String url) {
        // An empty or null URL shows an error toast instead of trying to open it.
        if (TextUtils.isEmpty(url)) {
            PokerToast.showToast(this, getResources().getString(R.string.error_while_trying_to_open_url), Toast.LENGTH_SHORT);
        } else {
            AndroidUtil.openUrl(this, url);
        }
    }

    @Override
    public void onChangeThemeForCurrency(PokerTheme pokerTheme) {
        handleThemeForSelectedCurrency(pokerTheme);
    }

    @Override
    public void onWaitingPlayerSeated(int tableId) {
        // A seated wait-list player joins the table as a RING game. The join request is sent
        // before the table activity is started.
        sendLocalMessage(LocalJoinTableRequest.create(tableId,TableType.RING));
        startPokerActivity(PokerActivityCreator.create(this, PokerTableActivity.class));
    }

    @Override
    public void showTournamentRegistrationPopup(SettingsData settings) {
        // Shows the same PopupDialog as showPopup, built from the settings this callback supplies.
        showPokerDialog(PopupDialog.class, PopupDialog.makeBundle(settings));
    }

    @Override
    public void onTableFiltersChanged(Map<Integer, TableFiltersData> tableFiltersData) {
        // Table filter updates are applied for the page that is visible when they arrive.
        var table = TableType.getByValue(getPageId());
        filtersUIController.updateFilters(tableFiltersData, table);
    }

    @Override
    protected boolean hasRecentBar() {
        // The lobby shows the recent bar and enables its drawers.
        return true;
    }

    @Override
    protected boolean shouldEnableDrawer() {
        return true;
    }

    @Override
    protected boolean shouldPauseMedialPlayerOnStop() {
        return true;
    }
}
