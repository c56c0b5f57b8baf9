/*
 * Answers two local requests from a table screen. Player details are sent straight from the
 * request, plus the server's HTTP address for the avatar. Folded cards need the table, from which
 * CardConfigs builds the card look; the player and the show flag are then sent with it.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayerInfoData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayerShowFoldedCardsData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Opens a seated player's details and shows or hides a player's folded cards on the table that
 * asked for it.
 */
public class PlayerInfoController extends DefaultController<PlayerInfoCallback> {
    private final PokerData pokerData;

    public PlayerInfoController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerInfo(LocalPlayerInfoData data) {
        // A request without a player has nothing to show, so it ends here with no dispatch.
        if (data.getPlayerData() == null) {
            return;
        }
        // The avatar is loaded from the server's HTTP address.
        String serverHttp = pokerData.getServerConfigData().getServerHttp();
        dispatchData(callback -> callback.onPlayerInfo(data.isMe(), serverHttp, data.getPlayerData(), data.getNote(),
                data.getNoteColorId(), data.getCurrencyData(), data.getTableId()));
    }

    @Override
    protected void handlePlayerShowFoldedCards(LocalPlayerShowFoldedCardsData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getPlayerData() == null) {
            return;
        }
        CardConfig cardConfig = CardConfigs.create(tableData, pokerData);
        // The request's show flag is passed as the callback's shouldEnlarge argument.
        dispatchData(callback -> callback.onShowFoldedCards(data.getPlayerData(), cardConfig, data.shouldShow()));
    }
}
