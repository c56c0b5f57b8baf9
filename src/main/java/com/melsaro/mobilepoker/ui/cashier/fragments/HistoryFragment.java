/*
 * Lists transactions for the default currency in a RecyclerView. On game service connect it stores
 * that currency and requests its history. The server's reply comes back through
 * transactionsHistory, which rebuilds the adapter's list via updateListAsync. viewBinder sends
 * each row to onBind and the empty placeholder to onBindEmptyView. Rows show a localized date and
 * time, a type label, the amount formatted by the currency, and a coloured status, and pending
 * rows get a button that sends a withdrawal cancel request.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.requests.TransactionHistoryRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.WithdrawalCancelRequest;
import com.melsaro.mobilepoker.ui.cashier.HistoryItemHolderFactory;
import com.melsaro.mobilepoker.ui.cashier.HistoryItemHolderFactory.ItemViewHolder;
import com.melsaro.mobilepoker.ui.cashier.TransactionType;
import com.melsaro.mobilepoker.ui.cashier.TransactionsHistoryCallback;
import com.melsaro.mobilepoker.ui.cashier.TransactionsHistoryData;
import com.melsaro.mobilepoker.ui.cashier.TransactionsHistoryStatus;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerDataDispatcher;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.views.MarginItemDivider;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class HistoryFragment extends StockFragment implements TransactionsHistoryCallback {

    /**
     * Set in onGameServiceConnected before the history request is sent; onBind formats every
     * amount with it, so rows can only be bound after it is set.
     */
    private CurrencyData currencyData;

    /**
     * Declared before recyclerAdapter because field initializers run in order and the adapter
     * takes this binder.
     */
    private final RecyclerViewBinder<TransactionsHistoryUIData> viewBinder = new RecyclerViewBinder<>(
            new RecyclerDataDispatcher<TransactionsHistoryUIData>() {
                @Override
                public void onData(@NonNull RecyclerView.ViewHolder holder, TransactionsHistoryUIData data, int position) {
                    onBind((ItemViewHolder) holder, data);
                }

                @Override
                public void onEmptyData(EmptyItemViewHolder emptyViewHolder) {
                    onBindEmptyView(emptyViewHolder);
                }
            });

    private final RecyclerAdapter<TransactionsHistoryUIData> recyclerAdapter = new RecyclerAdapter<>(
            new HistoryItemHolderFactory(),
            viewBinder);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.history_recycler_view);
        setupRecyclerView(recyclerAdapter, recyclerView);
        return view;
    }

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        if (orientation.isAnyPortrait()) {
            return R.layout.portrait_history_layout;
        }
        return R.layout.landscape_history_layout;
    }

    /**
     * Hook for subclasses; returning false keeps the cancel button hidden on pending rows.
     */
    protected boolean canCancelWithdrawal() {
        return true;
    }

    private void onBindEmptyView(EmptyItemViewHolder holder) {
        holder.title.setText(R.string.no_transactions_available);
    }

    private void onBind(ItemViewHolder holder, TransactionsHistoryUIData item) {
        // Holders are recycled, so date and type are cleared first; otherwise a row with no date
        // or an unknown type would show the previous row's text.
        holder.date.setText("");
        if (!TextUtils.isEmpty(item.getDate())) {
            holder.date.setText(parseDate(item.getDate()));
        }

        holder.type.setText("");
        TransactionType transactionType = TransactionType.getByValue(item.getType());
        // A type that getByValue cannot map leaves the label empty; a mapped type without a case
        // here gets the short not-available text.
        if (transactionType != null) {
            String text;
            switch (transactionType) {
                case DEPOSIT:
                    text = getString(R.string.deposit);
                    break;
                case WITHDRAWAL:
                    text = getString(R.string.withdrawal);
                    break;
                case TRANSFER:
                    // Transfer labels insert the row's extra info into the format string.
                    text = getString(R.string.transfer_to, item.getExtraInfo());
                    break;
                case TRANSFER_FROM:
                    text = getString(R.string.transfer_from, item.getExtraInfo());
                    break;
                case RABBIT_HUNTING:
                    text = getString(R.string.rabbit_hunting);
                    break;
                case WITHDRAWAL_CANCELED:
                    text = getString(R.string.withdrawal_cancelled);
                    break;
                case GIFT_SIGNUP_BONUS:
                    text = getString(R.string.gift_signup_bonus);
                    break;
                case GIFT_DEPOSIT_BONUS:
                    text = getString(R.string.gift_deposit_bonus);
                    break;
                case GIFT_REFER_A_FRIEND_REGISTER:
                    text = getString(R.string.gift_refer_a_friend_register);
                    break;
                case GIFT_REFER_A_FRIEND_REFERRER:
                    text = getString(R.string.gift_refer_a_friend_referrer);
                    break;
                case JACKPOT:
                    text = getString(R.string.jackpot);
                    break;
                case GIFT_RAKEBACK_BONUS:
                    text = getString(R.string.gift_rakeback_bonus);
                    break;
                case GIFT_OTHER:
                    text = getString(R.string.gift_other);
                    break;
                case INCOME_PAYOUT:
                    text = getString(R.string.income_payout);
                    break;
                case RAKEBACK:
                    text = getString(R.string.rake_back);
                    break;
                default:
                    text = getString(R.string.not_available_short);
                    break;
            }
            holder.type.setText(text);
        }

        holder.amount.setText(currencyData.getUserFriendlyValue(item.getAmount()));
        // Hidden by default so a recycled holder from a pending row doesn't keep its button; only
        // PENDING shows it again.
        AndroidUtil.hideView(holder.cancelButton);

        switch (TransactionsHistoryStatus.getByValue(item.getStatus())) {
            case PENDING:
                holder.status.setText(R.string.pending);
                holder.status.setTextColor(getResources().getColor(R.color.status_pending));
                if (canCancelWithdrawal()) {
                    AndroidUtil.showView(holder.cancelButton);
                    // The cancel request carries only the currency id, not an id for this
                    // particular transaction.
                    holder.cancelButton.setOnClickListener((v) -> sendMessage(WithdrawalCancelRequest.create(currencyData.getId())));
                } else {
                    AndroidUtil.hideView(holder.cancelButton);
                }
                break;

            case CANCELLED:
                holder.status.setTextColor(getResources().getColor(R.color.status_cancelled));
                holder.status.setText(getString(R.string.cancelled));
                break;

            case CONFIRMED:
                holder.status.setTextColor(getResources().getColor(R.color.status_processed));
                holder.status.setText(getString(R.string.processed));
                break;

            case NOT_DEFINED:
                holder.status.setTextColor(getResources().getColor(R.color.inactiveText));
                holder.status.setText(getString(R.string.not_available_short));
                break;
        }

    }

    private void setupRecyclerView(RecyclerAdapter<TransactionsHistoryUIData> recyclerAdapter, RecyclerView recyclerView) {
        // Vertical list spaced by a margin divider whose size is read from a dimension resource
        // and truncated to whole pixels.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(
                new MarginItemDivider((int) getResources().getDimension(R.dimen.recycler_item_padding)));
        recyclerView.setAdapter(recyclerAdapter);
    }

    // ============================ CallBacks ====================================================

    @Override
    public void transactionsHistory(List<TransactionsHistoryData> transactions) {
        // The server's reply to the request sent in onGameServiceConnected.
        updateList(transactions);
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        currencyData = pokerData.getDefaultCurrency();
        // Sent after currencyData is set, so any reply is bound with the currency already known.
        sendMessage(TransactionHistoryRequest.create(currencyData.getId()));
    }

    // ============================ PRIVATE METHODS  ============================================

    private void updateList(List<TransactionsHistoryData> transactions) {
        // Wraps the raw transactions into UI rows inside the supplier passed to the adapter's
        // async update rather than here.
        recyclerAdapter.updateListAsync(() -> TransactionsHistoryUIData.create(transactions));
    }

    private String parseDate(String date) {
        StringBuilder fullDate = new StringBuilder();

        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(getContext());
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(getContext());

        // Expects a UTC timestamp with milliseconds and a literal trailing Z; the GMT time zone
        // makes the parse ignore the device zone, while the output formats below use the device's
        // date and time settings.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date parsed = simpleDateFormat.parse(date);
            fullDate.append(dateFormat.format(parsed));
            fullDate.append("\n");
            fullDate.append(timeFormat.format(parsed));
        } catch (ParseException e) {
            // On a parse failure nothing is appended, so the row's date shows as an empty string.
            e.printStackTrace();
        }


        // Date and time are separated by a newline, so each occupies its own line in the row.
        return fullDate.toString();
    }
}
