/*
 * Drives the emotiken shop screen: a grid of package cards, a current-balance label, an
 * empty-state text and a row of redirect buttons. initView binds the views and sets the grid span
 * from the screen orientation. init stores the currency type, virtual currency and redirect
 * buttons. updateData toggles the empty state, hands the packages to the adapter and rebuilds the
 * buttons. Each card is filled by onBind; tapping its buy button either opens the package's buy
 * URL or shows BuyEmotikenPackageDialog for its ID.
 */
package com.melsaro.mobilepoker.ui.shop.emotikens;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonRedirectButton;
import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.shop.EmotikenCurrencyType;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.EmoticonUtil;

import java.util.List;
import java.util.Locale;

public class BuyEmotikensViewController extends StockViewController<List<EmotikenPackageData>> {
    /**
     * The binder casts every holder to EmotikenPackageItemViewHolder, so the factory must create
     * only that holder type for these items.
     */
    private final RecyclerAdapter<EmotikenPackageUIData> adapter =
            new RecyclerAdapter<>(
                    new EmotikenItemFactory(),
                    new RecyclerViewBinder<>((holder, item, position) -> onBind((EmotikenItemFactory.EmotikenPackageItemViewHolder) holder, item))
            );

    /**
     * Grid column counts: 2 per row in any portrait orientation, 5 otherwise.
     */
    private static final int SPAN_COUNT_LANDSCAPE = 5;
    private static final int SPAN_COUNT_PORTRAIT = 2;

    private RecyclerView itemsRecyclerView;
    private PokerTextView noEmotikenPackages;
    private PokerTextView currentBalanceTextView;
    private ViewGroup shopButtonsContainer;

    private EmotikenCurrencyType emotikenCurrencyType;
    private CurrencyData virtualCurrency;
    private List<EmoticonRedirectButton> emoticonRedirectButtons;

    public BuyEmotikensViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    public void initView(View activityContentView) {
        noEmotikenPackages = activityContentView.findViewById(R.id.no_emotiken_packages);

        itemsRecyclerView = activityContentView.findViewById(R.id.itemsRecyclerView);
        final int spanCount = stockActivity.getScreenOrientation().isAnyPortrait() ? SPAN_COUNT_PORTRAIT : SPAN_COUNT_LANDSCAPE;
        itemsRecyclerView.setLayoutManager(new GridLayoutManager(stockActivity, spanCount));
        currentBalanceTextView = activityContentView.findViewById(R.id.currentBalanceTextView);
        itemsRecyclerView.setAdapter(adapter);

        shopButtonsContainer = activityContentView.findViewById(R.id.redirect_buttons_container);
    }

    public void updateBalance(PlayerBalanceData balance, CurrencyData virtualCurrencyData) {
        // The balance is formatted by the currency passed in with it, not by the virtualCurrency
        // stored by init.
        currentBalanceTextView.setText(virtualCurrencyData.getUserFriendlyValue(balance.getValue()));
    }

    @Override
    public void updateData(List<EmotikenPackageData> items) {
        // An empty list shows the empty-state text instead of the grid; the adapter is updated in
        // both cases.
        if (items.isEmpty()) {
            AndroidUtil.showView(noEmotikenPackages);
            AndroidUtil.hideView(itemsRecyclerView);
        } else {
            AndroidUtil.showView(itemsRecyclerView);
            AndroidUtil.hideView(noEmotikenPackages);
        }
        // The conversion to EmotikenPackageUIData is passed as a supplier to the adapter's
        // asynchronous update instead of being done here.
        adapter.updateListAsync(() -> EmotikenPackageUIData.create(items));

        // updateData runs on every new package list, so the old buttons are removed first;
        // otherwise each call would add another copy of every redirect button.
        shopButtonsContainer.removeAllViews();

        for (EmoticonRedirectButton button : emoticonRedirectButtons) {
            final View redirectButtonView = stockActivity.getLayoutInflater().inflate(R.layout.shop_redirect_button, null);
            final PokerButton redirectButton = redirectButtonView.findViewById(R.id.redirect_button);
            redirectButton.setText(button.getDisplayValue());
            // Each button opens its own URL, captured from the loop variable.
            redirectButton.setOnClickListener((v) -> AndroidUtil.openUrl(stockActivity, button.getUrl()));

            shopButtonsContainer.addView(redirectButtonView);

        }
        shopButtonsContainer.invalidate();
    }

    private void onBind(EmotikenItemFactory.EmotikenPackageItemViewHolder holder, EmotikenPackageUIData data) {
        holder.title.setText(data.getTitle());

        String emotikenName = "";
        if (virtualCurrency != null) {
            emotikenName = virtualCurrency.getName();
        }
        holder.emotiken.setText(String.format(Locale.getDefault(), "%d %s", data.getEmotikenCount(), emotikenName));

        final String userFriendlyCost = data.getCurrencyData().getUserFriendlyValue(data.getCost());

        String currency = "";
        // A display-currency prefix is added only when the package's currency data is invalid and
        // a display currency is given. Otherwise the prefix is empty, so a cost formatted as 4.99
        // appears as " 4.99" with a leading space.
        if (data.getCurrencyData().isInvalid() && data.getDisplayCurrency() != null)
            currency = data.getDisplayCurrency();

        holder.buyButton.setText(String.format(Locale.getDefault(), "%s %s", currency, userFriendlyCost));
        holder.buyButton.setOnClickListener((v) -> buyEmotikenPackage(data));

        final int drawable = EmoticonUtil.getDrawableForAmount(data.getEmotikenCount(), emotikenCurrencyType);

        holder.imageView.setImageDrawable(ContextCompat.getDrawable(stockActivity, drawable));
    }

    private void buyEmotikenPackage(EmotikenPackageUIData data) {
        // A non-empty buy URL is opened directly; without one, the in-app confirmation dialog is
        // shown with the package's integer ID.
        if (!TextUtils.isEmpty(data.getBuyUrl())) {
            AndroidUtil.openUrl(stockActivity, data.getBuyUrl());
        } else {
            stockActivity.showPokerDialog(BuyEmotikenPackageDialog.class, BuyEmotikenPackageDialog.makeBundle(data.getIntId()));
        }
    }

    public void init(EmotikenCurrencyType emotikenCurrencyType, CurrencyData virtualCurrency, List<EmoticonRedirectButton> shopButtons) {
        this.emotikenCurrencyType = emotikenCurrencyType;
        this.virtualCurrency = virtualCurrency;
        this.emoticonRedirectButtons = shopButtons;
    }

    /**
     * Placeholder used before the real controller exists; it has no activity and skips view
     * binding, configuration and data updates.
     */
    public static class Null extends BuyEmotikensViewController {
        public Null() {
            super(null);
        }

        @Override
        public void initView(View activityContentView) {
        }

        @Override
        public void updateData(List<EmotikenPackageData> items) {
        }

        @Override
        public void init(EmotikenCurrencyType emotikenCurrencyType, CurrencyData virtualCurrency, List<EmoticonRedirectButton> emoticonRedirectButtons) {
        }
    }
}
