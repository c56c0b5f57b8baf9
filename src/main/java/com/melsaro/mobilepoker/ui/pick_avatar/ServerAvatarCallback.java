package com.melsaro.mobilepoker.ui.pick_avatar;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;

public interface ServerAvatarCallback extends Callback {

    /**
     * The server took the avatar the player picked.
     */
    void onAvatarUploaded(AvatarUploadData data);

}
