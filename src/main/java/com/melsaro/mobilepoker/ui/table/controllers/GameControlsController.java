/*
 * Drives the user's game commands from TableData each time setupControls runs. hideAll clears
 * every group, then at most one group is shown, in this order: hand replay, show or muck, discard
 * during a card-replacing status, the turn's actions, or the pre-actions. init must run first,
 * because it looks up the views and wires the slider and the replay buttons. The bet is held in
 * betAmount, set from the slider or the passive buttons within minRaise..maxRaise, and shown as a
 * total that includes chips already bet. confirmingAllIn remembers the button that is waiting for
 * a second all-in tap, and any change of amount or hideAll clears it.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalDiscardCardsRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalHandReplayPlayPauseRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalHandReplaySkipNextRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalHandReplayStopRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.requests.BidRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.ShowCardsRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData.PreActionStatus;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotDetailData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedPassiveButton;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.ui.views.widget.PokerCheckBox;

import java.util.List;

/**
 * The game commands of the user's seat. On the user's turn: fold, check or call, and bet or
 * raise with an amount from the slider or the bet-size buttons the user chose; amounts are the
 * chips put in now, as the server reads them. Before the turn: the pre-actions (fold or
 * check/fold, check or call, call any), stored on the table's turn data for the service to act
 * on when the turn comes. After a hand the user may show or muck, and in draw games discard the
 * marked cards. An all-in is confirmed by a second tap while the all-in confirmation setting
 * is on. On the hand replay table the commands are play or pause, next step and stop.
 * Subclasses decide whether the bet panel is always open on the user's turn.
 */
public abstract class GameControlsController {

    /**
     * The slider runs from 0 to this value, and its progress maps linearly onto
     * minRaise..maxRaise.
     */
    private static final int SLIDER_STEPS = 100;

    private StockActivity stockActivity;
    private View actionsContainer;
    private PokerButton foldButton;
    private PokerButton checkCallButton;
    private PokerButton betRaiseButton;
    private View betPanel;
    private AppCompatSeekBar betSeekBar;
    private PokerTextView betAmountTextView;
    private final PokerButton[] passiveButtons = new PokerButton[3];
    private View preActionsContainer;
    private PokerCheckBox preActionFold;
    private PokerCheckBox preActionCheckCall;
    private PokerCheckBox preActionCallAny;
    private View showCardsContainer;
    private PokerButton discardButton;
    private View handReplayContainer;
    private PokerButton handReplayPlayPauseButton;

    /**
     * Null until the first setupControls; the discard listener checks for that, while the other
     * helpers assume it is set.
     */
    private TableData tableData;
    /**
     * Lowest and highest chips the bet panel offers this turn, counted as chips put in now, not
     * including chips already bet.
     */
    private long minRaise;
    private long maxRaise;
    /**
     * Chips the user will put in now if bet or raise is sent.
     */
    private long betAmount;
    /**
     * The button whose first tap asked to confirm an all-in; a second tap on that same button
     * sends the bid.
     */
    private View confirmingAllIn;

    /**
     * Whether the bet slider and bet-size buttons show as soon as the turn comes, or only after
     * a first tap on bet or raise.
     */
    protected abstract boolean isBetPanelAlwaysShown();

