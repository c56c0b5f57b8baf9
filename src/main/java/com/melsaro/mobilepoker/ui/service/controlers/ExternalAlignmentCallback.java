package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Told when external alignment is switched on or off and when the server sends the page to open
 * for it.
 */
public interface ExternalAlignmentCallback extends Callback {

    void onExternalAlignment(boolean active);

    void openExternalAlignmentUrl(String url);
}
