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
 * Receives profile updates for the drawer: member and buddy state, balances with their currencies,
 * the avatar image and level status with refill and rakeback structures.
 */
public interface ProfileDrawerCallback extends Callback {

    void updateMemberProfile(MemberProfileMessageData members, String buddyId, boolean buddyFriend, boolean buddyPending);

    /**
     * The updateUI flag lets the caller refresh the balance data without redrawing the UI.
     */
    void updatePlayerBalance(PokerDataSet<PlayerBalanceData> playerBalanceList, CurrencyData currencyData, CurrencyData pointsCurrency, boolean updateUI);

    void updateAvatarImage(AvatarUploadData avatarUploadData, String base64Avatar);

    void updatePlayerLevelStatus(PlayerLevelStatusData playerLevelStatus, boolean refillCompleted, List<RakebackLevelStructure> levelStructures);

}
