/*
 * Each member profile message becomes one status update for the registered VerifyCallback. No
 * state is kept between messages.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.enums.MemberStatus;
import com.melsaro.mobilepoker.ui.cashier.VerifyCallback;

/**
 * Shows the member's verification state whenever the profile, which carries it, changes.
 */
public class VerifyController extends DefaultController<VerifyCallback> {

    @Override
    protected void handleMemberProfile(MemberProfileMessageData data) {
        // Read once, so every callback gets the same status.
        MemberStatus status = data.getMemberStatus();
        dispatchData(callback -> callback.updateMemberStatus(status));
    }
}
