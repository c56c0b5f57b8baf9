package com.melsaro.mobilepoker.ui.table.controllers;

/**
 * Game commands of the landscape table, with the bet panel open for the whole turn.
 */
public class LandscapeGameControlsViewController extends GameControlsController {

    @Override
    protected boolean isBetPanelAlwaysShown() {
        return true;
    }
}
