/*
 * Drives seven face card views and seven side card image views for one player's hand.
 * populateCardsList must run first: it collects the views, reads the spacings from the layout and
 * resources, and hides everything. addCards shows sorted face cards when animating, when any card
 * is face-up, or when the config rules out side cards; otherwise it shows one card back per card
 * on the side views. revealCards turns every card face-up, and discard, fold and hand start all
 * reset the views.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.views.CardViewImageView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.CardSortingUtil;

import java.util.ArrayList;
import java.util.List;

public class CardsController {
    /**
     * Left padding of the second card view as laid out, restored on later cards that are neither
     * enlarged nor placed next to each other.
     */
    private int defaultPadding;
    private int nextToEachOtherPadding;
    private int largerCardsPadding;
    private int normalCardsPadding;

    private final List<CardView> cards = new ArrayList<>();
    private final List<CardViewImageView> sideCards = new ArrayList<>();

    public void populateCardsList(View layout) {
        sideCards.add(layout.findViewById(R.id.playerSideCard1));
        sideCards.add(layout.findViewById(R.id.playerSideCard2));
        sideCards.add(layout.findViewById(R.id.playerSideCard3));
        sideCards.add(layout.findViewById(R.id.playerSideCard4));
        sideCards.add(layout.findViewById(R.id.playerSideCard5));
        sideCards.add(layout.findViewById(R.id.playerSideCard6));
        sideCards.add(layout.findViewById(R.id.playerSideCard7));

        cards.add(layout.findViewById(R.id.card1));
        cards.add(layout.findViewById(R.id.card2));
        cards.add(layout.findViewById(R.id.card3));
        cards.add(layout.findViewById(R.id.card4));
        cards.add(layout.findViewById(R.id.card5));
        cards.add(layout.findViewById(R.id.card6));
        cards.add(layout.findViewById(R.id.card7));

        final Context context = cards.get(0).getContext();
        // Read from the layout before any card gets extra padding, so it holds the unmodified
        // value.
        defaultPadding = cards.get(1).getPaddingLeft();
        nextToEachOtherPadding = (int)context.getResources().getDimension(R.dimen.next_to_each_other_card_visible_area);
        // Enlarged spacing is the enlarged padding plus the normal visible card area.
        largerCardsPadding = (int)(context.getResources().getDimension(R.dimen.enlarged_cards_padding) +
                context.getResources().getDimension(R.dimen.card_visible_area));
        normalCardsPadding = (int)context.getResources().getDimension(R.dimen.card_visible_area);
        resetCards();
    }

    public void addCards(Context context, List<CardData> cardsData, String deckType, CardConfig cardConfig,
                         boolean animateCards) {
        // Face cards are used if any card is face-up, so a hand with one public card shows all its
        // cards on the main views.
        if (animateCards || hasAnyPublicCards(cardsData) || cardConfig.shouldNotUseSideCards()) {
            resetCards();
            if (cardsData == null) {
                return;
            }

            List<CardData> cardDataList = CardSortingUtil.sortCards(cardsData, cardConfig.getCardSortType());
            // Only seven views exist; a longer list throws and leaves every view reset.
            if (cardDataList.size() > cards.size()) {
                throw new IllegalStateException("Too many cards! " + cardDataList);
            }
            for (int i = 0; i < cardDataList.size(); i++) {
                CardData cardData = cardDataList.get(i);
                CardView cardView = cards.get(i);
                cardView.setCardDrawable(deckType, cardData, cardConfig);
                // The first card keeps its layout position; each later card gets a left margin and
                // possibly padding.
                addPaddingIfNeeded(i == 0, cardConfig, cardView);
            }
        } else {
            // All cards are hidden: show card backs on the side card views
            resetCards();
            // The cast expects the context's resources to be a ThemeManager, which supplies the
            // card back image.
            ThemeManager resources = (ThemeManager) context.getResources();
            // Only the number of cards matters here, not their values; a null list shows nothing.
            for (int i = 0; cardsData != null && i < cardsData.size(); i++) {
                CardViewImageView imageView = sideCards.get(i);
                imageView.setImage(resources.getCardBack());
                AndroidUtil.showView(imageView);
            }
        }
    }

    public void revealCards(List<CardData> cardsData, String deckType, CardConfig cardConfig,
                            boolean animate) {
        resetCards();
        if (cardsData == null) {
            return;
        }
        List<CardData> cardList = CardSortingUtil.sortCards(cardsData,
                cardConfig.getCardSortType());
        for (int i = 0; i < cardList.size(); i++) {
            CardData card = cardList.get(i);
            CardView cardView = cards.get(i);
            // Changes the passed card data itself: every card becomes face-up, and when not
            // animating it is marked as already animated.
            card.setHidden(false);
            card.setAlreadyAnimated(!animate);
            cardView.setCardDrawable(deckType, card, cardConfig, animate);
            addPaddingIfNeeded(i == 0, cardConfig, cardView);
        }
    }

    /**
     * Example: a normal card not next to its neighbour gets card_visible_area as left margin and
     * its left padding reset to the default; next to each other, the extra padding is added to the
     * view's current left padding rather than set.
     */
    protected void addPaddingIfNeeded(boolean first, CardConfig cardConfig, CardView cardView) {
        boolean enlargeCards = cardConfig.isEnlargeCards();
        boolean cardsNextToEachOther = cardConfig.isCardsNextToEachOther();

        if (!first) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            layoutParams.leftMargin = enlargeCards ? largerCardsPadding : normalCardsPadding;
            cardView.setLayoutParams(layoutParams);

            if (cardsNextToEachOther) {
                cardView.setPadding(
                        cardView.getPaddingLeft() + nextToEachOtherPadding,
                        cardView.getPaddingTop(),
                        cardView.getPaddingRight(),
                        cardView.getPaddingBottom());
            }

            if (!enlargeCards && !cardsNextToEachOther) {
                cardView.setPadding(
                        defaultPadding,
                        cardView.getPaddingTop(),
                        cardView.getPaddingRight(),
                        cardView.getPaddingBottom());
            }
        }
    }

    public void onDiscardCards() {
        resetCards();
    }

    public void onPlayerFold() {
        resetCards();
    }

    public void onHandStart() {
        resetCards();
    }

    /**
     * Face cards are GONE and side cards INVISIBLE, so the side cards keep their layout space.
     */
    public void resetCards() {
        for (CardView card : cards) {
            card.resetData();
            card.setVisibility(View.GONE);
        }
        for (ImageView imageView : sideCards) {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null list counts as having no public cards.
     */
    private boolean hasAnyPublicCards(List<CardData> cardsData) {
        if (cardsData == null) {
            return false;
        }
        for (CardData data : cardsData) {
            if (!data.isHidden()) {
                return true;
            }
        }
        return false;
    }
}
