/*
 * Holds the poker client's in-memory session state: profile, settings, currencies, balances, lobby
 * summaries, open tables, gifts, gateways, emoticons and other server-fed data. It also answers
 * the lookups and filtered lobby views the screens ask for. Most setters replace a field or clear
 * and refill a list, and many getters hand back the live collection, while derived lists such as
 * lobby summaries, gateways and RAF bonuses are rebuilt on each call. Order matters: setSettings
 * should come before setCurrencies, and currencies before setDefaultCurrency, createTable and
 * setEmotikenPackages, because each of these reads what the earlier call stored. dropData and
 * leaveFromClub each reset a different subset of this state.
 */
package com.melsaro.mobilepoker.ui.service.data;

import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.data.AppUpdateData;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyStakesInfo;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfilePreferencesMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.PrivateTablePasswordData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SitNGoSummariesComparator;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinColorsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.TableSummariesComparator;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummariesComparator;
import com.melsaro.mobilepoker.communication.server.messages.data.VersionLog;
import com.melsaro.mobilepoker.communication.server.messages.response.HideShowPointsData;
import com.melsaro.mobilepoker.communication.server.messages.response.JackpotInfo;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.communication.server.retrofit.contries.Country;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.model.BalancePokerDataSet;
import com.melsaro.mobilepoker.model.PokerDataSet;
import com.melsaro.mobilepoker.model.PokerPlayerBalanceDataSetComparator;
import com.melsaro.mobilepoker.model.PokerTableSummariesDataSetComparator;
import com.melsaro.mobilepoker.model.TableInformationDataSetComparator;
import com.melsaro.mobilepoker.model.TableInformationPokerDataSet;
import com.melsaro.mobilepoker.model.TableSummariesPokerDataSet;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.gifts.GiftType;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowFilters;
import com.melsaro.mobilepoker.ui.recentTableBar.CardUIData;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableUIData;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Callers that change a returned list, map or data set change this store directly, since getters
 * such as getTickets, getFilters() and getPlayerBalanceList return the fields themselves.
 */
public class PokerDataImpl implements WritablePokerData {

    /**
     * Sentinel for defaultCurrencyIndex. It equals what List.indexOf returns for a missing element.
     */
    private static final int NO_DEFAULT_CURRENCY = -1;
    /**
     * Fixed id handed out by getWorldCurrencyId; nothing here checks it against the loaded
     * currency list.
     */
    private static final int WORLD_CURRENCY = 6;

    /**
     * Plain flag kept only for its setter and getter; dropData leaves it as it is.
     */
    private boolean externalAlignmentActive;
    /**
     * Replaced whole by setSettings and with a fresh object by dropData. Many methods read it at
     * call time: the stake bands, the trust level, the private-table rule, the sort flag for ring
     * lists and the currency display flags.
     */
    private SettingsData settingsData = new SettingsData();
    /**
     * Its id is used to find this member's seat and turn at every open table.
     * setMemberProfilePreferences changes the current object, so it has to run after
     * setMemberProfile, or the preferences land on an object that is about to be replaced.
     */
    private MemberProfileMessageData memberProfile = new MemberProfileMessageData();
    private StatsPlayerOnlineData statsPlayerOnlineData = new StatsPlayerOnlineData();

    /**
     * Built with an anonymous HashMap subclass so every table type has a Filters entry from the
     * start. Reads and setFilters use only the ALL key. The other entries are touched only by the
     * reset loop in dropData and by callers of getFilters().
     */
    private final Map<Integer, Filters> filters = new HashMap<Integer, Filters>(){{
        put(TableType.ALL.getValue(), new Filters(TableType.ALL));
        put(TableType.RING.getValue(), new Filters(TableType.RING));
        put(TableType.SIT_N_GO.getValue(), new Filters(TableType.SIT_N_GO));
        put(TableType.TOURNAMENT.getValue(), new Filters(TableType.TOURNAMENT));
        put(TableType.PLAY_NOW.getValue(), new Filters(TableType.PLAY_NOW));
        put(TableType.SPIN_N_GO.getValue(), new Filters(TableType.SPIN_N_GO));
    }};

    /**
     * Replaced with a fresh instance by dropData; otherwise changed only through
     * setPlayNowFilters.
     */
    private PlayNowFilters playNowFilters = new PlayNowFilters();

    private AppUpdateData appUpdateData = new AppUpdateData();

    /**
     * Final and refilled in place by setCurrencies, so its order matters: defaultCurrencyIndex is
     * a position in this list, not an id.
     */
    private final List<CurrencyData> currenciesInfoDataList = new CopyOnWriteArrayList<>();
    /**
     * Currency codes split from the settings string; a currency counts in getAllCurrencies only if
     * its code is here. It starts empty, so until setSettings runs getAllCurrencies is empty and
     * isAppReadyToLaunch is false. After setSettings it holds a fixed-size Arrays.asList list.
     */
    private List<String> settingsCurrencies = new CopyOnWriteArrayList<>();
    /**
     * Flat ticket list fed by setTickets and cleared by dropData; it is separate from ticketMap,
     * which holds tickets per currency.
     */
    private final List<Ticket> tickets = new CopyOnWriteArrayList<>();
    private final List<GiftData> gifts = new CopyOnWriteArrayList<>();
    private final List<RAFBonusData> rafBonuses = new CopyOnWriteArrayList<>();
    private final List<PaymentGatewayData> depositGateways = new CopyOnWriteArrayList<>();
    private final List<PaymentGatewayData> withdrawGateways = new CopyOnWriteArrayList<>();

    private boolean userIsInClub=false;
    /**
     * setEmotikenPackages only appends here, and dropData does not clear it, so packages pile up
     * across calls; getEmotikenPackageById returns the first one whose id matches.
     */
    private final List<EmotikenPackageData> emotikenPackages = new CopyOnWriteArrayList<>();

    // Server messages change the open tables on the socket thread while screens and local requests
    // read them on the main thread.
    private final Map<Integer, TableData> tableDataHashMap = new ConcurrentHashMap<>();
    /**
     * Keyed by currency id; a later save for the same currency replaces the earlier one.
     */
    private final Map<Integer, PlayerLevelStatusData> playerStatusLevelData = new HashMap<>();
    /**
     * Refilled from the settings on each setSettings call; dropData leaves it in place.
     */
    private final List<RakebackLevelStructure> rakebackLevelStructures = new CopyOnWriteArrayList<RakebackLevelStructure>();
    /**
     * Holds NO_ACTIVE_TABLE when no table is active. It can name an id that is no longer in
     * tableDataHashMap after removeTable, in which case getActiveTable returns null.
     */
    private int activeTableId = NO_ACTIVE_TABLE;
    /**
     * Index into currenciesInfoDataList found by indexOf in setDefaultCurrency; it goes back to
     * NO_DEFAULT_CURRENCY in dropData.
     */
    private int defaultCurrencyIndex = NO_DEFAULT_CURRENCY;

    /**
     * Items are only added here; nothing shown clears it, and dropData leaves it alone, so
     * getTableInformation returns the first entry whose id matches.
     */
    private final PokerDataSet<TableInformationData> tableInformationDataSet = new TableInformationPokerDataSet(new TableInformationDataSetComparator());
    /**
     * Ring and play-now summaries are kept in separate sets even though both hold
     * RingSummariesData; setTableSummaries picks the set from the type of the first summary in a
     * batch.
     */
    private final PokerDataSet<RingSummariesData> ringSummariesDataSet = new TableSummariesPokerDataSet<>(new PokerTableSummariesDataSetComparator());
    private final PokerDataSet<RingSummariesData> playNowSummariesDataSet = new TableSummariesPokerDataSet<>(new PokerTableSummariesDataSetComparator());
    private final PokerDataSet<TournamentSummaries> tournamentSummariesDataSet = new TableSummariesPokerDataSet<>(new PokerTableSummariesDataSetComparator());
    private final PokerDataSet<TournamentSummaries> sitNGoSummariesDataSet = new TableSummariesPokerDataSet<>(new PokerTableSummariesDataSetComparator());
    private final PokerDataSet<TournamentSummaries> spinNGoSummariesDataSet = new TableSummariesPokerDataSet<>(new PokerTableSummariesDataSetComparator());
    /**
     * Every balance the member holds, of all account types; the cash, points and emotiken lookups
     * scan this set.
     */
    private final PokerDataSet<PlayerBalanceData> playerBalanceData = new BalancePokerDataSet(new PokerPlayerBalanceDataSetComparator());

