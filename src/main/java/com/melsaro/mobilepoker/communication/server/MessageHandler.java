/*
 * Contract for routing parsed messages to an ordered list of ActionControllers: init supplies the
 * controllers, handleMessage delivers one message with its ResponseType, and close comes from
 * AutoCloseable.
 */
package com.melsaro.mobilepoker.communication.server;

import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.service.controlers.ActionController;

import java.util.List;

public interface MessageHandler extends AutoCloseable {

    void init(List<ActionController> listeners);

    void handleMessage(BaseObject message, ResponseType messageType);

    List<ActionController> getControllers();
}
