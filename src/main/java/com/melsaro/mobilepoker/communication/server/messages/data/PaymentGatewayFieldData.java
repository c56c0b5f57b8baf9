package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One input of a payment gateway form ("fields" of PaymentGatewayData). The player's input is
 * kept in currentValue, and the filled fields go to the server as JSON in the deposit or
 * withdrawal request. A field flagged as the amount field replaces the cashier's amount box.
 */
public class PaymentGatewayFieldData implements Serializable {

    /**
     * The key the server reads the value under.
     */
    @JsonProperty("fieldName")
    private String fieldName;

    @JsonProperty("hints")
    private TranslatableData[] hints;

    @JsonProperty("isAmountField")
    private boolean amountField;

    /**
     * A cached field is saved on the device and filled in again next time.
     */
    @JsonProperty("cacheIt")
    private boolean cacheIt;

    @JsonProperty("isMandatory")
    private boolean mandatory;

    /**
     * A value must match this pattern when it is set; empty means any value.
     */
    @JsonProperty("regex")
    private String regex;

    @JsonProperty("currentValue")
    private String currentValue;

    public PaymentGatewayFieldData() {
    }

    public PaymentGatewayFieldData(PaymentGatewayFieldData source) {
        this.fieldName = source.fieldName;
        this.hints = source.hints;
        this.amountField = source.amountField;
        this.cacheIt = source.cacheIt;
        this.mandatory = source.mandatory;
        this.regex = source.regex;
        this.currentValue = source.currentValue;
    }

    public String getFieldName() {
        return fieldName;
    }

    public TranslatableData[] getHints() {
        return hints;
    }

    public boolean isAmountField() {
        return amountField;
    }

    public boolean shouldCacheIt() {
        return cacheIt;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public String getRegex() {
        return regex;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }
}