    /**
     * Skin data is stored apart from the settings and attached to settingsData each time
     * getSettings is called, so either one can arrive first.
     */
    private SkinSettingsData skinSettingsData = new SkinSettingsData();
    private SkinColorsData skinColorsData = new SkinColorsData();

    private ServerConfigData serverConfigData= new ServerConfigData();

    private final List<PokerTheme> pokerThemes = new CopyOnWriteArrayList<>();
    private final List<VersionLog> versionLogList = new CopyOnWriteArrayList<>();
    private final List<ChatData> lobbyChatMessages = new CopyOnWriteArrayList<>();
    private final List<CasinoInfoData> casinosInfoResponse = new CopyOnWriteArrayList<>();
    /**
     * Not final: the emoticon setters swap in the caller's list itself.
     * getTextEmoticonsList(false) then returns that same list, and setEmoticonUnlocked changes the
     * objects inside it.
     */
    private List<EmoticonInfoData> textEmoticonsList = new CopyOnWriteArrayList<>();
    private List<EmoticonInfoData> gifEmoticonsList = new CopyOnWriteArrayList<>();
    private CardSortType cardSortType = CardSortType.DEFAULT;
    /**
     * Per-currency tickets. getTicketsForCurrency(int) returns null for a currency with no entry,
     * while getTicketsForCurrency(CurrencyData) filters the flat list and returns an empty list.
     */
    private final Map<Integer, List<Ticket>> ticketMap = new HashMap<>();
    private final List<JackpotInfo> jackpotsInfo = new CopyOnWriteArrayList<>();
    /**
     * Packages per currency id, each list stored as the caller passed it; dropData clears the map.
     */
    private final Map<Integer, List<CurrencyPackage>> currencyPackages = new HashMap<>();


    /**
     * One-shot flag: setJustLoggedIn raises it and didJustLoggedIn reads and lowers it in one
     * atomic step. Only the first reader after a login sees true.
     */
    private final AtomicBoolean hasJustLoggedIn = new AtomicBoolean(false);
    private final List<HideShowPointsData> hideShowPoints = new CopyOnWriteArrayList<>();
    private CustomizedSettingsData customizedSettingsData;

    /**
     * Table ids this member is waiting on. dropData and leaveFromClub do not clear it.
     */
    private final HashSet<Integer> waitListTableIds=new HashSet<>();
    /**
     * Keyed by the currency of each TableFiltersData, so a later entry for the same currency
     * replaces the earlier one.
     */
    private final HashMap<Integer, TableFiltersData> tableFiltersDataMap = new HashMap<>();

    private String resetPasswordEmail = null;
    /**
     * add does not check for duplicates, but haveTablesInitiallyFetched only asks contains, so a
     * repeated type changes nothing.
     */
    private final CopyOnWriteArrayList<TableType> tablesFetchedInitially = new CopyOnWriteArrayList<>();
    /**
     * setCountries appends and nothing shown clears this list, so a second call adds the countries
     * again.
     */
    private final CopyOnWriteArrayList<Country> countryList = new CopyOnWriteArrayList<>();

    private AntiBotQuestionData antiBotQuestionData;
    /**
     * Cleared by consumeAskQuestion, which sets it to null.
     */
    private AskQuestionData globalAskQuestion;

    /**
     * Resets the state tied to one login: tables, summaries, tickets, currency packages,
     * currencies, chat, settings, profile, balances, play-now and lobby filters, and the
     * fetched-types list. Skin data, themes, gifts, RAF bonuses, gateways, emoticons, jackpots,
     * the wait list, countries and table information are kept. settingsCurrencies and
     * rakebackLevelStructures keep their values until the next setSettings.
     */
    @Override
    public void dropData( ) {
        hasJustLoggedIn.set(false);
        activeTableId = NO_ACTIVE_TABLE;
        tableFiltersDataMap.clear();
        tableDataHashMap.clear();
        ringSummariesDataSet.clear();
        playNowSummariesDataSet.clear();
        tournamentSummariesDataSet.clear();
        sitNGoSummariesDataSet.clear();
        spinNGoSummariesDataSet.clear();
        tickets.clear();
        currencyPackages.clear();
        currenciesInfoDataList.clear();
        lobbyChatMessages.clear();
        settingsData = new SettingsData();
        ticketMap.clear();
        statsPlayerOnlineData = new StatsPlayerOnlineData();
        memberProfile = new MemberProfileMessageData();
        playerBalanceData.clear();
        // Reset together with the currency list. A stale index into the now-empty list would make
        // getDefaultCurrency throw IndexOutOfBoundsException.
        defaultCurrencyIndex = NO_DEFAULT_CURRENCY;
        playNowFilters = new PlayNowFilters();
        tablesFetchedInitially.clear();
        // Filters are reset in place rather than replaced, so a Filters object a screen already
        // holds stays the one stored here.
        for(int filterKey : filters.keySet()){
            Filters filter = filters.get(filterKey);
            if(filter != null){
                filter.resetFilter();
            }
        }
    }

    /**
     * Wraps the single balance in a list so it goes through the same addOrUpdateAll merge as a
     * batch of balances.
     */
    @Override
    public void addBalance(PlayerBalanceData newPlayerBalanceData) {
        ArrayList<PlayerBalanceData> newPlayerBalanceDataList = new ArrayList<>();
        newPlayerBalanceDataList.add(newPlayerBalanceData);
        playerBalanceData.addOrUpdateAll(newPlayerBalanceDataList);
    }

    /**
     * Clears open tables and lobby summaries and the club flag. Unlike dropData it keeps the
     * profile, currencies, balances, filters and tablesFetchedInitially, so
     * haveTablesInitiallyFetched still answers true for types fetched before.
     */
    @Override
    public void leaveFromClub() {
        activeTableId = NO_ACTIVE_TABLE;
        tableDataHashMap.clear();
        ringSummariesDataSet.clear();
        playNowSummariesDataSet.clear();
        tournamentSummariesDataSet.clear();
        sitNGoSummariesDataSet.clear();
        spinNGoSummariesDataSet.clear();
        userIsInClub = false;
    }

    /**
     * Clears and then refills; a reader on another thread can see the empty list between the two
     * steps.
     */
    @Override
    public void setTickets(List<Ticket> tickets) {
        this.tickets.clear();
        this.tickets.addAll(tickets);
    }

    @Override
    public List<Ticket> getTickets() {
        return tickets;
    }

    /**
     * Builds a new list on each call by comparing each ticket's currency id with the given
     * currency's id; the currency must not be null.
     */
    @Override
    public List<Ticket> getTicketsForCurrency(CurrencyData currency) {
        List<Ticket> ticketsForCurrency = new ArrayList<>();
        for(Ticket ticket : tickets){
            if(ticket.getCurrencyId() == currency.getId()){
                ticketsForCurrency.add(ticket);
            }
        }
        return ticketsForCurrency;
    }

    @Override
    public PokerDataSet<PlayerBalanceData> getPlayerBalanceList() {
        return playerBalanceData;
    }

    /**
     * Returns the first CASH balance stored for the currency. With none, it returns a new zero
     * balance that is not stored: asking for currency 3 with no cash entry gives currency 3, type
     * CASH, value 0, and changes to it are lost.
     */
    @Override
    public PlayerBalanceData getCashCurrencyBalance(int currencyId) {
        PlayerBalanceData currencyBalance;
        for(PlayerBalanceData balanceData : playerBalanceData){
            if(AccountType.CASH.getValue() == balanceData.getType()){
                if(currencyId == balanceData.getCurrency()){
                    return balanceData;
                }
            }
        }

        currencyBalance = new PlayerBalanceData();
        currencyBalance.setCurrency(currencyId);
        currencyBalance.setType(AccountType.CASH.getValue());
        currencyBalance.setValue(0L);
        return currencyBalance;
    }

