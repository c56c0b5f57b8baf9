/*
 * Shared base for the ring lobby list controllers. It connects a RecyclerView to a two-list
 * adapter of ring rows and banner rows. viewBinder sends each bind to the subclass onBindItem, to
 * the banner controller or to the loading placeholder. Subclasses supply the holder factory, the
 * banner filters and the row binding, and call setCommonFields and setupIcons from it.
 * updateBannersAndData hands a RingUIDataCreator to the adapter asynchronously. Null is a no-op
 * subclass that fills the fragment's field before a real controller is chosen.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.BannerData;
import com.melsaro.mobilepoker.communication.server.messages.data.CallTimeConfiguration;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.requests.LiveLobbySelectedRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TableDetailsRequest;
import com.melsaro.mobilepoker.ui.banner.BannerViewController;
import com.melsaro.mobilepoker.ui.banner.BannerViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.TwoListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.IRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.dialogs.CallTimeDialog;
import com.melsaro.mobilepoker.ui.dialogs.lobby_legend.LobbyLegendDialog;
import com.melsaro.mobilepoker.ui.dialogs.lobby_legend.LobbyLegendRecyclerAdapter;
import com.melsaro.mobilepoker.ui.dialogs.lobby_ring.mix_table.MixTableDetailsDialog;
import com.melsaro.mobilepoker.ui.dialogs.lobby_ring.ring_table.RingTableDetailsDialog;
import com.melsaro.mobilepoker.ui.jackpot.JackpotsInfoDialog;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.stockUI.LoadingViewController;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

abstract class RingGameFragmentViewController extends LoadingViewController<Void> {

    /**
     * Adapter callback that routes primary items to onBindItem, secondary items to the banner
     * controller and the empty item to the loading view.
     */
    private final IRecyclerViewBinder<RecyclerData> viewBinder =
            new IRecyclerViewBinder<RecyclerData>() {
                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, RecyclerData data, int position) {
                    onBindItem(viewHolder, (RingUIData) data);
                }

                @Override
                public void onSecondaryItem(RecyclerView.ViewHolder viewHolder, RecyclerData recyclerData) {
                    // bannerViewController is assigned in the constructor body after this binder
                    // is created. It is only read at bind time, once construction has finished.
                    bannerViewController.onBindViewHolder((BannerViewHolder) viewHolder,
                            (BannerUIData) recyclerData);
                }

                @Override
                public void onEmptyItem(EmptyItemViewHolder holder) {
                    onBindEmptyView(holder);
                }
            };

    private final BannerViewController bannerViewController;

    /**
     * This initializer runs during construction, before subclass fields are set. Overrides of
     * getItemHolderFactory must therefore not depend on subclass state.
     */
    private final TwoListRecyclerAdapter<RingUIData, BannerUIData> recyclerAdapter = new TwoListRecyclerAdapter<>(getItemHolderFactory(), viewBinder);


    public RingGameFragmentViewController(StockActivity stockActivity) {
        super(stockActivity);
        this.bannerViewController = new BannerViewController(stockActivity);
    }

    public void initView(View fragmentLayout) {
        RecyclerView recyclerView = fragmentLayout.findViewById(R.id.table_item_list_recycler_view);

        // When the adapter's wasEmpty check holds for the old and new lists, the list
        // smooth-scrolls back to the first row.
        recyclerAdapter.setOnStateChangedListener((oldList, newList) -> {
            if (recyclerAdapter.wasEmpty(oldList, newList)) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        recyclerView.setAdapter(recyclerAdapter);
        // The layout manager and divider are set after the adapter. Subclasses can change the
        // divider by overriding getItemDecoration.
        setupRecyclerView(recyclerView, fragmentLayout.getContext());
    }

    /**
     * Clears the container first because holders are recycled, then appends one icon per enabled
     * feature in a fixed order. For example, an anonymous fast table with ante 5 shows anonymous,
     * fast and ante, in that order. Only the jackpot and call-time icons get click listeners.
     */
    protected void setupIcons(RingUIData data, ViewGroup parentView, int colorResId) {
        parentView.removeAllViews();
        Context context = parentView.getContext();

        if (data.isAnonymous()) {
            parentView.addView(createLobbyIcon(context, R.drawable.lobby_icon_anonymous, colorResId));
        }

        if (PokerUtil.isAnyCapGame(data.getVariant())) {
            parentView.addView(createLobbyIcon(context, R.drawable.lobby_icon_max, colorResId));
        }

        if (data.isHiLo()) {
            parentView.addView(createLobbyIcon(context, R.drawable.lobby_icon_hilo, colorResId));
        }

        if (data.isFast()) {
            parentView.addView(createLobbyIcon(context, R.drawable.lobby_icon_fast, colorResId));
        }

        if (data.isStraddle()) {
            parentView.addView(createLobbyIcon(context, R.drawable.lobby_icon_straddle, colorResId));
        }

        if (PokerUtil.isAnyRockGame(data.getVariant())) {
            parentView.addView(createLobbyIcon(context, R.drawable.lobby_icon_rock, colorResId));
        }

        if (data.hasRingBounty()) {
            parentView.addView(createLobbyIcon(context, R.drawable.lobby_icon_dealer_bounty, colorResId));
        }

        if (data.isDoubleBoard()) {
            parentView.addView(createLobbyIcon(context, R.drawable.lobby_icon_double_board, colorResId));
        }

        // Only a positive ante earns the icon. A zero ante shows nothing.
        if (data.getAnte() > 0) {
            parentView.addView(createLobbyIcon(context, R.drawable.lobby_icon_ante, colorResId));
        }

        if (data.isRabbitHunting()) {
            parentView.addView(createLobbyIcon(context, R.drawable.lobby_icon_rabbit_hunting, colorResId));
        }

        if (data.hasJackpot()) {
            ImageView imageView = createLobbyIcon(context, R.drawable.lobby_icon_jackpot, colorResId);
            // The listener captures this row's int id, so the jackpot dialog opens for the table
            // that was tapped.
            imageView.setOnClickListener(v -> displayJackpotInfoPopup(data.getIntId()));
            parentView.addView(imageView);
        }

        if (data.isCallTime()) {
            ImageView imageView = createLobbyIcon(context, R.drawable.lobby_icon_call_time, colorResId);
            // Hands the row's call-time configuration to the dialog bundle.
            imageView.setOnClickListener(v -> displayCallTimePopup(data.getCallTimeConfiguration()));
            parentView.addView(imageView);
        }

        if (data.isOptionDisconnectionProtectionEnabled()) {
            parentView.addView(createLobbyIcon(context, R.drawable.lobby_icon_disconnection_protection, colorResId));
        }

        if (data.isPlayerProfitabilityRatingEnabled()) {
            parentView.addView(createLobbyIcon(context, R.drawable.lobby_icon_fish, colorResId));
        }

        if (data.isPlayerAgeRatingEnabled()) {
            parentView.addView(createLobbyIcon(context, R.drawable.lobby_icon_hourglass, colorResId));
        }

        if (data.is72()) {
            parentView.addView(createLobbyIcon(context, R.drawable.lobby_icon_72, colorResId));
        }
    }

    private ImageView createLobbyIcon(Context context, int resId, int colorResId) {
        // Uses the four-argument constructor so LobbyIconStyle is applied as the default style
        // resource.
        ImageView imageView = new ImageView(context, null, 0, R.style.LobbyIconStyle);
        // -1 means the icon keeps its own colours
        if (colorResId != -1) {
            // SRC_IN keeps the icon's shape and replaces its colour with the resolved colour.
            imageView.setColorFilter(imageView.getContext().getResources().getColor(colorResId), PorterDuff.Mode.SRC_IN);
        }

        imageView.setImageResource(resId);

        return imageView;
    }


    private void displayCallTimePopup(CallTimeConfiguration callTimeConfig) {
        stockActivity.showPokerDialog(CallTimeDialog.class, CallTimeDialog.makeBundle(callTimeConfig));
    }

    private void displayJackpotInfoPopup(int jackpotDataId) {
        stockActivity.showPokerDialog(JackpotsInfoDialog.class, JackpotsInfoDialog.makeBundle(jackpotDataId));
    }

    /**
     * Binds the fields shared by both row layouts. A tap on the row sends a local join request for
     * this RING table. A long-press opens the feature legend and returns true, which consumes the
     * event so no click follows.
     */
    protected void setCommonFields(RingItemHolderFactory.CommonItemViewHolder viewHolder, RingUIData uiData) {
        viewHolder.itemContainer.setOnClickListener(v -> stockActivity.sendLocalMessage(LocalJoinTableRequest.create(uiData.getIntId(), TableType.RING)));
        viewHolder.itemContainer.setOnLongClickListener(v -> {
            stockActivity.showPokerDialog(LobbyLegendDialog.class, LobbyLegendDialog.makeBundle(LobbyLegendRecyclerAdapter.getEnabledItems(uiData)));
            return true;
        });

        // Formats as seated/max players, e.g. 3 of 9 gives "3/9".
        viewHolder.playerNumber.setText(String.format(Locale.getDefault(), "%d/%d", uiData.getPlayerCount(), uiData.getMaxPlayers()));
        viewHolder.gameName.setText(uiData.getName());
        // Puts the info drawable at the end of the name, marking the name as a separate tap target
        // from the row.
        viewHolder.gameName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_info, 0);

        // A mix table opens its own dialog and sends no requests.
        if (isMixTable(uiData)) {
            viewHolder.gameName.setOnClickListener(v -> {
                stockActivity.showPokerDialog(MixTableDetailsDialog.class,
                        MixTableDetailsDialog.makeBundle(uiData.getIntId(), true));
            });
        } else {
            // For other tables it asks for table details, subscribes to live lobby updates for
            // that id, and only then opens the details dialog for the same id.
            viewHolder.gameName.setOnClickListener(v -> {
                stockActivity.sendMessage(TableDetailsRequest.create(uiData.getIntId()));
                stockActivity.sendMessage(LiveLobbySelectedRequest.subscribe(uiData.getIntId()));
                stockActivity.showPokerDialog(RingTableDetailsDialog.class, RingTableDetailsDialog.makeBundle(uiData.getIntId()));
            });
        }

        // Maps the row's colour code to a colour resource, then resolves it to the name's text
        // colour.
        int colorResId = PokerUtil.getLobbyColorId(uiData.getColor());
        int color = viewHolder.gameName.getContext().getResources().getColor(colorResId);
        viewHolder.gameName.setTextColor(color);
        viewHolder.gameStakes.setText(uiData.getStakeTitle());
        viewHolder.avgPot.setText(uiData.getAveragePotFriendlyValue());
        // GONE hides the marker entirely unless the player is seated at this table.
        viewHolder.playIconSitting.setVisibility(uiData.isImSitOnTheTable() ? View.VISIBLE : View.GONE);

        // The waiting count is passed to the progress bar along with seated and max, and it also
        // drives the "+N" label below.
        viewHolder.playerProgressBar.setNumberOfSections(uiData.getPlayerCount(), uiData.getMaxPlayers(), uiData.getWaitingList());
        if (uiData.getWaitingList() > 0) {
            // For example, 2 waiting players shows "+2". With 0 waiting, the indicator is hidden.
            viewHolder.playersWaitingIndicator.setText(String.format(Locale.getDefault(), "+%d", uiData.getWaitingList()));
            AndroidUtil.showView(viewHolder.playersWaitingIndicator);
        } else {
            AndroidUtil.hideView(viewHolder.playersWaitingIndicator);
        }

    }

    private void onBindEmptyView(EmptyItemViewHolder holder) {
        // The empty item shows the shared loading view provided by LoadingViewController.
        super.setUpLoadingView(holder);
    }

    private void setupRecyclerView(RecyclerView recyclerView, Context context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        RecyclerView.ItemDecoration itemDecoration = getItemDecoration(context, linearLayoutManager);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Default divider follows the layout manager's orientation, which is vertical for the list
     * built in setupRecyclerView.
     */
    protected RecyclerView.ItemDecoration getItemDecoration(Context context, LinearLayoutManager linearLayoutManager) {
        return new DividerItemDecoration(context, linearLayoutManager.getOrientation());
    }

    void updateBannersAndData(List<BannerData> banners, int bannersEvery, List<RingSummariesData> ringSummariesDataList, CurrencyData defaultCurrency) {
        // Builds a fresh creator from the raw summaries, banners, currency, spacing and subclass
        // filters. The adapter diffs and applies the result asynchronously.
        recyclerAdapter.updateListAsync(new RingUIDataCreator(ringSummariesDataList, banners, defaultCurrency, bannersEvery, getFiltersForBanners()), bannersEvery);
    }

    /**
     * The variant is compared with Filters.FILTER_VARIANT_MIX_TABLE.
     */
    private boolean isMixTable(RingUIData ringUIData) {
        return ringUIData.getVariant() == Filters.FILTER_VARIANT_MIX_TABLE;
    }

    protected abstract ItemHolderFactory getItemHolderFactory();

    protected abstract List<String> getFiltersForBanners();

    protected abstract void onBindItem(RecyclerView.ViewHolder viewHolder, RingUIData uiData);

    /**
     * Left empty: this controller receives its data through updateBannersAndData, not this generic
     * hook.
     */
    @Override
    public void updateData(Void dataCreator) {
    }

    /**
     * Built with a null activity. It overrides the view, data and binding entry points as empty
     * methods, so holding it before createControllers touches no views and sends no data to the
     * adapter.
     */
    public static class Null extends RingGameFragmentViewController {
        public Null() {
            // super(null) still builds a banner controller with a null activity and an adapter
            // whose holder factory is null.
            super(null);
        }

        @Override
        protected ItemHolderFactory getItemHolderFactory() {
            return null;
        }

        @Override
        protected List<String> getFiltersForBanners() {
            // Returns an empty list rather than null, unlike getItemHolderFactory.
            return new ArrayList<>();
        }


        @Override
        public void initView(View fragmentLayout) {

        }

        @Override
        void updateBannersAndData(List<BannerData> banners, int bannersEvery, List<RingSummariesData> ringSummariesDataList, CurrencyData defaultCurrency) {

        }

        @Override
        protected void onBindItem(RecyclerView.ViewHolder viewHolder, RingUIData uiData) {

        }

        @Override
        protected void setCommonFields(RingItemHolderFactory.CommonItemViewHolder viewHolder, RingUIData uiData) {

        }

        @Override
        protected void setupIcons(RingUIData data, ViewGroup parentView, int colorResId) {

        }
    }
}
