/*
 * Shows purchasable currency packages in a grid, filtered by the currency chosen in a
 * CurrencyChangeSubController. initCurrencies stores the currencies and sends a
 * GetCurrencyPackagesRequest. updateData(List) keeps the full package list, and the private
 * updateData(CurrencyData) filters it, both then and on each picker change. onBind turns each
 * item's currency ids into a name and a formatted price, and its buy button opens
 * BuyCurrencyPackageDialog. initView must run before any updateData call, since the filter shows
 * and hides the views it looks up.
 */
package com.melsaro.mobilepoker.ui.shop.ring_chips;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetCurrencyPackagesRequest;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.dialogs.BuyCurrencyPackageDialog;
import com.melsaro.mobilepoker.ui.shop.CurrencyChangeCallback;
import com.melsaro.mobilepoker.ui.shop.CurrencyChangeSubController;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

public class BuyRingChipsViewController extends StockViewController<List<CurrencyPackage>> implements CurrencyChangeCallback {

    /**
     * Static, so it holds the value set by the most recently built controller, and initView reads
     * it for the grid.
     */
    private static int spanCount;
    private static final int SPAN_COUNT_PORTRAIT = 2;
    private static final int SPAN_COUNT_LANDSCAPE = 3;
    /**
     * Copy of the currencies from initCurrencies, searched by id in onBind for names and price
     * formatting.
     */
    private final List<CurrencyData> allCurrencies = new ArrayList<>();
    /**
     * Unfiltered packages from the last updateData(List); every filter pass rebuilds the visible
     * list from here.
     */
    private final ArrayList<CurrencyPackage> allCurrencyPackages = new ArrayList<>();
    private RecyclerView currencyPackagesRecyclerView;
    private PokerTextView noRingChipsPackages;
    /**
     * Set by initCurrencies; its id is used both for the package request and for the purchase
     * dialog.
     */
    private CurrencyData virtualCurrency;

    /**
     * The binder casts every holder to CurrencyPackageViewHolder, so the factory must create only
     * that holder type.
     */
    private final RecyclerAdapter<CurrencyPackageUIData> currencyPackageListRecyclerAdapter = new RecyclerAdapter<>(
            new CurrencyPackageItemHolderFactory(),
            new RecyclerViewBinder<>((holder, item, position) -> onBind(((CurrencyPackageItemHolderFactory.CurrencyPackageViewHolder) holder), item)));

    /**
     * Built with this controller as its callback, so picker changes come back through
     * onCurrencyChanged.
     */
    CurrencyChangeSubController currencyChangeSubController = new CurrencyChangeSubController(this);


    public BuyRingChipsViewController(StockActivity stockActivity, ScreenOrientation screenOrientation) {
        super(stockActivity);

        // Two columns in any portrait orientation, three otherwise.
        if (screenOrientation.isAnyPortrait()) {
            spanCount = SPAN_COUNT_PORTRAIT;
        } else {
            spanCount = SPAN_COUNT_LANDSCAPE;
        }
    }

    private void onBind(CurrencyPackageItemHolderFactory.CurrencyPackageViewHolder viewHolder, CurrencyPackageUIData data) {
        CurrencyData currency = null;
        CurrencyData currencyToBuy = null;

        // Resolve the currency the package costs and the currency it buys
        for (CurrencyData currencyData : allCurrencies) {
            if (currencyData.getId() == data.getCurrencyId()) {
                currency = currencyData;
            } else if (currencyData.getId() == data.getCurrencyToBuyId()) {
                currencyToBuy = currencyData;
            }
        }

        Context context = viewHolder.amountTextView.getContext();
        viewHolder.packageNameTextView.setText(data.getName());
        // Example: a package that buys 500 units fills amount_with_value with 500.
        viewHolder.amountTextView.setText(context.getString(R.string.amount_with_value, data.getCurrencyToBuyCount()));

        // With no matching cost currency the button text is not set, because only CurrencyData
        // formats the cost.
        if (currency != null) {
            viewHolder.buyButton.setText(currency.getUserFriendlyValue(data.getCostAmount()));
        }

        // Likewise, the currency label is not set when no currency has the buy id.
        if (currencyToBuy != null) {
            viewHolder.currencyToBuyTextView.setText(context.getString(R.string.currency_with_value, currencyToBuy.getName()));
        }

        // The listener is replaced on every bind, so a recycled holder buys the package it shows
        // now.
        viewHolder.buyButton.setOnClickListener(v -> buyCurrencyPackage(data));
    }


