package com.melsaro.mobilepoker.ui.service.controlers;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;

/**
 * Result of loading a chat emoticon GIF into a view.
 */
public interface EmoticonCallback {

    void onEmoticonGifStarted(GifDrawable gifDrawable);

    void onEmoticonGifLoadFailed(ChatData emoticonData);
}
