/*
 * Builds, from the app's color resources, the colors of each themed button type in its default,
 * pressed and disabled states. makeMapOfButtonColorsFromXml covers nine button types and keys each
 * entry by the type's realButtonName. For one type, makeButtonColorsFromXml gets that type's color
 * resource ids from getColorIdsForButton and fills a ButtonColorsVariants with the resolved
 * colors. The fixed nine-slot order of that id array is what the two private methods agree on;
 * changing it in one place without the other would assign colors to the wrong state.
 */
package com.melsaro.mobilepoker.theme;

import static com.melsaro.mobilepoker.ui.views.buttons.PokerButtonType.ACCENT_BUTTON;
import static com.melsaro.mobilepoker.ui.views.buttons.PokerButtonType.MAIN_BUTTON;
import static com.melsaro.mobilepoker.ui.views.buttons.PokerButtonType.TABLE_BUTTON_LEFT_1;
import static com.melsaro.mobilepoker.ui.views.buttons.PokerButtonType.TABLE_BUTTON_LEFT_2;
import static com.melsaro.mobilepoker.ui.views.buttons.PokerButtonType.TABLE_BUTTON_LEFT_3;
import static com.melsaro.mobilepoker.ui.views.buttons.PokerButtonType.TABLE_BUTTON_LEFT_4;
import static com.melsaro.mobilepoker.ui.views.buttons.PokerButtonType.TABLE_BUTTON_RIGHT_1;
import static com.melsaro.mobilepoker.ui.views.buttons.PokerButtonType.TABLE_BUTTON_RIGHT_2;
import static com.melsaro.mobilepoker.ui.views.buttons.PokerButtonType.TABLE_BUTTON_RIGHT_3;

import android.content.res.Resources;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.ButtonColor;
import com.melsaro.mobilepoker.communication.server.messages.data.ButtonColorsVariants;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButtonType;

import java.util.HashMap;

public class PokerButtonXmlColors {

    /**
     * Each type needs both a put here and a case in getColorIdsForButton. Any type without a case
     * throws IllegalStateException, which would make the whole map fail to build. If two types
     * shared a realButtonName, the later put would overwrite the earlier entry.
     */
    public static HashMap<String, ButtonColorsVariants> makeMapOfButtonColorsFromXml(final Resources resources) {
        HashMap<String, ButtonColorsVariants> buttonColorsVariantsMap = new HashMap<>();
        ButtonColorsVariants colorsForButton;

        colorsForButton = makeButtonColorsFromXml(TABLE_BUTTON_LEFT_1, resources);
        buttonColorsVariantsMap.put(TABLE_BUTTON_LEFT_1.realButtonName, colorsForButton);
        colorsForButton = makeButtonColorsFromXml(TABLE_BUTTON_LEFT_2, resources);
        buttonColorsVariantsMap.put(TABLE_BUTTON_LEFT_2.realButtonName, colorsForButton);
        colorsForButton = makeButtonColorsFromXml(TABLE_BUTTON_LEFT_3, resources);
        buttonColorsVariantsMap.put(TABLE_BUTTON_LEFT_3.realButtonName, colorsForButton);
        colorsForButton = makeButtonColorsFromXml(TABLE_BUTTON_LEFT_4, resources);
        buttonColorsVariantsMap.put(TABLE_BUTTON_LEFT_4.realButtonName, colorsForButton);
        colorsForButton = makeButtonColorsFromXml(TABLE_BUTTON_RIGHT_1, resources);
        buttonColorsVariantsMap.put(TABLE_BUTTON_RIGHT_1.realButtonName, colorsForButton);
        colorsForButton = makeButtonColorsFromXml(TABLE_BUTTON_RIGHT_2, resources);
        buttonColorsVariantsMap.put(TABLE_BUTTON_RIGHT_2.realButtonName, colorsForButton);
        colorsForButton = makeButtonColorsFromXml(TABLE_BUTTON_RIGHT_3, resources);
        buttonColorsVariantsMap.put(TABLE_BUTTON_RIGHT_3.realButtonName, colorsForButton);
        colorsForButton = makeButtonColorsFromXml(MAIN_BUTTON, resources);
        buttonColorsVariantsMap.put(MAIN_BUTTON.realButtonName, colorsForButton);
        colorsForButton = makeButtonColorsFromXml(ACCENT_BUTTON, resources);
        buttonColorsVariantsMap.put(ACCENT_BUTTON.realButtonName, colorsForButton);

        return buttonColorsVariantsMap;
    }

