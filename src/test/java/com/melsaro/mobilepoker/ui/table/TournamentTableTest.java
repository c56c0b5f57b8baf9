package com.melsaro.mobilepoker.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.dialogs.SpellInfoDialog;
import com.melsaro.mobilepoker.ui.dialogs.HandForHandDialog;
import com.melsaro.mobilepoker.ui.dialogs.TournamentEndDialog;
import com.melsaro.mobilepoker.ui.dialogs.TournamentReEntryDialog;
import com.melsaro.mobilepoker.ui.dialogs.TournamentRegistrationDialog;
import com.melsaro.mobilepoker.ui.dialogs.TournamentSpellLegendDialog;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.table.dialogs.AddOnDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.ReBuyDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.SpinAndGoSpinnerDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.spin_and_go.PlayAgainTournamentDialog;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Tournament tables, opened by the server once the tournament starts. */
public class TournamentTableTest extends TableTestBase {

    /** Between hands, a double rebuy buys two starting stacks for two prices. */
    @Test
    public void rebuy() {
        PokerTableActivity table = playTournament(TableType.TOURNAMENT, "Rebuy Madness");
        System.setProperty("stubserver.handPauseMs", "3000");
        playUntil(table, "a hand over", () -> table().getTableInformation().getCurrentPlayerTurn() == -111
                && table().getMyData().getMoney() <= 2000 && visible(table, R.id.buyChipsButton));
        long chips = table().getMyData().getMoney();
        long balance = balance();
        click(table, R.id.buyChipsButton);
        click(dialog(table, ReBuyDialog.class).getDialog().findViewById(R.id.rebuyDialogDoubleRebuy));
        waitFor("two rebuy stacks", () -> table().getMyData().getMoney() == chips + 2 * 2000);
        waitFor("two rebuys paid", () -> balance() == balance - 2 * 220);
    }

    /** Busted in a rebuy tournament, I am offered a rebuy; left unanswered in the background, the offer closes. */
    @Test
    public void rebuyOfferRunsOut() {
        PokerTableActivity table = loseFirstHand("Rebuy Madness");
        allInUntil(table, ReBuyDialog.class);
        stop(table);
        run(16000);
        assertNull(dialogNow(table, ReBuyDialog.class));
    }

    /** When the rebuy levels are over the server offers an add-on, which adds the chips it says. */
    @Test
    public void addOn() {
        PokerTableActivity table = playTournament(TableType.TOURNAMENT, "Rebuy Madness");
        for (int level = 0; level < 4; level++) server.advanceTournament("Rebuy Madness");
        AddOnDialog addOn = playUntil(table, "the add-on offer", () -> dialogNow(table, AddOnDialog.class));
        System.setProperty("stubserver.handPauseMs", "3000");
        long before = table().getMyData().getMoney();
        assertEquals(table.getString(R.string.you_can_add_on_with_amount, 4000L),
                ((TextView) addOn.getDialog().findViewById(R.id.addonChipsAmount)).getText().toString());
        assertEquals(table.getString(R.string.for_the_price_of_with_amount, "$2+$0.2"),
                ((TextView) addOn.getDialog().findViewById(R.id.addonChipsCost)).getText().toString());
        click(addOn.getDialog().findViewById(R.id.addonDialogAddonBtn));
        playUntil(table, "the add-on chips", () -> table().getMyData().getMoney() >= before + 4000);
    }

    private long balance() {
        return service().getPokerData().getCashCurrencyBalance(1).getValue();
    }

    /** Busted in a re-entry tournament, I enter again and get a new stack. */
    @Test
    public void reEntry() {
        PokerTableActivity table = loseFirstHand("Re-entry Deepstack");
        TournamentReEntryDialog again = allInUntil(table, TournamentReEntryDialog.class);
        click(again.getDialog().findViewById(R.id.reEnterButton));
        waitFor("a new stack", () -> table().getMyData() != null && table().getMyData().getMoney() > 0);
    }

    /** Registers to the tournament and plays its first hand, dealt to lose all my chips, to its end. */
    private PokerTableActivity loseFirstHand(String name) {
        System.setProperty("stubserver.handPauseMs", "3000"); // the first hand waits for the stacked deck
        PokerTableActivity table = playTournament(TableType.TOURNAMENT, name);
        // The first hand deals me 7-2 against aces, on a board of kings, with even stacks.
        stack(name, seated(2), new int[]{0, 21}, new int[]{48, 49}, 1, 44, 45, 42, 2, 39, 3, 29);
        System.setProperty("stubserver.handPauseMs", "200");
        long hand = table().getTableInformation().getHandNumber();
        playUntil(table, "the next hand", () -> table().getTableInformation().getHandNumber() > hand);
        return table;
    }

    /** Two busted at my table put four players, on two tables, on the bubble: hand for hand. */
    @Test
    public void handForHand() {
        System.setProperty("stubserver.handPauseMs", "5000");
        PokerTableActivity table = playTournament(TableType.TOURNAMENT, "Bubble Turbo");
        // The first hand deals me aces; the two others call my all-in and lose.
        stack("Bubble Turbo #1", seated(3), new int[]{48, 49}, new int[]{0, 5, 15, 10}, 1, 44, 45, 42, 2, 39, 3, 29);
        System.setProperty("stubserver.handPauseMs", "200");
        allInUntil(table, HandForHandDialog.class);
    }

    /** The players at my table in seat order, the order the server deals in, once there are n. */
    private List<PlayerData> seated(int n) {
        return waitFor(n + " players seated", () -> {
            List<PlayerData> players = new ArrayList<>();
            for (PlayerData p : table().getTableInformation().getPlayers()) if (p != null) players.add(p);
            return players.size() == n && table().getMyData() != null ? players : null;
        });
    }

