package com.melsaro.mobilepoker.ui.views.buttons;

/**
 * The kinds of PokerButton. attrValue is the value of the pokerButtonType enum attribute, and
 * realButtonName names the button in the skin: the key of its colour set and the name of the theme
 * drawable that may replace its background.
 */
public enum PokerButtonType {
    MAIN_BUTTON(0, "main_button"),
    ACCENT_BUTTON(1, "accent_button"),
    TABLE_BUTTON_LEFT_1(2, "table_button_left_1"),
    TABLE_BUTTON_LEFT_2(3, "table_button_left_2"),
    TABLE_BUTTON_LEFT_3(4, "table_button_left_3"),
    TABLE_BUTTON_LEFT_4(5, "table_button_left_4"),
    TABLE_BUTTON_RIGHT_1(6, "table_button_right_1"),
    TABLE_BUTTON_RIGHT_2(7, "table_button_right_2"),
    TABLE_BUTTON_RIGHT_3(8, "table_button_right_3");

    public final int attrValue;
    public final String realButtonName;

    PokerButtonType(int attrValue, String realButtonName) {
        this.attrValue = attrValue;
        this.realButtonName = realButtonName;
    }

    /**
     * Maps the attribute value to its type. 0, the value read when the attribute is absent, is
     * the main button.
     */
    public static PokerButtonType fromAttr(int attrValue) {
        for (PokerButtonType type : values()) {
            if (type.attrValue == attrValue) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown poker button type: " + attrValue);
    }
}
