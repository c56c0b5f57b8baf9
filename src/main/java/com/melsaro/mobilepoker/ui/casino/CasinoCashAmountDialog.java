/*
 * Asks how much of the default currency's cash balance to take into a casino, then opens
 * CasinoWebViewActivity with that amount. The casino name arrives through makeBundle's arguments;
 * views are bound in onDialogViewCreated, and when the game service connects the cash balance is
 * found and shown and the OK button gets its check. The check rejects empty or non-numeric text,
 * replaces an amount above the balance with the full balance and stays open, and otherwise starts
 * the casino and closes the dialog.
 */
package com.melsaro.mobilepoker.ui.casino;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.model.PokerDataSet;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.FormattingUtil;

/**
 * Shows a dialog which is opened by pressing on a casino. It shows how much cash user has in the default currency.
 * User can set how much real money he wants to put on a casino.
 */
public class CasinoCashAmountDialog extends StockAlertDialogFragment
{
    private static final String CASINO_INFO = "casino_info";
    private PokerTextView availableMoney;
    private PokerEditText moneyEditText;
    private PokerButton openCasino;

    @Override
    public void onGameServiceConnected(PokerData data)
    {
        super.onGameServiceConnected(data);
        CurrencyData defaultCurrency = data.getDefaultCurrency();
        long balance = getBalanceByCurrencyId(data.getPlayerBalanceList(),  defaultCurrency.getId());
        updateUI(defaultCurrency, balance);
    }

    /**
     * Builds the dialog arguments; startCasino reads the casino name back from them under the same
     * key.
     */
    public static Bundle makeBundle(String casinoName)
    {
        Bundle mBundle = new Bundle();
        mBundle.putString(CASINO_INFO, casinoName);
        return mBundle;
    }

    /**
     * Returns the value of the first CASH entry in the given currency, or 0 when there is none;
     * other account types in the same currency are skipped.
     */
    private long getBalanceByCurrencyId(PokerDataSet<PlayerBalanceData> balanceList, int currencyId)
    {
        for (PlayerBalanceData playerBalance :  balanceList)
        {
            if (playerBalance.getCurrency() == currencyId && playerBalance.getType() == AccountType.CASH.getValue())
            {
                return playerBalance.getValue();
            }
        }
        return 0;
    }

    @Override
    protected Dialog onDialogViewCreated(View rootView, AlertDialog.Builder dialogBuilder, Bundle savedInstanceState)
    {
        availableMoney = rootView.findViewById(R.id.available_money);
        moneyEditText = rootView.findViewById(R.id.money_value);
        openCasino = rootView.findViewById(R.id.ok);
        // Cancel is wired here, but OK gets its listener only in updateUI, so until the service
        // connects OK has no handler from this class.
        rootView.findViewById(R.id.cancel).setOnClickListener(view -> dismiss());
        return dialogBuilder.create();
    }

    private void updateUI(CurrencyData defaultCurrency, Long playerBalance)
    {
        availableMoney.setText(defaultCurrency.getUserFriendlyValue(playerBalance));
        openCasino.setOnClickListener(v ->
                                      {
                                          // Parsing serves only as a number check and its value is
                                          // thrown away; empty text also fails to parse.
                                          boolean isNumber = false;
                                          try
                                          {
                                              Double.parseDouble(String.valueOf(moneyEditText.getText()));
                                              isNumber = true;
                                          } catch (NumberFormatException e)
                                          {
                                              // not a number, handled below
                                          }
                                          if (TextUtils.isEmpty(moneyEditText.getText()) || !isNumber)
                                          {
                                              PokerToast.showToast(requireContext(), getString(R.string.insufficient_funds), Toast.LENGTH_SHORT);
                                          }
                                          else if (Math.round(FormattingUtil.getValueFromString(moneyEditText.getText().toString()) * defaultCurrency.getMultiplier()) > playerBalance)
                                          {
                                              // Fills the field with the full balance and moves
                                              // the cursor to its end so the user can edit from
                                              // there.
                                              moneyEditText.setText(defaultCurrency.getUserFriendlyValue(playerBalance));
                                              moneyEditText.setSelection(moneyEditText.getText().length());
                                              PokerToast.showToast(requireContext(), getString(R.string.insufficient_funds), Toast.LENGTH_SHORT);
                                          }
                                          else
                                          {
                                              // The text is passed as typed, not the scaled value
                                              // used in the check.
                                              startCasino(moneyEditText.getText().toString());
                                          }
                                      });
    }

    private void startCasino(String amount)
    {
        // Relies on the arguments set through makeBundle; the name is what CasinoWebViewActivity
        // matches against the casino list.
        String casinoInfo = getArguments().getString(CASINO_INFO);
        getStockActivity().startPokerActivity(PokerActivityCreator.create(getStockActivity(), CasinoWebViewActivity.class,
                CasinoWebViewActivity.createBundle(casinoInfo, amount)));
        dismiss();
    }

    @Override
    protected int getLayout()
    {
        return R.layout.casino_amount_layout;
    }
}
