/*
 * Describes one payment gateway for deposits and withdrawals. Its name, display name, description,
 * form fields, submit address, logo and display switches come from JSON. The username and currency
 * data have no JSON key and are set by callers. The deposit and withdraw limit getters pass
 * straight through to the currency data. Equality and hashing use only the currency id, trust
 * level, name and display name.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class PaymentGatewayData implements Serializable {

    /**
     * When the key is absent, currencyId and trustLevel default to 0, and showAmountField and
     * showSubmit default to true.
     */
    @JsonProperty("currencyId")
    int currencyId = 0;

	@JsonProperty("name")
    String name;

    /**
     * The username and the currency data have no JSON key and stay null until a setter runs.
     */
    private String username;

    private CurrencyData currencyData;

    @JsonProperty("displayName")
    TranslatableData[] displayName;

    @JsonProperty("trustLevel")
    int trustLevel = 0;

    @JsonProperty("onlyVerified")
    boolean onlyVerified;

    @JsonProperty("showAmountField")
    boolean showAmountField = true;

    @JsonProperty("description")
    TranslatableData[] description;

    @JsonProperty("showSubmit")
    boolean showSubmit = true;

    @JsonProperty("submitUrl")
    String submitUrl;

    @JsonProperty("fields")
    List<PaymentGatewayFieldData> paymentGatewayFieldData;

    @JsonProperty("amountFieldHint")
    TranslatableData[] amountFieldHints;

    @JsonProperty("logo")
    String logo;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public CurrencyData getCurrencyData() {
        return currencyData;
    }

    public void setCurrencyData(CurrencyData currencyData) {
        this.currencyData = currencyData;
    }

    public String getName() {
        return name;
    }

    public TranslatableData[] getDisplayName() {
        return displayName;
    }

    public int getCurrencyId() {
		return currencyId;
	}

	public int getTrustLevel() {
		return trustLevel;
	}

	public boolean getOnlyVerified() {
        return onlyVerified;
    }

    public boolean getShowAmountField() {
        return showAmountField;
    }

    /**
     * All four limit getters read from currencyData, so setCurrencyData must be called first. If
     * it was not, the call throws NullPointerException.
     */
    public double getDepositMin() {
        return currencyData.getDepositMin();
    }

    public double getDepositMax() {
        return currencyData.getDepositMax();
    }

    public double getWithdrawMin() {
        return currencyData.getWithdrawMin();
    }

    public double getWithdrawMax() {
        return currencyData.getWithdrawMax();
    }

    public TranslatableData[] getDescription() {
        return description;
    }

    public void setDescription(TranslatableData[] description) {
        this.description = description;
    }

    public boolean isShowSubmit() {
        return showSubmit;
    }


    public String getSubmitUrl() {
        return submitUrl;
    }

    public void setShowSubmit(boolean showSubmit) {
        this.showSubmit = showSubmit;
    }

    public List<PaymentGatewayFieldData> getPaymentGatewayFieldData() {
        return paymentGatewayFieldData;
    }

    /**
     * Scans the field list in order and returns the first entry whose isAmountField is true. It
     * returns null when no entry matches. It throws NullPointerException when no fields list was
     * ever set.
     */
    public PaymentGatewayFieldData getCustomAmountFieldData() {
        for(PaymentGatewayFieldData data : paymentGatewayFieldData) {
            if(data.isAmountField()){
                return data;
            }
        }
        return null;
    }

    public void setPaymentGatewayFieldData(List<PaymentGatewayFieldData> paymentGatewayFieldData) {
        this.paymentGatewayFieldData = paymentGatewayFieldData;
    }

    public TranslatableData[] getAmountFieldHints() {
        return amountFieldHints;
    }

    public void setAmountFieldHints(TranslatableData[] amountFieldHints) {
        this.amountFieldHints = amountFieldHints;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

	/**
	 * Two gateways are equal when their currency id, trust level, name and display name match,
	 * even if their URLs, fields or other settings differ. Display names are compared element by
	 * element with Arrays.equals, which relies on TranslatableData.equals.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		PaymentGatewayData that = (PaymentGatewayData) o;

		if (currencyId != that.currencyId) {
			return false;
		}
		if (trustLevel != that.trustLevel) {
			return false;
		}
		if (name != null ? !name.equals(that.name) : that.name != null) {
			return false;
		}
		return displayName != null ? Arrays.equals(displayName, that.displayName) : that.displayName == null;
	}

	/**
	 * Uses the same four values as equals, so equal objects get equal hashes. Each step multiplies
	 * the running result by 31 and adds the next value.
	 */
	@Override
	public int hashCode() {
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (displayName != null ? Arrays.hashCode(displayName) : 0);
		result = 31 * result + currencyId;
		result = 31 * result + trustLevel;
		return result;
	}
}
