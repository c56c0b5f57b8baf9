/*
 * Wires the lobby's top-bar views and keeps them in step with the lobby state. initMenu has to run
 * first: it finds the views and binds the menu, filter and play now clicks. Before that,
 * enablePlayNow and onFilterChanged skip their view work because the views are still null, and
 * updateMenu still records the page but leaves the spinner alone. selectedTable is the shared
 * state: updateSelectedTab records the current page, which then decides whether play now is
 * enabled and which page a currency change is sent for. The nested Null subclass overrides every
 * public method with an empty body.
 */
package com.melsaro.mobilepoker.ui.lobby.controllers;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalChangeCurrencyRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinPlayNowTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButtonType;
import com.melsaro.mobilepoker.ui.views.widget.PokerSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The lobby's top bar: the menu button opening the settings drawer, the currency spinner, the
 * filter button opening the filters drawer (accent coloured while a filter is active) and the play now
 * button, which is enabled on the play now page.
 */
public class LobbyMenuController {

    /**
     * Kept so that updateCurrencyIcon can reach the activity's resources.
     */
    private StockActivity stockActivity;
    private PokerSpinner currencySpinner;
    private ImageView currencyIcon;
    private PokerButton filterButton;
    private View playNowButton;
    private boolean showCurrencyIcon;
    /**
     * Defaults to the ring page, so play now starts disabled until a PLAY_NOW tab is reported.
     */
    private TableType selectedTable = TableType.RING;

    public void initMenu(StockActivity stockActivity, boolean hasPlayNow, boolean showCurrencyIcon) {
        this.stockActivity = stockActivity;
        this.showCurrencyIcon = showCurrencyIcon;
        currencySpinner = stockActivity.findViewById(R.id.currencySpinner);
        currencyIcon = stockActivity.findViewById(R.id.lobby_currency_icon);
        filterButton = stockActivity.findViewById(R.id.lobby_filter_button);
        playNowButton = stockActivity.findViewById(R.id.lobby_play_now_button);

        // The drawer is chosen once here from the orientation at init time, and the click listener
        // keeps using that choice.
        DrawerActor settingsDrawer = stockActivity.getScreenOrientation().isAnyLandscape()
                ? DrawerActor.LOBBY_LANDSCAPE_SETTINGS : DrawerActor.LOBBY_PORTRAIT_SETTINGS;
        stockActivity.findViewById(R.id.lobby_menu_button).setOnClickListener(v -> stockActivity.openDrawer(settingsDrawer));
        filterButton.setOnClickListener(v -> stockActivity.openDrawer(DrawerActor.FILTERS));
        // hasPlayNow only decides whether the button is shown. Whether it is enabled follows the
        // current page through enablePlayNow.
        playNowButton.setVisibility(hasPlayNow ? View.VISIBLE : View.GONE);
        playNowButton.setOnClickListener(v -> stockActivity.sendLocalMessage(LocalJoinPlayNowTableRequest.create()));
        enablePlayNow(selectedTable == TableType.PLAY_NOW);
    }

    /**
     * Fills the currency spinner; picking a currency makes it the default for the current page.
     */
    public void updateMenu(StockActivity stockActivity, List<CurrencyData> currencies, int defaultCurrencyId, TableType table) {
        // The tab is recorded first so that enablePlayNow and the spinner listener see the new
        // page. A null table keeps the previous page.
        updateSelectedTab(table);
        enablePlayNow(selectedTable == TableType.PLAY_NOW);
        // Before initMenu, or with an empty list, the spinner keeps its old items, but the page
        // update above still applies.
        if (currencySpinner == null || currencies.isEmpty()) {
            return;
        }
        List<PokerSpinner.PokerSpinnerItem> items = new ArrayList<>();
        // Falls back to the first currency when no id matches. For example, ids [1, 3, 7] with
        // default 3 select index 1, while default 9 selects index 0. If the same id appears twice,
        // the last match wins.
        int selected = 0;
        for (int i = 0; i < currencies.size(); i++) {
            CurrencyData currency = currencies.get(i);
            items.add(new PokerSpinner.PokerSpinnerItem(currency.getId(), currency.toString(), null));
            if (currency.getId() == defaultCurrencyId) {
                selected = i;
            }
        }
        currencySpinner.setItems(items);
        currencySpinner.setSelection(selected);
        updateCurrencyIcon(currencies.get(selected));
        // The listener holds this call's currency list, and the next updateMenu replaces it.
        // selectedTable is read when the pick happens, not when the listener is bound.
        currencySpinner.setOnItemSelectedListener((index, item) -> {
            updateCurrencyIcon(currencies.get(index));
            stockActivity.sendLocalMessage(LocalChangeCurrencyRequest.create(item.getId(), selectedTable));
        });
    }

    /**
     * The currency's bundled or themed icon is named "currency_" plus its lower-case code.
     */
    private void updateCurrencyIcon(CurrencyData currency) {
        // There is no icon when the flag is off or the currency has no code. A null drawable also
        // hides the view below.
        Drawable icon = showCurrencyIcon && currency.getCode() != null
                ? stockActivity.getResources().getDrawable(CurrencyData.CURRENCY_ICON_PREFIX + currency.getCode().toLowerCase(Locale.ROOT))
                : null;
        currencyIcon.setImageDrawable(icon);
        currencyIcon.setVisibility(icon == null ? View.GONE : View.VISIBLE);
    }

    /**
     * The null check lets this be called before initMenu has found the button.
     */
    public void enablePlayNow(boolean enabled) {
        if (playNowButton != null) {
            playNowButton.setEnabled(enabled);
        }
    }

    /**
     * A null table is ignored, so the last known page is kept.
     */
    public void updateSelectedTab(TableType table) {
        if (table != null) {
            selectedTable = table;
        }
    }

    public void onFilterChanged(Filters filters) {
        if (filterButton != null) {
            // The button uses the accent style while any filter is active and the main style
            // otherwise.
            filterButton.changePokerButtonType(filters.isAnyFilterActive() ? PokerButtonType.ACCENT_BUTTON : PokerButtonType.MAIN_BUTTON);
        }
    }

    /**
     * Does nothing; used until the lobby creates its controllers.
     */
    public static class Null extends LobbyMenuController {

        @Override
        public void initMenu(StockActivity stockActivity, boolean hasPlayNow, boolean showCurrencyIcon) {
        }

        @Override
        public void updateMenu(StockActivity stockActivity, List<CurrencyData> currencies, int defaultCurrencyId, TableType table) {
        }

        @Override
        public void enablePlayNow(boolean enabled) {
        }

        @Override
        public void updateSelectedTab(TableType table) {
        }

        @Override
        public void onFilterChanged(Filters filters) {
        }
    }
}
