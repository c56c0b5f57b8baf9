/*
 * Delivers each message to the registered ActionControllers in list order and stops as soon as one
 * returns false from handleAction. A SERVER_MESSAGE response is unpacked first, and each item in
 * it is delivered on its own under the item's own message type.
 */
package com.melsaro.mobilepoker.communication.server;

import android.os.Handler;
import android.os.Looper;

import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.communication.server.messages.response.ServerMessageResponse;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.service.controlers.ActionController;

import java.util.ArrayList;
import java.util.List;

public class MessageHandlerImpl implements MessageHandler {

    private final List<ActionController> actionControllers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Replaces the controllers rather than appending, so a second init leaves only the second
     * list.
     */
    @Override
    public void init(List<ActionController> listeners) {
        this.actionControllers.clear();
        this.actionControllers.addAll(listeners);
    }

    @Override
    public void handleMessage(BaseObject message, ResponseType messageType) {
        handleMessageInternal(message, messageType);
    }

    @Override
    public List<ActionController> getControllers() {
        // Returns the internal list itself, so a caller that changes it changes who receives
        // messages and in what order.
        return actionControllers;
    }

    @Override
    public void close() throws Exception {
        actionControllers.clear();
    }

    private void handleMessageInternal(BaseObject message, ResponseType messageType) {
        if (messageType == ResponseType.SERVER_MESSAGE) {
            handleServerMessages((ServerMessageResponse) message);
        } else {
            for (ActionController controller : actionControllers) {
                if (!controller.handleAction(messageType, message)) {
                    break;
                }
            }
        }
    }

    private void handleServerMessages(ServerMessageResponse response) {
        List<ServerMessageData> messages = response.getData();
        // A server message response with no item list is dropped without reaching any controller.
        if (messages == null) {
            return;
        }
        // A false return stops only the current item's chain; the next item starts again at the
        // first controller.
        for (ServerMessageData message : messages) {
            for (ActionController actionController : actionControllers) {
                if (!actionController.handleAction(message.getMsgType(), message)) {
                    break;
                }
            }
        }
    }
}
