package com.melsaro.mobilepoker.ui.table.controllers;

/**
 * Game commands of the portrait table. Space is short, so the bet panel opens with a first tap
 * on bet or raise; the second tap sends the bet.
 */
public class PortraitGameControlsViewController extends GameControlsController {

    @Override
    protected boolean isBetPanelAlwaysShown() {
        return false;
    }
}
