/*
 * Runs the login screen and the app-update and forgot-password flows that can start from it. When
 * the game service connects, server settings decide which optional views show, and a logged-in
 * check is sent; its answer either goes straight to the lobby, shows the authenticating dialog, or
 * resets the screen and then offers an app update or biometric login. Typed and biometric logins
 * both go through login(), which disables the login button as a guard, starts a wait timer and
 * sends a local login request. Success arrives in onAppReady. Failure arrives through
 * onLoginFailed or the timer, and both end in loginFailed, which re-enables the button.
 */
package com.melsaro.mobilepoker.ui.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;

import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.BuildConfig;
import com.melsaro.mobilepoker.PokerApplication;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.biometric.PokerBiometricCallback;
import com.melsaro.mobilepoker.biometric.PokerBiometricManager;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCheckIfUserIsLoggedInRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLoginRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword.ForgotPasswordResponse;
import com.melsaro.mobilepoker.installers.AppUpdateManager;
import com.melsaro.mobilepoker.installers.InstallerCallback;
import com.melsaro.mobilepoker.installers.InstallerPhase;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.dialogs.ForgotPasswordChangePasswordDialog;
import com.melsaro.mobilepoker.ui.dialogs.ForgotPasswordDialog;
import com.melsaro.mobilepoker.ui.lobby.ConfirmExitDialog;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.service.controlers.AppIsReadyCallback;
import com.melsaro.mobilepoker.ui.service.controlers.CheckIfUserIsLoggedInCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ForgotPasswordCallback;
import com.melsaro.mobilepoker.ui.service.controlers.LoginFailedCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ReinstallCallback;
import com.melsaro.mobilepoker.ui.service.data.LoginStatus;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.DebugController;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.WaitForServerController;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AlertDialogFactory;
import com.melsaro.mobilepoker.util.AlertDialogFragment;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * Implements the callback interfaces so the service controllers, biometric manager, dialogs and
 * installer all report back into this one activity; their shared state is the login button's
 * enabled flag and the appUpdateManager and progressDialog fields.
 */
