package com.melsaro.mobilepoker.ui.customize.buttons;

/**
 * The street a bet-size button is offered on.
 */
public enum ButtonType {
    PRE_FLOP,
    POST_FLOP
}