    public void init(StockActivity stockActivity, SettingsData settingsData) {
        this.stockActivity = stockActivity;
        actionsContainer = stockActivity.findViewById(R.id.game_controls_actions);
        foldButton = stockActivity.findViewById(R.id.game_controls_fold);
        checkCallButton = stockActivity.findViewById(R.id.game_controls_check_call);
        betRaiseButton = stockActivity.findViewById(R.id.game_controls_bet_raise);
        betPanel = stockActivity.findViewById(R.id.game_controls_bet_panel);
        betSeekBar = stockActivity.findViewById(R.id.game_controls_bet_seek_bar);
        betAmountTextView = stockActivity.findViewById(R.id.game_controls_bet_amount);
        passiveButtons[0] = stockActivity.findViewById(R.id.game_controls_passive_1);
        passiveButtons[1] = stockActivity.findViewById(R.id.game_controls_passive_2);
        passiveButtons[2] = stockActivity.findViewById(R.id.game_controls_passive_3);
        preActionsContainer = stockActivity.findViewById(R.id.game_controls_pre_actions);
        preActionFold = stockActivity.findViewById(R.id.game_controls_pre_action_fold);
        preActionCheckCall = stockActivity.findViewById(R.id.game_controls_pre_action_check_call);
        preActionCallAny = stockActivity.findViewById(R.id.game_controls_pre_action_call_any);
        showCardsContainer = stockActivity.findViewById(R.id.game_controls_show_cards);
        discardButton = stockActivity.findViewById(R.id.game_controls_discard);
        handReplayContainer = stockActivity.findViewById(R.id.game_controls_hand_replay);
        handReplayPlayPauseButton = stockActivity.findViewById(R.id.game_controls_hand_replay_play_pause);
        // Replay commands go out as local messages through the activity, not to the server.
        handReplayPlayPauseButton.setOnClickListener(v -> stockActivity.sendLocalMessage(LocalHandReplayPlayPauseRequest.create()));
        stockActivity.findViewById(R.id.game_controls_hand_replay_next).setOnClickListener(v -> stockActivity.sendLocalMessage(LocalHandReplaySkipNextRequest.create()));
        stockActivity.findViewById(R.id.game_controls_hand_replay_stop).setOnClickListener(v -> stockActivity.sendLocalMessage(LocalHandReplayStopRequest.create()));

        betSeekBar.setMax(SLIDER_STEPS);
        betSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user change the amount. Calls to setProgress from code would
                // otherwise overwrite a clamped amount with a rounded one. For example, min 200,
                // max 1200 and progress 50 give 200 + 1000 * 50 / 100 = 700.
                if (fromUser) {
                    setBetAmount(minRaise + (maxRaise - minRaise) * progress / SLIDER_STEPS);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Every command stays hidden until the first setupControls.
        hideAll();
    }

    private void hideAll() {
        actionsContainer.setVisibility(View.GONE);
        betPanel.setVisibility(View.GONE);
        preActionsContainer.setVisibility(View.GONE);
        showCardsContainer.setVisibility(View.GONE);
        discardButton.setVisibility(View.GONE);
        handReplayContainer.setVisibility(View.GONE);
        // Drops any pending all-in confirmation, so it cannot carry over into the next turn.
        confirmingAllIn = null;
    }

    /**
     * Shows the commands that fit the table's state for the user.
     *
     * @param anyCallAllIn a call would put all the user's chips in while all-in confirmation is on
     */
    public void setupControls(StockActivity stockActivity, FragmentManager fragmentManager, TableData tableData,
                              CustomizedSettingsData customizedSettingsData, boolean anyCallAllIn) {
        this.tableData = tableData;
        hideAll();
        PlayerData myData = tableData.getMyData();
        PlayerTurnChangeData turn = tableData.getPlayerTurnChangeData();
        // Replay is checked before the null checks, so its commands show even without the user's
        // seat data.
        if (tableData.isHandReplay()) {
            handReplayContainer.setVisibility(View.VISIBLE);
            handReplayPlayPauseButton.setText(tableData.isHandReplayIsPlaying() ? R.string.hand_replay_pause : R.string.hand_replay_play);
            return;
        }
        if (myData == null || tableData.getTableInformation() == null
                || tableData.getTableSummariesData() == null || turn == null) {
            return;
        }
        GameStatus status = GameStatus.getByValue(tableData.getTableInformation().getStatus());
        // In the hand means not folded, still holding cards, and in READY status.
        boolean inHand = !myData.isHasFold() && myData.getCardDatas() != null && !myData.getCardDatas().isEmpty()
                && PlayerStatus.getByValue(myData.getStatus()) == PlayerStatus.READY;
        // A pending show-or-muck choice comes first. While cards are replaced, only the discard
        // command shows, and only to the player whose turn it is. Pre-actions never show while
        // waiting, at showdown, or with an unknown status.
        if (turn.isShowCard()) {
            setupShowCards();
        } else if (status != null && status.isCardReplacing()) {
            if (inHand && tableData.getTableInformation().getCurrentPlayerTurn() == myData.getId()) {
                discardButton.setVisibility(View.VISIBLE);
                // Starts with nothing marked, so the command reads stand pat.
                discardCardCountChanged(0);
            }
        } else if (turn.isMyTurn() && inHand) {
            setupMyTurn(turn, myData, status, customizedSettingsData, anyCallAllIn);
        } else if (inHand && status != null && status != GameStatus.WAITING && status != GameStatus.SHOWDOWN) {
            setupPreActions(turn, myData);
        }
    }

    private void setupShowCards() {
        showCardsContainer.setVisibility(View.VISIBLE);
        int tableId = tableData.getTableInformation().getId();
        int handNumber = tableData.getTableInformation().getHandNumber();
        stockActivity.findViewById(R.id.game_controls_show).setOnClickListener(v -> answerShowCards(ShowCardsRequest.showCards(tableId, handNumber)));
        stockActivity.findViewById(R.id.game_controls_muck).setOnClickListener(v -> answerShowCards(ShowCardsRequest.hideCards(tableId, handNumber)));
    }

    private void answerShowCards(MessageRequest request) {
        stockActivity.sendMessage(request);
        // Clears the show flag on the turn data, so a later setupControls with the same data does
        // not offer the choice again.
        tableData.getPlayerTurnChangeData().setShowCard(false, 0);
        showCardsContainer.setVisibility(View.GONE);
    }

    private void setupMyTurn(PlayerTurnChangeData turn, PlayerData myData, GameStatus status,
                             CustomizedSettingsData customizedSettingsData, boolean anyCallAllIn) {
        actionsContainer.setVisibility(View.VISIBLE);
        int tableId = tableData.getTableInformation().getId();
        int handNumber = tableData.getTableInformation().getHandNumber();
        // toCall is the least the user must put in now, and maxRaise is the most the user can put
        // in now.
        long toCall = turn.getMinimumBet();
        maxRaise = turn.getMaximumRaise();

        foldButton.setOnClickListener(v -> sendBid(BidRequest.createFold(tableId, handNumber)));

        // When the most the user can put in does not exceed the call, calling puts in everything,
        // so the call is labelled as all-in.
        boolean callIsAllIn = toCall > 0 && maxRaise <= toCall;
        if (toCall == 0) {
            checkCallButton.setText(R.string.check);
        } else {
            checkCallButton.setText(stockActivity.getString(callIsAllIn ? R.string.all_in_with_amount : R.string.call_with_amount, format(toCall)));
        }
        checkCallButton.setOnClickListener(v -> {
            // The first tap only asks for confirmation. Because setBetAmount also clears
            // confirmingAllIn, moving the slider between taps means two taps are needed again.
            if (anyCallAllIn && confirmingAllIn != v) {
                askAllInConfirmation(v);
            } else {
                sendBid(BidRequest.createBid(tableId, handNumber, toCall));
            }
        });

        // No raise is possible, so the bet panel stays hidden, as hideAll left it.
        if (maxRaise <= toCall) {
            betRaiseButton.setVisibility(View.GONE);
            return;
        }
        // The big blind is taken as twice getBlind. The lowest raise is the call plus the larger
        // of a big blind and the call, capped at maxRaise. For example, with blind 50 and toCall
        // 300 it is min(maxRaise, 600); with toCall 0 it is 100.
        long bigBlind = tableData.getTableSummariesData().getBlind() * 2;
        minRaise = Math.min(maxRaise, toCall + Math.max(bigBlind, toCall));
        // The amount is set before setProgress(0), and that call is not from the user, so the
        // slider listener leaves the amount unchanged.
        setBetAmount(minRaise);
        betSeekBar.setProgress(0);
        setupPassiveButtons(turn, status, customizedSettingsData);

        betRaiseButton.setVisibility(View.VISIBLE);
        boolean panelShown = isBetPanelAlwaysShown();
        betPanel.setVisibility(panelShown ? View.VISIBLE : View.GONE);
        // When the panel is hidden, the first tap only opens it. With the panel open, confirmation
        // is asked when the amount reaches maxRaise, maxRaise covers the whole balance, and the
        // all-in confirmation setting is on.
        betRaiseButton.setOnClickListener(v -> {
            if (betPanel.getVisibility() != View.VISIBLE) {
                betPanel.setVisibility(View.VISIBLE);
            } else if (betAmount >= maxRaise && maxRaise >= turn.getPlayerBalance()
                    && stockActivity.getTableSettingsStorage().getAllInConfirmation() && confirmingAllIn != v) {
                askAllInConfirmation(v);
            } else {
                sendBid(BidRequest.createBid(tableId, handNumber, betAmount));
            }
        });
    }

    /**
     * The first tap on a command that puts all the chips in only asks to tap again.
     */
    private void askAllInConfirmation(View button) {
        // The new label stays until setBetAmount, for bet or raise, or the next setupControls
        // rewrites it.
        confirmingAllIn = button;
        ((PokerButton) button).setText(R.string.confirm_all_in);
    }

    /**
     * Pre-flop buttons are big-blind counts of the whole bet (the pot button sizes the pot),
     * later ones parts of the pot; -1 is all-in.
     */
    private void setupPassiveButtons(PlayerTurnChangeData turn, GameStatus status, CustomizedSettingsData customizedSettingsData) {
        // All three buttons are hidden first; entries beyond the third custom button are ignored.
        for (PokerButton passiveButton : passiveButtons) {
            passiveButton.setVisibility(View.GONE);
        }
        if (customizedSettingsData == null) {
            return;
        }
        boolean isPreFlop = status == GameStatus.PRE_FLOP;
        boolean isNoLimit = tableData.getTableSummariesData().getLimit() == Filters.FILTER_LIMIT_NO;
        List<CustomizedPassiveButton> buttons = customizedSettingsData.getButtons(isPreFlop, isNoLimit);
        long bigBlind = tableData.getTableSummariesData().getBlind() * 2;
        // The pot counts the pots, every seat's current bid and the user's call, so a pot-sized
        // bet sizes the pot after calling.
        long pot = getPot() + turn.getMinimumBet();
        for (int i = 0; i < passiveButtons.length && i < buttons.size(); i++) {
            CustomizedPassiveButton button = buttons.get(i);
            long amount;
            // A negative multiplier means all-in and takes maxRaise.
            if (button.getMultiplier() < 0) {
                amount = maxRaise;
            } else if (isPreFlop && button.getId() != CustomizedPassiveButton.PRE_FLOP_BUTTON_POT) {
                // Before the flop the multiple of big blinds is the whole bet, so chips already
                // bet are taken off. For example, 3 times a big blind of 100 with 50 already in
                // gives 250.
                amount = (long) (button.getMultiplier() * bigBlind) - turn.getPlayerAlreadyBet();
            } else {
                // Otherwise the amount is the call plus a part of the pot. For example, with a pot
                // of 1000 after calling, a call of 200 and half the pot, the amount is 200 + 500 =
                // 700.
                amount = turn.getMinimumBet() + (long) (button.getMultiplier() * pot);
            }
            // Every button amount is kept within minRaise..maxRaise.
            long clamped = Math.max(minRaise, Math.min(maxRaise, amount));
            PokerButton passiveButton = passiveButtons[i];
            passiveButton.setText(button.getTextResId());
            passiveButton.setVisibility(View.VISIBLE);
            passiveButton.setOnClickListener(v -> {
                setBetAmount(clamped);
                // Moves the slider to match without changing the amount. Equal limits put it at
                // the end; otherwise, for example, 700 within 200..1200 gives 500 * 100 / 1000 =
                // 50.
                betSeekBar.setProgress(maxRaise == minRaise ? SLIDER_STEPS
                        : (int) ((clamped - minRaise) * SLIDER_STEPS / (maxRaise - minRaise)));
            });
        }
    }

    /**
     * Sums the amount of each pot and the current bid of every non-null seat; a null list adds
     * nothing.
     */
    private long getPot() {
        long pot = 0;
        if (tableData.getTableInformation().getPotDetail() != null) {
            for (PotDetailData potDetail : tableData.getTableInformation().getPotDetail()) {
                pot += potDetail.getAmount();
            }
        }
        if (tableData.getTableInformation().getPlayers() != null) {
            for (PlayerData player : tableData.getTableInformation().getPlayers()) {
                if (player != null) {
                    pot += player.getMoneyBid();
                }
            }
        }
        return pot;
    }

    private void setBetAmount(long amount) {
        betAmount = amount;
        confirmingAllIn = null;
        PlayerTurnChangeData turn = tableData.getPlayerTurnChangeData();
        // The shown total adds chips already bet. For example, 100 already in and an amount of 400
        // read as raise to 500.
        String total = format(turn.getPlayerAlreadyBet() + amount);
        betAmountTextView.setText(total);
        // With no bet yet in the round the command reads bet; otherwise it reads raise to.
        boolean nothingBet = turn.getTheHighestBet() == 0;
        betRaiseButton.setText(stockActivity.getString(nothingBet ? R.string.bet_with_amount : R.string.raise_to_with_amount, total));
    }

    private void sendBid(MessageRequest bid) {
        stockActivity.sendMessage(bid);
        // The turn is used up; the next turn change brings new commands.
        tableData.getPlayerTurnChangeData().setIdPlayer(-1);
        hideAll();
    }

    /**
     * The pre-actions exclude each other; unticking the chosen one clears it. The bet level it is
     * chosen at is stored with it, so the service can drop a call choice the bets have outgrown.
     */
    private void setupPreActions(PlayerTurnChangeData turn, PlayerData myData) {
        preActionsContainer.setVisibility(View.VISIBLE);
        // Never negative. For example, a highest bet of 400 and an own bid of 100 give 300 to
        // call.
        long toCall = Math.max(0, turn.getTheHighestBet() - myData.getMoneyBid());
        boolean nothingToCall = toCall == 0;
        preActionFold.setText(nothingToCall ? R.string.check_fold : R.string.fold);
        preActionCheckCall.setText(nothingToCall ? stockActivity.getString(R.string.check)
                : stockActivity.getString(R.string.call_with_amount, format(toCall)));
        preActionCallAny.setText(R.string.call_any);

        PreActionStatus chosen = turn.getPreActionStatus();
        // With nothing to call, the fold box stands for check/fold and the second box for check;
        // otherwise they stand for fold and call.
        bindPreAction(preActionFold, turn, nothingToCall ? PreActionStatus.CHECK_FOLD : PreActionStatus.FOLD, chosen);
        bindPreAction(preActionCheckCall, turn, nothingToCall ? PreActionStatus.CHECK : PreActionStatus.CALL, chosen);
        bindPreAction(preActionCallAny, turn, PreActionStatus.CALL_ANY, chosen);
    }

    private void bindPreAction(PokerCheckBox checkBox, PlayerTurnChangeData turn, PreActionStatus preAction, PreActionStatus chosen) {
        // The listener is removed before setChecked, so redrawing the boxes does not count as a
        // user choice.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(preAction == chosen);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                turn.setPreActionStatus(preAction);
                // The highest bet at the moment of choosing is stored with the choice.
                turn.setPreActionMoneyBalance(turn.getTheHighestBet());
            } else if (turn.getPreActionStatus() == preAction) {
                turn.setPreActionStatus(PreActionStatus.NOT_SET);
                turn.setPreActionMoneyBalance(0);
            }
            // Redraws all three boxes; each box is ticked only if it matches the one stored
            // choice, so ticking one unticks the others.
            setupPreActions(turn, tableData.getMyData());
        });
    }

    /**
     * Shows on the discard command how many marked cards it replaces; with none marked the user
     * stands pat.
     */
    public void discardCardCountChanged(int selectedCount) {
        if (selectedCount > 0) {
            discardButton.setText(stockActivity.getString(R.string.discard_with_count, selectedCount));
        } else {
            discardButton.setText(R.string.stand_pat);
        }
        // Sends the local discard request for this table, and hides the command even when there is
        // no table information to send.
        discardButton.setOnClickListener(v -> {
            if (tableData != null && tableData.getTableInformation() != null) {
                stockActivity.sendLocalMessage(LocalDiscardCardsRequest.create(tableData.getTableInformation().getId()));
            }
            discardButton.setVisibility(View.GONE);
        });
    }

    private String format(long amount) {
        // Amounts are formatted through the table's currency data together with the blind.
        return tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(amount,
                tableData.getTableSummariesData().getBlind(), stockActivity);
    }

    /**
     * Shows no commands.
     */
    public static class Null extends GameControlsController {

        /**
         * Keeps the bet panel closed, and init, setupControls and discardCardCountChanged do
         * nothing, so no views are ever looked up.
         */
        @Override
        protected boolean isBetPanelAlwaysShown() {
            return false;
        }

        @Override
        public void init(StockActivity stockActivity, SettingsData settingsData) {
        }

        @Override
        public void setupControls(StockActivity stockActivity, FragmentManager fragmentManager, TableData tableData,
                                  CustomizedSettingsData customizedSettingsData, boolean anyCallAllIn) {
        }

        @Override
        public void discardCardCountChanged(int selectedCount) {
        }
    }
}
