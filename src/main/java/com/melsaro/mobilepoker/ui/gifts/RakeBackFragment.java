/*
 * Keeps, in their given order, only the gifts whose type value equals RAKE_BACK's. A null list
 * gives an empty list, not null.
 */
package com.melsaro.mobilepoker.ui.gifts;

import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;

import java.util.ArrayList;
import java.util.List;

/**
 * Gifts tab that lists the rake back gifts only.
 */
public class RakeBackFragment extends GiftsFragment {

    @Override
    protected List<GiftData> getFilteredGifts(List<GiftData> data) {
        List<GiftData> rakeBackGifts = new ArrayList<>();
        if (data != null) {
            for (GiftData giftData : data) {
                // The raw int is compared, so a type value unknown to GiftType never matches.
                if (giftData.getType() == GiftType.RAKE_BACK.getValue()) {
                    rakeBackGifts.add(giftData);
                }
            }
        }
        return rakeBackGifts;
    }
}
