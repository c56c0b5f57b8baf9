/*
 * Receives mix-table details with the table's currency, and the refreshed table data when the
 * active mix table changes variant; MixTableController calls both.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public interface MixTableDetailsCallback extends Callback {
    void onMixTableDetails(MixTableDetailsData mixTableDetailsData, CurrencyData currencyForId);

    void mixTableVariantUpdated(TableData tableData);
}
