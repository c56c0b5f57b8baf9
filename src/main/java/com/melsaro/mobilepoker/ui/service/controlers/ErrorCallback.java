package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;

/**
 * Receives server errors and the connection status codes that travel the error path.
 */
public interface ErrorCallback extends Callback {

    void error(ErrorType type, ErrorData errorData);
}
