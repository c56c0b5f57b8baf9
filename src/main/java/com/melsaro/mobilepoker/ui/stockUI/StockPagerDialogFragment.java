package com.melsaro.mobilepoker.ui.stockUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.common.SectionPagerUIController;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Base of the dialogs that show tabs. The layout must contain R.id.pager (a ViewPager2) and
 * R.id.tab_layout; the tabs come from getSectionPagerAdapter and are set up from the server
 * settings when the dialog connects to the service. The dialog fills the screen.
 */
public abstract class StockPagerDialogFragment extends StockDialogFragment {

    private final SectionPagerUIController sectionPagerUIController = new SectionPagerUIController();
    private SectionPagerAdapter sectionPagerAdapter;
    private View pagerContainer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        pagerContainer = inflater.inflate(getLayout(), container, false);
        sectionPagerAdapter = getSectionPagerAdapter();
        return pagerContainer;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(ResourcesCompat.getDrawable(requireContext().getResources(),
                    R.drawable.dialog_background, requireContext().getTheme()));
        }
    }

    /**
     * Sets up the tabs on the first connection. Subclasses call super first.
     */
    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        sectionPagerUIController.init(sectionPagerAdapter, pagerContainer, pokerData.getSettings(),
                pokerData.getDefaultCurrency().getId(), screenOrientation, getSectionPagerAdapterBundle());
    }

    @LayoutRes
    protected abstract int getLayout();

    /**
     * Creates the adapter once per view, with getChildFragmentManager() and getLifecycle().
     */
    protected abstract SectionPagerAdapter getSectionPagerAdapter();

    /**
     * Passed to the adapter's addTabs; null by default.
     */
    @Nullable
    protected Bundle getSectionPagerAdapterBundle() {
        return null;
    }
}
