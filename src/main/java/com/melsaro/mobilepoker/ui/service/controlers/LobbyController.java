/*
 * Keeps the profile drawer current. Profile, avatar, balance and level status messages each
 * produce one update, enriched from PokerData with the server HTTP address, verification settings,
 * currencies and rakeback settings. The balance and level handlers ignore the incoming message and
 * send PokerData's stored data instead, so listeners see whatever PokerData holds when the handler
 * runs.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.drawer.ProfileDrawerCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class LobbyController extends DefaultController<ProfileDrawerCallback> {

    private final PokerData pokerData;

    public LobbyController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleMemberProfile(MemberProfileMessageData memberProfileMessageData) {
        // The profile is passed as received; the withdrawal verification and verified-status flags
        // come from settings.
        dispatchData(callback -> callback.updateMemberProfile(
                memberProfileMessageData,
                pokerData.getServerConfigData().getServerHttp(),
                pokerData.getSettings().isWithdrawalRequireVerification(),
                pokerData.getSettings().shouldShowVerifiedStatus()));
    }

    @Override
    protected void handleAvatarUpload(AvatarUploadData avatarUploadData) {
        dispatchData(callback -> callback.updateAvatarImage(
                avatarUploadData,
                pokerData.getServerConfigData().getServerHttp()));
    }

    @Override
    protected void handlePlayerBalance(PlayerBalanceData playerBalanceData) {
        // The whole stored balance list is sent, not just the changed balance; the points flag is
        // looked up by the default currency's id.
        dispatchData(callback -> callback.updatePlayerBalance(
                pokerData.getPlayerBalanceList(),
                pokerData.getDefaultCurrency(),
                pokerData.getVirtualCurrency(),
                pokerData.shouldShowPointsForCurrency(pokerData.getDefaultCurrency().getId())));
    }

    @Override
    protected void handlePlayerLevelStatus(PlayerLevelStatusData playerLevelStatusData) {
        // Only the default currency's level status is sent, together with the rakeback flag and
        // level structures.
        dispatchData(callback -> callback.updatePlayerLevelStatus(
                pokerData.getPlayerLevelStatusForCurrency(pokerData.getDefaultCurrency().getId()),
                pokerData.getSettings().isRakebackEnabled(),
                pokerData.getRakebackLevelStructures()));
    }
}
