package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;
import com.melsaro.mobilepoker.model.BaseObject;

/**
 * A link in the service's controller chain. Every server message, local request and Retrofit reply
 * is offered to each controller in list order.
 */
public interface ActionController {

    /**
     * Handles a top-level server message. Returning false stops the chain for this message.
     */
    boolean handleAction(ResponseType responseType, BaseObject message);

    /**
     * Handles one entry of a ServerMsg batch, keyed by its ServerMessageResponseType code.
     * Returning false stops the chain for this entry.
     */
    boolean handleAction(int serverMessageType, BaseObject message);

    void handleLocalRequest(LocalRequestType localRequestType, BaseObject data);

    /**
     * Handles the reply of a Retrofit call, or null when the call got no usable reply.
     */
    void handleRetrofitAction(RetrofitRequestType retrofitRequestType, Object response);
}
