package com.melsaro.mobilepoker.ui.stockUI;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Keeps the window full screen with the system bars hidden. Swiping shows the bars for a moment,
 * and they hide again on the next resume or when the window regains focus.
 */
public class ImmersiveModeController {

    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private final Window window;

    /**
     * Called before the content view is set, so only window flags are touched here.
     */
    public ImmersiveModeController(Window window) {
        this.window = window;
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private ImmersiveModeController() {
        this.window = null;
    }

    public void onResume() {
        final View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(IMMERSIVE_FLAGS);
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                decorView.setSystemUiVisibility(IMMERSIVE_FLAGS);
            }
        });
    }

    /**
     * Used when the screen does not run in immersive mode.
     */
    public static class Null extends ImmersiveModeController {

        public Null() {
            super();
        }

        @Override
        public void onResume() {
            /*NOP*/
        }
    }
}
