/*
 * Hosts the theme-selection screen and forwards its lifecycle and connection events to a
 * ChangeSkinUIController, which lists and installs themes. The controller starts as the no-op Null
 * variant and is replaced in createControllers, so init reaches the real controller only if
 * createControllers ran first. Losing the connection stops running installs, and getting it back
 * rebuilds the list.
 */
package com.melsaro.mobilepoker.theme.ui.changetheme;

import android.view.MenuItem;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

public class ChangeSkinActivity extends StockActivity {

    /**
     * Stays the no-op variant until createControllers runs, so an error or onStop that arrives
     * earlier does nothing.
     */
    private ChangeSkinUIController changeSkinUIController = new ChangeSkinUIController.Null();

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        changeSkinUIController = new ChangeSkinUIController();
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        super.initControllers(screenOrientation, pokerData);
        // Passes the themes from the poker data and the saved theme id; the controller compares
        // that id with each theme's name to mark the current one.
        changeSkinUIController.init(this, pokerData.getThemes(), getResources().getThemeId());
    }

    @Override
    public void error(ErrorType errorType, ErrorData errorData) {
        super.error(errorType, errorData);
        if (errorType == ErrorType.CONNECTION_LOST_UI) {
            changeSkinUIController.onStop(this);
        } else if (errorType == ErrorType.CONNECTION_RETRIEVED_UI) {
            changeSkinUIController.resume(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        changeSkinUIController.onStop(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.change_skin);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.change_skin_layout;
    }
}
