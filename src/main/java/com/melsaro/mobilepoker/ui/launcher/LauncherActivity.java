package com.melsaro.mobilepoker.ui.launcher;

import android.os.Bundle;
import android.text.TextUtils;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.login.LoginActivity;
import com.melsaro.mobilepoker.ui.service.controlers.AppReadyToLaunchCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * The app's entry screen, also opened by the foreground notification and whenever a screen finds
 * the session gone. Like every screen it starts and binds the game service; it waits until the
 * service knows its server configuration and then hands over to the login screen, which decides
 * whether the user still has to log in.
 */
public class LauncherActivity extends StockActivity implements AppReadyToLaunchCallback {

    private boolean loginOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        disableLoginCheck();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.launcher_activity;
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_NO_ACTION_BAR;
    }

    @Override
    protected boolean shouldShowConnectionErrors() {
        return false;
    }

    /**
     * Nothing to fill before login: the base version needs the lobby currency.
     */
    @Override
    public void initControllers(ScreenOrientation orientation, PokerData pokerData) {
    }

    /**
     * The configuration may have arrived before this screen bound to the service.
     */
    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        if (!TextUtils.isEmpty(pokerData.getServerConfigData().getServerHttp())) {
            openLogin();
        }
    }

    @Override
    public void onAppReadyToLaunch() {
        openLogin();
    }

    /**
     * The configuration is dispatched again after each fetch; only the first one moves on.
     */
    private void openLogin() {
        if (!loginOpened && !isFinishing()) {
            loginOpened = true;
            startPokerActivity(PokerActivityCreator.create(this, LoginActivity.class));
            finish();
        }
    }
}
