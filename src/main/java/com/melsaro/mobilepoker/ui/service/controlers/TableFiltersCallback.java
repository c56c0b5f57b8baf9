package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import java.util.Map;

/**
 * Receives the table filters of every table type, keyed by table type value.
 */
public interface TableFiltersCallback extends Callback {

    void onTableFiltersChanged(Map<Integer, TableFiltersData> tableFiltersData);
}
