/*
 * Checks, with no server, the rules kept by the lobby comparators, the data sets that merge
 * updates, a table's state from one hand to the next, and currency formatting. Inputs are built
 * from JSON through JsonUtil, so the wire key names are tested along with each rule. Each test
 * builds its own objects and shares no state with the others.
 */
package com.melsaro.mobilepoker.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.SitNGoSummariesComparator;
import com.melsaro.mobilepoker.communication.server.messages.data.TableSummariesComparator;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummariesComparator;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EndOfHandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStartData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.model.BalancePokerDataSet;
import com.melsaro.mobilepoker.model.PokerPlayerBalanceDataSetComparator;
import com.melsaro.mobilepoker.model.PokerTableSummariesDataSetComparator;
import com.melsaro.mobilepoker.model.TableSummariesPokerDataSet;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.util.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.ToIntFunction;

/**
 * Rules of the lobby and table data the jobs rest on: the order of the lobby lists, the data sets
 * that merge server updates, a table's state across a hand, and how money is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModelRulesTest {

    /**
     * Type 1 makes a ring table, and the JSON gives only the fields that the comparators and data
     * sets read here.
     */
    private static RingSummariesData ring(int id, String name, long blind, int players, boolean limited) {
        return JsonUtil.fromJson("{\"Id\":" + id + ",\"Name\":\"" + name + "\",\"Type\":1,\"Blind\":" + blind
                + ",\"PlayerCount\":" + players + ",\"AccessLimited\":" + limited + "}", RingSummariesData.class);
    }

    /**
     * A null start leaves DateStarting out of the JSON altogether, so the summary has no start
     * date at all.
     */
    private static TournamentSummaries tourney(int id, String name, long fee, int maxPlayers, String start) {
        return JsonUtil.fromJson("{\"Id\":" + id + ",\"Name\":\"" + name + "\",\"EntryFee\":" + fee + ",\"MaxPlayers\":"
                + maxPlayers + (start == null ? "" : ",\"DateStarting\":\"" + start + "\"") + "}", TournamentSummaries.class);
    }

    private static ServerMessageData entry(String json) {
        return JsonUtil.fromJson(json, ServerMessageData.class);
    }

    /**
     * Maps items to their ids in iteration order, so an expected order is checked with one list
     * comparison.
     */
    private static <T> List<Integer> ids(List<T> items, ToIntFunction<T> id) {
        List<Integer> result = new ArrayList<>();
        for (T item : items) {
            result.add(id.applyAsInt(item));
        }
        return result;
    }

    @Test
    public void lobbyListsSortByTheirRules() {
        // Ids 2 and 5 are alike in every field, and ids 1 and 4 differ only in the case of the
        // name and in AccessLimited.
        List<RingSummariesData> rings = new ArrayList<>(Arrays.asList(ring(1, "b", 20, 2, false), ring(2, "a", 10, 1, false),
                ring(3, "c", 20, 5, false), ring(4, "B", 20, 2, true), ring(5, "a", 10, 1, false)));
        // The expected order is the blind-10 tables 2 and 5, then the blind-20 tables as 3, 1, 4,
        // with the access-limited table last.
        Collections.sort(rings, new TableSummariesComparator(false));
        assertEquals(Arrays.asList(2, 5, 3, 1, 4), ids(rings, RingSummariesData::getId));
        // With the flag set, access-limited table 4 moves to the front while the rest keep their
        // previous order.
        Collections.sort(rings, new TableSummariesComparator(true));
        assertEquals(Arrays.asList(4, 2, 5, 3, 1), ids(rings, RingSummariesData::getId));

        List<TournamentSummaries> sngs = new ArrayList<>(Arrays.asList(tourney(1, "x", 500, 6, null),
                tourney(2, "x", 100, 9, null), tourney(3, "x", 100, 2, null)));
        // The lower fee comes first (100 before 500), and between the two 100 fees, 2 max players
        // comes before 9, giving 3, 2, 1.
        Collections.sort(sngs, new SitNGoSummariesComparator());
        assertEquals(Arrays.asList(3, 2, 1), ids(sngs, TournamentSummaries::getId));

        // The start strings come in three forms: with a zone suffix, with milliseconds and a zone,
        // and with neither; id 1 has no start.
        List<TournamentSummaries> mtts = new ArrayList<>(Arrays.asList(tourney(1, "a", 0, 0, null),
                tourney(2, "a", 0, 0, "2030-05-02T10:00:00Z"), tourney(3, "a", 0, 0, "2030-05-01T18:30:00.000Z"),
                tourney(4, "a", 0, 0, "2030-05-01T09:00:00")));
        // The earliest start comes first whatever its form, and the summary without a start comes
        // last.
        Collections.sort(mtts, new TournamentSummariesComparator());
        assertEquals(Arrays.asList(4, 3, 2, 1), ids(mtts, TournamentSummaries::getId));
    }

    @Test
    public void dataSetsMergeUpdatesByTheirKey() {
        TableSummariesPokerDataSet<RingSummariesData> tables = new TableSummariesPokerDataSet<>(new PokerTableSummariesDataSetComparator());
        // Added as 3 then 1, the set iterates as 1, 3.
        tables.addOrUpdateAll(Arrays.asList(ring(3, "c", 10, 1, false), ring(1, "a", 10, 1, false)));
        assertEquals(Arrays.asList(1, 3), ids(new ArrayList<>(tables), RingSummariesData::getId));
        // A known id replaces its entry: the call returns true, the size stays 2, and id 3 now
        // reports 6 players.
        assertTrue(tables.addOrUpdateAll(Collections.singletonList(ring(3, "c", 10, 6, false))));
        assertEquals(2, tables.size());
        assertEquals(6, new ArrayList<>(tables).get(1).getPlayerCount());
        // update does not add: the unknown id 9 returns false and the size is unchanged.
        assertFalse(tables.update(ring(9, "z", 10, 1, false)));
        assertEquals(2, tables.size());
        assertTrue(tables.update(ring(1, "renamed", 10, 1, false)));
        assertEquals(2, tables.size());
        assertTrue(tables.stream().anyMatch(t -> "renamed".equals(t.getName())));

        // Balances are keyed by IdCurrency together with Value2, so both currency-1 rows stay and
        // the second currency-2 row replaces the first.
        BalancePokerDataSet balances = new BalancePokerDataSet(new PokerPlayerBalanceDataSetComparator());
        balances.addOrUpdateAll(Arrays.asList(
                PlayerBalanceData.getInstance(entry("{\"IdCurrency\":2,\"Value\":50,\"Value2\":0}")),
                PlayerBalanceData.getInstance(entry("{\"IdCurrency\":1,\"Value\":70,\"Value2\":1}")),
                PlayerBalanceData.getInstance(entry("{\"IdCurrency\":1,\"Value\":90,\"Value2\":0}"))));
        balances.addOrUpdateAll(Collections.singletonList(PlayerBalanceData.getInstance(entry("{\"IdCurrency\":2,\"Value\":10,\"Value2\":0}"))));
        List<PlayerBalanceData> list = new ArrayList<>(balances);
        assertEquals(3, list.size());
        // The order 90, 10, 70 puts the Value2 0 rows first, currency 1 before currency 2, then
        // the Value2 1 row; 10 has replaced 50.
        assertEquals(Arrays.asList(90L, 10L, 70L), Arrays.asList(list.get(0).getValue(), list.get(1).getValue(), list.get(2).getValue()));
    }

    @Test
    public void tableStateFollowsTheHand() {
        // 7 is the local player's id, the player that getMyData returns.
        TableData table = new TableData(7);
        // Hand 41 has a public card, the local player with a bid, a fold and a card, a null empty
        // seat at index 1, and player 8 at index 2.
        table.setTableInformation(TableInformationData.getInstance(entry("{\"MsgType\":0,\"IdTable\":5,\"TableInformation\":{"
                + "\"HandNumber\":41,\"PublicCards\":[{\"Number\":3,\"Suit\":1}],\"Players\":["
                + "{\"IdPlayer\":7,\"Name\":\"alice\",\"Rank\":0,\"Money\":900,\"MoneyBid\":40,\"HasFold\":true,\"Cards\":[{\"Number\":9,\"Suit\":0}]},"
                + "null,{\"IdPlayer\":8,\"Name\":\"bob\",\"Rank\":2,\"Money\":300}]}}")));
        // The turn object is read before the hand starts and checked after it ends, so the table
        // has to keep this one instance throughout.
        PlayerTurnChangeData turn = table.getPlayerTurnChangeData();
        turn.setPreActionStatus(PlayerTurnChangeData.PreActionStatus.CHECK_FOLD);
        turn.setPreActionMoneyBalance(40);

        // Hand 42 names only players 7 and 9, and 9 has Rank 1, which is the index of the empty
        // seat.
        table.parseHandStartData(HandStartData.getInstance(entry("{\"MsgType\":3,\"IdTable\":5,\"Value\":42,\"Players\":["
                + "{\"IdPlayer\":7,\"Rank\":0,\"Money\":860},{\"IdPlayer\":9,\"Name\":\"carl\",\"Rank\":1,\"Money\":500}]}")));
        TableInformationData info = table.getTableInformation();
        assertEquals(42, info.getHandNumber());
        // The old hand number moves to previousHandNumber.
        assertEquals(41, info.getPreviousHandNumber());
        // Per-hand state is cleared: the public cards, and the local player's bid, fold and cards,
        // while Money takes the new 860.
        assertNull(info.getPublicCards());
        PlayerData me = table.getMyData();
        assertEquals(860, me.getMoney());
        assertEquals(0, me.getMoneyBid());
        assertFalse(me.isHasFold());
        assertNull(me.getCardDatas());
        // Player 9 takes seat 1, and player 8, who is absent from the start message, keeps 300.
        assertEquals("carl", info.getPlayers().get(1).getName());
        assertEquals(300, table.getPlayer(8).getMoney());

        // Ending hand 42 resets the pre-action choice and its amount.
        table.parseHandEndData(EndOfHandData.getInstance(entry("{\"MsgType\":81,\"IdTable\":5,\"Value\":42}")));
        assertEquals(PlayerTurnChangeData.PreActionStatus.NOT_SET, turn.getPreActionStatus());
        assertEquals(0, turn.getPreActionMoneyBalance());
    }

    @Test
    public void currencyShowsScaledValuesWithItsSymbol() {
        // Amounts are integers in the smallest unit: Multiplier 100 with two visible decimals
        // shows 1234 as 12.34.
        CurrencyData usd = JsonUtil.fromJson("{\"Id\":1,\"Code\":\"USD\",\"Symbol\":\"$\",\"Multiplier\":100,\"NbDecimalVisible\":2}", CurrencyData.class);
        assertEquals("$12.34", usd.getUserFriendlyValue(1234));
        // 100000 is a whole 1000, so it is grouped and shown with no decimals.
        assertEquals("$1,000", usd.getUserFriendlyValue(100000));
        // A stake of 100 gives 1 and its double, 2.
        assertEquals("$1 / $2", usd.getStakeTitle(100));
        // The reverse scaling gives 12.5 × 100 = 1250.
        assertEquals(1250, usd.getValueFromUserFriendly(12.5));
        usd.setGlobalShortenNumberEnabled(true);
        // With shortening on, 250000 is 2500 and shows as 2.5K.
        assertEquals("$2.5K", usd.getUserFriendlyValue(250000));
        usd.setShouldHideRealCurrency(true);
        // Hiding the real currency drops the symbol but not the scaling.
        assertEquals("12.34", usd.getUserFriendlyValue(1234));

        CurrencyData euro = JsonUtil.fromJson("{\"Id\":2,\"Symbol\":\"\u20ac\",\"SymbolAfter\":true,\"Multiplier\":1}", CurrencyData.class);
        // Multiplier 1 and SymbolAfter show 15 units as 15 followed by the symbol.
        assertEquals("15\u20ac", euro.getUserFriendlyValue(15));
        // The tournament copy of usd shows 1500 as 1,500 with no symbol, and it converts 300.7 to
        // 300, so no ×100 is applied and the fraction is dropped.
        CurrencyData chips = new CurrencyData(usd);
        chips.setTournament(true);
        chips.setGlobalShortenNumberEnabled(false);
        assertEquals("1,500", chips.getUserFriendlyValueWitRespectToTournament(1500));
        assertEquals(300, chips.getValueFromUserFriendly(300.7));
    }
}