    /**
     * Finds the emotiken currency first, then returns the first balance in that currency of any
     * account type. It returns null when either the currency or the balance is missing.
     */
    @Override
    public PlayerBalanceData getEmotikenBalance() {
        CurrencyData emotikenCurrency;
        emotikenCurrency = getEmotikenCurrency();

        if(emotikenCurrency == null){
            return null;
        }

        for(PlayerBalanceData balanceData : playerBalanceData){
            if(emotikenCurrency.getId() == balanceData.getCurrency()){
                return balanceData;
            }
        }
        return null;
    }

    /**
     * Returns the first currency, in server order, whose id CurrencyData.isVirtualCurrency
     * accepts, or null when none does.
     */
    @Override
    public CurrencyData getEmotikenCurrency(){
        for(CurrencyData currencyData : currenciesInfoDataList){
            if(CurrencyData.isVirtualCurrency(currencyData.getId())){
                return currencyData;
            }
        }
        return null;
    }

    /**
     * Unlike getCashCurrencyBalance, this returns null rather than a zero balance when no POINTS
     * entry matches.
     */
    @Override
    public PlayerBalanceData getPointsCurrencyBalance(int currencyId) {
        for(PlayerBalanceData balanceData : playerBalanceData){
            if(AccountType.POINTS.getValue() == balanceData.getType()){
                if(currencyId == balanceData.getCurrency()){
                    return balanceData;
                }
            }
        }
        return null;
    }

    @Override
    public int getActiveTableId() {
        return activeTableId;
    }

    @Override
    public void removeTable(int tableId){
        tableDataHashMap.remove(tableId);
    }

    @Override
    public void setMemberProfile(MemberProfileMessageData memberProfileMessageData) {
        memberProfile = memberProfileMessageData;
    }

    @Override
    public void setMemberProfilePreferences(MemberProfilePreferencesMessageData preferencesMessageData) {
        memberProfile.setPreferencesMessageData(preferencesMessageData);
    }

    @Override
    public MemberProfilePreferencesMessageData getMemberProfilePreferences() {
        return memberProfile.getPreferencesMessageData();
    }

    @Override
    public MemberProfileMessageData getMemberProfile() {
        return memberProfile;
    }

    @Override
    public void setActiveTableId(int activeTableId) {
        this.activeTableId = activeTableId;
    }

    @Override
    public void setStatsPlayerOnlineData(StatsPlayerOnlineData statsPlayerOnlineData) {
        this.statsPlayerOnlineData = statsPlayerOnlineData;
    }

    /**
     * Returns null both when no table is active and when the active id is no longer in the table
     * map.
     */
    @Override
    public TableData getActiveTable() {
        if (activeTableId == NO_ACTIVE_TABLE) {
            return null;
        }
        return getTableData(activeTableId);
    }

    /**
     * Replaces any table already stored under the id.
     */
    @Override
    public void addTable(int id, TableData table){
        tableDataHashMap.put(id, table);
    }

    /**
     * Get-or-create: a table already stored for the id is returned unchanged, even if different
     * summaries are passed in. A new table takes the member id, currency and rake-display setting
     * current at this moment, so currencies and settings should be loaded first. Otherwise the
     * table's currency data is null.
     */
    @Override
    public TableData createTable(int tableId, TableSummariesData<?> tableSummariesData) {
        TableData tableData = tableDataHashMap.get(tableId);
        if (tableData == null) {
            tableData = new TableData(memberProfile.getId());
            tableData.setTableSummariesData(tableSummariesData);
            // Each table keeps its own copy, so flagging a tournament table's chips leaves the
            // lobby currency as it is.
            CurrencyData currencyData = getCurrencyForId(tableSummariesData.getCurrency());
            if (currencyData != null) {
                currencyData = new CurrencyData(currencyData);
                currencyData.setTournament(tableData.isAnyTournament());
            }
            tableData.setCurrencyData(currencyData);
            tableData.setShowPotWithRakeAmount(settingsData.isShowPotWithRakeAmount());
            tableDataHashMap.put(tableId, tableData);
        }
        return tableData;
    }

    /**
     * Linear scan in list order; returns null for an id not in the current list.
     */
    @Override
    public CurrencyData getCurrencyForId(int currencyId) {
        for(CurrencyData currencyData:currenciesInfoDataList){
            if(currencyData.getId()==currencyId){
                return currencyData;
            }
        }
        return null;
    }

    /**
     * RING and PLAY_NOW both search the ring set. HAND_REPLAY gives null, and any other type, such
     * as ALL, throws IllegalArgumentException.
     */
    @Override
    public TableSummariesData<?> getTableSummariesData(TableType tableType, int id) {
        TableSummariesData<?> tableSummariesData;
        switch(tableType) {
            case RING:
            case PLAY_NOW:
                tableSummariesData = getRingSummaries(id);
                break;
            case SIT_N_GO:
                tableSummariesData = getSitNGoSummaries(id);
                break;
            case TOURNAMENT:
                tableSummariesData = getTournamentSummaries(id);
                break;
            case SPIN_N_GO:
                tableSummariesData = getSpinNGoSummaries(id);
                break;
            case HAND_REPLAY:
                tableSummariesData = null;
                break;
            default:
                throw new IllegalArgumentException("Not Implemented!");
        }
        return tableSummariesData;
    }

    /**
     * Ring and play-now summaries are matched by table id, the three tournament kinds by
     * tournament id. The flag is set on the stored summary object itself, and other types are
     * ignored.
     */
    @Override
    public void updateSummaryDataIsLocked(PrivateTablePasswordData privatePasswordData) {
        boolean isLocked = privatePasswordData.isLocked();
        switch (privatePasswordData.getTableType()){
            case RING:
            case PLAY_NOW:
                updateTableIsLocked(ringSummariesDataSet, privatePasswordData.getTableId(), isLocked);
                break;

            case SIT_N_GO:
                updateTableIsLocked(sitNGoSummariesDataSet, privatePasswordData.getTournamentId(), isLocked);
                break;
            case TOURNAMENT:
                updateTableIsLocked(tournamentSummariesDataSet, privatePasswordData.getTournamentId(), isLocked);
                break;
            case SPIN_N_GO:
                updateTableIsLocked(spinNGoSummariesDataSet, privatePasswordData.getTournamentId(), isLocked);
                break;
            default:
                break;
        }
    }

    /**
     * Stops at the first summary with a matching id.
     */
    private void updateTableIsLocked(PokerDataSet<? extends TableSummariesData<?>> dataSet, int tournamentId, boolean isLocked) {
        for(TableSummariesData<?> tournamentSummaries:dataSet){
            if(tournamentSummaries.getId()==tournamentId){
                tournamentSummaries.setIsLocked(isLocked);
                break;
            }
        }
    }

    /**
     * Uses the default currency; with none set it returns an empty list rather than null.
     */
    @Override
    public ArrayList<?> getTableSummariesDataList(TableType tableType) {
        CurrencyData currency = getDefaultCurrency();
        if (currency == null) {
            return new ArrayList<>();
        }
        return getTableSummariesDataList(tableType, currency.getId());
    }

    /**
     * HAND_REPLAY returns null here, not an empty list, and ALL or any other unlisted type throws,
     * so callers must pass a concrete lobby type.
     */
    @Override
    public ArrayList<?> getTableSummariesDataList(TableType tableType, int currencyId) {
            ArrayList<?> summaries;
            switch(tableType) {
                case RING:
                    summaries = getRingTablesList(currencyId);
                    break;
                case PLAY_NOW:
                    summaries = getPlayNowTablesList(currencyId);
                    break;
                case SIT_N_GO:
                    summaries = getSitNGoTableList(currencyId);
                    break;
                case TOURNAMENT:
                    summaries = getTournamentTablesList(currencyId);
                    break;
                case SPIN_N_GO:
                    summaries = getSpinNGoTablesList(currencyId);
                    break;
                case HAND_REPLAY:
                    summaries = null;
                    break;
                default:
                    throw new IllegalArgumentException("Not Implemented!");
            }
            return summaries;
    }

