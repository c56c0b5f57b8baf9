/*
 * Base activity for the poker screens that ties each screen to the game service connection, sound
 * players, drawers, dialogs, pager and app-update prompts. The lifecycle drives the flow: onCreate
 * inflates the layout and builds placeholder or real controllers, onStart starts the service if
 * needed and connects, and onGameServiceConnected checks the login state, fills the controllers
 * with PokerData and resumes any app update. Subclasses shape behavior through the abstract layout
 * and theme methods and through overridable flags and hooks. Activity launches and dialogs wait
 * for an open drawer to close, queued in a PendingActionController and run from onDrawerClosed.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalErrorRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwitchTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUserInteractionRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GovIdData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.installers.AppUpdateCallback;
import com.melsaro.mobilepoker.installers.AppUpdateManager;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.storage.LobbySettingsPreferenceStorage;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.theme.ui.anim.AnimationLocation;
import com.melsaro.mobilepoker.theme.ui.anim.ThemeAnimationViewController;
import com.melsaro.mobilepoker.ui.common.ErrorViewController;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.common.SectionPagerUIController;
import com.melsaro.mobilepoker.ui.dialogs.AskQuestionDialog;
import com.melsaro.mobilepoker.ui.dialogs.MessageInfoDialog;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.drawer.DrawerManager;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.lobby.JoinTablePasswordDialog;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.mediaplayer.MediaPlayerController;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentBarViewController;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableBarCallback;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableUIData;
import com.melsaro.mobilepoker.ui.service.GameService;
import com.melsaro.mobilepoker.ui.service.controlers.AutoConsumeCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ErrorCallback;
import com.melsaro.mobilepoker.ui.service.controlers.KillAppCallback;
import com.melsaro.mobilepoker.ui.service.controlers.LogoutCallback;
import com.melsaro.mobilepoker.ui.service.controlers.MessageInfoCallback;
import com.melsaro.mobilepoker.ui.service.controlers.OpenScreenCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.table.dialogs.LeaveTableDialog;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AlertDialogFactory;
import com.melsaro.mobilepoker.util.AlertDialogFragment;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerLog;

import java.util.List;

/**
 * Abstract base that each poker screen extends. It receives service callbacks (errors, broadcasts,
 * table actions, logout, recent tables) and turns them into UI work or local requests sent back
 * through the service connection.
 */
