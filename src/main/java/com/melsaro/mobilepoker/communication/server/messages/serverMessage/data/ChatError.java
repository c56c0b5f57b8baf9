package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * Why an emoticon could not be sent at the active table.
 */
public enum ChatError {
    /** No free emoticons are left. */
    MAX_REACHED,
    /** No free emoticons are left and the balance does not cover a paid one. */
    MAX_REACHED_AND_NO_MONEY,
    /** A cooldown has not passed yet. */
    MUST_WAIT
}
