/*
 * Drives the poker table screen by taking game events, mostly paired with the shared TableData,
 * and handing each one to the view pieces that draw it. Those pieces are the player-seat
 * controller, the hand-won, drawing-card, bounty, jackpot and table-info controllers, and the
 * cards-and-pots and pause views. init must run first: it stores the activity, finds the views,
 * initialises every sub-controller and registers this object as the spell popup's listener and as
 * the player controller's callbacks. tableInformation rebuilds everything from a full snapshot,
 * and the other public methods apply single incremental updates on top of it. Subclasses choose
 * the table background, and the Null subclass overrides the public methods so that most of them do
 * nothing.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSpellSeatChangeActivationRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SeventyTwoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.SpellActivationRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotDetailData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.ui.jackpot.JackpotViewController;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.customViews.ChipsView;
import com.melsaro.mobilepoker.ui.table.customViews.PlayerBidAction;
import com.melsaro.mobilepoker.ui.table.customViews.TableCardsAndPotsView;
import com.melsaro.mobilepoker.ui.table.customViews.TablePauseView;
import com.melsaro.mobilepoker.ui.table.customViews.TwoStateTable;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.dialogs.DealerTipDialog;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Abstract base for table controllers; the sub-controller fields are created when the object is
 * constructed, but none of them is usable until init has passed them the activity.
 */
