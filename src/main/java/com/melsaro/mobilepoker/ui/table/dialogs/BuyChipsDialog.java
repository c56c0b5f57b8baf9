/*
 * Lets a player buy chips at a ring table within limits taken from the table summaries. makeBundle
 * stores min, default and max in big blinds, along with balance, chips already on the table, the
 * big blind, seconds allowed and the currency. onDialogViewCreated turns these into a payable
 * range capped by the balance. When the balance can't reach the minimum while chips are on the
 * table, it switches to an add-everything mode. An optional countdown closes the dialog. Its end
 * time is saved as an absolute timestamp so it survives recreation. Buying sends BuyChipsRequest
 * followed by a READY status. Cancel sends READY or LEAVE_SEAT depending on chips already on the
 * table.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyChipsRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChangePlayerStatusRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.FormattingUtil;

/**
 * The dialog that allows the user to buy-in to a table
 */
public class BuyChipsDialog extends StockAlertDialogFragment {

    private final static String BUY_CHIPS_MIN_EXTRA = "buy_chips_min_extra";
    private final static String BUY_CHIPS_MONEY_ON_THE_TABLE_EXTRA = "buy_chips_money_on_the_table_extra";
    private final static String BUY_CHIPS_DEFAULT_EXTRA = "buy_chips_default_extra";
    private final static String BUY_CHIPS_MAX_EXTRA = "buy_chips_max_extra";
    private final static String BUY_CHIPS_BALANCE_EXTRA = "buy_chips_balance_extra";
    private final static String BUY_CHIPS_TABLE_ID_EXTRA = "buy_chips_table_id_extra";
    private final static String BUY_CHIPS_BIG_BLIND_EXTRA = "buy_chips_big_blind_extra";
    private final static String BUY_CHIPS_TIME_TO_BUY = "buy_chips_time_to_buy";
    private final static String BUY_CHIPS_CURRENCY = "buy_chips_currency";
    private final static String BUY_CHIPS_TIME_TO_BUY_SAVED_VALUE = "buy_chips_time_to_buy_saved_value";

    /**
     * Marks "no time" both in the saved state and in the time-to-buy argument.
     */
    public final static int TIME_UNSPECIFIED = -1;

    private CountDownTimer countDownTimer;
    /**
     * Remaining milliseconds, updated on each tick. onSaveInstanceState adds it to the current
     * time to store the end timestamp.
     */
    private long timeMilliseconds;

