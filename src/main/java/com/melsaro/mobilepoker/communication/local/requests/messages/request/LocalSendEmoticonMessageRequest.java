/*
 * Builds a LOCAL_SEND_EMOTICON_MESSAGE request naming an emoticon by its id and whether it is
 * animated, both stored in LocalEmoticonMessageData.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalEmoticonMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalSendEmoticonMessageRequest extends LocalMessageRequest {

    private LocalSendEmoticonMessageRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * The only factory, as the constructor is private; the request names no table, only the
     * emoticon and its animation flag.
     */
    public static LocalMessageRequest create(int emoticonId, boolean isAnimated) {
        return new LocalSendEmoticonMessageRequest(LocalRequestType.LOCAL_SEND_EMOTICON_MESSAGE, new LocalEmoticonMessageData(emoticonId, isAnimated));
    }
}
