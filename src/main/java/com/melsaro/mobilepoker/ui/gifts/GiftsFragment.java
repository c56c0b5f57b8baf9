/*
 * Base fragment that lists gifts for the default currency, with unlock buttons, a highlighted
 * points total and expiry countdown popups. Subclasses decide which gifts appear through
 * getFilteredGifts. Data arrives through onGameServiceConnected or updateGifts, and both go
 * through updateUI. updateUI switches between the list and the empty message, has the adapter
 * build GiftUIData rows asynchronously, and refreshes the points text. playerBalanceChanged
 * refreshes only that text. Each bound row enables unlock when the balance covers the required
 * points and sends a GiftUnlockRequest on tap. The expiry icon opens a popup whose timer stops
 * when the popup is dismissed.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.requests.GiftUnlockRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.service.controlers.GiftsCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.DateUtil;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class GiftsFragment extends StockFragment implements GiftsCallback {

    /**
     * The adapter is created with the fragment and attached in onCreateView. Every bound holder is
     * cast to GiftViewHolder, so only ITEM rows may be given data.
     */
    private final RecyclerAdapter<GiftUIData> recyclerAdapter = new RecyclerAdapter<>(new GiftItemHolderFactory(),
            new RecyclerViewBinder<>((holder, item, position) -> onBind((GiftItemHolderFactory.GiftViewHolder) holder, item)));

    private PokerTextView noItemsMessage;
    private PokerTextView yourPointsTextView;

    private RecyclerView itemsRecyclerView;

    /**
     * Only the most recently opened popup is kept, so onDestroyView can dismiss it.
     */
    private PopupWindow expirationPopupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View stockView = super.onCreateView(inflater, container, savedInstanceState);

        itemsRecyclerView = stockView.findViewById(R.id.gifts_recycler_view);
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(getContext());

        itemsRecyclerView.setLayoutManager(listLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(itemsRecyclerView.getContext(), listLayoutManager.getOrientation());
        itemsRecyclerView.addItemDecoration(dividerItemDecoration);
        itemsRecyclerView.setAdapter(recyclerAdapter);
        yourPointsTextView = stockView.findViewById(R.id.gifts_your_points);
        noItemsMessage = stockView.findViewById(R.id.no_gifts_message);
        return stockView;
    }

    @Override
    public void onDestroyView() {
        // Dismissing the popup also fires its dismiss listener, which cancels the countdown before
        // the view goes away.
        if (expirationPopupWindow != null) {
            expirationPopupWindow.dismiss();
            expirationPopupWindow = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        CurrencyData defaultCurrencyData = pokerData.getDefaultCurrency();
        // The default currency must be non-null, because its id is used for both the points
        // balance and the gift lookups.
        PlayerBalanceData pointsCurrencyBalance = pokerData.getPointsCurrencyBalance(defaultCurrencyData.getId());
        List<GiftData> gifts = pokerData.getGiftsForCurrency(defaultCurrencyData.getId());
        updateUI(gifts, defaultCurrencyData, pointsCurrencyBalance);
    }

    protected void updateUI(List<GiftData> data, final CurrencyData currencyData, final PlayerBalanceData pointsBalance) {

        // The subclass must return a non-null list, because isEmpty is called on it right away.
        final List<GiftData> filteredData = getFilteredGifts(data);
        if (!filteredData.isEmpty()) {
            itemsRecyclerView.setVisibility(View.VISIBLE);
            noItemsMessage.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the list's layout space while the empty message is shown.
            itemsRecyclerView.setVisibility(View.INVISIBLE);
            noItemsMessage.setVisibility(View.VISIBLE);
        }
        // The rows are built from the same filtered list, with the currency and balance captured
        // at this call.
        recyclerAdapter.updateListAsync(() -> GiftUIData.create(filteredData, currencyData, pointsBalance));

        // A null balance is shown as 0 points.
        setYourPoints(pointsBalance);
    }

    private void setYourPoints(PlayerBalanceData pointsBalance) {
        long points = pointsBalance != null ? pointsBalance.getValue() : 0;
        String yourPoints = getString(R.string.your_points_with_placeholder, points);
        // The number is highlighted only when the formatted text contains it in the form
        // String.valueOf writes it. For 250 points, the span covers the 3
        // characters where "250" first appears.
        int startPoints = yourPoints.indexOf(String.valueOf(points));
        // If the number is not found, startPoints is -1, and the check below skips the span.
        int endPoints = startPoints + String.valueOf(points).length();
        Spannable spannableString = new SpannableString(yourPoints);
        if (startPoints >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.accent)), startPoints, endPoints, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        yourPointsTextView.setText(spannableString);
    }

    private void onBind(GiftItemHolderFactory.GiftViewHolder holder, GiftUIData giftItem) {

        // The balance comes from the row's own snapshot, so playerBalanceChanged alone does not
        // re-enable or disable buttons until the rows are rebuilt.
        final long playerPoints = giftItem.getPointsBalance() != null ? giftItem.getPointsBalance().getValue() : 0;
        // For example, 120 points against a requirement of 100 enables the button. A requirement
        // of 0 enables it for any balance of 0 or more.
        boolean enabled = playerPoints >= giftItem.getPointsRequired();
        holder.unlockButton.setEnabled(enabled);

        String unlockText = holder.unlockButton.getContext().getString(R.string.unlock);
        // Progress is appended only to an enabled button that needs points. For example, a
        // progress of 40 shows the unlock text followed by " (40%)".
        if (enabled && giftItem.getPointsRequired() != 0) {
            int progress = giftItem.getProgress();
            holder.unlockButton.setText(String.format(Locale.getDefault(), "%s (%d%%)", unlockText, progress));
        } else {
            holder.unlockButton.setText(unlockText);
        }

        // The remaining amount, not the total, is formatted with the row's currency, which must be
        // non-null.
        holder.valueTextView.setText(giftItem.getCurrencyData().getUserFriendlyValue(giftItem.getAmountRemaining()));

        final Date expirationDate = giftItem.getExpirationDate();
        if (expirationDate != null) {
            holder.expirationIcon.setVisibility(View.VISIBLE);
            // Each tap creates a new popup, and the field then points to that newest one.
            holder.expirationIcon.setOnClickListener(v -> {
                PopupWindow popupWindow = new PopupWindow(LayoutInflater.from(getContext()).inflate(R.layout.date_popup_window, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(false);
                PokerTextView dateTextView = popupWindow.getContentView().findViewById(R.id.date_text_view);
                // The countdown starts from the milliseconds left until expiry, and its cancel
                // method is the dismiss listener, so closing the popup stops the updates.
                popupWindow.setOnDismissListener(startTimer(DateUtil.getTimeDifference(expirationDate), dateTextView, popupWindow)::cancel);
                popupWindow.showAsDropDown(v, 0, 0, 1);
                expirationPopupWindow = popupWindow;
            });
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so rows stay aligned.
            holder.expirationIcon.setVisibility(View.INVISIBLE);
        }

        String type;
        // Any value outside the four handled types shows the short not-available label.
        switch (GiftType.getByValue(giftItem.getType())) {
            case SIGNUP_BONUS:
                type = getString(R.string.signup_bonus);
                break;
            case RAKE_BACK:
                type = getString(R.string.rake_back);
                break;
            case FREE_ROLLS:
                type = getString(R.string.free_rolls);
                break;
            case DEPOSIT_BONUS:
                type = getString(R.string.deposit_bonus);
                break;
            default:
                type = getString(R.string.not_available_short);
                break;
        }

        holder.typeTextView.setText(type);

        // The listener captures this bind's row, so a rebound holder unlocks its new gift.
        holder.unlockButton.setOnClickListener(v -> unlockGift(giftItem));
    }

    /**
     * Ticks every 1000 ms until the given time runs out. With 2 days and 3 hours left, the text
     * shows days. At 24 hours or less, it shows the formatted time. requireContext needs the
     * fragment attached, which the cancel on dismiss in onDestroyView supports.
     */
    private CountDownTimer startTimer(long time, PokerTextView dateTextView, PopupWindow datePopupWindow) {
        return new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                Context context = requireContext();
                // more than one day left
                if (millisUntilFinished > DateUtils.DAY_IN_MILLIS) {
                    long days = DateUtil.getNumberOfDaysFromLong(millisUntilFinished);
                    dateTextView.setText(context.getString(R.string.deposit_bonus_expires_in_days, days));
                } else {
                    String time = DateUtil.millisToTime(millisUntilFinished);
                    dateTextView.setText(context.getString(R.string.deposit_bonus_expires_in, time));
                }
            }

            public void onFinish() {
                // Dismissing at expiry also runs the dismiss listener, which cancels the timer
                // that has already finished.
                datePopupWindow.dismiss();
            }
        }.start();
    }

    @Override
    public void updateGifts(List<GiftData> gifts, CurrencyData currencyData, PlayerBalanceData pointsBalance) {
        updateUI(gifts, currencyData, pointsBalance);
    }

    @Override
    public void playerBalanceChanged(PlayerBalanceData pointsBalance) {
        // Only the points text changes here. The rows keep their old balance snapshot.
        setYourPoints(pointsBalance);
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.fragment_gifts_layout;
    }

    private void unlockGift(GiftUIData giftUIData) {
        // The request carries the gift's integer id and its total amount, not the remaining
        // amount.
        sendMessage(GiftUnlockRequest.create(giftUIData.getIntId(), giftUIData.getAmountTotal()));
    }

    /**
     * Must return a non-null list, which may be empty, since updateUI calls isEmpty on it.
     */
    protected abstract List<GiftData> getFilteredGifts(List<GiftData> data);
}
