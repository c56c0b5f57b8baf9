/*
 * Check box that adds nothing to AppCompatCheckBox yet and only passes its constructor arguments
 * through.
 */
package com.melsaro.mobilepoker.ui.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The check box used on every screen.
 */
public class PokerCheckBox extends AppCompatCheckBox {

    public PokerCheckBox(Context context) {
        super(context);
    }

    public PokerCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The style attribute goes straight to the superclass; no style of its own is applied.
     */
    public PokerCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