    /**
     * Keeps summaries in the requested currency that also pass the ALL filters. It then sorts a
     * fresh list with TableSummariesComparator, which takes the setting for placing access-limited
     * tables at the top.
     */
    private ArrayList<RingSummariesData> getRingTablesList(int currencyId) {
        ArrayList<RingSummariesData> summaries = new ArrayList<>();
        for(RingSummariesData ringSummariesData : ringSummariesDataSet){
            boolean isAccepted;
            isAccepted = ringSummariesData.getCurrency() == currencyId;
            boolean summaryRespectingFilters = isSummaryRespectingFilters(ringSummariesData);
            if (isAccepted && summaryRespectingFilters) {
                    summaries.add(ringSummariesData);
            }
        }
        TableSummariesComparator tableSummariesComparator = new TableSummariesComparator(settingsData.areAccessLimitedTablesAtTop());
        Collections.sort(summaries, tableSummariesComparator);
        return summaries;
    }

    /**
     * Unlike the ring list, play-now summaries are filtered by currency only; the lobby filters
     * are not applied.
     */
    private ArrayList<RingSummariesData> getPlayNowTablesList(int currencyId) {
        ArrayList<RingSummariesData> summaries = new ArrayList<>();
        for(RingSummariesData ringSummariesData : playNowSummariesDataSet){
            boolean isAccepted;
            isAccepted = ringSummariesData.getCurrency() == currencyId;
            if (isAccepted) {
                summaries.add(ringSummariesData);
            }
        }
        TableSummariesComparator tableSummariesComparator =new TableSummariesComparator(settingsData.areAccessLimitedTablesAtTop());
        Collections.sort(summaries, tableSummariesComparator);
        return summaries;
    }

    /**
     * Sorted with SitNGoSummariesComparator, the same comparator used for spin-and-go lists.
     */
    private ArrayList<TournamentSummaries> getSitNGoTableList(int currencyId) {
        ArrayList<TournamentSummaries> summaries = new ArrayList<>();
        for(TournamentSummaries tournamentSummaries:sitNGoSummariesDataSet){
            boolean isAccepted;
            isAccepted = tournamentSummaries.getCurrency() == currencyId;
            boolean summaryRespectingFilters = isSummaryRespectingFilters(tournamentSummaries);
            if (isAccepted && summaryRespectingFilters) {
                summaries.add(tournamentSummaries);
            }
        }
        Collections.sort(summaries, new SitNGoSummariesComparator());
        return summaries;
    }

    /**
     * Tournaments are the one list sorted with TournamentSummariesComparator.
     */
    private ArrayList<TournamentSummaries> getTournamentTablesList(int currencyId) {
        ArrayList<TournamentSummaries> summaries = new ArrayList<>();
        for(TournamentSummaries tournamentSummaries:tournamentSummariesDataSet){
            boolean isAccepted;
            isAccepted = tournamentSummaries.getCurrency() == currencyId;
            boolean summaryRespectingFilters = isSummaryRespectingFilters(tournamentSummaries);
            if (isAccepted && summaryRespectingFilters) {
                summaries.add(tournamentSummaries);
            }
        }

        Collections.sort(summaries, new TournamentSummariesComparator());
        return summaries;
    }

    private ArrayList<TournamentSummaries> getSpinNGoTablesList(int currencyId) {
        ArrayList<TournamentSummaries> summaries = new ArrayList<>();
        for(TournamentSummaries tournamentSummaries: spinNGoSummariesDataSet){
            boolean isAccepted;
            isAccepted = tournamentSummaries.getCurrency() == currencyId;
            boolean summaryRespectingFilters = isSummaryRespectingFilters(tournamentSummaries);
            if (isAccepted && summaryRespectingFilters) {
                summaries.add(tournamentSummaries);
            }
        }
        Collections.sort(summaries, new SitNGoSummariesComparator());
        return summaries;
    }

    /**
     * Searches tournaments, then sit-and-go, then spin-and-go; if an id appears in more than one
     * set, the first set searched wins.
     */
    @Override
    public TournamentSummaries getAnyTournamentSummaries(int id) {
        TournamentSummaries tournamentSummaries = getTournamentSummaries(id);
        if (tournamentSummaries == null) {
            tournamentSummaries = getSitNGoSummaries(id);
        }
        if (tournamentSummaries == null) {
            tournamentSummaries = getSpinNGoSummaries(id);
        }
        return tournamentSummaries;
    }

    @Override
    public TournamentSummaries getTournamentSummaries(int id) {

        for (TournamentSummaries tournamentSummaries:tournamentSummariesDataSet) {

            if (tournamentSummaries.getId() == id) {
                return tournamentSummaries;
            }
        }
        return null;
    }

    @Override
    public TournamentSummaries getSitNGoSummaries(int id) {

        for (TournamentSummaries tournamentSummaries:sitNGoSummariesDataSet) {
            if (tournamentSummaries.getId() == id)
                return tournamentSummaries;
        }
        return null;
    }

    @Override
    public TournamentSummaries getSpinNGoSummaries(int id) {

        for (TournamentSummaries tournamentSummaries: spinNGoSummariesDataSet) {
            if (tournamentSummaries.getId() == id)
                return tournamentSummaries;
        }
        return null;
    }

    @Override
    public RingSummariesData getRingSummaries(int id) {

        for (RingSummariesData ringSummariesData:ringSummariesDataSet) {
            if (ringSummariesData.getId() == id)
                return ringSummariesData;
        }
        return null;
    }

    /**
     * Adds to the ordered data set; whether an entry with the same id is replaced depends on
     * TableInformationPokerDataSet.
     */
    @Override
    public void setTableInformation(TableInformationData tableInformation) {
        tableInformationDataSet.add(tableInformation);
    }

    @Override
    public TableInformationData getTableInformation(int tableId) {
        for (TableInformationData tableInformation:tableInformationDataSet) {
            if (tableInformation.getId() == tableId)
                return tableInformation;
        }
        return null;
    }

    @Override
    public StatsPlayerOnlineData getPlayerOnline(){
        return statsPlayerOnlineData;
    }

    @Override
    public TableData getTableData(int tableId) {
        return tableDataHashMap.get(tableId);
    }

    /**
     * Tables without summaries are skipped. A table matches when it is any kind of tournament and
     * its summary id, which is the tournament id for these tables, equals the one asked for.
     */
    @Override
    public List<TableData> getTablesByTournamentId(int tournamentId){
        List<TableData> tables=new ArrayList<>();
        for(int tableId:tableDataHashMap.keySet()){
            TableData tableData = tableDataHashMap.get(tableId);
            if(tableData==null || tableData.getTableSummariesData()==null){
                continue;
            }
            if(tableData.isAnyTournament() && tableData.getTableSummariesData().getId()==tournamentId){
                tables.add(tableData);
            }
        }
        return tables;
    }

    /**
     * Built fresh on each call in map key order. Cards are left null for the hand replay table
     * and for tables where this member has no seat.
     */
    @Override
    public List<RecentTableUIData> getRecentTablesList() {
        List<RecentTableUIData> recentTablesList = new ArrayList<>();
        for (int tableId:tableDataHashMap.keySet()) {
            TableData tableData = getTableData(tableId);
            if (tableData != null) {
                PlayerData playerData = tableData.getPlayer(memberProfile.getId());
                // table id -11 is the hand replay table
                String tableName = tableId == HAND_REPLAY_TABLE ? "Hand-Replay" : tableData.getTableSummariesData().getName();
                List<CardUIData> cards = tableId == HAND_REPLAY_TABLE || playerData == null ?
                        null : CardUIData.create(playerData.getCardDatas());

                RecentTableUIData recentTableUIData;
                // The flags mark, in order: the active table, this member's turn, a fold, sitting
                // out, and a pending add-on ask.
                recentTableUIData = new RecentTableUIData(tableId, cards, tableName,
                    tableId == activeTableId,
                    tableData.getPlayerTurnChangeData().getIdPlayer() == memberProfile.getId(),
                    playerData != null && playerData.isHasFold(),
                    playerData != null && playerData.isSitOut(),
                    tableData.getAskPlayerAddOnData()!=null);
                recentTablesList.add(recentTableUIData);
            }
        }
        return recentTablesList;
    }

    /**
     * Returns null when the table is not open, and otherwise whatever the table reports for that
     * player.
     */
    @Override
    public PlayerData getPlayer(int tableId, int playerId) {
        TableData tableData = getTableData(tableId);
        if (tableData == null) {
            return null;
        }
        return tableData.getPlayer(playerId);
    }

