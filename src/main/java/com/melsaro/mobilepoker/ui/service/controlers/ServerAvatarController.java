package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.ui.pick_avatar.ServerAvatarCallback;

/**
 * Tells the avatar picker that the server took the chosen avatar.
 */
public class ServerAvatarController extends DefaultController<ServerAvatarCallback> {

    @Override
    protected void handleAvatarUpload(AvatarUploadData data) {
        dispatchData(callback -> callback.onAvatarUploaded(data));
    }
}
