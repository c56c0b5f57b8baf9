/*
 * Shows the list of casinos. The layout is picked by orientation, createControllers builds the
 * real list controller, and initControllers attaches it to the root view; each service connect
 * converts the server's casino info into UI items and hands them to the list.
 */
package com.melsaro.mobilepoker.ui.casino;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import java.util.List;

/**
 * This is an activity that displays all the available casinos.
 * User can choose any casino and play.
 */
public class CasinoListActivity extends StockActivity
{
    /**
     * Starts as the Null controller, whose initView and updateData do nothing, so data arriving
     * before createControllers is dropped.
     */
    CasinoListViewController casinoListViewController = new CasinoListViewController.Null();

    @Override
    protected void onGameServiceConnected(PokerData data)
    {
        super.onGameServiceConnected(data);
        List<CasinoInfoUIData> casinoInfo = CasinoInfoUIData.create(data.getCasinosInfo());
        casinoListViewController.updateData(casinoInfo);
    }


    @Override
    protected int getLayout(ScreenOrientation screenOrientation)
    {
        // Any landscape variant uses the landscape layout; both layouts must contain
        // casino_list_recycler_view for initView.
        if (screenOrientation.isAnyLandscape())
        {
            return R.layout.landscape_casino_list_activity;
        }
        return R.layout.portrait_casino_list_activity;
    }

    @Override
    protected boolean hasRecentBar()
    {
        return true;
    }

    @Override
    protected String getPokerTitle()
    {
        return getResources().getString(R.string.casino_lobby);
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation)
    {
        super.createControllers(screenOrientation);
        casinoListViewController = new CasinoListViewController(this);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData)
    {
        super.initControllers(screenOrientation, pokerData);
        casinoListViewController.initView(getRootView());
    }

    @Override
    protected ThemeType getThemeType()
    {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }
}
