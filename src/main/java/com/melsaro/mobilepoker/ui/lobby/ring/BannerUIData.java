/*
 * Holds the fields of one lobby banner that the ring list needs: image, action, link and
 * tournament id. It is built only through createFromBanner, with its position passed up as the
 * item id. Equality and hashing compare these four fields and leave out the index, so one banner
 * at another position still counts as equal content.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import com.melsaro.mobilepoker.communication.server.messages.data.BannerData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerDifferSecondaryItemData;

import java.util.Objects;

/**
 * A banner mixed into the ring list. Its id is its index among the kept banners.
 */
public class BannerUIData extends RecyclerDifferSecondaryItemData {

    private final String image;
    private final int action;
    private final String url;
    private final int tournamentId;

    private BannerUIData(int index, BannerData bannerData) {
        super(index);
        this.image = bannerData.getImage();
        this.action = bannerData.getAction();
        this.url = bannerData.getUrl();
        this.tournamentId = bannerData.getTournamentId();
    }

    /**
     * The index becomes the id kept by RecyclerDifferSecondaryItemData.
     */
    public static BannerUIData createFromBanner(int index, BannerData bannerData) {
        return new BannerUIData(index, bannerData);
    }

    public String getImage() {
        return image;
    }

    /**
     * A BannerAction value.
     */
    public int getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    /**
     * Compares only the banner's own fields. The index handed to the parent is not part of the
     * check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BannerUIData that = (BannerUIData) o;
        return action == that.action &&
                tournamentId == that.tournamentId &&
                Objects.equals(image, that.image) &&
                Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(image, action, url, tournamentId);
    }
}
