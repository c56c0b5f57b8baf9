package com.melsaro.mobilepoker.ui.stockUI;

import android.view.View;

/**
 * A controller that owns a part of the view tree and shows one kind of data in it. initView is
 * called once the views exist, updateData whenever new data arrives, which may be before
 * initView when the service connects first.
 *
 * @param <T> the data shown
 */
public abstract class StockViewController<T> extends StockUIController {

    protected StockViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    /**
     * @param rootView the view the controller's views are looked up in
     */
    public abstract void initView(View rootView);

    public abstract void updateData(T data);
}
