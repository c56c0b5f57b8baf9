/*
 * Turns the server's answer to a set-referral request into exactly one AccountSetReferralCallback
 * call. For a "referral not found" answer, the club name is first taken from the message text. A
 * missing club name then turns any non-error answer into the local leave value. The final value
 * picks the callback method. The server HTTP address for the leave and success cases comes from
 * the shared PokerData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.AccountSetReferralData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class AccountSetReferralController extends DefaultController<AccountSetReferralCallback> {
    /**
     * Set locally in handleSetAccountReferral when no club name is known; it is not one of the
     * other four answer values.
     */
    private final static int VALUE_LEAVE = -100;
    private final static int VALUE_OK = 1;
    private final static int VALUE_NO_CHANGE = 2;
    private final static int VALUE_REF_NOT_FOUND = 3;
    private final static int VALUE_ERROR = 4;

    private final PokerData pokerData;

    public AccountSetReferralController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleSetAccountReferral(AccountSetReferralData accountSetReferralData) {
        // The club name is the last space-separated word of the message, e.g. "Referral not found
        // ABC" gives "ABC". Because this always sets a name, a not-found answer is never turned
        // into a leave below.
        if (accountSetReferralData.getValue() == VALUE_REF_NOT_FOUND) {
            final String[] split = accountSetReferralData.getMessage().split(" ");

            accountSetReferralData.setClubName(split[split.length - 1]);
        }

        // For example, value 1 (OK) with no club name becomes -100, so onLeave runs instead of
        // onNewReferralSet. Value 4 is kept so the error message still reaches onReferralError.
        if (accountSetReferralData.getClubName() == null) {
            if (accountSetReferralData.getValue() != VALUE_ERROR) {
                accountSetReferralData.setValue(VALUE_LEAVE);
            }
        }

        dispatchData(callback -> handleReferralData(accountSetReferralData, callback));
    }

    private void handleReferralData(AccountSetReferralData accountSetReferralData, AccountSetReferralCallback callback) {
        // The value is cast to int to match the int case labels; anything other than the five
        // constants throws.
        switch ((int) accountSetReferralData.getValue()) {
            case VALUE_LEAVE:
                callback.onLeave(pokerData.getServerConfigData().getServerHttp());
                break;
            case VALUE_OK:
                callback.onNewReferralSet(accountSetReferralData.getClubName(), pokerData.getServerConfigData().getServerHttp());
                break;
            case VALUE_NO_CHANGE:
                callback.onNoReferralChange();
                break;
            case VALUE_REF_NOT_FOUND:
                callback.onNoRequestedReferralFound(accountSetReferralData.getClubName());
                break;
            case VALUE_ERROR:
                callback.onReferralError(accountSetReferralData.getMessage());
                break;
            default:
                throw new IllegalArgumentException("Not known value!");
        }
    }

}
