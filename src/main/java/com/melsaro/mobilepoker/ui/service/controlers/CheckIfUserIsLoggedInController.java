/*
 * Answers a logged-in check with one callback call that combines the connection's login status,
 * the biometrics setting, and the app update data held in PokerData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.BuildConfig;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class CheckIfUserIsLoggedInController extends DefaultController<CheckIfUserIsLoggedInCallback> {
    private final PokerConnection pokerConnection;
    private final PokerData pokerData;

    public CheckIfUserIsLoggedInController(PokerConnection pokerConnection, PokerData pokerData) {
        this.pokerConnection = pokerConnection;
        this.pokerData = pokerData;
    }

    @Override
    protected void handleCheckIfUserIsLoggedIn() {
        // An update is flagged only when the server's app version exceeds this build's
        // VERSION_CODE (e.g. 42 against 41 gives true, equal gives false). The force flag and URL
        // are passed either way.
        dispatchData(callback -> callback.onCheckIfUserIsLoggedInResponse(
                pokerConnection.getLoginStatus(),
                pokerData.getSettings().useBiometrics(),
                pokerData.getAppUpdateData().getAppVersion() > BuildConfig.VERSION_CODE,
                pokerData.getAppUpdateData().isForce(),
                pokerData.getAppUpdateData().getUrl()));
    }
}
