package com.melsaro.mobilepoker.communication.server.messages.data;

import java.io.Serializable;

/**
 * The reply to a club (referral) change, code 1215 ACCOUNT_SET_REFERRAL_RESPONSE. The value says
 * what happened: 1 joined the club, 2 no change, 3 no such club, 4 error; -100 marks leaving a
 * club. The message is the server's text, and the club name is known only when a club was joined.
 */
public class AccountSetReferralData implements Serializable {

    private long value;
    private String message;
    private String clubName;

    /**
     * Reads Value (the result code), Text (the server's message) and Text2 (the club name).
     */
    public static AccountSetReferralData getInstance(ServerMessageData data) {
        AccountSetReferralData result = new AccountSetReferralData();
        result.setValue(data.getValue());
        result.message = data.getText();
        result.setClubName(data.getText2());
        return result;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public String getMessage() {
        return message;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }
}
