package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Tells the cashier's transfer page how a money transfer to another player ended.
 */
public class TransferController extends DefaultController<TransferCallback> {
    private final PokerData pokerData;

    public TransferController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    /**
     * Value is the amount moved, Text the server's message; the balance arrives separately.
     */
    @Override
    protected void handleTransferMoney(ServerMessageData data) {
        CurrencyData currency = pokerData.getCurrencyForId(data.getIdCurrency());
        dispatchData(callback -> callback.onTransferMoneyResponse(data.getValue(), currency, data.getText()));
    }
}
