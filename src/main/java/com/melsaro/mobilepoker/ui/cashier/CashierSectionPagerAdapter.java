/*
 * Builds the cashier tab list. There are up to five tabs, in the fixed order deposit, withdraw,
 * history, transfer and verify, and each is added only when its settings flag is on. Each tab has
 * a fixed id, an icon and the fragment class that renders it. Whether titles show depends on the
 * orientation and the matching settings flag, and that one choice applies to every tab. Tabs are
 * appended to the caller's list, so any entries it already holds are kept.
 */
package com.melsaro.mobilepoker.ui.cashier;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.cashier.fragments.DepositFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.HistoryFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.TransferFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.VerifyFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.WithdrawFragment;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;

import java.util.List;

public class CashierSectionPagerAdapter extends SectionPagerAdapter {

    /**
     * These ids stay fixed even when earlier tabs are left out, so an id is not a position. For
     * example, with deposit disabled, withdraw sits at position 0 but keeps id 1.
     */
    private static final int DEPOSIT_ID = 0;
    private static final int WITHDRAW_ID = 1;
    private static final int HISTORY_ID = 2;
    private static final int TRANSFER_ID = 3;
    private static final int VERIFY_ID = 4;

    public CashierSectionPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public void addTabs(Context context, SettingsData settingsData, int defaultCurrencyId,
                        List<PokerTab<?>> tabs, boolean anyLandscape, Bundle bundle) {

        // All five labels are resolved up front, including those for tabs that end up not being
        // added.
        String tabNameDeposit = context.getResources().getString(R.string.deposit_tab_label);
        String tabNameWithdraw = context.getResources().getString(R.string.withdraw_tab_label);
        String tabNameHistory = context.getResources().getString(R.string.history_tab_label);
        String tabNameTransfer = context.getResources().getString(R.string.transfer_tab_label);
        String tabNameVerify = context.getResources().getString(R.string.verify_tab_label);

        // Titles show only when the flag for the current orientation is on. For example, in
        // landscape with the portrait flag true and the landscape flag false, the first branch
        // fails because anyLandscape is true, the second fails on its flag, and shouldHaveTitle
        // stays false.
        boolean shouldHaveTitle = false;
        if (settingsData.shouldShowCashierTabTitlePortrait() && !anyLandscape) {
            shouldHaveTitle = true;
        } else if (settingsData.shouldShowCashierTabTitleLandscape() && anyLandscape) {
            shouldHaveTitle = true;
        }
        // The order of these checks sets the order of the tabs in the list.
        if (settingsData.shouldHaveDeposit()) {
            tabs.add(new PokerTab<>(tabNameDeposit, DEPOSIT_ID,
                    R.drawable.tab_cashier_deposit, shouldHaveTitle, DepositFragment.class));
        }
        if (settingsData.shouldHaveWithdraw()) {
            tabs.add(new PokerTab<>(tabNameWithdraw, WITHDRAW_ID,
                    R.drawable.tab_cashier_withdraw, shouldHaveTitle, WithdrawFragment.class));
        }
        if (settingsData.shouldHaveHistory()) {
            tabs.add(new PokerTab<>(tabNameHistory, HISTORY_ID,
                    R.drawable.tab_cashier_history, shouldHaveTitle, HistoryFragment.class));
        }
        if (settingsData.shouldHaveTransfer()) {
            tabs.add(new PokerTab<>(tabNameTransfer, TRANSFER_ID,
                    R.drawable.tab_cashier_transfer, shouldHaveTitle, TransferFragment.class));
        }
        if (settingsData.shouldHaveVerify()) {
            tabs.add(new PokerTab<>(tabNameVerify, VERIFY_ID,
                    R.drawable.tab_cashier_verify, shouldHaveTitle, VerifyFragment.class));
        }
    }
}
