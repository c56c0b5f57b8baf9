/*
 * Keeps the table's seat views in step with game events. init binds one PlayerView per seat layout
 * and gives each its own cards and turn-timer controllers; the table code then calls the on...
 * methods as server and local messages arrive. A seat is found in one of two ways: by player id,
 * scanning the bound views, or by table position. For a position, ChairsController maps it to an
 * index in the same list using the local player's rank, so the layout follows where the user sits.
 * Most money amounts become display text through the table's currency data and blind before
 * reaching a view. One main-thread Handler, created in init, runs the delayed folded-card reveal
 * and the 72 chip animations, and notes from updatePlayerNotes are kept to label players parsed
 * later.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalPlayerInfoRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalPlayerShowFoldedCardsRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SeventyTwoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.requests.TakeSeatRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerHandResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SeventyTwoInfo;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.HandType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.model.NoteColor;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.customViews.ChipsView;
import com.melsaro.mobilepoker.ui.table.customViews.PlayerBidAction;
import com.melsaro.mobilepoker.ui.table.customViews.PlayerContract;
import com.melsaro.mobilepoker.ui.table.customViews.PlayerView;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Besides driving the seats, acts as the bounty-click listener that createPlayer registers on
 * every PlayerView, so those views call back into this class.
 */
public class PlayerViewController implements PlayerView.PlayerBountyClickListener {

    /**
     * Milliseconds a press on the own folded seat must last before the folded cards are revealed;
     * the same value splits a quick tap, which still fires the click listener, from a long press.
     */
    private final static long LONG_CLICK_THRESHOLD = 300;

    /**
     * Seat views in PlayerContract.playersList order; this order is the index space that get and
     * ChairsController.getChair address, so indexes returned by getChair must stay below its size.
     */
    private final List<PlayerView> playerViews = new ArrayList<>();
    /**
     * Built in init from the activity's main looper and handed to every
     * UpdatePlayerTimeUIController, so it must exist before createPlayer runs; all delayed work in
     * this class is posted here.
     */
    private Handler mainHandler;
    /**
     * Holds only the most recently scheduled reveal; ACTION_UP removes this exact instance from
     * mainHandler, so each new press replaces the reference that the next release will cancel.
     */
    private Runnable showFoldedCardsRunnable;
    /**
     * Player id to note text from the last updatePlayerNotes call; parsePlayerData reads it, and
     * it stays null until that call or after a call with a null map.
     */
    private HashMap<Integer, String> notes;
    private SpellCallback spellListener;
    private TableViewControllerCallback tableViewControllerCallback;


    public PlayerViewController() {
    }

    /**
     * Must run before any other method, since every lookup scans playerViews and delayed work
     * needs mainHandler; each call appends one view per PlayerContract entry, using the fast and
     * normal turn times from the settings.
     */
    public void init(StockActivity activity, SettingsData settingsData,  SpellCallback spellListener, TableViewControllerCallback tableViewControllerCallback) {
        this.spellListener = spellListener;
        this.tableViewControllerCallback = tableViewControllerCallback;
        // Created ahead of the loop because createPlayer passes it to each seat's timer
        // controller.
        mainHandler = new Handler(activity.getMainLooper());

        // Iterating the contract list in order fixes each view's index, which later position
        // lookups rely on.
        for (PlayerContract view : PlayerContract.playersList) {
            PlayerView playerView = createPlayer(activity, view,settingsData.getTimeToPlayFast(), settingsData.getTimeToPlayNormal());
            playerViews.add(playerView);
        }
    }

    @Override
    public void onBountyClicked() {
        // A bounty click on any one seat flips bounty visibility on every seat, so all seats stay
        // in the same state.
        for (PlayerView playerView : playerViews) {
            playerView.togglePlayerBountyVisibility();
        }
    }

    @Override
    public void onPlayerSeatChangeClicked(int tableId, int playerId) {
        // Seat-change clicks are not handled here; they go straight to the table controller with
        // the ids the view supplies.
        tableViewControllerCallback.onPlayerSeatChangeClicked(tableId, playerId);
    }


    /**
     * Wires one seat: finds its PlayerView and the satellite views (chips, 72 chips text,
     * emoticon, optional hand strength) by the contract's ids in the activity layout, then
     * attaches per-seat controllers.
     */
    private PlayerView createPlayer(StockActivity activity, PlayerContract playerContract, int timeToPlayFast, int timeToPlayNormal) {
        PlayerView playerView = activity.findViewById(playerContract.playerViewId);
        playerView.setBountyClickListener(this);
        playerView.setChipsView(activity.findViewById(playerContract.chipsViewId));
        playerView.setChips72TextView(activity.findViewById(playerContract.chips72Id));
        playerView.setEmoticonLayout(activity.findViewById(playerContract.emoticonLayoutId));
        // A zero id means this seat has no hand-strength layout, so the setter is skipped and the
        // seat keeps none.
        if (playerContract.handStrengthId != 0) {
            playerView.setHandStrengthLayout(activity.findViewById(playerContract.handStrengthId));
        }
        // Controllers
        playerView.setCardsController(new CardsController());
        playerView.setUpdatePlayerTimeController(new UpdatePlayerTimeUIController(mainHandler,timeToPlayFast,timeToPlayNormal, playerView, activity));
        return playerView;
    }


    // Searching

