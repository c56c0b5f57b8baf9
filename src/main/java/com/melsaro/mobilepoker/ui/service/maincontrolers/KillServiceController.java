package com.melsaro.mobilepoker.ui.service.maincontrolers;

import com.melsaro.mobilepoker.ui.service.GameService;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.controlers.DefaultController;

/**
 * Last link of the action chain: once every other controller has seen the kill request, it stops
 * the service.
 */
public class KillServiceController extends DefaultController<Callback> {

    private final GameService gameService;

    public KillServiceController(GameService gameService) {
        this.gameService = gameService;
    }

    @Override
    protected void handleKillApplication() {
        gameService.stop();
    }
}
