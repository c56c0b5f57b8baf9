/*
 * Callback for profile screens: one call carries a new member profile together with the country
 * list, and the other reports whether an uploaded avatar was approved.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.retrofit.contries.Country;

import java.util.List;

public interface UpdateProfileCallback extends Callback {
    void onProfileUpdated(MemberProfileMessageData memberProfile, List<Country> countries);

    void onAvatarUpload(boolean approved);
}
