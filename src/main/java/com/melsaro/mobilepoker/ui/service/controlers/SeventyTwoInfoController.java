/*
 * Passes SeventyTwoInfoData on to observers only when it belongs to the active table, first
 * attaching that table's currency from PokerData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.SeventyTwoInfoData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class SeventyTwoInfoController extends DefaultController<SeventyTwoInfoCallback>
{
    private final PokerData pokerData;

    public SeventyTwoInfoController(PokerData pokerData)
    {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleSeventyTwoInfo(final SeventyTwoInfoData data)
    {
        if (pokerData.getActiveTableId() == data.getTableId())
        {
            // The currency is written onto the received data object itself before dispatch, so
            // callbacks read it from the same object.
            data.setCurrencyData(pokerData.getTableData(data.getTableId()).getCurrencyData());
            dispatchData(new DispatchOperation<SeventyTwoInfoCallback>()
            {
                @Override
                public void invoke(SeventyTwoInfoCallback callback)
                {
                    callback.onSeventyTwoInfo(data);
                }
            });
        }
    }
}
