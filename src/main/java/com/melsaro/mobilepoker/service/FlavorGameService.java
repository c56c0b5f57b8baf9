package com.melsaro.mobilepoker.service;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;
import com.melsaro.mobilepoker.ui.service.GameService;
import com.melsaro.mobilepoker.ui.service.data.WritablePokerData;

/**
 * The game service of this flavor, the one the manifest declares. All behaviour lives in
 * GameService, but for the end of a session at logout.
 */
public class FlavorGameService extends GameService {

    /**
     * A logout ends the session as destroying the service does (unsubscribes, the server's
     * logout, the socket closed) and starts a fresh one in this service: the launcher that the
     * logout opens binds again before the last screen lets go, so Android would never destroy it.
     */
    @Override
    public void sendLocalMessage(LocalMessageRequest request) {
        super.sendLocalMessage(request);
        if (request.getLocalRequestType() == LocalRequestType.LOCAL_LOGOUT) {
            // The skin's settings outlive a session's data (PokerDataImpl.dropData keeps them), so
            // the login screen still offers sign-up and the languages.
            SkinSettingsData skinSettings = getPokerData().getSettings().getLobbyDrawerSettings().getSkinSettings();
            onDestroy();
            onCreate();
            ((WritablePokerData) getPokerData()).setSkinSettingsData(skinSettings);
        }
    }
}
