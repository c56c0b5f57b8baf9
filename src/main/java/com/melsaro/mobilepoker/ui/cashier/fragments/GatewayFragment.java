/*
 * Shared base for cashier forms where the user picks a payment gateway, fills its server-defined
 * fields and an optional amount, then submits. When the game service connects or reloadGateways is
 * called, setupSpinner keeps the current selection (or picks the first gateway), and displayLayout
 * rebuilds the field views prefilled from shared preferences keyed by username and gateway name. A
 * click on submit runs validate, then onSubmit either opens the gateway's submit URL in a web
 * activity or calls submitToServer, which caches fields and hands the amount to the subclass's
 * sendRequest. The views found in onCreateView must exist before any gateway list arrives, since
 * setupSpinner and displayLayout use them directly.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayFieldData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.cashier.GatewayCallback;
import com.melsaro.mobilepoker.ui.cashier.GatewayErrorController;
import com.melsaro.mobilepoker.ui.cashier.GatewayWebActivity;
import com.melsaro.mobilepoker.ui.cashier.customviews.GatewayFieldView;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.ui.views.widget.PokerSpinner;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.ImageUtil;
import com.melsaro.mobilepoker.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class GatewayFragment extends StockFragment implements GatewayCallback {

    private static final String CURRENT_GATEWAY_KEY = "current_gateway_key";
    /**
     * Built from DepositFragment's name in a static field, so every subclass, withdraw included,
     * reports errors under this same tag.
     */
    protected static final String ERROR_TAG = DepositFragment.class.getSimpleName() + "_" + "error_tag";
    private final GatewayErrorController gatewayErrorController = new GatewayErrorController();
    /**
     * Copied from server settings on connect or from reloadGateways; when true, onSubmit blocks
     * gateways that have a submit URL with a profile-update error instead of opening them.
     */
    private boolean mustUpdateProfile = false;

    /**
     * Null until the first non-empty gateway list arrives or a saved selection is restored;
     * validate refuses to submit while it is null.
     */
    private PaymentGatewayData currentlySelectedGateway;

    private ViewGroup fieldsView;

    private PokerTextView gatewayDescription;
    private View gatewayHeaderContainer;
    private PokerSpinner spinner;
    private PokerTextView oneGatewayView;
    private PokerEditText amountEditText;
    private PokerButton submit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        fieldsView = view.findViewById(R.id.gatewayContainer);
        gatewayDescription = view.findViewById(R.id.gatewayDescription);
        gatewayHeaderContainer = view.findViewById(R.id.gatewayHeaderContainer);
        spinner = view.findViewById(R.id.gatewaySpinner);
        oneGatewayView = view.findViewById(R.id.gatewayOneItemView);
        amountEditText = view.findViewById(R.id.gatewayAmount);
        submit = view.findViewById(R.id.submit);
        submit.setText(getSubmitText());
        // Submission happens only when validate passes, so onSubmit can rely on a non-null
        // selection and in-range amount.
        submit.setOnClickListener((v) -> {
            if (validate()) {
                onSubmit(currentlySelectedGateway);
            }
        });

        // Starts in the empty state so the header, amount box and submit button stay hidden until
        // a non-empty gateway list arrives.
        displayEmptyLayout();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is suffixed with the concrete class name and must match the key built in
        // onActivityCreated.
        outState.putSerializable(CURRENT_GATEWAY_KEY + getClass().getSimpleName(), currentlySelectedGateway);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Restoring here, before gateways arrive, lets setupSpinner keep this gateway, since
            // it only falls back to the first entry when the selection is null.
            currentlySelectedGateway = (PaymentGatewayData) savedInstanceState.getSerializable(
                    CURRENT_GATEWAY_KEY + getClass().getSimpleName());
        }
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        mustUpdateProfile = pokerData.getSettings().isUpdateProfilePriorToFirstDeposit();
        setupSpinner(getGateways(pokerData));
    }

    @Override
    public void reloadGateways(List<PaymentGatewayData> depositGateway, List<PaymentGatewayData> withdrawGateway, String username, boolean mustUpdateProfile) {
        this.mustUpdateProfile = mustUpdateProfile;
        // Every subclass other than WithdrawFragment receives the deposit list.
        setupSpinner(this instanceof WithdrawFragment ? withdrawGateway : depositGateway);
    }

    @StringRes
    protected abstract int getSubmitText();

    protected abstract List<PaymentGatewayData> getGateways(PokerData pokerData);

    protected abstract double getMinAmountValue(PaymentGatewayData paymentGatewayData);

    protected abstract double getMaxAmountValue(PaymentGatewayData paymentGatewayData);

    /**
     * amount is already converted by getValueFromUserFriendly, or falls back to the currency's
     * deposit minimum when no amount was entered.
     */
    protected abstract void sendRequest(String gatewayValuesJson, String gatewayName, long amount, int currencyId);

    /**
     * Relies on displayLayout adding only GatewayFieldView children; each field's data is wrapped
     * in a new PaymentGatewayFieldData object in on-screen order.
     */
    protected List<PaymentGatewayFieldData> getGatewayValues() {
        List<PaymentGatewayFieldData> gatewayFieldDataList = new ArrayList<>();
        for (int i = 0; i < fieldsView.getChildCount(); i++) {
            GatewayFieldView valueField = (GatewayFieldView) fieldsView.getChildAt(i);
            gatewayFieldDataList.add(new PaymentGatewayFieldData(valueField.getPaymentGatewayFieldData()));
        }
        return gatewayFieldDataList;
    }

    protected void resetAmount() {
        amountEditText.setText("");
    }

    protected GatewayErrorController getErrorController() {
        return gatewayErrorController;
    }

    /**
     * A gateway's custom amount field takes priority; otherwise the amount box is read only when
     * the gateway shows it. Either way the text is parsed as a double and converted with the
     * currency's getValueFromUserFriendly. Empty input yields 0, and non-numeric text makes
     * Double.parseDouble throw NumberFormatException, which validate catches.
     */
    private long getAmount(PaymentGatewayData paymentGatewayData) {
        long amount = 0;
        PaymentGatewayFieldData customField = paymentGatewayData.getCustomAmountFieldData();
        if (customField == null) {
            if (paymentGatewayData.getShowAmountField() && !TextUtils.isEmpty(amountEditText.getText())) {
                amount = paymentGatewayData.getCurrencyData().getValueFromUserFriendly(Double.parseDouble(amountEditText.getText().toString()));
            }
        } else {
            if (!TextUtils.isEmpty(customField.getCurrentValue())) {
                amount = paymentGatewayData.getCurrencyData().getValueFromUserFriendly(Double.parseDouble(customField.getCurrentValue()));
            }
        }
        return amount;
    }

    /**
     * Returns an empty map instead of null, so displayLayout's per-field lookups simply yield null
     * for fields that were never cached.
     */
    private HashMap<String, String> restoreSavedGateways(String username, String gatewayName) {
        HashMap<String, String> gatewayFieldMap = restoreDataFromSharedPrefs(username, gatewayName);
        return gatewayFieldMap == null ? new HashMap<>() : gatewayFieldMap;
    }

    private void setupSpinner(List<PaymentGatewayData> gateways) {
        // An empty list disables submit and falls back to the empty layout, leaving the previous
        // selection untouched.
        submit.setEnabled(!gateways.isEmpty());
        if (gateways.isEmpty()) {
            displayEmptyLayout();
        } else {

            // An existing selection, restored or chosen earlier, survives reloads; only a fresh
            // fragment defaults to the first gateway.
            if (currentlySelectedGateway == null) {
                currentlySelectedGateway = gateways.get(0);
            }

            displayLayout(currentlySelectedGateway);

            // A single gateway is shown as a fixed label with its logo instead of a spinner; the
            // adapter below is still filled either way.
            if (gateways.size() == 1) {
                AndroidUtil.hideView(spinner);
                AndroidUtil.showView(oneGatewayView);
                oneGatewayView.setText(getStringTranslation(currentlySelectedGateway.getDisplayName()));
                ImageUtil.setCompoundDrawableLeft(currentlySelectedGateway.getLogo(), oneGatewayView);
                oneGatewayView.setCompoundDrawablePadding(20);
            } else {
                AndroidUtil.showView(spinner);
                AndroidUtil.hideView(oneGatewayView);
            }

            setupSpinnerAdapter(gateways);
        }
    }

    private void setupSpinnerAdapter(List<PaymentGatewayData> gateways) {
        // index is incremented while each item is built, so index - 1 is the position of the item
        // just added. For example, if the third gateway equals the selection, index is 3 after it
        // is added and initialPosition becomes 2. With no match, position 0 is used.
        ArrayList<PokerSpinner.PokerSpinnerItem> spinnerItems = new ArrayList<>();
        int initialPosition = 0;

        int index = 0;
        for (PaymentGatewayData gatewayData : gateways) {
            spinnerItems.add(new PokerSpinner.PokerSpinnerItem(index++, getStringTranslation(gatewayData.getDisplayName()), gatewayData.getLogo()));
            if (gatewayData.equals(currentlySelectedGateway)){
                initialPosition = index - 1;
            }
        }

        spinner.setItems(spinnerItems);

        // Picking an item both replaces the selection and rebuilds the field views for it.
        spinner.setOnItemSelectedListener((pos, item) ->
                displayLayout(currentlySelectedGateway = gateways.get(pos)));

        spinner.setSelection(initialPosition);
    }

    private void displayEmptyLayout() {
        // Hard-coded text, not a translated resource.
        gatewayDescription.setText("No gateways");
        AndroidUtil.hideView(gatewayHeaderContainer);
        AndroidUtil.hideView(amountEditText);
        AndroidUtil.hideView(submit);
    }

    private void displayLayout(@NonNull final PaymentGatewayData gatewayData) {
        AndroidUtil.showView(gatewayHeaderContainer);
        gatewayDescription.setText(getStringTranslation(gatewayData.getDescription()));
        List<PaymentGatewayFieldData> fieldsData = gatewayData.getPaymentGatewayFieldData();
        // Old field views are removed first so switching gateways never stacks two sets of fields.
        fieldsView.removeAllViews();
        HashMap<String, String> gatewayFieldMap = restoreSavedGateways(gatewayData.getUsername(), gatewayData.getName());

        for (PaymentGatewayFieldData fieldData : fieldsData) {
            // Overwrites the field's current value with the cached one, or with null when nothing
            // was cached, before the view is built from it.
            fieldData.setCurrentValue(gatewayFieldMap.get(fieldData.getFieldName()));
            GatewayFieldView valueField = new GatewayFieldView(getContext());
            valueField.initGatewayView(fieldData, getStringTranslation(fieldData.getHints()));
            // The id comes from the field name's hash, so the same field gets the same id every
            // time the layout is rebuilt.
            valueField.setId(fieldData.getFieldName().hashCode());
            fieldsView.addView(valueField);
        }
        amountEditText.setVisibility(shouldShowAmountEditText(gatewayData) ? View.VISIBLE : View.GONE);
        String amountHint = getStringTranslation(gatewayData.getAmountFieldHints());
        // With no translated hint the previous hint stays on the amount box.
        if (amountHint != null) {
            amountEditText.setHint(amountHint);
        }
        submit.setVisibility(gatewayData.isShowSubmit() ? View.VISIBLE : View.GONE);
    }


    private boolean shouldShowAmountEditText(PaymentGatewayData gatewayData) {
        // With a custom amount field the amount comes from that field, so the plain amount box is
        // hidden even when the gateway asks for an amount.
        return gatewayData.getShowAmountField() && gatewayData.getCustomAmountFieldData() == null;
    }

    private boolean validate() {
        if (currentlySelectedGateway == null) {
            return false;
        }
        // Amount checks run only while the amount box is shown; gateways with a custom amount
        // field or no amount skip straight to field validation.
        if (shouldShowAmountEditText(currentlySelectedGateway)) {
            if (TextUtils.isEmpty(amountEditText.getText().toString())) {
                amountEditText.setError("Must set amount");
                return false;
            } else {
                amountEditText.setError(null);
                long amount;
                try {
                    amount = getAmount(currentlySelectedGateway);
                } catch (NumberFormatException e) {
                    amountEditText.setError("Must set amount");
                    return false;
                }
                // Bounds are in user-friendly units and are converted with the same currency
                // conversion as the amount before comparing; a bound of 0 means no limit on that
                // side.
                double min = getMinAmountValue(currentlySelectedGateway);
                double max = getMaxAmountValue(currentlySelectedGateway);

                if (min != 0 && amount < currentlySelectedGateway.getCurrencyData().getValueFromUserFriendly(min)) {
                    amountEditText.setError(amountEditText.getContext().getString(R.string.too_small_amount, min));
                    return false;
                }
                if (max != 0 && amount > currentlySelectedGateway.getCurrencyData().getValueFromUserFriendly(max)) {
                    amountEditText.setError(amountEditText.getContext().getString(R.string.too_large_amount, max));
                    return false;
                }
            }
        }
        // Reached only once the amount, if any, is in range.
        return areAllFieldsValid();
    }

    private void onSubmit(PaymentGatewayData gatewayData) {
        // Gateways with a submit URL bypass the server request entirely; the web view title is
        // always the deposit string, whichever subclass is showing.
        if (!TextUtils.isEmpty(gatewayData.getSubmitUrl())) {
            if (mustUpdateProfile) {
                gatewayErrorController.onDepositError(
                        getStockActivity(), ErrorType.DEPOSIT_USER_MUST_UPDATE_PROFILE,
                        currentlySelectedGateway.getCurrencyData(), ERROR_TAG
                );
            } else {
                startGatewayWebView(gatewayData.getSubmitUrl(), R.string.deposit);
            }
        } else {
            submitToServer(gatewayData);
        }
    }

    protected void startGatewayWebView(String url, int titleId) {
        getStockActivity().startPokerActivity(PokerActivityCreator.create(getStockActivity(), GatewayWebActivity.class,
                GatewayWebActivity.createBundle(url, titleId)));
    }

    protected void submitToServer(PaymentGatewayData gatewayData) {
        // An amount of 0 falls back to the currency's deposit minimum times its multiplier. The
        // cast applies to getDepositMin before multiplying, so a minimum of 5 with a multiplier of
        // 100 gives 500.
        long amount = getAmount(gatewayData);
        if (amount == 0) {
            amount = (long) gatewayData.getCurrencyData().getDepositMin() * gatewayData.getCurrencyData().getMultiplier();
        }
        List<PaymentGatewayFieldData> gatewayFieldDataValues = getGatewayValues();

        // Cacheable fields are stored before the request is sent, so the next displayLayout for
        // this user and gateway is prefilled even if the request fails.
        saveDataToSharedPrefs(gatewayData.getUsername(), gatewayFieldDataValues, gatewayData.getName());

        String gatewayValuesJson = createJsonFromGatewayValues(gatewayFieldDataValues);
        sendRequest(gatewayValuesJson, gatewayData.getName(), amount, gatewayData.getCurrencyData().getId());
    }

    private boolean areAllFieldsValid() {
        // Loops through every field instead of stopping at the first failure, so isValid is called
        // on each field view.
        boolean isValid = true;
        for (int i = 0; i < fieldsView.getChildCount(); i++) {
            GatewayFieldView gatewayFieldView = (GatewayFieldView) fieldsView.getChildAt(i);
            if (!gatewayFieldView.isValid()) {
                isValid = false;
            }
        }
        return isValid;
    }

    private void saveDataToSharedPrefs(String username, List<PaymentGatewayFieldData> gatewayValues, String gatewayName) {
        // Only fields flagged by shouldCacheIt are stored, and each save replaces the whole entry
        // for this username and gateway.
        HashMap<String, String> gatewayFieldMap = new HashMap<>();
        for (PaymentGatewayFieldData data : gatewayValues) {
            if (data.shouldCacheIt()) {
                gatewayFieldMap.put(data.getFieldName(), data.getCurrentValue());
            }
        }
        String json = JsonUtil.toJsonSafe(gatewayFieldMap);
        // Same key format as restoreDataFromSharedPrefs; the two must stay in step or cached
        // values are never found.
        String key = username + "_" + gatewayName;
        // apply writes the preference asynchronously without blocking the click handler.
        PreferenceManager.getDefaultSharedPreferences(getContext())
                .edit()
                .putString(key, json)
                .apply();
    }

    private HashMap<String, String> restoreDataFromSharedPrefs(String username, String gatewayName) {
        String key = username + "_" + gatewayName;
        String json = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString(key, "");
        // A missing key reads as the empty default and returns null, which restoreSavedGateways
        // turns into an empty map.
        return json.isEmpty() ? null : JsonUtil.fromJson(json, HashMap.class);
    }

    private String createJsonFromGatewayValues(List<PaymentGatewayFieldData> gatewayFieldDataValues) {
        // Unlike the cache, this includes every field; if two fields share a name, the later value
        // wins.
        HashMap<String, String> map = new HashMap<>();
        for (PaymentGatewayFieldData data : gatewayFieldDataValues) {
            map.put(data.getFieldName(), data.getCurrentValue());
        }
        return JsonUtil.toJsonSafe(map);
    }

}
