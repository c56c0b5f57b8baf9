/*
 * Turns one table-history event into styled text for a recycler row. The text holds the subject's
 * name in its colour, a localized verb for the event type, optional extra text, a pluralized count
 * of replaced cards and small card images. Each constructor fills a different optional part, and
 * getTextRepresentation renders whichever parts are set, so one event can carry both cards and
 * extra text. equals and hashCode compare the event content but not the id passed to the base
 * class.
 */
package com.melsaro.mobilepoker.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.core.content.res.ResourcesCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;
import java.util.Objects;

public class LogEvent extends RecyclerData {

    private final EventType eventType;
    private final EventSubject subject;
    /**
     * Text appended straight after the verb with no separator; null means nothing is added.
     */
    private String additionalInfo;
    /**
     * -1 marks that there is no replaced-card count. Any other value, including 0, is rendered
     * through the cards plural resource.
     */
    private int replacedCards = -1;

    /**
     * Cards drawn as inline images at the end of the text; null and an empty list both add
     * nothing.
     */
    private List<CardData> cards;

    /**
     * Base constructor that the others chain to; it leaves additionalInfo and cards null and
     * replacedCards at -1.
     */
    public LogEvent(int id,
                    EventType eventType,
                    EventSubject subject) {
        super(id);
        this.eventType = eventType;
        this.subject = subject;
    }

    public LogEvent(int id,
                    EventType eventType,
                    EventSubject subject,
                    String additionalInfo) {
        this(id, eventType, subject);
        this.additionalInfo = additionalInfo;
    }

    public LogEvent(int id,
                    EventType eventType,
                    EventSubject subject,
                    int replacedCards) {
        this(id, eventType, subject);
        this.replacedCards = replacedCards;
    }

    public LogEvent(int id,
                    EventType eventType,
                    EventSubject subject,
                    List<CardData> cards) {
        this(id, eventType, subject);
        this.cards = cards;
    }

    /**
     * Sets both cards and extra text; the text comes before the card images.
     */
    public LogEvent(int id,
                    EventType eventType,
                    EventSubject subject,
                    List<CardData> cards,
                    String additionalInfo) {
        this(id, eventType, subject);
        this.cards = cards;
        this.additionalInfo = additionalInfo;
    }

