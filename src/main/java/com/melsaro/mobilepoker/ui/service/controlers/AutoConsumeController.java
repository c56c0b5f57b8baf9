/*
 * Reacts to a server rebuy prompt by checking whether the member, seated at a tournament table,
 * can still rebuy with their current money. When the table holds rebuy data and the rebuy is not
 * allowed, listeners are told there is not enough money for the add-on. Unknown tables,
 * non-tournament tables and members not seated there produce no callback.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerRebuyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.util.TournamentUtil;

public class AutoConsumeController extends DefaultController<AutoConsumeCallback> {
    private final PokerData pokerData;

    public AutoConsumeController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void askPlayerReBuyData(AskPlayerRebuyData askPlayerRebuyData) {
        TableData tableData = pokerData.getTableData(askPlayerRebuyData.getIdTable());
        if (tableData != null && tableData.isAnyTournament()) {
            PlayerData player = tableData.getPlayer(pokerData.getMemberProfile().getId());
            if (player != null) {
                // The summaries cast relies on the tournament check above; the player's own money
                // is passed as the amount available.
                boolean canRebuy = TournamentUtil.canRebuy((TournamentSummaries) tableData.getTableSummariesData(), player.getMoney(), player);
                // Both conditions are needed: with no rebuy data stored on the table, nothing is
                // dispatched even when canRebuy is false.
                if (tableData.getPlayerRebuyData() != null && !canRebuy) {
                    dispatchData(AutoConsumeCallback::onNoEnoughMoneyForTournamentAddOn);
                }
            }
        }
    }
}
