/*
 * Builds and owns the service's controllers and connects UI callbacks to them. The constructor
 * creates the callback-capable controllers from the shared PokerData and PokerConnection, and
 * wraps the connection and change listener in a PokerConnectionController. It then assembles one
 * ordered ActionController list: the data, connection and notification controllers first, the
 * callback controllers next, and the kill-service controller last. setCallback and removeCallback
 * route a callback to every controller whose declared callback class it matches. close releases
 * callbacks before emptying the controller list and dropping the main controller references, then
 * clears notifications through the NotificationController singleton.
 */
package com.melsaro.mobilepoker.ui.service;

import com.melsaro.mobilepoker.notification.NotificationController;
import com.melsaro.mobilepoker.ui.service.controlers.AccountSetReferralController;
import com.melsaro.mobilepoker.ui.service.controlers.ActionController;
import com.melsaro.mobilepoker.ui.service.controlers.AntiBotController;
import com.melsaro.mobilepoker.ui.service.controlers.AppIsReadyController;
import com.melsaro.mobilepoker.ui.service.controlers.AppReadyToLaunchController;
import com.melsaro.mobilepoker.ui.service.controlers.AutoConsumeController;
import com.melsaro.mobilepoker.ui.service.controlers.BlindInformationController;
import com.melsaro.mobilepoker.ui.service.controlers.BuyCurrencyPackagesController;
import com.melsaro.mobilepoker.ui.service.controlers.BuyTicketsController;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.controlers.CardSortController;
import com.melsaro.mobilepoker.ui.service.controlers.CashierController;
import com.melsaro.mobilepoker.ui.service.controlers.CasinoController;
import com.melsaro.mobilepoker.ui.service.controlers.ChatMessageController;
import com.melsaro.mobilepoker.ui.service.controlers.CheckIfUserIsLoggedInController;
import com.melsaro.mobilepoker.ui.service.controlers.CheckPasswordController;
import com.melsaro.mobilepoker.ui.service.controlers.ClubSettingsController;
import com.melsaro.mobilepoker.ui.service.controlers.CustomizeSkinController;
import com.melsaro.mobilepoker.ui.service.controlers.DealerBountyController;
import com.melsaro.mobilepoker.ui.service.controlers.DefaultController;
import com.melsaro.mobilepoker.ui.service.controlers.DepositController;
import com.melsaro.mobilepoker.ui.service.controlers.DisconnectionProtectionController;
import com.melsaro.mobilepoker.ui.service.controlers.EmoticonCountController;
import com.melsaro.mobilepoker.ui.service.controlers.EmotikenBalanceController;
import com.melsaro.mobilepoker.ui.service.controlers.EnableChatController;
import com.melsaro.mobilepoker.ui.service.controlers.ErrorController;
import com.melsaro.mobilepoker.ui.service.controlers.ExternalAlignmentController;
import com.melsaro.mobilepoker.ui.service.controlers.FilterController;
import com.melsaro.mobilepoker.ui.service.controlers.ForgotPasswordController;
import com.melsaro.mobilepoker.ui.service.controlers.GatewayController;
import com.melsaro.mobilepoker.ui.service.controlers.GiftUnlockController;
import com.melsaro.mobilepoker.ui.service.controlers.GiftsController;
import com.melsaro.mobilepoker.ui.service.controlers.GlobalChatController;
import com.melsaro.mobilepoker.ui.service.controlers.HandForHandController;
import com.melsaro.mobilepoker.ui.service.controlers.HandHistoryController;
import com.melsaro.mobilepoker.ui.service.controlers.JackpotController;
import com.melsaro.mobilepoker.ui.service.controlers.KillAppController;
import com.melsaro.mobilepoker.ui.service.controlers.LiveLobbySelectedController;
import com.melsaro.mobilepoker.ui.service.controlers.LobbyController;
import com.melsaro.mobilepoker.ui.service.controlers.LoginFailedController;
import com.melsaro.mobilepoker.ui.service.controlers.LogoutController;
import com.melsaro.mobilepoker.ui.service.controlers.MessageInfoController;
import com.melsaro.mobilepoker.ui.service.controlers.MixTableController;
import com.melsaro.mobilepoker.ui.service.controlers.MuteEmoticonsController;
import com.melsaro.mobilepoker.ui.service.controlers.NotificationsController;
import com.melsaro.mobilepoker.ui.service.controlers.OpenBuyChipsDialogController;
import com.melsaro.mobilepoker.ui.service.controlers.OpenScreenController;
import com.melsaro.mobilepoker.ui.service.controlers.PlayAgainTournamentController;
import com.melsaro.mobilepoker.ui.service.controlers.PlayNowController;
import com.melsaro.mobilepoker.ui.service.controlers.PlayerCallTimeController;
import com.melsaro.mobilepoker.ui.service.controlers.PlayerInfoController;
import com.melsaro.mobilepoker.ui.service.controlers.PlayerOnlineController;
import com.melsaro.mobilepoker.ui.service.controlers.PreferencesController;
import com.melsaro.mobilepoker.ui.service.controlers.RAFBonusesAndGiftsController;
import com.melsaro.mobilepoker.ui.service.controlers.RabbitHuntingController;
import com.melsaro.mobilepoker.ui.service.controlers.RecentBarController;
import com.melsaro.mobilepoker.ui.service.controlers.RefreshController;
import com.melsaro.mobilepoker.ui.service.controlers.ReinstallController;
import com.melsaro.mobilepoker.ui.service.controlers.RingController;
import com.melsaro.mobilepoker.ui.service.controlers.RingDetailDialogController;
import com.melsaro.mobilepoker.ui.service.controlers.SelfExclusionController;
import com.melsaro.mobilepoker.ui.service.controlers.ServerAvatarController;
import com.melsaro.mobilepoker.ui.service.controlers.SeventyTwoInfoController;
import com.melsaro.mobilepoker.ui.service.controlers.ShopEmoticonController;
import com.melsaro.mobilepoker.ui.service.controlers.ShopEmotikenController;
import com.melsaro.mobilepoker.ui.service.controlers.ShowEmptySeatsController;
import com.melsaro.mobilepoker.ui.service.controlers.SitoutController;
import com.melsaro.mobilepoker.ui.service.controlers.SpellController;
import com.melsaro.mobilepoker.ui.service.controlers.StraddleController;
import com.melsaro.mobilepoker.ui.service.controlers.TableController;
import com.melsaro.mobilepoker.ui.service.controlers.TableFiltersController;
import com.melsaro.mobilepoker.ui.service.controlers.TableGestureController;
import com.melsaro.mobilepoker.ui.service.controlers.TableHistoryLogController;
import com.melsaro.mobilepoker.ui.service.controlers.ThemedCurrencyController;
import com.melsaro.mobilepoker.ui.service.controlers.TimeBankController;
import com.melsaro.mobilepoker.ui.service.controlers.TournamentController;
import com.melsaro.mobilepoker.ui.service.controlers.TournamentDetailController;
import com.melsaro.mobilepoker.ui.service.controlers.TournamentRegistrationPopupController;
import com.melsaro.mobilepoker.ui.service.controlers.TransactionsHistoryController;
import com.melsaro.mobilepoker.ui.service.controlers.TransferController;
import com.melsaro.mobilepoker.ui.service.controlers.TripleDrawTableController;
import com.melsaro.mobilepoker.ui.service.controlers.UpdateDrawerDataController;
import com.melsaro.mobilepoker.ui.service.controlers.UpdateMenuDataController;
import com.melsaro.mobilepoker.ui.service.controlers.UpdateProfileController;
import com.melsaro.mobilepoker.ui.service.controlers.VerifyController;
import com.melsaro.mobilepoker.ui.service.controlers.WaitListController;
import com.melsaro.mobilepoker.ui.service.controlers.WithdrawController;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.service.maincontrolers.KillServiceController;
import com.melsaro.mobilepoker.ui.service.maincontrolers.PokerConnectionChangeListener;
import com.melsaro.mobilepoker.ui.service.maincontrolers.PokerConnectionController;
import com.melsaro.mobilepoker.ui.service.maincontrolers.PokerDataController;

