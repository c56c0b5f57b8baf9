/*
 * Shows the about screen. After the base activity sets up its views, it fills in the version text
 * from the build configuration and makes the "what's new" view open the version changelog dialog.
 * The title, theme and layout come from the overrides that the base activity asks for.
 */
package com.melsaro.mobilepoker.ui.about;

import android.os.Bundle;

import com.melsaro.mobilepoker.BuildConfig;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.dialogs.version_changelog.VersionChangelogDialog;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class AboutActivity extends StockActivity {

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        // Runs before the lookups below, which need R.id.aboutAppVersion and R.id.whatsNewTextView
        // to be present in the current view hierarchy.
        super.initActivityViews(screenOrientation, savedInstanceState);
        PokerTextView appVersion = findViewById(R.id.aboutAppVersion);
        // The version string resource is formatted with BuildConfig.APP_VERSION as its single
        // argument.
        appVersion.setText(getString(R.string.version, BuildConfig.APP_VERSION));
        findViewById(R.id.whatsNewTextView).setOnClickListener(v ->
                showPokerDialog(VersionChangelogDialog.class)
        );
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.about);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.about_activity_layout;
    }
}
