package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * The outcome of setting or leaving a club referral, one call per server reply.
 */
public interface AccountSetReferralCallback extends Callback {

    void onNewReferralSet(String clubName, String serverHttp);

    void onLeave(String serverHttp);

    void onNoReferralChange();

    void onNoRequestedReferralFound(String requestedReferral);

    void onReferralError(String message);
}
