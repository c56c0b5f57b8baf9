/*
 * Fans local requests out to the action controllers given to init; close comes from AutoCloseable.
 */
package com.melsaro.mobilepoker.communication.local.requests;

import com.melsaro.mobilepoker.ui.service.controlers.ActionController;

import java.util.List;

public interface LocalRequestHandler extends AutoCloseable {

    void init(List<ActionController> actionControllers);

    void handleRequest(LocalMessageRequest request);

}
