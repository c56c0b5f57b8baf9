package com.melsaro.mobilepoker.util;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

/**
 * Animated banners over the table.
 */
public class TableAnimationUtil {

    /**
     * Shows or hides an information banner inside the table layout: it slides in from the top
     * while fading in, and leaves the same way.
     *
     * @param sceneRoot layout that contains the banner; its running transitions are replaced.
     */
    public static void animateInformation(boolean show, ViewGroup informationView, ViewGroup sceneRoot, long duration) {
        TransitionManager.endTransitions(sceneRoot);
        TransitionSet transition = new TransitionSet()
                .addTransition(new Slide(Gravity.TOP))
                .addTransition(new Fade())
                .setDuration(duration)
                .addTarget(informationView);
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
        informationView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Jumps every running transition in the layout to its end.
     */
    public static void endAnimations(ViewGroup sceneRoot) {
        TransitionManager.endTransitions(sceneRoot);
    }
}
