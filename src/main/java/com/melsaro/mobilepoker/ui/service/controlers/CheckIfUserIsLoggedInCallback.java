package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.service.data.LoginStatus;

/**
 * Answer to the local login check: the login state, the biometrics setting and the app update
 * details.
 */
public interface CheckIfUserIsLoggedInCallback extends Callback {

    void onCheckIfUserIsLoggedInResponse(LoginStatus loginStatus, boolean biometricEnabled, boolean updateAvailable, boolean isMandatory, String url);
}