    private PlayerView getPlayerViewById(int playerId) {
        for (final PlayerView pv : playerViews) {
            if (pv.getPlayerId() == playerId) {
                return pv;
            }
        }
        return null;
    }

    /**
     * Maps a table position to a view: getChair turns position, table id, seat count and rank into
     * an index, and that index goes straight into playerViews, so it must lie within the list.
     */
    private PlayerView getPlayerViewByPosition(int playerPosition, int tableId, int maxSeatsPerTable, int rank) {
        return get(ChairsController.getChair(playerPosition, tableId, maxSeatsPerTable, rank));
    }

    private PlayerView get(int index) {
        return playerViews.get(index);
    }





    /**
     * Clears every seat's data and hides it; INVISIBLE keeps each view's space in the layout so
     * positions do not shift.
     */
    public void resetAllPlayers() {
        for (PlayerView playerView : playerViews) {
            playerView.resetData();
            playerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Prepares each seat that has a player in the table data for a new hand. The rebuy flag is
     * true only in a tournament with a positive rebuy count, e.g. a tournament player with nbRebuy
     * 2 gets true, while a cash player with rebuys gets false.
     */
    public void onHandStart(TableData tableData) {
        for (PlayerView playerView : playerViews) { //update all players
            playerView.allowChatBubbles();
            PlayerData playerData = tableData.getPlayer(playerView.getPlayerId());
            if (playerData != null) {
                // The local player is recognised by id; a spectator has no my-data, so no seat is
                // marked as own.
                boolean me = tableData.getMyData() != null && tableData.getMyData().getId() == playerData.getId();
                PlayerStatus playerStatus = PlayerStatus.getByValue(playerData.getStatus());
                playerView.handStart(playerStatus,
                                        playerData.isHasFold(),
                                      tableData.isAnyTournament() && playerData.getNbRebuy()>0,
                                        me,
                                        playerData.getDisconnectionProtectionTimeUntilInMillis(),
                                        playerData.getName());
            }
        }
    }

    /**
     * Runs the same per-seat handStart as onHandStart, but first stops the turn timer, resets the
     * replaced-card count with false, and hides hand strength and straddle, so every seat leaves
     * the hand in a clean state.
     */
    public void onHandEnd(TableData tableData) {
        for (PlayerView playerView : playerViews) { //update all players
            playerView.stopUpdatePlayerTimer();
            playerView.allowChatBubbles();
            PlayerData playerData = tableData.getPlayer(playerView.getPlayerId());
            if (playerData != null) {
                boolean me = tableData.getMyData() != null && tableData.getMyData().getId() == playerData.getId();
                playerView.updateCardReplacedCount(playerData, false);
                playerView.hideHandStrength();
                playerView.hideStraddle();
                PlayerStatus playerStatus = PlayerStatus.getByValue(playerData.getStatus());
                playerView.handStart(playerStatus,
                        playerData.isHasFold(),
                        tableData.isAnyTournament() && playerData.getNbRebuy()>0,
                        me,
                        playerData.getDisconnectionProtectionTimeUntilInMillis(),
                        playerData.getName());
            }
        }
    }

    /**
     * Forces the chat bubble off on every seat, whether or not a message is showing.
     */
    public void hideChatBubble() {
        for (PlayerView playerView : playerViews) {
            playerView.forceHideChatBubble();
        }
    }

    /**
     * Passes false as the turn flag for every seated player, so no seat stays marked active after
     * a status change; the replaced-card count is shown only while the new status is a
     * card-replacing one.
     */
    public void onGameStatusChanged(TableData tableData, GameStatusChangedData gameStatusChangedData) {
        for (PlayerView playerView : playerViews) {
            PlayerData player = tableData.getPlayer(playerView.getPlayerId());
            if (player != null) {
                final boolean showingHandReplay = tableData.isHandReplay();
                final boolean me = tableData.getMyData() != null && tableData.getMyData().getId() == player.getId();
                // A missing table summary counts as a normal-speed table.
                final boolean isFast = tableData.getTableSummariesData() != null &&  tableData.getTableSummariesData().isFast();
                playerView.playerTurn(false, player, showingHandReplay,tableData.isAnyTournament() && player.getNbRebuy()>0,  me, isFast);
                playerView.updateCardReplacedCount(player, gameStatusChangedData.getGameStatus().isCardReplacing());
            }
        }
    }

    /**
     * Walks positions 0..maxSeats-1 rather than the list, so only seats of this table's size are
     * touched; each occupied seat with visible chips animates them into potView, and every
     * occupied seat has its turn UI stopped.
     */
    public void onMoveToPot(TableData tableData, final View potView) {
        int tableId = tableData.getTableInformation().getId();
        int maxSeatsPerTable = tableData.getTableSummariesData().getMaxSeatsPerTable();
        for (int i = 0; i < maxSeatsPerTable; i++) {
            final PlayerView playerView = getPlayerViewByPosition(i, tableId, maxSeatsPerTable,  getScaleRotationFactor(tableData.getMyData()));

            // Only seats with a positive player id take part; empty or reset seats are skipped.
            if (playerView != null && playerView.getPlayerId() > 0) {
                if (playerView.getChipsView().getVisibility() == View.VISIBLE) {
                    playerView.getChipsView().setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        // The bid is read from tableData when the animation ends, not when it
                        // starts, so the seat shows the value current at that moment; a player
                        // gone by then gives 0.
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            PlayerData playerData = tableData.getPlayer(playerView.getPlayerId());
                            int potBid = 0;
                            if (playerData != null) {
                                // getMoneyBid is narrowed to int before setPot, which takes an int
                                // amount.
                                potBid = (int) playerData.getMoneyBid();
                            }
                            playerView.setPot(potBid, tableData);
                            // Every seat's animation end triggers a pot refresh, so with three
                            // seats moving chips the pot is updated three times.
                            tableViewControllerCallback.updatePot(tableData);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    playerView.getChipsView().moveToViewAnimation(potView);
                }
                // Progress bar and timer are stopped even when the chips view was hidden and no
                // animation ran.
                playerView.hideProgressBar();
                playerView.stopUpdatePlayerTimer();
            }
        }
    }

    /**
     * Two passes: first every non-null player from the table information is drawn into the seat
     * for its rank, then each position's view gets its position number and visibility.
     */
    public void onTableInformation(StockActivity activity, TableData tableData, CardConfig cardConfig, String serverHttp) {
        TableInformationData tableInformation = tableData.getTableInformation();
        List<PlayerData> players = tableInformation.getPlayers();
        if (players != null) {
            for (PlayerData playerData : players) {
                if (playerData != null) {
                    parsePlayerData(playerData, tableData, cardConfig, serverHttp);
                }
            }
        }

        // The second pass works from seat count and positions, so seats without players are
        // handled too.
        int maxSeats = tableData.getTableSummariesData().getMaxSeatsPerTable();
        PlayerData myData = tableData.getMyData();

        for (int i = 0; i < maxSeats ; i++) {
            final PlayerView playerViewByPosition = getPlayerViewByPosition(i, tableInformation.getId(), maxSeats, getScaleRotationFactor(myData));
            // The stored position is what the click listener later sends in TakeSeatRequest when
            // this seat is tapped.
            playerViewByPosition.setPosition(i);
            // A seat is visible if it holds a non-negative id, or if the user is an unseated
            // spectator at a cash table outside replay, in which case every seat is shown. E.g. a
            // free seat holding -11 seen by a seated player falls to the settings check below.
            if ((myData == null && !tableData.isAnyTournament() && !tableData.isHandReplay()) || playerViewByPosition.getPlayerId() >= 0) {
                playerViewByPosition.setVisibility(View.VISIBLE);
            } else if (!activity.getTableSettingsStorage().getShowEmptySeatStatus()) {
                playerViewByPosition.setVisibility(View.INVISIBLE);
            } else {
                playerViewByPosition.showEmptySeat();
                playerViewByPosition.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Refreshes every occupied seat of this table's size; the turn flag is true only for the seat
     * whose player id equals the id in the message, so the previous active seat is cleared in the
     * same pass.
     */
    public void onPlayerTurnChange(TableData tableData, PlayerTurnChangeData playerTurnChangeData) {
        int tableId = tableData.getTableInformation().getId();
        int maxSeats = tableData.getTableSummariesData().getMaxSeatsPerTable();
        for (int i = 0; i < maxSeats ; i++) {
            PlayerView playerViewByPosition = getPlayerViewByPosition(i, tableId, maxSeats,  getScaleRotationFactor(tableData.getMyData()));
            if (playerViewByPosition != null) {
                PlayerData playerData = tableData.getPlayer(playerViewByPosition.getPlayerId());
                if (playerData != null) {
                    boolean showingHandReplay = tableData.isHandReplay();
                    boolean me = tableData.getMyData() != null && tableData.getMyData().getId() == playerData.getId();
                    final boolean isFast = tableData.getTableSummariesData() != null &&  tableData.getTableSummariesData().isFast();
                    playerViewByPosition.playerTurn(playerViewByPosition.getPlayerId() == playerTurnChangeData.getIdPlayer(),
                                                 playerData,
                                                    showingHandReplay,
                                              tableData.isAnyTournament() && playerData.getNbRebuy()>0,
                                                    me, isFast);
                }
            }
        }

    }



    /**
     * The local player's rank, or 0 when the user is not seated; it is the rank argument every
     * position lookup passes to ChairsController.getChair.
     */
    private int getScaleRotationFactor(PlayerData myData) {
        return myData != null ? myData.getRank() : 0;
    }



    /**
     * Clears the leaving player's seat if shown. When the local player leaves, or in a tournament,
     * that seat is hidden or drawn empty per the empty-seat setting; when another player leaves a
     * cash table the seat is left to the loop below.
     */
    public void onPlayerLeave(StockActivity activity, TableData tableData, int playerId, boolean me) {
        final PlayerView playerView = getPlayerViewById(playerId);
        if (playerView != null) {
            playerView.resetData();
            if (me || tableData.isAnyTournament()) {
                if (!activity.getTableSettingsStorage().getShowEmptySeatStatus()) {
                    playerView.setVisibility(View.INVISIBLE);
                } else {
                    playerView.showEmptySeat();
                    playerView.setVisibility(View.VISIBLE);
                }
            }
        }
        int tableId = tableData.getTableInformation().getId();
        // Another player leaving a cash table makes every position visible, so the freed seat
        // stays on screen for others to take.
        if (!me && !tableData.isAnyTournament() ) {
            int maxSeats = tableData.getTableSummariesData().getMaxSeatsPerTable();
            for (int i = 0; i < maxSeats; i++) {
                PlayerView playerViewByPosition = getPlayerViewByPosition(i, tableId, maxSeats,  getScaleRotationFactor(tableData.getMyData()));
                if (playerViewByPosition != null) {
                    playerViewByPosition.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shows the bought chips on the buyer's seat; an unknown player id is ignored.
     */
    public void onPlayerBuyChips(StockActivity activity, TableData tableData, PlayerBuyChipsData playerBuyChipsData) {
        PlayerView playerView = getPlayerViewById(playerBuyChipsData.getPlayerId());
        if (playerView == null) {
            return;
        }
        // Raw chips are turned into display text by the currency data with the table blind, the
        // same conversion the other money handlers use.
        String value = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament( playerBuyChipsData.getChips(), tableData.getTableSummariesData().getBlind(), activity);
        playerView.playerBoughtChips(value);
    }

    /**
     * Shows the won amount on the winner's chips view at once, while the seat's balance label is
     * updated only when the chips view's animation ends.
     */
    public void onPlayerWon(final StockActivity stockActivity, final TableData tableData, final WinnerData winnerData) {
        final PlayerView playerView = getPlayerViewById(winnerData.getIdPlayer());
        if (playerView == null) {
            return;
        }


        // The listener is set before setBalance so that the chips view's animation end writes the
        // balance.
        playerView.getChipsView().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Uses the total balance from the winner message, not the win amount, so the label
                // ends at the player's new stack.
                final String value = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament( winnerData.getBalance(), tableData.getTableSummariesData().getBlind(), stockActivity);
                playerView.setPlayerBalance(value);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The win amount goes on the chips view immediately; the balance text waits for the
        // animation end above.
        final String value = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament( winnerData.getMoneyWin(), tableData.getTableSummariesData().getBlind(), stockActivity);
        playerView.getChipsView().setBalance(value);
    }

    /**
     * Starts the bank-time countdown on the player's seat; note the view method takes bank time
     * first and expiry second, the reverse of this method's parameters.
     */
    public void startPlayerBankTime(int playerId, long playerExpireBankTime, long playerBankTime) {
        final PlayerView playerView = getPlayerViewById(playerId);
        if (playerView == null) {
            return;
        }
        playerView.startPlayerBankTimeTimer(playerBankTime, playerExpireBankTime);
    }

    /**
     * Starts the turn timer for one seat; turnStarted and isFast are passed through to the seat's
     * UpdatePlayerTimeUIController.
     */
    public void startUpdatePlayerTime(int playerId, boolean isFast, long turnStarted) {
        final PlayerView playerView = getPlayerViewById(playerId);
        if (playerView == null){
            return;
        }
        playerView.startUpdatePlayerTimer(isFast, turnStarted);
    }


    /**
     * Installs the same click and touch listeners on every seat. Both capture this activity and
     * this TableData object, so a later TableData object takes effect only if this is called again
     * with it.
     */
    public void addPlayersListener(final StockActivity activity, final TableData tableData) {
        View.OnClickListener onPlayerListener = v -> {
            // Each clickable view must carry its PlayerView as tag; the lambda reads the seat from
            // it instead of from the clicked view.
            final PlayerView playerView = (PlayerView) v.getTag();
            // Taps on the chat text open the table chat drawer and stop there, before any seat
            // logic.
            if (v.getId() == R.id.chat_text) {
                activity.openDrawer(DrawerActor.TABLE_CHAT);
                return;
            }
            // An occupied seat either toggles the own cards, for the own seat in a draw variant,
            // or asks for the player info popup with that seat's note and note color.
            if (playerView.getPlayerId() > 0) {
                if (playerView.isMe() && shouldShowCardPopup(tableData)) {
                    PlayerData player = tableData.getPlayer(playerView.getPlayerId());
                    tableViewControllerCallback.toggleCards(player);
                } else {
                    activity.sendLocalMessage(LocalPlayerInfoRequest.create(playerView.isMe(), tableData.getPlayer(playerView.getPlayerId()), playerView.getNote(), playerView.getNoteColorId(), tableData.getCurrencyData(), tableData.getTableInformation().getId()));
                }
            }

            // -11 marks a free seat
            if (tableData != null && !tableData.isAnyTournament() && !tableData.isHandReplay()
                    && playerView.getPlayerId() == -11 &&
                    !tableData.getTableSummariesData().isImSitOnTheTable()) {
                // The free-seat request uses the position that onTableInformation stored on this
                // view.
                activity.sendMessage(TakeSeatRequest.create(tableData.getTableInformation().getId(), playerView.getPosition()));
            }
        };

        // Only the own seat with folded cards is handled here: a press reveals the folded cards
        // after LONG_CLICK_THRESHOLD and release hides them again; every other touch falls
        // through.
        View.OnTouchListener onPlayerTouchListener = (v, event) -> {
            PlayerView playerView = (PlayerView) v.getTag();
            if (playerView != null && playerView.isMe()) {
                PlayerData player = tableData.getPlayer(playerView.getPlayerId());
                if (player != null && player.isHasFold()) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        scheduleShowingFoldedCards(activity, player, tableData.getTableInformation().getId());
                        // Consuming ACTION_DOWN stops the view's own click handling, which is why
                        // a short tap is replayed with performClick on release.
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Press duration in milliseconds; e.g. a 120 ms tap is below 300 and also
                        // counts as a click, while a 450 ms press only reveals and hides the
                        // cards.
                        long clickInterval = event.getEventTime() - event.getDownTime();
                        // Cancels only the scheduled reveal; other work on mainHandler is kept.
                        mainHandler.removeCallbacks(showFoldedCardsRunnable);
                        // The hide request is sent on every release, even when the press was too
                        // short for the reveal to have run.
                        activity.sendLocalMessage(LocalPlayerShowFoldedCardsRequest.create(player, false, tableData.getTableInformation().getId()));
                        if (clickInterval < LONG_CLICK_THRESHOLD) {  // Call performClick() for accessibility if it was a quick tap
                            v.performClick();
                        }
                    }
                }
            }
            // Returning false leaves the event to the view's normal handlers.
            return false;
        };
        // The one click listener serves both the seat and its chat bubble, and the chat_text id
        // check above tells them apart.
        for (PlayerView playerView : playerViews) {
            playerView.setPlayerListener(onPlayerListener);
            playerView.setOnBubbleClickListener(onPlayerListener);
            playerView.setPlayerTouchListener(onPlayerTouchListener);
        }
    }


    /**
     * Draws one player into the seat for that player's rank (not the seat currently holding that
     * id), adding the stored note and, for the local player, handing the cards to the table
     * controller.
     */
    private void parsePlayerData(PlayerData playerData, TableData tableData, CardConfig cardConfig, String serverHttp) {
        if (playerData == null) {
            return;
        }
        final PlayerView playerView = getPlayerViewByPosition(playerData.getRank(), tableData.getTableInformation().getId(), tableData.getTableSummariesData().getMaxSeatsPerTable(), getScaleRotationFactor(tableData.getMyData()));
        // A player without an entry in the stored notes, or any player while notes are null, is
        // drawn without a note.
        String note = notes != null && notes.containsKey(playerData.getId()) ? notes.get(playerData.getId()) : null;

        final boolean me = tableData.getMyData() != null && tableData.getMyData().getId() == playerData.getId();
        if (me) {
            // The own cards are passed up before the seat is drawn, so the table controller holds
            // them for the card popup.
            tableViewControllerCallback.setMyCards(playerData.getCardDatas());
        }
        // The status comes from the table information, so the seat is drawn for the current phase
        // of the hand.
        GameStatus gameStatus = GameStatus.getByValue(tableData.getTableInformation().getStatus());
        playerView.parsePlayerData(playerData,
                                      serverHttp,
                                      tableData.getCurrencyData(),
                                      note, me,
                                      cardConfig,
                                      gameStatus,
                                      tableData.isAnyTournament(),
                                      tableData.getTableSummariesData().getBlind(),
                                      tableData.getTableInformation().getId(),
                                      tableData.getSpellSeatChangeExpirationTime(),
                                      spellListener);
    }

    /**
     * Marks the given player's seat as having the turn without clearing other seats; a null player
     * or unseated id is ignored.
     */
    public void onCurrentPlayerTurn(PlayerData player, boolean showingHandReplay, boolean isAnyTournament, boolean me, boolean   isFast) {
        if (player == null) {
            return;
        }
        PlayerView playerView = getPlayerViewById(player.getId());
        if (playerView != null) {
            playerView.playerTurn(true, player, showingHandReplay,
                    isAnyTournament && player.getNbRebuy()>0, me,  isFast);
        }
    }


    /**
     * Builds a new reveal for this player and table and posts it LONG_CLICK_THRESHOLD ms later,
     * replacing the field that ACTION_UP removes.
     */
    private void scheduleShowingFoldedCards(StockActivity activity, final PlayerData player, final int tableId) {
        showFoldedCardsRunnable = () -> activity.sendLocalMessage(LocalPlayerShowFoldedCardsRequest.create(player, true, tableId));
        mainHandler.postDelayed(showFoldedCardsRunnable, LONG_CLICK_THRESHOLD);
    }


    // Game variants for which tapping the own seat toggles the card popup
    private boolean shouldShowCardPopup(TableData tableData) {
        return tableData.getVariant() == Filters.FILTER_VARIANT_2_7_TRIPLE_DRAW || tableData.getVariant() == Filters.FILTER_VARIANT_FIVE_CARD_DRAW ||
                tableData.getVariant() == Filters.FILTER_VARIANT_BADUGI || tableData.getVariant() == Filters.FILTER_VARIANT_BADEUCEY;
    }

    /**
     * Shows the dealer marker on the new dealer's seat only; other seats are not touched here.
     */
    public void setDealer(int newDealerId) {
        PlayerView playerView = getPlayerViewById(newDealerId);
        if (playerView != null) {
            playerView.setDealerViewVisible();
        }
    }

    /**
     * Marks the player's seat as folded; unknown ids are ignored.
     */
    public void onPlayerFold(int playerId) {
        PlayerView playerView = getPlayerViewById(playerId);
        if (playerView != null) {
            playerView.onFold();
        }
    }

    /**
     * Formats both the bet and the remaining balance with the same currency and blind rule, then
     * lets the seat show them along with the action.
     */
    public void onPlayerBidAction(StockActivity activity, TableData tableData, PlayerBidActionData playerBidActionData, final PlayerBidAction action) {
        final PlayerView playerView = getPlayerViewById(playerBidActionData.getPlayerId());
        if (playerView == null) {
            return;
        }
        String value = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament( playerBidActionData.getMoneyBet(), tableData.getTableSummariesData().getBlind(), activity);
        String balance = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament( playerBidActionData.getPlayerBalance(), tableData.getTableSummariesData().getBlind(), activity);
        playerView.playerBidAction(value, balance, action);
    }

    /**
     * A check moves no chips, so only the balance text is refreshed before the seat shows the
     * check.
     */
    public void onPlayerBidCheck(StockActivity activity, TableData tableData, PlayerBidActionData playerBidActionData) {
        PlayerView playerView = getPlayerViewById(playerBidActionData.getPlayerId());
        if (playerView == null) {
            return;
        }
        String balance = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament( playerBidActionData.getPlayerBalance(), tableData.getTableSummariesData().getBlind(), activity);
        playerView.setPlayerBalance(balance);
        playerView.onCheck();
    }

    /**
     * Returned money only changes the displayed balance, using the balance from the message.
     */
    public void onReturnBackMoney(StockActivity activity, TableData tableData, ReturnBackMoneyData returnBackMoneyData) {
        PlayerView playerView = getPlayerViewById(returnBackMoneyData.getIdPlayer());
        if (playerView == null) {
            return;
        }
        String balance = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament( returnBackMoneyData.getPlayerBalance(), tableData.getTableSummariesData().getBlind(), activity);
        playerView.setPlayerBalance(balance);
    }

    /**
     * For each winner in the pot, sets the won amount on the winner's chips view and animates the
     * chips out from the pot view; winners without a shown seat are skipped.
     */
    public void onHandlePot(StockActivity activity, TableData tableData, PotData potData, final View view) {
        for (PlayerHandResultData phrd : potData.getWinnersResult()) {
            final PlayerView playerView = getPlayerViewById(phrd.getIdPlayer());
            if (playerView == null) {
                continue;
            }
            String value = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament( phrd.getMoneyWin(), tableData.getTableSummariesData().getBlind(), activity);
            playerView.getChipsView().setBalance(value);
            playerView.getChipsView().moveFromViewAnimation(view);
        }
    }

    /**
     * Shows or hides folded cards on the player's seat; player must not be null since its id is
     * read first.
     */
    public void showHidePlayerFoldedCards(PlayerData player, CardConfig cardConfig, boolean showCards) {
        PlayerView playerView = getPlayerViewById(player.getId());
        if (playerView != null) {
            playerView.parseCards(player, cardConfig, showCards);
        }
    }


    /**
     * Applies notes to all seats and stores them for players drawn later. Seats with a positive id
     * get their note, or none when missing; other seats are cleared.
     */
    public void updatePlayerNotes(LinkedHashMap<Integer, String> usersNotes, LinkedHashMap<Integer, String> usersNotesColor) {
        // Stored before the null check, so a null map also clears notes for later parsePlayerData
        // calls, while seats already showing notes keep them.
        this.notes = usersNotes;
        if (usersNotes == null) {
            return;
        }
        for (PlayerView playerView : playerViews) {
            if (playerView.getPlayerId() > 0) {
                if (!usersNotes.containsKey(playerView.getPlayerId())) {
                    playerView.setNote(null);
                } else {
                    // The color id is set only when a color map is given; without one the seat
                    // keeps its previous color id.
                    if (usersNotesColor != null) {
                        playerView.setNoteColorId(NoteColor.getNoteColorByName(usersNotesColor.get(playerView.getPlayerId())).getId());
                    }
                    playerView.setNote(usersNotes.get(playerView.getPlayerId()));
                }
            } else {
                playerView.setNote(null);
            }
        }
    }


    /**
     * Refreshes one seat's balance from a raw table money amount; unknown ids are ignored.
     */
    public void updatePlayerTableMoney(StockActivity activity, TableData tableData, int playerId, long playerTableMoney) {
        PlayerView playerView = getPlayerViewById(playerId);
        if (playerView == null) {
            return;
        }
        String balance = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament( playerTableMoney, tableData.getTableSummariesData().getBlind(), activity);
        playerView.setPlayerBalance(balance);
    }

    public void onChatMessageArrived(ChatData chatData, boolean isMine) {
        PlayerView playerView = getPlayerViewById(chatData.getPlayerId());
        if (playerView != null) {
            // Plain chat text is hidden for our own messages, but emoticon text is shown even
            // then.
            if (!isMine && (chatData.getEmoticonInfo() == null)) {
                playerView.setChatMessage(chatData.getMessageText());
            }
            // An emoticon is shown as chat text when it is a text emoticon, otherwise the seat's
            // emoticon image is made visible.
            if (chatData.getEmoticonInfo() != null) {
                if (chatData.getEmoticonInfo().isText()) {
                    playerView.setChatMessage(chatData.getEmoticonInfo().getText());
                } else {
                    playerView.setEmoticonVisible(true);
                }
            }
        }
    }

    /**
     * Gives the emoticon image view of the sender's seat, or null when the sender has no seat
     * shown.
     */
    public ImageView getEmoticonImageView(ChatData chatData) {
        PlayerView playerView = getPlayerViewById(chatData.getPlayerId());
        if (playerView != null) {
            return playerView.getEmoticonImageView();
        }
        return null;
    }

    /**
     * Hides the emoticon on the sender's seat, if any.
     */
    public void hideEmoticon(ChatData chatData) {
        PlayerView playerView = getPlayerViewById(chatData.getPlayerId());
        if (playerView != null) {
            playerView.setEmoticonVisible(false);
        }
    }

    /**
     * Updates the rock status of every listed player that has a seat shown, using each player's
     * own data.
     */
    public void onRockPlayer(TableData tableData) {
        for (PlayerData playerData : tableData.getTableInformation().getPlayers()) {
            if (playerData != null) {
                PlayerView playerView = getPlayerViewById(playerData.getId());
                if (playerView != null) {
                    playerView.updateRockStatus(playerData);
                }
            }
        }
    }

    /**
     * Hides the given cards on the player's seat using the card config.
     */
    public void onCardHidden(List<CardData> cards, CardConfig cardConfig, int playerId) {
        PlayerView playerView = getPlayerViewById(playerId);
        if (playerView != null) {
            playerView.onCardHidden(cards, cardConfig);
        }
    }

    /**
     * All chat bubbles are cleared before a card is revealed, but only when the revealing player
     * has a seat shown.
     */
    public void onRevealCard(RevealCardData revealCardData, CardConfig cardConfig, boolean animate) {
        PlayerView playerView = getPlayerViewById(revealCardData.getIdPlayer());
        if (playerView != null) {
            hideChatBubble();
            playerView.onRevealCard(revealCardData, cardConfig, animate);
        }
    }

    /**
     * The seat found by the status message's id has its active-player animation stopped, and the
     * given player data is redrawn into the seat for its rank.
     */
    public void onPlayerStatus(TableData tableData, PlayerStatusData playerStatusData, PlayerData playerData, CardConfig cardConfig, String serverHttp) {
        PlayerView playerView = getPlayerViewById(playerStatusData.getIdPlayer());
        if(playerView!=null) {
            playerView.stopActivePlayerAnimation();
            parsePlayerData(playerData, tableData, cardConfig, serverHttp);
        }

    }

    /**
     * Taking a seat needs no extra work beyond drawing the player into the seat for its rank.
     */
    public void onPlayerTakeSeat(TableData tableData, PlayerData playerData, CardConfig cardConfig, String serverHttp) {
        parsePlayerData(playerData, tableData, cardConfig, serverHttp);
    }

    /**
     * Refreshes the muted icon on the player's seat.
     */
    public void onMutePlayer(PlayerData playerData) {
        PlayerView playerView = getPlayerViewById(playerData.getId());
        if (playerView != null) {
            playerView.updateMutedIcon(playerData);
        }
    }

    /**
     * Redraws the awarded player's seat and returns its chips view for the caller to use, or null
     * when either the seat or the player data is missing.
     */
    public ChipsView onBountyAwarded(TableData tableData, BountyRingData bountyRingData, CardConfig cardConfig, String serverHttp) {
        PlayerView playerView = getPlayerViewById(bountyRingData.getPlayerId());
        PlayerData playerData = tableData.getPlayer(bountyRingData.getPlayerId());
        if (playerView != null && playerData != null) {
            parsePlayerData(playerData, tableData, cardConfig, serverHttp);
            return playerView.getChipsView();
        }
        return null;
    }

    /**
     * Same path as onBountyAwarded, for the collecting player.
     */
    public ChipsView onBountyCollected(TableData tableData, BountyRingData bountyRingData, CardConfig cardConfig, String serverHttp) {
        PlayerView playerView = getPlayerViewById(bountyRingData.getPlayerId());
        PlayerData playerData = tableData.getPlayer(bountyRingData.getPlayerId());
        if (playerView != null && playerData != null) {
            parsePlayerData(playerData, tableData, cardConfig, serverHttp);
            return playerView.getChipsView();
        }
        return null;
    }

    /**
     * For each listed player with a shown seat, shows the hand strength text when the pot has a
     * result for that player, then redraws the cards.
     */
    public void onDisplayWinner(TableData tableData, PotData potData, CardConfig cardConfig) {
        if (tableData.getTableInformation().getPlayers() != null) {
            for (PlayerData playerData : tableData.getTableInformation().getPlayers()) {
                if (playerData == null) {
                    continue;
                }
                PlayerView playerView = getPlayerViewById(playerData.getId());
                if (playerView == null) {
                    continue;
                }
                PlayerHandResultData playerHandResultData = getPlayerResult(potData, playerData);
                if (playerHandResultData != null) {
                    HandType handType = HandType.getByValue(playerHandResultData.getHandResult());
                    // Hand strength is shown only for a known hand type with a non-empty card
                    // list; otherwise the seat shows no strength text.
                    if (handType != null && playerHandResultData.getCardDataList() != null && !playerHandResultData.getCardDataList().isEmpty()) {
                        playerView.displayHandStrength(HandStrengthController.getHandTypeText(handType, playerHandResultData.getCardDataList(),playerView.getContext()));
                    }
                }

                // Cards are redrawn for every seated player, whether or not the pot held a result
                // for them.
                playerView.parseCards(playerData,cardConfig);
            }
        }
    }

    /**
     * Looks up the player's result in the pot, trying winners before losers, so a player in both
     * lists gets the winning entry; null when in neither.
     */
    private PlayerHandResultData getPlayerResult(PotData potData, PlayerData playerData) {
        for (PlayerHandResultData phrd : potData.getWinnersResult()) {
            if (phrd.getIdPlayer() == playerData.getId()) {
                return phrd;
            }
        }
        for (PlayerHandResultData phrd : potData.getLosersResult()) {
            if (phrd.getIdPlayer() == playerData.getId()) {
                return phrd;
            }
        }
        return null;
    }


    /**
     * Shows a card discard on the player's seat.
     */
    public void onCardDiscarded(CardDiscardData cardDiscardData) {
        PlayerView playerView = getPlayerViewById(cardDiscardData.getIdPlayer());
        if(playerView!=null){
            playerView.onCardDiscard();
        }
    }


    /**
     * Each listed player that carries call-time data has that data passed to its seat.
     */
    public void onPlayersCallTimeStatusChanged(TableInformationData tableInformation) {
        List<PlayerData> playerDataList = tableInformation.getPlayers();
        if (playerDataList != null) {
            for (PlayerData playerData : playerDataList) {
                if (playerData != null) {
                    PlayerCallTimeData playerCallTimeData = playerData.getPlayerCallTimeData();
                    if(playerCallTimeData!=null){
                        // The seat is found by the id inside the call-time data, not by the
                        // player's own id.
                        PlayerView playerView = getPlayerViewById(playerCallTimeData.getPlayerId());
                        if(playerView!=null){
                            playerView.callTimeStatusChanged(playerCallTimeData);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows disconnection protection on the seat until the given time.
     */
    public void onDisconnectionProtection(int playerId, long timeUntilInMillis) {
        PlayerView playerView = getPlayerViewById(playerId);
        if(playerView!= null) {
            playerView.disconnectionProtectionEnabled(timeUntilInMillis);
        }
    }

    /**
     * Every seat is told whether it is the one named in the update, so one pass both shows the
     * marker on that seat and clears it on others.
     */
    public void onSeatChangeUpdate(int expiredToPlayerId, long playerExpireSeatChange) {
        for (PlayerView playerView : playerViews) {
            playerView.handleSeatChangeVisibility(playerView.getPlayerId() == expiredToPlayerId, playerExpireSeatChange);
        }
    }



    /**
     * Plays the 72 result on each listed player's seat. A positive amount runs the win animation
     * and sound at once and the chip animation after a delay; zero or negative amounts run only
     * the delayed losing chip animation.
     */
    public void onSeventyTwoInfo(StockActivity activity, SeventyTwoInfoData seventyTwoInfoData) {
        // Kept per call and captured by the posted lambdas, so among the seats in one message the
        // won-chips sound plays once and the lost-chips sound once.
        AtomicBoolean isWinning72SoundPlaying = new AtomicBoolean(false);
        AtomicBoolean isLosing72SoundPlaying = new AtomicBoolean(false);
        for (SeventyTwoInfo data : seventyTwoInfoData.getSeventyTwoInfoList()) {
            PlayerView playerView = getPlayerViewById(data.getIdPlayer());
            if(playerView!=null) {
                // The amount text comes from the 72 data's own formatter, not the table currency
                // data.
                final String friendlyValue = seventyTwoInfoData.getFriendlyValue(data.getSeventyTwoAmount());
                if (data.getSeventyTwoAmount() > 0) {
                    playerView.showWin72Animation();
                    activity.playSound("won_72_ring.wav", R.raw.won_72_ring);
                    //Huge dealy to finish winning - animation
                    mainHandler.postDelayed(() -> {
                        playerView.start72ChipsAnimation(true, friendlyValue);
                        // The first winner's lambda to run sets the flag; later winners' lambdas
                        // find it set and skip the sound.
                        if(!isWinning72SoundPlaying.getAndSet(true)) {
                            activity.playSound("chips_72_won.wav", R.raw.chips_72_won, true);
                        }
                    }, PlayerView.PLAYER_WON_AND_LOST_72_ANIMATION_TOTAL_DURATION);
                } else {
                    // Losing seats wait a different delay from winning seats, and their sound is
                    // guarded by its own flag.
                    mainHandler.postDelayed(() -> {
                        playerView.start72ChipsAnimation(false, friendlyValue);
                        if (!isLosing72SoundPlaying.getAndSet(true)) {
                            activity.playSound("chips_72_lost.wav", R.raw.chips_72_lost, true);
                        }
                    },PlayerView.PLAYER_WON_72_ANIMATION_TOTAL_DURATION);
                }
            }
        }
    }

    /**
     * Selecting a card redraws the player's seat from the updated player data.
     */
    public void onSelectCard(PlayerData playerData, TableData tableData, CardConfig cardConfig, String serverHttp) {
        parsePlayerData(playerData, tableData, cardConfig, serverHttp);
    }

    /**
     * Replaced cards are shown by redrawing the player's seat from the updated player data.
     */
    public void onPlayerReplacedCards(PlayerData playerData, TableData tableData, CardConfig cardConfig, String serverHttp) {
        parsePlayerData(playerData, tableData, cardConfig, serverHttp);
    }

    /**
     * Handed to each seat through parsePlayerData so a seat can open the spell popup anchored on
     * one of its views.
     */
    public interface SpellCallback {
        void openActivationSpellPopup(View anchorView, PlayerData playerData, boolean isMy, int tableId);
    }

    /**
     * Table-level work the seats cannot do: seat-change clicks, pot refresh after chips move, own
     * card popup toggle and storing the own cards.
     */
    public interface TableViewControllerCallback {
        void onPlayerSeatChangeClicked(int tableId, int playerId);
        void updatePot(TableData tableData);
        void toggleCards(PlayerData player);
        void setMyCards(List<CardData> cardData);
    }
}
