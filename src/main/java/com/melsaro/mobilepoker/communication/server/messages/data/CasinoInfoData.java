package com.melsaro.mobilepoker.communication.server.messages.data;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A casino game the player can open in a web view, from "CasinosInfo". Its page is landingUrl with
 * the parameters below appended as a query.
 */
public class CasinoInfoData implements Serializable {

    @JsonProperty("Name")
    private String name;

    @JsonProperty("Logo")
    private String logo;

    @JsonProperty("LandingUrl")
    private String landingUrl;

    @JsonProperty("Parameters")
    private CasinoInfoParametersData casinoInfoParametersData = new CasinoInfoParametersData();

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public CasinoInfoParametersData getCasinoInfoParametersData() {
        return casinoInfoParametersData;
    }

    /**
     * The query parameters of the casino page. The server sends the product and, for a casino that
     * takes a buy-in, a buy-in amount key (its value may be empty); the app fills in the username,
     * the buy-in the player chose and the auth token with operator id from the server's
     * CasinoAuthToken reply. Each *ForUrl getter gives "name=value&" (the username last, without
     * "&"), or "" when the value is unset.
     */
    public static class CasinoInfoParametersData implements Serializable {

        @JsonProperty("Product")
        private String product;

        /**
         * Null for a casino that takes no buy-in; the amount dialog is then skipped.
         */
        @JsonProperty("BuyInAmount")
        private String buyInAmount;

        private String token;
        private String operatorId;
        private String username;

        public String getProduct() {
            return product;
        }

        public String getBuyInAmount() {
            return buyInAmount;
        }

        public void setBuyInAmount(String buyInAmount) {
            this.buyInAmount = buyInAmount;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTokenForUrl() {
            return toParameter("token", token, true);
        }

        public String getOperatorIdForUrl() {
            return toParameter("operatorId", operatorId, true);
        }

        public String getProductForUrl() {
            return toParameter("product", product, true);
        }

        public String getBuyInAmountForUrl() {
            return toParameter("buyInAmount", buyInAmount, true);
        }

        public String getUsernameForUrl() {
            return toParameter("username", username, false);
        }

        private static String toParameter(String name, String value, boolean hasNext) {
            if (value == null || value.isEmpty()) {
                return "";
            }
            return name + "=" + Uri.encode(value) + (hasNext ? "&" : "");
        }
    }
}
