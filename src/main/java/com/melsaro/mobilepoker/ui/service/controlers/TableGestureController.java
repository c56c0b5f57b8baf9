/*
 * Relays two local requests to the table screen's gesture callbacks and keeps no state: a swipe
 * passes its direction, and a swipe-status request passes whether swipes are allowed.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableSwipeStatusData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableSwipedData;
import com.melsaro.mobilepoker.ui.table.callbacks.GestureCallback;

/**
 * Passes swipes between tables, and the switch that allows them, to the table screen.
 */
public class TableGestureController extends DefaultController<GestureCallback> {

    @Override
    protected void handleTableSwipe(LocalTableSwipedData data) {
        dispatchData(callback -> callback.swiped(data.getSwipeDirection()));
    }

    @Override
    protected void handleTableSwipeStatus(LocalTableSwipeStatusData data) {
        // Only the flag is forwarded; this controller does not itself hold back swipes while they
        // are disabled.
        dispatchData(callback -> callback.swipeStatus(data.isEnabled()));
    }
}
