package com.melsaro.mobilepoker;

/**
 * Configuration of this flavor: the app is installed outside a store, so it updates itself from the
 * download the server announces.
 */
public class FlavorPokerAppConfiguration implements PokerAppConfiguration {

    @Override
    public boolean isPokerUpdateEnabled() {
        return true;
    }
}
