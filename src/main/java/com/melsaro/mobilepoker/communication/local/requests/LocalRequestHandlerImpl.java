/*
 * Keeps its own list of controllers and posts each request to the main looper, where every
 * controller in turn gets the request's type and data.
 */
package com.melsaro.mobilepoker.communication.local.requests;

import android.os.Handler;
import android.os.Looper;

import com.melsaro.mobilepoker.ui.service.controlers.ActionController;

import java.util.ArrayList;
import java.util.List;

public class LocalRequestHandlerImpl implements LocalRequestHandler {

    private final List<ActionController> actionControllers = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void init(List<ActionController> actionControllers) {
        this.actionControllers.clear();
        // Clearing then copying means calling init again replaces the set, and later changes to
        // the caller's list do not affect dispatch.
        this.actionControllers.addAll(actionControllers);
    }

    @Override
    public void handleRequest(LocalMessageRequest request) {
        // The loop runs later on the main thread, so it sees the list as it is then; once close
        // has emptied it, nothing is dispatched.
        mainHandler.post(() -> {
            for (ActionController actionController : actionControllers) {
                actionController.handleLocalRequest(request.getLocalRequestType(), request.getData());
            }
        });
    }

    @Override
    public void close() throws Exception {
        actionControllers.clear();
    }
}
