/*
 * Rebuilds one text view per draw on each call, showing that draw's replaced card count over a
 * shared background. Only the last count can be highlighted, and only while replacing is in
 * progress.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.List;

/**
 * How many cards a player replaced in each draw of a draw game, one number per draw. While the
 * players are replacing cards, the latest draw's number is highlighted.
 */
public class CardsReplacedLayout extends LinearLayout {

    public CardsReplacedLayout(Context context) {
        super(context);
    }

    public CardsReplacedLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsReplacedLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCardsReplaced(List<Integer> cardsReplaced, boolean cardReplacingInProgress) {
        // Cleared every call, so the row always matches the given list; an empty list leaves it
        // empty.
        removeAllViews();
        int regular = ContextCompat.getColor(getContext(), R.color.text_color);
        int highlighted = ContextCompat.getColor(getContext(), R.color.accent);
        for (int i = 0; i < cardsReplaced.size(); i++) {
            PokerTextView count = new PokerTextView(getContext());
            count.setText(String.valueOf(cardsReplaced.get(i)));
            // Example: [2, 0, 3] with replacing in progress colours "3" in the accent colour and
            // the others in the normal text colour.
            boolean latest = i == cardsReplaced.size() - 1;
            count.setTextColor(latest && cardReplacingInProgress ? highlighted : regular);
            count.setBackgroundResource(R.drawable.cards_replaced_background);
            addView(count);
        }
    }
}