    /**
     * Builds subject name + " " + verb + " " + additional info + replaced-card text, then colours
     * the subject and adds one image per card. For two cards the plain text ends in " x x", with
     * each x drawn as a card.
     */
    public CharSequence getTextRepresentation(Context context) {
        String verb = getVerb(context);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String subjectName = subject.getSubjectNameString(context);

        // The trailing space after the verb is added even when nothing follows it.
        sb.append(subjectName).append(" ").append(verb).append(" ");
        if (additionalInfo != null) {
            sb.append(additionalInfo);
        }

        // With replacedCards of 2, this appends the plural string for quantity 2 directly after
        // any additional info.
        if (replacedCards != -1) {
            sb.append(getReplacedCardsInfo(context));
        }

        // The colour span covers exactly the subject name at the start. Its inclusive flags mean
        // text later inserted at its edges would take the colour too.
        sb.setSpan(new ForegroundColorSpan(getSubjectColor(context)), 0, subjectName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        if (cards != null) {
            for (int i = 0; i < cards.size(); i++) {
                // CardView picks the history-size drawable from the card's number and suit.
                int cardId = CardView.getHistoryCardDrawableId(cards.get(i).getNumber(), cards.get(i).getSuit());
                Drawable cardDrawable;

                // When AndroidUtil.isAtLeastN() holds, the drawable is loaded through
                // ResourcesCompat; otherwise VectorDrawableCompat inflates the same resource id
                // with the context theme.
                if(AndroidUtil.isAtLeastN()) {
                    cardDrawable = ResourcesCompat.getDrawable(context.getResources(),
                            cardId, context.getTheme());
                } else {
                    cardDrawable = VectorDrawableCompat.create(context.getResources(),
                            cardId, context.getTheme());
                }

                // A drawable's bounds start empty, so without this the ImageSpan would draw
                // nothing. Intrinsic size keeps the card at its resource dimensions.
                cardDrawable.setBounds(0, 0, cardDrawable.getIntrinsicWidth(), cardDrawable.getIntrinsicHeight());

                ImageSpan cardImageSpan = new ImageSpan(cardDrawable);
                // Each card adds a space plus a placeholder character, and the span replaces only
                // that last character. The space separates each image from the text and from the
                // next image.
                sb.append(" x");
                sb.setSpan(cardImageSpan, sb.length() - 1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return sb;
    }

    private String getReplacedCardsInfo(Context context) {
        // replacedCards serves both as the quantity that picks the plural form and as the format
        // argument inserted into it.
        return context.getResources().getQuantityString(R.plurals.cards, replacedCards, replacedCards);
    }


    /**
     * Maps each event type to its localized verb string. A type with no case returns an empty
     * verb, which leaves the subject name followed by two spaces.
     */
    private String getVerb(Context context) {
        switch (eventType) {
            case BID_CALL:
                return context.getString(R.string.history_verb_called);

            case BID_RAISE:
                return context.getString(R.string.history_verb_raised);

            case BID_CHECK:
                return context.getString(R.string.history_verb_checked);

            case BID_ROCK:
                return context.getString(R.string.history_verb_bid_rock);

            case BID_BET:
                return context.getString(R.string.history_verb_bet);

            case BID_ALL_IN:
                return context.getString(R.string.history_verb_went_all_in);

            case BID_STRADDLE:
                return context.getString(R.string.history_verb_bid_straddle);

            case FOLD:
                return context.getString(R.string.history_verb_folded);

            case HAND_START:
                return context.getString(R.string.history_verb_hand_started);

            case HAND_END:
                return context.getString(R.string.history_verb_hand_ended);

            case PLAYER_JOIN:
                return context.getString(R.string.history_verb_joined);

            case PLAYER_LEAVE:
                return context.getString(R.string.history_verb_left);

            case PLAYER_BUY_CHIPS:
                return context.getString(R.string.history_verb_bought_chips);

            case PLAYER_WON:
                return context.getString(R.string.history_verb_player_won);

            case PLAYER_REVEAL_CARDS:
                return context.getString(R.string.history_verb_revealed_cards);

            case PLAYER_REPLACE_CARDS:
                return context.getString(R.string.history_verb_replaced_cards);

            case GAME_STATUS_CHANGED_FLOP:
                return context.getString(R.string.history_verb_dealt_flop);

            case GAME_STATUS_CHANGED_TURN:
                return context.getString(R.string.history_verb_dealt_turn);

            case GAME_STATUS_CHANGED_RIVER:
                return context.getString(R.string.history_verb_dealt_river);

            case GAME_STATUS_ROUND_STARTED:
                return context.getString(R.string.history_verb_round_started);

            case PLAYER_ROCK:
                return context.getString(R.string.history_verb_player_rock);

            case POT_DONATION:
                return context.getString(R.string.history_verb_pot_donation);

            case TOURNAMENT_BLIND_CHANGED:
                return context.getString(R.string.history_verb_blind_changed);

            case TOURNAMENT_PLAYER_FINISHED:
                return context.getString(R.string.history_verb_player_finished);

            case RING_BOUNTY_COLLECTED:
                return context.getString(R.string.history_verb_bounty_collected);

            case RING_BOUNTY_AWARDED:
                return context.getString(R.string.history_verb_bounty_awarded);

            case RABBIT_HUNTING_STARTED:
                return context.getString(R.string.history_verb_rabbit_hunting_started);

            case TIP_TO_STRIP_DEALER_CHANGED:
                return context.getString(R.string.history_verb_tip_2_strip_dealer_changed);

            case TIP_TO_STRIP_DEALER_UPGRADED:
                return context.getString(R.string.history_verb_tip_2_strip_dealer_upgraded);


            case RUN_2_TIMES_FIRST_SERIES:
                return context.getString(R.string.history_verb_run_2_times_first_series);

            case RUN_2_TIMES_SECOND_SERIES:
                return context.getString(R.string.history_verb_run_2_times_second_series);

        }

        return "";
    }

    /**
     * subject.getColor() gives a colour resource id, which is resolved here to the colour value
     * for the span.
     */
    private int getSubjectColor(Context context) {
        return context.getResources().getColor(subject.getColor());
    }

    /**
     * The base-class id is not compared, so two events with equal content are equal whatever their
     * ids; hashCode uses the same fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LogEvent that = (LogEvent) o;

        return replacedCards == that.replacedCards &&
                eventType == that.eventType &&
                Objects.equals(subject, that.subject) &&
                Objects.equals(additionalInfo, that.additionalInfo) &&
                Objects.equals(cards, that.cards);
    }

    @Override
    public int hashCode() {
        return Objects.hash(eventType, subject, additionalInfo, replacedCards, cards);
    }

    public enum EventType {
        BID_CALL,
        BID_RAISE,
        BID_CHECK,
        BID_ROCK,
        BID_BET,
        BID_ALL_IN,
        BID_STRADDLE,
        PLAYER_ROCK,
        POT_DONATION,
        FOLD,
        PLAYER_JOIN,
        PLAYER_LEAVE,
        PLAYER_BUY_CHIPS,
        PLAYER_WON,
        PLAYER_REPLACE_CARDS,
        HAND_START,
        HAND_END,
        /**
         * NEW_HAND has no case in getVerb, so its text has an empty verb.
         */
        NEW_HAND,
        PLAYER_REVEAL_CARDS,
        GAME_STATUS_CHANGED_FLOP,
        GAME_STATUS_CHANGED_TURN,
        GAME_STATUS_CHANGED_RIVER,
        GAME_STATUS_ROUND_STARTED,
        TOURNAMENT_BLIND_CHANGED,
        TOURNAMENT_PLAYER_FINISHED,
        RING_BOUNTY_COLLECTED,
        RING_BOUNTY_AWARDED,
        RABBIT_HUNTING_STARTED,
        TIP_TO_STRIP_DEALER_CHANGED,
        TIP_TO_STRIP_DEALER_UPGRADED,
        RUN_2_TIMES_FIRST_SERIES,
        RUN_2_TIMES_SECOND_SERIES
    }
}
