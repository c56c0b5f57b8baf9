package com.melsaro.mobilepoker.communication.server.websocket;

import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;

/**
 * What the service's controllers need to reach the server: a message over the web socket, or an
 * HTTP request through Retrofit to the given base url.
 *
 * @param <T> the type of the web socket messages
 */
public abstract class MessageSender<T> {

    public abstract void sendMessage(T request);

    public abstract void sendRequest(String baseUrl, RetrofitMessageRequest<?, ?> request);
}
