/*
 * Routes four kinds of input through switch statements into empty protected hooks: typed server
 * responses, numbered ServerMsg entries, local requests and Retrofit replies. A subclass reacts
 * only to the hooks it overrides. The callback list is the only mutable state, and it is
 * copy-on-write, so callbacks can be added or removed from any thread while a dispatch is
 * iterating. Results go out through dispatchData, which moves to the main looper unless told not
 * to. The callback class is fixed once at construction by reading the subclass's generic
 * superclass, so a manager can match callbacks by type without each subclass declaring it.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import android.os.Handler;
import android.os.Looper;

import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalAddOnConsumedData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCardSelectedData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCardSortData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalChangeCurrencyData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCustomizeSkinData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDataTableId;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalEmoticonMessageData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalFetchTablesData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalGetFiltersData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalJoinTableData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalLeaveTableData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalLoginData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalOpenTableDetailsData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalOpenTournamentTableData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayAgainConsumeData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayNowFiltersUpdateData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayerInfoData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayerShowFoldedCardsData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalResetPasswordData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalRun2TimesData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSetPasswordData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSpellSeatChangeData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableSwipeStatusData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableSwipedData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUpdateFilterData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserIsInClubData;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.AccountSetReferralData;
import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.data.AppUpdateData;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.BlindInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.communication.server.messages.data.DealerTipStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftUnlockedData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandHistoryData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandReplayData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyRingData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbySelectedData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyTournamentData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfilePreferencesMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixVariantTableData;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.PrivateTablePasswordData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SeventyTwoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinColorsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TipResponseData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.data.VersionLog;
import com.melsaro.mobilepoker.communication.server.messages.response.AntiBotQuestionsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.AskQuestionResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.AvatarUploadResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.BlindInformationResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.CasinosInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.CurrenciesInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.EmoticonsInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.GatewaysInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.GiftResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.GiftUnlockedResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.HandHistoryResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.HandReplayIsPlayingResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.HandReplayResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.HideShowPointsData;
import com.melsaro.mobilepoker.communication.server.messages.response.HideShowPointsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.JackpotInfo;
import com.melsaro.mobilepoker.communication.server.messages.response.JackpotsInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.JackpotsUpdateInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.LiveLobbyRingResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.LiveLobbySelectedResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.LiveLobbyTournamentResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.MemberProfilePreferencesResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.MemberProfileResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.MixTableDetailsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.MixVariantTableResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.PlayerCallTimeResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.PlayerLevelStatusResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.RAFBonusesResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.ServerConfigResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.SettingsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.SitNGoSummariesResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.SkinsInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.SpellExecutedResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.SpinNGoSummariesResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TableFiltersResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TableOpenResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TableSummariesResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TicketsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TournamentInformationResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TournamentOpenResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TournamentSummaryUpdatedResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TournamentsSummariesResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TransactionsHistoryResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.VersionLogsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerAddOnData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerRebuyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskShowCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BlindLevelData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BuyCurrencyPackageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BuyTicketData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CasinoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChargedRabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DealerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DepositInitiateResponseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DisconnectionProtectionTimeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmoticonCountData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmoticonUnlockData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmotikenBuyPackageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EndOfHandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ExternalAlignmentData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ExtraEmoticonChargedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.FreeRabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GamePauseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStartData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GovIdData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandForHandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStartData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HideRabbitHuntingButtonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.InfoPlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.InfoTableData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.InfoTournamentData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MTTTableAssignedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MoveToPotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MuteUnmutePlayerResponseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MutedPlayerJoinsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MutedPlayersData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.NoSpellZoneData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayAgainRegistrationResponseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayAgainTournament;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerLeaveData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerPrivateData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerReplaceCardsTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTakeSeatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerWaitingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotDonationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RabbitHuntingPrizeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReinstallData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReplaceCardsOverData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RequestWithdrawalResponseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RockPlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SendCardHiddenData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SkipNextHandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellActivatedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellActivationInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellExecutedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpinNGoMultiplierData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StartedRabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentEndResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;
import com.melsaro.mobilepoker.communication.server.retrofit.contries.Country;
import com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword.ForgotPasswordResponse;
import com.melsaro.mobilepoker.communication.server.retrofit.login.GameTokenApiResponse;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.cashier.TransactionsHistoryData;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of every service controller. It keeps the controller's callbacks, and turns each server
 * message, local request and Retrofit reply into a call of one protected handleXxx hook, which
 * does nothing here. A subclass overrides the hooks it cares about and reports to its callbacks
 * through dispatchData.
 * <p>
 * The callback class is the type argument a subclass gives, e.g. LobbyController extends
 * DefaultController&lt;ProfileDrawerCallback&gt;. ServiceControllersManager registers a callback
 * with each controller whose callback class it implements.
 */
public abstract class DefaultController<T extends Callback> implements ActionController {

    /**
     * Copy-on-write, so the for-each in invokeCallbacks walks a snapshot. A callback added or
     * removed during a dispatch, even from inside a callback, throws no
     * ConcurrentModificationException and only affects later dispatches.
     */
    private final List<T> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper whatever thread builds the controller, so every post made from a
     * network thread runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Resolved while DefaultController itself is being constructed. It needs only getClass(), so
     * it does not depend on subclass fields that are not yet assigned at that point.
     */
    private final Class<T> callbackClass = resolveCallbackClass();

    /**
     * The manager compares this with a callback's type to decide where to register it. For
     * CasinoController it is CasinoCallback.class; for a subclass that passes a type variable on
     * it is Callback.class, which every callback matches.
     */
    public Class<T> getCallbackClass() {
        return callbackClass;
    }

    /**
     * Equality comes from the callback's equals. A second add of an equal callback is ignored, so
     * a callback never gets the same dispatch twice.
     */
    public void addCallback(T callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Removes one equal entry. Removing a callback that was never added changes nothing.
     */
    public void removeCallback(T callback) {
        callbacks.remove(callback);
    }

    /**
     * Drops every callback. Operations already posted to the main thread still run, but they find
     * no callbacks to invoke.
     */
    public void releaseCallbacks() {
        callbacks.clear();
    }

    /**
     * Runs the operation on every registered callback on the main thread, because callbacks are
     * screens. Called on the main thread it runs at once; from another thread it is posted.
     */
    protected void dispatchData(DispatchOperation<T> operation) {
        // ClubSettingsController, DealerBountyController and CasinoController all report through
        // this overload, so their callbacks always run on the main thread.
        dispatchData(operation, true);
    }

    /**
     * With onMainThread false the operation runs at once on the calling thread, for callbacks that
     * hand the work to a thread of their own (RingController's list updates).
     */
    protected void dispatchData(DispatchOperation<T> operation, boolean onMainThread) {
        // Looper.myLooper() is null on a thread without a looper; null compares unequal to the
        // main looper, so such a call takes the post branch. On the main thread the operation runs
        // at once, so it keeps its place among calls made there directly.
        if (!onMainThread || Looper.myLooper() == Looper.getMainLooper()) {
            invokeCallbacks(operation);
        } else {
            // Posts from one thread run in the order they were posted. Anything the lambda reads
            // is read when the main thread runs it, which is why controllers compute values such
            // as serverHttp before calling dispatchData.
            mainHandler.post(() -> invokeCallbacks(operation));
        }
    }

    /**
     * Reads the callbacks registered when it runs, so a screen removed in the meantime is skipped.
     */
    private void invokeCallbacks(DispatchOperation<T> operation) {
        // Callbacks are invoked in registration order. If one throws, the loop stops and the
        // callbacks after it miss this dispatch.
        for (T callback : callbacks) {
            operation.invoke(callback);
        }
    }

    /**
     * The first type argument given to DefaultController along the subclass chain. A subclass that
     * passes a type variable on gets Callback, so it accepts every callback.
     */
    @SuppressWarnings("unchecked")
    private Class<T> resolveCallbackClass() {
        Class<?> type = getClass();
        // Stops at the class whose direct superclass is DefaultController, so a subclass of a
        // concrete controller inherits its parent's callback type. For a class extending
        // CasinoController, the loop stops at CasinoController.
        while (type.getSuperclass() != DefaultController.class) {
            type = type.getSuperclass();
        }
        // getGenericSuperclass keeps the type arguments written in the extends clause; plain
        // getSuperclass loses them to erasure.
        Type superType = type.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            // Index 0 is the only argument, since DefaultController declares exactly one type
            // parameter.
            Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (argument instanceof ParameterizedType) {
                // A parameterized callback type such as Foo<Bar> is reduced to its raw class Foo,
                // because a Class object cannot hold type arguments.
                argument = ((ParameterizedType) argument).getRawType();
            }
            // A type variable or wildcard is not a Class and falls through to the default below.
            if (argument instanceof Class) {
                return (Class<T>) argument;
            }
        }
        // Also reached for a raw extends DefaultController, whose generic superclass is a plain
        // Class rather than a ParameterizedType.
        return (Class<T>) Callback.class;
    }

