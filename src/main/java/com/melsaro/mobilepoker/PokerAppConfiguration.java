package com.melsaro.mobilepoker;

/**
 * Features that differ between builds of the app. PokerApplication holds the instance of the
 * current flavor.
 */
public interface PokerAppConfiguration {

    /**
     * Whether this build offers the server's app updates (optional and mandatory) on the login
     * screen.
     */
    boolean isPokerUpdateEnabled();
}
