package com.melsaro.mobilepoker.ui.cashier;

import com.melsaro.mobilepoker.communication.server.messages.enums.MemberStatus;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;

public interface VerifyCallback extends Callback {

    /**
     * The member's verification status, as the latest profile gives it.
     */
    void updateMemberStatus(MemberStatus status);

}
