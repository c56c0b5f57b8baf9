/*
 * Turns a seat count into an arc that is drawn over a full grey track ring. setProgress stores the
 * sweep angle and the arc colour, then asks for a redraw, and onDraw reads both.
 */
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
 * The seats taken at a table as a ring that fills clockwise from the top, in the accent colour
 * when the user sits at the table.
 */
public class TableCircularProgress extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float sweep;

    public TableCircularProgress(Context context) {
        this(context, null);
    }

    public TableCircularProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableCircularProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 3 dp converted to pixels. Both paints share this width, so the arc covers the track
        // exactly.
        float stroke = getResources().getDisplayMetrics().density * 3;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.seat_empty));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int playerCount, int maxPlayers, boolean imSitOnTheTable) {
        // The count is capped at maxPlayers, so the arc never passes a full circle; e.g. 3 of 9
        // seats gives 360 * 3 / 9 = 120 degrees. A maxPlayers of 0 or less gives no arc and avoids
        // dividing by zero.
        sweep = maxPlayers > 0 ? 360f * Math.min(playerCount, maxPlayers) / maxPlayers : 0;
        progressPaint.setColor(ContextCompat.getColor(getContext(), imSitOnTheTable ? R.color.accent : R.color.text_color));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the oval's edge, so insetting by half its width keeps the ring
        // inside the view.
        float inset = trackPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Angle 0 points right, so -90 starts the arc at the top, and a positive sweep runs
        // clockwise.
        canvas.drawArc(oval, -90, sweep, false, progressPaint);
    }
}
