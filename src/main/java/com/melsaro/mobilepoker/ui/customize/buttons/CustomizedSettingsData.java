package com.melsaro.mobilepoker.ui.customize.buttons;

import android.content.Context;
import android.content.SharedPreferences;

import com.melsaro.mobilepoker.model.BaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's choice of the three bet-size buttons shown before the flop and the three shown
 * after it, kept on the device. A slot with no stored choice, or with a choice the table's limit
 * does not allow, shows the default button for that slot; a slot set to "no button" shows none.
 */
public class CustomizedSettingsData extends BaseObject {

    private static final String PREFERENCES_NAME = "customized_settings";
    private static final String PRE_FLOP_BUTTON_KEY = "pre_flop_button_";
    private static final String POST_FLOP_BUTTON_KEY = "post_flop_button_";
    private static final int BUTTON_COUNT = 3;
    private static final int NOT_SET = -1;

    private final int[] preFlopButtonIds;
    private final int[] postFlopButtonIds;

    private CustomizedSettingsData(int[] preFlopButtonIds, int[] postFlopButtonIds) {
        this.preFlopButtonIds = preFlopButtonIds;
        this.postFlopButtonIds = postFlopButtonIds;
    }

    /**
     * Reads the stored choice; slots never chosen stay unset.
     */
    public static CustomizedSettingsData fetchData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        int[] preFlop = new int[BUTTON_COUNT];
        int[] postFlop = new int[BUTTON_COUNT];
        for (int i = 0; i < BUTTON_COUNT; i++) {
            preFlop[i] = preferences.getInt(PRE_FLOP_BUTTON_KEY + (i + 1), NOT_SET);
            postFlop[i] = preferences.getInt(POST_FLOP_BUTTON_KEY + (i + 1), NOT_SET);
        }
        return new CustomizedSettingsData(preFlop, postFlop);
    }

    /**
     * The buttons of the pre-flop or the post-flop street, in slot order and without the slots set
     * to no button. isNoLimit decides whether all-in is offered, as in
     * CustomizedPassiveButton.getPreFlopButtonOptions and getPostFlopButtonOptions.
     */
    public List<CustomizedPassiveButton> getButtons(boolean isPreFlop, boolean isNoLimit) {
        int[] chosenIds = isPreFlop ? preFlopButtonIds : postFlopButtonIds;
        int[] defaultIds = isPreFlop
                ? new int[]{CustomizedPassiveButton.DEFAULT_PRE_FLOP_BUTTON_1,
                CustomizedPassiveButton.DEFAULT_PRE_FLOP_BUTTON_2,
                isNoLimit ? CustomizedPassiveButton.DEFAULT_PRE_FLOP_BUTTON_3_NL : CustomizedPassiveButton.DEFAULT_PRE_FLOP_BUTTON_3}
                : new int[]{CustomizedPassiveButton.DEFAULT_POST_FLOP_BUTTON_1,
                CustomizedPassiveButton.DEFAULT_POST_FLOP_BUTTON_2,
                isNoLimit ? CustomizedPassiveButton.DEFAULT_POST_FLOP_BUTTON_3_NL : CustomizedPassiveButton.DEFAULT_POST_FLOP_BUTTON_3};

        List<CustomizedPassiveButton> buttons = new ArrayList<>();
        for (int i = 0; i < BUTTON_COUNT; i++) {
            CustomizedPassiveButton button = chosenIds[i] == NOT_SET ? null
                    : CustomizedPassiveButton.getButtonById(chosenIds[i], isPreFlop, isNoLimit);
            if (button == null) {
                button = CustomizedPassiveButton.getButtonById(defaultIds[i], isPreFlop, isNoLimit);
            }
            if (button.getId() != CustomizedPassiveButton.PRE_FLOP_BUTTON_NO_BUTTON
                    && button.getId() != CustomizedPassiveButton.POST_FLOP_BUTTON_NO_BUTTON) {
                buttons.add(button);
            }
        }
        return buttons;
    }
}
