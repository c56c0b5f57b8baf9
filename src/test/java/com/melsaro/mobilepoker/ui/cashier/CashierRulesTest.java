package com.melsaro.mobilepoker.ui.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.cashier.fragments.DepositFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.TransferFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.WithdrawFragment;
import com.melsaro.mobilepoker.ui.memberProfile.MemberProfileActivity;
import com.melsaro.mobilepoker.ui.memberProfile.MustUpdateMemberProfileDialog;

import org.junit.Test;

/** The cashier's rules: who may deposit and withdraw, and what a transfer needs. */
public class CashierRulesTest extends MenuJobsBase {

    private CashierActivity cashier(String user) {
        return fromDrawer(user, R.id.navigation_item_cashier, CashierActivity.class);
    }

    /**
     * A first deposit without a full profile is refused with the way to the profile, and withdrawing
     * needs a verified account.
     */
    @Test
    public void incompleteAccountCannotDepositOrWithdraw() {
        CashierActivity cashier = cashier("bob");
        View withdraw = page(cashier, WithdrawFragment.class);
        assertEquals(View.GONE, withdraw.findViewById(R.id.withdrawVerifiedContainer).getVisibility());
        assertEquals(cashier.getString(R.string.withdraw_unverify_message),
                ((TextView) withdraw.findViewById(R.id.withdrawMessage)).getText().toString());
        View deposit = page(cashier, DepositFragment.class);
        type(deposit, R.id.gatewayAmount, "20");
        click(deposit.findViewById(R.id.submit));
        MustUpdateMemberProfileDialog dialog = dialog(cashier, MustUpdateMemberProfileDialog.class);
        click(dialog.getDialog().findViewById(R.id.updateProfile));
        next(cashier, MemberProfileActivity.class);
        assertEquals("$5", text(cashier, R.id.balance));
    }

    /** A second withdrawal while one is pending is refused by the server. */
    @Test
    public void secondWithdrawalWhileOneIsPendingIsRefused() {
        CashierActivity cashier = cashier("alice");
        CashierJobsTest.withdraw(cashier, "40");
        run(300);
        CashierJobsTest.withdraw(cashier, "30");
        waitForText(cashier, cashier.getString(R.string.withdrawal_in_progress));
        assertEquals("$960", text(cashier, R.id.balance));
    }

    /** A transfer needs a name and an amount, stays within the limit, and reaches a known player. */
    @Test
    public void transferRules() {
        CashierActivity cashier = cashier("alice");
        View transfer = page(cashier, TransferFragment.class);
        click(transfer.findViewById(R.id.transfer_submit));
        assertNotNull(((TextView) transfer.findViewById(R.id.transfer_username)).getError());
        assertNotNull(((TextView) transfer.findViewById(R.id.transfer_amount)).getError());
        type(transfer, R.id.transfer_username, "bob");
        type(transfer, R.id.transfer_amount, "600");
        click(transfer.findViewById(R.id.transfer_submit));
        waitForText(cashier, cashier.getString(R.string.transfer_money_limit_exceeded));
        type(transfer, R.id.transfer_amount, "5");
        click(transfer.findViewById(R.id.transfer_submit));
        waitForText(cashier, "Sent to bob");
        waitFor("balance debited", () -> text(cashier, R.id.balance).equals("$995"));
    }
}
