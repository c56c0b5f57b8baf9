package com.melsaro.mobilepoker.ui.stockUI;

/**
 * Base of the controllers that drive one part of a screen. They reach views, resources, the
 * service and other screens through the screen's activity.
 */
public abstract class StockUIController {

    /**
     * Null in the Null variants of subclasses, which must not touch it.
     */
    protected final StockActivity stockActivity;

    protected StockUIController(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
    }
}