    /**
     * Each state gets a gradient start color, a gradient end color and a text color, giving three
     * ButtonColor objects per type.
     */
    private static ButtonColorsVariants makeButtonColorsFromXml(final PokerButtonType pokerButtonType, final Resources resources) {
        // Slots 0 to 5 hold the gradient start and end for default, pressed and disabled in that
        // order. Slots 6 to 8 hold the text colors in the same state order, so text ids come after
        // all gradient ids instead of beside them.
        int[] colorIds = getColorIdsForButton(pokerButtonType);

        ButtonColorsVariants buttonColorsVariants = new ButtonColorsVariants();

        buttonColorsVariants.defaultButtonColor = new ButtonColor();
        // The one-argument getColor resolves the color with no theme applied, using the current
        // configuration of the given Resources.
        buttonColorsVariants.defaultButtonColor.setColorStart(resources.getColor(colorIds[0]));
        buttonColorsVariants.defaultButtonColor.setColorEnd(resources.getColor(colorIds[1]));
        // Default text uses slot 6, not slot 2, which belongs to the pressed gradient start.
        buttonColorsVariants.defaultButtonColor.setColorText(resources.getColor(colorIds[6]));
        buttonColorsVariants.pressedButtonColor = new ButtonColor();
        buttonColorsVariants.pressedButtonColor.setColorStart(resources.getColor(colorIds[2]));
        buttonColorsVariants.pressedButtonColor.setColorEnd(resources.getColor(colorIds[3]));
        // Pressed text uses slot 7, after all six gradient slots.
        buttonColorsVariants.pressedButtonColor.setColorText(resources.getColor(colorIds[7]));
        buttonColorsVariants.disabledButtonColor = new ButtonColor();
        buttonColorsVariants.disabledButtonColor.setColorStart(resources.getColor(colorIds[4]));
        buttonColorsVariants.disabledButtonColor.setColorEnd(resources.getColor(colorIds[5]));
        // Disabled text uses slot 8, the last slot.
        buttonColorsVariants.disabledButtonColor.setColorText(resources.getColor(colorIds[8]));

        return buttonColorsVariants;
    }

