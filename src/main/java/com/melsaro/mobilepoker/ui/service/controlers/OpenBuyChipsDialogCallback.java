package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Asks the table screen to open the buy-chips dialog with the balance in the table's currency.
 */
public interface OpenBuyChipsDialogCallback extends Callback {

    void openBuyChipsDialog(TableData table, PlayerBalanceData playerBalance);
}
