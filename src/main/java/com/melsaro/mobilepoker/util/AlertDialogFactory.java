/*
 * Picks the title and message for a known tag, always adds an OK button and shows the result as an
 * AlertDialogFragment under that same tag. A second call with the same tag replaces the dialog
 * already shown. Any tag not matched in the switch, including APP_UPDATE and GENERAL_ERROR, gets
 * the generic error text.
 */
package com.melsaro.mobilepoker.util;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;

/**
 * Builds the app's standard alerts by tag. The tags also name the dialogs for
 * AlertDialogFragment.AlertDialogCallback.
 */
public class AlertDialogFactory {

    public static final String NO_NETWORK_TAG = "AlertDialogFactory.NoNetwork";
    public static final String REGISTRATION_SUCCESS_TAG = "AlertDialogFactory.RegistrationSuccess";
    public static final String APP_UPDATE = "AlertDialogFactory.AppUpdate";
    public static final String GENERAL_ERROR = "AlertDialogFactory.GeneralError";

    /**
     * Same as the four-argument form with emailVerification false, which only matters for
     * REGISTRATION_SUCCESS_TAG.
     */
    public static void showDialog(Context context, String tag, FragmentManager fragmentManager) {
        showDialog(context, tag, fragmentManager, false);
    }

    /**
     * @param emailVerification for REGISTRATION_SUCCESS_TAG: the new account must confirm its
     *                          e-mail address before it can log in.
     */
    public static void showDialog(Context context, String tag, FragmentManager fragmentManager, boolean emailVerification) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder()
                .setPositiveBtnString(android.R.string.ok);

        // A switch on a String calls tag.hashCode, so a null tag throws NullPointerException here.
        switch (tag) {
            case NO_NETWORK_TAG:
                builder.setTitle(context.getString(R.string.no_network_title))
                        .setMessage(context.getString(R.string.no_network_message));
                break;
            case REGISTRATION_SUCCESS_TAG:
                builder.setTitle(context.getString(R.string.registration_success_title))
                        .setMessage(context.getString(emailVerification
                                ? R.string.registration_success_verify_email_message
                                : R.string.registration_success_message));
                break;
            default:
                builder.setTitle(context.getString(R.string.error))
                        .setMessage(context.getString(R.string.something_went_wrong));
                break;
        }
        // The builder's setTag is never called, so the callback receives the shown tag, one of the
        // constants above or the caller's own.
        builder.build().showDialog(fragmentManager, tag);
    }
}
