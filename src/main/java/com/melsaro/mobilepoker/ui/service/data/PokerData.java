/*
 * Read-only view of the client's cached poker state: currencies and balances, tables and their
 * summaries, tournaments, tickets, emoticons, profile, settings and server configuration.
 * UpdateDrawerDataController, UpdateProfileController and WithdrawController take it in their
 * constructors and read from it inside their dispatched lambdas. WritablePokerData extends it with
 * the methods that fill and clear it.
 */
package com.melsaro.mobilepoker.ui.service.data;

import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.data.AppUpdateData;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfilePreferencesMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.data.VersionLog;
import com.melsaro.mobilepoker.communication.server.messages.response.JackpotInfo;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.communication.server.retrofit.contries.Country;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.model.PokerDataSet;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowFilters;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableUIData;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface PokerData {

    /**
     * These are named int table-id values. getActiveTableId and setActiveTableId use plain ints,
     * so these sentinels share the same value space as real table ids.
     */
    int NO_ACTIVE_TABLE = -1;
    int HAND_REPLAY_TABLE = -11;

    /**
     * Wait-list membership is checked and cleared by table id here; adding happens only through
     * WritablePokerData.addMeToWaitList.
     */
    boolean amIOnWaitList(int tableId);

    void removeMeFromWaitList(int tableId);

    boolean isAppReadyToLaunch();

    boolean isUserInClub();

    int getActiveTableId();

    List<CurrencyData> getPlayableCurrencies();

    EmoticonInfoData getEmoticonById(int id);

    MemberProfileMessageData getMemberProfile();

    /**
     * UpdateDrawerDataController reads this together with getDefaultCurrency and
     * getVirtualCurrency when the default currency changes.
     */
    PokerDataSet<PlayerBalanceData> getPlayerBalanceList();

    /**
     * WithdrawController reads this for every withdrawal response it dispatches, and the drawer
     * update passes its getId to shouldShowPointsForCurrency.
     */
    CurrencyData getDefaultCurrency();

    String getResetPasswordEmail();

    Ticket getTicketForId(int ticketId);

    /**
     * Jackpots are looked up by an int code, singly here or by a list of codes in
     * getJackpotsInfoForTable.
     */
    JackpotInfo getJackpotInfoById(int code);

    List<JackpotInfo> getJackpotsInfoForTable(List<Integer> jackpotCodes);

    /**
     * Ids are returned as a Set, so each table id appears at most once.
     */
    Set<Integer> getTableIds();

    TournamentSummaries getTournamentSummaries(int id);

    TournamentSummaries getSitNGoSummaries(int id);

    /**
     * Sits beside the typed tournament, sit-and-go and spin-and-go lookups, all of which take an
     * int id.
     */
    TournamentSummaries getAnyTournamentSummaries(int id);

    EmotikenPackageData getEmotikenPackageById(int packageId);

    CurrencyData getEmotikenCurrency();

    /**
     * Cash and points balances are separate lookups for the same currency id.
     */
    PlayerBalanceData getCashCurrencyBalance(int currencyId);

    PlayerBalanceData getPointsCurrencyBalance(int currencyId);

    List<CurrencyData> getAllCurrencies();

    /**
     * Single-currency lookup by id; getAllCurrencies and getPlayableCurrencies return lists
     * instead.
     */
    CurrencyData getCurrencyForId(int currencyId);

    TournamentSummaries getSpinNGoSummaries(int id);

    CurrencyPackage getCurrencyPackageForId(int currencyPackageId);

    boolean hasData();

    int getActiveTableSize();

    /**
     * There are two getFilters overloads: this one returns the whole map keyed by Integer, and the
     * other looks up a single Filters by TableType.
     */
    Map<Integer, Filters> getFilters();

    /**
     * getPlayer needs both a table id and a player id.
     */
    PlayerData getPlayer(int tableId, int playerId);

    Filters getFilters(TableType tableType);

    int getWorldCurrencyId();

    TableInformationData getTableInformation(int tableId);

    Map<Integer, TableFiltersData> getAllTableFilters();

    ServerConfigData getServerConfigData();

    SettingsData getSettings();

    RingSummariesData getRingSummaries(int tableId);

    List<Ticket> getTickets();

    /**
     * The CurrencyData overload sits beside this int one, and setTicketsForCurrency in
     * WritablePokerData takes the int id.
     */
    List<Ticket> getTicketsForCurrency(int currencyId);

    List<Ticket> getTicketsForCurrency(CurrencyData currencyData);

    /**
     * Emotiken packages, RAF bonuses and gifts are each filtered by a currency id passed in as an
     * int.
     */
    List<EmotikenPackageData> getEmotikenPackagesForCurrency(int currencyId);

    List<RAFBonusData> getRAFBonusesForCurrency(int currencyId);

    AppUpdateData getAppUpdateData();

    boolean isExternalAlignmentActive();

    <T extends TableSummariesData<?>> ArrayList<T> getTableSummariesDataList(TableType tableType, int currencyId);

    <T extends TableSummariesData<?>> ArrayList<T> getTableSummariesDataList(TableType type);

    List<RakebackLevelStructure> getRakebackLevelStructures();

    List<PaymentGatewayData> getDepositGateways();

    List<GiftData> getGiftsForCurrency(int currencyId);

    MemberProfilePreferencesMessageData getMemberProfilePreferences();

    List<TableData> getTablesByTournamentId(int tournamentId);

    /**
     * unlockedOnly is passed in by the caller; the same flag is taken by the GIF list.
     */
    List<EmoticonInfoData> getTextEmoticonsList(boolean unlockedOnly);

    List<EmoticonInfoData> getGifEmoticonsList(boolean unlockedOnly);

    List<CasinoInfoData> getCasinosInfo();

    /**
     * UpdateProfileController sends this list with each profile update;
     * WritablePokerData.setCountries is the matching setter.
     */
    List<Country> getCountries();

    /**
     * Reading and consuming are separate calls, so a caller can look at the question without
     * calling consumeAskQuestion.
     */
    AskQuestionData getAskQuestion();

    void consumeAskQuestion();

    List<PaymentGatewayData> getWithdrawGateways();

    List<VersionLog> getVersionLogs();

    /**
     * Themes are looked up per currency id here, while getThemes returns the full list.
     */
    PokerTheme getThemeForCurrency(int id);

    List<ChatData> getLobbyChatMessages();

    CurrencyData getVirtualCurrency();

    AntiBotQuestionData getAntiBotQuestionData();

    PlayerLevelStatusData getPlayerLevelStatusForCurrency(int id);

    PlayerBalanceData getEmotikenBalance();

    /**
     * Counterpart of WritablePokerData.setJustLoggedIn.
     */
    boolean didJustLoggedIn();

    PlayNowFilters getPlayNowFilters();

    /**
     * hasActiveTable, getActiveTable, getActiveTableId and getActiveTableSize all describe the
     * active table from different angles.
     */
    TableData getActiveTable();

    StatsPlayerOnlineData getPlayerOnline();

    CustomizedSettingsData getCustomizedSettingsData();

    List<PokerTheme> getThemes();

    List<RecentTableUIData> getRecentTablesList();

    boolean hasActiveTable();

    /**
     * UpdateDrawerDataController passes the default currency's id here to fill the drawer's points
     * flag.
     */
    boolean shouldShowPointsForCurrency(int currencyId);

    /**
     * getTableData takes only an id, while createTable also needs the summaries, which
     * getTableSummariesData finds by TableType and id.
     */
    TableData getTableData(int tableId);

    CardSortType getCardSortType();

    TableData createTable(int tableId, TableSummariesData<?> summaries);

    TableSummariesData<?> getTableSummariesData(TableType tableType, int tableId);
}
