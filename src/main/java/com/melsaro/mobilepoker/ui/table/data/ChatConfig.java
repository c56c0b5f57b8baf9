package com.melsaro.mobilepoker.ui.table.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Which chat features the table offers. With global chat off no chat tab is shown, whatever the
 * other flags say. Every flag is on when the settings leave it out.
 */
public class ChatConfig implements Serializable {

    @JsonProperty("globalChatEnabled")
    private boolean globalChatEnabled = true;
    @JsonProperty("chatEnabled")
    private boolean chatEnabled = true;
    @JsonProperty("quickChatEnabled")
    private boolean quickChatEnabled = true;
    @JsonProperty("emoticonsEnabled")
    private boolean emoticonsEnabled = true;

    public boolean isGlobalChatEnabled() {
        return globalChatEnabled;
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public boolean isQuickChatEnabled() {
        return quickChatEnabled;
    }

    public boolean isEmoticonsEnabled() {
        return emoticonsEnabled;
    }
}
