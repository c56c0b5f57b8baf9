package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Shows a ring bounty being won from or paid into the dealer's bounty pot.
 */
public interface DealerBountyCallback extends Callback {

    void bountyAwarded(TableData tableData, BountyRingData bountyRingData, CardConfig cardConfig, String serverHttp);

    void bountyCollected(TableData tableData, BountyRingData bountyRingData, CardConfig cardConfig, String serverHttp);
}
