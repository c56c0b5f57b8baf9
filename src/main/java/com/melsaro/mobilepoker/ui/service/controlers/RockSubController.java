package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotDonationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RockPlayerData;
import com.melsaro.mobilepoker.ui.service.data.WritablePokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Keeps the rock-game state of the tables in PokerData: who is the rock, the rock's bid and the
 * pot donation. Used by PokerDataController.
 */
public class RockSubController {
    private final WritablePokerData pokerData;

    public RockSubController(WritablePokerData pokerData) {
        this.pokerData = pokerData;
    }

    /**
     * The rock's bid changes the stack and the bid like any other bid, and marks the player.
     */
    public void handleBidRock(PlayerBidActionData data) {
        PlayerData playerData = pokerData.getPlayer(data.getTableId(), data.getPlayerId());
        if (playerData == null) {
            return;
        }
        playerData.setMoney(data.getPlayerBalance());
        playerData.setMoneyBid(data.getMoneyBet());
        playerData.setRock(true);
    }

    /**
     * Exactly one player at the table is the rock.
     */
    public void handleRockPlayer(RockPlayerData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || tableData.getTableInformation() == null || tableData.getTableInformation().getPlayers() == null) {
            return;
        }
        for (PlayerData player : tableData.getTableInformation().getPlayers()) {
            if (player != null) {
                player.setRock(player.getId() == data.getIdPlayer());
            }
        }
    }

    /**
     * The donation is kept on the table until the hand ends, when PokerDataController clears it.
     */
    public void handlePotDonation(PotDonationData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData != null) {
            tableData.setPotDonation(data.getAmount());
        }
    }
}
