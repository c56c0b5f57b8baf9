/*
 * Shows referral bonuses in a grid and lets the player request a referrer gift unlock. The
 * fragment calls init with the player's member id and initView with its root view before data
 * arrives. The three-argument updateData builds RAFBonusUIData rows through the adapter's
 * updateListAsync, and the binder routes each row to onBind and an empty list to onEmptyView.
 * Tapping a row's unlock button sends a GiftUnlockRequest through the stock activity.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.content.res.Resources;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.requests.GiftUnlockRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerDataDispatcher;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.List;
import java.util.Locale;

public class ReferrerBonusViewController extends StockViewController<List<RAFBonusData>> {

    private final ItemHolderFactory itemHolderFactory = new ReferBonusItemHolderFactory();
    /**
     * The dispatcher casts each holder to ReferBonusViewHolder, so itemHolderFactory above must
     * produce that holder type for data rows.
     */
    private final RecyclerViewBinder<RAFBonusUIData> viewBinder =
            new RecyclerViewBinder<>(new RecyclerDataDispatcher<RAFBonusUIData>() {
                @Override
                public void onData(RecyclerView.ViewHolder baseHolder, RAFBonusUIData data, int position) {
                    ReferrerBonusViewController.this.onBind((ReferBonusItemHolderFactory.ReferBonusViewHolder) baseHolder, data);
                }

                @Override
                public void onEmptyData(EmptyItemViewHolder emptyHolder) {
                    ReferrerBonusViewController.this.onEmptyView();
                }
            });

    private final RecyclerAdapter<RAFBonusUIData> recyclerAdapter = new RecyclerAdapter<>(itemHolderFactory, viewBinder);

    private RecyclerView itemsRecyclerView;
    private PokerTextView noBonusesView;

    /**
     * Member id of the current player, compared with each row's idMember in onBind to tell the
     * player's own row from others; it stays 0 until init is called.
     */
    private int myId;

    public ReferrerBonusViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    public void init(int myId) {
        this.myId = myId;
    }

    @Override
    public void initView(View rootView) {
        this.itemsRecyclerView = rootView.findViewById(R.id.bonus_recycler_view);
        // Three columns by default, two for any portrait orientation.
        int columns = 3;
        if (stockActivity.getScreenOrientation().isAnyPortrait()) {
            columns = 2;
        }
        this.itemsRecyclerView.setLayoutManager(new GridLayoutManager(this.itemsRecyclerView.getContext(), columns));
        this.itemsRecyclerView.setAdapter(recyclerAdapter);
        this.noBonusesView = rootView.findViewById(R.id.no_bonuses_view);
    }

    @Override
    public void updateData(List<RAFBonusData> data) {
        // The single-argument form always throws, because rows cannot be built without the
        // currency and balance; callers must use the overload below.
        throw new IllegalArgumentException("Use updateData(List<RAFBonusData> data, CurrencyData currencyData, PlayerBalanceData pointsBalance)");
    }

    public void updateData(List<RAFBonusData> data, CurrencyData currencyData, PlayerBalanceData playerBalanceData) {
        recyclerAdapter.updateListAsync(() -> RAFBonusUIData.create(data, currencyData, playerBalanceData));
    }

    /**
     * Runs when the adapter has no rows: the message shows and the grid becomes invisible while
     * keeping its layout space.
     */
    private void onEmptyView() {
        this.noBonusesView.setVisibility(View.VISIBLE);
        this.itemsRecyclerView.setVisibility(View.INVISIBLE);
    }

    private void onBind(ReferBonusItemHolderFactory.ReferBonusViewHolder viewHolder, RAFBonusUIData referralBonusRowData) {
        // Binding any row undoes onEmptyView, here hiding the message with GONE so it takes no
        // space.
        this.noBonusesView.setVisibility(View.GONE);
        this.itemsRecyclerView.setVisibility(View.VISIBLE);

        Resources resources = viewHolder.percentImage.getResources();
        Resources.Theme theme = viewHolder.percentImage.getContext().getTheme();

        if (referralBonusRowData.isUnlocked()) {
            viewHolder.percentImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.table_icon,
                    theme));
        } else {
            viewHolder.percentImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.table_icon_disabled
                    , theme));
        }

        // Picks the unlock button's fill. Another member's row with a gift shows the gift's
        // progress, say 40. The player's own row shows 100 when unlocked and 0 otherwise, even if
        // it has a gift. Any other row shows 0.
        if (null != referralBonusRowData.getReferrerGift() && referralBonusRowData.getIdMember() != myId) {    // row of another member
            viewHolder.unlockButton.setPercent(referralBonusRowData.getReferrerGift().getProgress());
        } else if (referralBonusRowData.getIdMember() == myId) {   // own row
            if (referralBonusRowData.isUnlocked()) {
                viewHolder.unlockButton.setPercent(100);
            } else {
                viewHolder.unlockButton.setPercent(0);
            }
        } else {
            viewHolder.unlockButton.setPercent(0);
        }

        viewHolder.amountToUnlock.setText(referralBonusRowData.getUserFriendlyValue(referralBonusRowData.getExpectedAmount()));
        viewHolder.unlockedPercent.setText(String.format(Locale.getDefault(), "%d%%", referralBonusRowData.getProgress()));
        viewHolder.unlockedPercent.setEnabled(referralBonusRowData.isUnlocked());
        viewHolder.referName.setText(referralBonusRowData.getUsername());
        viewHolder.bonusProgressBar.setPercent(referralBonusRowData.getProgress());

        // Re-enabled on every bind because the click handler disables the tapped button; a
        // recycled holder would otherwise stay disabled.
        viewHolder.unlockButton.setEnabled(true);
        viewHolder.unlockButton.setOnClickListener(v -> {
            // Rows without a referrer gift ignore the tap and leave the button enabled. Otherwise
            // the button is disabled before sending, so repeated taps send one request until the
            // row is bound again.
            if (null == referralBonusRowData.getReferrerGift()) {
                return;
            }
            v.setEnabled(false);
            unlockGift(referralBonusRowData);
        });
    }

    private void unlockGift(RAFBonusUIData bonusRowData) {
        stockActivity.sendMessage(GiftUnlockRequest.create(bonusRowData.getReferrerGift().getIntId(),
                bonusRowData.getReferrerGift().getAmountTotal()));
    }

}
