package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Told when the straddle state of the active table changed.
 */
public interface StraddleCallback extends Callback {

    void onStraddleStatusChanged(TableData tableData);
}
