package com.melsaro.mobilepoker.ui.stockUI;

import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * The two-step controller setup shared by screens and fragments: controllers are created with the
 * views, before the service is bound, and initialised with the service data once it is.
 */
public interface StockInterface {

    /**
     * Creates the screen's controllers. No service data is available yet.
     */
    void createControllers(ScreenOrientation orientation);

    /**
     * Fills the controllers from the service data. Runs on every connection to the service.
     */
    void initControllers(ScreenOrientation orientation, PokerData pokerData);
}
