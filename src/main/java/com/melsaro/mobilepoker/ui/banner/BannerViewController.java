/*
 * Binds lobby banner images and turns a tap on a banner into navigation. Each bound holder gets a
 * click listener that captures its own BannerUIData. On a tap, the banner's action value is mapped
 * through BannerAction.getByValue and then handled in one of these ways: switch the lobby page,
 * launch the cashier, open the settings drawer, open a link, or ask for a tournament's details
 * through a local message. All of this goes through the StockActivity passed in at construction.
 */
package com.melsaro.mobilepoker.ui.banner;

import android.text.TextUtils;

import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.BannerAction;
import com.melsaro.mobilepoker.ui.cashier.CashierActivity;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.lobby.ring.BannerUIData;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.ImageUtil;

public class BannerViewController {
    /**
     * The activity that every banner action is carried out through; it is held for the
     * controller's whole lifetime.
     */
    private final StockActivity stockActivity;

    public BannerViewController(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
    }

    public void onBindViewHolder(final BannerViewHolder holder, final BannerUIData bannerUIData) {
        ImageUtil.setImage(holder.bannerImage, bannerUIData.getImage());
        // setOnClickListener replaces any earlier listener, so a reused holder always acts on the
        // banner it currently shows.
        holder.bannerImage.setOnClickListener(view -> handleAdvertisementClick(bannerUIData));
    }

    private void openTab(TableType tableType) {
        // The table type's value is used as the page index given to setActivePage.
        stockActivity.setActivePage(tableType.getValue());
    }

    private void handleAdvertisementClick(final BannerUIData bannerUIData) {
        // An action with no case below is ignored, and the tap has no effect.
        switch (BannerAction.getByValue(bannerUIData.getAction())) {
            case Rings:
                openTab(TableType.RING);
                break;
            case SnG:
                openTab(TableType.SIT_N_GO);
                break;
            case Tournaments:
                openTab(TableType.TOURNAMENT);
                break;
            case Cashier:
                stockActivity.startPokerActivity(PokerActivityCreator.create(stockActivity, CashierActivity.class));
                break;
            case Profile: {
                // Opens the settings drawer that matches the current orientation: landscape uses
                // the landscape drawer, portrait uses the portrait one.
                if(stockActivity.getScreenOrientation().isAnyLandscape()) {
                    stockActivity.openDrawer(DrawerActor.LOBBY_LANDSCAPE_SETTINGS);
                } else {
                    stockActivity.openDrawer(DrawerActor.LOBBY_PORTRAIT_SETTINGS);
                }
                break;
            }
            case Url:
                // TextUtils.isEmpty is true for both null and "", so a Url banner without a link
                // does nothing.
                if(!TextUtils.isEmpty(bannerUIData.getUrl())) {
                    AndroidUtil.openUrl(stockActivity, bannerUIData.getUrl());
                }
                break;
            case Tournament:
                // Sends a local request carrying the banner's tournament id with the TOURNAMENT
                // type, rather than opening a screen directly.
                stockActivity.sendLocalMessage(LocalOpenTableDetailsRequest.create(bannerUIData.getTournamentId(),
                        TableType.TOURNAMENT));
                break;
        }
    }

}