public abstract class StockActivity extends AppCompatActivity implements GameServiceConnection.GameServiceConnectionListener, KillAppCallback,
        StockInterface, ErrorCallback, MessageInfoCallback, OpenScreenCallback, AppUpdateCallback,
        AutoConsumeCallback, LogoutCallback, RecentTableBarCallback {
    /**
     * Key under which onSaveInstanceState stores the name of the open drawer, read back in
     * onRestoreInstanceState.
     */
    private static final String DRAWER_ACTOR = "DRAWER_ACTOR";
    /**
     * Extra key for the optional Bundle that startPokerActivityInternal attaches to an Intent and
     * getIntentBundle reads in the started activity.
     */
    private static final String START_ACTIVITY_BUNDLE = "START_ACTIVITY_BUNDLE";
    /**
     * Default for both notification extras in onNewIntent, so a missing extra is told apart from a
     * real id or type.
     */
    private static final int NO_ACTIVE_TABLE = -1;

    /**
     * Created in onCreate only when shouldBindToService is true and set to null in onDestroy, so
     * every use checks for null first.
     */
    @Nullable
    private GameServiceConnection gameServiceConnection;
    @Nullable
    private LobbySettingsPreferenceStorage lobbySettingsPreferenceStorage;
    protected ScreenOrientation screenOrientation;

    private final ScreenOrientationController screenOrientationController = new ScreenOrientationController();
    private final InstallNewAppUIController installNewAppUIController = new InstallNewAppUIController();
    /**
     * Starts as a Null object and is replaced in createControllers only when a pager adapter
     * exists, so getPageId and initControllers can call it without null checks.
     */
    private SectionPagerUIController sectionPagerUIController = new SectionPagerUIController.Null();

    /**
     * The controllers start as Null objects so that calls made before createControllers, or in
     * subclasses that never enable a feature, need no null checks.
     */
    protected ErrorViewController errorViewController = new ErrorViewController.Null();
    protected DrawerManager drawerManager = new DrawerManager.Null();
    protected ImmersiveModeController immersiveModeController = new ImmersiveModeController.Null();
    protected MediaPlayerController mediaPlayerController = new MediaPlayerController.Null();
    protected MediaPlayerController backgroundMediaPlayerController = new MediaPlayerController.Null();
    protected ThemeAnimationViewController themeAnimationController = new ThemeAnimationViewController.Null();
    protected LogoutUIController logoutUIController = new LogoutUIController.Null();
    protected RecentBarViewController recentBarViewController = new RecentBarViewController.Null();

    /**
     * Set in onCreate and read again in onStart to restore player volumes when the players are
     * rebuilt.
     */
    private TableSettingsPreferenceStorage tableSettingsStorage;
    private SectionPagerAdapter sectionPagerAdapter = null;
    /**
     * Stays null until the first service connection, which is why onStop checks it before use.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Name of the drawer to reopen; filled from saved state and applied in initControllers once
     * the service connects.
     */
    private String currentlyOpenedDrawerName = "";

    /**
     * Cleared by disableLoginCheck so screens such as the launcher are not sent back to the
     * launcher when no user is logged in.
     */
    private boolean checkIfLoggedIn = true;
    private boolean shouldRestartApp = true;
    /**
     * When cleared by disableSounds, every playSound overload does nothing.
     */
    private boolean playSounds = true;

    private ThemeManager themeManager;

    private final PendingActionController pendingActionController = new PendingActionController();

    /**
     * Order matters here: window flags are set before super.onCreate, the layout is inflated
     * before setBackground and setToolbar look up the root view, and initActivityViews runs before
     * createControllers because it sets the pager adapter that createControllers checks.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        Log.d("StockActivity", "Created new activity: " + getClass().getSimpleName());

        // Immersive mode replaces the Null controller; otherwise the fullscreen flag is cleared so
        // the status bar stays visible.
        if (shouldEnableImmersiveMode()) {
            this.immersiveModeController = new ImmersiveModeController(getWindow());
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        super.onCreate(savedInstanceState);
        mediaPlayerController = new MediaPlayerController(this);
        backgroundMediaPlayerController = new MediaPlayerController(this);
        tableSettingsStorage = new TableSettingsPreferenceStorage(this);
        lobbySettingsPreferenceStorage = new LobbySettingsPreferenceStorage(this);
        // Hardware volume keys adjust the music stream, which the sound players use.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The orientation read here is passed to the layout, background, views and controllers, so
        // each gets the same value for this instance.
        screenOrientation = screenOrientationController.getScreenOrientation(this);

        Log.d("StockActivity", "Orientation: " + screenOrientation.toString());
        mediaPlayerController.setVolume(tableSettingsStorage.getSoundsVolume());
        backgroundMediaPlayerController.setVolume(tableSettingsStorage.getBackgroundMusicVolume());

        Log.d("StockActivity", "Set content view started: " + getClass().getSimpleName());
        setContentView(getLayout(screenOrientation));
        Log.d("StockActivity", "Set content view done: " + getClass().getSimpleName());

        setBackground(screenOrientation);
        setToolbar(getThemeType());
        initActivityViews(screenOrientation, savedInstanceState);
        createControllers(screenOrientation);

        // The connection object is only built here; connecting happens in onStart and
        // disconnecting in onStop.
        if (shouldBindToService()) {
            gameServiceConnection = new GameServiceConnection(this);
        }
        Log.d("StockActivity", "OnCreate done: " + getClass().getSimpleName());
    }

    @Override
    public void onNewIntent(Intent intent) { // Joins the table passed in by a notification intent
        super.onNewIntent(intent);
        int activeTableId = intent.getIntExtra("notification_table_id", NO_ACTIVE_TABLE);
        int activeTableType = intent.getIntExtra("notification_table_type", NO_ACTIVE_TABLE);

        if (activeTableId != NO_ACTIVE_TABLE && activeTableType != NO_ACTIVE_TABLE) {
            sendLocalMessage(LocalJoinTableRequest.create(activeTableId, TableType.getByValue(activeTableType)));
        }
    }

    /**
     * Only THEME_WITH_ACTION_BAR screens get a toolbar. Their layout must contain poker_toolbar
     * and the subclass must override getPokerTitle, since either gap throws IllegalStateException
     * during onCreate.
     */
    private void setToolbar(ThemeType themeType) {
        if (themeType == ThemeType.THEME_WITH_ACTION_BAR) {
            Toolbar toolbar = getRootView().findViewById(R.id.poker_toolbar);

            if (toolbar == null) {
                throw new IllegalStateException("Must implement toolbar!");
            }

            toolbar.setNavigationIcon(R.drawable.baseline_keyboard_arrow_left_white_36);
            toolbar.setBackground(null);
            toolbar.setTitle(getPokerTitle());
            setSupportActionBar(toolbar);
        }
    }

    /**
     * Does nothing when no support action bar was installed, as on themes without the action bar.
     */
    protected void setPokerTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Reached only from setToolbar, so screens without an action bar never need to override it.
     */
    protected String getPokerTitle() {
        throw new IllegalStateException("Must implement toolbar title!");
    }

    @Override
    protected void onResume() {
        Log.d("StockActivity", "OnResume started: " + getClass().getSimpleName());
        super.onResume();
        // Reapplies immersive mode each time the screen returns; the Null controller makes this a
        // no-op when immersive mode is off.
        immersiveModeController.onResume();

        Log.d("StockActivity", "OnResume done: " + getClass().getSimpleName());
    }

    @Override
    protected void onStart() {
        Log.d("StockActivity", "OnStart called: " + getClass().getSimpleName());
        super.onStart();

        // If the service is not running yet it is started before connecting, so the bind has a
        // running service to reach.
        if (shouldBindToService() && isGameServiceRunning()) {
            gameServiceConnection.startConnection(this, this);
        } else if (shouldBindToService() && !isGameServiceRunning()) {
            startGameService();
            gameServiceConnection.startConnection(this, this);
        }

        // A paused background player resumes where it left off. A player that reports it is not
        // created is rebuilt and gets its volume back from table settings.
        if (backgroundMediaPlayerController.isCreated()) {
            if (backgroundMediaPlayerController.isPaused()) {
                backgroundMediaPlayerController.continuePlaying();
            }
        } else {
            backgroundMediaPlayerController = new MediaPlayerController(this);
            backgroundMediaPlayerController.setVolume(tableSettingsStorage.getBackgroundMusicVolume());
        }

        // The effects player is rebuilt the same way when it reports it is not created.
        if (!mediaPlayerController.isCreated()) {
            mediaPlayerController = new MediaPlayerController(this);
            mediaPlayerController.setVolume(tableSettingsStorage.getSoundsVolume());
        }

        Log.d("StockActivity", "OnStart done: " + getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        Log.d("StockActivity", "OnStop started: " + getClass().getSimpleName());
        super.onStop();

        // Disconnects on every stop, so callbacks reach only screens between onStart and onStop.
        if (gameServiceConnection != null) {
            gameServiceConnection.stopConnection(this);
        }

        // Screens that opt in only pause the background music across a stop; all others release
        // both players, which onStart then rebuilds.
        if (shouldPauseMedialPlayerOnStop()) {
            backgroundMediaPlayerController.pause();
        } else {
            backgroundMediaPlayerController.release();
            mediaPlayerController.release();
        }

        if (appUpdateManager != null) {
            appUpdateManager.onStop(this);
        }

        installNewAppUIController.onStop(this);
        Log.d("StockActivity", "OnStop done: " + getClass().getSimpleName());
    }

    @Override
    public void updateRecentBar(List<RecentTableUIData> recentTables) {
        recentBarViewController.updateData(recentTables);
    }

    @Override
    public void onLogout() {
        logoutUIController.logout();
    }

    public TableSettingsPreferenceStorage getTableSettingsStorage() {
        return tableSettingsStorage;
    }

    public LobbySettingsPreferenceStorage getLobbySettingsPreferenceStorage() {
        return lobbySettingsPreferenceStorage;
    }

    public ScreenOrientation getScreenOrientation() {
        return screenOrientation;
    }

    /**
     * The send methods drop the request silently when the activity does not bind to the service or
     * has been destroyed.
     */
    public void sendLocalMessage(LocalMessageRequest request) {
        if (gameServiceConnection != null) {
            gameServiceConnection.sendLocalMessage(request);
        }
    }

    public void sendMessage(MessageRequest request) {
        if (gameServiceConnection != null) {
            gameServiceConnection.sendTextMessage(request);
        }
    }

    public void sendRetrofitMessage(final RetrofitMessageRequest<?, ?> request) {
        if (gameServiceConnection != null) {
            gameServiceConnection.sendRetrofitMessage(request);
        }
    }

    /**
     * Wraps the error code and text in ErrorData and routes it through the service as a local
     * request, rather than showing it here directly.
     */
    public void sendError(ErrorType type, String errorText) {
        ErrorData errorData = new ErrorData();
        errorData.setErrorCode(type.getValue());
        errorData.setErrorText(errorText);
        sendLocalMessage(LocalErrorRequest.create(errorData));
    }

    @Override
    public void onBroadcastMessage(MessageInfoData data) {
        showPokerDialog(MessageInfoDialog.class, MessageInfoDialog.makeBundle(data));
    }

    /**
     * Shows the question as a non-cancelable dialog so the user must answer it, and returns true
     * to report that the question was taken.
     */
    @Override
    public boolean onServerAskQuestion(AskQuestionData data) {
        showPokerDialog(AskQuestionDialog.class, AskQuestionDialog.makeBundle(data), false);
        return true;
    }

    /**
     * Only a successful submission shows a toast; a failure produces no feedback here.
     */
    @Override
    public void onSubmitGovId(GovIdData data) {
        if (data.isSuccess()) {
            PokerToast.showToast(this, getString(R.string.governmend_id_sent), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Every touch or key event is forwarded to the service as a user interaction request.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        sendLocalMessage(LocalUserInteractionRequest.create());
    }

    /**
     * Picks the landscape or portrait lobby background through the theme-aware getResources, so a
     * theme can supply its own drawable.
     */
    protected void setBackground(ScreenOrientation orientation) {
        final Drawable bg = orientation.isAnyLandscape()
                ? getResources().getDrawable(R.drawable.lobby_landscape_bg, getTheme())
                : getResources().getDrawable(R.drawable.lobby_portrait_bg, getTheme());

        getRootView().setBackground(bg);
    }

    /**
     * Final so subclasses cannot skip the login checks; they get the protected
     * onGameServiceConnected(PokerData) hook instead, which runs after the controllers are
     * initialized.
     */
    @Override
    public final void onGameServiceConnected(PokerData pokerData, PokerConnection pokerConnection) {
        // With the login check on, a user who is neither logged in nor logging in is logged out
        // and sent to the launcher, and the rest of the setup is skipped. Otherwise missing poker
        // data sends the screen to the launcher when restarts are allowed.
        if (checkIfLoggedIn && !pokerConnection.isUserLoggedIn() && !pokerConnection.isUserLoggingIn()) {
            logoutUIController.logout();
            startPokerActivity(PokerActivityCreator.create(this, LauncherActivity.class));
            return;
        } else if (!pokerData.hasData() && shouldRestartApp) {
            startPokerActivity(PokerActivityCreator.create(this, LauncherActivity.class));
            return;
        } else if (pokerConnection.isUserLoggedIn()) {
            onLoggedIn();
        }

        // Runs only when neither redirect happened, so controllers are never filled from missing
        // data.
        initControllers(screenOrientation, pokerData);
        // Reports the current link state through the error view, as CONNECTION_RETRIEVED_UI when
        // alive and CONNECTION_LOST_UI when not.
        error(pokerConnection.isConnectionAlive() ? ErrorType.CONNECTION_RETRIEVED_UI : ErrorType.CONNECTION_LOST_UI, null);
        onGameServiceConnected(pokerData);
        themeAnimationController.updateData(getAnimationLocation());

        // The manager is rebuilt on every connection with the current force flag. A downloaded
        // update shows the install dialog only when the controller allows it; otherwise the
        // download is resumed from the update URL.
        appUpdateManager = new AppUpdateManager(this, this, pokerData.getAppUpdateData().isForce());
        if (appUpdateManager.isAppDownloaded(this)) {
            if (installNewAppUIController.shouldShowDialog()) {
                showInstallDialog(pokerData.getAppUpdateData().isForce());
            }
        } else {
            appUpdateManager.resumeInstall(this, pokerData.getAppUpdateData().getUrl());
        }
        recentBarViewController.updateData(pokerData.getRecentTablesList());
    }

    @Override
    public void openTable() {
        startPokerActivity(PokerActivityCreator.create(this, PokerTableActivity.class));
    }

    @Override
    public void showLeaveDialog() {
        showPokerDialog(LeaveTableDialog.class);
    }

    /**
     * Left empty so screens without a table ignore the request.
     */
    @Override
    public void closeTable() {
    }

    @Override
    public void switchToTable(int tableId) {
        sendLocalMessage(LocalSwitchTableRequest.create(tableId));
    }

    /**
     * Maps the server's numeric code back to an ErrorType and hands on the full ErrorData.
     */
    @Override
    public void onError(final ErrorData errorData) {
        error(ErrorType.getByValue(errorData.getErrorCode()), errorData);
    }

    @Override
    public void openPasswordDialog(int tableId, int tableType, int position) {
        showPokerDialog(JoinTablePasswordDialog.class, JoinTablePasswordDialog.makeBundle(tableId, tableType, position));
    }

    @Override
    public void openTournamentDetails(int tournamentId, TableType tableType) {
        startPokerActivity(PokerActivityCreator.create(this,
                TournamentDetailsActivity.class,
                TournamentDetailsActivity.makeBundle(tableType, tournamentId)));
    }

    /**
     * The drawer manager is swapped for a Null object and the connection dropped, so late calls
     * after destruction do nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        drawerManager.destroy();
        drawerManager = new DrawerManager.Null();
        gameServiceConnection = null;
        backgroundMediaPlayerController.release();
        mediaPlayerController.release();
        themeAnimationController.cancelAnimation();
    }

    @Override
    public void onKillApplication() {
        finishAffinity();
    }

    /**
     * Each error path ends here. Whether connection errors are shown is decided per screen by
     * shouldShowConnectionErrors.
     */
    @Override
    public void error(ErrorType type, ErrorData errorData) {
        errorViewController.onError(type, errorData, this, shouldShowConnectionErrors());
    }

    /**
     * Used by screens that run before login: it also turns off the restart-to-launcher redirect
     * and lets the install dialog appear.
     */
    protected void disableLoginCheck() {
        checkIfLoggedIn = false;
        shouldRestartApp = false;
        installNewAppUIController.enableDialog();
    }

    protected void disableAppRestart() {
        shouldRestartApp = false;
    }

    protected void disableSounds() {
        playSounds = false;
    }

    protected abstract int getLayout(ScreenOrientation screenOrientation);

    /**
     * Subclasses that override this must still call it, since it sets the pager adapter that
     * createControllers and the page methods depend on.
     */
    protected void initActivityViews(ScreenOrientation orientation, Bundle savedInstanceState) {
        sectionPagerAdapter = getSectionPagerAdapter();
        installNewAppUIController.initViews(savedInstanceState);
    }

    public View getRootView() {
        return findViewById(android.R.id.content);
    }

    /**
     * Returns INVALID_PAGER_STATE_ID when the layout has no pager or the screen has no adapter;
     * otherwise it maps the current pager position to its page id.
     */
    protected int getPageId() {
        ViewPager2 pager = findViewById(R.id.pager);

        if (pager != null && sectionPagerAdapter != null) {
            return sectionPagerUIController.getPageId(pager.getCurrentItem());
        }

        return SectionPagerUIController.INVALID_PAGER_STATE_ID;
    }

    /**
     * Reverse of getPageId: maps a page id to its pager position, with the same invalid result
     * when there is no pager or adapter.
     */
    protected int getPagePosition(int pageId) {
        ViewPager2 pager = findViewById(R.id.pager);

        if (pager != null && sectionPagerAdapter != null) {
            return sectionPagerUIController.getPagePosition(pageId);
        }

        return SectionPagerUIController.INVALID_PAGER_STATE_ID;
    }

    protected boolean isPageIdValid(int pageId) {
        return pageId != SectionPagerUIController.INVALID_PAGER_STATE_ID;
    }

    /**
     * Skips the change when the page is already shown; otherwise it scrolls the pager to the page
     * with animation.
     */
    public void setActivePage(int pageId) {
        if (pageId == getPageId()) {
            return;
        }

        ViewPager2 pager = findViewById(R.id.pager);
        pager.setCurrentItem(getPagePosition(pageId), true);
    }

    /**
     * Returns true when it showed the no-network dialog, so callers can stop their action.
     */
    protected boolean showNoNetworkDialogIfNeeded() {
        if (!AndroidUtil.isNetworkAvailable(this)) {
            final FragmentManager fm = getSupportFragmentManager();
            AlertDialogFactory.showDialog(this, AlertDialogFactory.NO_NETWORK_TAG, fm);
            return true;
        }
        return false;
    }

    protected void showAuthenticatingDialog() {
        AlertDialogFragment.createIndeterminate(this,
                getResources().getString(R.string.authenticating),
                AlertDialogFragment.IndeterminateDialogType.AUTHENTICATING);
    }

    protected void cancelAuthenticatingDialog() {
        AlertDialogFragment.cancelIndeterminate(this, AlertDialogFragment.IndeterminateDialogType.AUTHENTICATING);
    }

    /**
     * Builds the real controllers. The drawer, pager and recent bar ones are made only when the
     * screen enables them, so the rest keep their Null objects.
     */
    @Override
    public void createControllers(ScreenOrientation orientation) {
        errorViewController = new ErrorViewController();
        if (shouldEnableDrawer()) {
            drawerManager = new DrawerManager();
        }

        if (sectionPagerAdapter != null) {
            sectionPagerUIController = new SectionPagerUIController();
        }

        themeAnimationController = new ThemeAnimationViewController(this);
        logoutUIController = new LogoutUIController(this);
        if (hasRecentBar()) {
            recentBarViewController = new RecentBarViewController(this);
        }
    }

    /**
     * Called only after the service connects, because the pager needs the settings and default
     * currency id from PokerData. The drawer state restored here is the name kept by
     * onRestoreInstanceState.
     */
    @Override
    public void initControllers(final ScreenOrientation orientation, PokerData pokerData) {
        drawerManager.init(this, getDefaultDrawerActor(orientation), getDefaultDrawerActorRight(screenOrientation));
        drawerManager.restoreState(currentlyOpenedDrawerName, orientation);
        sectionPagerUIController.init(sectionPagerAdapter, this, pokerData.getSettings(),
                pokerData.getDefaultCurrency().getId(), orientation, getSectionPagerAdapterBundle());
        themeAnimationController.initView(getRootView());
        recentBarViewController.initView(getRootView());
    }

    /**
     * The default is no left or right drawer actor; drawer screens override these.
     */
    protected DrawerActor getDefaultDrawerActor(final ScreenOrientation orientation) {
        return null;
    }

    protected DrawerActor getDefaultDrawerActorRight(final ScreenOrientation orientation) {
        return null;
    }

    /**
     * Saves only the name of the open drawer, if one is open, together with the install
     * controller's own state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DrawerActor currentlyOpenedDrawer = drawerManager.getCurrentlyOpened();
        if (currentlyOpenedDrawer != null) {
            outState.putString(DRAWER_ACTOR, currentlyOpenedDrawer.name());
        }
        installNewAppUIController.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentlyOpenedDrawerName = savedInstanceState.getString(DRAWER_ACTOR);
    }

    /**
     * These overloads pass 0 as the backup resource, which means no fallback, along with false for
     * looping and background.
     */
    public void playSound(String path) {
        playSound(path, 0, false, false, false);
    }

    public void playSound(String path, int backupResourceId) {
        playSound(path, backupResourceId, false, false, false);
    }

    public void playSound(String path, int backupResourceId, boolean stopOthers) {
        playSound(path, backupResourceId, false, false, stopOthers);
    }

    /**
     * Background music loops on the separate background player, so it keeps its own volume and can
     * pause apart from effects.
     */
    public void playBackgroundMusic(String path, int backupResourceId) {
        playSound(path, backupResourceId, true, true, false);
    }

    /**
     * The file path is resolved through the theme first. When the theme has no such sound it falls
     * back to the raw resource, unless the backup id is 0, in which case nothing plays.
     */
    public void playSound(String path, int backupResourceId, boolean isLoop, boolean isBackground, boolean stopOthers) {
        if (playSounds) {
            MediaPlayerController mpc = isBackground ? backgroundMediaPlayerController : mediaPlayerController;
            path = getResources().getThemeSoundPath(path);
            if (path != null) {
                mpc.playSoundFromPath(path, isLoop);
            } else if (backupResourceId != 0) {
                mpc.setSongFromRaw(backupResourceId, isLoop, stopOthers);
            }
        }
    }

    public void setBackgroundMusicVolume(int volume) {
        this.backgroundMediaPlayerController.setVolume(volume);
    }

    public void setSoundsVolume(int volume) {
        this.mediaPlayerController.setVolume(volume);
    }

    public void openDrawer(DrawerActor drawerActor) {
        drawerManager.openDrawer(drawerActor);
    }

    public boolean closeDrawer() {
        return drawerManager.closeDrawer();
    }

    protected boolean shouldEnableDrawer() {
        return false;
    }

    /**
     * When closeDrawer returns true the launch is queued and runs from onDrawerClosed once the
     * drawer has closed; otherwise it starts at once.
     */
    public void startPokerActivity(PokerActivityCreationData pokerActivityData) {
        if (closeDrawer()) {
            pendingActionController.postAction(() -> startPokerActivityInternal(pokerActivityData));
        } else {
            startPokerActivityInternal(pokerActivityData);
        }
    }

    /**
     * Attaches the optional bundle under START_ACTIVITY_BUNDLE so the new screen can read it with
     * getIntentBundle.
     */
    private void startPokerActivityInternal(PokerActivityCreationData pokerActivityData) {
        Intent intent = pokerActivityData.intent;
        if (pokerActivityData.bundle != null) {
            intent.putExtra(START_ACTIVITY_BUNDLE, pokerActivityData.bundle);
        }
        startActivity(intent);
    }

    /**
     * Returns null when the activity was started without a bundle.
     */
    protected final Bundle getIntentBundle() {
        return getIntent().getBundleExtra(START_ACTIVITY_BUNDLE);
    }

    public <T extends StockDialogFragment> void showPokerDialog(Class<T> elementClass) {
        showPokerDialog(elementClass, null, true);
    }

    public <T extends StockDialogFragment> void showPokerDialog(Class<T> elementClass, Bundle pokerDialogData) {
        showPokerDialog(elementClass, pokerDialogData, true);
    }

    /**
     * Like activity launches, the dialog waits in the pending queue while a drawer is closing.
     */
    public <T extends StockDialogFragment> void showPokerDialog(Class<T> elementClass,
                                                                Bundle pokerDialogData,
                                                                boolean cancelable) {
        if (closeDrawer()) {
            pendingActionController.postAction(() -> showPokerDialogInternal(elementClass, pokerDialogData, cancelable));
        } else {
            showPokerDialogInternal(elementClass, pokerDialogData, cancelable);
        }
    }

    /**
     * The fragment tag is the dialog class's simple name, so only one dialog of each class exists.
     * An existing instance is reused, and a new one is built through its no-argument constructor.
     */
    private <T extends StockDialogFragment> void showPokerDialogInternal(Class<T> elementClass, Bundle pokerDialogData, boolean cancelable) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String fragmentTag = elementClass.getSimpleName();
        StockDialogFragment dialogFragment = (StockDialogFragment) fragmentManager.findFragmentByTag(fragmentTag);

        if (dialogFragment == null) {
            try {
                dialogFragment = elementClass.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                throw new IllegalStateException("Class does not exist!");
            }
        }

        // An added dialog is left alone, so repeated calls do not stack copies or reset its
        // arguments.
        if (!dialogFragment.isAdded()) {
            dialogFragment.setArguments(pokerDialogData);
            dialogFragment.setCancelable(cancelable);
            // Failures while showing, such as showing after state is saved, are logged under the
            // dialog's tag instead of crashing.
            try {
                dialogFragment.show(fragmentManager, fragmentTag);
            } catch (Exception ex) {
                final String msg = ex.getMessage();
                PokerLog.d(fragmentTag, msg == null ? "detail message is null." : msg);
            }
        }
    }

    /**
     * Finds the dialog by the same simple-name tag used when it was shown; does nothing if none is
     * present.
     */
    public <T extends StockDialogFragment> void dismissPokerDialog(Class<T> elementClass) {
        StockDialogFragment dialogFragment = (StockDialogFragment) getSupportFragmentManager().findFragmentByTag(elementClass.getSimpleName());

        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    /**
     * Returns a ThemeManager in place of plain Resources, so every resource lookup in the app
     * passes through the theme. The previous instance is passed back on each call to the
     * ThemeManager factory.
     */
    @Override
    public ThemeManager getResources() {
        this.themeManager = ThemeManager.getThemeManager(getApplicationContext(), this.themeManager);

        return this.themeManager;
    }

    /**
     * Hook for subclasses, run after initControllers and the connection-state report in the final
     * onGameServiceConnected.
     */
    protected void onGameServiceConnected(final PokerData pokerData) {
    }

    @Override
    public void onGameServiceDisconnected() {
    }

    /**
     * Defaults for the per-screen options; subclasses override only the ones they need.
     */
    protected boolean shouldBindToService() {
        return true;
    }

    protected void onLoggedIn() {
    }

    protected boolean shouldShowConnectionErrors() {
        return true;
    }

    protected abstract ThemeType getThemeType();

    protected boolean shouldPauseMedialPlayerOnStop() {
        return false;
    }

    protected boolean hasRecentBar() {
        return false;
    }

    protected AnimationLocation getAnimationLocation() {
        return null;
    }

    protected SectionPagerAdapter getSectionPagerAdapter() {
        return null;
    }

    protected Bundle getSectionPagerAdapterBundle() {
        return null;
    }

    protected boolean shouldEnableImmersiveMode() {
        return true;
    }

    /**
     * Skipped while the activity is finishing; otherwise it passes the downloaded file's path and
     * Uri to the install dialog.
     */
    protected void showInstallDialog(boolean forceInstall) {
        if (!isFinishing()) {
            String fileLocation = appUpdateManager.getFilePathForDownloadedFile(this);
            Uri fileUri = appUpdateManager.getUriForDownloadedFile(this);
            installNewAppUIController.showInstallFinishedDialog(this, fileLocation, fileUri, forceInstall);
        }
    }

    /**
     * Called by AppUpdateManager when a download finishes, which shows the install prompt at once.
     */
    @Override
    public void onDownloadComplete(boolean forceInstall) {
        showInstallDialog(forceInstall);
    }

    /**
     * Runs any launch or dialog queued while the drawer was closing.
     */
    public void onDrawerClosed() {
        pendingActionController.execute();
    }

    /**
     * Every menu selection plays the click sound; the toolbar's home arrow acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        playSound("click.wav");
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected boolean isGameServiceAlive() {
        return gameServiceConnection != null && gameServiceConnection.isGameServiceAlive();
    }

    /**
     * Fully restarts the service: it disconnects, stops and starts it, then builds a fresh
     * connection and connects to it.
     */
    protected void restartGameService() {
        if (gameServiceConnection != null) {
            gameServiceConnection.stopConnection(this);
        }
        GameService.stop(getApplicationContext());
        startGameService();
        this.gameServiceConnection = new GameServiceConnection(this);
        this.gameServiceConnection.startConnection(this, this);
    }

    protected void startGameService() {
        GameService.start(getApplicationContext());
    }

    /**
     * Scans all running services, with no cap, for one whose class name matches FlavorGameService.
     */
    protected boolean isGameServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (FlavorGameService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onNoEnoughMoneyForTournamentAddOn() {
        PokerToast.showToast(this, getString(R.string.auto_add_on_error_not_enough_funds), Toast.LENGTH_SHORT);
    }

    /**
     * Pairs the Intent to start with an optional Bundle that startPokerActivityInternal attaches
     * under START_ACTIVITY_BUNDLE.
     */
    public static class PokerActivityCreationData {
        final Intent intent;
        final Bundle bundle;

        public PokerActivityCreationData(Intent intent, Bundle bundle) {
            this.intent = intent;
            this.bundle = bundle;
        }
    }
}
