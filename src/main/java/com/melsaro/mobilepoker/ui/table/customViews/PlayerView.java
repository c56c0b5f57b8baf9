/*
 * Renders one seat at a poker table as a LinearLayout and keeps it in step with server player
 * data. The constructor reads the inverse attribute to pick the left or right layout,
 * onFinishInflate binds the child views, and parsePlayerData rebuilds the seat from a PlayerData:
 * it calls resetData first, then sets name, balance, status frame, cards, bid, bounty, spells,
 * timers and the seat-change icon. Later game events such as turns, bids, folds, reveals, chat and
 * 72 results change parts of that state in place. Cards go through an injected CardsController,
 * and turn countdowns through an UpdatePlayerTimeUIController whose ticks arrive in
 * onUpdateTimeTick. The chips, emoticon, hand-strength and 72 text views come in through setters
 * rather than from this layout, and three main-looper Handlers time the chat bubble, the
 * last-action label and the celebrity bounty pulse.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerSpell;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.model.NoteColor;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.table.controllers.CardsController;
import com.melsaro.mobilepoker.ui.table.controllers.PlayerViewController;
import com.melsaro.mobilepoker.ui.table.controllers.UpdatePlayerTimeUIController;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.FormattingUtil;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements UpdateTimeCallback so timer ticks reach updatePlayerTime, which swaps the balance for
 * a seconds countdown once the warning flag is set.
 */
public class PlayerView extends LinearLayout implements UpdatePlayerTimeUIController.UpdateTimeCallback {

    /**
     * Milliseconds the last action label (call, bet, fold and so on) stays visible before
     * playerActionRunnable hides it.
     */
    public static final int LAST_PLAYER_ACTION_DURATION = 3000;
    public static final int PLAYER_72_CHIPS_ANIMATION = 1500;
    /**
     * One pulse of the 72 win ring in milliseconds. The total constants below are derived: 700 × 6
     * = 4200 ms, and 4200 + 1500 = 5700 ms when the chips slide follows.
     */
    public static final int PLAYER_WON_72_ANIMATION_DURATION = 700;
    public static final int PLAYER_WON_72_ANIMATION_REPEAT = 6;
    public static final int PLAYER_WON_72_ANIMATION_TOTAL_DURATION = PLAYER_WON_72_ANIMATION_DURATION * PLAYER_WON_72_ANIMATION_REPEAT;
    public static final int PLAYER_WON_AND_LOST_72_ANIMATION_TOTAL_DURATION = PLAYER_WON_72_ANIMATION_TOTAL_DURATION + PLAYER_72_CHIPS_ANIMATION;
    /**
     * Length of the rise-and-fade of the "+amount" text shown after a chip purchase.
     */
    public static final int CHIPS_BOUGHT_ANIMATION_DURATION = 2500;
    /**
     * Length of each fade step of the celebrity bounty pulse, and also of the pause between steps.
     */
    private final int celebrityAnimationDuration = 500;
    /**
     * All three handlers run on the main looper, so their runnables can touch views directly. Each
     * has its own queue, so clearing one never cancels another's pending work.
     */
    private final Handler chatBubbleHandler;
    private final Handler celebrityAnimationHandler;
    private final Handler playerActionHandler;
    protected CardsController cardsController;
    /**
     * Seeded from the clock at construction and used only by generateRandomCard for the preview
     * hand.
     */
    Random random;
    protected UpdatePlayerTimeUIController updatePlayerTimeUIController;
    protected ImageView playerBackground;
    protected PokerTextView playerNameTextView;
    protected PokerTextView playerBalanceTextView;
    protected ImageView playerIcon;
    protected PokerTextView playerText;
    protected ImageView dealerView;
    protected ImageView straddleView;
    protected ImageView flagView;
    protected ImageView rockView;
    protected PokerTextView chipsGainedTextView;
    private ImageView playerWaitingAnimationImageView;
    protected PokerTextView bountyValueTextView;
    protected ImageView targetIconImageView;
    protected ImageView playerBountySpell;
    protected ImageView targetIconOverlay;
    protected View playerBountyLayout;
    private PokerTextView playerActionTextView;
    private PokerTextView chat;
    private ImageView emoticonImageView;
    private ImageView noteImageView;
    private ChipsView chipsView;
    private CardsReplacedLayout cardsReplacedLayout;
    private View clickArea;
    private View proPlayerMark;
    private View mutedPlayerIcon;
    private PlayerWaitingAnimationDrawable playerWaitingAnimationDrawable;
    private boolean inverse;
    /**
     * Set when the purchase rise animation starts and cleared when it ends. While it is set,
     * playerBoughtChips adds the amount still on screen to the new gain.
     */
    private boolean chipsAnimationInProgress;
    /**
     * Set only by parsePlayerData when the data is non-null; resetData leaves it unchanged. It
     * decides whether action labels and the seat-change icon show, and it is passed to the card
     * and timer controllers.
     */
    private boolean isMe = false;
    private View handStrengthLayout;
    /**
     * While true, setChatMessage drops incoming messages. forceHideChatBubble sets it and
     * allowChatBubbles clears it.
     */
    private boolean forceHideBubble = false;
    /**
     * Posted 5000 ms after each chat message, or at the front of the queue by forceHideChatBubble.
     * It empties the bubble text as well as hiding the bubble.
     */
    private final Runnable chatBubbleHideRunnable = new Runnable() {

        @Override
        public void run() {
            chat.setText("");
            chat.setVisibility(View.GONE);
        }
    };
    private PokerTextView chips72TextView;
    private PlayerCallTimeView playerCallTimeView;
    /**
     * Starts as an empty string, but setNote stores whatever it gets, so after setNote(null)
     * getNote returns null.
     */
    private String note = "";
    /**
     * Defaults to 0 until setNoteColorId is called, and setNote resolves the icon drawable from
     * whatever value is here at that moment.
     */
    private int noteColorId;
    private View playerActionLayout;
    /**
     * Hides the last action label. The null check covers a run that happens before the layout
     * child has been bound.
     */
    private final Runnable playerActionRunnable = new Runnable() {
        @Override
        public void run() {
            if (playerActionLayout != null) {
                AndroidUtil.hideView(playerActionLayout);
            }
        }
    };
    /**
     * Both colors are resolved once in initializeViews. The regular one is for ordinary action
     * labels and the highlighted (accent) one for the straddle label.
     */
    private int regularTextColor;
    private int highlightedTextColor;
    private PlayerDisconnectionProtectionView disconnectionProtection;
    private ImageView disconnectionProtectionBadge;
    /**
     * Kept as a field only so resetPlayerIcon can cancel the chips slide that
     * start72ChipsAnimation rebuilds on each call.
     */
    private AnimationSet player72ChipsAnimation;
    private ImageView playerAgeView;
    private ImageView playerAvatarBackground;
    private AppCompatImageView playerWon72RingImageView;
    private AppCompatImageView playerWon72RaysImageView;
    /**
     * Created lazily on the first 72 win and reused afterwards. showWin72Animation resets its
     * listeners before every start.
     */
    private ObjectAnimator playerWon72RingPulseAnimation;
    private RotateAnimation playerWon72RaysAnimation;
    private PlayerRebuyView playerRebuyView;
    private PlayerEarnedSpellView playerEarnedSpellView;
    private ImageView rotateSeatsIcon;
    /**
     * Both start at -11, the same value resetData writes back when the seat is cleared.
     */
    private int playerId = -11;
    private int position = -11;
    private PlayerBountyClickListener clickListener;