    /** Has the table's next hand deal me my cards, the others theirs in turn, then the board with its burns. */
    private void stack(String tableName, List<PlayerData> seated, int[] mine, int[] others, Integer... board) {
        List<Integer> cards = new ArrayList<>();
        int other = 0;
        for (int round = 0; round < 2; round++) {
            for (PlayerData p : seated) cards.add(p.getId() == table().getMyData().getId() ? mine[round] : others[other++]);
        }
        cards.addAll(List.of(board));
        server.stackDeck(tableName, cards.toArray(new Integer[0]));
    }

    /** A heads-up sit & go played to its end tells me my place. */
    @Test
    public void tournamentResult() {
        PokerTableActivity table = playTournament(TableType.SIT_N_GO, "Heads-up Sit & Go");
        TournamentEndDialog result = allInUntil(table, TournamentEndDialog.class);
        String place = ((TextView) result.getDialog().findViewById(R.id.tournament_end_place)).getText().toString();
        assertTrue(place, place.equals(table.getString(R.string.tournament_end_place, "1st"))
                || place.equals(table.getString(R.string.tournament_end_place, "2nd")));
    }

    /** A spin & go shows its drawn prize multiplier on the wheel, which closes itself even in the background. */
    @Test
    public void spinMultiplier() {
        PokerTableActivity table = playTournament(TableType.SPIN_N_GO, "Spin & Go 1$");
        SpinAndGoSpinnerDialog wheel = dialog(table, SpinAndGoSpinnerDialog.class);
        RecyclerView multipliers = wheel.getDialog().findViewById(R.id.multipliersRecyclerView);
        assertTrue(multipliers.getAdapter().getItemCount() > 0);
        assertTrue(table().getPossibleMultipliers() != null && !table().getPossibleMultipliers().isEmpty());
        stop(table);
        run(4000);
        assertNull(dialogNow(table, SpinAndGoSpinnerDialog.class));
    }

    /** After a sit & go, the offer to play again shows its price; Yes registers me to the next one and opens its details. */
    @Test
    public void playAgain() {
        PokerTableActivity table = playTournament(TableType.SIT_N_GO, "Heads-up Sit & Go");
        PlayAgainTournamentDialog again = allInUntil(table, PlayAgainTournamentDialog.class);
        assertEquals(table.getString(R.string.play_again_tournament_cost_text, "$1 + $0.1"),
                ((TextView) again.getDialog().findViewById(R.id.play_again_buy_in_cost)).getText().toString());
        click(again.getDialog().findViewById(R.id.yesButton));
        nextScreen(table, TournamentDetailsActivity.class);
        waitFor("registered to the next one", () -> service().getPokerData()
                .<TournamentSummaries>getTableSummariesDataList(TableType.SIT_N_GO).stream()
                .anyMatch(t -> "Heads-up Sit & Go".equals(t.getName()) && t.getImRegistered()));
    }

    /** The table shows my stack in chips; its info line opens the details of its tournament. */
    @Test
    public void tableInfoOpensDetails() {
        PokerTableActivity table = playTournament(TableType.SIT_N_GO, "Heads-up Sit & Go");
        waitFor("my stack in chips", () -> table().getMyData() != null && seat(table, table().getMyData().getId()) != null
                && shown(seat(table, table().getMyData().getId()), R.id.playerBalance).matches("[0-9,]+"));
        View info = waitFor("the table info", () -> visible(table, R.id.table_info_secondary_view)
                ? table.findViewById(R.id.table_info_secondary_view) : null);
        click(info);
        nextScreen(table, TournamentDetailsActivity.class);
    }

    /** A spell tournament's details show the spell legend, and a spell its description. */
    @Test
    public void spellLegend() {
        lobby = loginToLobby("alice");
        ((com.melsaro.mobilepoker.ui.stockUI.StockActivity) lobby).setActivePage(TableType.TOURNAMENT.getValue());
        run(300);
        click(lobbyRow("Spell Bounty").findViewById(R.id.tournament_item_image));
        TournamentDetailsActivity details = nextScreen(lobby, TournamentDetailsActivity.class);
        waitFor("the spell book", () -> visible(details, R.id.spell_book_image));
        click(details, R.id.spell_book_image);
        click(dialog(details, TournamentSpellLegendDialog.class).getDialog().findViewById(R.id.scan_spell_container));
        TextView description = dialog(details, SpellInfoDialog.class).getDialog().findViewById(R.id.spell_description);
        waitFor("the description", () -> description.getText().length() > 0);
    }

    /** Registers alice from the lobby tab; the server starts the tournament and the app opens its table. */
    private PokerTableActivity playTournament(TableType type, String name) {
        lobby = loginToLobby("alice");
        ((com.melsaro.mobilepoker.ui.stockUI.StockActivity) lobby).setActivePage(type.getValue());
        run(300);
        click(lobbyRow(name).findViewById(R.id.tournament_item_register_button));
        TournamentRegistrationDialog registration = dialog(lobby, TournamentRegistrationDialog.class);
        click(registration.getDialog().findViewById(R.id.register));
        waitFor("registered", () -> service().getPokerData().<TournamentSummaries>getTableSummariesDataList(type).stream()
                .anyMatch(t -> name.equals(t.getName()) && t.getImRegistered()));
        if (type == TableType.TOURNAMENT) server.advanceTournament(name);
        return nextScreen(lobby, PokerTableActivity.class);
    }

    /** Goes all in on every turn until the dialog shows. */
    private static <D extends androidx.fragment.app.DialogFragment> D allInUntil(PokerTableActivity table, Class<D> type) {
        return waitFor(type.getSimpleName(), () -> {
            if (visible(table, R.id.game_controls_bet_raise)) allIn(table);
            return dialogNow(table, type);
        });
    }
}
