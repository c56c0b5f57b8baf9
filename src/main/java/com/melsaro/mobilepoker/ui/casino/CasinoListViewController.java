/*
 * Binds the casino list to a RecyclerView and routes taps. Each row first shows the casino name
 * and swaps it for the logo once the image loads. A tap opens the casino web view directly when
 * the casino has no buy-in amount, and otherwise opens CasinoCashAmountDialog to ask for one. Null
 * is a do-nothing placeholder used before a real activity is available.
 */
package com.melsaro.mobilepoker.ui.casino;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.List;

/**
 * This controller is in charge of showing all available casinos.
 * It uses RecyclerView to show a list of elements.
 */
public class CasinoListViewController extends StockViewController<List<CasinoInfoUIData>>
{
    /**
     * The cast in the bind callback relies on CasinoInfoItemHolderFactory creating ItemViewHolder
     * instances.
     */
    private final RecyclerAdapter<CasinoInfoUIData> recyclerAdapter = new RecyclerAdapter<>(new CasinoInfoItemHolderFactory(), new RecyclerViewBinder<>(
            (holder, item, position) -> onBind((CasinoInfoItemHolderFactory.ItemViewHolder) holder, item)));

    public CasinoListViewController(StockActivity context)
    {
        super(context);
    }

    @Override
    public void initView(View v)
    {
        RecyclerView casinoRecyclerView = v.findViewById(R.id.casino_list_recycler_view);
        casinoRecyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    public void updateData(List<CasinoInfoUIData> casinoInfo)
    {
        // Replaces the adapter's list with the latest casino data on each service connect.
        recyclerAdapter.updateList(casinoInfo);
    }

    private void onBind(final CasinoInfoItemHolderFactory.ItemViewHolder holder, final CasinoInfoUIData casinoInfoUIData)
    {
        holder.container.setOnClickListener(v -> casinoClicked(casinoInfoUIData));
        // Recycled holders may still show a previous casino's logo, so each bind resets to name
        // visible and image hidden until the new logo arrives.
        holder.casinoText.setVisibility(View.VISIBLE);
        holder.casinoImage.setVisibility(View.INVISIBLE);
        holder.casinoText.setText(casinoInfoUIData.getName());
        holder.casinoImage.setContentDescription(casinoInfoUIData.getName());

        // once the logo is loaded it replaces the casino name
        ImageUtil.setCasinoImage(holder.casinoImage, casinoInfoUIData.getLogo(),
                (resource, model, target, dataSource, isFirstResource) ->
                {
                    holder.casinoImage.setImageDrawable(resource);
                    holder.casinoImage.setVisibility(View.VISIBLE);
                    holder.casinoText.setVisibility(View.GONE);
                    // Returning false leaves the loader's own handling of the image in place after
                    // these view changes.
                    return false;
                });
    }

    private void casinoClicked(CasinoInfoUIData casinoInfoData)
    {
        // A null buy-in means no amount is asked for and the web view opens with an empty amount;
        // otherwise the dialog collects it first.
        if(casinoInfoData.getCasinoInfoParametersData().getBuyInAmount() == null){
            stockActivity.startPokerActivity(PokerActivityCreator.create(stockActivity, CasinoWebViewActivity.class,
                    CasinoWebViewActivity.createBundle(casinoInfoData.getName(), "")));
        } else {
            stockActivity.showPokerDialog(CasinoCashAmountDialog.class, CasinoCashAmountDialog
                    .makeBundle(casinoInfoData.getName()));
        }
    }

    /**
     * Built with a null activity, so it must only be used where initView and updateData, both
     * no-ops here, are the calls made.
     */
    public static class Null extends CasinoListViewController
    {

        public Null()
        {
            super(null);
        }

        @Override
        public void initView(View v)
        {
        }

        @Override
        public void updateData(List<CasinoInfoUIData> casinoInfo)
        {
        }
    }
}