public class LoginActivity extends StockActivity implements AppIsReadyCallback, ReinstallCallback, ActivityCompat.OnRequestPermissionsResultCallback,
        LoginFailedCallback, CheckIfUserIsLoggedInCallback, PokerBiometricCallback, AlertDialogFragment.AlertDialogCallback, InstallerCallback, ForgotPasswordCallback {

    private static final String TAG = "LoginActivity";
    /**
     * The dialog tags are built from TAG so that cancel calls by tag find the same fragment that
     * show registered.
     */
    private static final String VERSION_DIALOG_TAG = TAG + "_version";
    private static final String PROGRESS_DIALOG_TAG = TAG + "_progress";
    /**
     * Bundle key that carries the update url from the version dialog into its button callbacks.
     */
    private static final String APP_UPDATE_URL_BUNDLE = TAG + "_app_update_url_bundle";
    private final LanguageViewController languageViewController = new LanguageViewController();
    private final LoginSharedPreferences loginSharedPreferences = new LoginSharedPreferences();
    private final PokerBiometricManager pokerBiometricManager = new PokerBiometricManager();
    /**
     * Started for each login attempt and stopped on every outcome; if it fires first, its callback
     * shows an error and resets the screen through loginFailed.
     */
    private final WaitForServerController waitForServerController = new WaitForServerController(30);
    private final DebugController debugController = new DebugController();
    /**
     * Stays null until an update flow begins, which is why onStop and the dialog button handlers
     * check it first.
     */
    private AppUpdateManager appUpdateManager;
    private PokerEditText userNameEditText;
    private PokerEditText passwordEditText;
    private PokerTextView welcomeMessageTextView;
    private PokerButton loginButton;
    private CheckBox rememberMe;
    /**
     * Set only in initBiometrics; onAppReady reads it to decide whether a typed password must be
     * stored for later biometric logins.
     */
    private boolean biometricsSupported = false;
    /**
     * Holds the most recently created progress dialog for onInstallProgress; closing goes through
     * the fragment manager by tag, not through this field.
     */
    private AlertDialogFragment progressDialog;

    @Override
    protected boolean shouldShowConnectionErrors() {
        return false;
    }

    @Override
    protected boolean shouldEnableImmersiveMode() {
        return false;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.login_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        disableLoginCheck();
        disableSounds();
        super.onCreate(savedInstanceState);
        // Cleared after super.onCreate, so the flag is off for this screen whatever the base
        // creation set.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void setBackground(ScreenOrientation screenOrientation) {
        Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.sign_up_bg, getTheme());
        getRootView().setBackground(d);
    }

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);

        userNameEditText = findViewById(R.id.input_user_name);
        passwordEditText = findViewById(R.id.input_password);
        welcomeMessageTextView = findViewById(R.id.login_welcome_message);
        // Prefills the stored user name and moves the cursor to its end, so typing appends to the
        // name.
        userNameEditText.setText(loginSharedPreferences.getUserName(this));
        userNameEditText.setSelection(userNameEditText.getText().length());

        // The keyboard Done action submits the same way as the button; other actions return false
        // and are left to the system.
        passwordEditText.setOnEditorActionListener((textView, actionId, event) -> {
            boolean imeActionHandled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                login(false);
                imeActionHandled = true;
            }
            return imeActionHandled;
        });

        loginButton = findViewById(R.id.btn_login);
        loginButton.setOnClickListener(v -> login(false));
        rememberMe = findViewById(R.id.remember_me);
        PokerTextView termsAndConditionsLink = findViewById(R.id.terms_and_conditions_link);
        // Needed so the anchor set later in handleTermsAndConditions responds to taps.
        termsAndConditionsLink.setMovementMethod(LinkMovementMethod.getInstance());

        PokerTextView versionTextView = findViewById(R.id.loginAppVersion);
        versionTextView.setText(getString(R.string.version, BuildConfig.APP_VERSION));
        // A long press on the version label opens the log-sharing dialog; returning true consumes
        // the press.
        versionTextView.setOnLongClickListener(v -> {
            debugController.showShareLogsDialog(this);
            return true;
        });
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        SettingsData settingsData = pokerData.getSettings();
        languageViewController.init(getRootView(), this, settingsData.getDefaultLanguage(), settingsData.getLanguages());
        pokerBiometricManager.init(this, this);
    }

    @Override
    public void onAppReady() {
        // The user name is always saved, trimmed. The password is saved if remember me is checked,
        // or if a non-empty password was typed while biometrics are supported, so a later
        // biometric login can send it. After a biometric login the field was cleared, so the
        // stored password is left as is.
        loginSharedPreferences.setUserName(this, userNameEditText.getText().toString().trim());
        if (rememberMe.isChecked() || (!TextUtils.isEmpty(passwordEditText.getText()) && biometricsSupported)) {
            loginSharedPreferences.setPassword(this, passwordEditText.getText().toString());
        }
        // Stops the timer so it cannot fire after the lobby starts; finish removes this screen
        // from the back stack.
        waitForServerController.stop();
        startPokerActivity(PokerActivityCreator.create(this, LobbyActivity.class));
        finish();
    }

    @Override
    public void onReinstall(String url, boolean mandatory) {
        // Both the update flow and the screen reset happen only when updates are enabled in the
        // app configuration.
        if (PokerApplication.pokerAppConfiguration.isPokerUpdateEnabled()) {
            startUpdateFlow(url, mandatory);
            loginFailed();
        }
    }

    @Override
    public void onLoginFailed(int reason, String description) {
        loginFailed();
    }

    @Override
    public void onCheckIfUserIsLoggedInResponse(LoginStatus loginStatus, boolean biometricEnabled, boolean updateAvailable, boolean isMandatory, String url) {
        // Logged in goes to the lobby and cancels any pending biometric prompt. Logged out resets
        // the screen, then offers an update or biometrics. In progress shows the authenticating
        // dialog and cancels the prompt, because a login is already running.
        if (loginStatus == LoginStatus.LOGIN_STATUS_LOGGED_IN) {
            onAppReady();
            pokerBiometricManager.cancel();
        } else if (loginStatus == LoginStatus.LOGIN_STATUS_LOGGED_OUT) {
            loginFailed();

            if (updateAvailable && PokerApplication.pokerAppConfiguration.isPokerUpdateEnabled()) {
                // This instance is used only for cleanUp; startUpdateFlow then replaces it with a
                // new one.
                appUpdateManager = new AppUpdateManager(this, (InstallerCallback) this, isMandatory);
                appUpdateManager.cleanUp(this);
                startUpdateFlow(url, isMandatory);
            } else {
                // Biometric login is offered only when no update is pending.
                initBiometrics(biometricEnabled);
            }

        } else if (loginStatus == LoginStatus.LOGIN_STATUS_IN_PROGRESS) {
            showAuthenticatingDialog();
            pokerBiometricManager.cancel();
        }
    }

    /**
     * The common reset for every failure path: re-enables the button, closes the authenticating
     * dialog, stops the timer and shows the network dialog if needed.
     */
    private void loginFailed() {
        loginButton.setEnabled(true);
        cancelAuthenticatingDialog();
        waitForServerController.stop();
        showNoNetworkDialogIfNeeded();
    }

    private void startUpdateFlow(String url, boolean isMandatory) {
        // For a mandatory update, the login button is rebound so it cannot log in. A tap offers
        // install if the package is already downloaded; otherwise it reruns this flow, which binds
        // the same listener again.
        if (isMandatory) {
            loginButton.setOnClickListener(view -> {
                if (appUpdateManager.isAppDownloaded(this)) {
                    showInstallDialog(true);
                } else {
                    startUpdateFlow(url, true);
                }
            });
        }

        appUpdateManager = new AppUpdateManager(this, (InstallerCallback) this, isMandatory);
        // The version dialog asking the user to download is shown only when resumeInstall returns
        // false.
        if (!appUpdateManager.resumeInstall(this, url)) {
            AlertDialogFragment alertDialogFragment = createVersionDialog(url, isMandatory);
            alertDialogFragment.show(getSupportFragmentManager(), VERSION_DIALOG_TAG);
        }
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // Each settings flag configures one view. The logged-in check sent afterwards is answered
        // in onCheckIfUserIsLoggedInResponse.
        handleRegistrationSuccessful(pokerData.getSettings().isEmailMustBeVerified());
        handleTermsAndConditions(pokerData.getSettings().shouldShowTermsAndConditions(), pokerData.getSettings().getTermsAndConditionsLink());
        handleBetaBanner(pokerData.getSettings().isVersionBeta());
        handleForgotPassword(pokerData.getSettings().shouldShowForgotPassword());
        handleSignUp(pokerData.getSettings().shouldShowSignUp());

        sendLocalMessage(LocalCheckIfUserIsLoggedInRequest.create());
        String welcomeMessage = pokerData.getSettings().getWelcome();
        // A null or empty welcome text hides the view with GONE, so it takes no layout space.
        if (welcomeMessage != null && !welcomeMessage.isEmpty()) {
            welcomeMessageTextView.setText(welcomeMessage);
            welcomeMessageTextView.setVisibility(View.VISIBLE);
        } else {
            welcomeMessageTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Null when no update flow was started in this activity.
        if (appUpdateManager != null) {
            appUpdateManager.onStop(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (pokerBiometricManager != null) {
            pokerBiometricManager.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        showPokerDialog(ConfirmExitDialog.class);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_NO_ACTION_BAR;
    }

    /**
     * Biometrics count as supported only when the server flag is set and the device supports them.
     * If supported, the prompt opens by itself only when the button is enabled and both a user
     * name and a password are stored. Otherwise the stored password is prefilled, and remember me
     * is shown and checked exactly when that password is non-empty.
     */
    private void initBiometrics(boolean biometricEnabled) {
        String userName = loginSharedPreferences.getUserName(this);
        String password = loginSharedPreferences.getPassword(this);

        biometricsSupported = biometricEnabled
                && pokerBiometricManager.isSupported(this);

        if (biometricsSupported) {
            if (loginButton.isEnabled() && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                pokerBiometricManager.showBiometricDialog(this);
            }
        } else {
            passwordEditText.setText(password);
            rememberMe.setVisibility(View.VISIBLE);
            rememberMe.setChecked(!TextUtils.isEmpty(passwordEditText.getText()));
            // Unchecking wipes the stored password at once by writing an empty string; checking
            // again stores nothing until onAppReady.
            rememberMe.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (!isChecked) {
                    loginSharedPreferences.setPassword(this, "");
                }
            });
        }
    }

    private void handleForgotPassword(boolean show) {
        // When hidden, the view gets no click listener at all.
        PokerTextView t = findViewById(R.id.link_forgot_password);
        if (show) {
            t.setVisibility(View.VISIBLE);
            t.setOnClickListener(view -> changePassword());
        } else {
            t.setVisibility(View.GONE);
        }
    }

    private void handleSignUp(boolean show) {
        PokerButton b = findViewById(R.id.btn_sign_up);
        if (show) {
            b.setVisibility(View.VISIBLE);
            b.setOnClickListener(view -> startPokerActivity(PokerActivityCreator.create(this, SignUpWebActivity.class)));
        } else {
            b.setVisibility(View.GONE);
        }
    }

    private void handleBetaBanner(boolean isBeta) {
        findViewById(R.id.betaVersionImageView).setVisibility(isBeta ? View.VISIBLE : View.GONE);
    }

    private void handleTermsAndConditions(boolean show, String termsAndConditionsLobbyUrl) {
        PokerTextView termsAndConditionsLink = findViewById(R.id.terms_and_conditions_link);
        // A non-empty server url becomes an anchor; a null or empty url falls back to the string
        // resource. The link and its label follow show in both cases.
        if (!TextUtils.isEmpty(termsAndConditionsLobbyUrl)) {
            Spanned text = Html.fromHtml("<a href='" + termsAndConditionsLobbyUrl + "'>Terms &amp; Conditions</a>.");
            termsAndConditionsLink.setText(text);
        } else {
            termsAndConditionsLink.setText(R.string.terms_and_conditions_link);
        }
        termsAndConditionsLink.setVisibility(show ? View.VISIBLE : View.GONE);
        findViewById(R.id.terms_and_conditions_label).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void handleRegistrationSuccessful(boolean emailVerificationDialog) {
        Intent intent = getIntent();
        // The extra is reset to false after the dialog is shown, so it is not shown again if this
        // runs a second time for the same intent.
        boolean showSuccessRegistration = intent.getBooleanExtra("SHOW_SUCCESS_REGISTRATION", false);
        if (showSuccessRegistration) {
            intent.putExtra("SHOW_SUCCESS_REGISTRATION", false);
            AlertDialogFactory.showDialog(this, AlertDialogFactory.REGISTRATION_SUCCESS_TAG, getSupportFragmentManager(), emailVerificationDialog);
        }
    }

    private void login(boolean forceBiometrics) {
        // The enabled flag keeps a second tap or Done press from sending another request. It is
        // turned back on when the network dialog appears, when validation fails, or when a failure
        // path calls loginFailed.
        if (loginButton.isEnabled()) {
            loginButton.setEnabled(false);
            AndroidUtil.hideSoftKeyboard(this);
            if (showNoNetworkDialogIfNeeded()) {
                loginButton.setEnabled(true);
                return;
            }
            if (validate(forceBiometrics)) {
                showAuthenticatingDialog();
                waitForServerController.start(() -> {
                    waitForServerController.showError(this, false);
                    loginFailed();
                });
                // With forceBiometrics the password comes from stored preferences, because
                // biometricsSuccessful emptied the field. The user name always comes from the
                // field, trimmed, and the device id is attached.
                sendLocalMessage(LocalLoginRequest.create(
                        userNameEditText.getText().toString().trim(),
                        forceBiometrics ? loginSharedPreferences.getPassword(this) : passwordEditText.getText().toString(),
                        AndroidUtil.getAndroidDeviceId(this)));
            } else {
                loginButton.setEnabled(true);
            }
        }
    }

    /**
     * Opens the forgot-password dialog only when no network dialog had to be shown.
     */
    private void changePassword() {
        if (!showNoNetworkDialogIfNeeded()) {
            showPokerDialog(ForgotPasswordDialog.class);
        }
    }

    /**
     * Both checks always run, so both field errors can show at once. The password check is skipped
     * for biometric logins, whose password is not taken from the field.
     */
    private boolean validate(boolean isFromBiometric) {
        boolean valid = true;

        String userName = userNameEditText.getText().toString();
        String password = passwordEditText.getText().toString();

        if (TextUtils.isEmpty(userName)) {
            userNameEditText.setError(getResources().getString(R.string.invalid_user_name));
            valid = false;
        }

        if (TextUtils.isEmpty(password) && !isFromBiometric) {
            passwordEditText.setError(getResources().getString(R.string.invalid_password));
            valid = false;
        }

        return valid;
    }

    @Override
    public void biometricsSuccessful() {
        // Emptying the field first means validate and login rely on the stored password, and
        // onAppReady will not overwrite it with field text.
        passwordEditText.setText("");
        login(true);
    }

    /**
     * Left empty: an error keeps the screen as it is, and typed login is still available.
     */
    @Override
    public void biometricsError(String errorMessage) {

    }

    /**
     * Left empty: cancelling the prompt simply leaves the typed login form available.
     */
    @Override
    public void biometricsCanceledByUser() {

    }

    /**
     * Determinate, so onInstallProgress can show real percentages.
     */
    private AlertDialogFragment createProgressDialog() {
        return new AlertDialogFragment.Builder()
                .setTitle(getResources().getString(R.string.app_downloading))
                .setIsProgressDialog(true)
                .setIsIndeterminate(false)
                .build();
    }

    /**
     * The url travels in the dialog bundle so the button callbacks can recover it. A mandatory
     * update gives a non-cancelable dialog with one download button in the second positive slot.
     * An optional update offers later, download now as second positive, and background download as
     * positive.
     */
    private AlertDialogFragment createVersionDialog(String url, boolean isMandatory) {
        Bundle bundle = new Bundle();
        bundle.putString(APP_UPDATE_URL_BUNDLE, url);

        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder()
                .setMessage(getResources().getString(isMandatory ? R.string.version_dialog_message : R.string.version_dialog_message_optional))
                .setTitle(getResources().getString(R.string.version_title))
                .setCancelable(!isMandatory)
                .setBundle(bundle)
                .setTag(AlertDialogFactory.APP_UPDATE);

        if (!isMandatory) {
            builder.setNegativeBtnString(R.string.later);
            builder.setSecondPositiveBtnString(R.string.download_now);
            builder.setPositiveBtnString(R.string.download_app_background);
        } else {
            builder.setSecondPositiveBtnString(R.string.download_app);
        }
        return builder.build();
    }

    @Override
    public void onPositiveButtonClick(String tag, Bundle bundle) {
        // The positive button is the background download; true is passed to startInstall and no
        // progress dialog is shown. The tag check ignores positive clicks from any other dialog.
        if (appUpdateManager != null && AlertDialogFactory.APP_UPDATE.equals(tag)) {
            appUpdateManager.startInstall(this, bundle.getString(APP_UPDATE_URL_BUNDLE), true);
        }
    }

    @Override
    public void onSecondPositiveButtonClick(String tag, Bundle bundle) {
        // The second positive button is the foreground download; the progress dialog is created
        // and shown before the install starts, so early progress callbacks already have a target.
        if (appUpdateManager != null && AlertDialogFactory.APP_UPDATE.equals(tag)) {
            progressDialog = createProgressDialog();
            progressDialog.show(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
            appUpdateManager.startInstall(this, bundle.getString(APP_UPDATE_URL_BUNDLE), false);
        }
    }

    @Override
    public void onInstallCanceled(String url) {
        // Closes the progress dialog by tag, which is a no-op-safe path when none is showing.
        AlertDialogFragment.cancel(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
    }

    @Override
    public void onInstallProgress(String url, int progress, InstallerPhase installerPhase) {
        if (progressDialog != null) {
            progressDialog.updateProgress(progress);
        }
    }

    @Override
    public void onInstallResume(String url, boolean installInBackground) {
        // A resumed foreground install recreates the progress dialog; a background resume shows
        // nothing.
        if (!installInBackground) {
            progressDialog = createProgressDialog();
            progressDialog.show(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
        }
    }

    @Override
    public void onInstallError(String url, Exception ex) {
        AlertDialogFragment.cancel(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
        // The progress dialog closes first, then the exception is recorded with Crashlytics.
        FirebaseCrashlytics.getInstance().recordException(ex);
    }

    @Override
    public void onInstallFinished(String url) {
        // Whether the install dialog is mandatory follows the manager's force flag, set from
        // isMandatory when it was created.
        showInstallDialog(appUpdateManager.isForce());
    }

    @Override
    protected void showInstallDialog(boolean mandatory) {
        // Closes the progress dialog before the base class shows the install dialog.
        AlertDialogFragment.cancel(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
        super.showInstallDialog(mandatory);
    }

    @Override
    public void onGetSecurityCodeResponse(ForgotPasswordResponse forgotPasswordResponse, String userNameOrEmail) {
        // Code 0 opens the change-password dialog with a bundle holding the user name or email. A
        // null response or any other code shows the server message, or a generic error when that
        // message is empty.
        if (forgotPasswordResponse != null && forgotPasswordResponse.getCode() == 0) {
            showPokerDialog(ForgotPasswordChangePasswordDialog.class, ForgotPasswordChangePasswordDialog.makeBundle(userNameOrEmail));
        } else {
            showErrorDialog((forgotPasswordResponse != null && !TextUtils.isEmpty(forgotPasswordResponse.getMessage())) ? forgotPasswordResponse.getMessage() : getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void onResetPasswordWithSecurityCodeResponse(ForgotPasswordResponse forgotPasswordResponse) {
        // On success the dialog closes and a new LoginActivity replaces this one. On any other
        // code the change-password dialog is shown again with a wrong-security-code error.
        if (forgotPasswordResponse.getCode() == 0) {
            dismissPokerDialog(ForgotPasswordChangePasswordDialog.class);
            startPokerActivity(PokerActivityCreator.create(this, LoginActivity.class));
            finish();
        } else {
            showPokerDialog(ForgotPasswordChangePasswordDialog.class);
            showErrorDialog(getString(R.string.wrong_security_code));
        }
    }

    private void showErrorDialog(String message) {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment.Builder()
                .setTitle(getString(R.string.error))
                .setPositiveBtnString(android.R.string.ok)
                .setMessage(message)
                .build();

        // Shown under the general error tag, so it is looked up the same way as other error
        // dialogs.
        alertDialogFragment.showDialog(getSupportFragmentManager(), AlertDialogFactory.GENERAL_ERROR);
    }
}
