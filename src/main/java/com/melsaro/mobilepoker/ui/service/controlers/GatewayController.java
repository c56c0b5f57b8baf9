/*
 * When settings arrive, sends listeners the deposit and withdraw gateways, the username, and
 * whether the profile must be updated before a first deposit. All of these are read from PokerData
 * rather than from the settings message.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.cashier.GatewayCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class GatewayController extends DefaultController<GatewayCallback>{

    private final PokerData pokerData;

    public GatewayController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleSettings(SettingsData settingsData) {
        dispatchData(callback -> callback.reloadGateways(pokerData.getDepositGateways(), pokerData.getWithdrawGateways(), pokerData.getMemberProfile().getUsername(), pokerData.getSettings().isUpdateProfilePriorToFirstDeposit()));
    }
}
