package com.melsaro.mobilepoker.communication.server;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.util.JsonUtil;

/**
 * Base of every request sent over the web socket. It is written as one JSON object whose
 * "MsgType" is the RequestType code, next to the subclass's own fields.
 */
public abstract class MessageRequest extends BaseObject {

    @JsonProperty("MsgType")
    private final int messageType;

    protected MessageRequest(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageType() {
        return messageType;
    }

    public String toJson() throws JsonProcessingException {
        return JsonUtil.toJson(this);
    }
}
