/*
 * Listener for hand-for-hand mode changes, flagged by whether they concern the active table.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

public interface HandForHandCallback extends Callback {
    void onHandForHandChanged(boolean handForHandEnabled, boolean activeTable);
}
