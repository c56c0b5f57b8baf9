package com.melsaro.mobilepoker.communication.server.messages.data;

import java.io.Serializable;

/**
 * The colours of one button type in its default, pressed and disabled states.
 */
public class ButtonColorsVariants implements Serializable {

    public ButtonColor defaultButtonColor;
    public ButtonColor pressedButtonColor;
    public ButtonColor disabledButtonColor;
}
