/*
 * Listener receiving a tournament's blind levels together with its addonBreakOn value and the
 * add-on break duration.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.BlindData;

import java.util.List;

public interface BlindCallback extends Callback {
    void blindInformation(List<BlindData> blindDataList, int addonBreakOn, int addOnBreakDuration);
}
