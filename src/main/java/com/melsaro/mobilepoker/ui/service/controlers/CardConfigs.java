/*
 * Builds the card layout of one table from its variant and the player's settings.
 * CardSortController calls it after a sort change, so the redrawn cards use the sort order
 * PokerData holds at that moment.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.util.PokerUtil;

/**
 * Builds the card layout of a table's variant the way the table screen draws it.
 */
final class CardConfigs {

    private CardConfigs() {
    }

    static CardConfig create(TableData tableData, PokerData pokerData) {
        int variant = tableData.getVariant();
        // The skin setting alone is not enough: any variant that is not Hold'em gets false even
        // when the setting is on.
        boolean cardsNextToEachOther = pokerData.getSettings().shouldHoldemCardsBeNextToEachOther() && PokerUtil.isHoldem(variant);
        CardConfig cardConfig = new CardConfig();
        cardConfig.setEnlargeCards(PokerUtil.getShouldEnlargeCards(variant))
                .setCardSortType(pokerData.getCardSortType())
                .setShouldSortCards(PokerUtil.shouldSortCards(variant))
                .setCardsNextToEachOther(cardsNextToEachOther);
        return cardConfig;
    }
}
