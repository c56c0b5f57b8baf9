/*
 * Runs the poker table screen. The activity implements many table callbacks, and most of them pass
 * their table data on to one or more view controllers, play sounds, show dialogs and toasts, or
 * send local and server requests. The controllers start as Null instances. createControllers
 * replaces them according to screen orientation, and initControllers wires them up. When the game
 * service connects, the active table is turned into a card configuration and sent through
 * tableInformation, which is the same full refresh that refresh and the empty-seats change reuse.
 * Many visuals and sounds are gated on an isMy flag, so other calls update only shared table
 * views.
 */
package com.melsaro.mobilepoker.ui.table;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableSwipedData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalConsumePlayAgainTournamentRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLeaveTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTableDetailsRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwitchTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandHistoryData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SeventyTwoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChatRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatError;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayAgainTournament;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellActivatedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellActivationInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellExecutedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentEndResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.model.PokerDataSet;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.dialogs.AskQuestionDialog;
import com.melsaro.mobilepoker.ui.dialogs.HandForHandDialog;
import com.melsaro.mobilepoker.ui.dialogs.TournamentEndDialog;
import com.melsaro.mobilepoker.ui.dialogs.TournamentReEntryDialog;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.mediaplayer.EmoticonMediaGifController;
import com.melsaro.mobilepoker.ui.service.controlers.AntiBotCallback;
import com.melsaro.mobilepoker.ui.service.controlers.CardSortCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ChatMessageCallback;
import com.melsaro.mobilepoker.ui.service.controlers.DealerBountyCallback;
import com.melsaro.mobilepoker.ui.service.controlers.DisconnectionProtectionCallback;
import com.melsaro.mobilepoker.ui.service.controlers.HandForHandCallback;
import com.melsaro.mobilepoker.ui.service.controlers.HandHistoryCallback;
import com.melsaro.mobilepoker.ui.service.controlers.JackpotCallback;
import com.melsaro.mobilepoker.ui.service.controlers.MixTableDetailsCallback;
import com.melsaro.mobilepoker.ui.service.controlers.MuteEmoticonsCallback;
import com.melsaro.mobilepoker.ui.service.controlers.OpenBuyChipsDialogCallback;
import com.melsaro.mobilepoker.ui.service.controlers.PlayAgainTournamentCallback;
import com.melsaro.mobilepoker.ui.service.controlers.PlayerCallTimeCallback;
import com.melsaro.mobilepoker.ui.service.controlers.PlayerInfoCallback;
import com.melsaro.mobilepoker.ui.service.controlers.PreferencesCallback;
import com.melsaro.mobilepoker.ui.service.controlers.RabbitHuntingCallback;
import com.melsaro.mobilepoker.ui.service.controlers.RefreshCallback;
import com.melsaro.mobilepoker.ui.service.controlers.SeventyTwoInfoCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ShowEmptySeatsCallback;
import com.melsaro.mobilepoker.ui.service.controlers.SpellControllerCallback;
import com.melsaro.mobilepoker.ui.service.controlers.StraddleCallback;
import com.melsaro.mobilepoker.ui.service.controlers.TimeBankCallback;
import com.melsaro.mobilepoker.ui.service.controlers.TripleDrawTableCallback;
import com.melsaro.mobilepoker.ui.service.controlers.UpdateDrawerDataCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.callbacks.GestureCallback;
import com.melsaro.mobilepoker.ui.table.callbacks.TableCallback;
import com.melsaro.mobilepoker.ui.table.controllers.AnalyticsController;
import com.melsaro.mobilepoker.ui.table.controllers.AntiBotViewController;
import com.melsaro.mobilepoker.ui.table.controllers.BuyChipsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.GameCommandsYesNoQuestionController;
import com.melsaro.mobilepoker.ui.table.controllers.GameControlsController;
import com.melsaro.mobilepoker.ui.table.controllers.GestureController;
import com.melsaro.mobilepoker.ui.table.controllers.HandIdViewController;
import com.melsaro.mobilepoker.ui.table.controllers.HandStrengthController;
import com.melsaro.mobilepoker.ui.table.controllers.HistoryTableController;
import com.melsaro.mobilepoker.ui.table.controllers.LandscapeBuyChipsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.LandscapeGameControlsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.LandscapeTableSettingsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.LandscapeTableViewController;
import com.melsaro.mobilepoker.ui.table.controllers.MuteChatController;
import com.melsaro.mobilepoker.ui.table.controllers.PlayerInfoViewController;
import com.melsaro.mobilepoker.ui.table.controllers.PortraitGameControlsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.PortraitTableSettingsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.PortraitTableViewController;
import com.melsaro.mobilepoker.ui.table.controllers.RabbitHuntingViewController;
import com.melsaro.mobilepoker.ui.table.controllers.RegularPortraitBuyChipsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.SitOutViewController;
import com.melsaro.mobilepoker.ui.table.controllers.StraddleViewController;
import com.melsaro.mobilepoker.ui.table.controllers.TableAdditionalInfoViewController;
import com.melsaro.mobilepoker.ui.table.controllers.TableSettingsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.TableViewController;
import com.melsaro.mobilepoker.ui.table.controllers.handhistory.HandHistoryUIController;
import com.melsaro.mobilepoker.ui.table.controllers.handhistory.LandscapeTableHandHistoryUIController;
import com.melsaro.mobilepoker.ui.table.customViews.PlayerBidAction;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.table.dialogs.DealerTipDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.SpellExecutedInfoDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.SpinAndGoSpinnerDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.spin_and_go.PlayAgainTournamentDialog;
import com.melsaro.mobilepoker.ui.table.waitlist.WaitListUITableController;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.PokerUtil;
import com.melsaro.mobilepoker.util.TournamentUtil;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * One table activity serves as the target of every callback interface listed here. The only state
 * it declares is the controller references below, and it reads everything else from the TableData,
 * PokerData and settings objects passed into each call.
 */
