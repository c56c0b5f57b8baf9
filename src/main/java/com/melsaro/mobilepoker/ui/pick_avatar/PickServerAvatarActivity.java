/*
 * Hosts the screen where the player picks a server avatar. createControllers chooses a portrait or
 * landscape view controller. initControllers then gives it the server HTTP address and the root
 * view. Once the game service connects, the avatar list is built from the configured count and
 * pushed into the grid. When upload data comes back through the callback, a toast is shown and the
 * screen closes.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.model.AvatarImageUIData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

import java.util.List;

public class PickServerAvatarActivity extends StockActivity implements ServerAvatarCallback {


    /**
     * Starts as the Null controller, whose methods are empty, so calls made before
     * createControllers runs do nothing instead of failing.
     */
    PickServerAvatarViewController pickServerAvatarViewController = new PickServerAvatarViewController.Null();

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        if (screenOrientation.isAnyPortrait()) {
            pickServerAvatarViewController = new PortraitPickServerAvatarViewController(this);
        } else {
            pickServerAvatarViewController = new LandscapePickServerAvatarViewController(this);
        }
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        super.initControllers(screenOrientation, pokerData);
        // The address is stored before the adapter is attached, because binding each item reads it
        // to load that avatar's image.
        pickServerAvatarViewController.init(pokerData.getServerConfigData().getServerHttp());
        pickServerAvatarViewController.initView(getRootView());
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        int numberOfServerAvatars = pokerData.getSettings().getNumberOfServerAvatars();
        getAvatarsToDisplay(numberOfServerAvatars);
    }

    private void getAvatarsToDisplay(int numberOfAvatars) {
        // The list is built only from the count in the settings, so a count of zero leaves the
        // grid empty.
        List<AvatarImageUIData> data = AvatarImageUIData.getData(numberOfAvatars);
        pickServerAvatarViewController.updateData(data);
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.pick_avatar);
    }

    @Override
    public void onAvatarUploaded(AvatarUploadData data) {
        PokerToast.showToast(this, getString(R.string.successfully_changed_avatar), Toast.LENGTH_SHORT);
        // finish() closes the picker right after the toast is queued, so the toast shows over the
        // screen underneath.
        finish();
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_pick_server_avatar;
    }
}
