package com.melsaro.mobilepoker.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * The app's plain alert: a title, a message and up to three buttons (positive, second positive and
 * negative), or a progress dialog. Button presses go to the AlertDialogCallback of the parent
 * fragment, of the host activity or of another fragment beside the dialog, in that order, with the
 * dialog's tag and the bundle given to the builder.
 */
public class AlertDialogFragment extends AppCompatDialogFragment {

    private static final String TAG = AlertDialogFragment.class.getSimpleName();

    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String POSITIVE_BTN = "positive_btn";
    private static final String SECOND_POSITIVE_BTN = "second_positive_btn";
    private static final String NEGATIVE_BTN = "negative_btn";
    private static final String CANCELABLE = "cancelable";
    private static final String BUNDLE = "bundle";
    private static final String CALLBACK_TAG = "callback_tag";
    private static final String IS_PROGRESS_DIALOG = "is_progress_dialog";
    private static final String IS_INDETERMINATE = "is_indeterminate";
    private static final String PROGRESS = "progress";

    private static final int PROGRESS_MAX = 100;
    private static final int NO_BUTTON = 0;

    private ProgressBar progressBar;
    private TextView progressTextView;
    private int progress;

    /**
     * Opens a non-cancelable spinner with the message, unless one of this type is already there.
     */
    public static void createIndeterminate(FragmentActivity activity, String message, IndeterminateDialogType type) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // One whose show is still pending counts as there too; otherwise a second one would be
        // added and a single cancel would leave it on screen.
        executePendingTransactions(fragmentManager);
        if (findFragmentByTag(type.getTag(), fragmentManager) != null) {
            return;
        }
        new Builder()
                .setMessage(message)
                .setIsProgressDialog(true)
                .setIsIndeterminate(true)
                .setCancelable(false)
                .build()
                .showDialog(fragmentManager, type.getTag());
    }

    public static void cancelIndeterminate(FragmentActivity activity, IndeterminateDialogType type) {
        cancel(activity.getSupportFragmentManager(), type.getTag());
    }

    /**
     * Dismisses the dialog shown under the tag, if any, also one whose show is still pending.
     */
    public static void cancel(FragmentManager fragmentManager, String tag) {
        AlertDialogFragment dialog = findFragmentByTag(tag, fragmentManager);
        if (dialog == null) {
            executePendingTransactions(fragmentManager);
            dialog = findFragmentByTag(tag, fragmentManager);
        }
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * The AlertDialogFragment shown under the tag, or null.
     */
    @Nullable
    public static AlertDialogFragment findFragmentByTag(String tag, FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        return fragment instanceof AlertDialogFragment ? (AlertDialogFragment) fragment : null;
    }

    private static void executePendingTransactions(FragmentManager fragmentManager) {
        try {
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException e) {
            // Called while the manager runs its own transactions: the pending show is not visible
            // yet and there is nothing to dismiss.
            PokerLog.d(TAG, "Pending transactions not executed: " + e.getMessage());
        }
    }

    /**
     * Shows the dialog under the tag and replaces a dialog already shown under it. It also works
     * after the activity state was saved, where show would throw.
     */
    public void showDialog(FragmentManager fragmentManager, String tag) {
        if (fragmentManager.isDestroyed()) {
            return;
        }
        AlertDialogFragment previous = findFragmentByTag(tag, fragmentManager);
        if (previous != null) {
            previous.dismissAllowingStateLoss();
        }
        fragmentManager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss();
    }

    /**
     * Shows the percent in a determinate progress dialog. It may be called before the dialog is
     * on screen.
     */
    public void updateProgress(int progress) {
        this.progress = progress;
        if (getArguments() != null) {
            getArguments().putInt(PROGRESS, progress);
        }
        applyProgress();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progress = requireArguments().getInt(PROGRESS, 0);
        setCancelable(requireArguments().getBoolean(CANCELABLE, true));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        Context context = requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        String title = args.getString(TITLE);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        String message = args.getString(MESSAGE);
        if (args.getBoolean(IS_PROGRESS_DIALOG, false)) {
            builder.setView(createProgressView(context, message, args.getBoolean(IS_INDETERMINATE, true)));
        } else if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }

        int positive = args.getInt(POSITIVE_BTN, NO_BUTTON);
        if (positive != NO_BUTTON) {
            builder.setPositiveButton(positive, (dialog, which) -> {
                AlertDialogCallback callback = findCallback();
                if (callback != null) {
                    callback.onPositiveButtonClick(getCallbackTag(), getCallbackBundle());
                }
            });
        }
        int secondPositive = args.getInt(SECOND_POSITIVE_BTN, NO_BUTTON);
        if (secondPositive != NO_BUTTON) {
            builder.setNeutralButton(secondPositive, (dialog, which) -> {
                AlertDialogCallback callback = findCallback();
                if (callback != null) {
                    callback.onSecondPositiveButtonClick(getCallbackTag(), getCallbackBundle());
                }
            });
        }
        int negative = args.getInt(NEGATIVE_BTN, NO_BUTTON);
        if (negative != NO_BUTTON) {
            builder.setNegativeButton(negative, (dialog, which) -> {
                AlertDialogCallback callback = findCallback();
                if (callback != null) {
                    callback.onNegativeButtonClick(getCallbackTag(), getCallbackBundle());
                }
            });
        }

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(isCancelable());
        return dialog;
    }

    @Override
    public void onDestroyView() {
        progressBar = null;
        progressTextView = null;
        super.onDestroyView();
    }

    private View createProgressView(Context context, String message, boolean indeterminate) {
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(padding, padding, padding, padding);

        if (indeterminate) {
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            layout.addView(progressBar);
            if (!TextUtils.isEmpty(message)) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setPadding(padding, 0, 0, 0);
                layout.addView(messageView);
            }
        } else {
            layout.setOrientation(LinearLayout.VERTICAL);
            if (!TextUtils.isEmpty(message)) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                layout.addView(messageView);
            }
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(false);
            progressBar.setMax(PROGRESS_MAX);
            layout.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            progressTextView = new TextView(context);
            progressTextView.setGravity(Gravity.END);
            layout.addView(progressTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            applyProgress();
        }
        return layout;
    }

    private void applyProgress() {
        if (progressBar != null && !progressBar.isIndeterminate()) {
            progressBar.setProgress(progress);
        }
        if (progressTextView != null) {
            progressTextView.setText(progress + "%");
        }
    }

    /**
     * The tag given to the builder, or the tag the dialog is shown under.
     */
    private String getCallbackTag() {
        String callbackTag = requireArguments().getString(CALLBACK_TAG);
        return callbackTag != null ? callbackTag : getTag();
    }

    private Bundle getCallbackBundle() {
        Bundle bundle = requireArguments().getBundle(BUNDLE);
        return bundle != null ? bundle : new Bundle();
    }

    @Nullable
    private AlertDialogCallback findCallback() {
        Fragment parent = getParentFragment();
        if (parent instanceof AlertDialogCallback) {
            return (AlertDialogCallback) parent;
        }
        if (getActivity() instanceof AlertDialogCallback) {
            return (AlertDialogCallback) getActivity();
        }
        if (isAdded()) {
            for (Fragment fragment : getParentFragmentManager().getFragments()) {
                if (fragment != this && fragment instanceof AlertDialogCallback) {
                    return (AlertDialogCallback) fragment;
                }
            }
        }
        return null;
    }

    /**
     * Receives the button presses of an AlertDialogFragment. The tag tells which dialog was
     * answered.
     */
    public interface AlertDialogCallback {

        default void onPositiveButtonClick(String tag, Bundle bundle) {
        }

        default void onSecondPositiveButtonClick(String tag, Bundle bundle) {
        }

        default void onNegativeButtonClick(String tag, Bundle bundle) {
        }
    }

    /**
     * The indeterminate dialogs the app shows at most once each.
     */
    public enum IndeterminateDialogType {
        CONNECTION,
        AUTHENTICATING;

        String getTag() {
            return TAG + "." + name();
        }
    }

    public static class Builder {
        private final Bundle arguments = new Bundle();

        public Builder setTitle(String title) {
            arguments.putString(TITLE, title);
            return this;
        }

        public Builder setMessage(String message) {
            arguments.putString(MESSAGE, message);
            return this;
        }

        public Builder setPositiveBtnString(@StringRes int text) {
            arguments.putInt(POSITIVE_BTN, text);
            return this;
        }

        public Builder setSecondPositiveBtnString(@StringRes int text) {
            arguments.putInt(SECOND_POSITIVE_BTN, text);
            return this;
        }

        public Builder setNegativeBtnString(@StringRes int text) {
            arguments.putInt(NEGATIVE_BTN, text);
            return this;
        }

        /**
         * Cancelable by default. A dialog that is not cancelable closes only through its buttons.
         */
        public Builder setCancelable(boolean cancelable) {
            arguments.putBoolean(CANCELABLE, cancelable);
            return this;
        }

        /**
         * Handed back with every button press.
         */
        public Builder setBundle(Bundle bundle) {
            arguments.putBundle(BUNDLE, bundle);
            return this;
        }

        /**
         * Tag given to the callback instead of the tag the dialog is shown under.
         */
        public Builder setTag(String tag) {
            arguments.putString(CALLBACK_TAG, tag);
            return this;
        }

        public Builder setIsProgressDialog(boolean isProgressDialog) {
            arguments.putBoolean(IS_PROGRESS_DIALOG, isProgressDialog);
            return this;
        }

        /**
         * Progress dialogs spin by default; a determinate one shows updateProgress percents.
         */
        public Builder setIsIndeterminate(boolean isIndeterminate) {
            arguments.putBoolean(IS_INDETERMINATE, isIndeterminate);
            return this;
        }

        public AlertDialogFragment build() {
            AlertDialogFragment fragment = new AlertDialogFragment();
            fragment.setArguments(new Bundle(arguments));
            return fragment;
        }
    }
}
