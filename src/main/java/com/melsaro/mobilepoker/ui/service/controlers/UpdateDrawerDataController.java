/*
 * Reacts to a local default-currency change by pushing fresh drawer data to an
 * UpdateDrawerDataCallback. Every value it sends is read from the shared PokerData rather than
 * from the change message.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalChangeCurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.model.PokerDataSet;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class UpdateDrawerDataController extends DefaultController<UpdateDrawerDataCallback> {

    private final PokerData pokerData;

    public UpdateDrawerDataController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleDefaultCurrencyChanged(LocalChangeCurrencyData data) {
        // The reads sit inside the lambda, so they see PokerData as it is when dispatchData runs
        // the lambda, not as it was when the handler was entered.
        dispatchData(callback -> {
            PokerDataSet<PlayerBalanceData> playerBalanceList = pokerData.getPlayerBalanceList();
            CurrencyData defaultCurrency = pokerData.getDefaultCurrency();
            CurrencyData virtualCurrency = pokerData.getVirtualCurrency();
            // shouldShowPoints is decided by the default currency's id, so a currency switch can
            // change the flag in the same update.
            callback.updateDrawerData(playerBalanceList,
                    defaultCurrency,
                    virtualCurrency,
                    pokerData.shouldShowPointsForCurrency(pokerData.getDefaultCurrency().getId()));
        });
    }

}
