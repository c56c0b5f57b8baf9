/*
 * Extends PokerData with the writes that fill and clear the cached state. Many methods store a
 * server response whole, some add or remove single entries (tables, balances, chat messages,
 * wait-list places), and dropData, leaveFromClub and leaveTable take data away. The controllers
 * here only hold the read-only PokerData, so code that writes must hold this wider type.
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
import com.melsaro.mobilepoker.communication.server.messages.data.PrivateTablePasswordData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinColorsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.data.VersionLog;
import com.melsaro.mobilepoker.communication.server.messages.response.HideShowPointsData;
import com.melsaro.mobilepoker.communication.server.messages.response.JackpotInfo;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.communication.server.retrofit.contries.Country;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowFilters;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.List;

public interface WritablePokerData extends PokerData {

    /**
     * Marks a fresh login; didJustLoggedIn reports it once.
     */
    void setJustLoggedIn();

    /**
     * Counterpart of removeMeFromWaitList and amIOnWaitList in PokerData; all three are keyed by
     * table id.
     */
    void addMeToWaitList(int tableId);

    /**
     * Takes one summary object, unlike setTableSummaries, which takes a list.
     */
    void updateTournamentSummary(TournamentSummaries summaries);

    void setCurrencies(List<CurrencyData> currencies);

    /**
     * addTable stores a ready TableData under an id, while PokerData.createTable builds one from
     * summaries; removeTable and leaveTable both take only the id.
     */
    void addTable(int tableId, TableData data);

    void removeTable(int tableId);

    <S extends TableSummariesData<?>> void setTableSummaries(List<S> response);

    /**
     * Changes one emoticon by id, whereas setTextEmoticons and setGifEmoticons replace whole
     * lists.
     */
    void setEmoticonUnlocked(int emoticonId);

    void setSettings(SettingsData settings);

    /**
     * Setter counterpart of PokerData.getCountries, whose list UpdateProfileController sends with
     * each profile update.
     */
    void setCountries(List<Country> countries);

    void setResetPasswordEmail(String resetPasswordEmail);

    void setAppUpdateData(AppUpdateData appUpdateData);

    void setVersionLogsData(List<VersionLog> logs);

    void setTickets(List<Ticket> tickets);

    void saveJackpotsInfo(List<JackpotInfo> jackpotInfos);

    void setExternalAlignmentActive(boolean active);

    void setEmotikenPackages(List<EmotikenPackageData> emotikenPackageDatas);

    void setCasinosInfoData(List<CasinoInfoData> datas);

    /**
     * setRAFBonuses and setGifts take an ArrayList, where the other list setters take a List.
     */
    void setRAFBonuses(ArrayList<RAFBonusData> serverRequest);

    void setCardSortType(CardSortType cardSortType);

    void setWithdrawGateways(List<PaymentGatewayData> withdrawGateways);

    void setServerConfigData(ServerConfigData serverRequest);

    void setThemes(List<PokerTheme> themeList);

    void leaveFromClub();

    void setMemberProfile(MemberProfileMessageData memberProfileMessageData);

    void setMemberProfilePreferences(MemberProfilePreferencesMessageData serverRequest);

    /**
     * Takes a whole information message; updateSummaryDataIsLocked likewise takes a private-table
     * password message rather than a table id.
     */
    void setTableInformation(TableInformationData actionTableInformation);

    void addBalance(PlayerBalanceData virtualCurrencyBalance);

    /**
     * Counterpart of PokerData.shouldShowPointsForCurrency, which feeds the drawer's points flag;
     * this method takes the whole list at once.
     */
    void setHideShowPoints(List<HideShowPointsData> serverRequestList);

    void leaveTable(int tableId);

    void setGifts(ArrayList<GiftData> gifts);

    /**
     * Counterpart of getDefaultCurrency, which both UpdateDrawerDataController and
     * WithdrawController read.
     */
    void setDefaultCurrency(CurrencyData currencyData);

    /**
     * Pairs with getAskQuestion and consumeAskQuestion in PokerData.
     */
    void setAskQuestion(AskQuestionData serverRequest);

    void setJackpotWonData(JackpotWonData serverRequest);

    void setDepositGateways(List<PaymentGatewayData> depositGateways);

    void addLobbyChatMessage(ChatData update);

    void setTextEmoticons(List<EmoticonInfoData> textEmoticonsList);

    void setGifEmoticons(List<EmoticonInfoData> gifEmoticonsList);

    /**
     * Keyed by the int currency id passed beside the status, matching
     * PokerData.getPlayerLevelStatusForCurrency(int).
     */
    void savePlayerLevelStatusForCurrency(int currencyId, PlayerLevelStatusData update);

    void setAntiBotQuestionData(AntiBotQuestionData serverRequest);

    void setPlayNowFilters(PlayNowFilters playNowFilters);

    void updateSummaryDataIsLocked(PrivateTablePasswordData privateTablePasswordData);

    void setStatsPlayerOnlineData(StatsPlayerOnlineData serverRequest);

    void removeTableSummary(int tableId, TableType tableType);

    /**
     * Like setCurrencyPackagesForCurrency below, this takes the currency id beside the list,
     * unlike setTickets, which takes a list alone.
     */
    void setTicketsForCurrency(int currencyId, List<Ticket> serverRequest);

    void setCurrencyPackagesForCurrency(int currencyId, List<CurrencyPackage> serverRequest);

    void setCustomizedSettingsData(CustomizedSettingsData customizedSettings);

    void setSkinColorsData(SkinColorsData skinColorsData);

    void setSkinSettingsData(SkinSettingsData skinSettingsData);

    /**
     * setTablesInitiallyFetched marks a TableType and haveTablesInitiallyFetched asks about it;
     * the query is declared here, not on PokerData.
     */
    void setTablesInitiallyFetched(TableType type);

    /**
     * Takes no arguments, unlike the other removals, which name a table or a type.
     */
    void dropData();

    /**
     * The parameter is a plain int, so PokerData.NO_ACTIVE_TABLE and HAND_REPLAY_TABLE can be
     * passed here.
     */
    void setActiveTableId(int tableId);

    void setTableFiltersData(TableFiltersData filterData);

    /**
     * Stores Filters per TableType, matching PokerData.getFilters(TableType).
     */
    void setFilters(Filters filters, TableType tableType);

    /**
     * Setter counterpart of PokerData.isUserInClub; leaveFromClub is a separate no-argument call.
     */
    void setUserIsInClub(boolean isInClubPage);

    boolean haveTablesInitiallyFetched(TableType tableType);
}
