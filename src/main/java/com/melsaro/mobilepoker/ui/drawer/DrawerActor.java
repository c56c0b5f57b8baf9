package com.melsaro.mobilepoker.ui.drawer;

import android.view.Gravity;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;

/**
 * The panes a screen's side drawers can show. Each pane is a direct child of nav_view_left
 * (Gravity.START) or nav_view_right (Gravity.END) with the id given here; DrawerManager shows
 * that child and hides its siblings. A pane tied to one orientation only exists in that
 * orientation's layout.
 */
public enum DrawerActor {
    LOBBY_PORTRAIT_SETTINGS(R.id.drawer_lobby_portrait_settings, Gravity.START, ScreenOrientation.REGULAR_PORTRAIT),
    LOBBY_LANDSCAPE_SETTINGS(R.id.drawer_lobby_landscape_settings, Gravity.START, ScreenOrientation.REGULAR_LANDSCAPE),
    FILTERS(R.id.drawer_filters, Gravity.END, ScreenOrientation.ANY),
    HAND_ID(R.id.drawer_hand_id, Gravity.START, ScreenOrientation.ANY),
    TABLE_PORTRAIT_SETTINGS(R.id.drawer_table_portrait_settings, Gravity.START, ScreenOrientation.REGULAR_PORTRAIT),
    TABLE_LANDSCAPE_SETTINGS(R.id.drawer_table_landscape_settings, Gravity.START, ScreenOrientation.REGULAR_LANDSCAPE),
    TABLE_HISTORY(R.id.drawer_table_history, Gravity.START, ScreenOrientation.ANY),
    /**
     * Shown in the history pane, which PokerTableActivity opens on its chat page.
     */
    TABLE_CHAT(R.id.drawer_table_history, Gravity.START, ScreenOrientation.ANY);

    private final int resId;
    private final int gravity;
    private final ScreenOrientation screenOrientation;

    DrawerActor(int resId, int gravity, ScreenOrientation screenOrientation) {
        this.resId = resId;
        this.gravity = gravity;
        this.screenOrientation = screenOrientation;
    }

    public int getResId() {
        return resId;
    }

    public int getGravity() {
        return gravity;
    }

    public boolean isAnyScreenOrientation() {
        return screenOrientation == ScreenOrientation.ANY;
    }

    public boolean isAnyPortrait() {
        return screenOrientation.isAnyPortrait();
    }

    public boolean isAnyLandscape() {
        return screenOrientation.isAnyLandscape();
    }
}