    /**
     * update reports whether it found the summary. The sit-and-go set is tried only when the
     * tournament set did not take it, and the second result is ignored.
     */
    @Override
    public void updateTournamentSummary(TournamentSummaries tournamentSummaries) {
        if (! tournamentSummariesDataSet.update(tournamentSummaries)) {
            sitNGoSummariesDataSet.update(tournamentSummaries);
        }
    }

    /**
     * Every table type is checked against the ALL filters. The checks run in order: limit, speed,
     * private, stake, variant. The private check passes when the filter's show-private flag equals
     * hasPassword or the settings show private tables in the main lobby. With show-private off, a
     * passworded table is dropped unless that setting is on; with it on, tables without a password
     * are dropped. It throws if the ALL entry was set to null.
     */
    private boolean isSummaryRespectingFilters(TableSummariesData<?> summary) {
        Filters filters = this.filters.get(TableType.ALL.getValue());
        if (filters == null){
            throw new IllegalArgumentException("Filters for given table type do not exist!");
        }

        if(!filters.isLimit(summary.getLimit())){
            return false;
        }

        if (!filters.isSpeed(summary.getSpeed())) {
            return false;
        }

        if (filters.isShowPrivate() != summary.hasPassword() && !settingsData.shouldShowPrivateTablesInMainLobby()) {
            return false;
        }

        if (!filters.isAnyStake() && !isSummaryRespectingStakes(summary, filters.getStake())) {
            return false;
        }

        return filters.isVariant(summary.getVariant());
    }

    /**
     * Bands are half-open on the blind. With low 10, medium 50 and high 200, a blind of 5 is
     * MICRO, 10 to 49 LOW, 50 to 199 MED, and 200 or more HIGH. When a currency has no stake info,
     * every band rejects its tables.
     */
    private boolean isSummaryRespectingStakes(TableSummariesData<?> summary, int stake) {
        CurrencyStakesInfo stakeInfo = getCurrencyStakesInfoForCurrency(summary.getCurrency());
        if (stakeInfo == null) {
            return false;
        }
        switch (stake) {
            case Filters.FILTER_STAKE_MICRO:
                return summary.getBlind() < stakeInfo.getLow();
            case Filters.FILTER_STAKE_LOW:
                return summary.getBlind() >= stakeInfo.getLow() && summary.getBlind() < stakeInfo.getMedium();
            case Filters.FILTER_STAKE_MED:
                return summary.getBlind() >= stakeInfo.getMedium() && summary.getBlind() < stakeInfo.getHigh();
            case Filters.FILTER_STAKE_HIGH:
                return summary.getBlind() >= stakeInfo.getHigh();
            default:
                return false;
        }
    }

    /**
     * Returns the first stake entry for the currency, or null when the settings list has none.
     */
    private CurrencyStakesInfo getCurrencyStakesInfoForCurrency(int currency) {
        CurrencyStakesInfo currencyStakesInfo = null;
        for(CurrencyStakesInfo stakesInfo : settingsData.getCurrencyStakeInfo()){
            if(stakesInfo.getCurrencyId() == currency){
                currencyStakesInfo = stakesInfo;
                break;
            }
        }
        return currencyStakesInfo;
    }

    /**
     * The type of the first summary decides the target set, and the whole batch goes there, so a
     * batch must hold one type. An empty list or an unlisted type changes nothing. The casts need
     * an ArrayList at runtime; any other List class throws ClassCastException.
     */
    @Override
    public <T extends TableSummariesData<?>> void setTableSummaries(List<T> tableSummaries) {

        if(tableSummaries.size() == 0){
            return;
        }

        int tableType = tableSummaries.get(0).getType();
        if(tableType == TableType.TOURNAMENT.getValue()){
            tournamentSummariesDataSet.addOrUpdateAll((ArrayList<TournamentSummaries>) tableSummaries);
        }else if(tableType == TableType.SIT_N_GO.getValue()){
            sitNGoSummariesDataSet.addOrUpdateAll((ArrayList<TournamentSummaries>) tableSummaries);
        }else if(tableType == TableType.RING.getValue()){
            ringSummariesDataSet.addOrUpdateAll((ArrayList<RingSummariesData>) tableSummaries);
        }else if(tableType == TableType.PLAY_NOW.getValue()){
            playNowSummariesDataSet.addOrUpdateAll((ArrayList<RingSummariesData>) tableSummaries);
        }else if(tableType == TableType.SPIN_N_GO.getValue()){
            spinNGoSummariesDataSet.addOrUpdateAll((ArrayList<TournamentSummaries>) tableSummaries);
        }

    }

    /**
     * After a table is left, the next active table is the first remaining table where it is this
     * member's turn. If there is no such table, the active table is the last non-null table met
     * while iterating. Map order is unspecified, so which table that is can vary. With no
     * tables left, the active table stays -1.
     */
    @Override
    public void leaveTable(int idTable) {
        // The left table is removed before the search so it cannot be picked again.
        tableDataHashMap.remove(idTable);
        activeTableId = NO_ACTIVE_TABLE;
        if ( getActiveTableSize() > 0) {
            int tableId = NO_ACTIVE_TABLE;
            for(int key:getTableIds()){
                TableData tableData = getTableData(key);
                if (tableData != null) {
                    if (tableData.getPlayerTurnChangeData().getIdPlayer() == getMemberProfile().getId()) {
                        // The new active id comes from the table's own information id, not from
                        // the map key.
                        setActiveTableId(tableData.getTableInformation().getId());
                        return;
                    }
                    tableId = tableData.getTableInformation().getId();
                }
            }
            setActiveTableId(tableId);
        }
        if (activeTableId == NO_ACTIVE_TABLE) {
            setActiveTableId(NO_ACTIVE_TABLE);
        }
    }

    /**
     * Returns the live key view of the concurrent map: iterating it does not throw on concurrent
     * changes, and removing a key from it removes that table.
     */
    @Override
    public Set<Integer> getTableIds() {
        return tableDataHashMap.keySet();
    }

    @Override
    public int getActiveTableSize() {
        return tableDataHashMap.size();
    }

    /**
     * Splits the currency codes on bare commas without trimming, so "USD, EUR" yields "USD" and "
     * EUR", and the second will not match a code of "EUR". Currencies already loaded keep the
     * display flags set from the previous settings until setCurrencies runs again.
     */
    @Override
    public void setSettings(SettingsData settingsData) {
        this.settingsData = settingsData;

        this.settingsCurrencies = Arrays.asList(settingsData.getCurrencies().split(","));

        rakebackLevelStructures.clear();
        rakebackLevelStructures.addAll(settingsData.getRakebackLevelStructures());

        // The RAF and FBD lists are parsed from the new settings and stored back on the same
        // object.
        this.settingsData.setRafEnabledList(settingsData.parseRafEnabled());
        this.settingsData.setFbdEnabledList(settingsData.parseFbdEnabled());
    }

    @Override
    public void setCustomizedSettingsData(CustomizedSettingsData customizedSettingsData) {
        this.customizedSettingsData = customizedSettingsData;
    }

    @Override
    public CustomizedSettingsData getCustomizedSettingsData() {
        return customizedSettingsData;
    }

    /**
     * Attaches the current skin settings and colors on every read, so skin data set before or
     * after setSettings both show up here.
     */
    @Override
    public SettingsData getSettings() {
        this.settingsData.setSkinSettings(skinSettingsData);
        this.settingsData.setSkinColors(skinColorsData);
        return settingsData;
    }

    @Override
    public List<PokerTheme> getThemes() {
        return pokerThemes;
    }

    @Override
    public void setServerConfigData(ServerConfigData serverConfigData) {
        this.serverConfigData = serverConfigData;
    }

    @Override
    public ServerConfigData getServerConfigData() {
        return serverConfigData;
    }

