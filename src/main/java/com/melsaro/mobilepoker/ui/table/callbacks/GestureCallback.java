package com.melsaro.mobilepoker.ui.table.callbacks;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableSwipedData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;

/**
 * Swipes between the open tables, and the switch that allows them.
 */
public interface GestureCallback extends Callback {

    void swiped(LocalTableSwipedData.SwipeDirection swipeDirection);

    void swipeStatus(boolean isEnabled);
}
