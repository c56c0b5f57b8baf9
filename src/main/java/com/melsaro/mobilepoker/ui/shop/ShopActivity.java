/*
 * Shows the shop screen as a grid of entries, each opening a purchase activity. The UI controller
 * starts as a Null instance and is replaced in createControllers. It is bound to the root view in
 * initControllers and filled once the game service connects. Which entries appear comes from the
 * shop config flags. The virtual currency entry also needs a virtual currency and packages for the
 * default currency.
 */
package com.melsaro.mobilepoker.ui.shop;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.shop.chat_bubbles.BuyChatBubblesActivity;
import com.melsaro.mobilepoker.ui.shop.emoticons.BuyEmoticonActivity;
import com.melsaro.mobilepoker.ui.shop.emotikens.BuyEmotikensActivity;
import com.melsaro.mobilepoker.ui.shop.ring_chips.BuyRingChipsActivity;
import com.melsaro.mobilepoker.ui.shop.tickets.BuyTicketsActivity;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends StockActivity {

    /**
     * The Null controller ignores its calls, so initView or updateData made before
     * createControllers does nothing instead of failing.
     */
    private ShopUIController shopUIController = new ShopUIController.Null();

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        shopUIController = new ShopUIController(this);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        super.initControllers(screenOrientation, pokerData);
        shopUIController.initView(getRootView());
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        CurrencyData emotikenCurrency = pokerData.getVirtualCurrency();
        // With no virtual currency the list is never updated here, so the shop grid stays empty.
        if (emotikenCurrency != null) {
            // Packages are looked up by the default currency's id, not the virtual currency's id.
            int currencyId = pokerData.getDefaultCurrency().getId();
            // The coin icon is the default; only the DIAMONDS type swaps it.
            int emotikenCurrencyTypeIcon = R.drawable.shop_icon_coin;
            switch (pokerData.getSettings().getShopConfig().getEmotikenCurrencyType()) {
                case DIAMONDS:
                    emotikenCurrencyTypeIcon = R.drawable.shop_icon_diamonds;
                    break;
                default:
                    break;
            }
            // The title comes from the buy_virtual_currency string formatted with the currency
            // name.
            ShopItem buyEmotikens = new ShopItem(getString(R.string.buy_virtual_currency, emotikenCurrency.getName()), emotikenCurrencyTypeIcon,
                    BuyEmotikensActivity.class);
            shopUIController.updateData(getShopItems(buyEmotikens, pokerData.getSettings().getShopConfig(),
                    !pokerData.getEmotikenPackagesForCurrency(currencyId).isEmpty()));
        }
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.shop);
    }

    /**
     * Builds the entries in a fixed order, with the virtual currency entry first. Each flag adds
     * at most one entry, so all five flags on with packages available gives five items, and all
     * flags off gives an empty list.
     */
    private List<ShopItem> getShopItems(ShopItem buyEmotikens, ShopConfig shopConfig, boolean enableVirtualCurrencyShop) {
        List<ShopItem> items = new ArrayList<>();

        if (shopConfig.isShowBuyVirtualCurrency() && enableVirtualCurrencyShop) {
            items.add(buyEmotikens);
        }

        if (shopConfig.isShowBuyTickets()) {
            items.add(new ShopItem(getString(R.string.buy_tickets), R.drawable.shop_icon_tickets, BuyTicketsActivity.class));
        }
        if (shopConfig.isShowBuyRingChips()) {
            items.add(new ShopItem(getString(R.string.buy_ring_chips), R.drawable.shop_icon_chips, BuyRingChipsActivity.class));
        }
        if (shopConfig.isShowBuyEmoticons()) {
            items.add(new ShopItem(getString(R.string.buy_emoticons), R.drawable.shop_icon_emoji, BuyEmoticonActivity.class));
        }
        if (shopConfig.isShowBuyChatBubbles()) {
            items.add(new ShopItem(getString(R.string.buy_chat_bubbles), R.drawable.shop_icon_chat, BuyChatBubblesActivity.class));
        }

        return items;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_shop;
    }
}
