package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Tells the self-exclusion screen that the server accepted the exclusion.
 */
public class SelfExclusionController extends DefaultController<SelfExclusionCallback> {

    @Override
    protected void handleSelfExclude() {
        dispatchData(SelfExclusionCallback::onSelfExclude);
    }
}
