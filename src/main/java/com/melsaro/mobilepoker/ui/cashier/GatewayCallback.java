package com.melsaro.mobilepoker.ui.cashier;

import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;

import java.util.List;

public interface GatewayCallback extends Callback {

    /**
     * Delivers the deposit and withdrawal gateway lists together, with the member's username.
     */
    void reloadGateways(List<PaymentGatewayData> depositGatewayDataList,
                        List<PaymentGatewayData> withdrawalGatewayDataList,
                        String username, boolean mustUpdateProfile);

}
