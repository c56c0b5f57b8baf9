package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.lobby.filters.Filters;

/**
 * Receives the lobby filters of the current table type; isFromDb is true when they were read back
 * from storage rather than changed now.
 */
public interface FilterCallback extends Callback {

    void onFilterChanged(Filters filters, boolean isFromDb);
}
