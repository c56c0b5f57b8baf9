package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Joins the club with the given referral code; an empty code leaves the current club.
 */
public class AccountSetReferralRequest extends MessageRequest {

    @JsonProperty("ReferralCode")
    private final String referralCode;

    private AccountSetReferralRequest(String referralCode) {
        super(RequestType.ACCOUNT_SET_REFERRAL.getValue());
        this.referralCode = referralCode;
    }

    public static MessageRequest create(String referralCode) {
        return new AccountSetReferralRequest(referralCode);
    }
}
