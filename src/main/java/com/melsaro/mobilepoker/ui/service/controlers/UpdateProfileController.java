/*
 * Turns server profile and avatar-upload messages into UpdateProfileCallback calls, adding the
 * country list held in PokerData to each profile update.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class UpdateProfileController extends DefaultController<UpdateProfileCallback> {

    private final PokerData pokerData;

    public UpdateProfileController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleMemberProfile(MemberProfileMessageData serverRequest) {
        // The countries come from PokerData, not from the message, and are read when the
        // dispatched lambda runs.
        dispatchData(callback -> callback.onProfileUpdated(serverRequest, pokerData.getCountries()));
    }

    @Override
    protected void handleAvatarUpload(AvatarUploadData serverRequest) {
        // Only the approval flag of the upload reply is passed on.
        dispatchData(callback -> callback.onAvatarUpload(serverRequest.isApproved()));
    }

}