    /**
     * An empty list is ignored, so the previous currencies stay. The hide-symbol and
     * shorten-number flags are copied from the settings present now onto the caller's objects
     * before they are stored.
     */
    @Override
    public void setCurrencies(List<CurrencyData> currenciesData) {
        if (currenciesData.isEmpty()) {
            return;
        }
        // The list is refilled in place, and defaultCurrencyIndex keeps its old position (see
        // getDefaultCurrency).
        currenciesInfoDataList.clear();
        for (CurrencyData currency : currenciesData) {
            currency.setShouldHideRealCurrency(settingsData.shouldHideCurrencySymbol());
            currency.setGlobalShortenNumberEnabled(settingsData.shouldShortenNumbers());
        }
        currenciesInfoDataList.addAll(currenciesData);
    }

    /**
     * Keeps server order, filtered by the codes from the settings; before setSettings, or when no
     * code matches, the result is empty.
     */
    @Override
    public List<CurrencyData> getAllCurrencies() {
        List<CurrencyData> currencies = new ArrayList<>();
        for (CurrencyData currencyData : currenciesInfoDataList) {
            if (settingsCurrencies.contains(currencyData.getCode())) {
                currencies.add(currencyData);
            }
        }
        return currencies;
    }

    /**
     * Same filter as getAllCurrencies plus isVisibleToClient.
     */
    @Override
    public List<CurrencyData> getPlayableCurrencies() {
        List<CurrencyData> currencies = new ArrayList<>();
        for (CurrencyData currencyData : currenciesInfoDataList) {
            if (settingsCurrencies.contains(currencyData.getCode()) && currencyData.isVisibleToClient()) {
                currencies.add(currencyData);
            }
        }
        return currencies;
    }

    /**
     * indexOf compares with equals; a currency not in the list gives -1, which equals
     * NO_DEFAULT_CURRENCY, so getDefaultCurrency then returns null.
     */
    @Override
    public void setDefaultCurrency(CurrencyData currency) {
        defaultCurrencyIndex = currenciesInfoDataList.indexOf(currency);
    }

    @Override
    public CurrencyData getDefaultCurrency() {
        if(defaultCurrencyIndex == NO_DEFAULT_CURRENCY){
            return null;
        }

        return currenciesInfoDataList.get(defaultCurrencyIndex);
    }

    /**
     * The tableType argument does not choose the key: the filters are stored under ALL, the only
     * key isSummaryRespectingFilters reads.
     */
    @Override
    public void setFilters(Filters filters, TableType tableType) {
        this.filters.put(TableType.ALL.getValue(), filters);
    }

    /**
     * Returns the ALL entry whatever type is asked for.
     */
    @Override
    public Filters getFilters(TableType tableType) {
        return this.filters.get(TableType.ALL.getValue());
    }

    /**
     * Returns the live map, so changes made through it, including to the non-ALL entries, are
     * kept.
     */
    @Override
    public Map<Integer, Filters> getFilters() {
        return filters;
    }

    @Override
    public void setPlayNowFilters(PlayNowFilters playNowFilters) {
        this.playNowFilters = playNowFilters;
    }

    @Override
    public PlayNowFilters getPlayNowFilters() {
        return playNowFilters;
    }

    @Override
    public List<GiftData> getGiftsForCurrency(int currencyId) {
        List<GiftData> currencyGifts = new ArrayList<>();

        for(GiftData giftData : gifts){
            if (giftData.getCurrency() == currencyId){
                currencyGifts.add(giftData);
            }
        }
        return currencyGifts;
    }

    /**
     * Bonuses in the requested currency and those with currency -1 are both kept; refer-a-friend
     * gifts in that currency are then added as extra bonuses.
     */
    @Override
    public List<RAFBonusData> getRAFBonusesForCurrency(int currencyId) {
        ArrayList<RAFBonusData> currencyRAFBonuses = new ArrayList<>();

        for(RAFBonusData rafBonusData : rafBonuses){
            if (rafBonusData.getCurrency() == currencyId || rafBonusData.getCurrency() == -1){
                currencyRAFBonuses.add(rafBonusData);
            }
        }

        List<GiftData> giftsForCurrency = getGiftsForCurrency(currencyId);
        addGiftsToRAFBonuses(currencyRAFBonuses, giftsForCurrency);

        return currencyRAFBonuses;
    }

    /**
     * Both referrer and invited gifts become bonuses unless a bonus already carries a referrer
     * gift with the same id. Each new bonus takes the default currency, not the requested one, so
     * a default currency must be set before this runs. It is unlocked only at progress exactly
     * 100: 100 unlocks, 99 does not.
     */
    private void addGiftsToRAFBonuses(ArrayList<RAFBonusData> currencyRAFBonuses, List<GiftData> giftsForCurrency) {
        for(GiftData giftData : giftsForCurrency){
            if (giftData.getType() == GiftType.REFER_A_FRIEND_REFERRER.getValue() || giftData.getType() == GiftType.REFER_A_FRIEND_INVITED.getValue()){
                    boolean alreadyIn = false;
                    for(RAFBonusData bonusData : currencyRAFBonuses){
                        if(bonusData.getReferrerGift() != null && bonusData.getReferrerGift().getId() == giftData.getId()){
                            alreadyIn = true;
                            break;
                        }
                    }

                    if(!alreadyIn){
                        RAFBonusData bonusData = new RAFBonusData();
                        bonusData.setIdMember(getMemberProfile().getId());
                        bonusData.setCurrency(getDefaultCurrency().getId());
                        bonusData.setExpectedAmount(giftData.getAmountTotal());
                        bonusData.setProgress(giftData.getProgress());
                        bonusData.setUnlocked(giftData.getProgress() == 100);
                        bonusData.setReferrerGift(giftData);
                        currencyRAFBonuses.add(bonusData);
                    }
            }
        }
    }

    /**
     * Replaces the whole gift list; dropData does not clear it.
     */
    @Override
    public void setGifts(ArrayList<GiftData> gifts) {
        this.gifts.clear();
        this.gifts.addAll(gifts);
    }

    @Override
    public void setRAFBonuses(ArrayList<RAFBonusData> rafBonuses) {
        this.rafBonuses.clear();
        this.rafBonuses.addAll(rafBonuses);
    }

    @Override
    public void setUserIsInClub(boolean answer) {
        this.userIsInClub = answer;
    }

    @Override
    public boolean isUserInClub() {
        return userIsInClub;
    }

    /**
     * Rebuilt on each call from the stored gateways. Each kept gateway object is changed in place:
     * it gets its currency data and the member's username.
     */
    @Override
    public List<PaymentGatewayData> getDepositGateways() {
        return getGatewaysForTrustLevelAndCurrency(depositGateways);
    }

    @Override
    public List<PaymentGatewayData> getWithdrawGateways() {
        return getGatewaysForTrustLevelAndCurrency(withdrawGateways);
    }

    @Override
    public void setDepositGateways(List<PaymentGatewayData> paymentGatewayDataList) {
        depositGateways.clear();
        depositGateways.addAll(paymentGatewayDataList);
    }

    @Override
    public void setWithdrawGateways(List<PaymentGatewayData> paymentGatewayDataList) {
        withdrawGateways.clear();
        withdrawGateways.addAll(paymentGatewayDataList);
    }

    @Override
    public void savePlayerLevelStatusForCurrency(int currencyId, PlayerLevelStatusData playerLevelStatusData) {
        playerStatusLevelData.put(currencyId, playerLevelStatusData);
    }

    @Override
    public PlayerLevelStatusData getPlayerLevelStatusForCurrency(int currencyId) {
        return playerStatusLevelData.get(currencyId);
    }

    @Override
    public List<RakebackLevelStructure> getRakebackLevelStructures() {
        return rakebackLevelStructures;
    }

    /**
     * A gateway is kept when it passes the trust level, currency and verification checks.
     * currencySatisfied can also remove an earlier gateway from the result, so the order of the
     * stored list can change which entry survives.
     */
    private List<PaymentGatewayData> getGatewaysForTrustLevelAndCurrency(List<PaymentGatewayData> gateways) {
        List<PaymentGatewayData> currencyGateways = new ArrayList<>();
        for (PaymentGatewayData paymentGatewayData : gateways) {
            if(trustLevelSatisfied(paymentGatewayData.getTrustLevel()) && currencySatisfied(paymentGatewayData, currencyGateways)&& verifiedSatisfied(paymentGatewayData.getOnlyVerified())){
                // currency id -1 marks a gateway not bound to a specific currency
                if(paymentGatewayData.getCurrencyId() == -1){
                    paymentGatewayData.setCurrencyData(getDefaultCurrency());
                }else {
                    paymentGatewayData.setCurrencyData(getCurrencyForId(paymentGatewayData.getCurrencyId()));
                }
                paymentGatewayData.setUsername(memberProfile.getUsername());
                currencyGateways.add(paymentGatewayData);
            }
        }
        return currencyGateways;
    }

