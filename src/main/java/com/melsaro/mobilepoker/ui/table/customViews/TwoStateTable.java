package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;

/**
 * The felt of the table in the chosen table art. It has two states: plain, or with the tip strip,
 * the dealer's place at the top of the felt on tables where players can tip the dealer.
 */
public class TwoStateTable extends AppCompatImageView {

    /**
     * The strip's size as parts of the table's width and height.
     */
    private static final float STRIP_WIDTH = 0.3f;
    private static final float STRIP_HEIGHT = 0.12f;

    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF stripRect = new RectF();
    private boolean tip2StripEnabled;

    public TwoStateTable(Context context) {
        this(context, null);
    }

    public TwoStateTable(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoStateTable(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stripPaint.setColor(ContextCompat.getColor(context, R.color.table_tip_strip));
    }

    /**
     * Shows the table art chosen for the orientation; the screen's resources must be a
     * ThemeManager.
     */
    public void setImage(ScreenOrientation screenOrientation) {
        ThemeManager themeManager = (ThemeManager) getResources();
        setImageDrawable(themeManager.getDrawable(themeManager.getPokerTable(screenOrientation)));
    }

    public void setTip2StripEnabled(boolean enabled) {
        if (tip2StripEnabled != enabled) {
            tip2StripEnabled = enabled;
            invalidate();
        }
    }

    public boolean isTip2StripEnabled() {
        return tip2StripEnabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tip2StripEnabled) {
            float width = getWidth() * STRIP_WIDTH;
            float height = getHeight() * STRIP_HEIGHT;
            float left = (getWidth() - width) / 2;
            stripRect.set(left, 0, left + width, height);
            canvas.drawRoundRect(stripRect, height / 2, height / 2, stripPaint);
        }
    }
}
