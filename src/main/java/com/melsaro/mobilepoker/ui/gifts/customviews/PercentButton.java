package com.melsaro.mobilepoker.ui.gifts.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;

/**
 * A button whose background fills from the left as far as a percentage, such as how much of a
 * bonus has been unlocked. The fill is drawn over the background and under the text.
 */
public class PercentButton extends PokerButton {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int percent;

    public PercentButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.accent));
        fillPaint.setAlpha(128);
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setPercent(int percent) {
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (percent > 0) {
            canvas.drawRect(0, 0, getWidth() * percent / 100f, getHeight(), fillPaint);
        }
        super.onDraw(canvas);
    }
}
