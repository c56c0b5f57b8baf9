/*
 * Builds the DEPOSIT message. create flattens the list of gateway field objects into a
 * name-to-value map through toFieldMap, and the constructor stores that map along with the
 * gateway, currency id and amount. The map is written under Fields as a JSON object keyed by field
 * name.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayFieldData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts a deposit through a payment gateway, with the values the player entered in the
 * gateway's fields, keyed by field name.
 */
public class DepositRequest extends MessageRequest {

    @JsonProperty("Gateway")
    private final String gateway;
    @JsonProperty("IdCurrency")
    private final int currencyId;
    @JsonProperty("Amount")
    private final long amount;
    @JsonProperty("Fields")
    private final Map<String, String> fields;

    private DepositRequest(String gateway, int currencyId, long amount, Map<String, String> fields) {
        super(RequestType.DEPOSIT.getValue());
        this.gateway = gateway;
        this.currencyId = currencyId;
        this.amount = amount;
        this.fields = fields;
    }

    public static MessageRequest create(String gateway, int currencyId, long amount, List<PaymentGatewayFieldData> fieldValues) {
        return new DepositRequest(gateway, currencyId, amount, toFieldMap(fieldValues));
    }

    private static Map<String, String> toFieldMap(List<PaymentGatewayFieldData> fieldValues) {
        // LinkedHashMap keeps the fields in list order in the JSON; a name seen twice keeps its
        // later value at its first position.
        Map<String, String> fields = new LinkedHashMap<>();
        // A null list throws here, and an empty list yields an empty Fields object.
        for (PaymentGatewayFieldData field : fieldValues) {
            fields.put(field.getFieldName(), field.getCurrentValue());
        }
        return fields;
    }
}
