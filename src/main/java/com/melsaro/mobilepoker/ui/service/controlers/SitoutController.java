/*
 * Keeps the sit-out view in line with the member's own player status at the active table. Handlers
 * for status changes, departures, table information, info-table messages, table switches and local
 * leave requests reduce their message to a table id and call dispatchStatus. dispatchStatus
 * resolves the table from PokerData, drops events for other tables, and hands callbacks the table
 * together with the member's PlayerData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalLeaveTableData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.InfoTableData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerLeaveData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class SitoutController extends DefaultController<SitoutCallback>
{
	private final PokerData pokerData;

	public SitoutController(PokerData pokerData)
	{
		this.pokerData = pokerData;
	}

    @Override
    protected void handlePlayerStatus(PlayerStatusData playerStatusData)
    {
        dispatchStatus(playerStatusData.getIdTable());
    }

    @Override
    protected void handlePlayerLeave(PlayerLeaveData playerLeaveData)
    {
        dispatchStatus(playerLeaveData.getIdTable());
    }

    @Override
    protected void handleTableInfo(TableInformationData data)
    {
        dispatchStatus(data.getId());
    }

    @Override
    protected void handleInfoTable(InfoTableData data)
    {
        dispatchStatus(data.getTableId());
    }

    @Override
    protected void handleSwitchTable(int activeTableId)
    {
        dispatchStatus(activeTableId);
    }

    @Override
    protected void handleLeaveTableLocal(LocalLeaveTableData data)
    {
        dispatchStatus(data.getTableId());
    }

    /**
     * An id of -1 stands for the active table. For example, handleSwitchTable(-1) resolves
     * getActiveTable, while handleSwitchTable(7) looks up table 7 and dispatches only if 7 is also
     * the active table id.
     */
    private void dispatchStatus(int tableId)
    {
        final TableData tableData;
        if (tableId == -1)
        {
            tableData = pokerData.getActiveTable();
        }
        else
        {
            tableData = pokerData.getTableData(tableId);
        }
        if (tableData == null)
        {
            // An unknown table id, or -1 with no active table, ends here without notifying anyone.
            return;
        }
        // Dispatch needs the passed id to be -1 or equal the active table id, so events for
        // background tables are dropped.
        if (tableId == -1 || tableId == pokerData.getActiveTableId())
        {
            // The player is found by the member profile's id, so callbacks get the member's own
            // entry rather than the player who triggered the event.
            final PlayerData playerData = tableData.getPlayer(pokerData.getMemberProfile().getId());
            dispatchData(new DispatchOperation<SitoutCallback>()
            {
                @Override
                public void invoke(SitoutCallback callback)
                {
                    callback.onPlayerStatusChanged(tableData, playerData);
                }
            });
        }
    }
}
