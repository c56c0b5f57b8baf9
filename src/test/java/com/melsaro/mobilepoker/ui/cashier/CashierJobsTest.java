package com.melsaro.mobilepoker.ui.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.cashier.fragments.DepositFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.HistoryFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.TransferFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.VerifyFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.WithdrawFragment;

import org.junit.Test;

/** The cashier, opened from the lobby drawer. */
public class CashierJobsTest extends MenuJobsBase {

    private CashierActivity cashier(String user) {
        return fromDrawer(user, R.id.navigation_item_cashier, CashierActivity.class);
    }

    /** A deposit is credited on the server, the balance shows it and the pay page opens. */
    @Test
    public void depositOpensThePayPageAndCreditsTheBalance() {
        CashierActivity cashier = cashier("alice");
        assertEquals("$1,000", text(cashier, R.id.balance));
        View deposit = page(cashier, DepositFragment.class);
        type(deposit, R.id.gatewayAmount, "25");
        click(deposit.findViewById(R.id.submit));
        assertTrue(loadedUrl(next(cashier, GatewayWebActivity.class)).startsWith(server.httpUrl() + "cashier/deposit"));
        waitFor("balance credited", () -> text(cashier, R.id.balance).equals("$1,025"));
    }

    /** Below the minimum or not a number is refused on the form; a valid amount is debited and confirmed. */
    @Test
    public void withdrawBelowMinimumIsRefused() {
        CashierActivity cashier = cashier("alice");
        withdraw(cashier, "5");
        run(500);
        TextView amount = page(cashier, WithdrawFragment.class).findViewById(R.id.gatewayAmount);
        assertEquals(cashier.getString(R.string.too_small_amount, 20.0), String.valueOf(amount.getError()));
        assertEquals("$1,000", text(cashier, R.id.balance));
        withdraw(cashier, ".");
        assertEquals("Must set amount", String.valueOf(amount.getError()));
        withdraw(cashier, "50");
        waitForText(cashier, cashier.getString(R.string.withdrawal_request_sent));
        waitFor("balance debited", () -> text(cashier, R.id.balance).equals("$950"));
    }

    /** A pending withdrawal is listed in the history, and Cancel gives the money back. */
    @Test
    public void historyCancelsAPendingWithdrawal() {
        Activity lobby = loginToLobby("alice");
        menu(lobby, R.id.navigation_item_cashier);
        CashierActivity cashier = next(lobby, CashierActivity.class);
        withdraw(cashier, "40");
        waitFor("balance debited", () -> text(cashier, R.id.balance).equals("$960"));
        cashier.finish();
        menu(lobby, R.id.navigation_item_cashier);
        CashierActivity again = next(lobby, CashierActivity.class);
        View history = page(again, HistoryFragment.class);
        waitForText(again, again.getString(R.string.pending));
        assertFalse(text(again, R.id.history_item_date).isEmpty());
        click(history.findViewById(R.id.history_item_cancel));
        waitForText(again, again.getString(R.string.cancelled));
        waitFor("money back", () -> text(again, R.id.balance).equals("$1,000"));
    }

    /** Fills the withdrawal form (account and amount) and submits it. */
    static void withdraw(CashierActivity cashier, String amount) {
        View withdraw = page(cashier, WithdrawFragment.class);
        ((TextView) ((ViewGroup) withdraw.findViewById(R.id.gatewayContainer)).getChildAt(0)).setText("DE001");
        type(withdraw, R.id.gatewayAmount, amount);
        click(withdraw.findViewById(R.id.submit));
    }

    /** A transfer above the balance is refused with a not-enough-money message. */
    @Test
    public void transferAboveTheBalanceIsRefused() {
        CashierActivity cashier = cashier("bob");
        View transfer = page(cashier, TransferFragment.class);
        type(transfer, R.id.transfer_username, "alice");
        type(transfer, R.id.transfer_amount, "10");
        click(transfer.findViewById(R.id.transfer_submit));
        waitForText(cashier, "Not enough money");
        assertEquals("$5", text(cashier, R.id.balance));
    }

    /** Two pictures chosen and uploaded; the server confirms the document. */
    @Test
    public void verifyUploadsTheIdImages() throws Exception {
        CashierActivity cashier = cashier("bob");
        View verify = page(cashier, VerifyFragment.class);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        choose(cashier, verify, picture());
        click(verify.findViewById(R.id.verify_upload_button));
        waitForText(cashier, cashier.getString(R.string.governmend_id_sent));
        waitForText(cashier, cashier.getString(R.string.already_uploaded_waiting_for_approval));
    }

    /** A picture that cannot be read is not sent, and the user is told. */
    @Test
    public void anUnreadablePictureIsReported() {
        CashierActivity cashier = cashier("bob");
        View verify = page(cashier, VerifyFragment.class);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        choose(cashier, verify, Uri.parse("file:///gone/picture.png"));
        click(verify.findViewById(R.id.verify_upload_button));
        waitForText(cashier, cashier.getString(R.string.upload_image_failed));
    }

    /** Picks the same picture from the gallery for both of the verify page's files. */
    private static void choose(CashierActivity cashier, View verify, Uri picture) {
        for (int id : new int[]{R.id.verify_choose_file1, R.id.verify_choose_file2}) {
            click(verify.findViewById(id));
            Intent pick = shadowOf(cashier).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(cashier).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        }
    }
}
