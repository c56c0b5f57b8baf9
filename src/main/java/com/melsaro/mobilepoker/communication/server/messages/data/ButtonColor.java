package com.melsaro.mobilepoker.communication.server.messages.data;

import java.io.Serializable;

/**
 * The colours of a button in one state: a vertical gradient from colorStart to colorEnd (also
 * used for the outline) and the text colour. Values are ARGB colour ints.
 */
public class ButtonColor implements Serializable {

    private int colorStart;
    private int colorEnd;
    private int colorText;

    public int getColorStart() {
        return colorStart;
    }

    public void setColorStart(int colorStart) {
        this.colorStart = colorStart;
    }

    public int getColorEnd() {
        return colorEnd;
    }

    public void setColorEnd(int colorEnd) {
        this.colorEnd = colorEnd;
    }

    public int getColorText() {
        return colorText;
    }

    public void setColorText(int colorText) {
        this.colorText = colorText;
    }
}
