/*
 * Asks the member to update their profile. Cancel only dismisses the dialog. Update starts
 * MemberProfileActivity through the hosting StockActivity and then dismisses. Both buttons come
 * from the inflated dialog layout, and they are wired before the builder creates the dialog.
 */
package com.melsaro.mobilepoker.ui.memberProfile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

public class MustUpdateMemberProfileDialog extends StockAlertDialogFragment {

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder dialogBuilder, Bundle savedInstanceState) {
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.updateProfile).setOnClickListener(v -> {
            StockActivity.PokerActivityCreationData creationData = PokerActivityCreator.create(getStockActivity(), MemberProfileActivity.class);
            getStockActivity().startPokerActivity(creationData);
            dismiss();
        });

        return dialogBuilder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.must_update_member_profile_dialog;
    }
}
