/*
 * Supplies the ring lobby with its table rows and, when banners are enabled, its banner rows. It
 * keeps the raw lists and settings from construction until the two create methods are called.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import com.melsaro.mobilepoker.communication.server.messages.data.BannerData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.utils.SecondaryUIDataCreator;

import java.util.ArrayList;
import java.util.List;

public class RingUIDataCreator implements SecondaryUIDataCreator<RingUIData, BannerUIData> {
    private final List<RingSummariesData> ringSummariesDataList;
    private final List<BannerData> bannerDataList;
    private final CurrencyData currencyData;
    private final int bannersMobilesEvery;
    private final List<String> filtersForBanners;

    public RingUIDataCreator(
            List<RingSummariesData> ringSummariesDataList,
            List<BannerData> bannerDataList,
            CurrencyData currencyData,
            int bannersMobilesEvery,
            List<String> filtersForBanners) {
        this.ringSummariesDataList = ringSummariesDataList;
        this.bannerDataList = bannerDataList;
        this.currencyData = currencyData;
        this.bannersMobilesEvery = bannersMobilesEvery;
        this.filtersForBanners = filtersForBanners;
    }

    @Override
    public List<RingUIData> createUIData() {
        return RingUIData.makeFromRingSummaries(ringSummariesDataList, currencyData);
    }

    @Override
    public List<BannerUIData> createSecondaryUIData() {
        // A banner interval of zero or less disables banners and returns null, not an empty list.
        return bannersMobilesEvery > 0
                ? filterBanners(bannerDataList, filtersForBanners)
                : null;
    }

    /**
     * Keeps a banner when its position matches any filter, ignoring case. With positions top, side
     * and TOP and filters [top], the first and third banners are kept with indices 0 and 1,
     * because index counts only kept banners. The break stops a banner from being added twice when
     * filters repeat, and a null position matches no filter.
     */
    private List<BannerUIData> filterBanners(List<BannerData> bannerDataList, List<String> filters) {
        ArrayList<BannerUIData> list = new ArrayList<>();
        int index = 0;
        for (BannerData bannerData : bannerDataList) {
            for (String filter : filters) {
                if (filter.equalsIgnoreCase(bannerData.getPosition())) {
                    list.add(BannerUIData.createFromBanner(index, bannerData));
                    index++;
                    break;
                }
            }
        }
        return list;
    }
}
