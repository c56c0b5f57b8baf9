/*
 * Decides when the buy-chips or rebuy button shows and which chip dialog opens at a table, with
 * one path for ring or play-now games and another for tournaments. Subclasses supply the button
 * through the abstract show, hide, listener and text hooks. The shared methods read TableData and
 * the player's balance to choose between a buy-chips dialog, a deposit prompt, a rebuy dialog and
 * an add-on dialog. A rebuy duration of -1 marks a dialog the player opened and makes a rebuy
 * dialog cancelable. The Null variant empties the hooks and most public methods, while inherited
 * event handlers still run and call its empty hooks.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.dialogs.AddOnDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.BuyChipsDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.DepositNowDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.ReBuyDialog;
import com.melsaro.mobilepoker.util.TournamentUtil;

public abstract class BuyChipsViewController {

    public abstract void init(StockActivity stockActivity);

    public abstract void showButtons();

    public abstract void hideButtons();

    public abstract void setButtonListener(StockActivity stockActivity, int tableId);

    protected abstract void setBuyChipsText(String buyChipsText);

    /**
     * Player-requested purchase, so -1 is passed as the rebuy duration. Ring: any positive balance
     * opens the buy-chips dialog, otherwise the deposit prompt. Tournament: the rebuy dialog opens
     * only when the balance covers the rebuy fee, otherwise nothing happens.
     */
    public void buyChips(StockActivity stockActivity, TableData tableData, PlayerBalanceData playerBalanceData) {
        PlayerData player = tableData.getPlayer(tableData.getMyPlayerId());
        if (player != null && playerBalanceData != null) {
            long balanceValue = playerBalanceData.getValue();
            if (tableData.isRingOrPlayNow()) {
                if (balanceValue > 0) {
                    showRingDialog(stockActivity, tableData, balanceValue, player.getMoney(), -1);
                } else {
                    showDepositDialog(stockActivity, tableData);
                }
            } else if (tableData.isAnyTournament()) {
                // The cast relies on tournament tables holding TournamentSummaries as their
                // summaries data.
                TournamentSummaries tournamentSummaries = (TournamentSummaries) tableData.getTableSummariesData();
                if (balanceValue >= tournamentSummaries.getRebuyFee()) {
                    showTournamentDialog(stockActivity, tableData, playerBalanceData, -1);
                }
            }
        }
    }

    public void setButtonVisibility(Context context, TableData tableData) {
        // Hidden first, so the button stays visible only when a branch below shows it again.
        hideButtons();
        PlayerData player = tableData.getPlayer(tableData.getMyPlayerId());
        if (!tableData.isHandReplay() && player != null) {
            if (tableData.isRingOrPlayNow()) {
                RingSummariesData ringSummariesData = (RingSummariesData) tableData.getTableSummariesData();
                // Example: take-seat max 100 and big blind 20 give a limit of 2,000; a stack of
                // 1,500 shows the button, a stack of 2,000 does not.
                if (player.getMoney() < ringSummariesData.getTakeSeatMax() * ringSummariesData.calculateBigBlind()) {
                    showButtons();
                    setBuyChipsText(context.getString(R.string.buy_chips_text));
                }
            } else if (tableData.isAnyTournament()) {
                final TournamentSummaries tournamentSummaries = (TournamentSummaries) tableData.getTableSummariesData();
                // This check uses getMyData as the player data, while askPlayerReBuy passes the
                // player looked up by id.
                if (TournamentUtil.canRebuy(tournamentSummaries, player.getMoney(), tableData.getMyData())) {
                    showButtons();
                    setBuyChipsText(context.getString(R.string.rebuy));
                }
            }
        }
    }

    /**
     * Tournaments only; the add-on dialog is opened with cancelable set to false.
     */
    public void handleAddOn(StockActivity stockActivity, TableData tableData) {
        if (tableData.isAnyTournament()) {
            final TournamentSummaries tournamentSummaries = (TournamentSummaries) tableData.getTableSummariesData();
            Bundle addOnBundle = AddOnDialog.makeBundle(tournamentSummaries, tableData.getTableInformation().getId(), tableData.getCurrencyData());
            stockActivity.showPokerDialog(AddOnDialog.class, addOnBundle, false);
        }
    }

    /**
     * Rebuy prompt that needs rebuy data, a seated player and a balance; the pause duration from
     * the rebuy data goes to the dialog, so the rebuy dialog here is cancelable only if that
     * duration is -1.
     */
    public void askPlayerReBuy(StockActivity stockActivity, TableData tableData, PlayerBalanceData playerBalance) {
        PlayerData player = tableData.getPlayer(tableData.getMyPlayerId());
        if (tableData.getPlayerRebuyData() != null && player != null && playerBalance != null) {
            long reBuyTime = tableData.getPlayerRebuyData().getPauseDuration();
            long balanceValue = playerBalance.getValue();
            // The ring branch acts only on an empty stack; the tournament branch also needs rebuy
            // to be allowed and the balance to cover the fee.
            if (tableData.isRingOrPlayNow() && player.getMoney() <= 0) {
                if (balanceValue > 0) {
                    showRingDialog(stockActivity, tableData, balanceValue, player.getMoney(), reBuyTime);
                } else {
                    showDepositDialog(stockActivity, tableData);
                }
            } else if (tableData.isAnyTournament()) {
                TournamentSummaries tournamentSummaries = (TournamentSummaries) tableData.getTableSummariesData();
                if (TournamentUtil.canRebuy(tournamentSummaries, player.getMoney(), player)) {
                    if (balanceValue >= tournamentSummaries.getRebuyFee()) {
                        showTournamentDialog(stockActivity, tableData, playerBalance, reBuyTime);
                    }
                }
            }
        }
    }

    public void gamePause(FragmentManager fragmentManager, long pauseEndTimestamp) {
        // Either dialog may not be open; only the open ones receive the pause end.
        AddOnDialog addOnDialog = (AddOnDialog) fragmentManager.findFragmentByTag(AddOnDialog.TAG);
        ReBuyDialog reBuyDialog = (ReBuyDialog) fragmentManager.findFragmentByTag(ReBuyDialog.TAG);
        if (addOnDialog != null) {
            addOnDialog.gamePause(pauseEndTimestamp);
        }
        if (reBuyDialog != null) {
            reBuyDialog.gamePause(pauseEndTimestamp);
        }
    }

    /**
     * Buttons are refreshed for any leaving player; only my own leave closes an open buy-chips
     * dialog.
     */
    public void onPlayerLeave(StockActivity stockActivity, TableData tableData, PlayerData myData, int leavingPlayerId) {
        setButtonVisibility(stockActivity, tableData);
        if (myData != null) {
            if (leavingPlayerId == myData.getId()) {
                stockActivity.dismissPokerDialog(BuyChipsDialog.class);
            }
        }
    }

    public void onPlayerTakeSeat(StockActivity stockActivity, TableData tableData, PlayerData changedPlayer,
                                 PlayerBalanceData playerBalanceData, boolean myPlayerChanged, int reBuyDuration) {
        // The listener is set again on every seat change with the current table id.
        setButtonListener(stockActivity, tableData.getTableInformation().getId());
        setButtonVisibility(stockActivity, tableData);
        boolean isMyId = tableData.getMyPlayerId() == changedPlayer.getId();
        boolean hasNoMoney = changedPlayer.getMoney() <= 0;
        // A dialog opens only when my own player changed and has no chips left; tournaments get no
        // dialog on this path.
        if (myPlayerChanged && isMyId && hasNoMoney) {
            if (tableData.isRingOrPlayNow()) {
                if (playerBalanceData != null) {
                    long balanceValue = playerBalanceData.getValue();
                    // Unlike buyChips, which accepts any positive balance, this path needs the
                    // balance to reach the minimum to sit.
                    if (balanceValue >= getMinToSitOnRing(tableData)) {
                        showRingDialog(stockActivity, tableData, balanceValue, changedPlayer.getMoney(), reBuyDuration);
                    } else {
                        showDepositDialog(stockActivity, tableData);
                    }
                }
            }
        }
    }

    private long getMinToSitOnRing(TableData tableData) {
        RingSummariesData ringSummariesData = (RingSummariesData) tableData.getTableSummariesData();
        // Example: take-seat min 20 and blind 5 give 20 × 5 × 2 = 200; this uses getBlind doubled,
        // while setButtonVisibility uses calculateBigBlind.
        return (ringSummariesData.getTakeSeatMin() * ringSummariesData.getBlind()) * 2;
    }

    private void showDepositDialog(StockActivity stockActivity, TableData tableData) {
        // The deposit prompt shows the ring minimum converted by the table's currency data.
        Bundle bundle = DepositNowDialog.makeBundle(
                tableData.getCurrencyData().getUserFriendlyValue(getMinToSitOnRing(tableData)),
                tableData.getTableInformation().getId());
        stockActivity.showPokerDialog(DepositNowDialog.class, bundle);
    }

    private void showRingDialog(StockActivity stockActivity, TableData tableData, long balanceValue, long moneyValue, long reBuyDuration) {
        stockActivity.showPokerDialog(BuyChipsDialog.class,
                BuyChipsDialog.makeBundle(tableData, balanceValue, moneyValue, reBuyDuration), false);
    }

    private void showTournamentDialog(StockActivity stockActivity, TableData tableData, PlayerBalanceData balance, long reBuyDuration) {
        PlayerData player = tableData.getMyData();
        TournamentSummaries tableSummaries = (TournamentSummaries) tableData.getTableSummariesData();
        long balanceValue = balance.getValue();
        // The double-rebuy flag is worked out from the balance and the current stack before the
        // bundle is built.
        Bundle bundle = ReBuyDialog.makeBundle(tableSummaries.getId(),
                tableData.getTableInformation().getId(),
                TournamentUtil.isAbleToTakeDoubleReBuy(tableSummaries, balanceValue, player.getMoney()),
                tableSummaries.getBreakEndTimestamp(),
                reBuyDuration);
        // -1 comes from buyChips, so a player-opened dialog can be dismissed; one opened with a
        // real pause duration cannot.
        boolean cancelable = (reBuyDuration == -1);
        stockActivity.showPokerDialog(ReBuyDialog.class, bundle, cancelable);
    }

    /**
     * Overrides the hooks and most public methods with empty bodies; askPlayerReBuy, onPlayerLeave
     * and onPlayerTakeSeat keep the base logic.
     */
    public static class Null extends BuyChipsViewController {

        @Override
        public void init(StockActivity stockActivity) {
        }

        @Override
        public void showButtons() {
        }

        @Override
        public void hideButtons() {
        }

        @Override
        public void setButtonListener(StockActivity stockActivity, int tableId) {
        }

        @Override
        protected void setBuyChipsText(String buyChipsText) {
        }

        @Override
        public void buyChips(StockActivity stockActivity, TableData tableData, PlayerBalanceData playerBalanceData) {
        }

        @Override
        public void setButtonVisibility(Context context, TableData tableData) {
        }

        @Override
        public void handleAddOn(StockActivity stockActivity, TableData tableData) {
        }

        @Override
        public void gamePause(FragmentManager fragmentManager, long pauseEndTimestamp) {
        }
    }

}