    /**
     * Callbacks for taps on the bounty area or the avatar (when a bounty is set), and on the
     * rotate-seats icon, which passes the table id and this seat's player id.
     */
    public interface PlayerBountyClickListener {
        void onBountyClicked();
        void onPlayerSeatChangeClicked(int tableId, int playerId);
    }

    /**
     * The one-argument constructor never reads attributes, so inverse stays false and the left
     * layout is inflated.
     */
    public PlayerView(Context context) {
        super(context);
        random = new Random(System.currentTimeMillis());
        // A Null controller is installed so the field is never null from construction on;
        // setUpdatePlayerTimeController replaces it with a real one.
        updatePlayerTimeUIController = new UpdatePlayerTimeUIController.Null();
        chatBubbleHandler = new Handler(Looper.getMainLooper());
        celebrityAnimationHandler = new Handler(Looper.getMainLooper());
        playerActionHandler = new Handler(Looper.getMainLooper());

        initializeViews(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        random = new Random(System.currentTimeMillis());
        updatePlayerTimeUIController = new UpdatePlayerTimeUIController.Null();
        chatBubbleHandler = new Handler(Looper.getMainLooper());
        celebrityAnimationHandler = new Handler(Looper.getMainLooper());
        playerActionHandler = new Handler(Looper.getMainLooper());

        // Must run before initializeViews, because getPlayerViewLayout reads the inverse flag this
        // sets.
        obtainAttributes(context, attrs);
        initializeViews(context);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        random = new Random(System.currentTimeMillis());
        updatePlayerTimeUIController = new UpdatePlayerTimeUIController.Null();
        chatBubbleHandler = new Handler(Looper.getMainLooper());
        celebrityAnimationHandler = new Handler(Looper.getMainLooper());
        playerActionHandler = new Handler(Looper.getMainLooper());

        obtainAttributes(context, attrs);
        initializeViews(context);
    }

    /**
     * The listener may stay null; both forwarding methods check for that before calling it.
     */
    public void setBountyClickListener (PlayerBountyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Inflates the chosen layout with this view as the root, so the inflated children become
     * children of this LinearLayout and findViewById can find them.
     */
    protected void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(getPlayerViewLayout(), this);

        regularTextColor = getContext().getResources().getColor(R.color.text_color);
        highlightedTextColor = getContext().getResources().getColor(R.color.accent);
    }

    /**
     * The layout inflater calls this after inflating this view from XML. Every bound field below
     * is read by later methods without a null check, except playerIcon.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        playerNameTextView = findViewById(R.id.playerName);
        playerBalanceTextView = findViewById(R.id.playerBalance);
        playerBackground = findViewById(R.id.playerBackground);
        playerText = findViewById(R.id.playerText);
        dealerView = findViewById(R.id.dealerButton);
        flagView = findViewById(R.id.flagImage);
        straddleView = findViewById(R.id.straddleButton);
        // The dealer button image is set here in code rather than taken from the layout, and
        // resetData only toggles its visibility afterwards.
        dealerView.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(),
                R.drawable.dealer, getContext().getTheme()));
        playerWaitingAnimationImageView = findViewById(R.id.player_waiting_timer);
        playerIcon = findViewById(R.id.playerIcon);
        clickArea = findViewById(R.id.clickArea);
        rockView = findViewById(R.id.rockView);
        chat = findViewById(R.id.chat_text);
        cardsReplacedLayout = findViewById(R.id.cardsReplacedLayout);
        noteImageView = findViewById(R.id.note_image_view);
        chipsGainedTextView = findViewById(R.id.chipsGainedTextView);
        bountyValueTextView = findViewById(R.id.bountyValueTextView);
        targetIconImageView = findViewById(R.id.targetIconImageView);
        playerBountySpell = findViewById(R.id.player_visible_bounty_spell);
        targetIconOverlay = findViewById(R.id.targetIconOverlay);
        playerBountyLayout = findViewById(R.id.playerBountyLayout);
        proPlayerMark = findViewById(R.id.proPlayerMark);
        mutedPlayerIcon = findViewById(R.id.mutedPlayerIcon);
        playerActionLayout = findViewById(R.id.player_action_layout);
        playerActionTextView = findViewById(R.id.player_action_text_view);
        playerRebuyView = findViewById(R.id.player_rebuy_view);
        playerCallTimeView = findViewById(R.id.playerCallTime);
        playerAvatarBackground = findViewById(R.id.playerAvatarBackground);
        rotateSeatsIcon = findViewById(R.id.rotateSeatsIcon);
        disconnectionProtection = findViewById(R.id.player_disconnection_protection_view);
        disconnectionProtectionBadge = findViewById(R.id.player_disconnection_protection_badge);
        playerAgeView = findViewById(R.id.player_age);
        playerEarnedSpellView = findViewById(R.id.player_spell_view);
        playerWon72RingImageView = findViewById(R.id.player_72_ring);
        playerWon72RaysImageView = findViewById(R.id.player_72_rays);
        playerBountyLayout.setOnClickListener(v -> onBountyClicked());
        if (playerIcon != null) {
            playerIcon.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(),
                    R.drawable.avatar_default, getContext().getTheme()));
        }
        // Every seat starts with its bounty area hidden; parsePlayerData shows it when the data
        // carries a bounty.
        hideBountyView();
    }

    private void onBountyClicked() {
        if (clickListener != null) {
            clickListener.onBountyClicked();
        }
    }

    /**
     * Forwards the table id and the player id captured by the click lambda in parsePlayerData.
     */
    private void onPlayerSeatChangedClicked(int tableId, int playerId) {
        if (clickListener != null) {
            clickListener.onPlayerSeatChangeClicked(tableId, playerId);
        }
    }

    /**
     * Flips only the bounty value text through AndroidUtil; the target icons and the layout around
     * them are left as they are.
     */
    public void togglePlayerBountyVisibility() {
        AndroidUtil.toggleVisibility(bountyValueTextView);
    }

    /**
     * If the attribute is absent, the default false selects player_layout_left. recycle hands the
     * TypedArray back once the value has been copied.
     */
    private void obtainAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlayerView);
        // index 0 is the "inverse" attribute
        inverse = a.getBoolean(0, false);
        a.recycle();
    }

    public boolean isMe() {
        return isMe;
    }

    /**
     * Changes only the name, balance and background frame. Icons, cards and badges keep whatever
     * they showed before.
     */
    public void showEmptySeat() {
        playerNameTextView.setText("");
        playerBalanceTextView.setText("");
        playerBackground.setImageDrawable(getSeatOutDrawable());
    }

    /**
     * Returns the seat to its empty take-a-seat look. It calls resetCards first, so
     * setCardsController must already have been called. isMe and the straddle button are not reset
     * here.
     */
    public void resetData() {
        resetCards();
        this.playerId = -11;
        this.position = -11;
        dealerView.setVisibility(View.INVISIBLE);
        if (chipsView != null) {
            // The current listener is removed before clearAnimation, so clearing the bid animation
            // does not run the end callback of whoever started it.
            if (chipsView.getAnimation() != null) {
                chipsView.getAnimation().setAnimationListener(null);
            }
            chipsView.clearAnimation();
            chipsView.setBalance("0");
            chipsView.setVisibility(View.INVISIBLE);
        }
        // A null note is empty for TextUtils.isEmpty, so the note icon becomes GONE.
        setNote(null);
        updatePlayerTimeUIController.stop();
        stopPlayerWaitingAnimation();
        playerWaitingAnimationImageView.setVisibility(View.GONE);

        playerBackground.setImageDrawable(getTakeSeatDrawable());
        resetPlayerIcon();
        resetPlayerAndBalance();

        if (emoticonImageView != null) {
            emoticonImageView.setVisibility(View.GONE);
        }

        playerText.setVisibility(View.GONE);
        playerText.setTextColor(Color.WHITE);

        AndroidUtil.hideView(cardsReplacedLayout);
        AndroidUtil.hideView(proPlayerMark);

        hideBountyView();
        hideHandStrength();
        playerRebuyView.setText("0");
        AndroidUtil.hideView(playerRebuyView);
        playerCallTimeView.resetData();
        hideDisconnectionProtection();
        playerBalanceTextView.setVisibility(View.VISIBLE);
        playerEarnedSpellView.setVisibility(GONE);
        playerWon72RingImageView.setVisibility(GONE);
        playerWon72RaysImageView.setVisibility(GONE);
        if (chips72TextView != null) {
            chips72TextView.setVisibility(GONE);
        }
        playerBountySpell.setVisibility(GONE);
        resetRotateSeats();
    }

    private void resetPlayerAndBalance() {
        playerNameTextView.setText("");
        playerBalanceTextView.setText("");
    }

    /**
     * Marks the seat whose turn it is. It shows the active frame and an empty red status text,
     * which updatePlayerTime later fills with the seconds left once the warning starts.
     */
    private void startActivePlayerAnimation() {
        playerBackground.setImageDrawable(getPlayerActiveDrawable());
        playerText.setVisibility(View.VISIBLE);
        playerText.setText("");
        playerText.setTextColor(Color.RED);
    }

    /**
     * Clears the turn text only; the active frame stays until setStatus, setFoldBackground or
     * resetData sets another background.
     */
    public void stopActivePlayerAnimation() {
        playerText.setVisibility(View.GONE);
        playerText.setTextColor(Color.WHITE);
        playerText.setText("");
    }

    /**
     * The controller is given this view immediately through populateCardsList. Every card method
     * here (resetData, addCards, onFold, onRevealCard, handStart) dereferences it, so it has to be
     * set before those run.
     */
    public void setCardsController(CardsController cardsController) {
        this.cardsController = cardsController;
        this.cardsController.populateCardsList(this);
    }

    public void setUpdatePlayerTimeController(UpdatePlayerTimeUIController updatePlayerTimeUIController) {
        this.updatePlayerTimeUIController = updatePlayerTimeUIController;
    }

    /**
     * The click area is tagged with this view, so one listener shared by all seats can get the
     * clicked seat back from getTag().
     */
    public void setPlayerListener(OnClickListener listener) {
        clickArea.setTag(this);
        clickArea.setOnClickListener(listener);
    }

    public void setPlayerTouchListener(OnTouchListener listener) {
        clickArea.setOnTouchListener(listener);
    }

    public void setOnBubbleClickListener(OnClickListener listener) {
        chat.setOnClickListener(listener);
    }

    public void setPlayerBalance(String balance) {
        playerBalanceTextView.setText(balance);
    }

    /**
     * Computes how much the balance grew and floats a "+amount" text up 150 px while fading it out
     * over 2500 ms. Example: the shown balance is "100" and the new balance is "150", so 50 is
     * gained. If a previous rise still shows 30, the total becomes 80. A zero or negative gain
     * updates the balance text and starts no animation.
     */
    public void playerBoughtChips(String balance) {

        double playerBalance = 0;

        // If the old balance text can't be parsed, playerBalance stays 0, so the whole new balance
        // counts as gained. The two later parses have no such guard.
        try {
            playerBalance = FormattingUtil.getValueFromString(playerBalanceTextView.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        setPlayerBalance(balance);

        double playerBalanceGained = FormattingUtil.getValueFromString(balance) - playerBalance;

        if (chipsAnimationInProgress) {
            playerBalanceGained += FormattingUtil.getValueFromString(chipsGainedTextView.getText().toString());
        }

        if (playerBalanceGained > 0) {
            chipsGainedTextView.setVisibility(VISIBLE);
            chipsGainedTextView.setAlpha(1);
            chipsGainedTextView.setText(getContext().getString(R.string.add_value, FormattingUtil.getFormattedValue(playerBalanceGained)));

            // With true, the set's interpolator is shared by both children, and setDuration on the
            // set gives both the same 2500 ms.
            AnimationSet animationSet = new AnimationSet(true);
            TranslateAnimation blinkAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -150.0f);
            blinkAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    chipsAnimationInProgress = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    //Currently unused
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    chipsGainedTextView.setVisibility(GONE);
                    chipsAnimationInProgress = false;
                }
            });

            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);

            animationSet.addAnimation(blinkAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setDuration(CHIPS_BOUGHT_ANIMATION_DURATION);
            chipsGainedTextView.startAnimation(animationSet);
        }
    }

    /**
     * Returns the injected bid view, which stays null until setChipsView is called.
     */
    public ChipsView getChipsView() {
        return chipsView;
    }

    /**
     * The bid view is owned outside this layout. resetData checks it for null, but
     * parsePlayerData, handStart, playerBidAction and setPot use it directly, so it must be set
     * before any of those.
     */
    public void setChipsView(ChipsView chipsView) {
        this.chipsView = chipsView;
    }

    /**
     * Also required before setEmoticonVisible, which uses the view without a null check.
     */
    public void setEmoticonLayout(ImageView emoticonImageView) {
        this.emoticonImageView = emoticonImageView;
    }

    public ImageView getEmoticonImageView() {
        return emoticonImageView;
    }

    /**
     * Optional: displayHandStrength and hideHandStrength do nothing while it is null. When set, it
     * must contain an informationTextView child.
     */
    public void setHandStrengthLayout(View handStrengthLayout) {
        this.handStrengthLayout = handStrengthLayout;
    }

    /**
     * Must be set before start72ChipsAnimation, which uses it without a null check; resetData only
     * hides it when it is present.
     */
    public void setChips72TextView(PokerTextView chips72TextView) {
        this.chips72TextView = chips72TextView;
    }

    public void setDealerViewVisible() {
        dealerView.setVisibility(View.VISIBLE);
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getPosition() {
        return position;
    }

    /**
     * The value set here lasts only until the next resetData or parsePlayerData, which overwrites
     * it with -11 or the player's rank.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    private void showPlayerIcon() {
        playerIcon.setVisibility(VISIBLE);
        flagView.setVisibility(VISIBLE);
        playerAvatarBackground.setVisibility(VISIBLE);
    }

    /**
     * Passes the URLs and the default avatar drawable to ImageUtil. The profitability frame is
     * skipped while the 72 win ring shows, because showWin72Animation has just replaced the frame
     * with the default one.
     */
    protected void setAvatar(String imageUrl, String serverHttp, int age, int profitabilityStatus, String countryUrl) {
        ImageUtil.setAvatarImage(imageUrl, serverHttp, playerIcon, ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.avatar_default, getContext().getTheme()));

        ImageUtil.setFlagImage(countryUrl, serverHttp, flagView);

        if (playerWon72RingImageView.getVisibility() != VISIBLE) {
            setProfitabilityImage(profitabilityStatus);
        }
        setPlayerAge(age);
    }

    /**
     * Spins the rays a full turn every 4000 ms for as long as the ring pulses. The ring scales to
     * 1.1 and back, 700 ms per pass, repeated 6 times in reverse mode. When the ring animator
     * ends, it cancels the rays and hides both images.
     */
    public void showWin72Animation() {
        playerWon72RaysImageView.setVisibility(VISIBLE);
        playerWon72RingImageView.setVisibility(VISIBLE);

        removeProfitabilityImage();
        if (playerWon72RaysAnimation == null) {
            playerWon72RaysAnimation = new RotateAnimation(0.f, 360.f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        }
        // Linear interpolation keeps the rotation speed steady, so the loop from 360 back to 0
        // shows no pause.
        playerWon72RaysAnimation.setInterpolator(new LinearInterpolator());
        playerWon72RaysAnimation.setRepeatCount(Animation.INFINITE);
        playerWon72RaysAnimation.setDuration(4000);
        playerWon72RaysImageView.startAnimation(playerWon72RaysAnimation);

        if (playerWon72RingPulseAnimation == null) {
            // A single value per property makes the animator start from the view's current scale
            // each time it runs.
            PropertyValuesHolder pvhScaleUpX = PropertyValuesHolder.ofFloat("scaleX", 1.1f);
            PropertyValuesHolder pvhScaleUpY = PropertyValuesHolder.ofFloat("scaleY", 1.1f);

            playerWon72RingPulseAnimation = ObjectAnimator.ofPropertyValuesHolder(playerWon72RingImageView, pvhScaleUpX, pvhScaleUpY);
        }
        playerWon72RingPulseAnimation.setDuration(PLAYER_WON_72_ANIMATION_DURATION);
        playerWon72RingPulseAnimation.setRepeatCount(PLAYER_WON_72_ANIMATION_REPEAT);
        playerWon72RingPulseAnimation.setRepeatMode(ValueAnimator.REVERSE);
        // The animator is reused, so old end listeners are removed first; without this, each call
        // would stack another copy of the hide logic.
        playerWon72RingPulseAnimation.removeAllListeners();
        playerWon72RingPulseAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (playerWon72RaysAnimation != null) {
                    playerWon72RaysAnimation.cancel();
                }
                playerWon72RingImageView.setVisibility(GONE);
                playerWon72RaysImageView.setVisibility(GONE);
            }
        });

        playerWon72RingPulseAnimation.start();
    }

    /**
     * Shows the 72 result amount. It fades in over 0–300 ms, slides from 200 to 1700 ms, and fades
     * out over 800–1100 ms. A win moves the text from y=50 to y=-50 in blue. A loss moves it 150
     * px sideways in red: rightward on an inverse seat and leftward otherwise.
     */
    public void start72ChipsAnimation(boolean playerWon, String playerBalance) {
        Resources resources = getContext().getResources();
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        fadeIn.setDuration(300);

        Animation translateAnimation;

        if (playerWon) {
            translateAnimation = new TranslateAnimation(0, 0, 50, -50);
        } else {
            if (inverse) {
                translateAnimation = new TranslateAnimation(0, 150, 0, 0);
            } else {
                translateAnimation = new TranslateAnimation(0, -150, 0, 0);
            }
        }
        translateAnimation.setStartOffset(200);
        translateAnimation.setDuration(PLAYER_72_CHIPS_ANIMATION);

        Animation fadeOut = new AlphaAnimation(1 ,0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setStartOffset(800);
        fadeOut.setDuration(300);

        // The set is built on each call, since the slide depends on the result, and kept in a
        // field so resetPlayerIcon can cancel it.
        player72ChipsAnimation = new AnimationSet(false);
        player72ChipsAnimation.addAnimation(fadeIn);
        player72ChipsAnimation.addAnimation(translateAnimation);
        player72ChipsAnimation.addAnimation(fadeOut);
        player72ChipsAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                chips72TextView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                chips72TextView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        chips72TextView.setText(playerBalance);
        int textColor = playerWon ? resources.getColor(R.color.blue) : resources.getColor(R.color.red);
        chips72TextView.setTextColor(textColor);
        chips72TextView.startAnimation(player72ChipsAnimation);
    }

    /**
     * Maps profitability to an avatar frame. 1, 2, 4 and 8 each pick a frame; any other value,
     * including 0, keeps vertical_avatar_default.
     */
    private void setProfitabilityImage(int profitability) {
        Resources resources = getContext().getResources();
        int profitabilityIcon = R.drawable.vertical_avatar_default;
        switch (profitability) {
            case 1:
                profitabilityIcon = R.drawable.avatar_frame_loosing;
                break;
            case 2:
                profitabilityIcon = R.drawable.avatar_frame_neutral;
                break;
            case 4:
                profitabilityIcon = R.drawable.avatar_frame_profitable;
                break;
            case 8:
                profitabilityIcon = R.drawable.avatar_frame_shark;
                break;
        }
        playerAvatarBackground.setImageDrawable(resources.getDrawable(profitabilityIcon));
    }

    /**
     * Only 1, 2 and 4 make the rank badge visible, with rank_1, rank_2 and rank_3. Other values
     * leave its visibility alone; after resetPlayerIcon that means GONE.
     */
    private void setPlayerAge(int ageRating) {
        Resources resources = getContext().getResources();
        switch (ageRating) {
            case 1:
                playerAgeView.setVisibility(VISIBLE);
                playerAgeView.setImageDrawable(resources.getDrawable(R.drawable.rank_1));
                break;
            case 2:
                playerAgeView.setVisibility(VISIBLE);
                playerAgeView.setImageDrawable(resources.getDrawable(R.drawable.rank_2));
                break;
            case 4:
                playerAgeView.setVisibility(VISIBLE);
                playerAgeView.setImageDrawable(resources.getDrawable(R.drawable.rank_3));
        }
    }

    /**
     * The avatar becomes INVISIBLE rather than GONE, so it keeps its space, while the flag and age
     * badge collapse. The avatar frame also loses any color filter.
     */
    private void resetPlayerIcon() {
        playerIcon.setVisibility(INVISIBLE);
        flagView.setVisibility(GONE);
        playerIcon.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.avatar_default, getContext().getTheme()));
        playerAvatarBackground.setVisibility(INVISIBLE);
        removeProfitabilityImage();
        playerAvatarBackground.setColorFilter(null);
        playerAgeView.setVisibility(GONE);

        if (playerWon72RaysAnimation != null) {
            playerWon72RaysAnimation.cancel();
        }
        // Cancelling the ring animator also runs its end listener, which cancels the rays and
        // hides both 72 images.
        if (playerWon72RingPulseAnimation != null) {
            playerWon72RingPulseAnimation.cancel();
        }
        if (player72ChipsAnimation != null) {
            player72ChipsAnimation.cancel();
        }
    }

    private void removeProfitabilityImage() {
        playerAvatarBackground.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vertical_avatar_default, getContext().getTheme()));
    }

    /**
     * The icon shows only for a non-empty note. Its drawable comes from the color id stored at
     * call time, so setNoteColorId must be called first for a new color to show.
     */
    public void setNote(String note) {
        noteImageView.setVisibility(TextUtils.isEmpty(note) ? GONE : VISIBLE);

        NoteColor color = NoteColor.getNoteColorById(noteColorId);
        noteImageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), color.getDrawableId(getContext()), getContext().getTheme()));

        this.note = note;
    }

    public void setNoteColorId(int noteColorId) {
        this.noteColorId = noteColorId;
    }

    public String getNote() {
        return note;
    }

    public int getNoteColorId() {
        return noteColorId;
    }

    /**
     * Rebuilds the seat from scratch. With null data it stops after resetData and leaves an empty
     * take-a-seat frame. The order matters: setStatus runs after the name is set (the CASHIER
     * status rewrites the name), and the bounty spell check runs after the bounty view, so it can
     * adjust what that view shows.
     */
    public void parsePlayerData(PlayerData playerData, String serverHttp, CurrencyData currencyData,
                                String playerNote, boolean isMe, CardConfig cardConfig,
                                GameStatus gameStatus, boolean isAnyTournament,
                                long tournamentBlind, int tableId, long seatChangeUntil,
                                PlayerViewController.SpellCallback spellCallback) {
        resetData();
        if (playerData == null) {
            return;
        }
        this.isMe = isMe;
        setVisibility(VISIBLE);
        this.playerId = playerData.getId();
        this.position = playerData.getRank();
        playerNameTextView.setText(playerData.getName());

        String playerMoney = currencyData.getUserFriendlyValueWitRespectToTournament(
                playerData.getMoney(),
                tournamentBlind,
                getContext()
        );

        playerBalanceTextView.setText(playerMoney);
        setNote(playerNote);
        showPlayerIcon();
        setAvatar(playerData.getAvatar(), serverHttp, playerData.getAgeRating(), playerData.getProfitabilityRating(), playerData.getCountry());

        // The rebuy count shows only on a tournament table when the player has rebought at
        // least once; setStatus also hides it on the own seat.
        setStatus(PlayerStatus.getByValue(playerData.getStatus()), playerData.isHasFold(),
                isAnyTournament && playerData.getNbRebuy() > 0, isMe, playerData.getDisconnectionProtectionTimeUntilInMillis(), playerData.getName());

        if (playerData.isDealer()) {
            dealerView.setVisibility(VISIBLE);
        } else {
            dealerView.setVisibility(INVISIBLE);
        }

        // The two-argument parseCards adds cards without clearing, relying on the resetData call
        // above; folded players get no cards at all.
        parseCards(playerData, cardConfig);

        if (playerData.getMoneyBid() > 0) {
            chipsView.setVisibility(View.VISIBLE);
            String totalBid = currencyData.getUserFriendlyValueWitRespectToTournament(
                    playerData.getMoneyBid(),
                    tournamentBlind,
                    getContext()
            );
            chipsView.setBalance(totalBid);
        } else {
            chipsView.setVisibility(View.INVISIBLE);
        }

        // With a bounty, tapping the avatar also opens the bounty callback. No branch removes that
        // avatar listener again.
        if (playerData.getBounty() > 0) {
            showBountyView(playerData.isCelebrity());
            bountyValueTextView.setText(currencyData.getUserFriendlyValue(playerData.getBounty()));
            if (playerIcon != null) {
                playerIcon.setOnClickListener(v -> onBountyClicked());
            }
        } else {
            hideBountyView();
        }

        proPlayerMark.setVisibility(playerData.isProPlayer() ? VISIBLE : GONE);

        updateRockStatus(playerData);
        updateStraddleStatus(playerData);
        updateCardReplacedCount(playerData, gameStatus != null && gameStatus.isCardReplacing());
        updateMutedIcon(playerData);
        playerRebuyView.setText(String.valueOf(playerData.getNbRebuy()));
        updatePlayerBankTime(playerData);

        // setStatus shows protection for any positive end time. This hides it again when that time
        // has already passed; for example, an end time one millisecond in the past is shown and
        // then hidden.
        if (playerData.getDisconnectionProtectionTimeUntilInMillis() <= System.currentTimeMillis()) {
            hideDisconnectionProtection();
        }

        shouldShowBountySpell(playerData.getPlayerSpells(), playerData);

        if (playerData.getPlayerSpells() != null && playerData.getPlayerSpells().getNoSpellZoneData() == null) {
            showEarnedSpellView(playerData.getPlayerSpells().getEarnedSpells());
        }

        // The listener captures this PlayerData, isMe and tableId, and each parse replaces it, so
        // a tap always uses the most recent data.
        playerEarnedSpellView.setOnClickListener(view -> {
            if (playerData.getPlayerSpells() != null) {
                spellCallback.openActivationSpellPopup(playerEarnedSpellView, playerData, isMe, tableId);
            }
        });
        handleSeatChangeVisibility(isMe, seatChangeUntil);
        // The lambda reads the playerId field when clicked, not a copy taken now.
        rotateSeatsIcon.setOnClickListener(v -> onPlayerSeatChangedClicked(tableId, playerId));

    }

    /**
     * The pulsing icon shows only on other players' seats while seatChangeUntil lies in the
     * future. For example, seatChangeUntil 0 or any past time, or isMe true, clears and hides it.
     */
    public void handleSeatChangeVisibility(boolean isMe, long seatChangeUntil) {
        if (!isMe & seatChangeUntil > System.currentTimeMillis()) {
            Animation pulse = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_seats_pulsing_animation);
            rotateSeatsIcon.setVisibility(VISIBLE);
            rotateSeatsIcon.startAnimation(pulse);
        } else {
            resetRotateSeats();
        }
    }

    private void resetRotateSeats() {
        rotateSeatsIcon.clearAnimation();
        rotateSeatsIcon.setVisibility(GONE);
    }

    /**
     * A visible bounty spell wins: its icon shows (or the generic indicator for a hidden spell),
     * and resetBountyView removes the target icons but leaves the bounty layout itself visible.
     * Without a spell, or inside a no-spell zone, it falls back to the plain bounty display or
     * hides it.
     */
    private void shouldShowBountySpell(PlayerBountySpells playerBountySpells, PlayerData playerData) {
        if (playerBountySpells != null
                && playerBountySpells.getBountySpell() != null
                && playerBountySpells.getBountySpell().hasSpell()
                && playerBountySpells.getNoSpellZoneData() == null) {
            resetBountyView();
            boolean isHiddenSpell = playerBountySpells.getBountySpell().isHiddenSpell();
            int icon = isHiddenSpell ?
                    R.drawable.spell_indicator :
                    playerBountySpells.getBountySpell().getSpellVariant().getIcon();
            playerBountySpell.setBackgroundResource(icon);
            playerBountySpell.setVisibility(VISIBLE);
        } else if (playerData.getBounty() > 0) {
            showBountyView(playerData.isCelebrity());
        } else {
            hideBountyView();
        }
    }

    /**
     * The time left is started + total − now. Example: started 10,000, total 30,000, now 25,000
     * gives 15,000 ms, and the bank timer starts. If the bank never started or has run out, both
     * fields on the passed PlayerData are zeroed, so a later playerTurn uses the normal turn
     * timer.
     */
    private void updatePlayerBankTime(PlayerData playerData) {
        long total = playerData.getTimeBankBalanceMillis();
        long started = playerData.getTimeBankStarted();
        long remaining = started + total - System.currentTimeMillis();
        if (started > 0 && remaining > 0) {
            startPlayerBankTimeTimer(playerData.getTimeBankBalanceMillis(), remaining);
        } else {
            playerData.setTimeBankStarted(0L);
            playerData.setTimeBankBalanceMillis(0L);
        }
    }

    public void updateMutedIcon(PlayerData playerData) {
        mutedPlayerIcon.setVisibility(playerData.isMuted() ? VISIBLE : GONE);
    }

    /**
     * Appends to whatever cards the controller holds, and only for a player who has not folded.
     */
    public void parseCards(PlayerData playerData, CardConfig cardConfig) {
        if (!playerData.isHasFold()) {
            if (playerData.getCardDatas() != null) {
                addCards(playerData.getCardDatas(), cardConfig);
            }
        }
    }

    /**
     * Unlike the overload above, this clears first and ignores the fold flag; the showCards flag
     * alone decides whether cards come back.
     */
    public void parseCards(PlayerData playerData, CardConfig cardConfig, boolean showCards) {
        resetCards();
        if (showCards) {
            if (playerData.getCardDatas() != null) {
                addCards(playerData.getCardDatas(), cardConfig);
            }
        }
    }

    /**
     * Builds a sample seat with the placeholder name and two random enlarged cards. Clicks are
     * turned off, and the cards can repeat because each one is drawn on its own.
     */
    public void showHoldemPreview() {
        resetData();
        setClickable(false);
        playerNameTextView.setText(getContext().getString(R.string.player_name));

        CardConfig cardConfig = new CardConfig();
        cardConfig.setEnlargeCards(true);
        List<CardData> cardDataList = new ArrayList<>();
        cardDataList.add(generateRandomCard());
        cardDataList.add(generateRandomCard());
        addCards(cardDataList, cardConfig);
    }

    private CardData generateRandomCard() {
        // nextInt(13) returns 0–12, so adding 2 gives 2–14.
        int value = random.nextInt(13) + 2; //Randomize value (2 - 14)
        int suite = random.nextInt(4); //Randomize suite (0 - 3)
        return new CardData(value, suite);
    }

    /**
     * The layout shows only for a non-empty replaced-cards list; a null or empty list hides it.
     */
    public void updateCardReplacedCount(PlayerData player, boolean cardReplacingInProgress) {
        if (player.getReplacedCards() != null && !player.getReplacedCards().isEmpty()) {
            AndroidUtil.showView(cardsReplacedLayout);
            cardsReplacedLayout.setCardsReplaced(player.getReplacedCards(), cardReplacingInProgress);
        } else {
            AndroidUtil.hideView(cardsReplacedLayout);
        }
    }

    /**
     * Used by the CASHIER status. It shows the seating label with the player's name and leaves the
     * balance blank.
     */
    private void onPlayerIsSeating(String playerName) {
        playerNameTextView.setText(playerName);
        playerBalanceTextView.setText("");
        playerText.setText(R.string.seating);
        playerText.setVisibility(VISIBLE);
    }

    /**
     * Passes the isMe field as it stands, so card calls made before parsePlayerData see the
     * previous seat's value.
     */
    protected void addCards(List<CardData> cardsData, CardConfig cardConfig) {
        cardsController.addCards(getContext(), cardsData, CardView.CARD_PLAYER_TYPE, cardConfig, isMe);
    }

    protected void resetCards() {
        cardsController.resetCards();
    }

    /**
     * The status text and color are reset first, so each status starts from a hidden white label.
     * The rebuy count never shows on the own seat. A fold is applied after the switch, so the fold
     * frame replaces whatever frame the status chose, including the disconnected one.
     */
    private void setStatus(PlayerStatus status, boolean hasFold, boolean showRebuy,
                           boolean isMe, long disconnectionTimeUntilInMillis, String pendingName) {

        playerText.setText("");
        playerText.setVisibility(GONE);
        playerText.setTextColor(Color.WHITE);
        playerRebuyView.setVisibility(showRebuy && !isMe ? VISIBLE : GONE);

        switch (status) {
            case SIT_OUT:
                playerBackground.setImageDrawable(getFoldDrawable());
                playerText.setText(getContext().getString(R.string.sit_out_2_rows).toUpperCase());
                playerText.setVisibility(VISIBLE);
                playerBalanceTextView.setVisibility(GONE);
                break;
            case DISCONNECTED:
                playerBackground.setImageDrawable(getPlayerDisconnectedDrawable());
                break;
            case CASHIER:
                onPlayerIsSeating(pendingName);
                playerBackground.setImageDrawable(getPlayerDefaultDrawable());
                break;
            case LEAVE_SEAT:
                playerBackground.setImageDrawable(getPlayerDefaultDrawable());
                playerBalanceTextView.setVisibility(GONE);
                playerText.setText(R.string.leaving);
                playerText.setVisibility(VISIBLE);
                break;
            // Any status not listed above, such as a normal seated player, gets the default frame
            // with no label.
            default:
                playerBackground.setImageDrawable(getPlayerDefaultDrawable());
                break;
        }

        if (disconnectionTimeUntilInMillis > 0) {
            disconnectionProtectionEnabled(disconnectionTimeUntilInMillis);
        } else {
            hideDisconnectionProtection();
        }

        if (hasFold) {
            setFoldBackground();
        }
    }

    public void setFoldBackground() {
        playerBackground.setImageDrawable(getFoldDrawable());
    }

    /**
     * Both the protection view and its badge become visible; the view itself counts down to the
     * given end time.
     */
    public void disconnectionProtectionEnabled(long disconnectionTimeUntilInMillis) {
        disconnectionProtection.setVisibility(VISIBLE);
        disconnectionProtectionBadge.setVisibility(VISIBLE);
        disconnectionProtection.show(disconnectionTimeUntilInMillis);
    }

    public void hideDisconnectionProtection() {
        disconnectionProtection.setVisibility(GONE);
        disconnectionProtectionBadge.setVisibility(GONE);
        disconnectionProtection.resetData();
    }

    /**
     * Here myTurn means it is this seat's turn, while the separate isMe flag only feeds the rebuy
     * rule in setStatus. On the turn, the countdown ring is built after the timer starts, so
     * getTimeLeft reflects the timer that was just started.
     */
    public void playerTurn(boolean myTurn, PlayerData playerToPlay, boolean showingHandReplay,
                           boolean showRebuy, boolean isMe, boolean isFast) {
        PlayerStatus status = PlayerStatus.getByValue(playerToPlay.getStatus());
        boolean fold = playerToPlay.isHasFold();
        long turnStarted = playerToPlay.getPlayerTurnStarted();
        if (!myTurn) {
            playerWaitingAnimationImageView.setVisibility(GONE);
            stopActivePlayerAnimation();
            setStatus(status, fold, showRebuy, isMe, playerToPlay.getDisconnectionProtectionTimeUntilInMillis(), playerToPlay.getName());
            updatePlayerTimeUIController.stop();
            stopPlayerWaitingAnimation();
        } else {
            playerWaitingAnimationImageView.setVisibility(VISIBLE);
            startActivePlayerAnimation();
            // A time bank start of 0 means the normal turn timer applies; otherwise the bank time
            // left decides the countdown.
            if (playerToPlay.getTimeBankStarted() == 0) {
                startUpdatePlayerTimer(isFast, turnStarted);
            } else {
                updatePlayerBankTime(playerToPlay);
            }
            // The context's Resources are cast to ThemeManager, so this only works where the app
            // installs that Resources type.
            playerWaitingAnimationDrawable = new PlayerWaitingAnimationDrawable((ThemeManager) getContext().getResources(),
                    updatePlayerTimeUIController.getTimeLeft());
            playerWaitingAnimationImageView.setImageDrawable(playerWaitingAnimationDrawable);
            playerWaitingAnimationDrawable.start();
        }

        // Hides the ring even on the current player's turn during a hand replay.
        if (showingHandReplay) {
            playerWaitingAnimationImageView.setVisibility(GONE);
        }
    }

    /**
     * The drawable is null until the first turn is shown, and stop is only called while it runs.
     */
    private void stopPlayerWaitingAnimation() {
        if (playerWaitingAnimationDrawable != null && playerWaitingAnimationDrawable.isRunning()) {
            playerWaitingAnimationDrawable.stop();
        }
    }

    /**
     * Clears the previous hand's dealer button, bid and countdown ring, then applies the status.
     * After that it hides the status text again and shows the balance, so a sit-out or leaving
     * label set by setStatus does not survive a hand start.
     */
    public void handStart(PlayerStatus status, boolean fold, boolean showRebuy,
                          boolean isMe, long disconnectionTimeUntilInMillis, String pendingName) {
        cardsController.onHandStart();
        dealerView.setVisibility(INVISIBLE);
        chipsView.setBalance("0");
        chipsView.setVisibility(INVISIBLE);
        playerWaitingAnimationImageView.setVisibility(GONE);
        stopPlayerWaitingAnimation();
        setStatus(status, fold, showRebuy, isMe, disconnectionTimeUntilInMillis, pendingName);
        playerText.setVisibility(GONE);
        playerText.setTextColor(Color.WHITE);
        playerBalanceTextView.setVisibility(View.VISIBLE);
    }

    /**
     * The new bid and balance are shown right away; the label for the action comes after them.
     */
    public void playerBidAction(String newTotalBidValue, String newBalanceValue, PlayerBidAction action) {
        chipsView.setBalance(newTotalBidValue);
        chipsView.setVisibility(VISIBLE);

        playerBalanceTextView.setText(newBalanceValue);

        displayBidAction(action);
    }

    /**
     * Only the five listed actions show a label, and only STRADDLE also reveals the straddle
     * button and uses the accent color. Any other value changes nothing.
     */
    private void displayBidAction(PlayerBidAction action) {
        switch (action) {
            case CALL:
                setLastPlayerAction(getContext().getString(R.string.call));
                break;
            case BET:
                setLastPlayerAction(getContext().getString(R.string.bet));
                break;
            case RAISE:
                setLastPlayerAction(getContext().getString(R.string.raise));
                break;
            case ALL_IN:
                setLastPlayerAction(getContext().getString(R.string.all_in));
                break;
            case STRADDLE:
                straddleView.setVisibility(VISIBLE);
                setLastPlayerAction(getContext().getString(R.string.straddle), highlightedTextColor);
                break;
        }
    }

    /**
     * The pot is formatted with the table's blind, as tournament values need. The text is always
     * updated, but the chips show only for a pot above 0.
     */
    public void setPot(int pot, TableData tableData) {
        String formattedPot = tableData.getCurrencyData()
                .getUserFriendlyValueWitRespectToTournament(
                        pot,
                        tableData.getTableSummariesData().getBlind(),
                        getContext()
                );
        chipsView.setBalance(formattedPot);

        if (pot > 0) {
            chipsView.setVisibility(VISIBLE);
        } else {
            chipsView.setVisibility(INVISIBLE);
        }
    }

    /**
     * The warning replaces the balance with whole seconds, truncated: 4,999 ms shows "4". Without
     * the warning the balance returns and the countdown text hides.
     */
    public void updatePlayerTime(boolean showTimeWarning, long timeInMillis) {
        if (showTimeWarning) {
            playerBalanceTextView.setVisibility(GONE);
            playerText.setVisibility(VISIBLE);
            long seconds = timeInMillis / 1000;
            playerText.setText(String.valueOf(seconds));
        } else {
            playerBalanceTextView.setVisibility(VISIBLE);
            playerText.setVisibility(GONE);
        }
    }

    public void hideProgressBar() {
        stopPlayerWaitingAnimation();
        playerWaitingAnimationImageView.setVisibility(GONE);
    }

    /**
     * Each new message cancels the pending hide, so the bubble stays for 5000 ms after the latest
     * message rather than the first.
     */
    public void setChatMessage(String message) {
        if (forceHideBubble) {
            return;
        }
        chat.setText(message);
        chat.setVisibility(VISIBLE);
        chatBubbleHandler.removeCallbacks(chatBubbleHideRunnable);
        chatBubbleHandler.postDelayed(chatBubbleHideRunnable, 5000);
    }

    public void allowChatBubbles() {
        forceHideBubble = false;
    }

    /**
     * Posting at the front of the queue clears the bubble ahead of other queued main-thread work,
     * and the flag blocks new bubbles until allowChatBubbles is called.
     */
    public void forceHideChatBubble() {
        forceHideBubble = true;
        chatBubbleHandler.removeCallbacks(chatBubbleHideRunnable);
        chatBubbleHandler.postAtFrontOfQueue(chatBubbleHideRunnable);
    }

    /**
     * Each getter loads a fresh drawable through ResourcesCompat with the current theme, so the
     * frames follow theme changes.
     */
    private Drawable getTakeSeatDrawable() {
        return ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vertical_take_a_seat, getContext().getTheme());
    }

    private Drawable getSeatOutDrawable() {
        return ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vertical_player_frame_sitout, getContext().getTheme());
    }

    private Drawable getFoldDrawable() {
        return ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vertical_player_frame_fold, getContext().getTheme());
    }

    private Drawable getPlayerActiveDrawable() {
        return ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vertical_player_frame_active, getContext().getTheme());
    }

    private Drawable getPlayerDisconnectedDrawable() {
        return ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vertical_player_frame_disconnected, getContext().getTheme());
    }

    private Drawable getPlayerDefaultDrawable() {
        return ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vertical_player_frame_default, getContext().getTheme());
    }

    /**
     * The inverse flag picks the right-hand layout; the default picks the left-hand one.
     */
    private int getPlayerViewLayout() {
        return inverse ? R.layout.player_layout_right : R.layout.player_layout_left;
    }

    /**
     * Tells the card controller first, then shows the fold frame and the fold label.
     */
    public void onFold() {
        cardsController.onPlayerFold();
        setFoldBackground();
        setLastPlayerAction(getContext().getString(R.string.fold));

    }

    public void onCheck() {
        setLastPlayerAction(getContext().getString(R.string.check));
    }

    private void setLastPlayerAction(String action) {
        setLastPlayerAction(action, regularTextColor);
    }

    /**
     * colorId receives an already resolved color, as setTextColor expects. Clearing the handler
     * first drops the previous hide, so the new label stays the full 3000 ms.
     */
    private void setLastPlayerAction(String action, int colorId) {
        if (shouldShowActionForPlayer()) {
            playerActionHandler.removeCallbacksAndMessages(null);
            playerActionTextView.setText(action);
            playerActionTextView.setTextColor(colorId);
            AndroidUtil.showView(playerActionLayout);
            playerActionHandler.postDelayed(playerActionRunnable, LAST_PLAYER_ACTION_DURATION);
        }
    }

    /**
     * Action labels are shown only on other players' seats, never on the own one.
     */
    private boolean shouldShowActionForPlayer() {
        return !isMe();
    }

    /**
     * Adds the given cards to those already held, without clearing them first.
     */
    public void onCardHidden(List<CardData> cardsData, CardConfig cardConfig) {
        addCards(cardsData, cardConfig);
    }

    /**
     * Revealing cards also hides the rebuy count before the controller shows the cards.
     */
    public void onRevealCard(RevealCardData revealCardData, CardConfig cardConfig, boolean animate) {
        playerRebuyView.setVisibility(GONE);
        List<CardData> cardDataList = revealCardData.getCardDataList();
        cardsController.revealCards(cardDataList, CardView.CARD_PLAYER_TYPE, cardConfig, animate);
    }

    public void onCardDiscard() {
        cardsController.onDiscardCards();
    }

    public void updateRockStatus(PlayerData playerData) {
        rockView.setVisibility(playerData.isRock() ? VISIBLE : GONE);
    }

    /**
     * Shares playerActionHandler with the action label, so this also drops any pending label hide
     * and hides the label at once, besides hiding the straddle button.
     */
    public void hideStraddle() {
        playerActionHandler.removeCallbacksAndMessages(null);
        AndroidUtil.hideView(playerActionLayout);
        straddleView.setVisibility(INVISIBLE);
    }

    /**
     * The posted-straddle flag is read only while the button is not already visible, and it is
     * then cleared on the data, so the same PlayerData can't show it twice. Once visible, only
     * hideStraddle hides it again.
     */
    public void updateStraddleStatus(PlayerData playerData) {
        if (straddleView.getVisibility() != VISIBLE) {
            straddleView.setVisibility(playerData.isPostedStraddle() ? VISIBLE : INVISIBLE);
            playerData.setPostedStraddle(false);
        }
    }

    public void displayHandStrength(String handStrengthName) {
        if (handStrengthLayout != null) {
            AndroidUtil.showView(handStrengthLayout);
            ((PokerTextView) handStrengthLayout.findViewById(R.id.informationTextView)).setText(handStrengthName);
        }
    }

    public void hideHandStrength() {
        if (handStrengthLayout != null) {
            AndroidUtil.hideView(handStrengthLayout);
        }
    }

    /**
     * Requires setEmoticonLayout first; unlike resetData, this does not check for null.
     */
    public void setEmoticonVisible(boolean visible) {
        emoticonImageView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void callTimeStatusChanged(PlayerCallTimeData playerCallTimeData) {
        playerCallTimeView.callTimeStatusChanged(playerCallTimeData);
    }

    public void stopUpdatePlayerTimer() {
        updatePlayerTimeUIController.stop();
    }

    /**
     * Starting the time bank also takes down the disconnection protection display.
     */
    public void startPlayerBankTimeTimer(long total, long remaining) {
        updatePlayerTimeUIController.start(total, remaining, isMe);
        hideDisconnectionProtection();
    }

    /**
     * Uses the isMe field, as with the bank timer, so it should run after parsePlayerData has set
     * it.
     */
    public void startUpdatePlayerTimer(boolean isFast, long turnStarted) {
        updatePlayerTimeUIController.start(isFast, turnStarted, isMe);
    }

    /**
     * Each tick from the timer controller is passed straight on to updatePlayerTime.
     */
    @Override
    public void onUpdateTimeTick(long timeLeftInMillis, boolean showTimeWarning) {
        updatePlayerTime(showTimeWarning, timeLeftInMillis);
    }

    /**
     * Pending pulse posts are removed in both branches, so switching between celebrity and normal,
     * or showing celebrity twice, never leaves two pulse loops running.
     */
    private void showBountyView(boolean isCelebrity) {
        targetIconImageView.setVisibility(VISIBLE);
        if (isCelebrity) {
            bountyValueTextView.setTextColor(getResources().getColor(R.color.celebrity_bounty_text));
            targetIconImageView.setImageResource(R.drawable.target_celebrity);
            targetIconOverlay.setVisibility(VISIBLE);
            celebrityAnimationHandler.removeCallbacksAndMessages(null);
            startPulseCelebrityAnimation();
        } else {
            bountyValueTextView.setTextColor(getResources().getColor(R.color.normal_bounty_text_color));
            targetIconImageView.setImageResource(R.drawable.target);
            targetIconOverlay.setVisibility(GONE);
            targetIconOverlay.clearAnimation();
            celebrityAnimationHandler.removeCallbacksAndMessages(null);
        }
        AndroidUtil.showView(playerBountyLayout);
    }

    /**
     * Removes the target icons and stops the pulse, but leaves playerBountyLayout itself visible;
     * hideBountyView also hides it.
     */
    private void resetBountyView() {
        targetIconImageView.setVisibility(GONE);
        targetIconOverlay.setVisibility(GONE);
        targetIconOverlay.clearAnimation();
        celebrityAnimationHandler.removeCallbacksAndMessages(null);
    }

    private void hideBountyView() {
        resetBountyView();
        AndroidUtil.hideView(playerBountyLayout);
    }

    /**
     * Celebrity pulse: 500 ms fade in, 500 ms pause, 500 ms fade out, 500 ms pause, so one full
     * cycle is 2000 ms. The two methods post each other on celebrityAnimationHandler with no end
     * condition of their own; clearing the overlay's animation, which ends it, removes the next post.
     */
    private void startPulseCelebrityAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(celebrityAnimationDuration);
        // Holding the end value keeps the overlay fully shown during the 500 ms pause before the
        // fade-out.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // do nothing
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                celebrityAnimationHandler.postDelayed(() -> startReversePulseCelebrityAnimation(), celebrityAnimationDuration);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // do nothing
            }
        });
        targetIconOverlay.startAnimation(alphaAnimation);
    }

    private void startReversePulseCelebrityAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(celebrityAnimationDuration);
        // Holding the end value keeps the overlay fully transparent during the pause before the
        // next fade-in.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // do nothing
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                celebrityAnimationHandler.postDelayed(() -> startPulseCelebrityAnimation(), celebrityAnimationDuration);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // do nothing
            }
        });
        targetIconOverlay.startAnimation(alphaAnimation);
    }

    /**
     * Fills the view with the earned spells before making it visible.
     */
    private void showEarnedSpellView(List<PlayerSpell> spells) {
        playerEarnedSpellView.show(spells);
        playerEarnedSpellView.setVisibility(View.VISIBLE);
    }
}
