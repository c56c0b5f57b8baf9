/*
 * Screen where the user self-excludes. StockActivity builds it from the layout, title and theme
 * returned here. The view controller is replaced in createControllers and set up in
 * initControllers, so those two calls must run in that order. When the self-exclusion callback
 * fires, the activity shows a toast and logs out.
 */
package com.melsaro.mobilepoker.ui.selfExclude;

import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.controlers.SelfExclusionCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

public class SelfExcludeActivity extends StockActivity implements SelfExclusionCallback
{
    /**
     * Holds the Null variant until createControllers replaces it, so the field is never null
     * before then.
     */
    SelfExcludeViewController selfExcludeViewController = new SelfExcludeViewController.Null();

    @Override
    public void createControllers(ScreenOrientation screenOrientation)
    {
        super.createControllers(screenOrientation);
        selfExcludeViewController = new SelfExcludeViewController();
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData)
    {
        super.initControllers(screenOrientation, pokerData);
        // Passes this activity, which is also the SelfExclusionCallback whose onSelfExclude ends
        // the flow.
        selfExcludeViewController.init(this);
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation)
    {
        return R.layout.activity_self_exclude;
    }

    @Override
    protected String getPokerTitle()
    {
        return getResources().getString(R.string.self_exclude);
    }

    @Override
    protected ThemeType getThemeType()
    {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    public void onSelfExclude()
    {
        PokerToast.showToast(this,"You have been successfully self excluded.", Toast.LENGTH_SHORT);
        // The toast is queued before logout, so the confirmation is shown even though the session
        // ends here.
        onLogout();
    }
}
