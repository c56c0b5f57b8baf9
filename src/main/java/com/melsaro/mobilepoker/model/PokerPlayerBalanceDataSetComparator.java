/*
 * Orders balances by type ascending, then by currency ascending, and puts null entries last. For
 * example, (type 1, currency 5) comes before (type 2, currency 0), and (1, 3) comes before (1, 5).
 */
package com.melsaro.mobilepoker.model;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;

import java.util.Comparator;

public class PokerPlayerBalanceDataSetComparator implements Comparator<PlayerBalanceData> {

    @Override
    public int compare(PlayerBalanceData o1, PlayerBalanceData o2) {
        if (o1 == null) {
            return 1;
        } else if (o2 == null) {
            return -1;
        }

        if (o1.getType() < o2.getType()) {
            return -1;
        } else if (o1.getType() > o2.getType()) {
            return 1;
        } else {
            return Integer.compare(o1.getCurrency(), o2.getCurrency());
        }
    }
}
