/*
 * Shows the player's past hands in a vertical list and lets them search by hand number or tap a
 * row to request its replay. init wires the views, installs the search key handler and sends the
 * first history request; each server reply then goes through updateData. updateData shows the
 * whole list or filters it by the search text. init must run before updateData, because the search
 * field is only assigned there. The nested Null class keeps the same interface but does nothing.
 */
package com.melsaro.mobilepoker.ui.table.controllers.handhistory;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.HandHistoryData;
import com.melsaro.mobilepoker.communication.server.messages.requests.HandHistoryRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.HandReplayRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HandHistoryUIController extends StockUIController {

    /**
     * Built in the constructor, so it exists even in the Null subclass; each row is bound through
     * onBindItem.
     */
    private final RecyclerAdapter<HandUIData> recyclerAdapter;
    /**
     * Assigned only in init and read by updateData to decide whether to filter.
     */
    private PokerEditText search;

    public HandHistoryUIController(StockActivity stockActivity) {
        super(stockActivity);
        // The binder lambda casts the holder to ItemViewHolder and ignores the position argument.
        recyclerAdapter = new RecyclerAdapter<>(new HandReplayHolderFactory(), new RecyclerViewBinder<>((holder, item, pos) -> onBindItem((HandReplayHolderFactory.ItemViewHolder) holder, item)));
    }

    /**
     * Fills one row: a tap sends a replay request for this hand number, then the hand id, game
     * type and date are set and the card slots are filled.
     */
    private void onBindItem(final HandReplayHolderFactory.ItemViewHolder itemViewHolder, final HandUIData item) {
        itemViewHolder.itemView.setOnClickListener(v -> stockActivity.sendMessage(HandReplayRequest.create(item.getHandNumber())));
        itemViewHolder.handId.setText(String.valueOf(item.getHandNumber()));

        // The variant number is mapped to a string resource through the lobby filter table under
        // VARIANT_ID.
        int playerTypeFilterValueId = Filters.getResIdForFilterValue(item.getVariant(), Filters.VARIANT_ID);
        itemViewHolder.gameType.setText(itemViewHolder.gameType.getContext().getString(playerTypeFilterValueId));
        itemViewHolder.dateTime.setText(formatHandHistoryDate(item.getDate()));
        // Slots are kept in display order, so card i of the hand is drawn into slot i.
        List<CardView> cardsView = new ArrayList<>();
        cardsView.add(itemViewHolder.card1);
        cardsView.add(itemViewHolder.card2);
        cardsView.add(itemViewHolder.card3);
        cardsView.add(itemViewHolder.card4);
        cardsView.add(itemViewHolder.card5);
        cardsView.add(itemViewHolder.card6);
        cardsView.add(itemViewHolder.card7);
        List<CardData> cardDataList = item.getCards();
        int cardsViewIndex;
        if (cardDataList != null) {
            for (cardsViewIndex = 0; cardsViewIndex < cardDataList.size(); cardsViewIndex++) {
                CardData cardData = cardDataList.get(cardsViewIndex);
                // Each card is marked neither faded nor hidden before drawing, so it shows face
                // up.
                cardData.setFaded(false);
                cardData.setHidden(false);
                cardsView.get(cardsViewIndex).setCardDrawable("card_player_type", cardData);
            }
        } else {
            // With no card list, every slot falls through to the hiding loop below.
            cardsViewIndex = 0;
        }
        // Hides every slot after the last drawn card. For example, two cards fill slots 1 and 2
        // and hide slots 3 to 7.
        for (; cardsViewIndex < cardsView.size(); cardsViewIndex++) {
            cardsView.get(cardsViewIndex).setVisibility(View.GONE);
        }
    }

    /**
     * Passes -1 as the hand id button; the subclasses override this to pass their own view id.
     */
    public void init(int backButtonId) {
        init(backButtonId, -1);
    }

    /**
     * Wires the hand id button to open the HAND_ID drawer, attaches the adapter with a linear
     * layout, installs the search handler and finally requests the unfiltered history.
     */
    public void init(int backButtonId, int handIdButtonId) {
        stockActivity.findViewById(handIdButtonId).setOnClickListener(v -> {
            stockActivity.openDrawer(DrawerActor.HAND_ID);
        });

        RecyclerView handIdRecyclerView = stockActivity.findViewById(R.id.hand_id_recycler_view);
        handIdRecyclerView.setLayoutManager(new LinearLayoutManager(stockActivity));
        handIdRecyclerView.setAdapter(recyclerAdapter);

        search = stockActivity.findViewById(R.id.hand_id_search);
        search.setOnKeyListener((v, keyCode, event) -> {
            // Only ENTER key-down is consumed; any other key returns false so normal text editing
            // continues.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                if (!TextUtils.isEmpty(search.getText())) {
                    try {
                        stockActivity.sendMessage(HandHistoryRequest.create(Long.parseLong(search.getText().toString())));
                    } catch (NumberFormatException e) {
                        // Text that does not parse as a long is swallowed without a request, and
                        // the keyboard stays open.
                        return true;
                    }
                    // The keyboard is hidden only after a request has actually been sent.
                    AndroidUtil.hideSoftKeyboard(stockActivity);
                }
                return true;
            }
            return false;
        });

        // Initial load
        stockActivity.sendMessage(HandHistoryRequest.create());
    }

    /**
     * With an empty search the whole converted list is shown. Otherwise the list is reduced off
     * the main path to the hand whose number equals the typed number.
     */
    public void updateData(HandHistoryData handHistoryData) {
        HandHistoryUIData handHistoryUIData = HandHistoryUIData.create(handHistoryData);
        if (recyclerAdapter != null) {
            if (TextUtils.isEmpty(search.getText())) {
                recyclerAdapter.updateList(handHistoryUIData.getHandData());
            } else {
                recyclerAdapter.updateListAsync(() -> {
                    List<HandUIData> cached = new ArrayList<>();
                    for (final HandUIData handUIData : handHistoryUIData.getHandData()) {
                        if (handUIData.getHandNumber() == Long.parseLong(search.getText().toString())) {
                            cached.add(handUIData);
                            // Stops at the first match, so the filtered list holds at most one
                            // hand.
                            break;
                        }
                    }
                    return cached;
                });

            }
        }
    }

    /**
     * Returns an empty string when DateUtil cannot parse the text. Otherwise it gives
     * day.month.year with a trailing dot, followed by 24-hour time with seconds.
     */
    private String formatHandHistoryDate(String date) {
        Date parsedDate = DateUtil.parseDate(date);
        if (parsedDate == null) {
            return "";
        }

        // A new formatter is created per call, so no formatter instance is shared between calls.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy. HH:mm:ss");
        return simpleDateFormat.format(parsedDate);
    }

    /**
     * No-op controller with a null activity: both init variants and updateData do nothing, so
     * callers can hold it in place of a real controller.
     */
    public static class Null extends HandHistoryUIController {
        public Null() {
            super(null);
        }

        @Override
        public void init(int backButtonId) {
        }

        @Override
        public void init(int backButtonId, int handIdButtonId) {
        }

        @Override
        public void updateData(HandHistoryData handHistoryData) {
        }
    }
}
