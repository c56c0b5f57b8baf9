/*
 * Forwards a ring table's player list to RingDetailDialogCallback observers, whether the list
 * arrives as table information or as a live lobby selection. Both handlers look up the table's
 * ring summary in the shared PokerData by table id and pair it with the default currency. They
 * dispatch only when that summary exists, because the maximum seats per table passed to callbacks
 * comes from it.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbySelectedData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class RingDetailDialogController extends DefaultController<RingDetailDialogCallback>
{
    private final PokerData pokerData;

    public RingDetailDialogController(PokerData pokerData)
    {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleTableInfo(final TableInformationData data)
    {
        final RingSummariesData ringSummary = pokerData.getRingSummaries(data.getId());
        // The currency is always PokerData's default one, not a currency read from the table
        // message.
        final CurrencyData currencyData = pokerData.getDefaultCurrency();
        // If PokerData has no ring summary for this id, no callback is notified.
        if (ringSummary != null)
        {
            dispatchData(new DispatchOperation<RingDetailDialogCallback>()
            {
                @Override
                public void invoke(RingDetailDialogCallback callback)
                {
                    callback.onPlayerListChanged(data.getPlayers(), currencyData, ringSummary.getMaxSeatsPerTable());
                }
            });
        }
    }

    @Override
    protected void handleLiveLobbySelected(final LiveLobbySelectedData data)
    {
        // This is the same lookup as in handleTableInfo, but it is keyed by getIdTable of the
        // lobby selection.
        final RingSummariesData ringSummary = pokerData.getRingSummaries(data.getIdTable());
        final CurrencyData currencyData = pokerData.getDefaultCurrency();
        if (ringSummary != null)
        {
            dispatchData(new DispatchOperation<RingDetailDialogCallback>()
            {
                @Override
                public void invoke(RingDetailDialogCallback callback)
                {
                    callback.onPlayerListChanged(data.getPlayers(), currencyData, ringSummary.getMaxSeatsPerTable());
                }
            });
        }
    }
}
