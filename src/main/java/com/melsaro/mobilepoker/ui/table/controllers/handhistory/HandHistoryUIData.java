/*
 * Wraps one server HandHistoryData for the list. It converts the hand list to HandUIData and keeps
 * the near hand number, which is also passed to RecyclerData as this item's id.
 */
package com.melsaro.mobilepoker.ui.table.controllers.handhistory;

import com.melsaro.mobilepoker.communication.server.messages.data.HandHistoryData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.List;
import java.util.Objects;

public class HandHistoryUIData extends RecyclerData {

    private final List<HandUIData> handData;
    private final long nearHandNumber;

    private HandHistoryUIData(HandHistoryData data) {
        super(data.getNearHandNumber());
        // Stays null when the server's hand list is null.
        this.handData = HandUIData.create(data.getHandData());
        this.nearHandNumber = data.getNearHandNumber();
    }

    public static HandHistoryUIData create(HandHistoryData data) {
        return new HandHistoryUIData(data);
    }

    public List<HandUIData> getHandData() {
        return handData;
    }

    public long getNearHandNumber() {
        return nearHandNumber;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final HandHistoryUIData that = (HandHistoryUIData) o;
        // Two instances are equal when both the near hand number and the element-wise converted
        // hand lists match.
        return nearHandNumber == that.nearHandNumber && Objects.equals(handData, that.handData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(handData, nearHandNumber);
    }
}