    public static Bundle makeBundle(@NonNull final TableData tableData,
                                    final long playerBalance,
                                    final long playerChipCount,
                                    final long timeToBuy) {
        Bundle bundle = new Bundle();

        // The table summaries must be RingSummariesData, otherwise this cast throws.
        final RingSummariesData ringSummaries = (RingSummariesData) tableData.getTableSummariesData();

        bundle.putInt(BUY_CHIPS_TABLE_ID_EXTRA, tableData.getTableInformation().getId());
        bundle.putLong(BUY_CHIPS_MIN_EXTRA, ringSummaries.getTakeSeatMin());
        bundle.putLong(BUY_CHIPS_DEFAULT_EXTRA, ringSummaries.getTakeSeatDefault());
        bundle.putLong(BUY_CHIPS_MAX_EXTRA, ringSummaries.getTakeSeatMax());
        bundle.putLong(BUY_CHIPS_BALANCE_EXTRA, playerBalance);
        bundle.putLong(BUY_CHIPS_MONEY_ON_THE_TABLE_EXTRA, playerChipCount);
        bundle.putLong(BUY_CHIPS_BIG_BLIND_EXTRA, ringSummaries.calculateBigBlind());
        bundle.putLong(BUY_CHIPS_TIME_TO_BUY, timeToBuy);
        bundle.putSerializable(BUY_CHIPS_CURRENCY, tableData.getCurrencyData());

        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // Any restored value other than TIME_UNSPECIFIED, including a deadline already passed,
        // skips the argument fallback below.
        long millisToBuy = TIME_UNSPECIFIED;
        if (savedInstanceState != null) {
            long savedTimeToBuy = savedInstanceState.getLong(BUY_CHIPS_TIME_TO_BUY_SAVED_VALUE, TIME_UNSPECIFIED);
            // Resume the remaining buy time from the saved end timestamp
            if (savedTimeToBuy != TIME_UNSPECIFIED) {
                millisToBuy = savedTimeToBuy - System.currentTimeMillis();
            }
        }

        Bundle tableArguments = getArguments();
        CurrencyData currencyData = (CurrencyData) tableArguments.getSerializable(BUY_CHIPS_CURRENCY);

        if (currencyData == null) {
            // Every amount shown and parsed goes through currencyData, so the dialog fails at once
            // without it.
            throw new IllegalArgumentException("Must provide currency!");
        }

        long balance = tableArguments.getLong(BUY_CHIPS_BALANCE_EXTRA);
        final int tableId = tableArguments.getInt(BUY_CHIPS_TABLE_ID_EXTRA);
        long moneyOnTheTable = tableArguments.getLong(BUY_CHIPS_MONEY_ON_THE_TABLE_EXTRA);
        long bigBlind = tableArguments.getLong(BUY_CHIPS_BIG_BLIND_EXTRA);
        // Min and max are in big blinds, so they are scaled and reduced by the chips already held.
        // Min 20, max 100, big blind 10 and 50 on the table give 150 and 950. The default is not
        // reduced.
        long minPlayerPay = tableArguments.getLong(BUY_CHIPS_MIN_EXTRA) * bigBlind - moneyOnTheTable; // min - money on table
        long maxPlayerPay = tableArguments.getLong(BUY_CHIPS_MAX_EXTRA) * bigBlind - moneyOnTheTable; // max - money on table
        long defaultPlayerPay = tableArguments.getLong(BUY_CHIPS_DEFAULT_EXTRA) * bigBlind;

        // Checked before capping. With 50 on the table and a balance of 120, 120 is below 150, so
        // the all-in mode is used.
        final boolean userHasLessMoneyThenMin = moneyOnTheTable > 0 && balance < minPlayerPay;

        // cap the amounts at the player's balance
        if (minPlayerPay > balance) {
            minPlayerPay = balance;
        }

        if (maxPlayerPay > balance) {
            maxPlayerPay = balance;
        }

        // Continuing the example, a default of 40 big blinds (400) is cut to the capped max of
        // 120.
        if (defaultPlayerPay > maxPlayerPay) {
            defaultPlayerPay = maxPlayerPay;
        }

        // money on table already covers the min: offer half of the max instead
        if (minPlayerPay <= 0 && moneyOnTheTable > 0 && maxPlayerPay > 0) {
            // With 300 on the table, min 200 and a balance of 1000, min becomes -100 and max 700,
            // so the minimum offered becomes 350.
            minPlayerPay = maxPlayerPay / 2;
        }

        if (millisToBuy == TIME_UNSPECIFIED) {
            // The argument is in seconds. TIME_UNSPECIFIED becomes -1000, which is not positive,
            // so no timer runs.
            millisToBuy = tableArguments.getLong(BUY_CHIPS_TIME_TO_BUY, TIME_UNSPECIFIED) * 1000;
        }

        final PokerTextView timeToBuyTextView = view.findViewById(R.id.timeToBuyTextView);
        // With no positive time and no passed saved deadline, no countdown runs and the dialog
        // stays open until a button is pressed.
        if (millisToBuy > 0) {
            countDownTimer = new CountDownTimer(millisToBuy, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks can arrive after the fragment is detached, so views and resources are
                    // only touched while it is added.
                    if (BuyChipsDialog.this.isAdded()) {
                        timeMilliseconds = millisUntilFinished;
                        timeToBuyTextView.setText(getString(R.string.buy_chips_time_remaining, millisUntilFinished / 1000));
                    }
                }

                @Override
                public void onFinish() {
                    if (BuyChipsDialog.this.isAdded()) {
                        dismissAllowingStateLoss();
                    }
                    cancel();
                }
            };
            // Set before the first tick so a save right after start still stores the full
            // deadline.
            timeMilliseconds = millisToBuy;
            countDownTimer.start();
        } else if (savedInstanceState != null && tableArguments.getLong(BUY_CHIPS_TIME_TO_BUY, TIME_UNSPECIFIED) > 0) {
            // The saved deadline has already passed
            view.post(() -> {
                if (BuyChipsDialog.this.isAdded()) {
                    dismiss();
                }
            });
        }

        final String minPlayerPayText = currencyData.getUserFriendlyValue(minPlayerPay);
        final String maxPlayerPayText = currencyData.getUserFriendlyValue(maxPlayerPay);
        final String defaultPlayerPayText = currencyData.getUserFriendlyValue(defaultPlayerPay);

        PokerButton addChipsMin = view.findViewById(R.id.addChipsMin);
        addChipsMin.setText(String.format("%s %s", requireContext().getString(R.string.min), minPlayerPayText));

        PokerButton addChipsMax = view.findViewById(R.id.addChipsMax);
        addChipsMax.setText(String.format("%s %s", requireContext().getString(R.string.max), maxPlayerPayText));

