package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.util.List;

/**
 * "ServerMsg": A batch of game and account messages, each entry carrying its own "MsgType".
 */
public class ServerMessageResponse extends MessageResponse {

    @JsonProperty("data")
    private List<ServerMessageData> data;

    public List<ServerMessageData> getData() {
        return data;
    }

    public void setData(List<ServerMessageData> data) {
        this.data = data;
    }
}
