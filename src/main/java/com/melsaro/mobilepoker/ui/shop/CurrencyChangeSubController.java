/*
 * Drives a currency picker. It binds a PokerSpinner found in a given view, fills it from a
 * currency list and preselects the purchase currency. It reports the current choice to a callback
 * once at setup and again on each user selection. initView must run before initCurrencies or
 * setLabelText, since both use the spinner it stores.
 */
package com.melsaro.mobilepoker.ui.shop;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.ui.views.widget.PokerSpinner;

import java.util.ArrayList;
import java.util.List;

public class CurrencyChangeSubController {

    private final CurrencyChangeCallback currencyChangeCallback;
    private PokerSpinner currencySpinner;
    /**
     * Holds the last currency sent to the callback; it is null until initCurrencies runs.
     */
    private CurrencyData selectedCurrency;

    public CurrencyChangeSubController(CurrencyChangeCallback currencyChangeCallback) {
        this.currencyChangeCallback = currencyChangeCallback;
    }

    public void initView(View view) {
        currencySpinner = getCurrencySpinner(view);
    }

    public void initCurrencies(List<CurrencyData> currencies, CurrencyData purchaseCurrency) {
        // Stays 0 when purchaseCurrency is null or its id matches no entry; a match at index 2
        // selects position 2.
        int defaultPosition = 0;

        List<PokerSpinner.PokerSpinnerItem> spinnerItems = new ArrayList<>();
        for (int pos = 0; pos < currencies.size(); pos++) {
            spinnerItems.add(new PokerSpinner.PokerSpinnerItem(pos, currencies.get(pos).toString(), null));
            if (purchaseCurrency != null && currencies.get(pos).getId() == purchaseCurrency.getId()) {
                defaultPosition = pos;
            }
        }
        // When given, the selected currency is the passed purchaseCurrency object itself, not the
        // list entry with the same id.
        selectedCurrency = purchaseCurrency == null ? currencies.get(0) : purchaseCurrency;

        currencySpinner.setItems(spinnerItems);
        currencySpinner.setVisibility(spinnerItems.isEmpty() ? View.GONE : View.VISIBLE);
        currencySpinner.setSelection(defaultPosition);
        currencyChangeCallback.onCurrencyChanged(selectedCurrency);

        // The listener is set after the initial selection and callback, and it maps the spinner
        // position straight to an index in currencies, matching the item ids set to list positions
        // above.
        currencySpinner.setOnItemSelectedListener((position, item) -> {
            this.selectedCurrency = currencies.get(position);
            currencyChangeCallback.onCurrencyChanged(selectedCurrency);
        });
    }

    public CurrencyData getSelectedCurrency() {
        return this.selectedCurrency;
    }

    public void setLabelText(String text) {
        currencySpinner.setLabelText(text);
    }

    private PokerSpinner getCurrencySpinner(View view) {
        PokerSpinner currencySpinner = view.findViewById(R.id.currencySpinner);
        if (currencySpinner == null) {
            throw new IllegalArgumentException("Must contain a Spinner with id: currencySpinner.");
        }
        return currencySpinner;
    }
}
