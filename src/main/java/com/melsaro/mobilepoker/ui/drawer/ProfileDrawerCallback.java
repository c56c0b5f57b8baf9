package com.melsaro.mobilepoker.ui.drawer;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.model.PokerDataSet;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;

import java.util.List;

/**
 * Receives profile updates for the drawer: member profile with server and verification settings,
 * balances with their currencies, the avatar image and level status with rakeback structures.
 */
public interface ProfileDrawerCallback extends Callback {

    void updateMemberProfile(MemberProfileMessageData memberProfile, String serverHttp, boolean withdrawalRequireVerification, boolean shouldShowVerifiedStatus);

    /**
     * The showPoints flag tells whether points are shown for the default currency.
     */
    void updatePlayerBalance(PokerDataSet<PlayerBalanceData> playerBalanceList, CurrencyData defaultCurrency, CurrencyData virtualCurrency, boolean showPoints);

    void updateAvatarImage(AvatarUploadData avatarUploadData, String serverHttp);

    void updatePlayerLevelStatus(PlayerLevelStatusData playerLevelStatus, boolean rakebackEnabled, List<RakebackLevelStructure> rakebackLevelStructures);

}
