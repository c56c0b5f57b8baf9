/*
 * Shows a bounty badge with the formatted ring bounty when it is above zero, and hides it
 * otherwise. Tapping the badge opens a popup over it. init must run first, since every other
 * method uses the views and the popup it creates. The badge also serves as the start or end point
 * for chip animations when a bounty is won or collected.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.customViews.ChipsView;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class TableBountyViewController {

    private RelativeLayout tableBountyLayout;
    private PokerTextView tableBountyTextView;

    protected PopupWindow popupWindow;

    public void init(StockActivity activity) {
        tableBountyLayout = activity.findViewById(R.id.tableBountyLayout);
        tableBountyTextView = activity.findViewById(R.id.tableBountyTextView);

        // Inflated without a parent; the popup built from it takes its own content size.
        View popupView = LayoutInflater.from(activity).inflate(R.layout.bounty_info_pop_up_layout, null);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // A touch outside the popup dismisses it, and the popup does not take focus away from the
        // table screen.
        popupWindow.setFocusable(false);
    }


    public void resetState() {
        AndroidUtil.hideView(tableBountyLayout);
    }

    public void parseBounty(TableData tableData) {
        if (tableData.getTableInformation().getRingBounty() > 0) {

            String bountyValue = tableData.getCurrencyData().getUserFriendlyValue(tableData.getTableInformation().getRingBounty());
            tableBountyTextView.setText(bountyValue);

            // The listener is set again on each positive parse; it only opens the prepared popup.
            tableBountyLayout.setOnClickListener(view -> openPopupWindow());

            AndroidUtil.showView(tableBountyLayout);
        } else {
            AndroidUtil.hideView(tableBountyLayout);
        }
    }

    private void openPopupWindow() {
        // showAsDropDown normally places the popup below the anchor's bottom edge. An offset of
        // minus the badge height lifts it to the badge's top, and RIGHT gravity lines up the right
        // edges. For example, a badge 40 px tall gives an offset of -40.
        popupWindow.showAsDropDown(tableBountyLayout, 0, -tableBountyLayout.getHeight(), Gravity.RIGHT);
    }

    public void animateBountyWon(ChipsView chipsView) {
        chipsView.moveFromViewAnimation(tableBountyLayout);
    }

    public void animateBountyCollected(ChipsView chipsView) {
        chipsView.moveToViewAnimation(tableBountyLayout);
    }
}