    /**
     * The dialog gets virtualCurrency, the currency stored by initCurrencies, not the currency
     * selected in the picker.
     */
    private void buyCurrencyPackage(CurrencyPackageUIData currencyPackageUIData) {
        stockActivity.showPokerDialog(BuyCurrencyPackageDialog.class, BuyCurrencyPackageDialog.makeBundle(currencyPackageUIData.getIntId(), virtualCurrency.getId()));
    }

    @Override
    public void initView(View rootView) {
        noRingChipsPackages = rootView.findViewById(R.id.no_ring_chips_packages);
        currencyPackagesRecyclerView = rootView.findViewById(R.id.ringChipPackagesRecyclerView);
        // Column count comes from the static spanCount set in the constructor.
        GridLayoutManager layoutManager = new GridLayoutManager(currencyPackagesRecyclerView.getContext(), spanCount);
        currencyPackagesRecyclerView.setLayoutManager(layoutManager);
        currencyPackagesRecyclerView.setAdapter(currencyPackageListRecyclerAdapter);
        // The picker's own views are bound from the same root view.
        currencyChangeSubController.initView(rootView);
    }

    @Override
    public void updateData(List<CurrencyPackage> data) {
        // Clearing and refilling keeps the one list instance that the filter reads.
        allCurrencyPackages.clear();
        allCurrencyPackages.addAll(data);
        // Shows only the packages for the picker's current selection, not the whole list.
        updateData(currencyChangeSubController.getSelectedCurrency());
    }

    /**
     * Replaces the stored currencies and gives the picker no default. It then requests the currency
     * packages for virtualCurrency, which must be non-null.
     */
    public void initCurrencies(List<CurrencyData> allCurrencies, CurrencyData virtualCurrency) {
        this.virtualCurrency = virtualCurrency;
        this.allCurrencies.clear();
        this.allCurrencies.addAll(allCurrencies);
        // A null default leaves the picker's first selection up to CurrencyChangeSubController.
        currencyChangeSubController.initCurrencies(allCurrencies, null);

        // The activity's onCurrencyPackages hands a package list to updateData(List).
        stockActivity.sendMessage(GetCurrencyPackagesRequest.create(virtualCurrency.getId()));
    }

    @Override
    public void onCurrencyChanged(CurrencyData currencyData) {
        updateData(currencyData);
    }

    // Shows only the packages that buy the given currency
    private void updateData(CurrencyData data) {
        ArrayList<CurrencyPackageUIData> currencyPackageUIData = new ArrayList<>();

        for (CurrencyPackage currencyPackage : allCurrencyPackages) {
            // Example: with packages buying currencies 1, 2 and 1 and currency 1 selected, two
            // items are shown.
            if (currencyPackage.getCurrencyToBuyId() == data.getId()) {
                currencyPackageUIData.add(CurrencyPackageUIData.create(currencyPackage));
            }
        }

        // An empty result swaps the grid for the no-packages label, and the adapter still gets the
        // empty list, which clears the old items.
        if (currencyPackageUIData.isEmpty()) {
            AndroidUtil.showView(noRingChipsPackages);
            AndroidUtil.hideView(currencyPackagesRecyclerView);
        } else {
            AndroidUtil.showView(currencyPackagesRecyclerView);
            AndroidUtil.hideView(noRingChipsPackages);
        }

        currencyPackageListRecyclerAdapter.updateList(currencyPackageUIData);
    }
}