    /**
     * Unwraps a top-level server message and passes its payload to the hook for its type. A message
     * without a type or without a body (remote config without version logs) is skipped. Always
     * returns true: no controller ends the chain.
     */
    @Override
    public boolean handleAction(ResponseType responseType, BaseObject message) {
        if (responseType == null || message == null) {
            return true;
        }
        // Each cast below assumes the message's class matches its type. A mismatched pair throws
        // ClassCastException out of handleAction before any hook runs.
        switch (responseType) {
            case MEMBER_PROFILE:
                handleMemberProfile(((MemberProfileResponse) message).getData());
                break;
            case MEMBER_PREFERENCE:
                handleMemberPreferences(((MemberProfilePreferencesResponse) message).getData());
                break;
            case TABLES:
                // The four list types TABLES, SIT_N_GO, TOURNAMENTS and SPIN_N_GO all reach the
                // one generic hook, so an override must check the element type itself.
                handleTableSummaries(((TableSummariesResponse) message).getData());
                break;
            case SIT_N_GO:
                handleTableSummaries(((SitNGoSummariesResponse) message).getData());
                break;
            case TOURNAMENTS:
                handleTableSummaries(((TournamentsSummariesResponse) message).getData());
                break;
            case SPIN_N_GO:
                handleTableSummaries(((SpinNGoSummariesResponse) message).getData());
                break;
            case GIFTS:
                handleGiftsData(((GiftResponse) message).getData());
                break;
            case RAF_BONUSES:
                handleRAFBonusesData(((RAFBonusesResponse) message).getData());
                break;
            case SETTINGS:
                handleSettings(((SettingsResponse) message).getData());
                break;
            case SERVER_CONFIG:
                // Held in a local because both the payload and the cache flag are read from the
                // same response.
                ServerConfigResponse serverConfig = (ServerConfigResponse) message;
                handleServerConfigData(serverConfig.getData(), serverConfig.isLocalCache());
                break;
            case TRANSACTIONS_HISTORY:
                handleTransactionsHistory(((TransactionsHistoryResponse) message).getData());
                break;
            case TOURNAMENT_INFORMATION:
                handleTournamentInformationData(((TournamentInformationResponse) message).getData());
                break;
            case TABLE_OPEN:
                handleTableOpen(((TableOpenResponse) message).getData());
                break;
            case TOURNAMENT_OPEN:
                handleTournamentOpen(((TournamentOpenResponse) message).getData());
                break;
            case LIVE_LOBBY_TOURNAMENT:
                handleLiveLobbyTournament(((LiveLobbyTournamentResponse) message).getData());
                break;
            case LIVE_LOBBY_SELECTED:
                handleLiveLobbySelected(((LiveLobbySelectedResponse) message).getData());
                break;
            case LIVE_LOBBY_RING:
                handleLiveLobbyRing(((LiveLobbyRingResponse) message).getData());
                break;
            case TOURNAMENT_SUMMARY_UPDATED:
                handleTournamentSummaryUpdated(((TournamentSummaryUpdatedResponse) message).getData());
                break;
            case HAND_REPLAY_DATA:
                handleHandReplayData(((HandReplayResponse) message).getData());
                break;
            case HAND_REPLAY_PLAY_PAUSE:
                // Unlike the other cases, this one passes a primitive flag, not a data object.
                handleHandReplayStatusChanged(((HandReplayIsPlayingResponse) message).isPlaying());
                break;
            case AVATAR_UPLOAD_RESPONSE:
                handleAvatarUpload(((AvatarUploadResponse) message).getData());
                break;
            case CURRENCIES_INFO:
                handleCurrenciesInfo(((CurrenciesInfoResponse) message).getData());
                break;
            case CASINOS_INFO:
                handleCasinosInfoData(((CasinosInfoResponse) message).getData());
                break;
            case TICKETS:
                handleTicketsResponse(((TicketsResponse) message).getData());
                break;
            case HAND_HISTORY:
                handleHandHistoryData(((HandHistoryResponse) message).getData());
                break;
            case BLIND_INFORMATION:
                handleBlindInformation(((BlindInformationResponse) message).getData());
                break;
            case APP_UPDATE:
                // RemoteConfig passes the payload itself, not a response around it.
                handleAppUpdate((AppUpdateData) message);
                break;
            case PLAYER_LEVEL_STATUS:
                handlePlayerLevelStatus(((PlayerLevelStatusResponse) message).getData());
                break;
            case GIFT_UNLOCKED:
                handleGiftUnlocked(((GiftUnlockedResponse) message).getData());
                break;
            case MIX_TABLE_VARIANT_UPDATE:
                handleMixTableVariantUpdate(((MixVariantTableResponse) message).getData());
                break;
            case MIX_TABLE_DETAILS:
                handleMixTableDetails(((MixTableDetailsResponse) message).getData());
                break;
            case VERSION_LOGS:
                // Here the cast is to VersionLogsData, a class that itself carries the list
                // returned by getData().
                handleVersionLogs(((VersionLogsData) message).getData());
                break;
            case GATEWAYS_INFO:
                GatewaysInfoResponse.GatewaysData gateways = ((GatewaysInfoResponse) message).getData();
                // Deposit gateways reach their hook before withdrawal gateways, both from one
                // payload. getData() must be non-null here, because its getters are called
                // directly.
                handleDepositGateways(gateways.getDepositGateways());
                handleWithdrawGateways(gateways.getWithdrawGateways());
                break;
            case SKINS_INFO:
                handleSkinSettings(((SkinsInfoResponse) message).getData());
                break;
            case SKIN_COLORS:
                // RemoteConfig passes the payload itself, not a response around it.
                handleSkinColors((SkinColorsData) message);
                break;
            case EMOTICONS_INFO:
                handleEmoticonsInfo(((EmoticonsInfoResponse) message).getData());
                break;
            case JACKPOTS_INFO:
                handleJackpotsInfo(((JackpotsInfoResponse) message).getData());
                break;
            case JACKPOTS_UPDATE_INFO:
                handleJackpotsUpdateInfo(((JackpotsUpdateInfoResponse) message).getData());
                break;
            case ANTI_BOT_QUESTION:
                handleAntiBotQuestion(((AntiBotQuestionsResponse) message).getData());
                break;
            case PLAYER_CALL_TIME_STATUS:
                handlePlayerCallTimeStatus(((PlayerCallTimeResponse) message).getData());
                break;
            case HIDE_SHOW_POINTS:
                handleHideShowPoints(((HideShowPointsResponse) message).getData());
                break;
            case ASK_QUESTION:
                handleAskQuestion(((AskQuestionResponse) message).getData());
                break;
            case TABLE_FILTERS:
                handleTableFilters(((TableFiltersResponse) message).getData());
                break;
            case SPELL_EXECUTED:
                // SPELL_EXECUTED as a response type reaches handleSpellExecuted; the ServerMsg
                // code SPELL_EXECUTED_HAND_HISTORY reaches a different, argument-free hook.
                handleSpellExecuted(((SpellExecutedResponse) message).getData());
                break;
            default:
                // WithdrawalCompleted and DepositCompleted carry nothing a screen shows;
                // ServerMsg batches are split by MessageHandlerImpl before they get here.
                break;
        }
        // The chain continues past this controller whichever branch ran, including the default.
        return true;
    }

