package com.melsaro.mobilepoker.communication.server.messages.data;

import java.io.Serializable;

/**
 * A broadcast from the server operators, code 1403 MESSAGE_INFO, shown in a dialog on whatever
 * screen is open.
 */
public class MessageInfoData implements Serializable {

    private String title;
    private String message;

    /**
     * Reads Text (the message) and Text2 (its title, may be empty).
     */
    public static MessageInfoData getInstance(ServerMessageData data) {
        MessageInfoData result = new MessageInfoData();
        result.message = data.getText();
        result.title = data.getText2();
        return result;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
