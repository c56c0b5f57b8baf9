/*
 * Notified when a table's player list changes, with the table's currency and its maximum seat
 * count.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;

import java.util.List;

public interface RingDetailDialogCallback extends Callback {
    void onPlayerListChanged(List<PlayerData> players, CurrencyData currencyData, int maxSeats);
}
