package com.melsaro.mobilepoker.ui.views.buttons;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

/**
 * A switch that tells its listener both that the user toggled it and the new checked state.
 */
public class PokerSwitch extends SwitchCompat {

    @Nullable
    private OnChangeListener onChangeListener;

    public PokerSwitch(Context context) {
        super(context);
    }

    public PokerSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PokerSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any OnCheckedChangeListener. onCheckedChanged follows every change of the checked
     * state, onToggle only the user's taps.
     */
    public void setOnChangeListener(@Nullable OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
        if (onChangeListener == null) {
            setOnCheckedChangeListener(null);
        } else {
            setOnCheckedChangeListener((buttonView, isChecked) -> onChangeListener.onCheckedChanged(this, isChecked));
        }
    }

    /**
     * Reached from a tap through performClick, not from setChecked.
     */
    @Override
    public void toggle() {
        if (onChangeListener != null) {
            onChangeListener.onToggle();
        }
        super.toggle();
    }

    public interface OnChangeListener {

        void onToggle();

        void onCheckedChanged(PokerSwitch pokerSwitch, boolean isChecked);
    }
}
