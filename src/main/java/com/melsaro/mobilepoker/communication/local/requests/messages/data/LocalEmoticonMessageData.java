package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * An emoticon the player wants to send at the active table. An animated emoticon is priced
 * as an emoticon, any other item as a chat bubble.
 */
public class LocalEmoticonMessageData extends BaseObject implements Serializable {

    private final int emoticonId;
    private final boolean emoticon;

    public LocalEmoticonMessageData(int emoticonId, boolean emoticon) {
        this.emoticonId = emoticonId;
        this.emoticon = emoticon;
    }

    public int getEmoticonId() {
        return emoticonId;
    }

    public boolean isEmoticon() {
        return emoticon;
    }
}