        PokerTextView addChipsBalance = view.findViewById(R.id.addChipsBalance);
        addChipsBalance.setText(currencyData.getUserFriendlyValue((double) balance));

        PokerButton addChipsButton = view.findViewById(R.id.addChipsBuy);
        PokerButton cancelButton = view.findViewById(R.id.addChipsCancel);
        final PokerEditText addChipsValue = view.findViewById(R.id.addChipsValue);
        addChipsValue.setText(defaultPlayerPayText);

        final PokerTextView addAllChipsTextView = view.findViewById(R.id.addAllTextView);
        // In all-in mode the amount can't be chosen. The min/max buttons and the field are hidden,
        // and only the whole balance is shown.
        if (userHasLessMoneyThenMin) {
            addChipsMax.setVisibility(View.INVISIBLE);
            addChipsMin.setVisibility(View.INVISIBLE);
            addChipsValue.setVisibility(View.GONE);
            addAllChipsTextView.setVisibility(View.VISIBLE);
            addAllChipsTextView.setText(getString(R.string.add_amount_to_table, currencyData.getUserFriendlyValue((double) balance)));
        }

        // The amounts above are reassigned, so final copies are needed for the lambdas.
        final long finalMinPlayerPay = minPlayerPay;
        final long finalMaxPlayerPay = maxPlayerPay;
        final long finalMoneyOnTheTable = moneyOnTheTable;

        addChipsButton.setOnClickListener(v -> {
            String inputAmount = String.valueOf(addChipsValue.getText()).trim();
            // all in
            if (userHasLessMoneyThenMin) {
                // All-in sends the whole balance and ignores the hidden field.
                sendMessage(BuyChipsRequest.create(tableId, balance));
                sendMessage(ChangePlayerStatusRequest.create(tableId, PlayerStatus.READY.getValue()));
                dismiss();
                return;
            }

            // An empty field does nothing and leaves the dialog open.
            if (TextUtils.isEmpty(inputAmount)) {
                return;
            }

            double valueFromString = FormattingUtil.getValueFromString(inputAmount);
            // The typed value is parsed with FormattingUtil and scaled by the currency multiplier.
            // With a multiplier of 100, "12.5" becomes 1250.
            final long scaledAmount = Math.round(valueFromString * currencyData.getMultiplier());

            // Too large replaces the text with the max and moves the cursor to its end. Too small
            // shows an error. In both cases nothing is sent and the dialog stays open.
            if (scaledAmount > finalMaxPlayerPay) {
                addChipsValue.setText(maxPlayerPayText);
                addChipsValue.setSelection(addChipsValue.getText().length());
                return;
            } else if (scaledAmount < finalMinPlayerPay) {
                addChipsValue.setError("Amount smaller than the minimum.");
                return;
            }
            // The scaled amount is rounded to the nearest whole unit.
            sendMessage(BuyChipsRequest.create(tableId, scaledAmount));
            sendMessage(ChangePlayerStatusRequest.create(tableId, PlayerStatus.READY.getValue()));
            dismiss();
        });

        cancelButton.setOnClickListener(v -> {
            // A player who already has chips stays seated as READY. One with none gives up the
            // seat.
            if (finalMoneyOnTheTable > 0) {
                sendMessage(ChangePlayerStatusRequest.create(tableId, PlayerStatus.READY.getValue()));
            } else {
                sendMessage(ChangePlayerStatusRequest.create(tableId, PlayerStatus.LEAVE_SEAT.getValue()));
            }
            dismiss();
        });
        // Min and max fill the field with their formatted amount and clear any earlier error.
        addChipsMax.setOnClickListener(v -> {
            addChipsValue.setText(maxPlayerPayText);
            addChipsValue.setSelection(addChipsValue.getText().length());
            addChipsValue.setError(null);
        });
        addChipsMin.setOnClickListener(v -> {
            addChipsValue.setText(minPlayerPayText);
            addChipsValue.setSelection(addChipsValue.getText().length());
            addChipsValue.setError(null);
        });

        return builder.create();
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before super so no tick or finish callback runs against the
        // destroyed view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Save the end time so the remaining buy time survives recreation.
     * @param outState the bundle
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // With 30,000 ms left at time T, T+30000 is stored. A restore 5,000 ms later resumes with
        // 25,000 ms.
        outState.putLong(BUY_CHIPS_TIME_TO_BUY_SAVED_VALUE, System.currentTimeMillis() + timeMilliseconds);
    }

    @Override
    protected int getLayout() {
        return R.layout.buy_chips_layout;
    }
}
