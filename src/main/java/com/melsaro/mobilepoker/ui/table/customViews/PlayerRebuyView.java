/*
 * A text view that always carries the rebuy icon at its start; the count itself is set as its
 * text.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.melsaro.mobilepoker.R;

/**
 * The number of rebuys a tournament player took, next to the rebuy icon.
 */
public class PlayerRebuyView extends AppCompatTextView {

    public PlayerRebuyView(Context context) {
        // The shorter constructors chain to the three-argument one, so the icon is set in one
        // place.
        this(context, null);
    }

    public PlayerRebuyView(Context context, @Nullable AttributeSet attrs) {
        // Uses the platform's default text view style, so a view built in code looks like any
        // plain text view.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PlayerRebuyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.lobby_icon_rebuy, 0, 0, 0);
    }
}
