package com.melsaro.mobilepoker.ui.gifts;

import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;

import java.util.ArrayList;
import java.util.List;

/**
 * Gifts tab that lists the bonuses: every gift except rake back, which has its own tab, and the
 * refer-a-friend gifts, which the referrer tab shows.
 */
public class BonusesFragment extends GiftsFragment {

    @Override
    protected List<GiftData> getFilteredGifts(List<GiftData> data) {
        List<GiftData> bonuses = new ArrayList<>();
        if (data != null) {
            for (GiftData giftData : data) {
                GiftType type = GiftType.getByValue(giftData.getType());
                if (type != GiftType.RAKE_BACK
                        && type != GiftType.REFER_A_FRIEND_REFERRER
                        && type != GiftType.REFER_A_FRIEND_INVITED) {
                    bonuses.add(giftData);
                }
            }
        }
        return bonuses;
    }
}
