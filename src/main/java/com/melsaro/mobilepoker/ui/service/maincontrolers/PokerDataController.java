/*
 * Applies incoming server messages and local UI requests to the shared WritablePokerData model,
 * and sends follow-up requests through the MessageSender. The overridden handle methods are hooks
 * of DefaultController. Many of them look up a TableData or PlayerData by id, return early when it
 * is not held, and then copy fields from the message onto the model. Some handlers also send
 * requests back to the server, for joining, leaving, logging in, auto-rebuy and pre-selected
 * betting actions. The active table id decides the live-lobby subscription, so active-table and
 * leave changes go through changeActiveTable and leaveTable, which resubscribe after every change.
 * Triple-draw and rock messages are passed to sub-controllers built on the same pokerData, and
 * hand replay uses the fixed PokerData.HAND_REPLAY_TABLE id with a template of ten empty seats.
 */
package com.melsaro.mobilepoker.ui.service.maincontrolers;

import com.melsaro.mobilepoker.BuildConfig;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalAddOnConsumedData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCardSortData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalChangeCurrencyData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDataTableId;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalFetchTablesData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalJoinTableData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalLeaveTableData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalLoginData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalOpenTableDetailsData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalOpenTournamentTableData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayAgainConsumeData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayNowFiltersUpdateData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalResetPasswordData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalRun2TimesData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSetPasswordData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSpellSeatChangeData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUpdateFilterData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserIsInClubData;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.AccountSetReferralData;
import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.data.AppUpdateData;
import com.melsaro.mobilepoker.communication.server.messages.data.BountySpellDescriptionModel;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.communication.server.messages.data.DealerTipStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandReplayData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandReplaySummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyRingData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbySelectedData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyTournamentData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfilePreferencesMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixVariantTableData;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.PrivateTablePasswordData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinColorsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TipResponseData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.data.VersionLog;
import com.melsaro.mobilepoker.communication.server.messages.requests.BidRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyChipsRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChangePlayerStatusRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetEmotikenPackagesRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetTableFiltersRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetTablesRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.HandHistoryRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.JoinPlayNowTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.JoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LeaveTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LiveLobbyRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LiveLobbySelectedRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.MTTViewRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.SetRunItTwiceRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.ShowCardsRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TakeSeatRequest;
import com.melsaro.mobilepoker.communication.server.messages.response.HideShowPointsData;
import com.melsaro.mobilepoker.communication.server.messages.response.JackpotInfo;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerAddOnData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerRebuyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskShowCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BlindLevelData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BuyTicketData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChargedRabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DealerData;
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
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandForHandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStartData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HideRabbitHuntingButtonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.InfoCurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.InfoPlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.InfoTournamentData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MTTTableAssignedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MoveToPotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MuteUnmutePlayerResponseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MutedPlayerJoinsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MutedPlayersData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.NoSpellZoneData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayAgainTournament;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerHandResultData;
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
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RockPlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SendCardHiddenData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SkipNextHandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellActivationInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpinNGoMultiplierData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StartedRabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.communication.server.retrofit.contries.Country;
import com.melsaro.mobilepoker.communication.server.retrofit.contries.CountriesApiRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword.GetSecurityCodeRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.login.GameTokenApiRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.ThemesApiRequest;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.communication.server.websocket.MessageSender;
import com.melsaro.mobilepoker.notification.NotificationController;
import com.melsaro.mobilepoker.storage.GlobalPokerPreferenceStorage;
import com.melsaro.mobilepoker.storage.LobbySettingsPreferenceStorage;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowFilters;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.BuyIn;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.GameType;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.NumberOfPlayer;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.tables.TournamentDetailsTableData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.controlers.DefaultController;
import com.melsaro.mobilepoker.ui.service.controlers.RockSubController;
import com.melsaro.mobilepoker.ui.service.controlers.TripleDrawSubController;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.service.data.WritablePokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.table.waitlist.WaitListUtil;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.DateUtil;
import com.melsaro.mobilepoker.util.JsonUtil;
import com.melsaro.mobilepoker.util.PokerLog;
import com.melsaro.mobilepoker.util.TournamentUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class PokerDataController extends DefaultController<Callback> {

    /**
     * Log tag; the only log call that uses it is in handleAskQuestion.
     */
    private static final String TAG = PokerDataController.class.getSimpleName();
    /**
     * Scale factor used by setTimeSensitiveFields to turn the second counts sent by the live lobby
     * into millisecond offsets. For example, startIn 90 becomes 90 * 1000 = 90000 ms.
     */
    private static final int MILLISECONDS_IN_SECOND = 1000;

    /**
     * Table-level user preferences; read only for the all-in confirmation check in
     * handlePlayerTurnChange.
     */
    private final TableSettingsPreferenceStorage tableSettingsPreferenceStorage;
    /**
     * Lobby preferences that hold the auto rebuy, auto double rebuy and auto add-on switches used
     * by askPlayerReBuyData and handleAskPlayerAddOnData.
     */
    private final LobbySettingsPreferenceStorage lobbySettingsPreferenceStorage;
    /**
     * Persists the chosen currency id, which handleCurrenciesInfo reads back after the next
     * currency list arrives.
     */
    private final GlobalPokerPreferenceStorage globalPreferenceStorage;
    /**
     * Shared model that every handler reads and writes. The same instance is given to both
     * sub-controllers, so their changes are visible to the handlers here.
     */
    private final WritablePokerData pokerData;
    /**
     * Outgoing channel. sendMessage carries table and lobby requests; sendRequest takes the server
     * HTTP address from ServerConfigData and carries login, password reset, theme and country
     * requests.
     */
    private final MessageSender<MessageRequest> messageSender;
    private final TripleDrawSubController tripleDrawSubController;
    private final RockSubController rockSubController;

    /**
     * Builds both sub-controllers on the injected pokerData, so no separate model is involved.
     */
    public PokerDataController(TableSettingsPreferenceStorage tableSettingsPreferenceStorage, LobbySettingsPreferenceStorage lobbySettingsPreferenceStorage, GlobalPokerPreferenceStorage globalPreferenceStorage, WritablePokerData pokerData, MessageSender<MessageRequest> messageSender) {
        this.tableSettingsPreferenceStorage = tableSettingsPreferenceStorage;
        this.lobbySettingsPreferenceStorage = lobbySettingsPreferenceStorage;
        this.globalPreferenceStorage = globalPreferenceStorage;
        this.pokerData = pokerData;
        this.messageSender = messageSender;
        this.rockSubController = new RockSubController(pokerData);
        this.tripleDrawSubController = new TripleDrawSubController(pokerData);

        // Fills the replay seat template with ten null slots. Field initializers run before the
        // constructor body whatever their position in the class, so the list declared at the
        // bottom already exists here. handleInfoPlayer writes seats with List.set by rank, which
        // needs the slot to exist, so ranks 0 to 9 are the usable range.
        for (int i = 0; i < 10; i++) {
            defaultHandReplayPlayerList.add(null);
        }
    }

    @Override
    protected void handleDefaultCurrencyChanged(LocalChangeCurrencyData data) {
        for (CurrencyData currencyData : pokerData.getPlayableCurrencies()) {
            if (currencyData.getId() != data.getCurrencyId()) continue;
            pokerData.setDefaultCurrency(currencyData);
            globalPreferenceStorage.setCurrency(currencyData.getId());
            requestTables(data.getTableType(), currencyData.getId(), false, true);
            requestFiltersForCurrency(currencyData.getId());

            break;
        }
    }

    @Override
    protected void handleSwitchTable(int tableId) {
        if (pokerData.getTableData(tableId) != null) {
            changeActiveTable(tableId);
        }
    }

    /**
     * Sets the id before resubscribing, because subscribeOrUnsubscribeForRingChanges reads the
     * active id from pokerData.
     */
    private void changeActiveTable(int tableId) {
        pokerData.setActiveTableId(tableId);
        subscribeOrUnsubscribeForRingChanges();
    }

    /**
     * Removes the table from the model and then recomputes the subscription from whatever active
     * id pokerData holds after the removal.
     */
    private void leaveTable(int tableId) {
        pokerData.leaveTable(tableId);
        subscribeOrUnsubscribeForRingChanges();
    }

    /**
     * Keeps the live-lobby "selected table" subscription in line with the active table. A
     * subscribe request goes out only when ring summaries exist for the active id. Tournament
     * tables, the replay table or no active table all lead to an unsubscribe request, which
     * carries no id, so at most one table is followed at a time.
     */
    private void subscribeOrUnsubscribeForRingChanges() {
        RingSummariesData ringSummariesData = pokerData.getRingSummaries(pokerData.getActiveTableId());
        if (ringSummariesData != null) {
            messageSender.sendMessage(LiveLobbySelectedRequest.subscribe(pokerData.getActiveTableId()));
        } else {
            messageSender.sendMessage(LiveLobbySelectedRequest.unsubscribe());
        }
    }

    @Override
    protected void handleFilterUpdate(LocalUpdateFilterData data) {
        Filters filters = pokerData.getFilters(data.getTableType());

        if (data.getHideEmpty() != -1) {
            filters.setHideEmpty(data.getHideEmpty() == 1);
        }

        if (data.getHideFull() != -1) {
            filters.setHideFull(data.getHideFull() == 1);
        }

        // The private-tables flag is the one filter that needs new data from the server, so a
        // change triggers a forced table request for the default currency, with allowPrivate set
        // to the new value, before the flag is stored.
        if (data.getShowPrivate() != -1) {
            boolean isShowPrivate = data.getShowPrivate() == 1;
            requestTables(data.getTableType(), pokerData.getDefaultCurrency().getId(), isShowPrivate, true);
            filters.setShowPrivate(isShowPrivate);
        }

        if (data.getLimit() != -1) { // choose this field if allowed limit changed
            filters.setLimit(data.getLimit());
        }

        if (data.getSpeed() != -1) { // choose this field if allowed speed changed
            filters.setSpeed(data.getSpeed());
        }

        if (data.getStake() != -1) { // choose this field if allowed stake changed
            filters.setStake(data.getStake());
        }

        if (data.getVariant() != -1) {
            filters.setVariant(data.getVariant());
        }

        // Writes the mutated filters back under the same table type, so pokerData records the
        // change and not only the shared object.
        pokerData.setFilters(filters, data.getTableType());
    }

    @Override
    protected void handleExternalAlignment(ExternalAlignmentData data) {
        pokerData.setExternalAlignmentActive(data.isActive());
    }

    @Override
    protected void handleFetchTables(LocalFetchTablesData data) {
        requestTables(data.getTableType(), data.getCurrencyId() == 0 ? pokerData.getDefaultCurrency().getId() : data.getCurrencyId(), false, data.shouldForce());
    }

    @Override
    protected void handleUserInClub(LocalUserIsInClubData data) {
        if (pokerData.isUserInClub() == data.getIsInClub()) return;
        pokerData.setUserIsInClub(data.getIsInClub());
    }

    @Override
    protected void handleLocalCardSort(LocalCardSortData data) {
        pokerData.setCardSortType(data.getCardSortType());
    }

    @Override
    protected void handleEmoticonUnlocked(EmoticonUnlockData data) {
        pokerData.getEmotikenBalance().setValue(data.getNewEmotikenBalance());
        pokerData.setEmoticonUnlocked(data.getEmoticonId());
    }

    @Override
    protected void handleExtraEmoticonCharged(ExtraEmoticonChargedData data) {
        PlayerBalanceData balance = null;
        for (PlayerBalanceData balanceData : pokerData.getPlayerBalanceList()) {
            if (data.getCurrencyId() == balanceData.getCurrency()) {
                balance = balanceData;
                break;
            }
        }

        if (balance != null) {
            PlayerBalanceData newBalance = new PlayerBalanceData();
            newBalance.setCurrency(data.getCurrencyId());
            newBalance.setType(balance.getType());
            newBalance.setValue(data.getAmountLeft());
            pokerData.addBalance(newBalance);
        }
    }

    @Override
    protected void handleEmotikenBuyPackage(EmotikenBuyPackageData data) {
        pokerData.getEmotikenBalance().setValue(data.getNewEmotikenBalance());
        pokerData.getCashCurrencyBalance(data.getCurrencyId()).setValue(data.getNewRealMoneyBalance());
    }

    @Override
    protected void handleOpenTableDetailsLocal(LocalOpenTableDetailsData data) {
        TableSummariesData tableSummariesData = pokerData.getAnyTournamentSummaries(data.getTableId());
        if (tableSummariesData == null) return;
        if (tableSummariesData.hasPassword() && tableSummariesData.isLocked()) return;
        messageSender.sendMessage(MTTViewRequest.create(data.getTableId(), 1, tableSummariesData.getPassword()));
    }

    @Override
    protected void handleJoinTable(LocalJoinTableData data) {
        if (pokerData.getTableData(data.getTableId()) != null) {
            changeActiveTable(data.getTableId());
            return;
        }


        TableSummariesData<?> tableSummariesData;
        // Only the four listed types have summaries here; any other TableType, such as PLAY_NOW,
        // throws IllegalArgumentException.
        switch (data.getTableType()) {
            case RING:
                tableSummariesData = pokerData.getRingSummaries(data.getTableId());
                break;
            case SIT_N_GO:
                tableSummariesData = pokerData.getSitNGoSummaries(data.getTableId());
                break;
            case TOURNAMENT:
                tableSummariesData = pokerData.getTournamentSummaries(data.getTableId());
                break;
            case SPIN_N_GO:
                tableSummariesData = pokerData.getSpinNGoSummaries(data.getTableId());
                break;
            default:
                throw new IllegalArgumentException("Type not implemented");
        }

        // Unknown summaries end the join silently.
        if (tableSummariesData == null) return;
        // A password-protected table that is still locked produces no request at all, whether or
        // not a seat was asked for.
        boolean requirePassword = tableSummariesData.hasPassword() && tableSummariesData.isLocked();
        // When a seat is requested, only a TakeSeatRequest for that position is sent and no local
        // table is created here. Otherwise the table is created locally, made active and joined as
        // an observer. createTable sends its TableDetailsRequest before the JoinTableRequest goes
        // out.
        if (!requirePassword && data.shouldTakeASeat()) {
            messageSender.sendMessage(TakeSeatRequest.create(data.getTableId(), data.getSeatPosition()));
        } else if (!requirePassword) {
            createTable(tableSummariesData.getId(), tableSummariesData);
            changeActiveTable(tableSummariesData.getId());
            messageSender.sendMessage(JoinTableRequest.create(tableSummariesData.getId()));
        }
    }

    /**
     * Creates the local TableData from the summaries and at once asks the server for that table's
     * details, returning the created object. Join, tournament open, MTT assignment and tournament
     * info handlers all create tables through this method.
     */
    private TableData createTable(int tableId, TableSummariesData<?> tableSummariesData) {
        TableData data = pokerData.createTable(tableId, tableSummariesData);
        messageSender.sendMessage(TableDetailsRequest.create(tableId));
        return data;
    }

    @Override
    protected void handleSetPassword(LocalSetPasswordData data) {
        TableSummariesData tableSummariesData = pokerData.getTableSummariesData(data.getTableType(), data.getTableId());
        tableSummariesData.setPassword(data.getPassword());
    }

    @Override
    protected void handlePlayNowFilterUpdate(LocalPlayNowFiltersUpdateData data) {
        PlayNowFilters filters = pokerData.getPlayNowFilters();
        GameType gameType = data.getGameType();
        NumberOfPlayer numberOfPlayer = data.getNumberOfPlayer();
        BuyIn buyIn = data.getBuyIn();
        filters.setGameType(gameType);
        filters.setBuyIn(buyIn);
        filters.setNumberOfPlayer(numberOfPlayer);
        pokerData.setPlayNowFilters(filters);
    }

    @Override
    protected void handleWithdrawGateways(List<PaymentGatewayData> gateways) {
        pokerData.setWithdrawGateways(gateways);
    }


    @Override
    protected void handleDepositGateways(List<PaymentGatewayData> gateways) {
        pokerData.setDepositGateways(gateways);
    }


    @Override
    protected void handleHandStrengthData(HandStrengthData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;
        tableData.setHandStrengthData(data);
    }

    @Override
    protected void handleSecondHandStrengthData(HandStrengthData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;
        tableData.setSecondHandStrengthData(data);
    }

    @Override
    protected void handleGamePause(GamePauseData data) {

        List<TableData> tables = pokerData.getTablesByTournamentId(data.getIdTournament());
        for (TableData table : tables) {
            ((TournamentSummaries) table.getTableSummariesData()).setTournamentBreakTimestamp(data.getGamePauseEndTimestamp());
        }
    }

    @Override
    protected void handlePlayerBalance(PlayerBalanceData data) {
        CurrencyData currencyData = pokerData.getCurrencyForId(data.getCurrency());
        if (currencyData == null) return;
        pokerData.addBalance(data);
    }

    @Override
    protected void handleEndOfHand(EndOfHandData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;

        tableData.setPotDonation(0);

        tableData.parseHandEndData(data);

        tableData.getTableInformation().setCurrentPlayerTurn(-111);
        tableData.setHandStrengthData(null);
        tableData.setSecondHandStrengthData(null);
        tableData.setRabbitHuntingActive(false);

        tripleDrawSubController.clearCardsReplacedForAllPlayers(tableData);
    }

    @Override
    protected void handleRabbitHuntingPrize(RabbitHuntingPrizeData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;
        data.setPrizeDataCurrency(pokerData.getCurrencyForId(data.getCurrencyId()));
        tableData.setRabbitHuntingPrizeData(data);
    }

    @Override
    protected void handleDisconnectionProtectionTime(DisconnectionProtectionTimeData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;
        PlayerData playerData = tableData.getPlayer(data.getIdPlayer());

        if (playerData == null) return;

        playerData.setDisconnectionProtectionTimeUntilInMillis(data.getTimeUntilInMillis());
    }

    @Override
    protected void handleMemberProfile(MemberProfileMessageData data) {
        pokerData.setMemberProfile(data);
        for (Integer tableId : pokerData.getTableIds()) {
            messageSender.sendMessage(TableDetailsRequest.create(tableId));
        }
    }

    @Override
    protected void handleMutedPlayersData(MutedPlayersData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());

        if (tableData == null) return;
        if (tableData.getTableInformation() == null || tableData.getTableInformation().getPlayers() == null)
            return;
        for (PlayerData player : tableData.getTableInformation().getPlayers()) {
            if (player == null) continue;
            player.setMuted(isPlayerMuted(player.getId(), data.getPlayerIds()));
        }
    }

    /**
     * Linear search of the muted ids; the int id widens to long for the comparison. A null list
     * means nobody is muted. For example, id 42 against [7, 42] returns true.
     */
    private boolean isPlayerMuted(int id, List<Long> mutedPlayerIds) {
        if (mutedPlayerIds == null) return false;
        for (long muted : mutedPlayerIds) {
            if (id == muted) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void handleMutedPlayerJoinsData(MutedPlayerJoinsData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;
        if (tableData.getTableInformation() == null || tableData.getTableInformation().getPlayers() == null)
            return;
        for (PlayerData player : tableData.getTableInformation().getPlayers()) {
            if (player == null) continue;
            if (player.getId() == data.getPlayerId()) {
                player.setMuted(true);
            }
        }
    }

    @Override
    protected void handleMutePlayerResponse(MuteUnmutePlayerResponseData data) {
        processMuteUnmute(data, true);
    }

    @Override
    protected void handleUnmutePlayerResponse(MuteUnmutePlayerResponseData data) {
        processMuteUnmute(data, false);
    }

    /**
     * Failed responses change nothing. On success the flag is written on every seated player whose
     * id matches the response.
     */
    private void processMuteUnmute(MuteUnmutePlayerResponseData data, boolean muted) {
        if (!data.isSuccess()) return;
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;
        if (tableData.getTableInformation() == null || tableData.getTableInformation().getPlayers() == null)
            return;
        for (PlayerData player : tableData.getTableInformation().getPlayers()) {
            if (player == null) continue;
            if (player.getId() == data.getPlayerId()) {
                player.setMuted(muted);
            }
        }
    }

    @Override
    protected void handleEmoticonCountData(EmoticonCountData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;
        tableData.setEmoticonCount(data.getCount());
        tableData.setCanSendExtraEmoticon(data.canSendExtraEmoticon());
    }

    @Override
    protected void handleMemberPreferences(MemberProfilePreferencesMessageData data) {
        pokerData.setMemberProfilePreferences(data);
    }

    @Override
    protected void handleBlindLevel(BlindLevelData data) {
        TournamentSummaries tournamentSummaries = pokerData.getAnyTournamentSummaries(data.getIdTournament());
        if (tournamentSummaries == null) return;
        if (tournamentSummaries.isAnyTournament()) {
            tournamentSummaries.setBlindLevelData(data);
        }
    }


    @Override
    protected void handleLocalLogin(LocalLoginData data) {
        messageSender.sendRequest(pokerData.getServerConfigData().getServerHttp(),
                GameTokenApiRequest.getInstance(
                        data.getUsername(),
                        data.getPassword(),
                        AndroidUtil.getAndroidClientName(),
                        AndroidUtil.getAndroidDeviceName(),
                        data.getAndroidDeviceId(),
                        pokerData.getServerConfigData().getPlatformVersion(),
                        pokerData.getServerConfigData().getSkinName()));
    }

    @Override
    protected void handleLocalResetPassword(LocalResetPasswordData data) {
        pokerData.setResetPasswordEmail(data.getEmail());
        messageSender.sendRequest(pokerData.getServerConfigData().getServerHttp(),
                GetSecurityCodeRequest.getInstance(
                        data.getEmail(),
                        pokerData.getServerConfigData().getSkinName()));
    }

    @Override
    protected void handleTableInfo(TableInformationData data) {
        pokerData.setTableInformation(data);
        TableData tableData = pokerData.getTableData(data.getId());
        if (tableData == null) return;
        tableData.setTableInformation(data);
        tableData.getPlayerTurnChangeData().setMyId(pokerData.getMemberProfile().getId());
    }

    @Override
    protected void handleBountyRingAward(BountyRingData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;
        PlayerData playerData = tableData.getPlayer(data.getPlayerId());
        if (playerData == null) return;
        playerData.setMoney(data.getPlayerMoney());
        tableData.getTableInformation().setRingBounty(data.getBountyPot());
    }

    @Override
    protected void handleBountyRingCollect(BountyRingData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;
        PlayerData playerData = tableData.getPlayer(data.getPlayerId());
        if (playerData == null) return;
        playerData.setMoney(data.getPlayerMoney());
        tableData.getTableInformation().setRingBounty(data.getBountyPot());
    }

    @Override
    protected void handlePlayerTakeSeat(PlayerTakeSeatData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;

        tableData.setBuyChipsTime(data.getSecondsToBuyChips());
        List<PlayerData> players = tableData.getTableInformation().getPlayers();
        if (players != null) {
            players.set(data.getPlayerData().getRank(), data.getPlayerData());
        }

        boolean isMe = data.getIdPlayer() == pokerData.getMemberProfile().getId();
        if (isMe) tableData.getTableSummariesData().setImSitOnTheTable(true);
    }

    @Override
    protected void handleMixTableDetails(MixTableDetailsData data) {
        RingSummariesData tableSummariesData = pokerData.getRingSummaries(data.getTableId());
        if (tableSummariesData == null) return;
        tableSummariesData.setMixTableDetailsData(data);
    }

    @Override
    protected void handleMixTableVariantUpdate(MixVariantTableData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || tableData.getTableSummariesData() == null || tableData.getTableInformation() == null)
            return;
        tableData.getTableInformation().setSmallBlind(data.getBlind());
        tableData.getTableSummariesData().setAnte(data.getAnte());
        tableData.getTableSummariesData().setLimit(data.getLimit());
        tableData.setMixVariantTableData(data);
    }

    @Override
    protected void handlePlayerStatus(PlayerStatusData data) {
        PlayerData playerData = pokerData.getPlayer(data.getIdTable(), data.getIdPlayer());
        if (playerData == null) return;
        if (data.getPlayerStatus() == null) return;
        playerData.setStatus(data.getPlayerStatus().getValue());
        playerData.setMoney(data.getChips());
    }

    @Override
    protected void handlePlayerLeave(PlayerLeaveData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());

        boolean isMe = data.getIdPlayer() == pokerData.getMemberProfile().getId();

        if (tableData == null) {
            TableSummariesData tableSummariesData = pokerData.getTableSummariesData(TableType.RING, data.getIdTable());
            if (tableSummariesData == null) return;
            if (isMe) tableSummariesData.setImSitOnTheTable(false);
            return;
        }

        List<PlayerData> players = tableData.getTableInformation().getPlayers();
        if (players != null) {
            for (int i = 0; i < players.size(); i++) {
                PlayerData playerData = players.get(i);
                if (playerData == null) continue;
                if (playerData.getId() == data.getPlayerData().getId()) {
                    players.set(i, null);
                    break;
                }
            }
        }
        if (isMe) tableData.getTableSummariesData().setImSitOnTheTable(false);
    }

    @Override
    protected void handlePlayerBuyChipsHand(PlayerBuyChipsData data) {
        PlayerData playerData = pokerData.getPlayer(data.getTableId(), data.getPlayerId());
        if (playerData == null) return;
        playerData.setMoney(data.getChips());
    }

    @Override
    protected void handleSkipNextHand(SkipNextHandData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;
        tableData.showBigBlind();
    }

    @Override
    protected void handleWinnerByStrongestHand(WinnerData data) {
        handleWinner(data);
    }

    @Override
    protected void handleWinnerBySplit(WinnerData data) {
        handleWinner(data);
    }

    @Override
    protected void handleWinnerByFold(WinnerData data) {
        handleWinner(data);
    }

    /**
     * Sets the winning player's money to the balance reported with the win; pot and card
     * highlighting are handled by handlePotResultResponse.
     */
    private void handleWinner(WinnerData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;
        PlayerData playerData = tableData.getPlayer(data.getIdPlayer());
        if (playerData == null) return;
        playerData.setMoney(data.getBalance());
    }

    @Override
    protected void handlePotResultResponse(PotData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;

        fadeAllCards(tableData.getTableInformation().getPlayers());
        for (PlayerHandResultData player : data.getWinnersResult()) {
            final PlayerData playerData = tableData.getPlayer(player.getIdPlayer());
            fadeNonWinningCards(tableData.getTableInformation().getPublicCards(),
                    tableData.getTableInformation().getCommunityCardsR2T1(),
                    tableData.getTableInformation().getCommunityCardsR2T2(),
                    playerData,
                    player);
        }
    }

    /**
     * Null player lists, empty seats and players without cards are skipped.
     */
    private void fadeAllCards(List<PlayerData> playerDatas) {
        if (playerDatas == null) return;
        for (PlayerData playerData : playerDatas) {
            if (playerData != null && playerData.getCardDatas() != null) {
                for (CardData cardData : playerData.getCardDatas()) {
                    cardData.setFaded(true);
                }
            }
        }
    }

    /**
     * Winning cards are the tie-breakers plus the main combination. When the combination list is
     * null the method returns before anything is faded, so breakers alone never change the board.
     * Without player data, only the community rows are processed.
     */
    private void fadeNonWinningCards(List<CardData> publicCards,
                                     List<CardData> communityCardsRow1Table1,
                                     List<CardData> communityCardsRow1Table2,
                                     PlayerData playerData,
                                     PlayerHandResultData result) {
        if (result.getCardDataList() == null) return;

        List<CardData> winningCards = new ArrayList<>();

        if (result.getBreakersCardList() != null) {
            winningCards.addAll(result.getBreakersCardList());
        }

        if (result.getCardDataList() != null) {
            winningCards.addAll(result.getCardDataList());
        }

        selectWinningCards(publicCards, winningCards);
        selectWinningCards(communityCardsRow1Table1, winningCards);
        selectWinningCards(communityCardsRow1Table2, winningCards);

        if (playerData != null) {
            selectWinningCards(playerData.getCardDatas(), winningCards);
        }
    }

    /**
     * Every card in the list is faded and then un-faded if any winning card has the same number
     * and suit. For example, cards (10,1), (5,2), (3,3) with winning cards [(10,1)] leave only the
     * first unfaded. Each call fades again every card of the list it is given before un-fading
     * matches.
     */
    private void selectWinningCards(List<CardData> cards, List<CardData> winningCards) {
        if (cards != null) {
            for (CardData cardData : cards) {
                cardData.setFaded(true);
                for (CardData winningCard : winningCards) {
                    if (winningCard.getNumber() == cardData.getNumber() && winningCard.getSuit() == cardData.getSuit()) {
                        cardData.setFaded(false);
                    }
                }
            }
        }
    }


    @Override
    protected void handleCommunityCards(CommunityCardsData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;

        markNewCards(data.getCardsShared(), tableData.getTableInformation().getPublicCards());
        markNewCards(data.getCardsFirstSeries(), tableData.getTableInformation().getCommunityCardsR2T1());
        markNewCards(data.getCardsSecondSeries(), tableData.getTableInformation().getCommunityCardsR2T2());

        tableData.getTableInformation().setPublicCards(data.getCardsShared());
        tableData.getTableInformation().setCommunityCardsR2T1(data.getCardsFirstSeries());
        tableData.getTableInformation().setCommunityCardsR2T2(data.getCardsSecondSeries());
    }

    /**
     * Cards beyond the length of the previous list are flagged as new and not yet animated. For
     * example, previous 3 cards and new 4 flags only index 3, while a null previous list flags
     * every card. Cards at positions that already existed keep their flags as received.
     */
    private void markNewCards(List<CardData> newCardList, List<CardData> previousCardList) {
        if (newCardList != null) {
            for (int i = 0; i < newCardList.size(); i++) {
                if (previousCardList == null || i >= previousCardList.size()) {
                    newCardList.get(i).setAlreadyAnimated(false);
                    newCardList.get(i).setNewCard(true);
                }
            }
        }
    }

    @Override
    protected void handleMoveToPotMoney(MoveToPotData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;
        tableData.getTableInformation().setPotDetail(data.getPots());
        List<PlayerData> players = tableData.getTableInformation().getPlayers();
        if (players != null) {
            for (PlayerData player : players) {
                if (player == null) continue;
                player.setMoneyBidTotal(player.getMoneyBidTotal() + player.getMoneyBid());
                player.setMoneyBid(0);
            }
        }
    }

    @Override
    protected void handleSplitPot(MoveToPotData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;
        tableData.getTableInformation().setPotDetail(data.getPots());
    }

    @Override
    protected void handleReturnBackMoney(ReturnBackMoneyData data) {
        PlayerData playerData = pokerData.getPlayer(data.getIdTable(), data.getIdPlayer());
        if (playerData == null) return;
        playerData.setMoney(data.getPlayerBalance());
        playerData.setMoneyBidTotal(playerData.getMoneyBidTotal() - data.getReturnedMoney());

    }

    @Override
    protected void handleCardDiscard(CardDiscardData data) {
        PlayerData playerData = pokerData.getPlayer(data.getIdTable(), data.getIdPlayer());
        if (playerData == null) return;
        playerData.setCardDatas(null);
    }

    @Override
    protected void handleRevealCard(RevealCardData data) {
        PlayerData playerData = pokerData.getPlayer(data.getIdTable(), data.getIdPlayer());
        if (playerData == null) return;
        playerData.setCardDatas(data.getCardDataList());

    }

    @Override
    protected void handleEmotikenPackages(List<EmotikenPackageData> packages) {
        pokerData.setEmotikenPackages(packages);
    }

    @Override
    protected void handleRabbitHunting(RabbitHuntingData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;

        tableData.setRabbitHuntingActive(true);
    }

    @Override
    protected void handleStartedRabbitHunting(StartedRabbitHuntingData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;

        tableData.setRabbitHuntingActive(false);
    }

    @Override
    protected void handleHideRabbitHunting(HideRabbitHuntingButtonData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;

        tableData.setRabbitHuntingActive(false);
    }

    @Override
    protected void handleChargedRabbitHunting(ChargedRabbitHuntingData data) {
        if(data.getAmount() > 0) {
            switch (data.getChargeType()) {
                case Emotikens:
                    PlayerBalanceData emotikens = pokerData.getEmotikenBalance();

                    PlayerBalanceData balanceData = new PlayerBalanceData();
                    balanceData.setCurrency(data.getCurrencyId());
                    balanceData.setType(emotikens.getType());
                    balanceData.setValue(emotikens.getValue() - data.getAmount());

                    pokerData.addBalance(balanceData);
                    break;
                case BigBlind:
                case Currency:
                    PlayerBalanceData playerBalance = pokerData.getCashCurrencyBalance(data.getCurrencyId());

                    balanceData = new PlayerBalanceData();
                    balanceData.setCurrency(data.getCurrencyId());
                    balanceData.setType(playerBalance.getType());
                    balanceData.setValue(playerBalance.getValue() - data.getAmount());

                    pokerData.addBalance(balanceData);
                    break;
            }
        }
    }

    @Override
    protected void handleFreeRabbitHunting(FreeRabbitHuntingData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;

        tableData.setNumberOfFreeRabbitHuntRequests(data.getNumberOfFreeRequests());
    }

    @Override
    protected void handleHandForHand(HandForHandData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;
        tableData.setHandForHandEnabled(data.isHandForHandEnabled());
    }


    @Override
    protected void handlePlayerTurnChange(PlayerTurnChangeData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || tableData.getTableInformation() == null) return;

        PlayerTurnChangeData.PreActionStatus preActionStatus = tableData.getPlayerTurnChangeData().getPreActionStatus();


        PlayerData myPlayerData = tableData.getPlayer(pokerData.getMemberProfile().getId());

        if (myPlayerData != null) {

            // While seated, the pre-selected action is checked against the new highest bet.
            // CALL_ANY takes any amount. For other statuses, a highest bet above the stored
            // pre-action balance voids the selection: CHECK_FOLD or FOLD become FOLD, anything
            // else becomes NOT_SET, and the balance is reset to 0. For example, CALL with balance
            // 100 against a highest bet of 150 becomes NOT_SET.
            if (preActionStatus == PlayerTurnChangeData.PreActionStatus.CALL_ANY) { // completely ignore limit

                data.setPreActionMoneyBalance(data.getTheHighestBet());

            } else {     // limit to current balance
                if (data.getTheHighestBet() > tableData.getPlayerTurnChangeData().getPreActionMoneyBalance()) {
                    if (preActionStatus == PlayerTurnChangeData.PreActionStatus.CHECK_FOLD || preActionStatus == PlayerTurnChangeData.PreActionStatus.FOLD) {
                        preActionStatus = PlayerTurnChangeData.PreActionStatus.FOLD;
                    } else {
                        preActionStatus = PlayerTurnChangeData.PreActionStatus.NOT_SET;
                    }
                    data.setPreActionMoneyBalance(0);
                } else {
                    data.setPreActionMoneyBalance(tableData.getPlayerTurnChangeData().getPreActionMoneyBalance());
                }
            }
        }

        // Records whose turn it is and stamps the acting player's turn start with the wall-clock
        // time in milliseconds.
        tableData.getTableInformation().setCurrentPlayerTurn(data.getIdPlayer());
        PlayerData player = tableData.getPlayer(data.getIdPlayer());

        if (player != null) {
            player.setPlayerTurnStarted(System.currentTimeMillis());
        }

        // The incoming object replaces the stored turn data, so the resolved pre-action status and
        // the member id must be copied onto it afterward or they would be lost.
        tableData.setPlayerTurnChangeData(data);
        tableData.getPlayerTurnChangeData().setPreActionStatus(preActionStatus);
        tableData.getPlayerTurnChangeData().setMyId(pokerData.getMemberProfile().getId());
        // On the member's own turn, the pre-selected action may be sent at once. After an action
        // is sent, the turn's player id is set to -1.
        if (tableData.getPlayerTurnChangeData().isMyTurn()) {
            boolean allInBlocked = false;
            switch (preActionStatus) {
                // A pending fold is sent for the current hand number and the member is marked as
                // folded locally.
                case FOLD:
                    messageSender.sendMessage(BidRequest.createFold(
                            tableData.getPlayerTurnChangeData().getIdTable(),
                            tableData.getTableInformation().getHandNumber()));
                    if (myPlayerData != null) {
                        myPlayerData.setHasFold(true);
                    }
                    tableData.getPlayerTurnChangeData().setIdPlayer(-1);
                    break;
                // Folds when the member is unknown or must add chips. If the member's bid equals
                // twice getBlind(), nothing is sent and the pre-action is cleared. Otherwise a bid
                // of the minimum bet is sent. For example, with blind 10, bid 20 and highest 40
                // the member folds, and with highest 20 the pre-action is cleared. The else
                // branches run only when myPlayerData is non-null, because of the short-circuit in
                // the first condition.
                case CHECK_FOLD:
                    if (myPlayerData == null || tableData.getPlayerTurnChangeData().getTheHighestBet() > myPlayerData.getMoneyBid()) {
                        messageSender.sendMessage(BidRequest.createFold(
                                tableData.getPlayerTurnChangeData().getIdTable(),
                                tableData.getTableInformation().getHandNumber()));
                        if (myPlayerData != null) {
                            myPlayerData.setHasFold(true);
                        }
                        tableData.getPlayerTurnChangeData().setIdPlayer(-1);
                    } else if (myPlayerData.getMoneyBid() == tableData.getTableSummariesData().getBlind() * 2) {
                        tableData.getPlayerTurnChangeData().setPreActionStatus(PlayerTurnChangeData.PreActionStatus.NOT_SET);
                        tableData.getPlayerTurnChangeData().setPreActionMoneyBalance(0);
                    } else {
                        messageSender.sendMessage(
                                BidRequest.createBid(tableData.getTableInformation().getId(),
                                        tableData.getTableInformation().getHandNumber(), data.getMinimumBet()));
                        tableData.getPlayerTurnChangeData().setIdPlayer(-1);
                    }
                    break;
                // Calls the minimum bet when balance plus chips already bet covers the highest
                // bet, otherwise goes all-in with the maximum raise. For example, balance 80 and
                // 20 already bet against a highest bet of 150 gives 100 < 150, so the maximum
                // raise. With all-in confirmation on, that short case sends nothing and sets
                // allInBlocked. Without the member's player data nothing is sent.
                case CHECK:
                case CALL:
                case CALL_ANY:
                    if (myPlayerData != null) {
                        long currentBid;
                        if ((data.getPlayerBalance() + data.getPlayerAlreadyBet()) >= data.getTheHighestBet()) {
                            currentBid = data.getMinimumBet(); //call
                        } else {
                            currentBid = data.getMaximumRaise(); //all-in when condition is met
                        }

                        if (tableSettingsPreferenceStorage.getAllInConfirmation()
                                && (data.getPlayerBalance() + data.getPlayerAlreadyBet()) < data.getTheHighestBet()) {
                            allInBlocked = true;
                        }

                        if (!allInBlocked) {
                            messageSender.sendMessage(
                                    BidRequest.createBid(tableData.getTableInformation().getId(),
                                            tableData.getTableInformation().getHandNumber(),
                                            currentBid));
                            tableData.getPlayerTurnChangeData().setIdPlayer(-1);
                        }
                    }
                    break;
                default:
                    break;
            }

            // The pre-action is consumed on the member's turn, even when nothing was sent. A
            // blocked all-in keeps it so the user can still confirm.
            if (!allInBlocked) {
                tableData.getPlayerTurnChangeData().setPreActionStatus(PlayerTurnChangeData.PreActionStatus.NOT_SET);
                tableData.getPlayerTurnChangeData().setPreActionMoneyBalance(0);
            }
        }
    }

    @Override
    protected void handleSendCardHidden(SendCardHiddenData data) {
        PlayerData playerData = pokerData.getPlayer(data.getIdTable(), data.getIdPlayer());
        if (playerData == null) return;
        playerData.setCardDatas(data.getCardList());
    }

    @Override
    protected void handleReplaceCardsOver(ReplaceCardsOverData data) {
        tripleDrawSubController.handleReplaceCardsOver(data);
    }

    @Override
    protected void handlePlayerCardReplaceTurnChange(PlayerReplaceCardsTurnChangeData data) {
        tripleDrawSubController.handlePlayerCardReplaceTurnChange(data);
    }

    @Override
    protected void handlePlayerPrivateData(PlayerPrivateData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;
        tableData.setStraddleOn(data.isStraddleOn());
    }

    @Override
    protected void handleCasinosInfoData(List<CasinoInfoData> casinoInfoData) {
        pokerData.setCasinosInfoData(casinoInfoData);
    }

    @Override
    protected void askPlayerReBuyData(AskPlayerRebuyData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || data.getPlayerIdList() == null) return;

        boolean isMyRebuyAllowed = false;
        for (long playerId : data.getPlayerIdList()) {
            if (playerId == pokerData.getMemberProfile().getId()) {
                isMyRebuyAllowed = true;
                break;
            }
        }

        boolean dbRebuyAllowed = false;
        boolean rebuyAllowed = false;

        PlayerData myData = tableData.getMyData();
        boolean isTournament = tableData.isAnyTournament();

        if (isMyRebuyAllowed && myData != null && isTournament) {
            TournamentSummaries tournamentSummaries = (TournamentSummaries) tableData.getTableSummariesData();

            // The tournament id sent in the requests is taken from the tournament summaries id.
            int tournamentId = tournamentSummaries.getId();
            int tableId = data.getIdTable();

            if (lobbySettingsPreferenceStorage.getAutoDoubleReBuyTournament()) {
                if (TournamentUtil.isDoubleReBuyEnabled(tournamentSummaries)) {
                    // Balance in the table's currency; a null balance skips the double rebuy, and
                    // plain auto rebuy may still follow.
                    PlayerBalanceData balance = pokerData.getCashCurrencyBalance(tableData.getCurrencyData().getId());

                    if (balance != null && TournamentUtil.isAbleToTakeDoubleReBuy(tournamentSummaries, balance.getValue(), myData.getMoney())) {
                        dbRebuyAllowed = true;
                        messageSender.sendMessage(BuyChipsRequest.doubleRebuy(tournamentId, tableId));
                    }
                }
            }

            if (lobbySettingsPreferenceStorage.getAutoReBuyTournament()) {
                if (!dbRebuyAllowed && TournamentUtil.canRebuy(tournamentSummaries, myData.getMoney(), myData)) {
                    rebuyAllowed = true;
                    messageSender.sendMessage(BuyChipsRequest.rebuy(tournamentId, tableId));
                }
            }
        }

        if (dbRebuyAllowed || rebuyAllowed) return;

        // No automatic rebuy was sent, so the offer is kept on the table for the user to answer,
        // including offers that do not list the member.
        tableData.setPlayerRebuyData(data);
    }

    @Override
    protected void handleLocalResetPlayerRebuyData() {
        TableData activeTable = pokerData.getActiveTable();
        if (activeTable == null) return;
        activeTable.setPlayerRebuyData(null);
    }

    @Override
    protected void handleDealer(DealerData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;
        tableData.setDealerData(data);
    }

    @Override
    protected void handleBidAllIn(PlayerBidActionData data) {
        PlayerData playerData = pokerData.getPlayer(data.getTableId(), data.getPlayerId());
        if (playerData == null) return;
        playerData.setMoney(data.getPlayerBalance());
        playerData.setMoneyBid(data.getMoneyBet());
    }

    @Override
    protected void handleBidRaise(PlayerBidActionData data) {
        PlayerData playerData = pokerData.getPlayer(data.getTableId(), data.getPlayerId());
        if (playerData == null) return;
        playerData.setMoney(data.getPlayerBalance());
        playerData.setMoneyBid(data.getMoneyBet());
    }

    @Override
    protected void handleBidCall(PlayerBidActionData data) {
        PlayerData playerData = pokerData.getPlayer(data.getTableId(), data.getPlayerId());
        if (playerData == null) return;
        playerData.setMoney(data.getPlayerBalance());
        playerData.setMoneyBid(data.getMoneyBet());
    }

    @Override
    protected void handleBidBet(PlayerBidActionData data) {
        PlayerData playerData = pokerData.getPlayer(data.getTableId(), data.getPlayerId());
        if (playerData == null) return;
        playerData.setMoney(data.getPlayerBalance());
        playerData.setMoneyBid(data.getMoneyBet());
    }

    @Override
    protected void handleSpinNGoMultiplier(SpinNGoMultiplierData data) {
        List<TableData> tablesList = pokerData.getTablesByTournamentId(data.getTournamentId());
        for (TableData table : tablesList) {
            table.setSpinNGoMultiplier(data.getMultiplier());
            table.setPossibleMultipliers(data.getPossibleMultipliers());
        }
    }

    @Override
    protected void handleBidAnte(PlayerBidActionData data) {
        PlayerData playerData = pokerData.getPlayer(data.getTableId(), data.getPlayerId());
        if (playerData == null) return;
        playerData.setMoney(data.getPlayerBalance());
        playerData.setMoneyBid(data.getMoneyBet());
    }

    @Override
    protected void handleBidRock(PlayerBidActionData data) {
        rockSubController.handleBidRock(data);
    }

    @Override
    protected void handleBidStraddle(PlayerBidActionData data) {
        PlayerData playerData = pokerData.getPlayer(data.getTableId(), data.getPlayerId());
        if (playerData == null) return;
        playerData.setMoneyBid(data.getMoneyBet());
        playerData.setMoney(data.getPlayerBalance());
    }

    @Override
    protected void handleBidCheck(PlayerBidActionData data) {
        PlayerData playerData = pokerData.getPlayer(data.getTableId(), data.getPlayerId());
        if (playerData == null) return;
        playerData.setMoney(data.getPlayerBalance());
    }

    @Override
    protected void handleBidBigBlind(PlayerBidActionData data) {
        PlayerData playerData = pokerData.getPlayer(data.getTableId(), data.getPlayerId());
        if (playerData == null) return;
        playerData.setMoney(data.getPlayerBalance());
        playerData.setMoneyBid(data.getMoneyBet());

        boolean isMe = data.getPlayerId() == pokerData.getMemberProfile().getId();
        if (isMe) {
            TableData tableData = pokerData.getTableData(data.getTableId());
            if (tableData != null) {
                tableData.userPressedBigBlind();
            }
        }
    }

    @Override
    protected void handleBidSmallBlind(PlayerBidActionData data) {
        PlayerData playerData = pokerData.getPlayer(data.getTableId(), data.getPlayerId());
        if (playerData == null) return;
        playerData.setMoney(data.getPlayerBalance());
        playerData.setMoneyBid(data.getMoneyBet());
    }

    @Override
    protected void handleFold(PlayerBidActionData data) {
        PlayerData playerData = pokerData.getPlayer(data.getTableId(), data.getPlayerId());
        if (playerData == null) return;
        playerData.setHasFold(true);
    }

    @Override
    protected void handleGameStatusChanged(GameStatusChangedData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;
        tableData.getTableInformation().setStatus(data.getGameStatus().getValue());
        if (tableData.getPlayerTurnChangeData() != null) {
            //change allIn/Fold status to not set
            tableData.getPlayerTurnChangeData().setPreActionStatus(PlayerTurnChangeData.PreActionStatus.NOT_SET);
            tableData.getPlayerTurnChangeData().setPreActionMoneyBalance(0);
        }
        List<CardData> allCardsList = data.getAllCardsList();

        // The last N cards of the full board, where N is the size of the newly dealt cardsList,
        // are marked as not yet animated. For example, 4 cards in total with 1 new resets only
        // index 3. The full board then replaces the public cards.
        if (allCardsList != null) {
            for (int i = 0; i < allCardsList.size(); i++) {
                if (i >= allCardsList.size() - data.getCardsList().size()) {
                    allCardsList.get(i).setAlreadyAnimated(false);
                }
            }
            tableData.getTableInformation().setPublicCards(data.getAllCardsList());
        }
    }

    @Override
    protected void handleHandStart(HandStartData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;
        tableData.parseHandStartData(data);
        tableData.setAskPlayerAddOnData(null);
        messageSender.sendMessage(HandHistoryRequest.create());
    }

    @Override
    protected void handleSettings(SettingsData data) {
        pokerData.setSettings(data);
    }

    @Override
    protected void handleCacheCustomization(CustomizedSettingsData data) {
        pokerData.setCustomizedSettingsData(data);
    }

    @Override
    protected void handleServerConfigData(ServerConfigData data, boolean fromCache) {
        pokerData.setServerConfigData(data);
        messageSender.sendRequest(data.getServerHttp(), ThemesApiRequest.getInstance(data.getSkinName()));
        messageSender.sendRequest(data.getServerHttp(), CountriesApiRequest.getInstance());
    }

    @Override
    protected void handleAppReadyToUse() {
        pokerData.setJustLoggedIn();
    }

    @Override
    protected void handleConnectResponse(int connectionId) {
        messageSender.sendMessage(LiveLobbyRequest.subscribe());
        messageSender.sendMessage(GetEmotikenPackagesRequest.create());
    }

    @Override
    protected void handleChat(ChatData data) {
        if (data.getTableId() == 0) {
            pokerData.addLobbyChatMessage(data);
        }
    }

    @Override
    protected void handleCurrenciesInfo(List<CurrencyData> currencies) {
        int defaultCurrencyId = globalPreferenceStorage.getCurrency();
        pokerData.setCurrencies(currencies);
        for (CurrencyData currencyData : currencies) {
            if (currencyData.getId() == defaultCurrencyId || defaultCurrencyId == -1) {
                pokerData.setDefaultCurrency(currencyData);
                requestTables(TableType.RING, currencyData.getId(), false, true);
                requestFiltersForCurrency(currencyData.getId());
                globalPreferenceStorage.setCurrency(currencyData.getId());
                return;
            }
        }

        CurrencyData data = currencies.get(0);
        pokerData.setDefaultCurrency(data);
        requestTables(TableType.RING, data.getId(), false, true);
        requestFiltersForCurrency(data.getId());
        globalPreferenceStorage.setCurrency(data.getId());
    }

    /**
     * Sends a table request when forced, or when this type has not been fetched yet. The type is
     * marked as fetched before sending, so a later unforced call returns early. For example, the
     * first unforced RING call sends and the second does not.
     */
    private void requestTables(TableType tableType, int defaultCurrencyId, boolean allowPrivate, boolean forceFetching) {
        boolean shouldFetch = forceFetching || !pokerData.haveTablesInitiallyFetched(tableType);
        if (!shouldFetch) {
            return;
        }
        pokerData.setTablesInitiallyFetched(tableType);
        messageSender.sendMessage(GetTablesRequest.create(tableType, defaultCurrencyId, allowPrivate));
    }

    /**
     * Requests the lobby filters that are available for the given currency.
     */
    private void requestFiltersForCurrency(int defaultCurrencyId) {
        messageSender.sendMessage(GetTableFiltersRequest.create(defaultCurrencyId));
    }

    @Override
    protected void handleTicketsResponse(List<Ticket> tickets) {
        pokerData.setTickets(tickets);
    }

    @Override
    protected void handleGetShopTicketsResponse(List<Ticket> tickets) {
        if (tickets.isEmpty()) return;
        int currencyId = tickets.get(0).getCurrencyId();
        pokerData.setTicketsForCurrency(currencyId, tickets);
    }

    @Override
    protected void handleCurrencyPackages(List<CurrencyPackage> currencyPackages) {
        if (currencyPackages.isEmpty()) return;

        int currencyId = currencyPackages.get(0).getCurrencyId();
        pokerData.setCurrencyPackagesForCurrency(currencyId, currencyPackages);
    }

    @Override
    protected void handleBuyTicket(BuyTicketData data) {
        Ticket ticket = pokerData.getTicketForId((int) data.getTicketId());
        if (ticket != null) {
            ticket.setQuantity(data.getQuantity());
        }
    }

    @Override
    protected void handleMTTTableAssignedData(MTTTableAssignedData data) {
        if (data.getIdPlayer() == pokerData.getMemberProfile().getId()) {
            TableSummariesData tableSummariesData = pokerData.getAnyTournamentSummaries(data.getIdTournament());

            if (tableSummariesData != null) {
                createTable(data.getIdTable(), tableSummariesData);
                messageSender.sendMessage(MTTViewRequest.create(data.getIdTournament(), 1));
                messageSender.sendMessage(JoinTableRequest.create(data.getIdTable()));
                messageSender.sendMessage(ChangePlayerStatusRequest.create(data.getIdTable(), PlayerStatus.READY.getValue()));

                NotificationController.getInstance().createPlayerTurnChangeNotification(data.getIdTable(), tableSummariesData.getType(), tableSummariesData.getName());
            } else {
                PokerLog.d("handleMTTTableAssigned", "tableSummariesData is null tourney id: " + data.getIdTournament());
            }

            if (data.getIdTableOld() > 0) {
                leaveTable(data.getIdTableOld());
            }
        }
    }

    @Override
    protected void handlePlayerOnline(StatsPlayerOnlineData data) {
        pokerData.setStatsPlayerOnlineData(data);
    }

    @Override
    protected void handlePotDonation(PotDonationData data) {
        rockSubController.handlePotDonation(data);
    }

    @Override
    protected void handleRockPlayer(RockPlayerData data) {
        rockSubController.handleRockPlayer(data);
    }

    @Override
    protected <S extends TableSummariesData<?>> void handleTableSummaries(List<S> data) {
        pokerData.setTableSummaries(data);
        if (!pokerData.getPlayNowFilters().isSet() && !data.isEmpty() && data.get(0).getType() == TableType.PLAY_NOW.getValue()) {
            RingSummariesData firstSummary = (RingSummariesData) data.get(0);
            // Seeds the choice with the first summary. The loop starts again from that same
            // element, whose comparison is never true, and then moves on to the rest.
            BuyIn buyIn = new BuyIn(firstSummary.getId(), firstSummary.calculateDefaultBuyIn(),
                    pokerData.getDefaultCurrency(), firstSummary.getBlind(),
                    firstSummary.calculateBigBlind(), firstSummary.getPlayerCount());
            GameType type = new GameType(firstSummary.getId(), firstSummary.getVariant(), firstSummary.isHiLo());
            NumberOfPlayer numberOfPlayer = new NumberOfPlayer(firstSummary.getId(), firstSummary.getMaxPlayers());

            for (S summary : data) {
                try {
                    RingSummariesData summariesData = (RingSummariesData) summary;
                    long tempBuyIn = summariesData.calculateDefaultBuyIn();
                    if (type.getVariant() > summariesData.getVariant() ||
                            (type.getVariant() == summariesData.getVariant() && buyIn.getBuyIn() > tempBuyIn)) {
                        buyIn.setBuyIn(tempBuyIn);
                        buyIn.setBlindLow(summariesData.getBlind());
                        buyIn.setBlindHigh(summariesData.calculateBigBlind());
                        buyIn.setPlayers(summariesData.getPlayerCount());

                        type.setVariant(summariesData.getVariant());
                        type.setHiLo(summariesData.isHiLo());
                        numberOfPlayer.setNumberOfPlayer(summariesData.getMaxPlayers());
                    }

                } catch (ClassCastException ex) {
                    throw new IllegalArgumentException("Something went wrong with table summaries: " + JsonUtil.toJsonSafe(data));
                }
            }

            // A new filters object is built and stored, so the isSet check above does not lead to
            // this default being derived again, assuming isSet reflects the stored filters.
            PlayNowFilters filters = new PlayNowFilters();
            filters.setGameType(type);
            filters.setBuyIn(buyIn);
            filters.setNumberOfPlayer(numberOfPlayer);

            pokerData.setPlayNowFilters(filters);
        }
    }


    @Override
    protected void handleTournamentSummaryUpdated(TournamentSummaries tournamentSummaries) {
        pokerData.updateTournamentSummary(tournamentSummaries);
    }

    @Override
    protected void handleTournamentOpen(TournamentSummaries tournamentSummaries) {
        if (pokerData.getAnyTournamentSummaries(tournamentSummaries.getId()) == null) {
            List<TournamentSummaries> tournamentSummariesList = new ArrayList<>();
            tournamentSummariesList.add(tournamentSummaries);
            pokerData.setTableSummaries(tournamentSummariesList);
        }

        createTable(tournamentSummaries.getId(), tournamentSummaries);
        messageSender.sendMessage(MTTViewRequest.create(tournamentSummaries.getId(), 1));
    }

    @Override
    protected void handleTournamentTableOpen(LocalOpenTournamentTableData data) {
        TournamentDetailsTableData tournamentData = data.getTournamentDetailsTableData();
        if (pokerData.getAnyTournamentSummaries(tournamentData.getTournamentSummaries().getId()) == null) {
            List<TournamentSummaries> tournamentSummariesList = new ArrayList<>();
            tournamentSummariesList.add(tournamentData.getTournamentSummaries());
            pokerData.setTableSummaries(tournamentSummariesList);
        }

        createTable(tournamentData.getTableId(), tournamentData.getTournamentSummaries());
        messageSender.sendMessage(MTTViewRequest.create(tournamentData.getTournamentSummaries().getId(), 1));
    }

    @Override
    protected void handleTableOpen(TableSummariesData<?> tableSummaries) {
        TableSummariesData<?> tableSummariesData = pokerData.getTableSummariesData(TableType.getByValue(tableSummaries.getType()), tableSummaries.getId());

        if (tableSummariesData == null) {
            List<TableSummariesData<?>> summariesDataList = new ArrayList<>();
            summariesDataList.add(tableSummaries);
            pokerData.setTableSummaries(summariesDataList);
        }

        TableData tableData = createTable(tableSummaries.getId(), tableSummaries);
        pokerData.addTable(tableSummaries.getId(), tableData);
    }


    @Override
    protected void handleAskShowCard(AskShowCardData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || tableData.getTableInformation() == null) return;
        MemberProfilePreferencesMessageData preferences = pokerData.getMemberProfile().getPreferencesMessageData();
        boolean autoMuck = preferences != null && preferences.isAutoMuck();
        if (autoMuck) {
            messageSender.sendMessage(ShowCardsRequest.hideCards(tableData.getTableInformation().getId(), tableData.getTableInformation().getHandNumber()));
        }

        tableData.getPlayerTurnChangeData().setShowCard(!autoMuck, data.getSecondsToAnswer());
    }

    @Override
    protected void handleTournamentInformationData(TournamentInformationData data) {
        TournamentSummaries tournamentSummaries = pokerData.getAnyTournamentSummaries(data.getIdTournament());

        if (tournamentSummaries != null) {
            tournamentSummaries.setNbPlayerRegistered(data.getNbPlayerRegistered());
            tournamentSummaries.setNbRebuyUsed(data.getNbRebuyUsed());
            tournamentSummaries.setNbAddonUsed(data.getNbAddonUsed());
            tournamentSummaries.setImRegistered(false);
            if (tournamentSummaries.getTournamentInformationData() == null) {
                tournamentSummaries.setTournamentInformationData(data);
            } else {
                // getNbPlayerRegistered was set from this message at the top, so this compares the
                // list with the message's own count. For example, 5 players with 5 registered
                // replaces the list, while 2 of 5 is merged as a partial update.
                if (data.getPlayerDataList() != null && data.getPlayerDataList().size() == tournamentSummaries.getNbPlayerRegistered()) {
                    tournamentSummaries.getTournamentInformationData().setPlayerDataList(data.getPlayerDataList());
                } else if (data.getPlayerDataList() != null) {
                    updateTournamentPlayers(tournamentSummaries, data, pokerData.getSettings().getBountySpellDescriptions());
                }

                updateOtherTournamentInformation(tournamentSummaries, data);
            }
        }

        List<TableData> tableDataList = pokerData.getTablesByTournamentId(data.getIdTournament());
        List<TournamentInformationData.Player> playerDataList = data.getPlayerDataList();
        // A null list stops here; the player list merge above skips it.
        if (data.getPlayerDataList() == null) return;
        for (TournamentInformationData.Player playerData : playerDataList) {
            if (playerData.getIdPlayer() == pokerData.getMemberProfile().getId()) {
                if (tournamentSummaries != null)
                    tournamentSummaries.setImRegistered(true);
            }
        }

        // Every held table of the tournament takes the summaries. For each listed player, the
        // member's own table is created if it is not held yet, and any held table that seats the
        // player gets rebuy count, celebrity flag, bounty values and spells. The inner loop
        // repeats for each tournament table with the same writes.
        for (TableData tableData : tableDataList) {
            tableData.setTableSummariesData(tournamentSummaries);
            for (TournamentInformationData.Player playerData : playerDataList) {
                if (playerData.getIdPlayer() == pokerData.getMemberProfile().getId()) {
                    if (tournamentSummaries != null && playerData.getIdTable() > 0 && pokerData.getTableData(playerData.getIdTable()) == null) {
                        createTable(playerData.getIdTable(), tableData.getTableSummariesData());
                    }
                }

                TableData playerTable = pokerData.getTableData(playerData.getIdTable());
                if (playerTable != null) {
                    PlayerData dataForPlayer = playerTable.getPlayer(playerData.getIdPlayer());
                    if (dataForPlayer != null) {
                        dataForPlayer.setNbRebuy(playerData.getNbRebuy());
                        dataForPlayer.setCelebrity(playerData.isCelebrity());
                        dataForPlayer.setBounty(playerData.getBounty());
                        dataForPlayer.setBountyEarned(playerData.getBountyEarned());
                        dataForPlayer.setPlayerSpells(playerData.getPlayerSpells(),
                                pokerData.getSettings().getBountySpellDescriptions(),
                                tournamentSummaries != null ? tournamentSummaries.getNoSpellZoneData() : null);
                    }
                }
            }
        }

        pokerData.removeTable(data.getIdTournament());
    }

    @Override
    protected void handlePlayerLevelStatus(PlayerLevelStatusData data) {
        if (data.getPlayerId() == pokerData.getMemberProfile().getId()) {
            pokerData.savePlayerLevelStatusForCurrency(data.getCurrencyId(), data);
        }
    }

    /**
     * Copies add-on count, registration count, prize pool and id onto the stored details. Prizes
     * are replaced only by a non-empty list, so a message without prizes keeps the previous ones.
     */
    private void updateOtherTournamentInformation(TournamentSummaries tournamentSummaries, TournamentInformationData data) {
        TournamentInformationData tournamentDetails = tournamentSummaries.getTournamentInformationData();

        if (tournamentDetails == null) return;

        tournamentDetails.setNbAddonUsed(data.getNbAddonUsed());
        tournamentDetails.setNbPlayerRegistered(data.getNbPlayerRegistered());
        tournamentDetails.setTotalPrizePool(data.getTotalPrizePool());
        tournamentDetails.setIdTournament(data.getIdTournament());

        if (data.getPrizesDataList() != null && !data.getPrizesDataList().isEmpty()) {
            tournamentDetails.setPrizesDataList(data.getPrizesDataList());
        }
    }

    /**
     * Merges players by id. A stored player with a matching id gets chips, prize, finishing
     * position, table, name and spells. New players are collected and appended after the loop, so
     * the list is not changed while it is being iterated. Players missing from the message are
     * kept. For example, stored [A, B] and message [B', C] give [A, B updated, C].
     */
    private void updateTournamentPlayers(TournamentSummaries tournamentSummaries, TournamentInformationData data, List<BountySpellDescriptionModel> spellDescriptions) {
        TournamentInformationData tournamentDetails = tournamentSummaries.getTournamentInformationData();

        if (tournamentDetails == null) return;

        List<TournamentInformationData.Player> playersToAdd = new ArrayList<>();
        for (TournamentInformationData.Player player : data.getPlayerDataList()) {
            boolean found = false;
            for (TournamentInformationData.Player currentPlayer : tournamentDetails.getPlayerDataList()) {
                if (currentPlayer.getIdPlayer() == player.getIdPlayer()) {
                    currentPlayer.setNbChips(player.getNbChips());
                    currentPlayer.setEndingPrice(player.getEndingPrice());
                    currentPlayer.setPositionEnded(player.getPositionEnded());
                    currentPlayer.setIdTable(player.getIdTable());
                    currentPlayer.setIdPlayer(player.getIdPlayer());
                    currentPlayer.setName(player.getName());
                    currentPlayer.setPlayerSpells(player.getPlayerSpells(), spellDescriptions, tournamentSummaries.getNoSpellZoneData());
                    found = true;
                }
            }

            if (!found) {
                playersToAdd.add(player);
            }
        }

        tournamentDetails.getPlayerDataList().addAll(playersToAdd);
    }

    @Override
    protected void handleLiveLobbyRing(LiveLobbyRingData data) {
        if (data.isRemoved()) {
            pokerData.removeTableSummary(data.getIdTable(), TableType.RING);
            return;
        }

        RingSummariesData ringSummaries;

        if (data.isNewTable()) {
            ringSummaries = data.getRingSummariesData();
            List<RingSummariesData> readdList = new ArrayList<>();
            readdList.add(ringSummaries);
            pokerData.setTableSummaries(readdList);
        } else {
            ringSummaries = pokerData.getRingSummaries(data.getIdTable());
        }

        if (ringSummaries == null) return;


        ringSummaries.setPlayerCount(data.getNumberOfPlayers());
        ringSummaries.setAveragePot(data.getAveragePot());
        ringSummaries.setPlayerFlop(data.getPlayerFlop());
        ringSummaries.setHandPerHour(data.getHandPerHour());

        ringSummaries.setWaitingList(data.getNumberOfPlayersInWaitingList());

        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData != null) {
            tableData.setTableSummariesData(ringSummaries);
        }
    }

    @Override
    protected void handlePlayerWaitingData(PlayerWaitingData data) {
        RingSummariesData ringSummaries = pokerData.getRingSummaries(data.getTableId());
        if (ringSummaries == null) return;

        if (data.getPlayerId() == pokerData.getMemberProfile().getId()) {
            List<String> stringList = ringSummaries.getWaitingListName();
            if (stringList == null) {
                stringList = new ArrayList<>();
            }

            if (data.isPlayerWaiting() && !stringList.contains(pokerData.getMemberProfile().getUsername())) {
                stringList.add(pokerData.getMemberProfile().getUsername());
                pokerData.addMeToWaitList(ringSummaries.getId());
            } else if (!data.isPlayerWaiting()) {
                stringList.remove(pokerData.getMemberProfile().getUsername());
                pokerData.removeMeFromWaitList(ringSummaries.getId());
            }

            ringSummaries.setWaitingListName(stringList);
        }

        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData != null) {
            tableData.setTableSummariesData(ringSummaries);
        }
    }

    @Override
    protected void handleGiftsData(ArrayList<GiftData> gifts) {
        pokerData.setGifts(gifts);
    }

    @Override
    protected void handleRAFBonusesData(ArrayList<RAFBonusData> rafBonuses) {
        pokerData.setRAFBonuses(rafBonuses);
    }


    @Override
    protected void handleChangeActiveTable(LocalDataTableId data) {
        changeActiveTable(data.getTableId());
    }

    @Override
    protected void handleJoinPlayNowTable() {
        PlayNowFilters filters = pokerData.getPlayNowFilters();
        RingSummariesData tableSummary = null;
        for (RingSummariesData summary : pokerData.<RingSummariesData>getTableSummariesDataList(TableType.PLAY_NOW)) {
            if (summary.getMaxPlayers() == filters.getNumberOfPlayer().getNumberOfPlayer()
                    && summary.calculateDefaultBuyIn() == filters.getBuyIn().getBuyIn()
                    && summary.getVariant() == filters.getGameType().getVariant()
                    && summary.getBlind() == filters.getBuyIn().getBlindLow()
                    && summary.calculateBigBlind() == filters.getBuyIn().getBlindHigh()) {
                tableSummary = summary;
                break;
            }
        }
        if (tableSummary != null) {
            PlayerBalanceData balance = pokerData.getCashCurrencyBalance(pokerData.getDefaultCurrency().getId());
            if (tableSummary.calculateDefaultBuyIn() < balance.getValue()) {
                messageSender.sendMessage(JoinPlayNowTableRequest.create(tableSummary.getId()));
            }
        }
    }

    @Override
    protected void handleLeaveTableLocal(LocalLeaveTableData data) {
        int tableId = data.getTableId();
        TableData tableData;
        if (tableId == -1) {
            tableData = pokerData.getActiveTable();
        } else {
            tableData = pokerData.getTableData(tableId);
        }

        if (tableData == null) return;
        if (tableData.getMyData() != null && !data.isForce()) return;
        if (tableData.isRingOrPlayNow()) {
            messageSender.sendMessage(LeaveTableRequest.create(tableData.getTableInformation().getId()));
        }
        leaveTable(tableData.getTableInformation().getId());
    }

    @Override
    protected void handleLiveLobbySelected(LiveLobbySelectedData data) {
        RingSummariesData ringSummaries = pokerData.getRingSummaries(data.getIdTable());
        if (ringSummaries == null) return;

        List<String> stringList = data.getWaitingListName();
        ringSummaries.setWaitingListName(stringList);
        if (stringList != null && WaitListUtil.isPlayerInList(pokerData.getMemberProfile().getUsername(), stringList)) {
            pokerData.addMeToWaitList(ringSummaries.getId());
        }
    }

    @Override
    protected void handleLiveLobbyTournament(LiveLobbyTournamentData data) {
        TournamentSummaries tournamentSummaries;
        if (data.isNewTournament()) {
            tournamentSummaries = data.getTournamentSummaries();

            List<TournamentSummaries> tournamentSummariesList = new ArrayList<>();
            tournamentSummariesList.add(tournamentSummaries);
            pokerData.setTableSummaries(tournamentSummariesList);
        } else {
            tournamentSummaries = pokerData.getAnyTournamentSummaries(data.getIdTournament());
        }

        if (tournamentSummaries == null) return;

        // The change flags compare the message with the stored values, so they are set before the
        // setters below overwrite them.
        data.setNumberOfPlayersChanged(data.getNbPlayersRegistered() != tournamentSummaries.getNbPlayerRegistered());
        data.setStatusHasChanged(data.getStatus() != tournamentSummaries.getStatus2());

        setTimeSensitiveFields(tournamentSummaries, data, System.currentTimeMillis());

        // The stored blind level object is updated in place and written back; both the level and
        // the small blind take the message's blind value.
        BlindLevelData blindLevelData = tournamentSummaries.getBlindLevelData();
        blindLevelData.setBlindLevel(data.getBlind());
        blindLevelData.setAnteAmount(data.getAnte());
        blindLevelData.setSmallBlindAmount(data.getBlind());

        tournamentSummaries.setBlindLevelData(blindLevelData);
        tournamentSummaries.setStatus2(data.getStatus());
        tournamentSummaries.setNbPlayerRegistered(data.getNbPlayersRegistered());
        tournamentSummaries.setNbPlayersActive(data.getNbPlayersActive());

        tournamentSummaries.setNextAnte(data.getNextAnte());
        tournamentSummaries.setNextBlind(data.getNextBlind());

        tournamentSummaries.setFallGuysNextLevelStartsWith(data.getFallGuysNextLevelStartsWith());
        tournamentSummaries.setFallGuysCurrentLevel(data.getFallGuysCurrentLevel());
        tournamentSummaries.setFallGuysTotalLevels(data.getFallGuysTotalLevels());

        tournamentSummaries.setStartIn(data.getStartIn());
        tournamentSummaries.setRegistrationsStartIn(data.getRegistrationsStartIn());
        tournamentSummaries.setRegistrationEndIn(data.getRegistrationEndIn());
        tournamentSummaries.setBlindIncreaseIn(data.getBlindIncreaseIn());
        tournamentSummaries.setBreakIn(data.getBreakIn());
        tournamentSummaries.setBreakEndIn(data.getBreakEndIn());
        tournamentSummaries.setEndedSince(data.getEndedSince());
        tournamentSummaries.setReBuyEndIn(data.getRebuyEndIn());

        // Every held table of the tournament takes the same updated summaries object.
        List<TableData> tourneyTables = pokerData.getTablesByTournamentId(data.getIdTournament());

        for (TableData tableData : tourneyTables) {
            tableData.setTableSummariesData(tournamentSummaries);
        }
    }

    /**
     * Turns relative second counts into absolute millisecond timestamps from one shared now. For
     * example, now 1,000,000 and startIn 60 gives 1,060,000. Each value is cast to long before
     * multiplying, so large counts do not overflow int; for example, 3,000,000 s times 1000
     * exceeds the int range. endedSince is subtracted because it counts back into the past.
     */
    private void setTimeSensitiveFields(TournamentSummaries tournamentSummary, LiveLobbyTournamentData data, long nowInMS) {
        tournamentSummary.setDateStarting(DateUtil.dateToString(new Date(nowInMS + ((long) data.getStartIn() * MILLISECONDS_IN_SECOND))));
        tournamentSummary.setStartTimestamp(nowInMS + ((long) data.getStartIn() * MILLISECONDS_IN_SECOND));
        tournamentSummary.setRegistrationsStartTimestamp(nowInMS + ((long) data.getRegistrationsStartIn() * MILLISECONDS_IN_SECOND));
        tournamentSummary.setRegistrationEndTimestamp(nowInMS + ((long) data.getRegistrationEndIn() * MILLISECONDS_IN_SECOND));
        tournamentSummary.setBlindIncreaseTimestamp(nowInMS + ((long) data.getBlindIncreaseIn() * MILLISECONDS_IN_SECOND));
        tournamentSummary.setBreakTimestamp(nowInMS + ((long) data.getBreakIn() * MILLISECONDS_IN_SECOND));
        tournamentSummary.setBreakEndTimestamp(nowInMS + ((long) data.getBreakEndIn() * MILLISECONDS_IN_SECOND));
        tournamentSummary.setEndedTimestamp(nowInMS - ((long) data.getEndedSince() * MILLISECONDS_IN_SECOND));
        tournamentSummary.setReBuyEndTimestamp(nowInMS + ((long) data.getRebuyEndIn() * MILLISECONDS_IN_SECOND));
        // The add-on time comes from the summaries embedded in the message, not from the stored
        // tournament.
        tournamentSummary.setAddonTimestamp(nowInMS + ((long) data.getTournamentSummaries().getAddonBreakIn()) * MILLISECONDS_IN_SECOND);
    }

    @Override
    protected void handleGameStart(GameStartData data) {
        TournamentSummaries tournamentSummaries = pokerData.getAnyTournamentSummaries(data.getTournamentId());
        if (tournamentSummaries == null) return;
        tournamentSummaries.setGameStartTimestamp(data.getGameStartTimestamp());
    }

    @Override
    protected void handleInfoTournament(InfoTournamentData data) {
        if (data.getTournamentId() > 0) {
            TableData tableData = pokerData.getActiveTable();
            if (tableData.getTableInformation().getId() == PokerData.HAND_REPLAY_TABLE) {
                tableData.getTableInformation().setIdTournament(data.getTournamentId());
                CurrencyData currencyData = tableData.getCurrencyData();
                currencyData.setTournament(tableData.isAnyTournament() || tableData.isHandReplayOfTournament());
            }
        }
    }

    @Override
    protected void handleHandReplayStatusChanged(boolean isPlaying) {
        TableData tableData = pokerData.getTableData(PokerData.HAND_REPLAY_TABLE);
        if (tableData != null) {
            tableData.setHandReplayIsPlaying(isPlaying);
        }
    }

    @Override
    protected void handleHandReplayStop() {
        TableInformationData tableInformation = pokerData.getTableData(PokerData.HAND_REPLAY_TABLE).getTableInformation();
        tableInformation.setPlayers(new ArrayList<>(defaultHandReplayPlayerList));
        tableInformation.setId(PokerData.HAND_REPLAY_TABLE);
    }

    @Override
    protected void handleHandReplayData(HandReplayData handReplayData) {
        if (handReplayData.getError() == 0) {
            int currencyId = getCurrencyIdFromEvents(handReplayData);
            CurrencyData currencyForId = pokerData.getCurrencyForId(currencyId);
            if (currencyForId != null) {
                TableSummariesData<HandReplaySummariesData> summaries = new HandReplaySummariesData();
                summaries.setCurrency(currencyId);

                TableData tableData = pokerData.createTable(PokerData.HAND_REPLAY_TABLE, summaries);
                tableData.getTableInformation().setId(PokerData.HAND_REPLAY_TABLE);
                tableData.getTableInformation().setPlayers(new ArrayList<>(defaultHandReplayPlayerList));

                pokerData.setActiveTableId(PokerData.HAND_REPLAY_TABLE);

                handReplayData.resetEventsPosition();
            }
        }
    }

    /**
     * Returns the currency of the first INFO_CURRENCY event. A replay without one throws
     * IllegalStateException that names the hand number.
     */
    private int getCurrencyIdFromEvents(HandReplayData handReplayData) {
        for (ServerMessageData eventData : handReplayData.getEvents()) {
            if (eventData.getMsgType() == ServerMessageResponseType.INFO_CURRENCY) { // currency info event
                return InfoCurrencyData.getInstance(eventData).getCurrencyData().getId();
            }
        }
        throw new IllegalStateException("No currency in hand replay events! handId = " + handReplayData.getHandNumber());
    }

    @Override
    protected void handleSetAccountReferral(AccountSetReferralData data) {
        // Any other referral value leaves club membership as it is.
        if (data.getValue() == -100) { // -100: removed from the club
            pokerData.leaveFromClub();
        }
    }

    @Override
    protected void handleInfoPlayer(InfoPlayerData data) {
        TableData tableData = pokerData.getTableData(PokerData.HAND_REPLAY_TABLE);
        PlayerData playerData = data.getPlayerData();
        if (tableData == null || playerData == null || tableData.getTableSummariesData() == null) return;
        if (data.getTableId() != tableData.getTableSummariesData().getId()) return;

        List<PlayerData> players = tableData.getTableInformation().getPlayers();
        boolean isMe = playerData.getId() == pokerData.getMemberProfile().getId();
        if (players != null) {
            players.set(playerData.getRank(), playerData);
            if (isMe) {
                tableData.getTableSummariesData().setImSitOnTheTable(true);
            }
        }
    }


    @Override
    protected void handleError(ErrorData data) {
        ErrorType errorType = ErrorType.getByValue(data.getErrorCode());
        if (errorType == ErrorType.DISCONNECTED_BY_SERVER) {
            pokerData.dropData();
        }
    }

    @Override
    protected void handleAppUpdate(AppUpdateData appUpdateData) {
        pokerData.setAppUpdateData(appUpdateData);
    }

    @Override
    protected void handleThemes(List<PokerTheme> pokerThemes) {
        pokerData.setThemes(pokerThemes);
    }

    @Override
    protected void handleCountries(List<Country> countries) {
        pokerData.setCountries(countries);
    }

    @Override
    protected void handleReinstall(ReinstallData reinstallData) {
        AppUpdateData appUpdateData = new AppUpdateData();
        appUpdateData.setAppVersion(2050054);
        appUpdateData.setForce(reinstallData.isForce());
        appUpdateData.setUrl(reinstallData.getUrl());
        pokerData.setAppUpdateData(appUpdateData);
    }

    @Override
    protected void handleDealerTipStatus(DealerTipStatusData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;
        tableData.setDealerTipStatusData(data);
    }

    @Override
    protected void handleTipUpgrade(TipResponseData data) {
        PlayerData playerData = pokerData.getPlayer(data.getIdTable(), data.getIdPlayer());
        if (playerData == null) return;
        playerData.setMoney(data.getPlayerBalance());
    }

    @Override
    protected void handleTipChange(TipResponseData data) {
        PlayerData playerData = pokerData.getPlayer(data.getIdTable(), data.getIdPlayer());
        if (playerData == null) return;
        playerData.setMoney(data.getPlayerBalance());
    }


    @Override
    protected void handleSkinSettings(SkinSettingsData settingsData) {
        pokerData.setSkinSettingsData(settingsData);
    }

    @Override
    protected void handleSkinColors(SkinColorsData colorsData) {
        pokerData.setSkinColorsData(colorsData);
    }

    @Override
    protected void handleVersionLogs(List<VersionLog> logs) {
        ArrayList<VersionLog> filteredVersionLogs = new ArrayList<>();
        for (VersionLog item : logs) {
            if (Integer.parseInt(item.getVersionName()) <= BuildConfig.VERSION_CODE)
                filteredVersionLogs.add(item);
        }
        pokerData.setVersionLogsData(filteredVersionLogs);
    }

    @Override
    protected void handleEmoticonsInfo(List<EmoticonInfoData> data) {
        List<EmoticonInfoData> textEmoticons = new ArrayList<>(), gifEmoticons = new ArrayList<>();
        for (EmoticonInfoData item : data) {
            if (item.isText()) {
                textEmoticons.add(item);
            } else {
                gifEmoticons.add(item);
            }
        }
        pokerData.setTextEmoticons(textEmoticons);
        pokerData.setGifEmoticons(gifEmoticons);
    }

    @Override
    protected void handleJackpotsInfo(List<JackpotInfo> data) {
        pokerData.saveJackpotsInfo(data);
    }

    @Override
    protected void handleJackpotsUpdateInfo(List<JackpotInfo> data) {
        for (JackpotInfo info : data) {
            JackpotInfo cachedInfo = pokerData.getJackpotInfoById(info.getId());
            if (cachedInfo != null) {
                cachedInfo.setPrizePool(info.getPrizePool());
            }
        }
    }

    @Override
    protected void handleAntiBotQuestion(AntiBotQuestionData data) {
        pokerData.setAntiBotQuestionData(data);
    }

    @Override
    protected void handlePrivateTablePasswordResponse(PrivateTablePasswordData data) {
        pokerData.updateSummaryDataIsLocked(data);
    }

    @Override
    protected void handleJackpotWon(JackpotWonData data) {
        pokerData.setJackpotWonData(data);
    }

    @Override
    protected void handlePlayerCallTimeStatus(List<PlayerCallTimeData> data) {
        for (PlayerCallTimeData item : data) {
            TableData tableData = pokerData.getTableData(item.getTableId());
            if (tableData == null) continue;
            PlayerData playerData = tableData.getPlayer(item.getPlayerId());
            if (playerData != null) {
                playerData.setPlayerCallTimeData(item);
            }
        }
    }

    @Override
    protected void handleLocalRun2Times(LocalRun2TimesData data) {
        if (data != null) {
            final Set<Integer> tableIds = pokerData.getTableIds();

            if (data.isGlobalChange()) {
                messageSender.sendMessage(SetRunItTwiceRequest.createRun2TimesRequest(data.getState()));

                for (Integer tableId : tableIds) {
                    final TableSummariesData tableSummariesData = pokerData.getTableData(tableId).getTableSummariesData();

                    if (tableSummariesData != null) {
                        tableSummariesData.setRun2Times(data.getState());
                    }
                }
            } else {
                final TableData activeTable = pokerData.getActiveTable();
                if (activeTable != null) {
                    final TableSummariesData<?> tableSummariesData = activeTable.getTableSummariesData();
                    tableSummariesData.setRun2Times(data.getState());
                    messageSender.sendMessage(SetRunItTwiceRequest.createRun2TimesRequest(tableSummariesData.getId(), data.getState()));
                }
            }
        } else {
            throw new IllegalStateException("Data must not be null");
        }
    }

    @Override
    protected void handleTableFilters(TableFiltersData data) {
        pokerData.setTableFiltersData(data);
    }

    @Override
    protected void handleHideShowPoints(List<HideShowPointsData> pointsData) {
        pokerData.setHideShowPoints(pointsData);
    }

    @Override
    protected void handleAskPlayerAddOnData(AskPlayerAddOnData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || data.getPlayerId() != tableData.getMyPlayerId()) return;

        if (lobbySettingsPreferenceStorage.getAutoAddOnTournament()) {
            tableData.setAskPlayerAddOnData(null);
            messageSender.sendMessage(BuyChipsRequest.rebuy(data.getIdTournament(), data.getIdTable()));
        } else {
            tableData.setAskPlayerAddOnData(data);
        }
    }

    @Override
    protected void handleLocalAddOnConsumed(LocalAddOnConsumedData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData != null) {
            tableData.setAskPlayerAddOnData(null);
        }
    }

    @Override
    protected void handleAskQuestion(AskQuestionData data) {
        PokerLog.i(TAG, "HandleAskQuestion -> tableId: " + data.getTableId() + " tourId: " + data.getTournamentId() + " isGameCommands: " + data.getDisplayMode());

        boolean onTheTableAskQuestion = !(data.getTableId() == 0 && data.getTournamentId() == 0);

        if (onTheTableAskQuestion) {
            int targetId = data.getTableId() != 0 ? data.getTableId() : data.getTournamentId();
            TableData tableData = pokerData.getTableData(targetId);
            if (tableData != null) {
                tableData.setAskQuestion(data);
            }
        } else {
            pokerData.setAskQuestion(data);
        }
    }

    @Override
    protected void handleRegistrationToNextSngTournament(PlayAgainTournament tournament) {
        TableData tableData = pokerData.getTableData(tournament.getTableId());
        if (tableData != null) {
            tableData.setPlayAgainTournament(tournament);
        }
    }

    @Override
    protected void handleLocalConsumePlayAgainTournament(LocalPlayAgainConsumeData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData != null) {
            tableData.setPlayAgainTournament(null);
        }
    }

    @Override
    protected void handleNoSpellZone(NoSpellZoneData data) {
        TournamentSummaries tournamentSummaries = pokerData.getTournamentSummaries(data.getIdTournament());
        if (tournamentSummaries != null) {
            tournamentSummaries.setNoSpellZoneData(data);
        }
    }

    @Override
    protected void handleLocalSpellSeatChangeActivation(LocalSpellSeatChangeData data) {
        onSeatChangeActivation(data.getTableId(), data.isSeatChangeInProgress());
    }

    @Override
    protected void handleSpellActivationInfo(SpellActivationInfoData data) {
        if (data.getVariant() == PlayerBountySpells.BountySpellVariant.ROTATE_SEATS) {
            onSeatChangeActivation(data.getTableId(), false);
        }
    }

    /**
     * Calls setSpellSeatChangeExpirationTime with the in-progress flag on the held table; unknown
     * tables are ignored.
     */
    private void onSeatChangeActivation(int tableId, boolean inProgress) {
        TableData tableData = pokerData.getTableData(tableId);
        if (tableData != null) {
            tableData.setSpellSeatChangeExpirationTime(inProgress);
        }
    }

    /**
     * Template of ten null seats, filled in the constructor. It is only ever copied into a new
     * ArrayList in the code shown, never handed out directly.
     */
    private final List<PlayerData> defaultHandReplayPlayerList = new ArrayList<>();
}
