package com.melsaro.mobilepoker.theme;

/**
 * How a screen is framed. With THEME_WITH_ACTION_BAR the screen's layout holds R.id.poker_toolbar,
 * which StockActivity sets up as the action bar with a back arrow and the screen's title.
 */
public enum ThemeType {
    THEME_WITH_ACTION_BAR,
    THEME_NO_ACTION_BAR
}
