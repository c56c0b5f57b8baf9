/*
 * Shows a chip icon with a balance text and can slide itself toward or away from another view on
 * screen. Each constructor inflates the layout into this view, and setBalance updates the text.
 * The two move methods build a TranslateAnimation from the on-screen offset between the two views
 * and attach whichever listener setAnimationListener stored last.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;

public class ChipsView extends LinearLayout {

    /**
     * Milliseconds for each move; every constructor copies it into animationDuration.
     */
    private static final long ANIMATION_DURATION = 500;
    private final long animationDuration;
    private AppCompatTextView balance;
    /**
     * Optional; when it is null, moves run without a listener. It is read when a move starts, so
     * setting it later does not affect a move already running.
     */
    private Animation.AnimationListener animationListener;

    public ChipsView(Context context) {
        super(context);
        animationDuration = ANIMATION_DURATION;
        initializeViews(context);
    }

    public ChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animationDuration = ANIMATION_DURATION;
        initializeViews(context);
    }

    public ChipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animationDuration = ANIMATION_DURATION;
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View chipsLayout = inflater.inflate(R.layout.chips_layout, this);

        balance = chipsLayout.findViewById(R.id.chipsBalance);
        View chip = chipsLayout.findViewById(R.id.chipsChip);
        chip.setBackground(ResourcesCompat
                .getDrawable(context.getResources(), R.drawable.chip, context.getTheme()));
    }

    public void setBalance(String balance) {
        this.balance.setText(balance);
    }

    /**
     * Slides from this view's place to the target's top-left corner. For example, this view at
     * (100, 200) and the target at (300, 50) give a translation of (200, -150). Fill-after is off,
     * so the view snaps back to its laid-out place when the move ends, and its layout position
     * never changes.
     */
    public void moveToViewAnimation(View toView) {
        int[] locationToView = new int[2];
        int[] locationFromView = new int[2];

        toView.getLocationOnScreen(locationToView);
        this.getLocationOnScreen(locationFromView);

        TranslateAnimation translateAnimation = new TranslateAnimation(0, locationToView[0] - locationFromView[0],
                0, locationToView[1] - locationFromView[1]);
        translateAnimation.setDuration(animationDuration);
        translateAnimation.setFillAfter(false);

        if (animationListener != null) {
            translateAnimation.setAnimationListener(animationListener);
        }
        startAnimation(translateAnimation);
    }

    /**
     * The reverse of moveToViewAnimation: the view starts drawn over the target's top-left corner
     * and slides back to zero offset, so the parameter is the view the chips come from.
     */
    public void moveFromViewAnimation(View toView) {
        int[] locationToView = new int[2];
        int[] locationFromView = new int[2];

        toView.getLocationOnScreen(locationToView);
        this.getLocationOnScreen(locationFromView);

        TranslateAnimation translateAnimation = new TranslateAnimation(locationToView[0] - locationFromView[0], 0,
                locationToView[1] - locationFromView[1], 0);
        translateAnimation.setDuration(animationDuration);
        translateAnimation.setFillAfter(false);

        if (animationListener != null) {
            translateAnimation.setAnimationListener(animationListener);
        }
        startAnimation(translateAnimation);
    }

    public void setAnimationListener(Animation.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }
}
