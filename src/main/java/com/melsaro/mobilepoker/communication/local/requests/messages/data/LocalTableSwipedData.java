package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The direction the player swiped the table in, to move to another open table.
 */
public class LocalTableSwipedData extends BaseObject implements Serializable {

    private final SwipeDirection swipeDirection;

    public LocalTableSwipedData(SwipeDirection swipeDirection) {
        this.swipeDirection = swipeDirection;
    }

    public SwipeDirection getSwipeDirection() {
        return swipeDirection;
    }

    public enum SwipeDirection {
        LEFT,
        RIGHT
    }
}
