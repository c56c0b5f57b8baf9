package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.SeventyTwoInfoData;

/**
 * Interfejs sluzacy do informowania z kontrollera SeventyTwoInfoController na co obserwatorzy sie subskrybowali
 */
public interface SeventyTwoInfoCallback extends Callback
{
    /**
     * Called only for info about the table that is active when it arrives.
     */
    void onSeventyTwoInfo(SeventyTwoInfoData data);
}
