/*
 * Keeps one vertical column of extended floating buttons at the bottom end of the activity's
 * content frame. init reuses the column while it is still in that activity's content, and
 * otherwise builds and attaches a new one. It then clears the column, adds a messenger button and
 * a casino button as the data allows, and hides the column when neither was added. The Null
 * subclass overrides init to do nothing.
 */
package com.melsaro.mobilepoker.ui.casino;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.ContactData;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

/**
 * The lobby's floating buttons in its bottom corner: one opens the messenger contact, when the
 * site shows it, and one opens the casino list, when there are casinos. The buttons are laid over
 * the screen's content; each init rebuilds them from the current data.
 */
public class FabViewController {

    /**
     * Lives across init calls and belongs to whichever content frame it was last added to.
     */
    private LinearLayout fabContainer;

    public void init(StockActivity stockActivity, List<CasinoInfoData> casinos, @Nullable ContactData messengerContact) {
        FrameLayout content = stockActivity.findViewById(android.R.id.content);
        // A different activity has a different content frame. The column still attached to the old
        // frame is left there, and a new one is built for this frame.
        if (fabContainer == null || fabContainer.getParent() != content) {
            fabContainer = createContainer(stockActivity, content);
        }
        // Clearing first means a repeated init with the same data gives the same buttons, not
        // duplicates.
        fabContainer.removeAllViews();

        // Added first, so when both buttons exist the messenger button sits above the casino
        // button.
        if (messengerContact != null) {
            addButton(stockActivity, R.string.messenger, v -> AndroidUtil.openUrl(stockActivity, messengerContact.getUrl()));
        }
        // A null list and an empty list both add no casino button.
        if (casinos != null && !casinos.isEmpty()) {
            addButton(stockActivity, R.string.casino, v -> stockActivity.startPokerActivity(
                    PokerActivityCreator.create(stockActivity, CasinoListActivity.class)));
        }
        // GONE rather than INVISIBLE, so an empty column takes no space in the layout.
        fabContainer.setVisibility(fabContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private LinearLayout createContainer(StockActivity stockActivity, FrameLayout content) {
        LinearLayout container = new LinearLayout(stockActivity);
        container.setOrientation(LinearLayout.VERTICAL);
        // Aligns buttons of different text widths to the same end edge.
        container.setGravity(Gravity.END);
        // getDimension gives pixels as a float; the cast drops the fraction.
        int margin = (int) stockActivity.getResources().getDimension(R.dimen.padding_normal);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        layoutParams.setMargins(margin, margin, margin, margin);
        // Added after the screen's own layout, so it is drawn above that content.
        content.addView(container, layoutParams);
        return container;
    }

    private void addButton(StockActivity stockActivity, @StringRes int text, View.OnClickListener onClickListener) {
        Resources resources = stockActivity.getResources();
        ExtendedFloatingActionButton button = new ExtendedFloatingActionButton(stockActivity);
        button.setText(text);
        button.setOnClickListener(onClickListener);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each button, the first included, gets this top margin on top of the column's own
        // margins.
        layoutParams.topMargin = (int) resources.getDimension(R.dimen.view_padding_8);
        fabContainer.addView(button, layoutParams);
    }

    /**
     * Shows no buttons.
     */
    public static class Null extends FabViewController {

        /**
         * Does not call super, so no column is created and the content frame is left as it is.
         */
        @Override
        public void init(StockActivity stockActivity, List<CasinoInfoData> casinos, @Nullable ContactData messengerContact) {
            // deliberately left blank
        }
    }
}
