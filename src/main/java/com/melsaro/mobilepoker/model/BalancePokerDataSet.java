/*
 * Holds player balances where an incoming entry replaces the stored one with the same type and
 * currency pair, ordered by the supplied comparator.
 */
package com.melsaro.mobilepoker.model;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;

import java.util.Comparator;

public class BalancePokerDataSet extends PokerDataSet<PlayerBalanceData> {

    public BalancePokerDataSet(Comparator<? super PlayerBalanceData> comparator) {
        super(comparator);
    }

    @Override
    protected boolean areItemsSame(PlayerBalanceData item1, PlayerBalanceData item2) {
        return item1.getType() == item2.getType() && item1.getCurrency() == item2.getCurrency();
    }
}
