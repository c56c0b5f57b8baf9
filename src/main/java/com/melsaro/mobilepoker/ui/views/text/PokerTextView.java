/*
 * Text view that adds nothing to AppCompatTextView yet and only passes its constructor arguments
 * through.
 */
package com.melsaro.mobilepoker.ui.views.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view used on every screen.
 */
public class PokerTextView extends AppCompatTextView {

    public PokerTextView(Context context) {
        super(context);
    }

    public PokerTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The style attribute goes straight to the superclass; no style of its own is applied.
     */
    public PokerTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
