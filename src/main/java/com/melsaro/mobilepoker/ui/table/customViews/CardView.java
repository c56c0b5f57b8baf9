/*
 * Renders one playing card as a themed image inside an inflated layout, with overlays for fading,
 * discard selection, raise and lower markers and a rabbit-hunting marker. Callers bind table or
 * player CardData through setCardDrawable, which sizes the image, builds a resource name with
 * getCardName, passes it through the theme and can play a two-stage flip. Recent-bar data is bound
 * through setRecentCard instead. The bound number, suit and flags are kept on the view for
 * toString and discard toggling, and resetData returns it to a blank back-facing state. Static
 * helpers map a card to history drawables and read card dimensions from the theme's named
 * dimension resources.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.customize.skin.CustomizeSkinSelectionItem;
import com.melsaro.mobilepoker.ui.recentTableBar.CardUIData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.views.CardViewImageView;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class CardView extends LinearLayout {

    /**
     * Card type keys passed to setCardDrawable and getCardName; they choose the sizing rules and
     * the resource name prefix.
     */
    public static final String CARD_TABLE_TYPE = "card_table_type";
    public static final String CARD_PLAYER_TYPE = "card_player_type";
    public static final String CARD_RECENT_BAR_TYPE = "card_recent_bar_type";
    /**
     * Duration in milliseconds of each half of the flip, so a full turn takes about 600 ms.
     */
    public static final int CARD_ROTATION_DURATION = 300;
    private CardViewImageView cardDrawable;
    /**
     * Rank from the last bind; resetData sets both number and suit to -1.
     */
    private int number;
    private int suit;
    private boolean isHidden;
    private boolean isHighlighted;
    /**
     * Toggled by selectDeselectCard and overwritten from the data on every bind.
     */
    private boolean isSelectedForDiscard = false;
    private ImageView cardFadedOverlayView;
    private ImageView cardDiscardView;
    private View raiseCardView;
    private View lowerCardView;
    private View rabbitHuntingView;
    /**
     * The context's resources, cast in initializeViews; every theme lookup in this class goes
     * through it.
     */
    private ThemeManager themeManager;

    public CardView(Context context) {
        super(context);
        initializeViews(getContext());
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(getContext());
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(getContext());
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeViews(getContext());
    }

    private void initializeViews(Context context) {
        // The cast requires a context whose getResources() returns a ThemeManager; any other
        // context throws ClassCastException during construction.
        themeManager = (ThemeManager) getContext().getResources();
        ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.card_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child fields are filled only here, so every setter below depends on this callback
        // having run.
        cardDrawable = findViewById(R.id.cardViewDrawable);
        cardFadedOverlayView = findViewById(R.id.cardFadedOverlayView);
        cardDiscardView = findViewById(R.id.cardDiscardView);
        raiseCardView = findViewById(R.id.raiseCardView);
        lowerCardView = findViewById(R.id.lowerCardView);
        rabbitHuntingView = findViewById(R.id.rabbitHuntingView);
    }

    public boolean isSelectedForDiscard() {
        return isSelectedForDiscard;
    }

    /**
     * Binds a recent-bar card: always face up and unfaded, with no theme front lookup, sized to
     * wrap its image. The hidden and highlighted flags are cleared, and the discard flag is stored
     * without touching the discard overlay.
     */
    public void setRecentCard(CardUIData cardUIData) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Params are replaced on each bind because an earlier table or player bind may have set
        // fixed sizes.
        cardDrawable.setLayoutParams(layoutParams);

        String cardName = getCardName(CARD_RECENT_BAR_TYPE, cardUIData.getNumber(),
                cardUIData.getSuit());

        cardDrawable.setImage(cardName);
        fadeCard(false);

        setVisibility(View.VISIBLE);
        isHidden = false;
        isHighlighted = false;
        this.number = cardUIData.getNumber();
        this.suit = cardUIData.getSuit();
        isSelectedForDiscard =
                cardUIData.isSelectedForDiscard();
        rabbitHuntingView.setVisibility(cardUIData.isRabbitHunting() ? VISIBLE : GONE);
    }

    /**
     * Shorthand overloads that bind with no CardConfig and no animation.
     */
    public void setCardDrawable(String cardType, CardData cardData) {
        setCardDrawable(cardType, cardData, null);
    }

    public void setCardDrawable(String cardType, CardData cardData, CardConfig cardConfig) {
        setCardDrawable(cardType, cardData, cardConfig, false);
    }

    /**
     * Sets the size first, then the image (back, face or flip), then the overlays, and finally
     * caches the card state. Sizing depends on the type and config: table cards without a config
     * use the theme table size, face-up player cards with a config use the player size, table
     * cards whose config asks for smaller cards use fixed r2t dimensions, and everything else
     * wraps its image.
     */
    public void setCardDrawable(String cardType, CardData cardData, CardConfig cardConfig,
                                boolean isAnimated) {
        int number = cardData.getNumber();
        int suit = cardData.getSuit();
        boolean isHidden = cardData.isHidden();
        boolean isHighlighted = cardData.isFaded();
        // Starts from wrap-content; the branches below replace it only in the table and player
        // cases they recognise.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cardDrawable.setLayoutParams(layoutParams);

        // The theme picks the table size name, with the default size passed to its lookup. A size
        // name S resolves the dimensions S_width and S_height.
        if (CARD_TABLE_TYPE.equals(cardType) && cardConfig == null) {
            String cardSize = themeManager.getTableCardSize(CustomizeSkinSelectionItem.DEFAULT_TABLE_CARD_SIZE);
            int width = getCardWidth(getContext(), cardSize);
            int height = getCardHeight(getContext(), cardSize);
            layoutParams = new RelativeLayout.LayoutParams(width, height);
            cardDrawable.setLayoutParams(layoutParams);
        }

        if (cardConfig != null) {
            // Reads back the wrap-content params set above, so a config that matches neither
            // branch keeps wrap-content.
            layoutParams = (RelativeLayout.LayoutParams) cardDrawable.getLayoutParams();

            // Only face-up player cards are resized here; a hidden player card keeps wrap-content.
            if (CARD_PLAYER_TYPE.equals(cardType) && !cardData.isHidden()) {
                int width, height, bottomMargin;

                // Without enlarge, the fixed default player size is used and the theme's player
                // size is ignored; with enlarge, the theme's choice applies. The bottom margin
                // comes from the same size name as the width and height.
                if (!cardConfig.isEnlargeCards()) {
                    width = getCardWidth(getContext(), CustomizeSkinSelectionItem.DEFAULT_PLAYER_CARD_SIZE);
                    height = getCardHeight(getContext(), CustomizeSkinSelectionItem.DEFAULT_PLAYER_CARD_SIZE);
                    bottomMargin =
                            getPlayerCardBottomMargin(getContext(), CustomizeSkinSelectionItem.DEFAULT_PLAYER_CARD_SIZE);
                } else {
                    String cardSize = themeManager
                            .getPlayerCardSize(CustomizeSkinSelectionItem.DEFAULT_PLAYER_CARD_SIZE);
                    width = getCardWidth(getContext(), cardSize);
                    height = getCardHeight(getContext(), cardSize);
                    bottomMargin = getPlayerCardBottomMargin(getContext(), cardSize);
                }
                layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.setMargins(0, 0, 0, bottomMargin);
            } else if (cardConfig.isR2tSmallerCards() && CARD_TABLE_TYPE.equals(cardType)) {
                int width = (int) getContext().getResources().getDimension(R.dimen.r2t_card_width);
                int height =
                        (int) getContext().getResources().getDimension(R.dimen.r2t_card_height);
                layoutParams = new RelativeLayout.LayoutParams(width, height);
            }
            cardDrawable.setLayoutParams(layoutParams);
            cardDrawable.invalidate();
        }

        // The back image is the fallback name and also the first frame of the flip.
        String cardBack = themeManager.getCardBack();
        String cardName = cardBack;

        if (!isHidden) {
            cardName = getCardName(cardType, number, suit);
            // Only table and player names go through the theme's front lookup; other types use the
            // built name as it is.
            if (CARD_TABLE_TYPE.equals(cardType) || CARD_PLAYER_TYPE.equals(cardType)) {
                cardName = themeManager.getCardFront(cardName);
            }
        }

        // The flip runs once per CardData: animateCardTurning marks the data, so binding the same
        // object again shows the face directly.
        if (isAnimated && !cardData.isAlreadyAnimated()) {
            animateCardTurning(cardBack, cardName, cardData);
        } else {
            cardDrawable.setImage(cardName);
        }

        // Hidden cards leave the faded overlay in whatever state it was in.
        if (!isHidden) {
            fadeCard(isHighlighted);
        }

        setVisibility(View.VISIBLE);
        this.isHidden = isHidden;
        this.isHighlighted = isHighlighted;
        this.number = number;
        this.suit = suit;
        isSelectedForDiscard = cardData.isSelectedForDiscard();

        // Player cards also refresh the discard overlay and show exactly one of the raise and
        // lower markers, chosen by isPublic.
        if (cardType.equals(CARD_PLAYER_TYPE)) {
            updateSelectedState();
            raiseCardView.setVisibility(cardData.isPublic() ? VISIBLE : GONE);
            lowerCardView.setVisibility(!cardData.isPublic() ? VISIBLE : GONE);
        }
        // The rabbit-hunting marker is set for every card type.
        rabbitHuntingView.setVisibility(cardData.isRabbitHunting() ? VISIBLE : GONE);
    }

    /**
     * Rotates from the current angle to 90 degrees so the card is edge-on, swaps in the face while
     * it cannot be seen, jumps to -90 and rotates back to 0. Each stage takes
     * CARD_ROTATION_DURATION, and withLayer draws the view through a hardware layer while it
     * moves.
     */
    private void animateCardTurning(String cardBackDrawable, String cardFrontDrawable,
                                    CardData cardData) {
        cardDrawable.setImage(cardBackDrawable);

        // Marked before the animation starts, so binding the same data again during the flip does
        // not start a second one.
        cardData.setAlreadyAnimated(true);
        animate()
                .withLayer()
                .rotationY(90)
                .setDuration(CARD_ROTATION_DURATION)
                .withEndAction(() -> {
                    cardDrawable.setImage(cardFrontDrawable);
                    // Starting the second stage from -90 makes the face turn in from the opposite
                    // edge instead of spinning back the way it came.
                    setRotationY(-90);
                    animate()
                            .withLayer()
                            .rotationY(0)
                            .setDuration(CARD_ROTATION_DURATION)
                            .start();
                })
                .start();
    }

    /**
     * True shows the faded overlay and false hides it.
     */
    private void fadeCard(boolean isSelected) {
        if (isSelected) {
            cardFadedOverlayView.setVisibility(View.VISIBLE);
        } else {
            cardFadedOverlayView.setVisibility(View.GONE);
        }
    }

    /**
     * Inverts the discard flag and redraws its overlay; two calls restore the original state.
     */
    public void selectDeselectCard() {
        isSelectedForDiscard = !isSelectedForDiscard;
        updateSelectedState();
    }

    private void updateSelectedState() {
        // The overlay image is set again on every call before its visibility is chosen.
        cardDiscardView.setImageResource(R.drawable.select_overlay);
        if (isSelectedForDiscard) {
            AndroidUtil.showView(cardDiscardView);
        } else {
            AndroidUtil.hideView(cardDiscardView);
        }
    }

    /**
     * Clears the padding, shows the bundled card back rather than the theme back, hides both
     * overlays, sets number and suit to -1 and stops any flip.
     */
    public void resetData() {
        setPadding(0, 0, 0, 0);
        cardDrawable.setImage(R.drawable.card_back);
        cardFadedOverlayView.setVisibility(View.GONE);
        number = suit = -1;
        isHighlighted = isHidden = false;
        isSelectedForDiscard = false;
        AndroidUtil.hideView(cardDiscardView);
        clearAnimation();
        resetCardRotationAnimation();
    }

    /**
     * A cancelled ViewPropertyAnimator skips its end action, so a flip stopped halfway never swaps
     * in the face; resetting the rotation keeps the view from staying edge-on.
     */
    private void resetCardRotationAnimation() {
        animate().cancel();
        setRotationY(0);
    }

    /**
     * Maps rank 2 to 14 (14 shown as ace) and suit 0 to 3 (hearts, diamonds, clubs, spades) to a
     * history drawable; for example, rank 10 with suit 2 gives history_card_clubs_t. Any other
     * rank or suit throws IllegalStateException.
     */
    public static int getHistoryCardDrawableId(int number, int suit) {
        switch (number) {
            case 2:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_2;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_2;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_2;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_2;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 3:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_3;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_3;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_3;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_3;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 4:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_4;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_4;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_4;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_4;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 5:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_5;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_5;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_5;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_5;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 6:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_6;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_6;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_6;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_6;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 7:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_7;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_7;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_7;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_7;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 8:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_8;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_8;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_8;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_8;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 9:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_9;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_9;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_9;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_9;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 10:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_t;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_t;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_t;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_t;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 11:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_j;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_j;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_j;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_j;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 12:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_q;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_q;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_q;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_q;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 13:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_k;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_k;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_k;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_k;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 14:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_a;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_a;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_a;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_a;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            default:
                throw new IllegalStateException("wrong card number");
        }
    }

    /**
     * Joins the type prefix, the suit word, an underscore and the rank symbol. A table card of
     * rank 10 and suit 1 gives table_diamond_10, and the same card as a player card gives
     * player_diamond_t. Ranks outside 2 to 14 throw, and a suit outside 0 to 3 leaves the suit
     * word empty.
     */
    private static String getCardName(String cardType, int number, int suit) {
        String symbol;
        String viewSize = "";
        String suitString;

        switch (suit) {
            case 0:
                suitString = "heart";
                break;
            case 1:
                suitString = "diamond";
                break;
            case 2:
                suitString = "club";
                break;
            case 3:
                suitString = "spade";
                break;
            default:
                suitString = "";
                break;
        }

        if (CARD_TABLE_TYPE.equals(cardType)) {
            viewSize = "table_";
        } else if (CARD_PLAYER_TYPE.equalsIgnoreCase(cardType)) {
            viewSize = "player_";
        } else {
            viewSize = "card_recent_bar_";
        }
        switch (number) {
            case 14:
                symbol = "a";
                break;
            case 13:
                symbol = "k";
                break;
            case 12:
                symbol = "q";
                break;
            case 11:
                symbol = "j";
                break;
            case 10:
                // Rank 10 is spelled t only for player cards.
                if (CARD_PLAYER_TYPE.equals(cardType)) {
                    symbol = "t";
                } else {
                    symbol = "10";
                }
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                symbol = String.valueOf(number);
                break;
            default:
                throw new IllegalStateException("wrong card number " + number);

        }
        return viewSize + suitString + "_" + symbol;
    }

    /**
     * Looks up the dimension named size plus "_width" through the theme's name lookup and
     * truncates its pixel value to an int; the context's resources must be a ThemeManager.
     */
    public static int getCardWidth(Context context, String cardViewSize) {
        return (int) context.getResources()
                .getDimension(((ThemeManager) context.getResources())
                        .getDimenIdByName(cardViewSize + "_width"));
    }

    /**
     * Same lookup as getCardWidth, using the "_height" suffix.
     */
    public static int getCardHeight(Context context, String cardViewSize) {
        return (int) context.getResources()
                .getDimension(((ThemeManager) context.getResources())
                        .getDimenIdByName(cardViewSize + "_height"));
    }

    /**
     * Same lookup, using the "_margin_bottom" suffix; setCardDrawable applies it as the bottom
     * margin of face-up player cards.
     */
    public static int getPlayerCardBottomMargin(Context context, String playerCardSize) {
        return (int) context.getResources()
                .getDimension(((ThemeManager) context.getResources())
                        .getDimenIdByName(playerCardSize + "_margin_bottom"));
    }

    /**
     * Reports the fields from the last bind, with -1 for number and suit after resetData.
     */
    @Override
    public String toString() {
        return "CardData{" +
                "number=" + number +
                ", suit=" + suit +
                ", isHidden=" + isHidden +
                ", isHighlighted=" + isHighlighted +
                '}';
    }
}