    /**
     * Gateways not limited to verified members pass for everyone; the others need a verified
     * profile.
     */
    private boolean verifiedSatisfied(boolean onlyVerified) {
        return !onlyVerified || memberProfile.isVerified();
    }

    /**
     * A gateway needs a level at or below the member's: a gateway at level 2 passes for a member
     * at level 3 and fails for one at level 1.
     */
    private boolean trustLevelSatisfied(int trustLevel) {
        return trustLevel <= settingsData.getTrustLevel().getValue();
    }

    /**
     * A currency-bound gateway must name a loaded currency equal to the default currency, so that
     * check needs a default currency set. For gateways with the same name, a bound one already in
     * the result rejects the new one, and an unbound one is removed in favor of the new one. For
     * example, an unbound "Card" followed by a "Card" bound to the default leaves only the bound
     * one. The loop walks a copy because it removes from the list it checks.
     */
    private boolean currencySatisfied(PaymentGatewayData paymentGatewayData, List<PaymentGatewayData> currencyGateways) {
        List<PaymentGatewayData> currencyGatewaysCopy = new ArrayList<>(currencyGateways);

        boolean currencyGatewaysIsForCurrency = paymentGatewayData.getCurrencyId() != -1;
        if (currencyGatewaysIsForCurrency){
            if(getCurrencyForId(paymentGatewayData.getCurrencyId()) == null){
                return false;
            }
            if(paymentGatewayData.getCurrencyId() != getDefaultCurrency().getId()){
                return false;
            }
        }

        boolean result = true;
        for(PaymentGatewayData gatewayData : currencyGatewaysCopy){
            if(gatewayData.getName().equals(paymentGatewayData.getName())){
                if (gatewayData.getCurrencyId() != -1){
                    result = false;
                }else {
                    currencyGateways.remove(gatewayData);
                }
            }
        }
        return result;
    }

    @Override
    public void setSkinSettingsData(SkinSettingsData skinSettingsData) {
        this.skinSettingsData = skinSettingsData;
    }

    @Override
    public void setSkinColorsData(SkinColorsData skinColorsData) {
        this.skinColorsData = skinColorsData;
    }

    @Override
    public void setAppUpdateData(AppUpdateData appUpdateData) {
        this.appUpdateData = appUpdateData;
    }

    @Override
    public void setThemes(List<PokerTheme> pokerThemesList) {
        this.pokerThemes.clear();
        this.pokerThemes.addAll(pokerThemesList);
    }

    @Override
    public AppUpdateData getAppUpdateData() {
        return appUpdateData;
    }

    /**
     * Acts only on RING summaries; other types are left as they are. It returns right after the
     * removal, so the loop does not continue over the changed set.
     */
    @Override
    public void removeTableSummary(int tableId, TableType type) {
        if (type == TableType.RING) {
            for(RingSummariesData ringSummariesData : ringSummariesDataSet){
                if(ringSummariesData.getId() == tableId){
                    ringSummariesDataSet.remove(ringSummariesData);
                    return;
                }
            }
        }
    }

    @Override
    public void setVersionLogsData(List<VersionLog> versionLogList) {
        this.versionLogList.clear();
        this.versionLogList.addAll(versionLogList);
    }

    @Override
    public List<VersionLog> getVersionLogs() {
        return versionLogList;
    }

    /**
     * Appends without a limit; dropData is what clears the lobby chat.
     */
    @Override
    public void addLobbyChatMessage(ChatData chatData) {
        lobbyChatMessages.add(chatData);
    }

    @Override
    public List<ChatData> getLobbyChatMessages() {
        return lobbyChatMessages;
    }

    @Override
    public void setCasinosInfoData(List<CasinoInfoData> casinosInfoResponse) {
        this.casinosInfoResponse.clear();
        this.casinosInfoResponse.addAll(casinosInfoResponse);
    }

    @Override
    public List<CasinoInfoData> getCasinosInfo() {
        return casinosInfoResponse;
    }

    @Override
    public List<EmoticonInfoData> getTextEmoticonsList(boolean unlockedOnly) {
        return getEmoticonsList(textEmoticonsList, unlockedOnly);
    }

    @Override
    public List<EmoticonInfoData> getGifEmoticonsList(boolean unlockedOnly) {
        return getEmoticonsList(gifEmoticonsList, unlockedOnly);
    }

    /**
     * With unlockedOnly it builds a new filtered list; without it, it returns the stored list
     * itself, which is the list the setter received.
     */
    private List<EmoticonInfoData> getEmoticonsList(List<EmoticonInfoData> emoticonsList, boolean unlockedOnly) {
        if(unlockedOnly){
            List<EmoticonInfoData> unlockedEmoticons = new ArrayList<>();
            for(EmoticonInfoData emoticonInfoData : emoticonsList){
                if(!emoticonInfoData.isLocked()){
                    unlockedEmoticons.add(emoticonInfoData);
                }
            }
            return unlockedEmoticons;
        }else {
            return emoticonsList;
        }
    }

    @Override
    public void setGifEmoticons(List<EmoticonInfoData> emoticonInfoDataList) {
        this.gifEmoticonsList = emoticonInfoDataList;
    }

    @Override
    public void setTextEmoticons(List<EmoticonInfoData> emoticonInfoDataList) {
        this.textEmoticonsList = emoticonInfoDataList;
    }

    /**
     * Gif emoticons are searched before text ones, so an id used in both resolves to the gif.
     */
    @Override
    public EmoticonInfoData getEmoticonById(int id) {
        for(EmoticonInfoData emoticon : gifEmoticonsList){
            if(emoticon.getId() == id){
                return emoticon;
            }
        }

        for(EmoticonInfoData emoticon : textEmoticonsList){
            if(emoticon.getId() == id){
                return emoticon;
            }
        }

        return null;
    }

    @Override
    public List<EmotikenPackageData> getEmotikenPackagesForCurrency(int currencyId) {
        ArrayList<EmotikenPackageData> currencyEmotikenPackages = new ArrayList<>();

        for(EmotikenPackageData emotikenPackageData : emotikenPackages){
            if(emotikenPackageData.getCurrencyId() == currencyId){
                currencyEmotikenPackages.add(emotikenPackageData);
            }
        }

        return currencyEmotikenPackages;
    }

    /**
     * Each package is linked to its loaded currency, so setCurrencies must run first. Packages
     * whose currency is unknown are dropped, except currency -2, which gets a bare CurrencyData
     * carrying only that id. Kept packages are appended to those stored before.
     */
    @Override
    public void setEmotikenPackages(List<EmotikenPackageData> emotikenPackagesList) {
        List<EmotikenPackageData> emotikenPackagesToAdd = new ArrayList<>();
        for(EmotikenPackageData emotikenPackageData : emotikenPackagesList){
            CurrencyData currencyData = getCurrencyForId(emotikenPackageData.getCurrencyId());
            if(currencyData != null){
                emotikenPackageData.setCurrencyData(currencyData);
                emotikenPackagesToAdd.add(emotikenPackageData);
            }else if(emotikenPackageData.getCurrencyId() == -2){
                CurrencyData virtualCurrency = new CurrencyData();
                virtualCurrency.setId(-2);
                emotikenPackageData.setCurrencyData(virtualCurrency);
                emotikenPackagesToAdd.add(emotikenPackageData);
            }
        }

        emotikenPackages.addAll(emotikenPackagesToAdd);
    }

    @Override
    public EmotikenPackageData getEmotikenPackageById(int packageId) {
        for(EmotikenPackageData emotikenPackageData : emotikenPackages){
            if(emotikenPackageData.getId() == packageId){
                return emotikenPackageData;
            }
        }
        return null;
    }

    @Override
    public CardSortType getCardSortType() {
        return cardSortType;
    }

