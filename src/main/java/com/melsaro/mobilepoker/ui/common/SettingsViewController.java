/*
 * Wires the navigation views of a StockActivity: the shop button opens the shop, the avatar opens
 * the member profile, and the name, verification label and avatar image are filled from profile
 * data. init must run first, because it stores the activity and looks up every view that showShop,
 * updateMemberProfile and updateAvatar later use. Subclasses reuse the stored activity, the name
 * view and the switch helper to add their own settings.
 */
package com.melsaro.mobilepoker.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.enums.MemberStatus;
import com.melsaro.mobilepoker.ui.memberProfile.MemberProfileActivity;
import com.melsaro.mobilepoker.ui.shop.ShopActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerSwitch;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.ImageUtil;

/**
 * Base controller for the menu: shop button, avatar and member profile info
 */
public abstract class SettingsViewController {

    /**
     * Protected so subclasses can reach it. It is looked up in init through initMemberProfile.
     */
    protected PokerTextView playerNickNameTextView;
    /**
     * Null until init runs. The click listeners read it when clicked, not when they are created.
     */
    protected StockActivity stockActivity;
    private PokerTextView userVerifiedTextView;
    private ImageView playerAvatarImageView;
    /**
     * Fallback image handed to ImageUtil each time an avatar is set.
     */
    private Drawable defaultPlayerAvatar;
    private View shopButton;

    /**
     * The activity is stored before the helpers run, because each of them looks up views through
     * it.
     */
    public void init(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
        initShop();
        initAvatar();
        initMemberProfile();
    }

    private void initShop() {
        shopButton = stockActivity.findViewById(R.id.navigation_item_shop);
        shopButton.setOnClickListener(v -> stockActivity.startPokerActivity(PokerActivityCreator.create(this.stockActivity, ShopActivity.class)));
    }

    /**
     * Every toggle plays toggle.wav through the activity, then the new checked state goes to the
     * caller's action.
     */
    protected void setOnPokerSwitchChangeListener(PokerSwitch pokerSwitch, PokerSwitchAction pokerSwitchAction) {
        pokerSwitch.setOnChangeListener(new PokerSwitch.OnChangeListener() {

            @Override
            public void onToggle() {
                stockActivity.playSound("toggle.wav");
            }

            @Override
            public void onCheckedChanged(PokerSwitch pokerSwitch, boolean isChecked) {
                pokerSwitchAction.action(isChecked);
            }
        });
    }

    private void initMemberProfile() {
        playerNickNameTextView = stockActivity.findViewById(R.id.navigation_item_user_name);
        userVerifiedTextView = stockActivity.findViewById(R.id.navigation_item_user_verified);
    }


    private void initAvatar() {
        defaultPlayerAvatar = ResourcesCompat.getDrawable(stockActivity.getResources(), R.drawable.avatar_default, stockActivity.getTheme());
        playerAvatarImageView = stockActivity.findViewById(R.id.navigation_item_user_avatar);
        playerAvatarImageView.setOnClickListener(v -> stockActivity.startPokerActivity(PokerActivityCreator.create(this.stockActivity, MemberProfileActivity.class)));
    }

    public void showShop(boolean showShop) {
        shopButton.setVisibility(showShop ? View.VISIBLE : View.GONE);
    }

    public void updateMemberProfile(String avatarUrl, MemberProfileMessageData memberProfileMessageData, boolean shouldShowMemberStatus, boolean shouldShowEmailVerified) {
        // With no preferences data, the method returns before touching any view, so the name,
        // label and avatar keep their earlier values.
        if(memberProfileMessageData.getPreferencesMessageData() == null) {
            return;
        }
        playerNickNameTextView.setText(memberProfileMessageData.getUsername());
        // INVISIBLE keeps the label's space in the layout. Its text is still set below even when
        // hidden.
        userVerifiedTextView.setVisibility(shouldShowEmailVerified ? View.VISIBLE : View.INVISIBLE);
        userVerifiedTextView.setText(getVerifiedMessage(stockActivity, memberProfileMessageData, shouldShowMemberStatus));
        ImageUtil.setAvatarImage(memberProfileMessageData.getAvatar(), avatarUrl, playerAvatarImageView, defaultPlayerAvatar);
    }

    public void updateAvatar(AvatarUploadData avatarUploadData, String avatarUrl) {
        // The avatar comes from the uploaded file name rather than from profile data.
        ImageUtil.setAvatarImage(avatarUploadData.getAvatarFilename(), avatarUrl, playerAvatarImageView, defaultPlayerAvatar);
        ImageUtil.setAvatarImage(avatarUploadData.getAvatarFilename(), avatarUrl, playerAvatarImageView, defaultPlayerAvatar);
    }

    /**
     * shouldShowMemberStatus picks between the three-state status code and the plain verified
     * flag. Example: false with isVerified() true gives the "verified" string.
     */
    private String getVerifiedMessage(Context context, MemberProfileMessageData data, boolean shouldShowMemberStatus) {
        if (shouldShowMemberStatus)
            return getVerifiedMessageForStatus(context, data.getStatus());
        else {
            if (data.isVerified()) {
                return context.getString(R.string.verified);
            } else {
                return context.getString(R.string.unverified);
            }
        }
    }

    /**
     * Yields an empty label when getByValue returns null for the status code.
     */
    private String getVerifiedMessageForStatus(Context context, int status) {
        String verifiedMessage = "";
        MemberStatus memberStatus = MemberStatus.getByValue(status);
        if (memberStatus != null) {
            switch (memberStatus) {
                case PENDING:
                    verifiedMessage = context.getString(R.string.verification_pending);
                    break;
                case VERIFIED:
                    verifiedMessage = context.getString(R.string.verified);
                    break;
                case UNVERIFIED:
                    verifiedMessage = context.getString(R.string.unverified);
                    break;
            }
        }
        return verifiedMessage;
    }

    /**
     * Callback that setOnPokerSwitchChangeListener calls with the switch's new checked state.
     */
    public interface PokerSwitchAction {
        void action(boolean isChecked);
    }

}