    /**
     * Maps a button type to the resource ids of its nine colors. The names of the local variables
     * match the slot order of the returned array.
     */
    private static int[] getColorIdsForButton(final PokerButtonType pokerButtonType) {
        int defaultStart;
        int defaultEnd;
        int pressedStart;
        int pressedEnd;
        int disabledStart;
        int disabledEnd;
        int textDefault;
        int textPressed;
        int textDisabled;

        // Each case assigns all nine locals before its break. Java's definite-assignment rule
        // needs this for the return statement, and the throwing default lets the compiler accept
        // the locals as assigned on every path.
        switch (pokerButtonType) {
            case TABLE_BUTTON_LEFT_1: {
                defaultStart = R.color.table_button_left_1_default_start;
                defaultEnd = R.color.table_button_left_1_default_end;
                pressedStart = R.color.table_button_left_1_pressed_start;
                pressedEnd = R.color.table_button_left_1_pressed_end;
                disabledStart = R.color.table_button_left_1_disabled_start;
                disabledEnd = R.color.table_button_left_1_disabled_end;
                textDefault = R.color.table_button_left_1_default_text;
                textPressed = R.color.table_button_left_1_pressed_text;
                textDisabled = R.color.table_button_left_1_disabled_text;
            }
            break;
            case TABLE_BUTTON_LEFT_2: {
                defaultStart = R.color.table_button_left_2_default_start;
                defaultEnd = R.color.table_button_left_2_default_end;
                pressedStart = R.color.table_button_left_2_pressed_start;
                pressedEnd = R.color.table_button_left_2_pressed_end;
                disabledStart = R.color.table_button_left_2_disabled_start;
                disabledEnd = R.color.table_button_left_2_disabled_end;
                textDefault = R.color.table_button_left_2_default_text;
                textPressed = R.color.table_button_left_2_pressed_text;
                textDisabled = R.color.table_button_left_2_disabled_text;
            }
            break;
            case TABLE_BUTTON_LEFT_3: {
                defaultStart = R.color.table_button_left_3_default_start;
                defaultEnd = R.color.table_button_left_3_default_end;
                pressedStart = R.color.table_button_left_3_pressed_start;
                pressedEnd = R.color.table_button_left_3_pressed_end;
                disabledStart = R.color.table_button_left_3_disabled_start;
                disabledEnd = R.color.table_button_left_3_disabled_end;
                textDefault = R.color.table_button_left_3_default_text;
                textPressed = R.color.table_button_left_3_pressed_text;
                textDisabled = R.color.table_button_left_3_disabled_text;
            }
            break;
            case TABLE_BUTTON_LEFT_4: {
                defaultStart = R.color.table_button_left_4_default_start;
                defaultEnd = R.color.table_button_left_4_default_end;
                pressedStart = R.color.table_button_left_4_pressed_start;
                pressedEnd = R.color.table_button_left_4_pressed_end;
                disabledStart = R.color.table_button_left_4_disabled_start;
                disabledEnd = R.color.table_button_left_4_disabled_end;
                textDefault = R.color.table_button_left_4_default_text;
                textPressed = R.color.table_button_left_4_pressed_text;
                textDisabled = R.color.table_button_left_4_disabled_text;
            }
            break;
            case TABLE_BUTTON_RIGHT_1: {
                defaultStart = R.color.table_button_right_1_default_start;
                defaultEnd = R.color.table_button_right_1_default_end;
                pressedStart = R.color.table_button_right_1_pressed_start;
                pressedEnd = R.color.table_button_right_1_pressed_end;
                disabledStart = R.color.table_button_right_1_disabled_start;
                disabledEnd = R.color.table_button_right_1_disabled_end;
                textDefault = R.color.table_button_right_1_default_text;
                textPressed = R.color.table_button_right_1_pressed_text;
                textDisabled = R.color.table_button_right_1_disabled_text;
            }
            break;
            case TABLE_BUTTON_RIGHT_2: {
                defaultStart = R.color.table_button_right_2_default_start;
                defaultEnd = R.color.table_button_right_2_default_end;
                pressedStart = R.color.table_button_right_2_pressed_start;
                pressedEnd = R.color.table_button_right_2_pressed_end;
                disabledStart = R.color.table_button_right_2_disabled_start;
                disabledEnd = R.color.table_button_right_2_disabled_end;
                textDefault = R.color.table_button_right_2_default_text;
                textPressed = R.color.table_button_right_2_pressed_text;
                textDisabled = R.color.table_button_right_2_disabled_text;
            }
            break;
            case TABLE_BUTTON_RIGHT_3: {
                defaultStart = R.color.table_button_right_3_default_start;
                defaultEnd = R.color.table_button_right_3_default_end;
                pressedStart = R.color.table_button_right_3_pressed_start;
                pressedEnd = R.color.table_button_right_3_pressed_end;
                disabledStart = R.color.table_button_right_3_disabled_start;
                disabledEnd = R.color.table_button_right_3_disabled_end;
                textDefault = R.color.table_button_right_3_default_text;
                textPressed = R.color.table_button_right_3_pressed_text;
                textDisabled = R.color.table_button_right_3_disabled_text;
            }
            break;
            case MAIN_BUTTON: {
                defaultStart = R.color.main_button_default_start;
                defaultEnd = R.color.main_button_default_end;
                pressedStart = R.color.main_button_pressed_start;
                pressedEnd = R.color.main_button_pressed_end;
                disabledStart = R.color.main_button_disabled_start;
                disabledEnd = R.color.main_button_disabled_end;
                textDefault = R.color.main_button_default_text;
                textPressed = R.color.main_button_pressed_text;
                textDisabled = R.color.main_button_disabled_text;
            }
            break;
            case ACCENT_BUTTON: {
                defaultStart = R.color.accent_button_default_start;
                defaultEnd = R.color.accent_button_default_end;
                pressedStart = R.color.accent_button_pressed_start;
                pressedEnd = R.color.accent_button_pressed_end;
                disabledStart = R.color.accent_button_disabled_start;
                disabledEnd = R.color.accent_button_disabled_end;
                textDefault = R.color.accent_button_default_text;
                textPressed = R.color.accent_button_pressed_text;
                textDisabled = R.color.accent_button_disabled_text;
            }
            break;
            // Any PokerButtonType not listed above ends here, so callers may only request the nine
            // types that have cases.
            default: {
                throw new IllegalStateException("Not implemented!");
            }
        }

        // The order is default start, default end, pressed start, pressed end, disabled start,
        // disabled end, then default, pressed and disabled text, matching the indexes read in
        // makeButtonColorsFromXml.
        return new int[]{defaultStart, defaultEnd, pressedStart, pressedEnd, disabledStart, disabledEnd, textDefault, textPressed, textDisabled};
    }
}
