/*
 * Turns a server error into a UI reaction on a StockActivity. Connection-state types show, cancel
 * or replace the screen with a progress dialog or the launcher, and the rakeback type opens its
 * own dialog. Most other types swap the server text for a localized string, which is shown in one
 * generic alert and logged. The nested Null subclass drops every error, so callers can hold a
 * controller that does nothing instead of a null reference.
 */
package com.melsaro.mobilepoker.ui.common;

import android.text.TextUtils;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.dialog.RequireRakebackDialog;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.AlertDialogFragment;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerLog;

/**
 * Base class for handling server errors that needs to show alert dialogs
 * or show proper activity
 */
public class ErrorViewController {

    /**
     * errorType must be non-null, because switching on a null enum throws NullPointerException.
     * needToRefreshScreen is read only by the CONNECTION_LOST_UI and DISCONNECTED_BY_SERVER_UI
     * cases; every other case ignores it.
     */
    public void onError(ErrorType errorType, ErrorData errorData, StockActivity pokerActivity, boolean needToRefreshScreen) {

        // The server's own text is the default message. Any ErrorType without a case below keeps
        // it and is still shown in the generic alert if it is non-empty.
        String errorMessageToShow;
        if (errorData == null) {
            errorMessageToShow = "";
        } else {
            errorMessageToShow = errorData.getErrorText();
        }

        // Set by cases that have already given their own UI (or want none), so the generic alert
        // at the end is skipped for them even when the server sent text.
        boolean wasShownInDialog = false;

        switch (errorType) {
            case CONNECTION_LOST_UI:
                if (needToRefreshScreen) {
                    // Opens the CONNECTION progress dialog, which CONNECTION_RETRIEVED_UI and
                    // LOGIN_SELF_EXCLUSION later cancel by the same dialog type.
                    AlertDialogFragment.createIndeterminate(pokerActivity, pokerActivity.getString(R.string.connecting_to_server), AlertDialogFragment.IndeterminateDialogType.CONNECTION);
                }
                wasShownInDialog = true;
                break;
            case DISCONNECTED_BY_SERVER_UI:
                // Returns the user to the launcher screen, but only when the screen is to be
                // refreshed; the flag below is set either way, so no alert follows.
                if (needToRefreshScreen)
                    pokerActivity.startPokerActivity(PokerActivityCreator.create(pokerActivity, LauncherActivity.class));

                wasShownInDialog = true;
                break;
            case CONNECTION_RETRIEVED_UI:
                // Dismisses the progress dialog opened for CONNECTION_LOST_UI; it runs whether or
                // not that dialog was ever shown.
                AlertDialogFragment.cancelIndeterminate(pokerActivity, AlertDialogFragment.IndeterminateDialogType.CONNECTION);
                wasShownInDialog = true;
                break;
            case TOURNAMENT_REGISTRATION_REQUIRES_RAKEBACK:
                // This case reads errorData without a null check, so the server must send data for
                // it. Its values and the tournament id go into the dialog's bundle.
                pokerActivity.showPokerDialog(RequireRakebackDialog.class, RequireRakebackDialog.makeBundle(errorData.getValue2(), errorData.getValue3(), errorData.getIdTournament()));
                wasShownInDialog = true;
                break;
            case TOURNAMENT_REGISTRATION_NOT_ENOUGH_FUNDS:
                // From here on, each case replaces the server text with a local string resource,
                // and the generic alert at the end shows it.
                errorMessageToShow = pokerActivity.getString(R.string.tournament_registration_not_enough_funds);
                break;
            case TOURNAMENT_REGISTRATION_PRIVATE:
                errorMessageToShow = pokerActivity.getString(R.string.tournament_registration_private);
                break;
            case TOURNAMENT_REGISTRATION_DEPOSIT_REQUIRED:
                errorMessageToShow = pokerActivity.getString(R.string.tournament_registration_deposit_required);
                break;
            case TOURNAMENT_REGISTRATION_REQUIRES_TICKET:
                errorMessageToShow = pokerActivity.getString(R.string.tournament_registration_no_ticket);
                break;
            case REBUY_WHILE_PLAYING:
                errorMessageToShow = pokerActivity.getString(R.string.cannot_rebuy_while_playing);
                break;
            case ACCOUNT_NOT_VERIFIED:
                errorMessageToShow = pokerActivity.getString(R.string.account_not_verified);
                break;
            case LOGIN_CONNECTION_DETECTED_IN_ANOTHER_DEVICE:
                errorMessageToShow = pokerActivity.getString(R.string.already_logged_on_another_device);
                break;
            case LOGIN_BLACK_LIST:
                errorMessageToShow = pokerActivity.getString(R.string.you_are_blacklisted);
                break;
            case LOGIN_USER_NOT_FOUND:
                errorMessageToShow = pokerActivity.getString(R.string.username_not_found);
                break;
            case DEVICE_USED_WITH_ANOTHER_ACCOUNT:
                errorMessageToShow = pokerActivity.getString(R.string.device_used_with_another_account);
                break;
            case RESTRICTED_TO_SEAT_AT_THIS_TABLE:
                // Unlike its neighbours, this case keeps the server's text. It also calls
                // errorData directly, so it needs non-null data.
                errorMessageToShow = errorData.getErrorText();
                break;
            case LOGIN_SKIN_MISMATCH:
                errorMessageToShow = pokerActivity.getString(R.string.wrong_user_or_password);
                break;
            // Both wrong-password types fall through to the same message.
            case LOGIN_WRONG_PASSWORD:
            case PASSWORD_MISMATCH:
                errorMessageToShow = pokerActivity.getString(R.string.wrong_password);
                break;
            case LOGIN_EMAIL_NOT_CONFIRMED:
                errorMessageToShow = pokerActivity.getString(R.string.email_not_confirmed);
                break;
            case LOGIN_ACCOUNT_LOCKED:
                errorMessageToShow = pokerActivity.getString(R.string.your_account_is_locked);
                break;
            case LOGIN_RESTRICTED_ACCOUNT:
                errorMessageToShow = pokerActivity.getString(R.string.restricted_account);
                break;
            case LOGIN_BLOCKED_COUNTRY:
                errorMessageToShow = pokerActivity.getString(R.string.blocked_country);
                break;
            case CONNECTION_FROM_ANOTHER_DEVICE:
                errorMessageToShow = pokerActivity.getString(R.string.connected_from_another_device);
                break;
            case SAME_IP_AS_USER_PLAYING:
                errorMessageToShow = pokerActivity.getString(R.string.same_ip_address_error);
                break;
            case COLLUSION_RESTRICTION:
                errorMessageToShow = pokerActivity.getString(R.string.collusion_restriction_error);
                break;
            case WITHDRAWAL_IN_PROGRESS:
                errorMessageToShow = pokerActivity.getString(R.string.withdrawal_in_progress);
                break;
            case DEPOSIT_REQUEST_RESTRICTED:
                errorMessageToShow = pokerActivity.getString(R.string.deposit_request_restricted);
                break;
            case DEPOSIT_REQUEST_AMOUNT_TOO_SMALL:
                errorMessageToShow = pokerActivity.getString(R.string.deposit_amount_too_small);
                break;
            case TRANSFER_P2P_DISABLED:
                errorMessageToShow = pokerActivity.getString(R.string.transfer_money_disabled);
                break;
            case TRANSFER_P2P_LIMIT_EXCEEDING:
                errorMessageToShow = pokerActivity.getString(R.string.transfer_money_limit_exceeded);
                break;
            case PLAY_NOW_ALREADY_SITTING_ON_TABLE_FOR_FILTERS:
                errorMessageToShow = pokerActivity.getString(R.string.play_now_join_same_table_error);
                break;
            case LOGIN_SELF_EXCLUSION:
                errorMessageToShow = pokerActivity.getString(R.string.login_self_exclusion);
                // Also closes any open connecting dialog, so the self-exclusion alert is not left
                // behind a spinner.
                AlertDialogFragment.cancelIndeterminate(pokerActivity, AlertDialogFragment.IndeterminateDialogType.CONNECTION);
                break;
            case NOT_ENOUGH_FUNDS_ERROR:
                errorMessageToShow = pokerActivity.getString(R.string.play_now_not_enough_funds_error);
                break;
            // Success notices also come through this error path and are shown with the same alert.
            case CHANGE_PASSWORD_SUCCESS:
                errorMessageToShow = pokerActivity.getString(R.string.password_change_success);
                break;
            case CHANGE_PASSWORD_FAIL:
                errorMessageToShow = pokerActivity.getString(R.string.password_change_fail);
                break;
            case WITHDRAW_REQUEST_SENT:
                errorMessageToShow = pokerActivity.getString(R.string.withdrawal_request_sent);
                break;
            case HAND_REPLAY_START_ERROR:
                errorMessageToShow = pokerActivity.getString(R.string.hand_replay_error);
                break;
            case BUY_TICKET_NO_TICKET:
                errorMessageToShow = pokerActivity.getString(R.string.ticket_does_not_exist);
                break;
            case BUY_TICKET_NO_MONEY:
                errorMessageToShow = pokerActivity.getString(R.string.ticket_not_enough_money);
                break;
            case BUY_TICKET_EXCEEDED_MAX_TICKETS_PER_PLAYER:
                errorMessageToShow = pokerActivity.getString(R.string.ticket_exceeded_max_per_player);
                break;
            case GIFT_UNLOCK_ERROR:
                errorMessageToShow = pokerActivity.getString(R.string.error_unlocking_bonus);
                break;
            case BUY_EMOTICON_NO_MONEY:
                errorMessageToShow = pokerActivity.getString(R.string.not_enough_emotikens_message);
                break;
            case UNKNOWN:
                errorMessageToShow = pokerActivity.getString(R.string.something_went_wrong);
                break;
        }

        // Example: CONNECTION_LOST_UI with server text "x" sets the flag, so nothing is shown
        // here. An unlisted type with null errorData has an empty message and is also skipped.
        if (!TextUtils.isEmpty(errorMessageToShow) && !wasShownInDialog) {
            // Uses a fixed fragment tag and an empty title, so only the message text varies
            // between alerts.
            AndroidUtil.showAlertDialog(pokerActivity, "StockActivity" + ".ErrorTag", "" ,errorMessageToShow);
            // Logging happens only when an alert was shown.
            PokerLog.i("ServerError", errorMessageToShow);
        }
    }

    /**
     * Does nothing for every error type, so the activity, dialogs and log are never touched.
     */
    public static class Null extends ErrorViewController {
        @Override
        public void onError(ErrorType errorType, ErrorData errorData, StockActivity pokerActivity, boolean needToRefreshScreen) {
            // IGNORE ALL ERRORS
        }
    }
}