    @Override
    public void setCardSortType(CardSortType cardSortType) {
        this.cardSortType = cardSortType;
    }

    /**
     * Unlocks only the first match, gif list first; an id in neither list changes nothing.
     */
    @Override
    public void setEmoticonUnlocked(int emoticonId) {
        for(int i = 0; i < gifEmoticonsList.size(); i++){
            if(gifEmoticonsList.get(i).getId() == emoticonId){
                gifEmoticonsList.get(i).setLocked(false);
                return;
            }
        }

        for(int i = 0; i < textEmoticonsList.size(); i++){
            if(textEmoticonsList.get(i).getId() == emoticonId){
                textEmoticonsList.get(i).setLocked(false);
                return;
            }
        }

    }

    @Override
    public void saveJackpotsInfo(List<JackpotInfo> jackpotsInfo) {
        this.jackpotsInfo.clear();
        this.jackpotsInfo.addAll(jackpotsInfo);
    }

    @Override
    public JackpotInfo getJackpotInfoById(int id) {
        for(JackpotInfo jackpotInfo : jackpotsInfo){
            if(id == jackpotInfo.getId()){
                return jackpotInfo;
            }
        }
        return null;
    }

    /**
     * Keeps the order of the given ids and skips ids with no stored jackpot.
     */
    @Override
    public List<JackpotInfo> getJackpotsInfoForTable(List<Integer> jackpotsIds) {
        List<JackpotInfo> jackpotInfoList = new ArrayList<>();
        for (int jackpotId : jackpotsIds) {
            JackpotInfo jackpotInfo = getJackpotInfoById(jackpotId);
            if (jackpotInfo != null) {
                jackpotInfoList.add(jackpotInfo);
            }
        }
        return jackpotInfoList;
    }

    @Override
    public void setExternalAlignmentActive(boolean state) {
        externalAlignmentActive = state;
    }

    @Override
    public boolean isExternalAlignmentActive() {
        return externalAlignmentActive;
    }

    /**
     * Stores the caller's list as is, replacing any earlier list for that currency.
     */
    @Override
    public void setTicketsForCurrency(int currency, List<Ticket> ticketList) {
        ticketMap.put(currency, ticketList);
    }

    @Override
    public List<Ticket> getTicketsForCurrency(int currencyId) {
        return ticketMap.get(currencyId);
    }

    /**
     * Searches only the per-currency map, not the flat list filled by setTickets.
     */
    @Override
    public Ticket getTicketForId(int ticketId) {
        for(int currency : ticketMap.keySet()){
            List<Ticket> tickets = ticketMap.get(currency);
            if(tickets == null){
                continue;
            }

            for(Ticket ticket : tickets){
                if(ticket.getId() == ticketId){
                    return ticket;
                }
            }
        }
        return null;
    }

    /**
     * Looks up the fixed CurrencyData.VIRTUAL_CURRENCY_ID, whereas getEmotikenCurrency takes the
     * first currency that isVirtualCurrency accepts.
     */
    @Override
    public CurrencyData getVirtualCurrency() {
        return getCurrencyForId(CurrencyData.VIRTUAL_CURRENCY_ID);
    }

    @Override
    public void setCurrencyPackagesForCurrency(int currencyId, List<CurrencyPackage> currencyPackageList) {
        currencyPackages.put(currencyId, currencyPackageList);
    }

    /**
     * Searches every currency's packages and returns the first with the id, skipping currencies
     * whose list is null.
     */
    @Override
    public CurrencyPackage getCurrencyPackageForId(int currencyPackageId) {
        for(int currency : currencyPackages.keySet()){
            List<CurrencyPackage> currencyPackageList = currencyPackages.get(currency);
            if(currencyPackageList == null){
                continue;
            }

            for(CurrencyPackage currencyPackage : currencyPackageList){
                if(currencyPackage.getId() == currencyPackageId){
                    return currencyPackage;
                }
            }
        }
        return null;
    }

    @Override
    public void setAntiBotQuestionData(AntiBotQuestionData antiBotQuestionData) {
        this.antiBotQuestionData = antiBotQuestionData;
    }

    @Override
    public AntiBotQuestionData getAntiBotQuestionData() {
        return antiBotQuestionData;
    }

    /**
     * Ignored when the table named in the data is not open.
     */
    @Override
    public void setJackpotWonData(JackpotWonData jackpotWonData) {
        TableData tableData = tableDataHashMap.get(jackpotWonData.getTableId());
        if(tableData != null){
            tableData.setJackpotWonData(jackpotWonData);
        }
    }

    /**
     * True only once currencies are loaded and at least one code matches the settings; hasData, by
     * contrast, needs only a non-empty currency list.
     */
    @Override
    public boolean isAppReadyToLaunch() {
        return !getAllCurrencies().isEmpty();
    }

    /**
     * Reads and clears the flag together, so a second call returns false until setJustLoggedIn
     * runs again.
     */
    @Override
    public boolean didJustLoggedIn() {
        return hasJustLoggedIn.getAndSet(false);
    }

    @Override
    public void setJustLoggedIn() {
        hasJustLoggedIn.set(true);
    }

    @Override
    public boolean hasActiveTable() {
        return activeTableId != NO_ACTIVE_TABLE;
    }

    @Override
    public void setHideShowPoints(List<HideShowPointsData> hideShowPointsData) {
        hideShowPoints.clear();
        hideShowPoints.addAll(hideShowPointsData);
    }

    /**
     * Without an entry for the currency, points are shown; with entries, the first one for that
     * currency decides.
     */
    @Override
    public boolean shouldShowPointsForCurrency(int currencyId) {
        for(HideShowPointsData hideShowPointsData : hideShowPoints){
            if(hideShowPointsData.getCurrencyId() == currencyId){
                return !hideShowPointsData.isHide();
            }
        }
        return true;
    }

    /**
     * First theme in list order for the currency, or null.
     */
    @Override
    public PokerTheme getThemeForCurrency(int currencyId) {
        for(PokerTheme theme : pokerThemes){
            if(theme.getCurrencyId() == currencyId){
                return theme;
            }
        }
        return null;
    }

    /**
     * Set semantics: adding a table twice keeps one entry, and removing an absent one does
     * nothing.
     */
    @Override
    public void addMeToWaitList(int tableId) {
        waitListTableIds.add(tableId);
    }

    @Override
    public boolean amIOnWaitList(int tableId) {
        return waitListTableIds.contains(tableId);
    }

    @Override
    public void removeMeFromWaitList(int tableId) {
        waitListTableIds.remove(tableId);
    }

    @Override
    public void consumeAskQuestion() {
        setAskQuestion(null);
    }

    @Override
    public void setResetPasswordEmail(String email) {
        this.resetPasswordEmail = email;
    }

    @Override
    public void setTablesInitiallyFetched(TableType tableType) {
        tablesFetchedInitially.add(tableType);
    }

    @Override
    public boolean haveTablesInitiallyFetched(TableType tableType) {
        return tablesFetchedInitially.contains(tableType);
    }

    /**
     * Appends to the existing list rather than replacing it.
     */
    @Override
    public void setCountries(List<Country> countryList) {
        this.countryList.addAll(countryList);
    }

    @Override
    public List<Country> getCountries() {
        return countryList;
    }

    @Override
    public String getResetPasswordEmail() {
        return resetPasswordEmail;
    }

    @Override
    public void setAskQuestion(AskQuestionData askQuestion) {
        this.globalAskQuestion = askQuestion;
    }

    @Override
    public AskQuestionData getAskQuestion() {
        return globalAskQuestion;
    }

    /**
     * Keyed by the data's own currency, replacing any earlier filters for it.
     */
    @Override
    public void setTableFiltersData(TableFiltersData tableFiltersData) {
        tableFiltersDataMap.put(tableFiltersData.getCurrency(), tableFiltersData);
    }

    @Override
    public Map<Integer, TableFiltersData> getAllTableFilters() {
        return tableFiltersDataMap;
    }

    @Override
    public boolean hasData() {
        return !currenciesInfoDataList.isEmpty();
    }

    /**
     * Returns the fixed WORLD_CURRENCY id.
     */
    @Override
    public int getWorldCurrencyId() {
        return WORLD_CURRENCY;
    }

}