    /**
     * Converts one ServerMsg entry to the data class of its code and passes it to the hook. Codes
     * no controller uses are skipped. Always returns true: no controller ends the chain.
     */
    @Override
    public boolean handleAction(int serverMessageType, BaseObject message) {
        // The code is an int, so no null type needs rejecting here; only a missing message is
        // passed over.
        if (message == null) {
            return true;
        }
        // Every entry arrives as a ServerMessageData. Most cases convert it with their own
        // getInstance, while a few pass it on raw or read one getter from it.
        ServerMessageData data = (ServerMessageData) message;
        switch (serverMessageType) {
            // Table state
            case ServerMessageResponseType.INFO:
                handleTableInfo(TableInformationData.getInstance(data));
                break;
            case ServerMessageResponseType.INFO_TABLE:
                handleInfoTable(InfoTableData.getInstance(data));
                break;
            case ServerMessageResponseType.INFO_TOURNAMENT:
                handleInfoTournament(InfoTournamentData.getInstance(data));
                break;
            case ServerMessageResponseType.INFO_PLAYER:
                handleInfoPlayer(InfoPlayerData.getInstance(data));
                break;
            case ServerMessageResponseType.GAME_START:
                handleGameStart(GameStartData.getInstance(data));
                break;
            case ServerMessageResponseType.GAME_STATUS_CHANGED:
                handleGameStatusChanged(GameStatusChangedData.getInstance(data));
                break;
            case ServerMessageResponseType.HAND_START:
            case ServerMessageResponseType.HAND_START_WITH_PLAYERS:
            case ServerMessageResponseType.HAND_START_WITH_BALANCES:
                // All three hand-start codes reach handleHandStart, so an override cannot tell
                // from the call which of them arrived.
                handleHandStart(HandStartData.getInstance(data));
                break;
            case ServerMessageResponseType.END_OF_HAND:
                handleEndOfHand(EndOfHandData.getInstance(data));
                break;
            case ServerMessageResponseType.DEALER:
                handleDealer(DealerData.getInstance(data));
                break;
            case ServerMessageResponseType.PLAYER_TURN_CHANGE:
                handlePlayerTurnChange(PlayerTurnChangeData.getInstance(data));
                break;
            case ServerMessageResponseType.TIME_BANK_USING:
                // Passed raw, with no dedicated data class, so the hook reads whatever fields it
                // needs from ServerMessageData.
                handleTimeBankUsing(data);
                break;
            case ServerMessageResponseType.PLAYER_PRIVATE_DATA:
                handlePlayerPrivateData(PlayerPrivateData.getInstance(data));
                break;
            case ServerMessageResponseType.GAME_PAUSE:
                handleGamePause(GamePauseData.getInstance(data));
                break;
            case ServerMessageResponseType.HAND_STRENGTH:
                handleHandStrengthData(HandStrengthData.getInstance(data));
                break;
            case ServerMessageResponseType.SECOND_HAND_STRENGTH:
                // Parsed into the same HandStrengthData as HAND_STRENGTH but routed to its own
                // hook, so the two are handled apart.
                handleSecondHandStrengthData(HandStrengthData.getInstance(data));
                break;
            case ServerMessageResponseType.DISCONNECTION_PROTECTION_TIME:
                handleDisconnectionProtectionTime(DisconnectionProtectionTimeData.getInstance(data));
                break;
            case ServerMessageResponseType.SEVENTY_TWO_INFO_RESPONSE:
                handleSeventyTwoInfo(SeventyTwoInfoData.getInstance(data));
                break;

            // Seats and players
            case ServerMessageResponseType.PLAYER_TAKE_SEAT:
                handlePlayerTakeSeat(PlayerTakeSeatData.getInstance(data));
                break;
            case ServerMessageResponseType.PLAYER_LEAVE:
                handlePlayerLeave(PlayerLeaveData.getInstance(data));
                break;
            case ServerMessageResponseType.PLAYER_STATUS:
                handlePlayerStatus(PlayerStatusData.getInstance(data));
                break;
            case ServerMessageResponseType.PLAYER_BUY_CHIPS:
                handlePlayerBuyChipsHand(PlayerBuyChipsData.getInstance(data));
                break;
            case ServerMessageResponseType.SKIP_NEXT_HAND:
                handleSkipNextHand(SkipNextHandData.getInstance(data));
                break;
            case ServerMessageResponseType.PLAYER_WAITING:
                handlePlayerWaitingData(PlayerWaitingData.getInstance(data));
                break;
            case ServerMessageResponseType.PLAYER_BALANCE:
                handlePlayerBalance(PlayerBalanceData.getInstance(data));
                break;

            // Bets
            case ServerMessageResponseType.FOLD:
                // FOLD and every bid code share PlayerBidActionData, yet each has its own hook, so
                // which action happened is known from the hook called.
                handleFold(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.BID_ANTE:
                handleBidAnte(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.BID_SMALL_BLIND:
                handleBidSmallBlind(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.BID_BIG_BLIND:
                handleBidBigBlind(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.BID_CHECK:
                handleBidCheck(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.BID_BET:
                handleBidBet(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.BID_CALL:
                handleBidCall(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.BID_RAISE:
                handleBidRaise(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.BID_ALL_IN:
                handleBidAllIn(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.BID_ROCK:
                handleBidRock(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.BID_STRADDLE:
                handleBidStraddle(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.ROCK_PLAYER:
                handleRockPlayer(RockPlayerData.getInstance(data));
                break;
            case ServerMessageResponseType.POT_DONATION:
                handlePotDonation(PotDonationData.getInstance(data));
                break;

            // Cards
            case ServerMessageResponseType.SEND_CARD_HIDDEN:
            case ServerMessageResponseType.SEND_ALL_CARDS_TO_PLAYER:
                // Both the hidden-card code and the all-cards code land in handleSendCardHidden
                // with the same data class.
                handleSendCardHidden(SendCardHiddenData.getInstance(data));
                break;
            case ServerMessageResponseType.REVEAL_CARD:
                handleRevealCard(RevealCardData.getInstance(data));
                break;
            case ServerMessageResponseType.CARD_DISCARD:
                handleCardDiscard(CardDiscardData.getInstance(data));
                break;
            case ServerMessageResponseType.COMMUNITY_CARDS:
                handleCommunityCards(CommunityCardsData.getInstance(data));
                break;
            case ServerMessageResponseType.ASK_SHOW_CARD:
                handleAskShowCard(AskShowCardData.getInstance(data));
                break;
            case ServerMessageResponseType.PLAYER_TURN_CARDS_RETURN_CHANGE:
                handlePlayerCardReplaceTurnChange(PlayerReplaceCardsTurnChangeData.getInstance(data));
                break;
            case ServerMessageResponseType.REPLACE_CARDS_PERIOD_OVER:
                handleReplaceCardsOver(ReplaceCardsOverData.getInstance(data));
                break;

            // Pots and winners
            case ServerMessageResponseType.RETURN_BACK_MONEY:
                handleReturnBackMoney(ReturnBackMoneyData.getInstance(data));
                break;
            case ServerMessageResponseType.MOVE_TO_POT:
                handleMoveToPotMoney(MoveToPotData.getInstance(data));
                break;
            case ServerMessageResponseType.POT_SPLIT:
                // POT_SPLIT reuses MoveToPotData, like MOVE_TO_POT, but goes to handleSplitPot
                // instead of handleMoveToPotMoney.
                handleSplitPot(MoveToPotData.getInstance(data));
                break;
            case ServerMessageResponseType.POT_RESULT:
                handlePotResultResponse(PotData.getInstance(data));
                break;
            case ServerMessageResponseType.WINNER_BY_FOLD:
                handleWinnerByFold(WinnerData.getInstance(data));
                break;
            case ServerMessageResponseType.WINNER_BY_STRONGEST_HAND:
                handleWinnerByStrongestHand(WinnerData.getInstance(data));
                break;
            case ServerMessageResponseType.WINNER_BY_SPLIT:
                handleWinnerBySplit(WinnerData.getInstance(data));
                break;
            case ServerMessageResponseType.BOUNTY_RING_COLLECT:
                // Collect and award share BountyRingData; DealerBountyController overrides both
                // hooks.
                handleBountyRingCollect(BountyRingData.getInstance(data));
                break;
            case ServerMessageResponseType.BOUNTY_RING_AWARD:
                handleBountyRingAward(BountyRingData.getInstance(data));
                break;
            case ServerMessageResponseType.JACKPOT_WON:
                handleJackpotWon(JackpotWonData.getInstance(data));
                break;

            // Dealer, straddle, rabbit hunting
            case ServerMessageResponseType.DEALER_TIP_STATUS:
                handleDealerTipStatus(DealerTipStatusData.getInstance(data));
                break;
            case ServerMessageResponseType.TIP_UPGRADE_RESPONSE:
                // Upgrade and change replies share TipResponseData but reach separate hooks.
                handleTipUpgrade(TipResponseData.getInstance(data));
                break;
            case ServerMessageResponseType.TIP_CHANGE_RESPONSE:
                handleTipChange(TipResponseData.getInstance(data));
                break;
            case ServerMessageResponseType.OFFER_RABBIT_HUNTING:
                handleRabbitHunting(RabbitHuntingData.getInstance(data));
                break;
            case ServerMessageResponseType.STARTED_RABBIT_HUNTING:
                handleStartedRabbitHunting(StartedRabbitHuntingData.getInstance(data));
                break;
            case ServerMessageResponseType.CHARGED_RABBIT_HUNTING:
                handleChargedRabbitHunting(ChargedRabbitHuntingData.getInstance(data));
                break;
            case ServerMessageResponseType.HIDE_RABBIT_HUNTING_BUTTON:
                handleHideRabbitHunting(HideRabbitHuntingButtonData.getInstance(data));
                break;
            case ServerMessageResponseType.FREE_RABBIT_HUNTING:
                handleFreeRabbitHunting(FreeRabbitHuntingData.getInstance(data));
                break;
            case ServerMessageResponseType.RABBIT_HUNTING_PRIZE:
                handleRabbitHuntingPrize(RabbitHuntingPrizeData.getInstance(data));
                break;

            // Tournaments
            case ServerMessageResponseType.BLIND_LEVEL:
                handleBlindLevel(BlindLevelData.getInstance(data));
                break;
            case ServerMessageResponseType.TOURNAMENT_END_RESULT:
                handleTournamentEndResult(TournamentEndResultData.getInstance(data));
                break;
            case ServerMessageResponseType.MTT_TABLE_ASSIGNED:
                handleMTTTableAssignedData(MTTTableAssignedData.getInstance(data));
                break;
            case ServerMessageResponseType.ASK_PLAYER_REBUY:
                // This hook is named askPlayerReBuyData, without the handle prefix, and an
                // override must use exactly that name to be called.
                askPlayerReBuyData(AskPlayerRebuyData.getInstance(data));
                break;
            case ServerMessageResponseType.ASK_PLAYER_ADD_ON:
                handleAskPlayerAddOnData(AskPlayerAddOnData.getInstance(data));
                break;
            case ServerMessageResponseType.ASK_PLAYER_RE_ENTRY:
                // Passed raw, like TIME_BANK_USING, with no conversion.
                handleAskPlayerReEntry(data);
                break;
            case ServerMessageResponseType.SPIN_N_GO_MULTIPLIER:
                handleSpinNGoMultiplier(SpinNGoMultiplierData.getInstance(data));
                break;
            case ServerMessageResponseType.HAND_FOR_HAND:
                handleHandForHand(HandForHandData.getInstance(data));
                break;
            case ServerMessageResponseType.ASK_PLAYER_REGISTER_TO_NEXT_SNG_TOURNAMENT:
                handleRegistrationToNextSngTournament(PlayAgainTournament.getInstance(data));
                break;
            case ServerMessageResponseType.REGISTER_TO_NEXT_SNG_TOURNAMENT_RESPONSE:
                handleRegistrationToNextTournamentResponse(PlayAgainRegistrationResponseData.getInstance(data));
                break;
            case ServerMessageResponseType.PRIVATE_TABLE_PASSWORD:
                handlePrivateTablePasswordResponse(PrivateTablePasswordData.getInstance(data));
                break;

            // Spells
            case ServerMessageResponseType.SPELL_ACTIVATION_INFO:
                handleSpellActivationInfo(SpellActivationInfoData.getInstance(data));
                break;
            case ServerMessageResponseType.SPELL_EXECUTED_HAND_HISTORY:
                // These spell codes call hooks that take no arguments, so any content of the entry
                // is dropped.
                handleSpellExecutedHandHistory();
                break;
            case ServerMessageResponseType.ACTIVATE_SPELL_REQUEST:
                handleActivatedSpellRequest(SpellActivatedData.getInstance(data));
                break;
            case ServerMessageResponseType.SPELL_REJECTED_BY_IMMUNITY:
                handleSpellRejectedByImmunity();
                break;
            case ServerMessageResponseType.SPELL_WAITING_FOR_TABLES:
                handleSpellWaitingForTables();
                break;
            case ServerMessageResponseType.NO_SPELL_ZONE:
                handleNoSpellZone(NoSpellZoneData.getInstance(data));
                break;

            // Chat and emoticons
            case ServerMessageResponseType.CHAT_RESPONSE:
                handleChat(ChatData.getInstance(data));
                break;
            case ServerMessageResponseType.EMOTICON_COUNT:
                handleEmoticonCountData(EmoticonCountData.getInstance(data));
                break;
            case ServerMessageResponseType.MUTE_PLAYER_RESPONSE:
                // Mute and unmute replies share MuteUnmutePlayerResponseData; only the hook called
                // tells them apart.
                handleMutePlayerResponse(MuteUnmutePlayerResponseData.getInstance(data));
                break;
            case ServerMessageResponseType.UNMUTE_PLAYER_RESPONSE:
                handleUnmutePlayerResponse(MuteUnmutePlayerResponseData.getInstance(data));
                break;
            case ServerMessageResponseType.MUTED_PLAYERS:
                handleMutedPlayersData(MutedPlayersData.getInstance(data));
                break;
            case ServerMessageResponseType.MUTED_PLAYER_JOINS:
                handleMutedPlayerJoinsData(MutedPlayerJoinsData.getInstance(data));
                break;
            case ServerMessageResponseType.EMOTIKEN_PACKAGES:
                // The package list is read straight from a ServerMessageData getter instead of
                // going through a getInstance conversion.
                handleEmotikenPackages(data.getEmotikenPackages());
                break;
            case ServerMessageResponseType.EMOTIKEN_BUY_PACKAGE:
                handleEmotikenBuyPackage(EmotikenBuyPackageData.getInstance(data));
                break;
            case ServerMessageResponseType.EMOTICON_UNLOCK:
                handleEmoticonUnlocked(EmoticonUnlockData.getInstance(data));
                break;
            case ServerMessageResponseType.EXTRA_EMOTICON_CHARGED:
                handleExtraEmoticonCharged(ExtraEmoticonChargedData.getInstance(data));
                break;

            // Shop
            case ServerMessageResponseType.CURRENCY_PACKAGES_RESPONSE:
                // Read from a getter on the entry, as with the emotiken packages.
                handleCurrencyPackages(data.getCurrencyPackages());
                break;
            case ServerMessageResponseType.BUY_CURRENCY_PACKAGE_RESPONSE:
                handleBuyCurrencyPackage(BuyCurrencyPackageData.getInstance(data));
                break;
            case ServerMessageResponseType.TICKETS_RESPONSE:
                // The shop ticket list comes from a getter on the entry. It reaches a different
                // hook than the TICKETS response type, which goes to handleTicketsResponse.
                handleGetShopTicketsResponse(data.getTickets());
                break;
            case ServerMessageResponseType.BUY_TICKET_RESPONSE:
                handleBuyTicket(BuyTicketData.getInstance(data));
                break;

            // Account, cashier and lobby
            case ServerMessageResponseType.CONNECT_RESPONSE:
                // Only the entry's value is forwarded, cast to int, as the connection id.
                handleConnectResponse((int) data.getValue());
                break;
            case ServerMessageResponseType.APP_READY_TO_USE_RESPONSE:
                // No payload is forwarded; the hook is only a signal.
                handleAppReadyToUse();
                break;
            case ServerMessageResponseType.REINSTALL:
                handleReinstall(ReinstallData.getInstance(data));
                break;
            case ServerMessageResponseType.ERROR:
                // Server errors are converted with getInstance here, while LOCAL_ERROR casts an
                // ErrorData that its sender built.
                handleError(ErrorData.getInstance(data));
                break;
            case ServerMessageResponseType.ACCOUNT_PASSWORD_CHANGE_RESPONSE:
                handleAccountPasswordChange(data);
                break;
            case ServerMessageResponseType.ACCOUNT_SET_REFERRAL_RESPONSE:
                handleSetAccountReferral(AccountSetReferralData.getInstance(data));
                break;
            case ServerMessageResponseType.ACCOUNT_SUBMIT_GOV_ID_RESPONSE:
                handleSubmitGovId(GovIdData.getInstance(data));
                break;
            case ServerMessageResponseType.SELF_EXCLUDE_RESPONSE:
                handleSelfExclude();
                break;
            case ServerMessageResponseType.DEPOSIT_INITIATE_RESPONSE:
                handleDepositInitiate(DepositInitiateResponseData.getInstance(data));
                break;
            case ServerMessageResponseType.REQUEST_WITHDRAWAL_RESPONSE:
                handleRequestWithdrawalResponse(RequestWithdrawalResponseData.getInstance(data));
                break;
            case ServerMessageResponseType.TRANSFER_MONEY_RESPONSE:
                handleTransferMoney(data);
                break;
            case ServerMessageResponseType.CASINO_AUTH_TOKEN_RESPONSE:
                handleCasinoAuthToken(CasinoData.getInstance(data));
                break;
            case ServerMessageResponseType.EXTERNAL_ALIGNMENT:
                handleExternalAlignment(ExternalAlignmentData.getInstance(data));
                break;
            case ServerMessageResponseType.PLAYER_ALIGNMENT_RESPONSE:
                // Passed raw, unlike EXTERNAL_ALIGNMENT, which gets its own data class.
                handlePlayerAlignment(data);
                break;
            case ServerMessageResponseType.MESSAGE_INFO:
                handleMessageInfoResponse(MessageInfoData.getInstance(data));
                break;
            case ServerMessageResponseType.STATS_PLAYER_ONLINE_RESPONSE:
                handlePlayerOnline(StatsPlayerOnlineData.getInstance(data));
                break;
            // Codes with no case here call no hook, and the method still returns true.
            default:
                break;
        }
        return true;
    }

    /**
     * Returns nothing, so unlike the two handleAction methods there is no return value with which
     * to stop a chain.
     */
    @Override
    public void handleLocalRequest(LocalRequestType localRequestType, BaseObject data) {
        // Only a null type is rejected. data may be null; casting null never throws, so it is then
        // handed to the hook as null.
        if (localRequestType == null) {
            return;
        }
        switch (localRequestType) {
            // Login and session
            case LOCAL_LOGIN:
                handleLocalLogin((LocalLoginData) data);
                break;
            case LOCAL_LOGOUT:
                // Logout and the other payload-free requests call no-argument hooks and ignore
                // data.
                handleLocalLogout();
                break;
            case LOCAL_CHECK_IF_USER_IS_LOGGED_IN:
                handleCheckIfUserIsLoggedIn();
                break;
            case LOCAL_RESET_PASSWORD:
                handleLocalResetPassword((LocalResetPasswordData) data);
                break;
            case LOCAL_USER_INTERACTION:
                handleUserInteraction();
                break;
            case LOCAL_KILL_APP:
                handleKillApplication();
                break;
            case LOCAL_ERROR:
                // Shares handleError with the server ERROR code, so one override covers both
                // sources.
                handleError((ErrorData) data);
                break;
            case LOCAL_CACHE_CUSTOMIZATION:
                handleCacheCustomization((CustomizedSettingsData) data);
                break;
            case LOCAL_CUSTOMIZE_SKIN_MESSAGE:
                handleCustomizeSkin((LocalCustomizeSkinData) data);
                break;

            // Lobby
            case LOCAL_CHANGE_CURRENCY:
                handleDefaultCurrencyChanged((LocalChangeCurrencyData) data);
                break;
            case LOCAL_FETCH_TABLES:
                handleFetchTables((LocalFetchTablesData) data);
                break;
            case LOCAL_UPDATE_FILTER_MESSAGE:
                handleFilterUpdate((LocalUpdateFilterData) data);
                break;
            case LOCAL_GET_FILTERS_MESSAGE:
                handleGetFilters((LocalGetFiltersData) data);
                break;
            case LOCAL_PLAY_NOW_FILTERS_UPDATE_MESSAGE:
                handlePlayNowFilterUpdate((LocalPlayNowFiltersUpdateData) data);
                break;
            case LOCAL_OPEN_TABLE_DETAILS:
                handleOpenTableDetailsLocal((LocalOpenTableDetailsData) data);
                break;
            case LOCAL_USER_JOINED_LEFT_CLUB:
                // ClubSettingsController overrides this hook and resends the stored settings, not
                // this data.
                handleUserInClub((LocalUserIsInClubData) data);
                break;
            case LOCAL_SET_TABLE_PASSWORD_MESSAGE:
                handleSetPassword((LocalSetPasswordData) data);
                break;

            // Opening, switching and leaving tables
            case LOCAL_JOIN_TABLE:
                handleJoinTable((LocalJoinTableData) data);
                break;
            case LOCAL_JOIN_PLAY_NOW_TABLE:
                // Carries no payload; the hook has to look up elsewhere which table to join.
                handleJoinPlayNowTable();
                break;
            case LOCAL_OPEN_TOURNAMENT_TABLE:
                handleTournamentTableOpen((LocalOpenTournamentTableData) data);
                break;
            case LOCAL_CHANGE_ACTIVE_TABLE:
                handleChangeActiveTable((LocalDataTableId) data);
                break;
            case LOCAL_SWITCH_TABLE:
                // The table id is read here, so this request needs non-null data, unlike cases
                // that just hand data on.
                handleSwitchTable(((LocalDataTableId) data).getTableId());
                break;
            case LOCAL_LEAVE_TABLE:
            case LOCAL_LEAVE_HAND_REPLAY_TABLE:
                // Both leave requests share the data class and the hook.
                handleLeaveTableLocal((LocalLeaveTableData) data);
                break;
            case LOCAL_TABLE_SWIPE_MESSAGE:
                handleTableSwipe((LocalTableSwipedData) data);
                break;
            case LOCAL_TABLE_SWIPE_STATUS_MESSAGE:
                handleTableSwipeStatus((LocalTableSwipeStatusData) data);
                break;

            // At the table
            case LOCAL_OPEN_BUY_CHIPS_DIALOG_MESSAGE:
                // LocalDataTableId also serves LOCAL_CHANGE_ACTIVE_TABLE, LOCAL_SWITCH_TABLE and
                // LOCAL_DISCARD_CARDS_MESSAGE; here it is passed whole.
                handleOpenBuyChipsDialog((LocalDataTableId) data);
                break;
            case LOCAL_SHOW_EMPTY_SEATS_MESSAGE:
                handleShowEmptySeats();
                break;
            case LOCAL_PLAYER_INFO_MESSAGE:
                handlePlayerInfo((LocalPlayerInfoData) data);
                break;
            case LOCAL_PLAYER_SHOW_FOLDED_CARDS:
                handlePlayerShowFoldedCards((LocalPlayerShowFoldedCardsData) data);
                break;
            case LOCAL_SEND_EMOTICON_MESSAGE:
                handleSendEmoticonMessage((LocalEmoticonMessageData) data);
                break;
            case LOCAL_CARD_SORT:
                handleLocalCardSort((LocalCardSortData) data);
                break;
            case LOCAL_CARD_SELECTED:
                handleCardSelected((LocalCardSelectedData) data);
                break;
            case LOCAL_DISCARD_CARDS_MESSAGE:
                handleDiscardCards((LocalDataTableId) data);
                break;
            case LOCAL_RUN_2_TIMES_STATE:
                handleLocalRun2Times((LocalRun2TimesData) data);
                break;
            case LOCAL_BBS_RING_STATUS:
                // The ring and tournament status requests carry no payload and reach separate
                // no-argument hooks.
                handleLocalBBsRingStatus();
                break;
            case LOCAL_BBS_TOURNAMENT_STATUS:
                handleLocalBBsTournamentStatus();
                break;
            case LOCAL_RESET_PLAYER_REBUY_DATA:
                handleLocalResetPlayerRebuyData();
                break;
            case LOCAL_ADD_ON_CONSUMED:
                handleLocalAddOnConsumed((LocalAddOnConsumedData) data);
                break;
            case LOCAL_CONSUME_PLAY_AGAIN_TOURNAMENT:
                handleLocalConsumePlayAgainTournament((LocalPlayAgainConsumeData) data);
                break;
            case LOCAL_SPELL_SEAT_CHANGE:
                handleLocalSpellSeatChangeActivation((LocalSpellSeatChangeData) data);
                break;

            // Hand replay: the playing state itself arrives as HAND_REPLAY_PLAY_PAUSE
            case LOCAL_HAND_REPLAY_STOP_MESSAGE:
                // Only stopping is a local request; the playing state itself arrives through the
                // response switch.
                handleHandReplayStop();
                break;
            // Local request types without a case are ignored.
            default:
                break;
        }
    }

    /**
     * A null reply means the request got no readable answer and goes to handleRetrofitFailure.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void handleRetrofitAction(RetrofitRequestType retrofitRequestType, Object response) {
        if (retrofitRequestType == null) {
            return;
        }
        // Checked before the switch, so none of the reply hooks below is ever given null.
        if (response == null) {
            handleRetrofitFailure(retrofitRequestType);
            return;
        }
        switch (retrofitRequestType) {
            case GAME_TOKEN:
                handleGameToken((GameTokenApiResponse) response);
                break;
            case GET_SECURITY_CODE:
                handleGetSecurityCodeResponse((ForgotPasswordResponse) response);
                break;
            case RESET_PASSWORD_WITH_SECURITY_CODE:
                handleResetPasswordWithSecurityCodeResponse((ForgotPasswordResponse) response);
                break;
            case THEMES:
                // Unchecked cast: only the List itself is checked at runtime, so an element of
                // another class surfaces as ClassCastException where the hook reads it.
                handleThemes((List<PokerTheme>) response);
                break;
            case COUNTRIES:
                handleCountries((List<Country>) response);
                break;
            // Request types with no case get no hook call, even though their reply was non-null.
            default:
                break;
        }
    }

    // ---------------------------------------------------------------- top-level server messages

    protected void handleMemberProfile(MemberProfileMessageData data) {
    }

    /**
     * Gets the data of a MEMBER_PREFERENCE response. Empty by default, so a controller that does
     * not override it never sees preferences.
     */
    protected void handleMemberPreferences(MemberProfilePreferencesMessageData data) {
    }

    /**
     * Ring, sit &amp; go, tournament and spin &amp; go lists; the entries' type tells which.
     */
    protected <S extends TableSummariesData<?>> void handleTableSummaries(List<S> summaries) {
    }

    /**
     * Fed from the GIFTS response. The parameter is an ArrayList because that is what
     * GiftResponse.getData() passes in.
     */
    protected void handleGiftsData(ArrayList<GiftData> gifts) {
    }

    /**
     * Fed from RAF_BONUSES, also as an ArrayList.
     */
    protected void handleRAFBonusesData(ArrayList<RAFBonusData> rafBonuses) {
    }

    /**
     * Reached from SETTINGS. ClubSettingsController overrides it to send the club values on.
     */
    protected void handleSettings(SettingsData data) {
    }

    /**
     * fromCache is true for the bundled local config, false for a remote fetch.
     */
    protected void handleServerConfigData(ServerConfigData data, boolean fromCache) {
    }

    /**
     * Gets the list carried by a TRANSACTIONS_HISTORY response.
     */
    protected void handleTransactionsHistory(List<TransactionsHistoryData> transactions) {
    }

    /**
     * Gets the data of a TOURNAMENT_INFORMATION response.
     */
    protected void handleTournamentInformationData(TournamentInformationData data) {
    }

    /**
     * Gets the summaries of a TABLE_OPEN response; the wildcard lets one hook take any summary
     * type.
     */
    protected void handleTableOpen(TableSummariesData<?> tableSummaries) {
    }

    /**
     * From TOURNAMENT_OPEN. It takes the same TournamentSummaries type as
     * handleTournamentSummaryUpdated, so the hook decides the difference.
     */
    protected void handleTournamentOpen(TournamentSummaries tournamentSummaries) {
    }

    /**
     * The three live-lobby response types each have their own hook and data class.
     */
    protected void handleLiveLobbyTournament(LiveLobbyTournamentData data) {
    }

    /**
     * Gets the data of a LIVE_LOBBY_SELECTED response.
     */
    protected void handleLiveLobbySelected(LiveLobbySelectedData data) {
    }

    /**
     * Gets the data of a LIVE_LOBBY_RING response.
     */
    protected void handleLiveLobbyRing(LiveLobbyRingData data) {
    }

    /**
     * From TOURNAMENT_SUMMARY_UPDATED, with the same parameter type as handleTournamentOpen.
     */
    protected void handleTournamentSummaryUpdated(TournamentSummaries tournamentSummaries) {
    }

    /**
     * Gets the replay content from HAND_REPLAY_DATA.
     */
    protected void handleHandReplayData(HandReplayData data) {
    }

    /**
     * Given only the isPlaying flag of a HAND_REPLAY_PLAY_PAUSE response.
     */
    protected void handleHandReplayStatusChanged(boolean isPlaying) {
    }

    /**
     * Gets the data of an AVATAR_UPLOAD_RESPONSE.
     */
    protected void handleAvatarUpload(AvatarUploadData data) {
    }

    /**
     * Gets the currency list of CURRENCIES_INFO.
     */
    protected void handleCurrenciesInfo(List<CurrencyData> currencies) {
    }

    /**
     * Gets the casino list of CASINOS_INFO.
     */
    protected void handleCasinosInfoData(List<CasinoInfoData> casinoInfoData) {
    }

    /**
     * From the TICKETS response type. The ServerMsg code TICKETS_RESPONSE reaches
     * handleGetShopTicketsResponse instead, with the same element type.
     */
    protected void handleTicketsResponse(List<Ticket> tickets) {
    }

    /**
     * Gets the data of a HAND_HISTORY response.
     */
    protected void handleHandHistoryData(HandHistoryData data) {
    }

    /**
     * Gets the data of a BLIND_INFORMATION response; BLIND_LEVEL entries reach handleBlindLevel
     * instead.
     */
    protected void handleBlindInformation(BlindInformationData data) {
    }

    /**
     * Receives the AppUpdateData message object itself, because APP_UPDATE is cast without
     * unwrapping.
     */
    protected void handleAppUpdate(AppUpdateData data) {
    }

    /**
     * Gets the data of a PLAYER_LEVEL_STATUS response.
     */
    protected void handlePlayerLevelStatus(PlayerLevelStatusData data) {
    }

    /**
     * Gets the data of a GIFT_UNLOCKED response.
     */
    protected void handleGiftUnlocked(GiftUnlockedData data) {
    }

    /**
     * Gets the data of MIX_TABLE_VARIANT_UPDATE.
     */
    protected void handleMixTableVariantUpdate(MixVariantTableData data) {
    }

    /**
     * Gets the data of MIX_TABLE_DETAILS.
     */
    protected void handleMixTableDetails(MixTableDetailsData data) {
    }

    /**
     * Gets the list held by VersionLogsData.
     */
    protected void handleVersionLogs(List<VersionLog> logs) {
    }

    /**
     * Called first for a GATEWAYS_INFO response, right before handleWithdrawGateways is given the
     * same payload's other list.
     */
    protected void handleDepositGateways(List<PaymentGatewayData> gateways) {
    }

    /**
     * Called second for GATEWAYS_INFO, after the deposit hook.
     */
    protected void handleWithdrawGateways(List<PaymentGatewayData> gateways) {
    }

    /**
     * Gets the data of a SKINS_INFO response.
     */
    protected void handleSkinSettings(SkinSettingsData data) {
    }

    /**
     * Like handleAppUpdate, it receives the message object itself.
     */
    protected void handleSkinColors(SkinColorsData data) {
    }

    /**
     * Gets the list of an EMOTICONS_INFO response.
     */
    protected void handleEmoticonsInfo(List<EmoticonInfoData> data) {
    }

    /**
     * JACKPOTS_INFO and JACKPOTS_UPDATE_INFO both carry List<JackpotInfo> but reach separate
     * hooks.
     */
    protected void handleJackpotsInfo(List<JackpotInfo> data) {
    }

    /**
     * The update counterpart of handleJackpotsInfo, with the same element type.
     */
    protected void handleJackpotsUpdateInfo(List<JackpotInfo> data) {
    }

    /**
     * Gets the data of an ANTI_BOT_QUESTION response.
     */
    protected void handleAntiBotQuestion(AntiBotQuestionData data) {
    }

    /**
     * Gets the list of a PLAYER_CALL_TIME_STATUS response.
     */
    protected void handlePlayerCallTimeStatus(List<PlayerCallTimeData> data) {
    }

    /**
     * Gets the list of a HIDE_SHOW_POINTS response.
     */
    protected void handleHideShowPoints(List<HideShowPointsData> pointsData) {
    }

    /**
     * Gets the data of an ASK_QUESTION response.
     */
    protected void handleAskQuestion(AskQuestionData data) {
    }

    /**
     * Gets the data of a TABLE_FILTERS response.
     */
    protected void handleTableFilters(TableFiltersData data) {
    }

    /**
     * From the SPELL_EXECUTED response type; not to be confused with the argument-free
     * handleSpellExecutedHandHistory.
     */
    protected void handleSpellExecuted(SpellExecutedData data) {
    }

    // ---------------------------------------------------------------- ServerMsg entries

    protected void handleTableInfo(TableInformationData data) {
    }

    /**
     * From INFO_TABLE. This is separate from handleTableInfo, which serves the INFO code.
     */
    protected void handleInfoTable(InfoTableData data) {
    }

    /**
     * From INFO_TOURNAMENT, converted with InfoTournamentData.getInstance.
     */
    protected void handleInfoTournament(InfoTournamentData data) {
    }

    /**
     * From INFO_PLAYER, converted with InfoPlayerData.getInstance.
     */
    protected void handleInfoPlayer(InfoPlayerData data) {
    }

    /**
     * From GAME_START.
     */
    protected void handleGameStart(GameStartData data) {
    }

    /**
     * From GAME_STATUS_CHANGED.
     */
    protected void handleGameStatusChanged(GameStatusChangedData data) {
    }

    /**
     * Reached by HAND_START, HAND_START_WITH_PLAYERS and HAND_START_WITH_BALANCES alike.
     */
    protected void handleHandStart(HandStartData data) {
    }

    /**
     * From END_OF_HAND.
     */
    protected void handleEndOfHand(EndOfHandData data) {
    }

    /**
     * From the DEALER code, not the dealer tip codes.
     */
    protected void handleDealer(DealerData data) {
    }

    /**
     * From PLAYER_TURN_CHANGE. Card replace turns use handlePlayerCardReplaceTurnChange instead.
     */
    protected void handlePlayerTurnChange(PlayerTurnChangeData data) {
    }

    /**
     * A player started using the time bank (TIME_BANK_USING).
     */
    protected void handleTimeBankUsing(ServerMessageData data) {
    }

    /**
     * From PLAYER_PRIVATE_DATA.
     */
    protected void handlePlayerPrivateData(PlayerPrivateData data) {
    }

    /**
     * From GAME_PAUSE.
     */
    protected void handleGamePause(GamePauseData data) {
    }

    /**
     * From HAND_STRENGTH.
     */
    protected void handleHandStrengthData(HandStrengthData data) {
    }

    /**
     * From SECOND_HAND_STRENGTH, with the same data class as handleHandStrengthData.
     */
    protected void handleSecondHandStrengthData(HandStrengthData data) {
    }

    /**
     * From DISCONNECTION_PROTECTION_TIME.
     */
    protected void handleDisconnectionProtectionTime(DisconnectionProtectionTimeData data) {
    }

    /**
     * From SEVENTY_TWO_INFO_RESPONSE.
     */
    protected void handleSeventyTwoInfo(SeventyTwoInfoData data) {
    }

    /**
     * From PLAYER_TAKE_SEAT.
     */
    protected void handlePlayerTakeSeat(PlayerTakeSeatData data) {
    }

    /**
     * From PLAYER_LEAVE.
     */
    protected void handlePlayerLeave(PlayerLeaveData data) {
    }

    /**
     * From PLAYER_STATUS.
     */
    protected void handlePlayerStatus(PlayerStatusData data) {
    }

    /**
     * From PLAYER_BUY_CHIPS.
     */
    protected void handlePlayerBuyChipsHand(PlayerBuyChipsData data) {
    }

    /**
     * From SKIP_NEXT_HAND.
     */
    protected void handleSkipNextHand(SkipNextHandData data) {
    }

    /**
     * From PLAYER_WAITING.
     */
    protected void handlePlayerWaitingData(PlayerWaitingData data) {
    }

    /**
     * From PLAYER_BALANCE.
     */
    protected void handlePlayerBalance(PlayerBalanceData data) {
    }

    /**
     * FOLD shares PlayerBidActionData with every bid hook that follows.
     */
    protected void handleFold(PlayerBidActionData data) {
    }

    /**
     * From BID_ANTE.
     */
    protected void handleBidAnte(PlayerBidActionData data) {
    }

    /**
     * From BID_SMALL_BLIND.
     */
    protected void handleBidSmallBlind(PlayerBidActionData data) {
    }

    /**
     * From BID_BIG_BLIND.
     */
    protected void handleBidBigBlind(PlayerBidActionData data) {
    }

    /**
     * From BID_CHECK.
     */
    protected void handleBidCheck(PlayerBidActionData data) {
    }

    /**
     * From BID_BET.
     */
    protected void handleBidBet(PlayerBidActionData data) {
    }

    /**
     * From BID_CALL.
     */
    protected void handleBidCall(PlayerBidActionData data) {
    }

    /**
     * From BID_RAISE.
     */
    protected void handleBidRaise(PlayerBidActionData data) {
    }

    /**
     * From BID_ALL_IN.
     */
    protected void handleBidAllIn(PlayerBidActionData data) {
    }

    /**
     * From BID_ROCK. ROCK_PLAYER goes to handleRockPlayer with its own data class.
     */
    protected void handleBidRock(PlayerBidActionData data) {
    }

    /**
     * From BID_STRADDLE.
     */
    protected void handleBidStraddle(PlayerBidActionData data) {
    }

    /**
     * From ROCK_PLAYER.
     */
    protected void handleRockPlayer(RockPlayerData data) {
    }

    /**
     * From POT_DONATION.
     */
    protected void handlePotDonation(PotDonationData data) {
    }

    /**
     * Reached by both SEND_CARD_HIDDEN and SEND_ALL_CARDS_TO_PLAYER.
     */
    protected void handleSendCardHidden(SendCardHiddenData data) {
    }

    /**
     * From REVEAL_CARD.
     */
    protected void handleRevealCard(RevealCardData data) {
    }

    /**
     * From CARD_DISCARD. The local discard confirmation goes to handleDiscardCards.
     */
    protected void handleCardDiscard(CardDiscardData data) {
    }

    /**
     * From COMMUNITY_CARDS.
     */
    protected void handleCommunityCards(CommunityCardsData data) {
    }

    /**
     * From ASK_SHOW_CARD.
     */
    protected void handleAskShowCard(AskShowCardData data) {
    }

    /**
     * From PLAYER_TURN_CARDS_RETURN_CHANGE.
     */
    protected void handlePlayerCardReplaceTurnChange(PlayerReplaceCardsTurnChangeData data) {
    }

    /**
     * From REPLACE_CARDS_PERIOD_OVER.
     */
    protected void handleReplaceCardsOver(ReplaceCardsOverData data) {
    }

    /**
     * From RETURN_BACK_MONEY.
     */
    protected void handleReturnBackMoney(ReturnBackMoneyData data) {
    }

    /**
     * From MOVE_TO_POT, with the same data class as handleSplitPot.
     */
    protected void handleMoveToPotMoney(MoveToPotData data) {
    }

    /**
     * From POT_SPLIT.
     */
    protected void handleSplitPot(MoveToPotData data) {
    }

    /**
     * From POT_RESULT.
     */
    protected void handlePotResultResponse(PotData data) {
    }

    /**
     * The three winner codes share WinnerData but each has its own hook.
     */
    protected void handleWinnerByFold(WinnerData data) {
    }

    /**
     * From WINNER_BY_STRONGEST_HAND.
     */
    protected void handleWinnerByStrongestHand(WinnerData data) {
    }

    /**
     * From WINNER_BY_SPLIT.
     */
    protected void handleWinnerBySplit(WinnerData data) {
    }

    /**
     * From BOUNTY_RING_COLLECT; DealerBountyController forwards it only for the active table.
     */
    protected void handleBountyRingCollect(BountyRingData data) {
    }

    /**
     * From BOUNTY_RING_AWARD, with the same active-table filter in DealerBountyController.
     */
    protected void handleBountyRingAward(BountyRingData data) {
    }

    /**
     * From JACKPOT_WON.
     */
    protected void handleJackpotWon(JackpotWonData data) {
    }

    /**
     * From DEALER_TIP_STATUS.
     */
    protected void handleDealerTipStatus(DealerTipStatusData data) {
    }

    /**
     * From TIP_UPGRADE_RESPONSE.
     */
    protected void handleTipUpgrade(TipResponseData data) {
    }

    /**
     * From TIP_CHANGE_RESPONSE, with the same data class as the upgrade hook.
     */
    protected void handleTipChange(TipResponseData data) {
    }

    /**
     * From OFFER_RABBIT_HUNTING.
     */
    protected void handleRabbitHunting(RabbitHuntingData data) {
    }

    /**
     * From STARTED_RABBIT_HUNTING.
     */
    protected void handleStartedRabbitHunting(StartedRabbitHuntingData data) {
    }

    /**
     * From CHARGED_RABBIT_HUNTING.
     */
    protected void handleChargedRabbitHunting(ChargedRabbitHuntingData data) {
    }

    /**
     * From HIDE_RABBIT_HUNTING_BUTTON.
     */
    protected void handleHideRabbitHunting(HideRabbitHuntingButtonData data) {
    }

    /**
     * From FREE_RABBIT_HUNTING.
     */
    protected void handleFreeRabbitHunting(FreeRabbitHuntingData data) {
    }

    /**
     * From RABBIT_HUNTING_PRIZE.
     */
    protected void handleRabbitHuntingPrize(RabbitHuntingPrizeData data) {
    }

    /**
     * From the BLIND_LEVEL code.
     */
    protected void handleBlindLevel(BlindLevelData data) {
    }

    /**
     * From TOURNAMENT_END_RESULT.
     */
    protected void handleTournamentEndResult(TournamentEndResultData data) {
    }

    /**
     * From MTT_TABLE_ASSIGNED.
     */
    protected void handleMTTTableAssignedData(MTTTableAssignedData data) {
    }

    /**
     * From ASK_PLAYER_REBUY; note the name breaks the handle prefix pattern.
     */
    protected void askPlayerReBuyData(AskPlayerRebuyData data) {
    }

    /**
     * From ASK_PLAYER_ADD_ON.
     */
    protected void handleAskPlayerAddOnData(AskPlayerAddOnData data) {
    }

    /**
     * A tournament offers the player a re-entry (ASK_PLAYER_RE_ENTRY).
     */
    protected void handleAskPlayerReEntry(ServerMessageData data) {
    }

    /**
     * From SPIN_N_GO_MULTIPLIER.
     */
    protected void handleSpinNGoMultiplier(SpinNGoMultiplierData data) {
    }

    /**
     * From HAND_FOR_HAND.
     */
    protected void handleHandForHand(HandForHandData data) {
    }

    /**
     * From ASK_PLAYER_REGISTER_TO_NEXT_SNG_TOURNAMENT.
     */
    protected void handleRegistrationToNextSngTournament(PlayAgainTournament tournament) {
    }

    /**
     * From REGISTER_TO_NEXT_SNG_TOURNAMENT_RESPONSE.
     */
    protected void handleRegistrationToNextTournamentResponse(PlayAgainRegistrationResponseData data) {
    }

    /**
     * From PRIVATE_TABLE_PASSWORD.
     */
    protected void handlePrivateTablePasswordResponse(PrivateTablePasswordData data) {
    }

    /**
     * From SPELL_ACTIVATION_INFO.
     */
    protected void handleSpellActivationInfo(SpellActivationInfoData data) {
    }

    /**
     * From SPELL_EXECUTED_HAND_HISTORY; it takes no arguments, so the entry's content never
     * reaches it.
     */
    protected void handleSpellExecutedHandHistory() {
    }

    /**
     * From ACTIVATE_SPELL_REQUEST.
     */
    protected void handleActivatedSpellRequest(SpellActivatedData data) {
    }

    /**
     * From SPELL_REJECTED_BY_IMMUNITY, with no payload.
     */
    protected void handleSpellRejectedByImmunity() {
    }

    /**
     * From SPELL_WAITING_FOR_TABLES, with no payload.
     */
    protected void handleSpellWaitingForTables() {
    }

    /**
     * From NO_SPELL_ZONE.
     */
    protected void handleNoSpellZone(NoSpellZoneData data) {
    }

    /**
     * From CHAT_RESPONSE.
     */
    protected void handleChat(ChatData data) {
    }

    /**
     * From EMOTICON_COUNT.
     */
    protected void handleEmoticonCountData(EmoticonCountData data) {
    }

    /**
     * From MUTE_PLAYER_RESPONSE.
     */
    protected void handleMutePlayerResponse(MuteUnmutePlayerResponseData data) {
    }

    /**
     * From UNMUTE_PLAYER_RESPONSE, with the same data class as the mute hook.
     */
    protected void handleUnmutePlayerResponse(MuteUnmutePlayerResponseData data) {
    }

    /**
     * From MUTED_PLAYERS.
     */
    protected void handleMutedPlayersData(MutedPlayersData data) {
    }

    /**
     * From MUTED_PLAYER_JOINS.
     */
    protected void handleMutedPlayerJoinsData(MutedPlayerJoinsData data) {
    }

    /**
     * From EMOTIKEN_PACKAGES, read through a getter on the entry.
     */
    protected void handleEmotikenPackages(List<EmotikenPackageData> packages) {
    }

    /**
     * From EMOTIKEN_BUY_PACKAGE.
     */
    protected void handleEmotikenBuyPackage(EmotikenBuyPackageData data) {
    }

    /**
     * From EMOTICON_UNLOCK.
     */
    protected void handleEmoticonUnlocked(EmoticonUnlockData data) {
    }

    /**
     * From EXTRA_EMOTICON_CHARGED.
     */
    protected void handleExtraEmoticonCharged(ExtraEmoticonChargedData data) {
    }

    /**
     * From CURRENCY_PACKAGES_RESPONSE, read through a getter on the entry.
     */
    protected void handleCurrencyPackages(List<CurrencyPackage> currencyPackages) {
    }

    /**
     * From BUY_CURRENCY_PACKAGE_RESPONSE.
     */
    protected void handleBuyCurrencyPackage(BuyCurrencyPackageData data) {
    }

    /**
     * From the TICKETS_RESPONSE code; the TICKETS response type uses handleTicketsResponse.
     */
    protected void handleGetShopTicketsResponse(List<Ticket> tickets) {
    }

    /**
     * From BUY_TICKET_RESPONSE.
     */
    protected void handleBuyTicket(BuyTicketData data) {
    }

    /**
     * The socket session was accepted (CONNECT_RESPONSE); the value is the connection id.
     */
    protected void handleConnectResponse(int connectionId) {
    }

    /**
     * From APP_READY_TO_USE_RESPONSE, with no payload.
     */
    protected void handleAppReadyToUse() {
    }

    /**
     * From REINSTALL.
     */
    protected void handleReinstall(ReinstallData data) {
    }

    /**
     * Server errors (ERROR) and local error requests, which also carry the connection status
     * codes of ErrorType.
     */
    protected void handleError(ErrorData data) {
    }

    /**
     * Reply to a password change (ACCOUNT_PASSWORD_CHANGE_RESPONSE).
     */
    protected void handleAccountPasswordChange(ServerMessageData data) {
    }

    /**
     * From ACCOUNT_SET_REFERRAL_RESPONSE.
     */
    protected void handleSetAccountReferral(AccountSetReferralData data) {
    }

    /**
     * From ACCOUNT_SUBMIT_GOV_ID_RESPONSE.
     */
    protected void handleSubmitGovId(GovIdData data) {
    }

    /**
     * The server accepted the self-exclusion (SELF_EXCLUDE_RESPONSE).
     */
    protected void handleSelfExclude() {
    }

    /**
     * From DEPOSIT_INITIATE_RESPONSE.
     */
    protected void handleDepositInitiate(DepositInitiateResponseData data) {
    }

    /**
     * From REQUEST_WITHDRAWAL_RESPONSE.
     */
    protected void handleRequestWithdrawalResponse(RequestWithdrawalResponseData data) {
    }

    /**
     * Reply to a money transfer to another player (TRANSFER_MONEY_RESPONSE).
     */
    protected void handleTransferMoney(ServerMessageData data) {
    }

    /**
     * From CASINO_AUTH_TOKEN_RESPONSE; CasinoController overrides it to pass the data to its
     * callbacks.
     */
    protected void handleCasinoAuthToken(CasinoData data) {
    }

    /**
     * From EXTERNAL_ALIGNMENT.
     */
    protected void handleExternalAlignment(ExternalAlignmentData data) {
    }

    /**
     * The page to open for an external alignment (PLAYER_ALIGNMENT_RESPONSE).
     */
    protected void handlePlayerAlignment(ServerMessageData data) {
    }

    /**
     * From MESSAGE_INFO.
     */
    protected void handleMessageInfoResponse(MessageInfoData data) {
    }

    /**
     * From STATS_PLAYER_ONLINE_RESPONSE.
     */
    protected void handlePlayerOnline(StatsPlayerOnlineData data) {
    }

    // ---------------------------------------------------------------- local requests

    protected void handleLocalLogin(LocalLoginData data) {
    }

    /**
     * From LOCAL_LOGOUT, with no payload.
     */
    protected void handleLocalLogout() {
    }

    /**
     * From LOCAL_CHECK_IF_USER_IS_LOGGED_IN, with no payload.
     */
    protected void handleCheckIfUserIsLoggedIn() {
    }

    /**
     * From LOCAL_RESET_PASSWORD. Like every local hook with a parameter, it may get null if the
     * request was sent without data.
     */
    protected void handleLocalResetPassword(LocalResetPasswordData data) {
    }

    /**
     * From LOCAL_USER_INTERACTION, with no payload.
     */
    protected void handleUserInteraction() {
    }

    /**
     * From LOCAL_KILL_APP, with no payload.
     */
    protected void handleKillApplication() {
    }

    /**
     * From LOCAL_CACHE_CUSTOMIZATION.
     */
    protected void handleCacheCustomization(CustomizedSettingsData data) {
    }

    /**
     * From LOCAL_CUSTOMIZE_SKIN_MESSAGE; CustomizeSkinController overrides it and reads the
     * category and name.
     */
    protected void handleCustomizeSkin(LocalCustomizeSkinData data) {
    }

    /**
     * From LOCAL_CHANGE_CURRENCY.
     */
    protected void handleDefaultCurrencyChanged(LocalChangeCurrencyData data) {
    }

    /**
     * From LOCAL_FETCH_TABLES.
     */
    protected void handleFetchTables(LocalFetchTablesData data) {
    }

    /**
     * From LOCAL_UPDATE_FILTER_MESSAGE.
     */
    protected void handleFilterUpdate(LocalUpdateFilterData data) {
    }

    /**
     * From LOCAL_GET_FILTERS_MESSAGE.
     */
    protected void handleGetFilters(LocalGetFiltersData data) {
    }

    /**
     * From LOCAL_PLAY_NOW_FILTERS_UPDATE_MESSAGE.
     */
    protected void handlePlayNowFilterUpdate(LocalPlayNowFiltersUpdateData data) {
    }

    /**
     * From LOCAL_OPEN_TABLE_DETAILS.
     */
    protected void handleOpenTableDetailsLocal(LocalOpenTableDetailsData data) {
    }

    /**
     * From LOCAL_USER_JOINED_LEFT_CLUB.
     */
    protected void handleUserInClub(LocalUserIsInClubData data) {
    }

    /**
     * From LOCAL_SET_TABLE_PASSWORD_MESSAGE.
     */
    protected void handleSetPassword(LocalSetPasswordData data) {
    }

    /**
     * From LOCAL_JOIN_TABLE.
     */
    protected void handleJoinTable(LocalJoinTableData data) {
    }

    /**
     * From LOCAL_JOIN_PLAY_NOW_TABLE, with no payload.
     */
    protected void handleJoinPlayNowTable() {
    }

    /**
     * From LOCAL_OPEN_TOURNAMENT_TABLE.
     */
    protected void handleTournamentTableOpen(LocalOpenTournamentTableData data) {
    }

    /**
     * From LOCAL_CHANGE_ACTIVE_TABLE, given the whole LocalDataTableId.
     */
    protected void handleChangeActiveTable(LocalDataTableId data) {
    }

    /**
     * From LOCAL_SWITCH_TABLE, given only the id taken from LocalDataTableId.
     */
    protected void handleSwitchTable(int tableId) {
    }

    /**
     * Leaving a table or the hand replay table.
     */
    protected void handleLeaveTableLocal(LocalLeaveTableData data) {
    }

    /**
     * From LOCAL_TABLE_SWIPE_MESSAGE.
     */
    protected void handleTableSwipe(LocalTableSwipedData data) {
    }

    /**
     * From LOCAL_TABLE_SWIPE_STATUS_MESSAGE.
     */
    protected void handleTableSwipeStatus(LocalTableSwipeStatusData data) {
    }

    /**
     * From LOCAL_OPEN_BUY_CHIPS_DIALOG_MESSAGE.
     */
    protected void handleOpenBuyChipsDialog(LocalDataTableId data) {
    }

    /**
     * The show-empty-seats setting changed; the new value is in the table settings storage.
     */
    protected void handleShowEmptySeats() {
    }

    /**
     * From LOCAL_PLAYER_INFO_MESSAGE.
     */
    protected void handlePlayerInfo(LocalPlayerInfoData data) {
    }

    /**
     * From LOCAL_PLAYER_SHOW_FOLDED_CARDS.
     */
    protected void handlePlayerShowFoldedCards(LocalPlayerShowFoldedCardsData data) {
    }

    /**
     * From LOCAL_SEND_EMOTICON_MESSAGE.
     */
    protected void handleSendEmoticonMessage(LocalEmoticonMessageData data) {
    }

    /**
     * From LOCAL_CARD_SORT.
     */
    protected void handleLocalCardSort(LocalCardSortData data) {
    }

    /**
     * From LOCAL_CARD_SELECTED.
     */
    protected void handleCardSelected(LocalCardSelectedData data) {
    }

    /**
     * The player confirmed the cards selected for discarding at the given table.
     */
    protected void handleDiscardCards(LocalDataTableId data) {
    }

    /**
     * From LOCAL_RUN_2_TIMES_STATE.
     */
    protected void handleLocalRun2Times(LocalRun2TimesData data) {
    }

    /**
     * From LOCAL_BBS_RING_STATUS, with no payload.
     */
    protected void handleLocalBBsRingStatus() {
    }

    /**
     * From LOCAL_BBS_TOURNAMENT_STATUS, with no payload.
     */
    protected void handleLocalBBsTournamentStatus() {
    }

    /**
     * From LOCAL_RESET_PLAYER_REBUY_DATA, with no payload.
     */
    protected void handleLocalResetPlayerRebuyData() {
    }

    /**
     * From LOCAL_ADD_ON_CONSUMED.
     */
    protected void handleLocalAddOnConsumed(LocalAddOnConsumedData data) {
    }

    /**
     * From LOCAL_CONSUME_PLAY_AGAIN_TOURNAMENT.
     */
    protected void handleLocalConsumePlayAgainTournament(LocalPlayAgainConsumeData data) {
    }

    /**
     * From LOCAL_SPELL_SEAT_CHANGE.
     */
    protected void handleLocalSpellSeatChangeActivation(LocalSpellSeatChangeData data) {
    }

    /**
     * From LOCAL_HAND_REPLAY_STOP_MESSAGE, with no payload.
     */
    protected void handleHandReplayStop() {
    }

    // ---------------------------------------------------------------- Retrofit replies

    protected void handleGameToken(GameTokenApiResponse apiResponse) {
    }

    /**
     * GET_SECURITY_CODE and RESET_PASSWORD_WITH_SECURITY_CODE both reply with
     * ForgotPasswordResponse; only the hook called tells them apart.
     */
    protected void handleGetSecurityCodeResponse(ForgotPasswordResponse forgotPasswordResponse) {
    }

    /**
     * From RESET_PASSWORD_WITH_SECURITY_CODE, never with a null reply.
     */
    protected void handleResetPasswordWithSecurityCodeResponse(ForgotPasswordResponse forgotPasswordResponse) {
    }

    /**
     * From THEMES, after an unchecked list cast.
     */
    protected void handleThemes(List<PokerTheme> pokerThemes) {
    }

    /**
     * From COUNTRIES, after an unchecked list cast.
     */
    protected void handleCountries(List<Country> countries) {
    }

    /**
     * The request got no readable reply: the server could not be reached or answered with
     * something else.
     */
    protected void handleRetrofitFailure(RetrofitRequestType retrofitRequestType) {
    }
}