public abstract class TableViewController implements PlayerActivationSpellPopupController.SpellActivationListener,
    PlayerViewController.SpellCallback, PlayerViewController.TableViewControllerCallback {


  /**
   * Seat-level drawing lives here; most per-player events below are forwarded to it unchanged, and
   * init passes this controller to it twice, once for each callback interface this class
   * implements.
   */
  private final PlayerViewController playerViewController = new PlayerViewController();
  private final HandWonController handWonController = new HandWonController();
  private final DrawingGameController drawingGameController = new DrawingGameController();
  private final TableBountyViewController tableBountyViewController = new TableBountyViewController();
  private final JackpotViewController jackpotViewController = new JackpotViewController();

  /**
   * Holds the Null variant until init swaps in a real popup bound to the activity, so a show call
   * made before init reaches the Null variant's show.
   */
  private PlayerActivationSpellPopupController playerActivationSpellPopupController = new PlayerActivationSpellPopupController.Null();

  /**
   * Assigned only in init; the methods that send messages, show dialogs or reset the drawn cards
   * all read it, so they depend on init having run.
   */
  private StockActivity stockActivity;
  private final TableInfoController tableInfoController = new TableInfoController();
  private TableCardsAndPotsView tableCardsAndPotsView;
  private TablePauseView tablePausedView;

  /**
   * Protected so subclasses can reach it from setTableBackgroundImage; init sets its orientation
   * image and the tip-strip code toggles its strip flag.
   */
  protected TwoStateTable tableImage;
  private ImageView tableDealerView;
  private PokerTextView dealerText;
  private ImageView spellBook;
  private ViewGroup spellR2tHandIdContainer;

  /**
   * Order matters here: the cards-and-pots view is looked up before its pot containers are
   * attached, tableImage is found before the subclass hook and setImage use it, and the player
   * controller is initialised last with this object as its callbacks.
   */
  public void init(StockActivity stockActivity, SettingsData settingsData) {
    this.stockActivity = stockActivity;
    // The popup controller is rebuilt on every init call and immediately gets this object as its
    // SpellActivationListener, which is how onSpellActivation and onSpellPopupWindowDismissed get
    // called.
    this.playerActivationSpellPopupController = new PlayerActivationSpellPopupController(stockActivity);
    this.playerActivationSpellPopupController.init(this);

    tableCardsAndPotsView = stockActivity.findViewById(R.id.cardContainer);

    AndroidUtil.showView(tableCardsAndPotsView);
    tablePausedView = stockActivity.findViewById(R.id.table_pause);

    // handlePot and moveToPot later read this pot container back through getChipsPotContainer, so
    // it must be attached before any pot event arrives.
    tableCardsAndPotsView.setChipsPotContainer(stockActivity.findViewById(R.id.tableBalanceContainer));
    tableCardsAndPotsView.setTotalPot(stockActivity.findViewById(R.id.tableTotalPotContainer));

    handWonController.init(stockActivity);
    tableInfoController.init(stockActivity);
    drawingGameController.init(stockActivity);
    tableBountyViewController.init(stockActivity);
    jackpotViewController.init(stockActivity);

    tableImage = stockActivity.findViewById(R.id.tableImage);
    tableDealerView = stockActivity.findViewById(R.id.tableDealerView);
    ImageView tableLogo = stockActivity.findViewById(R.id.table_logo);
    dealerText = stockActivity.findViewById(R.id.dealerText);
    spellBook = stockActivity.findViewById(R.id.spell_book_image);
    spellR2tHandIdContainer = stockActivity.findViewById(R.id.hand_id_r2t_spell_container);

    // The hook runs after tableImage is assigned, so a subclass may use that field inside it.
    setTableBackgroundImage(stockActivity);
    tableImage.setImage(stockActivity.getScreenOrientation());

    tableLogo.setImageDrawable(stockActivity.getResources().getDrawable(R.drawable.table_logo));

    AndroidUtil.showView(tableImage);

    playerViewController.init(stockActivity, settingsData, this, this);
  }

  /**
   * Clears the jackpot display on its own, without the full resetViews pass.
   */
  public void jackpotResetState() {
    jackpotViewController.resetState();
  }

  protected abstract void setTableBackgroundImage(StockActivity stockActivity);

  /**
   * Clears every sub-controller and view, including the jackpot one, so that a snapshot redraw
   * starts from an empty table; the drawn cards are reset through the activity.
   */
  private void resetViews() {
    playerViewController.resetAllPlayers();
    drawingGameController.resetMyCards(stockActivity);
    tableBountyViewController.resetState();
    handWonController.resetState();
    tableInfoController.resetState();
    tableCardsAndPotsView.resetData();
    tablePausedView.resetData();
    jackpotViewController.resetState();
  }

  /**
   * The player controller returns the ChipsView to animate; a null result skips both the win
   * animation and the bounty refresh.
   */
  public void bountyAwarded(TableData tableData, BountyRingData bountyRingData, CardConfig cardConfig, String serverHttp) {
    ChipsView chipsView = playerViewController.onBountyAwarded(tableData, bountyRingData, cardConfig, serverHttp);
    if (chipsView != null) {
      tableBountyViewController.animateBountyWon(chipsView);
      tableBountyViewController.parseBounty(tableData);
    }
  }

  /**
   * Same flow as bountyAwarded, but it plays the collected animation instead.
   */
  public void bountyCollected(TableData tableData, BountyRingData bountyRingData, CardConfig cardConfig, String serverHttp) {
    ChipsView chipsView = playerViewController.onBountyCollected(tableData, bountyRingData, cardConfig, serverHttp);
    if (chipsView != null) {
      tableBountyViewController.animateBountyCollected(chipsView);
      tableBountyViewController.parseBounty(tableData);
    }
  }

  /**
   * Expects myData and its player spells to be present; passes the caller's restriction flag and a
   * fixed true for the next argument to the popup.
   */
  public void openActivationSpellPopup(View view, PlayerData myData, boolean playerRestricted, int tableId) {
    playerActivationSpellPopupController.show(
        view,
        myData.getPlayerSpells().getBountySpellDescriptions(),
        myData.getPlayerSpells().getEarnedSpells(),
        playerRestricted,
        true,
        tableId);
  }

  /**
   * Sends the rotate-seats request for the chosen player to the server, then a local seat-change
   * message with false; onSpellActivation sends that same local message with true when
   * ROTATE_SEATS is first picked.
   */
  public void onPlayerSeatChangeClicked(int tableId, int playerId) {
    stockActivity.sendMessage(SpellActivationRequest.createRotateSeatsSpell(tableId, playerId));
    stockActivity.sendLocalMessage(LocalSpellSeatChangeActivationRequest.create(tableId, false));
  }

  /**
   * Redraws the pots from the pot details currently held in the table information.
   */
  public void updatePot(TableData tableData) {
    tableCardsAndPotsView.setPot(tableData, tableData.getTableInformation().getPotDetail());
  }

  public void toggleCards(PlayerData player) {
    drawingGameController.toggleMyCards(player);
  }

  public void setMyCards(List<CardData> myCards) {
    drawingGameController.setMyCards(myCards);
  }

  /**
   * Rebuilds the whole table from a full snapshot. It is also used to redraw everything when our
   * own player leaves and when our own seat is taken.
   */
  public void tableInformation(TableData tableData, CardConfig cardConfig, String serverHttp) {
    // The reset runs before the null check, so a snapshot without table information or summaries
    // leaves the table empty rather than partly drawn.
    resetViews();

    TableInformationData tableInformationData = tableData.getTableInformation();
    TableSummariesData summaries = tableData.getTableSummariesData();

    if (tableInformationData == null || summaries == null) {
      return;
    }

    PlayerData myData = tableData.getMyData();

    // Shows or hides the spell book for our own player, or hides it when we are not seated.
    handleTableSpellBookView(myData, tableData.getTableInformation().getId());

    // The player listener is added before onTableInformation draws the seats.
    playerViewController.addPlayersListener(stockActivity, tableData);

    enableTip2Strip(tableData, myData);

    playerViewController.onTableInformation(stockActivity, tableData, cardConfig, serverHttp);

    // getPlayer may return null when the turn id matches no player; currentPlayerIsMe is then
    // false and the null player is still passed on to the turn handler.
    PlayerData currentPlayer = tableData.getPlayer(tableInformationData.getCurrentPlayerTurn());

    boolean currentPlayerIsMe = currentPlayer != null
        && tableData.getMyData() != null
        && currentPlayer.getId() == tableData.getMyData().getId();

    // False whenever there are no summaries.
    boolean isFast = tableData.getTableSummariesData() != null && tableData.getTableSummariesData().isFast();

    currentPlayerTurn(currentPlayer, tableData.isHandReplay(), tableData.isAnyTournament(), currentPlayerIsMe, isFast);

    tableCardsAndPotsView.parseTableInformationData(tableData, tableInformationData);

    tableBountyViewController.parseBounty(tableData);

    if (tableData.isAnyTournament()) {
      // Tournament tables are expected to carry TournamentSummaries; the cast depends on that.
      TournamentSummaries tournamentSummaries = (TournamentSummaries) summaries;
      // if TournamentBreakEndTimestamp not provided, get it from calculated
      long breakEndTimestamp = tournamentSummaries.getBreakEndTimestamp();
      long breakStartTimestamp = tournamentSummaries.getTournamentBreakTimestamp();
      if (breakEndTimestamp == 0) {
        // A zero end timestamp is rebuilt from the seconds remaining, for example breakEndIn 120
        // at now = 1,000,000 ms gives 120 * 1000 + 1,000,000 = 1,120,000 ms.
        breakEndTimestamp = tournamentSummaries.getBreakEndIn() * 1000L + System.currentTimeMillis();
      }
      // Written back into the summaries object, so later reads of that object see the same end
      // time instead of recomputing it.
      tournamentSummaries.setBreakEndTimestamp(breakEndTimestamp);
      // When the game start time is still in the future, the pause view gets the break end time
      // and reconnect protection; otherwise it gets the break start time and no protection.
      boolean breakYet = tournamentSummaries.getGameStartTimestamp() > System.currentTimeMillis();
      gamePause(breakYet ? breakEndTimestamp : breakStartTimestamp, tableInformationData.getId(), false, breakYet);
    }

    updateTableInfoData(tableData);
    drawingGameController.updateRoundNameAndVisibility(tableData);

    JackpotWonData jackpotWonData = tableData.getJackpotWonData();
    if (jackpotWonData != null) {
      // A jackpot win carried in the snapshot is replayed with false as the last argument, where
      // the onJackpotWon event passes true.
      jackpotViewController.onJackpotWon(jackpotWonData, tableData.getCurrencyData(), tableData.getTableInformation().getId(), false);
    }

    // Runs last, after the seats have been drawn by onTableInformation.
    playersCallTimeStatusChanged(tableData);
  }

  /**
   * The spell book shows only when our player has earned at least one spell. The click listener
   * keeps the myData and tableId from this snapshot, so the next snapshot has to call this again
   * to refresh them.
   */
  private void handleTableSpellBookView(PlayerData myData, int tableId) {
    if (myData == null) {
      // Not seated: the container background is dropped and the book hidden, and the old click
      // listener is left in place.
      spellR2tHandIdContainer.setBackground(null);
      spellBook.setVisibility(View.GONE);
      return;
    }

    boolean isEnabled = myData.getPlayerSpells() != null && !myData.getPlayerSpells().getEarnedSpells().isEmpty();
    Drawable drawable = isEnabled
        ? ResourcesCompat.getDrawable(spellR2tHandIdContainer.getResources(), R.drawable.spell_book_background, stockActivity.getTheme())
        : null;
    spellR2tHandIdContainer.setBackground(drawable);

    spellBook.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    spellBook.setOnClickListener(v -> {
      // The button switches to its on image only when show reports the popup opened;
      // onSpellPopupWindowDismissed switches it back off.
      if (playerActivationSpellPopupController.show(spellBook,
          myData.getPlayerSpells().getBountySpellDescriptions(), myData.getPlayerSpells().getEarnedSpells(), true, true, tableId)) {
        spellBook.setImageResource(R.drawable.spell_button_on);
      }
    });
  }

  /**
   * Shows the dealer tip strip and dealer views only when the summaries allow tips and the dealer
   * view was found. Summaries and the dealer tip status data must be non-null here.
   */
  protected void enableTip2Strip(TableData tableData, PlayerData myData) {
    if (tableData.getTableSummariesData().canTip() && tableDealerView != null) {
      tableImage.setTip2StripEnabled(true);
      tableDealerView.setVisibility(View.VISIBLE);
      dealerText.setVisibility(View.VISIBLE);
      dealerTipStatus(tableData.getDealerTipStatusData().getImageUrl());
      tableDealerView.setOnClickListener(v -> {
        // myData is the value captured when the listener was set, so a spectator's click does
        // nothing until a later snapshot sets the listener again.
        if (myData == null) {
          return;
        }
        stockActivity.showPokerDialog(DealerTipDialog.class);
      });
    } else {
      tableImage.setTip2StripEnabled(false);
      tableDealerView.setVisibility(View.GONE);
      dealerText.setVisibility(View.GONE);
    }
  }

  public void updateTableInfoData(TableData tableData) {
    tableInfoController.updateData(tableData);
  }

  public void setTableInfoVisibility(boolean visible) {
    tableInfoController.updateVisibility(visible);
  }

  public void announceChangingVariant(TableData tableData) {
    tableInfoController.announceChangingVariant(tableData);
  }

  /**
   * tableData is unused; our own cards are sent again through sendCardHidden with updateMyCards
   * true, so the drawn-card area is cleared and refilled before the seat view redraws them.
   */
  public void sortCards(TableData tableData, PlayerData myData, CardConfig cardConfig) {
    sendCardHidden(myData.getCardDatas(), myData.getId(), cardConfig, true);
  }

  /**
   * Thin wrapper that keeps the turn call in one place for tableInformation.
   */
  private void currentPlayerTurn(PlayerData player, boolean handReplay, boolean anyTournament, boolean currentPlayerIsMe, boolean isFast) {
    playerViewController.onCurrentPlayerTurn(player, handReplay, anyTournament, currentPlayerIsMe, isFast);
  }

  public void setDealer(int dealerId) {
    playerViewController.setDealer(dealerId);
  }

  /**
   * A new hand clears the board cards and pots first, then refreshes the bounty, jackpot and
   * 72-bonus info before the seats react.
   */
  public void handStart(TableData tableData) {
    tableCardsAndPotsView.resetData();
    tableBountyViewController.parseBounty(tableData);
    tableInfoController.updateJackPot(tableData);
    tableInfoController.update72Bonus(tableData);
    playerViewController.onHandStart(tableData);
  }

  /**
   * Hides the hand-won display and clears the board and our drawn cards before the seats handle
   * the end of the hand.
   */
  public void handEnd(TableData tableData) {
    handWonController.animateHandWonVisibility(false);
    tableCardsAndPotsView.resetData();
    drawingGameController.resetMyCards(stockActivity);

    playerViewController.onHandEnd(tableData);
  }

  public void playerFold(int playerId) {
    playerViewController.onPlayerFold(playerId);
  }

  /**
   * The total pot is recomputed after the seat shows the bet, so the total reflects the chips just
   * added.
   */
  public void playerBidAction(TableData tableData, PlayerBidActionData data, PlayerBidAction playerBidAction) {
    playerViewController.onPlayerBidAction(stockActivity, tableData, data, playerBidAction);
    setTotalPot(tableData);
  }

  public void playerBidCheck(TableData data, PlayerBidActionData playerBidActionData) {
    playerViewController.onPlayerBidCheck(stockActivity, data, playerBidActionData);
  }

  public void forceHideChatBubble() {
    playerViewController.hideChatBubble();
  }

  public void communityCards(CommunityCardsData communityCardsData) {
    tableCardsAndPotsView.setCards(
        communityCardsData.getCardsShared(),
        communityCardsData.getCardsFirstSeries(),
        communityCardsData.getCardsSecondSeries(),
        true);
  }

  /**
   * A null table is ignored. The shared cards for the new status are added with the current hand
   * number and null as the last argument, then the seats and the round name are updated.
   */
  public void gameStatusChanged(TableData tableData, GameStatusChangedData data) {
    if (tableData == null) {
      return;
    }
    tableCardsAndPotsView.addSharedCards(data, tableData.getTableInformation().getHandNumber(), null);
    playerViewController.onGameStatusChanged(tableData, data);
    drawingGameController.updateRoundNameAndVisibility(tableData);
  }

  public void moveToPot(TableData tableData) {
    // Chips are animated from the seats into the pot container attached in init.
    playerViewController.onMoveToPot(tableData, tableCardsAndPotsView.getChipsPotContainer());
  }

  public void splitPot(TableData tableData) {
    tableCardsAndPotsView.setPot(tableData, tableData.getTableInformation().getPotDetail());
  }

  /**
   * Money returned to a player changes the total pot, so it is recomputed afterwards as in
   * playerBidAction.
   */
  public void returnBackMoney(TableData tableData, ReturnBackMoneyData data) {
    playerViewController.onReturnBackMoney(stockActivity, tableData, data);
    setTotalPot(tableData);
  }

  public void playerTurnChange(TableData tableData, PlayerTurnChangeData data) {
    playerViewController.onPlayerTurnChange(tableData, data);
  }

  /**
   * When the leaving player is us, the whole table is rebuilt from the snapshot; anyone else is
   * only removed from their seat.
   */
  public void playerLeave(TableData tableData, int playerId, boolean removePlayerInstantly, CardConfig cardConfig, String serverHttp) {
    if (tableData.getMyPlayerId() == playerId) {
      tableInformation(tableData, cardConfig, serverHttp);
    } else {
      playerViewController.onPlayerLeave(stockActivity, tableData, playerId, removePlayerInstantly);
    }
  }

  public void playerBuyChips(TableData tableData, PlayerBuyChipsData data) {
    playerViewController.onPlayerBuyChips(stockActivity, tableData, data);
  }

  public void onPlayerWon(final TableData tableData, WinnerData winnerData) {
    playerViewController.onPlayerWon(stockActivity, tableData, winnerData);
  }

  /**
   * The pot is handled before the winner is shown so that the pot's chips are handed to the seats
   * and hidden before the hand-won display appears.
   */
  public void displayWinner(TableData tableData, PotData potData, CardConfig cardConfig) {
    handlePot(tableData, potData);
    playerViewController.onDisplayWinner(tableData, potData, cardConfig);
    handWonController.displayWinner(tableData, potData);
  }

  /**
   * Redraws pots from the table information, then takes the chips view at the pot index, hands it
   * to the seats and hides it.
   */
  private void handlePot(TableData tableData, PotData potData) {
    tableCardsAndPotsView.parseTableInformationData(tableData, tableData.getTableInformation());

    ViewGroup chipsPotContainer = tableCardsAndPotsView.getChipsPotContainer();
    int index = potData.getIndexPot();
    // getChildAt returns null for an index beyond the children, in which case no chip animation
    // runs; every child at a pot index is expected to be a ChipsView.
    ChipsView potChips = (ChipsView) chipsPotContainer.getChildAt(index);
    if (potChips != null) {
      playerViewController.onHandlePot(stockActivity, tableData, potData, potChips);
      potChips.setVisibility(View.GONE);
    }
    // The paid pot is then zeroed, both with and without rake, so later redraws show it empty. For
    // example, index 1 with two pot details zeroes the second one, while index 2 is skipped.
    if (tableData.getTableInformation().getPotDetail() != null
        && tableData.getTableInformation().getPotDetail().size() > index) {
      tableData.getTableInformation().getPotDetail().get(index).setAmount(0);
      tableData.getTableInformation().getPotDetail().get(index).setAmountIncludingRake(0);
    }
  }

  // Timebank visualisation here
  public void startPlayerBankTime(int playerId, long time, long timebankTotal) {
    playerViewController.startPlayerBankTime(playerId, time, timebankTotal);
  }

  public void startUpdatePlayerTime(int playerId, boolean isFast, long turnStarted) {
    playerViewController.startUpdatePlayerTime(playerId, isFast, turnStarted);
  }

  /**
   * The pause view gets the end time, table id and both flags unchanged.
   */
  public void gamePause(long breakTimestampEnd, int tableId, boolean finalHand, boolean startReconnectProtection) {
    tablePausedView.gamePause(breakTimestampEnd, tableId, finalHand, startReconnectProtection);
  }

  public void showHidePlayerFoldedCards(PlayerData playerData, CardConfig cardConfig, boolean active) {
    playerViewController.showHidePlayerFoldedCards(playerData, cardConfig, active);
  }

  public void updatePlayerNotes(LinkedHashMap<Integer, String> playerNotes, LinkedHashMap<Integer, String> playerColors) {
    playerViewController.updatePlayerNotes(playerNotes, playerColors);
  }

  /**
   * A null or empty URL, or a missing dealer view, leaves the current dealer image as it is.
   */
  public void dealerTipStatus(String messageFiledUrl) {
    if ((!TextUtils.isEmpty(messageFiledUrl)) && tableDealerView != null) {
      ImageUtil.setImage(tableDealerView, messageFiledUrl);
    }
  }

  public void updatePlayerMoneyOnTheTable(TableData tableData, int playerId, long playerProfileCash) {
    playerViewController.updatePlayerTableMoney(stockActivity, tableData, playerId, playerProfileCash);
  }

  /**
   * The second argument is true for both callers, playerBidAction and returnBackMoney.
   */
  private void setTotalPot(TableData tableData) {
    tableCardsAndPotsView.setTotalPot(tableData, true);
  }

  public void chatMessageArrived(ChatData chatData, boolean isMine) {
    playerViewController.onChatMessageArrived(chatData, isMine);
  }

  /**
   * Returns whatever view the player controller has for this chat emoticon.
   */
  public ImageView getEmoticonImageView(ChatData chatData) {
    return playerViewController.getEmoticonImageView(chatData);
  }

  public void hideEmoticon(ChatData chatData) {
    playerViewController.hideEmoticon(chatData);
  }

  public void rockPlayer(TableData tableData) {
    playerViewController.onRockPlayer(tableData);
  }

  /**
   * With updateMyCards true our drawn cards are reset and replaced with cardDatas before the seat
   * shows them face down; with false only the seat is updated.
   */
  public void sendCardHidden(List<CardData> cardDatas, int playerId, CardConfig cardConfig, boolean updateMyCards) {
    if (updateMyCards) {
      drawingGameController.resetMyCards(stockActivity);
      drawingGameController.setMyCards(cardDatas);
    }
    playerViewController.onCardHidden(cardDatas, cardConfig, playerId);
  }

  public void revealCard(RevealCardData revealCardData, CardConfig cardConfig, boolean animate) {
    playerViewController.onRevealCard(revealCardData, cardConfig, animate);
  }

  public void cardDiscard(CardDiscardData data) {
    playerViewController.onCardDiscarded(data);
  }

  public void playerStatus(TableData tableData, PlayerStatusData data, PlayerData player, CardConfig cardConfig, String serverHttp) {
    playerViewController.onPlayerStatus(tableData, data, player, cardConfig, serverHttp);
  }

  public void playerTakeSeat(TableData tableData, PlayerData playerData, boolean isMine, CardConfig cardConfig, String serverHttp) {
    // The seat is always added through the player controller, even when a full redraw follows.
    playerViewController.onPlayerTakeSeat(tableData, playerData, cardConfig, serverHttp);
    // On our own seat, the seat is added first and then the entire table is redrawn.
    if (isMine) tableInformation(tableData, cardConfig, serverHttp);
  }

  public void discardSelectedCards(int playerId, int selectedCount, boolean isMove) {
    drawingGameController.discardSelectedCards(stockActivity, playerId, selectedCount, isMove);
  }

  public void muteUnmute(PlayerData playerData) {
    playerViewController.onMutePlayer(playerData);
  }

  public void onJackpotWon(JackpotWonData jackpotWonData, CurrencyData currencyData, int tableId) {
    jackpotViewController.onJackpotWon(jackpotWonData, currencyData, tableId, true);
  }

  /**
   * Skipped when there is no table information and on every tournament table; only cash tables
   * update call-time status.
   */
  public void playersCallTimeStatusChanged(TableData tableData) {
    TableInformationData tableInformationData = tableData.getTableInformation();
    if (tableInformationData == null
        || tableData.isAnyTournament()) {
      return;
    }
    playerViewController.onPlayersCallTimeStatusChanged(tableInformationData);
  }

  public void onDisconnectionProtection(int playerId, long expirationTimestamp) {
    playerViewController.onDisconnectionProtection(playerId, expirationTimestamp);
  }

  public void onSeatChangeUpdate(int playerId, long expirationTimestamp) {
    playerViewController.onSeatChangeUpdate(playerId, expirationTimestamp);
  }

  @Override
  public void onSpellActivation(PlayerBountySpells.BountySpellVariant bountySpellVariant, int tableId) {
    // These spells go straight to the server with tableId as the target. ROTATE_SEATS needs a seat
    // chosen first, and any other variant is ignored.
    switch (bountySpellVariant) {
      case SCAN_SPELLS:
      case RESURRECTION:
      case ROB_A_PLAYER:
      case SKIP_BLIND_ONCE:
      case SUDDEN_DEATH:
      case IMMUNITY:
        stockActivity.sendMessage(SpellActivationRequest.createSpell(bountySpellVariant, tableId));
        break;
      case ROTATE_SEATS:
        stockActivity.sendLocalMessage(LocalSpellSeatChangeActivationRequest.create(tableId, true));
        break;
      default:
        break;
    }
  }

  @Override
  public void onSpellPopupWindowDismissed() {
    // Resets the spell book button image that the click listener sets to on.
    spellBook.setImageResource(R.drawable.spell_button_off);
  }

  public void onSeventyTwoInfo(SeventyTwoInfoData data) {
    playerViewController.onSeventyTwoInfo(stockActivity, data);
  }

  public void onSelectCard(PlayerData playerData, TableData tableData, CardConfig cardConfig, String serverHttp) {
    // The playerData argument is not used; our own data from tableData is passed instead.
    playerViewController.onSelectCard(tableData.getMyData(), tableData, cardConfig, serverHttp);
  }

  public void onPlayerReplacedCards(PlayerData playerData, TableData tableData, CardConfig cardConfig, String serverHttp) {
    playerViewController.onPlayerReplacedCards(playerData, tableData, cardConfig, serverHttp);
  }

  /**
   * Subclass whose overrides skip all drawing and messaging, so callers can hold a controller
   * without checking for null. Its field initialisers still create the sub-controllers, but init
   * never runs.
   */
  public static class Null extends TableViewController {

    @Override
    public void init(StockActivity stockActivity, SettingsData settingsData) {}

    @Override
    public void jackpotResetState() {

    }

    @Override
    protected void setTableBackgroundImage(StockActivity stockActivity) {

    }

    @Override
    public void bountyAwarded(TableData tableData, BountyRingData bountyRingData, CardConfig cardConfig, String serverHttp) {

    }

    @Override
    public void announceChangingVariant(TableData tableData) {

    }

    @Override
    public void updatePot(TableData tableData) {

    }

    @Override
    public void toggleCards(PlayerData myData) {

    }

    @Override
    public void setMyCards(List<CardData> myCards) {

    }

    @Override
    public void tableInformation(TableData tableData, CardConfig cardConfig, String serverHttp) {

    }

    @Override
    protected void enableTip2Strip(TableData tableData, PlayerData myData) {

    }

    @Override
    public void updateTableInfoData(TableData tableData) {

    }

    @Override
    public void setTableInfoVisibility(boolean visible) {

    }

    @Override
    public void sortCards(TableData tableData, PlayerData playerData, CardConfig cardConfig) {

    }

    @Override
    public void setDealer(int dealerId) {

    }

    @Override
    public void handStart(TableData tableData) {

    }

    @Override
    public void handEnd(TableData tableData) {

    }

    @Override
    public void playerFold(int playerId) {

    }

    @Override
    public void playerBidAction(TableData tableData, PlayerBidActionData data, PlayerBidAction playerBidAction) {

    }

    @Override
    public void playerBidCheck(TableData data, PlayerBidActionData playerBidActionData) {

    }

    @Override
    public void forceHideChatBubble() {

    }

    @Override
    public void communityCards(CommunityCardsData communityCardsData) {

    }

    @Override
    public void gameStatusChanged(TableData tableData, GameStatusChangedData data) {

    }

    @Override
    public void moveToPot(TableData tableData) {

    }

    @Override
    public void splitPot(TableData tableData) {

    }

    @Override
    public void returnBackMoney(TableData tableData, ReturnBackMoneyData data) {

    }

    @Override
    public void playerTurnChange(TableData tableData, PlayerTurnChangeData data) {

    }

    @Override
    public void playerLeave(TableData tableData, int playerId, boolean removePlayerInstantly, CardConfig cardConfig, String serverHttp) {

    }

    @Override
    public void playerBuyChips(TableData tableData, PlayerBuyChipsData data) {

    }

    @Override
    public void onPlayerWon(TableData tableData, WinnerData winnerData) {

    }

    @Override
    public void displayWinner(TableData tableData, PotData potData, CardConfig cardConfig) {

    }

    @Override
    public void bountyCollected(TableData tableData, BountyRingData bountyRingData, CardConfig cardConfig, String serverHttp) {

    }

    @Override
    public void startPlayerBankTime(int playerId, long time, long timebankTotal) {

    }

    @Override
    public void startUpdatePlayerTime(int playerId, boolean isFast, long turnStarted) {

    }

    @Override
    public void gamePause(long breakTimestampEnd, int tableId, boolean finalHand, boolean startReconnectProtection) {

    }

    @Override
    public void showHidePlayerFoldedCards(PlayerData playerData, CardConfig cardConfig, boolean active) {

    }

    @Override
    public void updatePlayerNotes(LinkedHashMap<Integer, String> playerNotes, LinkedHashMap<Integer, String> playerColors) {

    }

    @Override
    public void dealerTipStatus(String messageFiledUrl) {

    }

    @Override
    public void updatePlayerMoneyOnTheTable(TableData tableData, int playerId, long playerProfileCash) {

    }

    @Override
    public void chatMessageArrived(ChatData chatData, boolean isMine) {

    }

    @Override
    public ImageView getEmoticonImageView(ChatData chatData) {
      // Callers of this variant get null and must handle it.
      return null;
    }

    @Override
    public void hideEmoticon(ChatData chatData) {

    }

    @Override
    public void rockPlayer(TableData tableData) {

    }

    @Override
    public void sendCardHidden(List<CardData> cardDatas, int playerId, CardConfig cardConfig, boolean updateMyCards) {
      // Unlike the other overrides here, this one runs the base behaviour.
      super.sendCardHidden(cardDatas, playerId, cardConfig, updateMyCards);
    }

    @Override
    public void revealCard(RevealCardData revealCardData, CardConfig cardConfig, boolean animate) {

    }

    @Override
    public void cardDiscard(CardDiscardData data) {

    }

    @Override
    public void playerStatus(TableData tableData, PlayerStatusData data, PlayerData player, CardConfig cardConfig, String serverHttp) {

    }

    @Override
    public void playerTakeSeat(TableData tableData, PlayerData playerData, boolean isMine, CardConfig cardConfig, String serverHttp) {

    }

    @Override
    public void discardSelectedCards(int playerId, int selectedCount, boolean isMove) {

    }

    @Override
    public void muteUnmute(PlayerData playerData) {

    }

    @Override
    public void onJackpotWon(JackpotWonData jackpotWonData, CurrencyData currencyData, int tableId) {

    }

    @Override
    public void playersCallTimeStatusChanged(TableData tableData) {

    }

    @Override
    public void onDisconnectionProtection(int playerId, long expirationTimestamp) {

    }

    @Override
    public void onSeatChangeUpdate(int playerId, long expirationTimestamp) {

    }

    @Override
    public void onSpellActivation(PlayerBountySpells.BountySpellVariant bountySpellVariant, int tableId) {

    }

    @Override
    public void onSpellPopupWindowDismissed() {

    }

    @Override
    public void onPlayerSeatChangeClicked(int tableId, int playerIdToRotate) {

    }

    @Override
    public void openActivationSpellPopup(View view, PlayerData myData, boolean playerRestricted, int tableId) {

    }

    @Override
    public void onSeventyTwoInfo(SeventyTwoInfoData data) {

    }

    @Override
    public void onSelectCard(PlayerData playerData, TableData tableData, CardConfig cardConfig, String serverHttp) {

    }

    @Override
    public void onPlayerReplacedCards(PlayerData myData, TableData tableData, CardConfig cardConfig, String serverHttp) {

    }
  }
}
