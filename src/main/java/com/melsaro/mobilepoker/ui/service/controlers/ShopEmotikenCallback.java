package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import java.util.List;

/**
 * Receives the virtual currency packages on sale and the success of a purchase.
 */
public interface ShopEmotikenCallback extends Callback {

    void onEmotikenPackages(List<EmotikenPackageData> emotikenPackages);

    void onSuccessfullyBought();
}