import java.util.ArrayList;
import java.util.List;

/**
 * As an AutoCloseable, close is the single teardown step; after it the callback-controller list is
 * empty and the four main controller fields are null.
 */
public class ServiceControllersManager implements AutoCloseable {

    /**
     * Holds the controllers that accept UI callbacks, in the order populateControllers created
     * them. The same controllers form the middle block of actionControllers, and setCallback,
     * removeCallback and releaseCallbacks walk this list.
     */
    private final List<DefaultController<?>> controllersWithCallback;
    /**
     * Supplied by the owner and appended last to actionControllers.
     */
    private KillServiceController killServiceController;
    /**
     * Created here from PokerData and placed third in actionControllers.
     */
    private NotificationsController notificationsController;
    /**
     * Wraps the shared PokerConnection together with the change listener passed to the
     * constructor, and is placed second in actionControllers.
     */
    private PokerConnectionController pokerConnectionController;
    /**
     * Supplied by the owner rather than built here, and placed first in actionControllers.
     */
    private PokerDataController pokerDataController;
    /**
     * Fixed at construction and holding its own references, so clearing controllersWithCallback or
     * nulling the fields in releaseControllers does not change its contents.
     */
    private final List<ActionController> actionControllers;

    /**
     * The order matters: populateControllers runs first and needs only the data and connection.
     * populateActionControllers must run after all four controller fields are assigned, because it
     * reads them and would otherwise add null entries. Because populateControllers is protected
     * and called from the constructor, an override runs before killServiceController and the other
     * fields are set.
     */
    ServiceControllersManager(PokerData pokerData, PokerConnection pokerConnection, PokerDataController pokerDataController, KillServiceController killServiceController, PokerConnectionChangeListener pokerConnectionChangeListener) {
        controllersWithCallback = populateControllers(pokerData, pokerConnection);
        this.killServiceController = killServiceController;
        this.notificationsController = new NotificationsController(pokerData);
        this.pokerConnectionController = new PokerConnectionController(pokerConnection, pokerConnectionChangeListener);
        this.pokerDataController = pokerDataController;
        actionControllers = populateActionControllers();
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes the manager's list.
     */
    public List<ActionController> getActionControllers() {
        return actionControllers;
    }

    /**
     * Adds the callback to each controller whose getCallbackClass is the callback's runtime class
     * or one of its supertypes. An object implementing the callback types of two controllers is
     * therefore added to both, and one matching no controller is added nowhere. The cast to raw
     * DefaultController lets a plain Callback reach the generic addCallback.
     */
    public void setCallback(Callback callback) {
        for (DefaultController<?> controller : controllersWithCallback) {
            if (controller.getCallbackClass().isAssignableFrom(callback.getClass())) {
                ((DefaultController) controller).addCallback(callback);
            }
        }
    }

    /**
     * Uses the same isAssignableFrom test as setCallback, so the callback is removed from the same
     * controllers setCallback chose for it.
     */
    public void removeCallback(Callback callback) {
        for (DefaultController<?> controller : controllersWithCallback) {
            if (controller.getCallbackClass().isAssignableFrom(callback.getClass())) {
                ((DefaultController) controller).removeCallback(callback);
            }
        }
    }

    /**
     * Called from close before releaseControllers; reversing the two would run this loop over an
     * already cleared list and leave every callback registered.
     */
    private void releaseCallbacks() {
        for (DefaultController<?> controller : controllersWithCallback) {
            controller.releaseCallbacks();
        }
    }

    /**
     * Each call builds a fresh list of new controllers. Most take PokerData, some take nothing,
     * and only LogoutController and CheckIfUserIsLoggedInController also receive the
     * PokerConnection. The insertion order is the order setCallback visits controllers and the
     * order they appear in actionControllers after its first three entries.
     */
    protected ArrayList<DefaultController<?>> populateControllers(PokerData pokerData, PokerConnection pokerConnection) {
        ArrayList<DefaultController<?>> controllers = new ArrayList<>();
        controllers.add(new AppReadyToLaunchController(pokerData));
        controllers.add(new AppIsReadyController());
        controllers.add(new PlayNowController(pokerData));
        controllers.add(new RingController(pokerData));
        controllers.add(new TournamentController(pokerData));
        controllers.add(new TournamentDetailController(pokerData));
        controllers.add(new LobbyController(pokerData));
        controllers.add(new TableController(pokerData));
        controllers.add(new DealerBountyController(pokerData));
        controllers.add(new StraddleController(pokerData));
        controllers.add(new TripleDrawTableController(pokerData));
        controllers.add(new TableHistoryLogController(pokerData));
        controllers.add(new RingDetailDialogController(pokerData));
        controllers.add(new TransactionsHistoryController());
        controllers.add(new VerifyController());
        controllers.add(new WithdrawController(pokerData));
        controllers.add(new GiftsController(pokerData));
        controllers.add(new GiftUnlockController());
        controllers.add(new RAFBonusesAndGiftsController(pokerData));
        controllers.add(new WaitListController(pokerData));
        controllers.add(new PreferencesController());
        controllers.add(new LiveLobbySelectedController(pokerData));
        controllers.add(new FilterController(pokerData));
        controllers.add(new AccountSetReferralController(pokerData));
        controllers.add(new ClubSettingsController(pokerData));
        controllers.add(new LogoutController(pokerData, pokerConnection));
        controllers.add(new EnableChatController(pokerData));
        controllers.add(new ChatMessageController(pokerData));
        controllers.add(new TransferController(pokerData));
        controllers.add(new DepositController(pokerData));
        controllers.add(new ShowEmptySeatsController(pokerData));
        controllers.add(new PlayerInfoController(pokerData));
        controllers.add(new UpdateMenuDataController(pokerData));
        controllers.add(new OpenBuyChipsDialogController(pokerData));
        controllers.add(new UpdateDrawerDataController(pokerData));

        controllers.add(new RecentBarController(pokerData));

        controllers.add(new BlindInformationController(pokerData));
        controllers.add(new KillAppController());
        controllers.add(new ErrorController());
        controllers.add(new TableGestureController());
        controllers.add(new CustomizeSkinController());
        controllers.add(new MessageInfoController(pokerData));
        controllers.add(new CheckPasswordController(pokerData));
        controllers.add(new GatewayController(pokerData));
        controllers.add(new HandHistoryController());
        controllers.add(new SelfExclusionController());
        controllers.add(new CashierController(pokerData));
        controllers.add(new ReinstallController());
        controllers.add(new LoginFailedController());
        controllers.add(new CheckIfUserIsLoggedInController(pokerConnection, pokerData));
        controllers.add(new MixTableController(pokerData));
        controllers.add(new PlayerOnlineController());

        controllers.add(new CasinoController());
        controllers.add(new ServerAvatarController());
        controllers.add(new RabbitHuntingController(pokerData));
        controllers.add(new GlobalChatController(pokerData));
        controllers.add(new ShopEmotikenController(pokerData));
        controllers.add(new ShopEmoticonController(pokerData));
        controllers.add(new EmotikenBalanceController(pokerData));
        controllers.add(new MuteEmoticonsController(pokerData));
        controllers.add(new EmoticonCountController(pokerData));
        controllers.add(new CardSortController(pokerData));
        controllers.add(new JackpotController(pokerData));
        controllers.add(new ExternalAlignmentController());
        controllers.add(new BuyTicketsController(pokerData));
        controllers.add(new BuyCurrencyPackagesController());
        controllers.add(new AntiBotController());
        controllers.add(new RefreshController(pokerData));
        controllers.add(new UpdateProfileController(pokerData));
        controllers.add(new PlayerCallTimeController(pokerData));
        controllers.add(new ForgotPasswordController(pokerData));
        controllers.add(new TimeBankController(pokerData));
        controllers.add(new AutoConsumeController(pokerData));
        controllers.add(new SitoutController(pokerData));
        controllers.add(new ThemedCurrencyController(pokerData));
        controllers.add(new TournamentRegistrationPopupController(pokerData));
        controllers.add(new TableFiltersController(pokerData));
        controllers.add(new OpenScreenController(pokerData));
        controllers.add(new DisconnectionProtectionController(pokerData));
        controllers.add(new PlayAgainTournamentController(pokerData));
        controllers.add(new HandForHandController(pokerData));
        controllers.add(new SpellController(pokerData));
        controllers.add(new SeventyTwoInfoController(pokerData));
        return controllers;
    }

    /**
     * Entries are index 0 pokerDataController, 1 pokerConnectionController and 2
     * notificationsController, then every controller from controllersWithCallback in its order,
     * and killServiceController last. The kill-service controller therefore comes after every
     * other controller in this list.
     */
    private List<ActionController> populateActionControllers() {
        List<ActionController> actionControllers = new ArrayList<>();
        actionControllers.add(pokerDataController);
        actionControllers.add(pokerConnectionController);
        actionControllers.add(notificationsController);
        actionControllers.addAll(controllersWithCallback);
        actionControllers.add(killServiceController);
        return actionControllers;
    }

    /**
     * Empties the callback-controller list and drops the four main references; after this,
     * setCallback and removeCallback find no controllers.
     */
    private void releaseControllers() {
        controllersWithCallback.clear();
        killServiceController = null;
        pokerConnectionController = null;
        pokerDataController = null;
        notificationsController = null;
    }

    /**
     * Teardown order is callbacks first while the list still holds controllers, then the
     * references, then all notifications.
     */
    @Override
    public void close() {
        releaseCallbacks();
        releaseControllers();
        // Goes through the NotificationController singleton rather than the
        // notificationsController field, which releaseControllers has already set to null.
        NotificationController.getInstance().clearAllNotifications();
    }
}
