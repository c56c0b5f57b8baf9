package com.melsaro.mobilepoker.ui.stockUI;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Queues UI actions that have to wait, such as starting a screen while a drawer is still closing,
 * and runs them in order when execute is called.
 */
public class PendingActionController {

    private final Queue<Runnable> pendingActions = new LinkedList<>();

    public void postAction(Runnable action) {
        pendingActions.add(action);
    }

    /**
     * Runs and removes every queued action. Actions queued while running wait for the next call.
     */
    public void execute() {
        int count = pendingActions.size();
        for (int i = 0; i < count; i++) {
            pendingActions.poll().run();
        }
    }
}
