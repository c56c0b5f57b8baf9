package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.BannerData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;

import java.util.ArrayList;
import java.util.List;

public interface RingGameCallback extends Callback
{
    /**
     * Delivers all ring table summaries together with the banner interval, banners and currency data
     * in one call.
     */
    void updateRingTables(ArrayList<RingSummariesData> ringSummariesData, int bannersEvery, List<BannerData> banners, CurrencyData currencyData);
}
