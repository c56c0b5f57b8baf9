package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.R;

/**
 * The seats of a table as a row of rounded sections, one per seat: taken seats are filled. When
 * players wait for a seat, a full table is drawn in the waiting colour.
 */
public class RoundedSectionProgressBar extends View {

    private static final float GAP_PART = 0.25f;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint waitingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF section = new RectF();
    private int filled;
    private int sections;
    private int waiting;

    public RoundedSectionProgressBar(Context context) {
        this(context, null);
    }

    public RoundedSectionProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedSectionProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyPaint.setColor(ContextCompat.getColor(context, R.color.seat_empty));
        filledPaint.setColor(ContextCompat.getColor(context, R.color.accent));
        waitingPaint.setColor(ContextCompat.getColor(context, R.color.red));
    }

    /**
     * @param filled      the taken seats
     * @param sections    the seats of the table
     * @param waitingList the players waiting for a seat
     */
    public void setNumberOfSections(int filled, int sections, int waitingList) {
        this.filled = Math.max(0, Math.min(filled, sections));
        this.sections = Math.max(0, sections);
        this.waiting = waitingList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sections == 0) {
            return;
        }
        float unit = getWidth() / (sections + (sections - 1) * GAP_PART);
        float radius = getHeight() / 2f;
        Paint full = waiting > 0 && filled == sections ? waitingPaint : filledPaint;
        for (int i = 0; i < sections; i++) {
            float left = i * unit * (1 + GAP_PART);
            section.set(left, 0, left + unit, getHeight());
            canvas.drawRoundRect(section, radius, radius, i < filled ? full : emptyPaint);
        }
    }
}
