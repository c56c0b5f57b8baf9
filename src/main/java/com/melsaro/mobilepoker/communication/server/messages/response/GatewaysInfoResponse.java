package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * "GatewaysInfo": every deposit and withdrawal gateway of the skin. The cashier filters them by
 * currency, trust level and verification when it shows them.
 */
public class GatewaysInfoResponse extends MessageResponse {

    @JsonProperty("data")
    private GatewaysData data;

    public GatewaysData getData() {
        return data;
    }

    /**
     * The two gateway lists. Like PaymentGatewayData they use camelCase keys; a missing list is
     * empty.
     */
    public static class GatewaysData implements Serializable {

        @JsonProperty("deposit")
        private List<PaymentGatewayData> depositGateways = new ArrayList<>();

        @JsonProperty("withdraw")
        private List<PaymentGatewayData> withdrawGateways = new ArrayList<>();

        public List<PaymentGatewayData> getDepositGateways() {
            return depositGateways;
        }

        public List<PaymentGatewayData> getWithdrawGateways() {
            return withdrawGateways;
        }
    }
}
