/*
 * Plays a randomly chosen theme GIF at a random height on screen, once every few seconds. initView
 * lays a full-size FrameLayout holding one ImageView over the given view. The first updateData
 * with a location that yields GIFs caches them and schedules the animation task on a single-thread
 * scheduler. Each run only posts work to the main thread, which picks a GIF, moves the view,
 * starts the GIF and clears it when it completes. cancelAnimation empties the cache and shuts the
 * scheduler down.
 */
package com.melsaro.mobilepoker.theme.ui.anim;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

public class ThemeAnimationViewController extends StockViewController<AnimationLocation> {

    /**
     * Gap in milliseconds between runs. Each run only posts to the main thread and returns, so the
     * gap is not measured from when a GIF finishes playing.
     */
    private static final long PLAY_DELAY = 5000;
    private static final long START_DELAY = 2000;

    private final ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
    private final ArrayList<GifDrawable> availableAnimations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the scheduler thread but hands all view work to the main thread, where views must be
     * touched.
     */
    private final Runnable animation = () -> mainHandler.post(() -> {
        // This check also stops runs that were already queued when cancelAnimation emptied the
        // cache.
        if (availableAnimations.isEmpty()) {
            return;
        }
        final var newGif = randomAnimation();
        moveAnimationViewToRandomPlace(newGif.getIntrinsicHeight());
        this.animationView.setImageDrawable(newGif);
        // The listener removes itself after the first completion and resets the drawable, so the
        // same GIF can be picked again and start from its first frame without stacking listeners.
        newGif.addAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationCompleted(int loopNumber) {
                animationView.setImageDrawable(null);
                newGif.stop();
                newGif.reset();
                newGif.removeAnimationListener(this);
            }
        });
        newGif.start();
    });

    private ImageView animationView;

    public ThemeAnimationViewController(
            StockActivity stockActivity
    ) {
        super(stockActivity);
    }

    @Override
    public void initView(View view) {
        // The FrameLayout fills the parent so that the view's top margin can place it anywhere
        // down the screen; the given view must be a ViewGroup or the cast fails.
        animationView = new ImageView(stockActivity);
        FrameLayout frameLayout = new FrameLayout(stockActivity);
        ViewGroup.LayoutParams frameLayoutParams = new ViewGroup.LayoutParams(
                MATCH_PARENT,
                MATCH_PARENT
        );
        frameLayout.setLayoutParams(frameLayoutParams);
        frameLayout.addView(animationView);
        ((ViewGroup) view).addView(frameLayout);
    }

    @Override
    public void updateData(AnimationLocation animationLocation) {
        // Scheduling happens once. Later calls are ignored while the cache holds GIFs, and a null
        // location, or one yielding no GIFs, leaves the cache empty so a later call can try again.
        if (animationLocation != null && availableAnimations.isEmpty()) {
            cacheAllAnimations(animationLocation);
            if (availableAnimations.isEmpty()) {
                return;
            }
            executorService.scheduleWithFixedDelay(animation, START_DELAY, PLAY_DELAY, TimeUnit.MILLISECONDS);
        }
    }

    public void cancelAnimation() {
        // Clearing first makes any run already posted to the main thread return without showing a
        // GIF.
        availableAnimations.clear();
        executorService.shutdown();
    }


    private void cacheAllAnimations(AnimationLocation animationLocation) {
        final List<String> themeAnimations = stockActivity.getResources().getThemeAnimations(animationLocation);
        if (themeAnimations != null) {
            for (String path : themeAnimations) {
                availableAnimations.add(stockActivity.getResources().getGifDrawable(path));
            }
        }
    }

    private GifDrawable randomAnimation() {
        var random = new Random();
        return availableAnimations.get(random.nextInt(availableAnimations.size()));
    }

    /**
     * Picks a top margin that keeps the whole GIF on screen. With a display 1920 px high and a GIF
     * 320 px high, availableHeight is 1600 and the margin is 0 to 1599. Random.nextInt throws
     * IllegalArgumentException when the GIF is as tall as the display or taller.
     */
    private void moveAnimationViewToRandomPlace(int animationHeight) {
        var random = new Random();
        DisplayMetrics metrics = new DisplayMetrics();
        stockActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        int availableHeight = heightPixels - animationHeight;
        int verticalOffset = random.nextInt(availableHeight);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
        );
        layoutParams.setMargins(0, verticalOffset, 0, 0);
        animationView.setLayoutParams(layoutParams);
    }

    /**
     * Ignores initView, updateData and cancelAnimation, so none of them touches the null activity
     * passed to the parent constructor.
     */
    public static class Null extends ThemeAnimationViewController {

        public Null() {
            super(null);
        }

        @Override
        public void initView(View view) {/*NOP*/}

        @Override
        public void updateData(AnimationLocation data) {/*NOP*/}

        @Override
        public void cancelAnimation() {/*NOP*/}
    }
}
