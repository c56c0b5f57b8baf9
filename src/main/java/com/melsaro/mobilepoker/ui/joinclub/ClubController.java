/*
 * Drives the club block of the lobby drawer. init must run first: it finds the block's views and
 * wires the join and leave buttons to send referral requests. The outcome is reported back through
 * onJoinToClub, onNoChange, onClubNotFound or onLeave. These update the name and code fields, tell
 * the local side whether the user is in a club, and show a toast. updateDataFromSettings shows or
 * hides the block using a bundle built by createClubBundleFromSettings. Null takes the place of
 * this controller where the layout has no club block.
 */
package com.melsaro.mobilepoker.ui.joinclub;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUserIsInClubRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.requests.AccountSetReferralRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

/**
 * The club block of the landscape lobby drawer: the player enters a club (referral) code to join a
 * club, or leaves the current one. The block shows only when the skin enables clubs.
 */
public class ClubController {

    /**
     * Bundle key of the enabled flag, written by createClubBundleFromSettings and read by
     * updateDataFromSettings.
     */
    private static final String CLUB_ENABLED = "club_enabled";

    private View clubContainer;
    private PokerTextView clubName;
    private PokerEditText clubCode;

    /**
     * The club values of the settings that the lobby shows.
     */
    public static Bundle createClubBundleFromSettings(SettingsData settings) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(CLUB_ENABLED, settings.isClubEnabled());
        return bundle;
    }

    public void init(StockActivity stockActivity) {
        clubContainer = stockActivity.findViewById(R.id.navigation_item_club);
        clubName = stockActivity.findViewById(R.id.club_name);
        clubCode = stockActivity.findViewById(R.id.club_code);

        stockActivity.findViewById(R.id.club_join_button).setOnClickListener(v -> {
            // The code is trimmed, so input made only of spaces counts as empty and sends nothing.
            // An empty code would otherwise ask to leave, as the leave button does.
            String code = clubCode.getNonNullText().trim();
            if (!TextUtils.isEmpty(code)) {
                // Nothing on screen changes here; the club name updates only when onJoinToClub is
                // called.
                stockActivity.sendMessage(AccountSetReferralRequest.create(code));
            }
        });
        // An empty code leaves the current club.
        stockActivity.findViewById(R.id.club_leave_button).setOnClickListener(v ->
                stockActivity.sendMessage(AccountSetReferralRequest.create("")));
    }

    public void updateDataFromSettings(StockActivity stockActivity, String serverHttp, Bundle clubBundle) {
        // Nothing happens if init has not found the block. getBoolean returns false for a missing
        // key, so a bundle without the flag hides the block.
        if (clubContainer != null) {
            clubContainer.setVisibility(clubBundle.getBoolean(CLUB_ENABLED) ? View.VISIBLE : View.GONE);
        }
    }

    public void onJoinToClub(StockActivity stockActivity, String serverHttp, String club) {
        clubName.setText(club);
        // The entered code is cleared once the join succeeds, so the field is empty for the next
        // entry.
        clubCode.setText("");
        // The local side learns that the user is now in a club; onLeave sends false.
        stockActivity.sendLocalMessage(LocalUserIsInClubRequest.create(true));
        PokerToast.showToast(stockActivity, stockActivity.getString(R.string.club_joined, club), Toast.LENGTH_SHORT);
    }

    public void onNoChange(StockActivity stockActivity) {
        PokerToast.showToast(stockActivity, stockActivity.getString(R.string.club_no_change), Toast.LENGTH_SHORT);
    }

    public void onClubNotFound(StockActivity stockActivity, String requestedClub) {
        PokerToast.showToast(stockActivity, stockActivity.getString(R.string.club_not_found, requestedClub), Toast.LENGTH_SHORT);
    }

    public void onLeave(StockActivity stockActivity, String serverHttp) {
        // The name falls back to the "none" text, matching the false flag sent next.
        clubName.setText(R.string.club_none);
        stockActivity.sendLocalMessage(LocalUserIsInClubRequest.create(false));
        PokerToast.showToast(stockActivity, stockActivity.getString(R.string.club_left), Toast.LENGTH_SHORT);
    }

    /**
     * For layouts without the club block: every call does nothing.
     */
    public static class Null extends ClubController {

        /**
         * Null's init finds no views, and every other method is overridden to do nothing, so none
         * of the unset view fields is ever touched.
         */
        @Override
        public void init(StockActivity stockActivity) {
        }

        @Override
        public void updateDataFromSettings(StockActivity stockActivity, String serverHttp, Bundle clubBundle) {
        }

        @Override
        public void onJoinToClub(StockActivity stockActivity, String serverHttp, String club) {
        }

        @Override
        public void onNoChange(StockActivity stockActivity) {
        }

        @Override
        public void onClubNotFound(StockActivity stockActivity, String requestedClub) {
        }

        @Override
        public void onLeave(StockActivity stockActivity, String serverHttp) {
        }
    }
}
