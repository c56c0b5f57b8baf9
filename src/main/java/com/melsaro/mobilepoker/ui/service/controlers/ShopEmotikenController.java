/*
 * Handles emotiken shop messages by notifying ShopEmotikenCallback observers. Package lists are
 * read again from PokerData, selected by the default currency. A buy-package message only signals
 * success.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmotikenBuyPackageData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.List;

public class ShopEmotikenController extends DefaultController<ShopEmotikenCallback>
{
    private final PokerData pokerData;

    public ShopEmotikenController(PokerData pokerData)
    {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleEmotikenPackages(List<EmotikenPackageData> packages)
    {
        // The list sent to callbacks comes from PokerData for the default currency's id, so
        // callbacks see only the packages for that currency.
        final List<EmotikenPackageData> emotikenPackages = pokerData.getEmotikenPackagesForCurrency(pokerData.getDefaultCurrency().getId());
        dispatchData(new DispatchOperation<ShopEmotikenCallback>()
        {
            @Override
            public void invoke(ShopEmotikenCallback callback)
            {
                callback.onEmotikenPackages(emotikenPackages);
            }
        });
    }

    @Override
    protected void handleEmotikenBuyPackage(EmotikenBuyPackageData data)
    {
        // Callbacks get a bare success signal, with no package details from the buy message.
        dispatchData(new DispatchOperation<ShopEmotikenCallback>()
        {
            @Override
            public void invoke(ShopEmotikenCallback callback)
            {
                callback.onSuccessfullyBought();
            }
        });
    }
}
