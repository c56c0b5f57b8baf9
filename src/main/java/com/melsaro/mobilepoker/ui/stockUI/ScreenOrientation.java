package com.melsaro.mobilepoker.ui.stockUI;

/**
 * Orientation a screen is built for. Activities pick their layout and controllers from it, and
 * ThemeManager keys orientation-dependent skin choices by it. ANY stands for a choice that holds
 * in every orientation and is never the orientation of a running screen.
 */
public enum ScreenOrientation {
    REGULAR_PORTRAIT,
    REGULAR_LANDSCAPE,
    ANY;

    public boolean isRegularPortrait() {
        return this == REGULAR_PORTRAIT;
    }

    public boolean isRegularLandscape() {
        return this == REGULAR_LANDSCAPE;
    }

    public boolean isAnyPortrait() {
        return this == REGULAR_PORTRAIT;
    }

    public boolean isAnyLandscape() {
        return this == REGULAR_LANDSCAPE;
    }
}
