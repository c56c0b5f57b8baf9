package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * Confirms a currency package purchase (BUY_CURRENCY_PACKAGE_RESPONSE). Listeners only learn that
 * it succeeded, so it carries nothing.
 */
public class BuyCurrencyPackageData extends BaseObject implements Serializable {

    public static BuyCurrencyPackageData getInstance(ServerMessageData data) {
        BuyCurrencyPackageData result = new BuyCurrencyPackageData();
        return result;
    }
}
