/*
 * Rebuilds the active table's display when a local big-blind status request arrives, with one
 * handler for tournament tables and one for ring tables. Each handler looks up the active table
 * and, if its type matches, gathers the member's own player data, the cash balance in the table's
 * currency and a CardConfig derived from the variant and settings. It then sends everything to
 * RefreshCallback.refresh.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.util.PokerUtil;

public class RefreshController extends DefaultController<RefreshCallback> {
    private final PokerData pokerData;

    public RefreshController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleLocalBBsTournamentStatus() {
        // Only reacts when the active table is some kind of tournament; ring tables are left to
        // the ring handler below.
        TableData tableData = pokerData.getTableData(pokerData.getActiveTableId());
        if (tableData != null && tableData.isAnyTournament()) {
            refreshTableForBigBlind(tableData);
        }
    }

    @Override
    protected void handleLocalBBsRingStatus() {
        TableData tableData = pokerData.getTableData(pokerData.getActiveTableId());
        if (tableData != null && tableData.isRing()) {
            refreshTableForBigBlind(tableData);
        }
    }

    /**
     * Everything is read fresh from PokerData at call time, so the refresh reflects current
     * settings and balances.
     */
    private void refreshTableForBigBlind(TableData tableData) {
        PlayerData myData = tableData.getPlayer(pokerData.getMemberProfile().getId());
        PlayerBalanceData defaultBalance = pokerData.getCashCurrencyBalance(tableData.getCurrencyData().getId());

        int variant = tableData.getVariant();
        // Side-by-side cards need both the user setting and a Hold'em variant; for other variants
        // the setting has no effect.
        boolean cardsNextToEachOther = pokerData.getSettings().shouldHoldemCardsBeNextToEachOther() && PokerUtil.isHoldem(variant);
        boolean enlargeCards = PokerUtil.getShouldEnlargeCards(variant);

        CardConfig cardConfig = new CardConfig();
        cardConfig.setEnlargeCards(enlargeCards)
                .setCardSortType(pokerData.getCardSortType())
                .setShouldSortCards(PokerUtil.shouldSortCards(variant))
                .setCardsNextToEachOther(cardsNextToEachOther);
        dispatchData(callback -> callback.refresh(tableData,
                myData,
                defaultBalance, true,
                cardConfig,
                pokerData.getSettings(),
                pokerData.getServerConfigData().getServerHttp(),
                pokerData.getCustomizedSettingsData()));
    }
}