public class PokerTableActivity extends StockActivity implements TableCallback,
        PreferencesCallback,
        ShowEmptySeatsCallback,
        PlayerInfoCallback,
        HandForHandCallback,
        OpenBuyChipsDialogCallback,
        UpdateDrawerDataCallback,
        GestureCallback,
        HandHistoryCallback,
        TripleDrawTableCallback,
        MixTableDetailsCallback,
        DealerBountyCallback,
        RabbitHuntingCallback,
        StraddleCallback,
        ChatMessageCallback,
        MuteEmoticonsCallback,
        CardSortCallback,
        JackpotCallback,
        AntiBotCallback,
        RefreshCallback,
        PlayerCallTimeCallback,
        TimeBankCallback,
        DisconnectionProtectionCallback,
        PlayAgainTournamentCallback,
        SpellControllerCallback,
        SeventyTwoInfoCallback {

    /**
     * Each controller field starts as its Null variant, so a call that arrives before
     * createControllers or initControllers reaches an object instead of a null reference.
     * createControllers replaces most of these fields, and onCreate replaces the emoticon and
     * wait-list fields.
     */
    private BuyChipsViewController buyChipsController = new BuyChipsViewController.Null();
    private HandIdViewController handIdController = new HandIdViewController.Null();
    private HistoryTableController historyTableController = new HistoryTableController.Null();
    private HandHistoryUIController handHistoryUIController = new HandHistoryUIController.Null();
    private HandStrengthController handStrengthController = new HandStrengthController.Null();
    private WaitListUITableController waitListUITableController = new WaitListUITableController.Null();
    private PlayerInfoViewController playerInfoUIController = new PlayerInfoViewController.Null();
    private GestureController gestureController = new GestureController.Null();
    private TableSettingsViewController tableSettingsViewController = new TableSettingsViewController.Null();
    private GameControlsController gameControlsViewController = new GameControlsController.Null();
    private TableViewController tableViewController = new TableViewController.Null();
    private SitOutViewController sitOutController = new SitOutViewController.Null();
    private TableAdditionalInfoViewController tableAdditionalInfoViewController = new TableAdditionalInfoViewController.Null();
    private RabbitHuntingViewController rabbitHuntingViewController = new RabbitHuntingViewController.Null();
    private StraddleViewController straddleViewController = new StraddleViewController.Null();
    private AntiBotViewController antiBotUIController = new AntiBotViewController.Null(null);
    private AnalyticsController analyticsController = new AnalyticsController.Null();
    private EmoticonMediaGifController emoticonMediaGifController = new EmoticonMediaGifController.Null();
    private GameCommandsYesNoQuestionController gameCommandsYesNoQuestionController = new GameCommandsYesNoQuestionController.Null();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The emoticon player and the wait list are built here, not in createControllers. This way
        // the wait-list instance already exists when onRestoreInstanceState hands it the saved
        // bundle.
        emoticonMediaGifController = new EmoticonMediaGifController(this);
        waitListUITableController = new WaitListUITableController();
        // A null bundle means a fresh launch. When the activity is recreated after a configuration
        // change the bundle is non-null, so the table-open sound is not replayed on rotation.
        if (savedInstanceState == null) {
            playSound("tableopen.wav");
        }
        // Emoticon sound volume is seeded from the stored table settings, and later changes arrive
        // through setSoundsVolume.
        emoticonMediaGifController.setVolume(getTableSettingsStorage().getSoundsVolume());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the emoticon player's media when the activity stops being visible.
        emoticonMediaGifController.release();
    }

    @Override
    public void setSoundsVolume(int soundsVolume) {
        super.setSoundsVolume(soundsVolume);
        // The base class applies the new volume first, then the emoticon player is kept at the
        // same level as the other table sounds.
        emoticonMediaGifController.setVolume(soundsVolume);
    }

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);

        // The leave button goes through onBackPressed. If a drawer is open, the first tap only
        // closes it, and a second tap sends the leave-table request.
        findViewById(R.id.leaveTableBtn).setOnClickListener(v -> onBackPressed());

        View tableTopBar = findViewById(R.id.table_top_bar);
        // The top-bar lookup can return null, so its background is set only when the loaded layout
        // contains that view.
        if (tableTopBar != null) {
            tableTopBar.setBackground(getResources().getDrawable(R.drawable.top_bar));
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle saveInstanceState) {
        super.onSaveInstanceState(saveInstanceState);
        // The wait-list controller writes its own state into the same bundle, and
        // onRestoreInstanceState reads it back after recreation.
        waitListUITableController.onSaveInstanceState(saveInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        waitListUITableController.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void createControllers(ScreenOrientation orientation) {
        // Controllers that do not depend on orientation are built first. The five layout-dependent
        // ones are chosen in the orientation branch that follows.
        super.createControllers(orientation);

        handStrengthController = new HandStrengthController();
        playerInfoUIController = new PlayerInfoViewController(this);
        gestureController = new GestureController();
        analyticsController = new AnalyticsController();
        historyTableController = new HistoryTableController();
        rabbitHuntingViewController = new RabbitHuntingViewController();
        straddleViewController = new StraddleViewController();
        antiBotUIController = new AntiBotViewController(this);
        handIdController = new HandIdViewController();
        sitOutController = new SitOutViewController(this);
        gameCommandsYesNoQuestionController = new GameCommandsYesNoQuestionController(this);
        tableAdditionalInfoViewController = new TableAdditionalInfoViewController();

        // Only regular landscape and regular portrait are handled. Any other orientation leaves
        // the settings, game controls, table view, buy-chips and hand-history fields at their Null
        // instances. Both branches use the same landscape hand-history controller class.
        if (orientation.isRegularLandscape()) {
            tableSettingsViewController = new LandscapeTableSettingsViewController();
            gameControlsViewController = new LandscapeGameControlsViewController();
            tableViewController = new LandscapeTableViewController();
            buyChipsController = new LandscapeBuyChipsViewController();
            handHistoryUIController = new LandscapeTableHandHistoryUIController(this);
        } else if (orientation.isRegularPortrait()) {
            tableSettingsViewController = new PortraitTableSettingsViewController();
            gameControlsViewController = new PortraitGameControlsViewController();
            tableViewController = new PortraitTableViewController();
            handHistoryUIController = new LandscapeTableHandHistoryUIController(this);
            buyChipsController = new RegularPortraitBuyChipsViewController();
        }
    }

    @Override
    public void initControllers(ScreenOrientation orientation, PokerData pokerData) {
        // init is called on whatever instances the fields hold at this point. The controllers
        // chosen in createControllers must therefore be in place before this runs, or the Null
        // instances receive these calls.
        super.initControllers(orientation, pokerData);

        gameControlsViewController.init(this, pokerData.getSettings());
        tableViewController.init(this, pokerData.getSettings());
        buyChipsController.init(this);
        sitOutController.init();
        handIdController.init(this);
        handStrengthController.init(this, orientation);
        waitListUITableController.init(this);
        // The card-sort type and whether points are shown for the default currency are read once
        // here. Card-sort visibility is later adjusted per table variant in tableInformation.
        tableSettingsViewController.init(this,
                pokerData.getSettings().getLobbyDrawerSettings(),
                pokerData.getCardSortType(),
                pokerData.shouldShowPointsForCurrency(pokerData.getDefaultCurrency().getId()));
        handHistoryUIController.init(pokerData.getMemberProfile().getId());
        historyTableController.init(this, pokerData.getSettings(), pokerData.getDefaultCurrency().getId(), orientation);
        // Swipe-to-move starts from its stored status, and swipeStatus toggles it later.
        gestureController.init(this, GestureController.getSwipeToMoveStatus(this));
        tableAdditionalInfoViewController.init(this);
        analyticsController.init(this);
        rabbitHuntingViewController.init(this);
        straddleViewController.init(this);
        // Unlike the other controllers, the anti-bot view is attached to the root view instead of
        // being passed the activity.
        antiBotUIController.initView(getRootView());
    }

    @Override
    protected DrawerActor getDefaultDrawerActor(ScreenOrientation orientation) {
        // Any landscape variant opens the landscape settings drawer by default, and every other
        // orientation gets the portrait one.
        return orientation.isAnyLandscape() ? DrawerActor.TABLE_LANDSCAPE_SETTINGS : DrawerActor.TABLE_PORTRAIT_SETTINGS;
    }

    @Override
    public void handStart(TableData tableData, int handNumber, boolean isMyTurn) {
        // The table view, buy-chips button, hand id and straddle icon are refreshed only when
        // isMyTurn is true. The analytics event below is logged either way.
        if (isMyTurn) {
            tableViewController.handStart(tableData);
            buyChipsController.setButtonVisibility(this, tableData);

            // The stake label is produced by the table currency from the table's blind value.
            String currency = tableData
                    .getCurrencyData()
                    .getStakeTitle(tableData.getTableSummariesData().getBlind());
            int previousHandNumber = tableData.getTableInformation().getPreviousHandNumber();

            // The last argument marks an event hand. It is true for any tournament or a hand
            // replay and false for ordinary ring play.
            handIdController.populateData(this, handNumber, previousHandNumber, currency, tableData.isAnyTournament() || tableData.isHandReplay());
            straddleViewController.updateIconVisibility(tableData.shouldShowStraddleCommands());
        }
        analyticsController.logHandStart(this, screenOrientation, tableData.getTableInformation().getId());
    }

    @Override
    public void gameStatusChanged(TableData tableData, CustomizedSettingsData customizedSettingsData, GameStatusChangedData gameStatusChangedData) {
        // The table view is updated before the controls are rebuilt. The final argument says
        // whether an all-in confirmation applies, as computed by isAnyCallAllIn.
        tableViewController.gameStatusChanged(tableData, gameStatusChangedData);
        gameControlsViewController.setupControls(this, getSupportFragmentManager(), tableData, customizedSettingsData, isAnyCallAllIn(tableData));
    }

    @Override
    public void fold(TableData tableData, int playerId, boolean isMy) {
        // Only the local player's fold updates the view, plays the fold sound and re-checks the
        // buy-chips button. Folds by other players do nothing here.
        if (isMy) {
            tableViewController.playerFold(playerId);
            playSound("fold.wav", R.raw.fold);
            buyChipsController.setButtonVisibility(this, tableData);
        }
    }

    @Override
    public void bidAnte(TableData tableData, PlayerBidActionData playerBidActionData) {
        // Ante, blinds, bet, call, raise, rock, straddle and all-in all go through
        // playerBidAction. They differ only in the PlayerBidAction value passed and the sound
        // played.
        tableViewController.playerBidAction(tableData, playerBidActionData, PlayerBidAction.ANTE);
    }

    @Override
    public void bidSmallBlind(TableData tableData, PlayerBidActionData playerBidActionData) {
        tableViewController.playerBidAction(tableData, playerBidActionData, PlayerBidAction.SMALL_BLIND);
    }

    @Override
    public void bidBigBlind(TableData tableData, PlayerBidActionData playerBidActionData) {
        tableViewController.playerBidAction(tableData, playerBidActionData, PlayerBidAction.BIG_BLIND);
    }

    @Override
    public void bidCheck(TableData tableData, PlayerBidActionData playerBidActionData) {
        tableViewController.playerBidCheck(tableData, playerBidActionData);
        // Check has its own table-view call and plays its sound through the media player
        // controller directly instead of through playSound.
        mediaPlayerController.setSongFromRaw(R.raw.check);
    }

    @Override
    public void bidBet(TableData tableData, PlayerBidActionData playerBidActionData) {
        tableViewController.playerBidAction(tableData, playerBidActionData, PlayerBidAction.BET);
        playSound("bet_raise.wav", R.raw.bet);
    }

    @Override
    public void bidCall(TableData tableData, PlayerBidActionData playerBidActionData) {
        tableViewController.playerBidAction(tableData, playerBidActionData, PlayerBidAction.CALL);
        playSound("call.wav", R.raw.chip);
    }

    @Override
    public void bidRaise(TableData tableData, PlayerBidActionData playerBidActionData) {
        tableViewController.playerBidAction(tableData, playerBidActionData, PlayerBidAction.RAISE);
        playSound("bet_raise.wav", R.raw.raise);
    }

    @Override
    public void bidRock(TableData tableData, PlayerBidActionData playerBidActionData) {
        tableViewController.playerBidAction(tableData, playerBidActionData, PlayerBidAction.ROCK);
    }

    @Override
    public void bidStraddle(TableData tableData, PlayerBidActionData playerBidActionData) {
        tableViewController.playerBidAction(tableData, playerBidActionData, PlayerBidAction.STRADDLE);
    }

    @Override
    public void rockPlayer(TableData tableData) {
        tableViewController.rockPlayer(tableData);
    }

    @Override
    public void bountyAwarded(TableData tableData, BountyRingData bountyRingData, CardConfig cardConfig, String serverHttp) {
        tableViewController.bountyAwarded(tableData, bountyRingData, cardConfig, serverHttp);
    }

    @Override
    public void bountyCollected(TableData tableData, BountyRingData bountyRingData, CardConfig cardConfig, String serverHttp) {
        tableViewController.bountyCollected(tableData, bountyRingData, cardConfig, serverHttp);
    }

    @Override
    public void mixTableVariantUpdated(TableData tableData) {
        tableViewController.updateTableInfoData(tableData);
        tableViewController.announceChangingVariant(tableData);
    }

    @Override
    public void discardCardCountChanged(int selectedCount) {
        // The selected count only goes to the game controls. The cards themselves are flagged in
        // selectCard.
        gameControlsViewController.discardCardCountChanged(selectedCount);
    }

    @Override
    public void discardSelectedCards(int playerId, int selectedCount, boolean isMove) {
        tableViewController.discardSelectedCards(playerId, selectedCount, isMove);
    }

    @Override
    public void playerReplacedCards(PlayerData player, TableData tableData, CardConfig cardConfig, String serverHttp) {
        tableViewController.onPlayerReplacedCards(player, tableData, cardConfig, serverHttp);
    }

    @Override
    public void selectCard(TableData tableData, int index, boolean isSelected, CardConfig cardConfig, String serverHttp) {
        // index addresses the local player's card list, and a value outside that list makes
        // List.get throw. The discard flag is set on the card object before the view redraws the
        // local hand from the same data.
        CardData card = tableData.getMyData().getCardDatas().get(index);
        card.setSelectedForDiscard(isSelected);
        tableViewController.onSelectCard(tableData.getMyData(), tableData, cardConfig, serverHttp);
    }

    @Override
    public void bidAllIn(TableData tableData, PlayerBidActionData playerBidActionData) {
        tableViewController.playerBidAction(tableData, playerBidActionData, PlayerBidAction.ALL_IN);
        playSound("allin.wav", R.raw.allin);
        // All-in also hides any visible chat bubble, which no other bid action does.
        tableViewController.forceHideChatBubble();
    }

    @Override
    public void dealer(int playerId) {
        tableViewController.setDealer(playerId);
    }

    @Override
    public void playerTurnChange(TableData tableData, CustomizedSettingsData customizedSettingsData, boolean isUpdatedOnReconnect) {
        // Only an update caused by a reconnect does anything here. When isUpdatedOnReconnect is
        // false, the method returns without touching the view, the controls or the sound.
        if (isUpdatedOnReconnect) {

            // The turn timer restarts from the stored turn start only when table information and
            // summaries both exist and the current turn's player is found in tableData. Otherwise
            // the timer is skipped, but the turn, controls and sound below still update.
            if (tableData.getTableInformation() != null && tableData.getTableSummariesData() != null) {
                int currentPlayerId = tableData.getTableInformation().getCurrentPlayerTurn();
                PlayerData currentPlayer = tableData.getPlayer(currentPlayerId);
                if (currentPlayer != null) {
                    tableViewController.startUpdatePlayerTime(tableData.getTableInformation().getCurrentPlayerTurn(),
                            tableData.getTableSummariesData().isFast(),
                            currentPlayer.getPlayerTurnStarted());
                }
            }
            tableViewController.playerTurnChange(tableData, tableData.getPlayerTurnChangeData());
            gameControlsViewController.setupControls(this, getSupportFragmentManager(), tableData,
                    customizedSettingsData,
                    isAnyCallAllIn(tableData));

            // The your-turn sound plays only when a turn-change record exists and it marks the
            // local player's turn.
            if (tableData.getPlayerTurnChangeData() != null && tableData.getPlayerTurnChangeData().isMyTurn()) {
                mediaPlayerController.setSongFromRaw(R.raw.yourturn);
            }
        }
    }


    @Override
    public void sendCardHidden(List<CardData> cards, int playerId, CardConfig cardConfig, boolean updateMyCards) {
        tableViewController.sendCardHidden(cards, playerId, cardConfig, updateMyCards);
    }

    @Override
    public void revealCard(RevealCardData revealCardData, CardConfig cardConfig, boolean withSound) {
        // withSound controls both the reveal sound here and the flag passed to the view's own
        // reveal handling.
        if (withSound) {
            playSound(null, R.raw.player_reveal_cards_sound);
        }
        tableViewController.revealCard(revealCardData, cardConfig, withSound);
        // Any open drawer is closed whenever cards are revealed.
        drawerManager.closeDrawer();
    }

    @Override
    public void cardDiscard(CardDiscardData cardDiscardData) {
        tableViewController.cardDiscard(cardDiscardData);
    }

    @Override
    public void returnBackMoney(TableData tableData, ReturnBackMoneyData returnBackMoneyData) {
        tableViewController.returnBackMoney(tableData, returnBackMoneyData);
    }

    @Override
    public void moveToPot(TableData tableData) {
        tableViewController.moveToPot(tableData);
    }

    @Override
    public void splitPot(TableData tableData) {
        tableViewController.splitPot(tableData);
    }

    @Override
    public void communityCards(CommunityCardsData communityCardsData) {
        tableViewController.communityCards(communityCardsData);
    }

    @Override
    public void winnerByFold(TableData tableData, WinnerData winnerData) {
        // The winner is shown for every winner. The buy-chips re-check and win sound below need a
        // turn-change record and require the winner id to equal the local player id.
        tableViewController.onPlayerWon(tableData, winnerData);

        if (tableData != null && tableData.getPlayerTurnChangeData() != null && tableData.getMyPlayerId() == winnerData.getIdPlayer()) {
            buyChipsController.setButtonVisibility(this, tableData);
            mediaPlayerController.setSongFromRaw(R.raw.when_you_win_pot);
        }
    }


    @Override
    public void sortCards(TableData tableData, PlayerData player, CardConfig cardConfig) {
        tableViewController.sortCards(tableData, player, cardConfig);
    }

    @Override
    public void winnerBySplit(TableData tableData, WinnerData winnerData) {
        // Handled the same way as winnerByFold: the local-winner checks gate the buy-chips refresh
        // and the win sound.
        tableViewController.onPlayerWon(tableData, winnerData);
        if (tableData != null && tableData.getPlayerTurnChangeData() != null && tableData.getMyPlayerId() == winnerData.getIdPlayer()) {
            buyChipsController.setButtonVisibility(this, tableData);
            mediaPlayerController.setSongFromRaw(R.raw.when_you_win_pot);
        }
    }

    @Override
    public void winnerByStrongestHand(TableData tableData, WinnerData winnerData) {
        // Same local-winner handling as the fold and split cases.
        tableViewController.onPlayerWon(tableData, winnerData);
        if (tableData != null && tableData.getPlayerTurnChangeData() != null && tableData.getMyPlayerId() == winnerData.getIdPlayer()) {
            buyChipsController.setButtonVisibility(this, tableData);
            mediaPlayerController.setSongFromRaw(R.raw.when_you_win_pot);
        }
    }

    @Override
    public void playerBuyChips(TableData tableData, PlayerBuyChipsData playerBuyChipsData) {
        // The player's stack is redrawn before the buy-chips button visibility is re-evaluated.
        tableViewController.playerBuyChips(tableData, playerBuyChipsData);
        buyChipsController.setButtonVisibility(this, tableData);
    }

    @Override
    public void playerLeave(TableData tableData, PlayerData player, int playerId, boolean isMy, CardConfig cardConfig, SettingsData settingsData, String serverHttp) {
        // Seat removal is drawn first. Then sit-out, history visibility and buy-chips state are
        // re-evaluated for the leaving player.
        tableViewController.playerLeave(tableData, playerId, isMy, cardConfig, serverHttp);
        sitOutController.updateState(tableData, player);
        historyTableController.setVisibility(tableData, player, settingsData);
        buyChipsController.onPlayerLeave(this, tableData, player, playerId);
    }

    @Override
    public void playerStatus(TableData tableData, PlayerData myPlayer, PlayerStatusData playerStatusData, PlayerData player, CardConfig cardConfig, SettingsData settingsData, String serverHttp) {
        // Unlike playerLeave, the sit-out and history controllers here receive myPlayer, the local
        // player. The table view receives the player whose status changed.
        tableViewController.playerStatus(tableData, playerStatusData, player, cardConfig, serverHttp);
        sitOutController.updateState(tableData, myPlayer);
        historyTableController.setVisibility(tableData, myPlayer, settingsData);
    }

    @Override
    public void playerTakeSeat(TableData tableData, PlayerData player, PlayerBalanceData playerBalanceData, boolean isMy, boolean isBroadcast, int secondsToBuyChips, CardConfig cardConfig, String serverHttp) {
        // Buy-chips handling runs before the seat is drawn, and secondsToBuyChips is handed to it
        // unchanged.
        buyChipsController.onPlayerTakeSeat(this, tableData, player, playerBalanceData, isBroadcast, secondsToBuyChips);
        tableViewController.playerTakeSeat(tableData, player, isMy, cardConfig, serverHttp);
    }

    @Override
    public void tableInformation(TableData tableData, PlayerData player, PlayerBalanceData playerBalanceData, boolean isMy, CardConfig cardConfig, SettingsData settingsData, String serverHttp, CustomizedSettingsData customizedSettingsData) {
        // This full table refresh is shared by onGameServiceConnected, onShowEmptySeatsChanged and
        // refresh, so it can run many times for the same table. Each step either overwrites view
        // state or, as with the Spin & Go spinner, clears its trigger after use. Wait-list data is
        // updated only for ring or play-now tables.
        if (tableData.isRingOrPlayNow()) {
            waitListUITableController.updateWaitList(tableData, isMy);
        }
        // The card-sort option in the settings drawer follows the table variant on every pass.
        tableSettingsViewController.updateCardSortingVisibility(PokerUtil.shouldSortCards(tableData.getVariant()));

        showSpinNGoDialogIfNeeded(tableData);

        tableAdditionalInfoViewController.update(tableData);

        // The add-on prompt appears only on the local player's pass for a tournament table that
        // carries add-on data.
        if (tableData.isAnyTournament() && isMy && tableData.getAskPlayerAddOnData() != null) {
            buyChipsController.handleAddOn(this, tableData);
        }

        // The isMy block redraws everything tied to the local player: seats and cards, the
        // buy-chips listener and visibility, hand id, sit-out, history, R2T controls, hand
        // strength and game controls.
        if (isMy) {
            tableViewController.tableInformation(tableData, cardConfig, serverHttp);
            buyChipsController.setButtonListener(this, tableData.getTableInformation().getId());
            buyChipsController.setButtonVisibility(this, tableData);

            CurrencyData currencyData = tableData.getCurrencyData();
            // The hand id is refreshed only when currency data exists. A missing currency skips
            // that step and the rest of the block still runs.
            if (currencyData != null) {

                String currency = currencyData
                        .getStakeTitle(tableData.getTableSummariesData().getBlind());
                int handNumber = tableData.getTableInformation().getHandNumber();
                int previousHandNumber = tableData.getTableInformation().getPreviousHandNumber();
                boolean event = tableData.isAnyTournament() || tableData.isHandReplay();
                handIdController.populateData(this, handNumber, previousHandNumber, currency, event);
            }
            sitOutController.updateState(tableData, player);
            historyTableController.setVisibility(tableData, player, settingsData);
            tableSettingsViewController.setupTableR2TControls(tableData);

            // Hand strength is reset before the current first and second values are applied, which
            // clears strength left over from an earlier pass.
            handStrengthController.reset();
            handStrengthController.cardsChanged(tableData.getHandStrengthData());
            handStrengthController.secondCardsChanged(tableData.getSecondHandStrengthData());
            gameControlsViewController.setupControls(this, getSupportFragmentManager(), tableData, customizedSettingsData, isAnyCallAllIn(tableData));
        }

        // A re-buy prompt is raised only while a re-buy pause with a positive duration is set, so
        // a zero pause skips it. isMy is passed as true, so the prompt is not limited by this
        // pass's own isMy value.
        if (tableData.getPlayerRebuyData() != null &&
                tableData.getPlayerRebuyData().getPauseDuration() > 0) {
            askPlayerReBuy(tableData, playerBalanceData, true);
        }
        // The rabbit-hunting and straddle icons are re-evaluated on every pass, whatever the value
        // of isMy.
        rabbitHuntingViewController.handleRabbitHunting(this, tableData);

        straddleViewController.updateIconVisibility(tableData.shouldShowStraddleCommands());
        straddleViewController.updateIconState(this, tableData);

        // A player still in CASHIER status gets the take-seat handling again on every
        // table-information pass, with the table's buy-chips time passed as secondsToBuyChips.
        if (player != null && PlayerStatus.getByValue(player.getStatus()) == PlayerStatus.CASHIER) {
            int buyChipsTime = tableData.getBuyChipsTime();
            // isMy fills the isBroadcast position here, and the isMy position of playerTakeSeat is
            // fixed to true.
            playerTakeSeat(tableData, player, playerBalanceData, true, isMy, buyChipsTime, cardConfig, serverHttp);
        }
        // The table's pending question is handed to the yes/no controller on every pass.
        gameCommandsYesNoQuestionController.onAskQuestion(tableData.getAskQuestion());

        handlePlayAgainTournament(tableData, playerBalanceData);
        // Hand-for-hand is reconciled last. The dialog is shown when the mode is enabled on the
        // local player's pass and dismissed otherwise.
        handleHandForHand(tableData.isHandForHandEnabled(), isMy);
    }

    /**
     * The dialog is dismissed whenever the condition fails, so a pass with isMy false also closes
     * an open hand-for-hand dialog.
     */
    private void handleHandForHand(boolean handForHandEnabled, boolean isMy) {
        if (handForHandEnabled && isMy) {
            showPokerDialog(HandForHandDialog.class, null, false);
        } else {
            dismissPokerDialog(HandForHandDialog.class);
        }
    }

    /**
     * Runs only for tournament tables that hold a play-again offer, and the cast to
     * TournamentSummaries relies on that tournament check. The entry fee is narrowed to int and
     * combined with the house-fee percentage into the buy-in title. The balance string is
     * formatted by the table currency.
     */
    private void handlePlayAgainTournament(TableData tableData, PlayerBalanceData playerBalanceData) {
        PlayAgainTournament playAgainTournament = tableData.getPlayAgainTournament();
        if (playAgainTournament != null && tableData.isAnyTournament()) {
            TournamentSummaries tournamentSummaries = (TournamentSummaries) tableData.getTableSummariesData();
            CurrencyData currencyData = tableData.getCurrencyData();
            String currentBalance = currencyData.getUserFriendlyValue(playerBalanceData.getValue());
            String buyInTitle = TournamentUtil.getBuyInTitle(currencyData,
                    (int) playAgainTournament.getEntryFee(),
                    tournamentSummaries.getHouseFeePercentage());
            onPlayAgainTournament(tableData.getTableInformation().getId(), buyInTitle, playAgainTournament.getTemplateId(), currentBalance);
        }
    }

    /**
     * True only when all-in confirmation is on in stored settings, it is the local player's turn,
     * and balance plus chips already bet fall short of the highest bet. For example, balance 300
     * plus 100 already bet gives 400, which is less than a highest bet of 500, so the result is
     * true. With a balance of 400 the sum equals 500 and the result is false.
     */
    private boolean isAnyCallAllIn(TableData tableData) {
        PlayerTurnChangeData playerTurnChangeData = tableData.getPlayerTurnChangeData();
        return getTableSettingsStorage().getAllInConfirmation() && tableData.getPlayerTurnChangeData().isMyTurn() && playerTurnChangeData.getPlayerBalance()
                + playerTurnChangeData.getPlayerAlreadyBet() < playerTurnChangeData.getTheHighestBet();
    }


    @Override
    public void onStraddleStatusChanged(TableData tableData) {
        straddleViewController.updateIconState(this, tableData);
    }

    private void showSpinNGoDialogIfNeeded(TableData tableData) {
        // -1 means no spinner result is pending. The dialog shows only on Spin & Go tables with a
        // multiplier set. The multiplier is then reset to -1, so later tableInformation passes
        // over the same data do not show the spinner again.
        if (tableData.getTableSummariesData().getType() == TableType.SPIN_N_GO.getValue()
                && tableData.getSpinNGoMultiplier() != -1) {
            showPokerDialog(SpinAndGoSpinnerDialog.class, SpinAndGoSpinnerDialog.makeBundle(
                    tableData.getSpinNGoMultiplier(),
                    tableData.getPossibleMultipliers()));
            tableData.setSpinNGoMultiplier(-1);
        }
    }

    @Override
    public void updateTableInfoData(TableData tableData) {
        tableViewController.updateTableInfoData(tableData);
    }

    @Override
    public void updateMemberProfile(MemberProfileMessageData memberProfile,
                                    String serverHttp,
                                    boolean withdrawalRequireVerification,
                                    boolean shouldShowVerifiedStatus) {
        tableSettingsViewController.updateMemberProfile(serverHttp,
                memberProfile,
                withdrawalRequireVerification,
                shouldShowVerifiedStatus);
    }

    @Override
    public void updateDrawerData(PokerDataSet<PlayerBalanceData> playerBalanceDataPokerDataSet,
                                 CurrencyData playerBalance,
                                 CurrencyData moneyType,
                                 boolean isBroadcast) {
        tableSettingsViewController.updateBalance(playerBalanceDataPokerDataSet, playerBalance);
    }

    @Override
    public void handEnd(TableData tableData, CustomizedSettingsData customizedSettingsData, int handId, boolean isMy) {
        // Hand-end work runs only when isMy is true. It covers the sound, the hand-strength reset,
        // the view and controls, the buy-chips button, the hand id and the rabbit-hunting reset.
        // Otherwise nothing happens.
        if (isMy) {
            playSound("handend.wav");
            handStrengthController.reset();
            tableViewController.handEnd(tableData);
            gameControlsViewController.setupControls(this, getSupportFragmentManager(), tableData, customizedSettingsData, isAnyCallAllIn(tableData));
            buyChipsController.setButtonVisibility(this, tableData);
            String currency = tableData
                    .getCurrencyData()
                    .getStakeTitle(tableData.getTableSummariesData().getBlind());
            int handNumber = tableData.getTableInformation().getHandNumber();
            int previousHandNumber = tableData.getTableInformation().getPreviousHandNumber();

            handIdController.populateData(this, handNumber, previousHandNumber, currency, tableData.isAnyTournament() || tableData.isHandReplay());
            rabbitHuntingViewController.resetState();
        }
    }

    @Override
    public void askPlayerReBuy(TableData tableData, PlayerBalanceData playerBalanceData, boolean isMy) {
        // Only a local re-buy opens a prompt. tableInformation calls this with true whenever a
        // re-buy pause is pending.
        if (isMy) {
            buyChipsController.askPlayerReBuy(this, tableData, playerBalanceData);
        }
    }

    @Override
    public void askPlayerAddOn(TableData tableData) {
        buyChipsController.handleAddOn(this, tableData);
    }

    @Override
    public void onWaitingPlayerSeated(int tableId) {
        // When a wait-list player is seated, a local request switches to that table instead of
        // opening it here.
        sendLocalMessage(LocalSwitchTableRequest.create(tableId));
    }

    @Override
    public void askPlayerReEntry(TournamentSummaries tournament, CurrencyData currencyData) {
        // Re-entry uses a static show helper with the fragment manager rather than
        // showPokerDialog.
        TournamentReEntryDialog.show(getSupportFragmentManager(), tournament, currencyData);
    }

    @Override
    public void potResult(TableData tableData, PotData potData, CardConfig cardConfig) {
        // After the pot winner is displayed, both hand strengths are made visible.
        tableViewController.displayWinner(tableData, potData, cardConfig);
        handStrengthController.showBothHandStrengths();
    }

    @Override
    public void closeTable() {
        finish();
    }

    @Override
    public void gamePause(long pauseEndTimestamp, int tableId, boolean finalHand) {
        // The table view receives a fixed false as its last argument, and the buy-chips controller
        // receives the same pause end timestamp.
        tableViewController.gamePause(pauseEndTimestamp, tableId, finalHand, false);
        buyChipsController.gamePause(getSupportFragmentManager(), pauseEndTimestamp);
    }

    @Override
    public void askShowCard(TableData tableData, CustomizedSettingsData customizedSettingsData) {
        // Controls for a show-cards prompt are built with the all-in confirmation flag forced to
        // false instead of computed.
        gameControlsViewController.setupControls(this, getSupportFragmentManager(), tableData, customizedSettingsData, false);
    }

    @Override
    public void handStrengthChanged(HandStrengthData handStrengthData) {
        handStrengthController.cardsChanged(handStrengthData);
    }

    @Override
    public void secondHandStrengthChanged(HandStrengthData handStrengthData) {
        handStrengthController.secondCardsChanged(handStrengthData);
    }

    @Override
    public void dealerTipStatus(String status) {
        tableViewController.dealerTipStatus(status);
        // Any open dealer-tip dialog is closed once a tip status arrives.
        dismissPokerDialog(DealerTipDialog.class);
    }

    @Override
    public void updatePlayerMoneyOnTheTable(TableData tableData, int idPlayer, long playerMoney) {
        tableViewController.updatePlayerMoneyOnTheTable(tableData, idPlayer, playerMoney);
    }

    @Override
    public void offerRabbitHunting(TableData tableData) {
        rabbitHuntingViewController.handleRabbitHunting(this, tableData);
    }

    @Override
    public void rabbitHuntingStarted(PlayerData playerData) {
        rabbitHuntingViewController.announceRabbitHuntingRequest(playerData);
    }

    @Override
    public void hideRabbitHuntingButton() {
        rabbitHuntingViewController.resetState();
    }

    @Override
    public void onGameServiceConnected(PokerData data) {
        // Base handling runs first. With no active table the activity finishes and nothing else is
        // set up.
        super.onGameServiceConnected(data);

        TableData activeTable = data.getActiveTable();
        if (activeTable == null) {
            finish();
            return;
        }

        tableSettingsViewController.showShop(data.getSettings().isShopDialogEnabled());

        // Player notes and colors from the profile preferences are applied through the same path
        // that later note updates use.
        onNotesUpdated(
                data.getMemberProfilePreferences().getPlayerNotes(),
                data.getMemberProfilePreferences().getPlayerColors()
        );

        // The cash balance is looked up by the active table's currency id, while the drawer
        // balance below uses the default currency.
        PlayerBalanceData balance = data.getCashCurrencyBalance(activeTable.getCurrencyData().getId());
        MemberProfileMessageData memberProfile = data.getMemberProfile();
        // The local player is found by profile id. tableInformation checks this value for null
        // before its cashier step.
        PlayerData player = activeTable.getPlayer(memberProfile.getId());

        tableSettingsViewController.updateMemberProfile(
                data.getServerConfigData().getServerHttp(),
                memberProfile,
                data.getSettings().isWithdrawalRequireVerification(),
                data.getSettings().shouldShowVerifiedStatus()
        );
        tableSettingsViewController.updateBalance(data.getPlayerBalanceList(), data.getDefaultCurrency());

        int variant = data.getActiveTable().getVariant();
        // Adjacent cards need both the setting and a Hold'em variant, while enlargement and
        // sorting depend on the variant alone.
        boolean showHoldemAdjacent =
                data.getSettings().shouldHoldemCardsBeNextToEachOther() && PokerUtil.isHoldem(variant);
        boolean shouldEnlargeCards = PokerUtil.getShouldEnlargeCards(variant);

        CardConfig cardConfig = new CardConfig();
        cardConfig.setEnlargeCards(shouldEnlargeCards)
                .setCardSortType(data.getCardSortType())
                .setShouldSortCards(PokerUtil.shouldSortCards(variant))
                .setCardsNextToEachOther(showHoldemAdjacent);

        // The wait list is filled from the active table and the member's username before the table
        // refresh below.
        waitListUITableController.updateData(activeTable, data.getMemberProfile().getUsername(), true);

        tableViewController.setTableInfoVisibility(data.getSettings().shouldShowTableInfo());

        // The refresh is run with isMy true, so the full local-player redraw in tableInformation
        // happens on every connection.
        tableInformation(activeTable, player, balance,
                true,
                cardConfig,
                data.getSettings(),
                data.getServerConfigData().getServerHttp(),
                data.getCustomizedSettingsData());

        // Any anti-bot question held by the service is shown again after connecting.
        antiBotUIController.updateData(data.getAntiBotQuestionData());

        tableViewController.playersCallTimeStatusChanged(activeTable);
        // A pending server question is reopened as a dialog once the table is drawn.
        if (data.getAskQuestion() != null) {
            showPokerDialog(AskQuestionDialog.class, AskQuestionDialog.makeBundle(data.getAskQuestion()), false);
        }
    }

    @Override
    public void onGameServiceDisconnected() {
        super.onGameServiceDisconnected();
        // On disconnection, the anti-bot countdown is stopped and the jackpot state in the table
        // view is cleared.
        antiBotUIController.cancelTimer();
        tableViewController.jackpotResetState();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only with no drawer open does it send the leave
        // request, and the activity is not finished here.
        if (drawerManager.isDrawerOpen()) {
            drawerManager.closeDrawer();
        } else {
            sendLocalMessage(LocalLeaveTableRequest.create());
        }
    }

    @Override
    public void updateAvatarImage(AvatarUploadData avatarUploadData, String serverHttp) {
        tableSettingsViewController.updateAvatar(avatarUploadData, serverHttp);
    }

    @Override
    public void updatePlayerBalance(PokerDataSet<PlayerBalanceData> playerBalanceList, CurrencyData defaultCurrency) {
        tableSettingsViewController.updateBalance(playerBalanceList, defaultCurrency);
    }

    @Override
    public void onRingSummaryChanged(RingSummariesData summaries, boolean shouldUpdate) {
        waitListUITableController.onRingSummaryChanged(summaries, shouldUpdate);
    }

    @Override
    public void onNotesUpdated(LinkedHashMap<Integer, String> notes, LinkedHashMap<Integer, String> colors) {
        tableViewController.updatePlayerNotes(notes, colors);
    }

    @Override
    public void onPlayerInfo(boolean isMe, String avatarServerUrl, PlayerData player, String note, int noteColorId, CurrencyData currency, int tableId) {
        playerInfoUIController.handleShowPlayerInfo(isMe, avatarServerUrl, player, note, noteColorId, currency, tableId);
    }

    @Override
    public void onPlayerMuteUnmute(PlayerData player, int tableId) {
        tableViewController.muteUnmute(player);
    }

    @Override
    public void onShowFoldedCards(PlayerData player, CardConfig cardConfig, boolean shouldEnlarge) {
        tableViewController.showHidePlayerFoldedCards(player, cardConfig, shouldEnlarge);
    }

    @Override
    public void onJackpotWon(JackpotWonData jackpotWonData, CurrencyData defaultCurrency, int tableId) {
        tableViewController.onJackpotWon(jackpotWonData, defaultCurrency, tableId);
    }

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        // Only the two regular orientations have a layout, and any other value throws, in line
        // with createControllers, which also sets up only these two.
        switch (orientation) {
            case REGULAR_PORTRAIT:
                return R.layout.regular_portrait_table_layout_activity;
            case REGULAR_LANDSCAPE:
                return R.layout.landscape_poker_table_activity;
            default:
                throw new IllegalArgumentException("What orientation is this?");
        }
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_NO_ACTION_BAR;
    }

    @Override
    public void openDrawer(DrawerActor drawerActor) {
        // Chat has no drawer of its own here. A chat request opens the history drawer and then
        // switches the history controller to chat.
        if (drawerActor == DrawerActor.TABLE_CHAT) {
            super.openDrawer(DrawerActor.TABLE_HISTORY);
            historyTableController.openChat();
        } else {
            super.openDrawer(drawerActor);
        }
    }

    @Override
    public void onShowEmptySeatsChanged(TableData table, PlayerBalanceData playerBalance, CardConfig cardConfig, SettingsData settings, String serverHttp, CustomizedSettingsData customizedSettingsData) {
        // Toggling empty seats reruns the full tableInformation pass, using the local player's own
        // seat data and isMy set to true.
        tableInformation(table, table.getMyData(), playerBalance, true, cardConfig, settings, serverHttp, customizedSettingsData);
    }

    @Override
    public void openBuyChipsDialog(TableData table, PlayerBalanceData playerBalance) {
        buyChipsController.buyChips(this, table, playerBalance);
    }

    @Override
    public void playerDroppedOutOfTournament(TournamentEndResultData tournamentEndResultData, CurrencyData currencyData, boolean isWithdrawalRequireVerification) {
        TournamentEndDialog.show(getSupportFragmentManager(), tournamentEndResultData, currencyData, isWithdrawalRequireVerification);
    }

    @Override
    public void tournamentInfo(TableData tableData, int prizeCount, CardConfig cardConfig, String serverHttp) {
        // Tournament info redraws the table view and the additional-info panel.
        tableViewController.tableInformation(tableData, cardConfig, serverHttp);
        tableAdditionalInfoViewController.update(tableData);
    }

    @Override
    public void swiped(LocalTableSwipedData.SwipeDirection swipeDirection) {
        // Swiping left moves to the next table in the recent bar and swiping right to the previous
        // one. Any other direction falls through and is ignored.
        switch (swipeDirection) {
            case LEFT:
                recentBarViewController.moveToNextTable();
                break;
            case RIGHT:
                recentBarViewController.moveToPreviousTable();
        }
    }

    @Override
    public void swipeStatus(boolean isEnabled) {
        gestureController.setTableSwipeEnabled(isEnabled);
    }

    @Override
    protected boolean shouldEnableDrawer() {
        return true;
    }

    @Override
    public void updateHandHistory(HandHistoryData handHistory) {
        handHistoryUIController.updateData(handHistory);
    }

    @Override
    public void cannotSendMessage(ChatError chatError, int emoticonDelay) {
        String message;
        // Each known chat error maps to one toast text. An unlisted value throws
        // IllegalArgumentException, so a new ChatError needs its own case here.
        switch (chatError) {
            case MUST_WAIT:
                // emoticonDelay is formatted into the must-wait message.
                message = getString(R.string.emoticon_error_must_wait, emoticonDelay);
                break;
            case MAX_REACHED:
                message = getString(R.string.emoticon_error_maximum_reached);
                break;
            case MAX_REACHED_AND_NO_MONEY:
                message = getString(R.string.emoticon_error_not_enough_funds);
                break;
            default:
                throw new IllegalArgumentException("Dev check! Not implemented!");
        }
        PokerToast.showToast(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void sendChatMessage(int tableId, int emoticonId) {
        sendMessage(ChatRequest.create(tableId, emoticonId));
    }

    @Override
    public void chatMessage(ChatData chatData, boolean isMy) {
        // A message with no emoticon info is plain chat, text emoticons are bubbles, and all
        // others are GIFs. Each kind has a disable switch that drops the message entirely, and
        // bubbles and GIFs also have their own mute switch.
        EmoticonInfoData emoticonInfo = chatData.getEmoticonInfo();
        if (emoticonInfo == null) {
            if (!MuteChatController.isDisableChat()) {
                tableViewController.chatMessageArrived(chatData, isMy);
            }
        } else if (emoticonInfo.isText()) {
            if (!MuteChatController.isDisableBubble()) {
                // Sound plays only if the emoticon has a sound URL, bubble sound is not muted and
                // the table is not globally muted. playEmoticon then shows the message when
                // playback starts. Otherwise the message is shown right away without sound.
                if (hasSound(emoticonInfo) && !MuteChatController.isMuteBubble() && !getTableSettingsStorage().getMuteStatus()) {
                    playEmoticon(chatData, false);
                } else {
                    tableViewController.chatMessageArrived(chatData, isMy);
                }
            }
        } else {
            if (!MuteChatController.isDisableGif()) {
                // Same rule as for bubbles, but with the GIF mute switch, and playback runs in GIF
                // mode.
                if (hasSound(emoticonInfo) && !MuteChatController.isMuteGif() && !getTableSettingsStorage().getMuteStatus()) {
                    playEmoticon(chatData, true);
                } else {
                    tableViewController.chatMessageArrived(chatData, isMy);
                }
            }
        }
    }

    private void playEmoticon(ChatData chatData, boolean isGif) {
        // If the view has no image for this message, no playback starts and the message is never
        // shown.
        ImageView emoticonImage = tableViewController.getEmoticonImageView(chatData);
        if (emoticonImage != null) {
            emoticonMediaGifController.playEmoticon(emoticonImage,
                    chatData,
                    new EmoticonMediaGifController.Callback() {
                        @Override
                        public void onPlay() {
                            // When playback starts, the message is shown with isMy false, whoever
                            // sent it. When playback stops, the emoticon is hidden.
                            tableViewController.chatMessageArrived(chatData, false);
                        }

                        @Override
                        public void onStop() {
                            tableViewController.hideEmoticon(chatData);
                        }
                    }, isGif);
        }
    }

    private boolean hasSound(EmoticonInfoData emoticonInfoData) {
        // TextUtils.isEmpty treats both a null and an empty sound URL as silent.
        return !TextUtils.isEmpty(emoticonInfoData.getSoundUrl());
    }

    @Override
    public void displayAntiBotQuestion(AntiBotQuestionData antiBotQuestionData) {
        // Each new anti-bot question replaces the data held by the anti-bot view.
        antiBotUIController.updateData(antiBotQuestionData);
    }

    @Override
    public void refresh(TableData tableData, PlayerData player, PlayerBalanceData balanceData, boolean shouldRefresh, CardConfig cardConfig, SettingsData settingsData, String serverHttp, CustomizedSettingsData customizedSettingsData) {
        // refresh is the same pass as tableInformation, with shouldRefresh in the isMy position,
        // so false skips the local-player redraw.
        tableInformation(tableData, player, balanceData, shouldRefresh, cardConfig, settingsData, serverHttp, customizedSettingsData);
    }

    @Override
    public void onPlayersCallTimeStatusChanged(TableData currentTable) {
        tableViewController.playersCallTimeStatusChanged(currentTable);
    }

    @Override
    public void onTimeBankStart(int playerId, long bankTime) {
        // The same bank time is passed for both time arguments.
        tableViewController.startPlayerBankTime(playerId, bankTime, bankTime);
    }

    @Override
    public boolean onServerAskQuestion(AskQuestionData askQuestionData) {
        // Game-command questions go to the yes/no controller and the method returns false. Every
        // other display mode uses the base handling and its result.
        if (askQuestionData.getDisplayMode() == AskQuestionData.DisplayMode.GAME_COMMANDS) {
            gameCommandsYesNoQuestionController.onAskQuestion(askQuestionData);
            return false;
        }
        return super.onServerAskQuestion(askQuestionData);
    }

    @Override
    public void onDisconnectionProtection(int playerId, long expirationTimestamp) {
        tableViewController.onDisconnectionProtection(playerId, expirationTimestamp);
    }

    @Override
    public void onPlayAgainTournament(int tableId,
                                      String title,
                                      long playAgainTemplateId,
                                      String currentBalance) {
        // Shows the offer dialog, then sends a local request naming this table as having consumed
        // its play-again offer.
        showPokerDialog(PlayAgainTournamentDialog.class,
                PlayAgainTournamentDialog.makeBundle(title,
                        playAgainTemplateId,
                        currentBalance),
                false);
        sendLocalMessage(LocalConsumePlayAgainTournamentRequest.create(tableId));
    }

    @Override
    public void onPlayAgainSuccessfullyRegistered(TableType tableType, int id) {
        // On success the dialog closes and the activity finishes. The details request for the new
        // table is still sent, because finish does not stop the rest of this method.
        dismissPokerDialog(PlayAgainTournamentDialog.class);
        finish();
        sendLocalMessage(LocalOpenTableDetailsRequest.create(id, tableType));
    }

    @Override
    public void onPlayAgainRegistrationFailed() {
        PokerToast.showToast(this,
                getString(R.string.play_again_registration_failed_toast_message),
                Toast.LENGTH_SHORT);

        // On failure a short toast is shown and the offer dialog is closed, but the activity stays
        // open.
        dismissPokerDialog(PlayAgainTournamentDialog.class);
    }

    @Override
    public void onHandForHandChanged(boolean canShowDialog, boolean isMy) {
        // Uses the same show-or-dismiss rule that tableInformation applies.
        handleHandForHand(canShowDialog, isMy);
    }

    @Override
    public void onSpellExecuted(SpellExecutedData spellExecutedData) {
        showPokerDialog(SpellExecutedInfoDialog.class, SpellExecutedInfoDialog.makeBundle(spellExecutedData));
    }

    @Override
    public void onSpellActivation(SpellActivatedData spellActivatedData) {
        // The spell variant's name resource is formatted into the activated-spell string for a
        // long toast.
        PokerToast.showToast(this, getString(R.string.activated_spell,
                getString(spellActivatedData.getVariant().getName())), Toast.LENGTH_LONG);
    }

    @Override
    public void onSpellRejected(SpellActivationInfoData infoData) {
        int message;
        // -1 marks an error value with no mapped message, and such rejections show no toast.
        // cannotSendMessage, by contrast, throws on an unknown error.
        switch (infoData.getError()) {
            case REJECTED_BY_IMMUNITY_SPELL:
                message = R.string.spell_rejected_by_immunity;
                break;
            case REJECTED_BUY_NUMBER_OF_ACTIVE_PLAYERS:
                message = R.string.spell_rejected_by_number_of_active_players;
                break;
            case REJECTED_OTHER_PLAYER_REQUESTED_FIRST:
                message = R.string.spell_rejected_other_player_requested_first;
                break;
            case REJECTED_OTHER_PLAYER_ACTIVATED_ROB_A_PLAYER:
                message = R.string.spell_rejected_other_player_activated_rob_a_player;
                break;
            case REJECTED_OTHER_PLAYER_ACTIVATED_SUDDEN_DEATH:
                message = R.string.spell_rejected_other_player_activated_sudden_death;
                break;
            case REJECTED_SAME_SPELL_TYPE_ALREADY_ACTIVATED:
                message = R.string.spell_rejected_same_already_activated;
                break;
            default:
                message = -1;
        }
        if (message != -1) {
            PokerToast.showToast(this, getString(message), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void noSpellZoneActivated() {
        PokerToast.showToast(this, getString(R.string.no_spell_zone_info_message), Toast.LENGTH_SHORT);
    }

    @Override
    public void onSeatChangeUpdate(int playerId, long expirationTimestamp) {
        tableViewController.onSeatChangeUpdate(playerId, expirationTimestamp);
    }

    @Override
    protected boolean hasRecentBar() {
        // Table screens always show the recent bar, which swiped uses to move between tables.
        return true;
    }

    @Override
    public void onSeventyTwoInfo(SeventyTwoInfoData seventyTwoInfoData) {
        tableViewController.onSeventyTwoInfo(seventyTwoInfoData);
    }

    @Override
    public void onMixTableDetails(MixTableDetailsData mixTableDetailsData, CurrencyData defaultCurrency) {

    }
}
