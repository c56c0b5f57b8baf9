/*
 * Defines the selectable bet-size shortcuts for pre-flop and post-flop play as spinner items. Each
 * item pairs a numeric id, a street type, a size multiplier and a label resource. Ids sit in the
 * 1000 range for pre-flop and the 2000 range for post-flop, and the DEFAULT_* constants pick ids
 * from these ranges. The static builders return fresh lists whose contents depend on allowAllIn,
 * and getButtonById searches such a list, so whether an id resolves depends on that same flag.
 */
package com.melsaro.mobilepoker.ui.customize.buttons;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.widget.PokerSpinner;

import java.util.ArrayList;
import java.util.List;

public class CustomizedPassiveButton extends PokerSpinner.PokerSpinnerItem {

    /**
     * Ids are matched by value within the list for their street, so each must stay unique within
     * its range.
     */
    public static final int PRE_FLOP_BUTTON_NO_BUTTON = 1000;
    public static final int PRE_FLOP_BUTTON_2BB = 1001;
    public static final int PRE_FLOP_BUTTON_3BB = 1002;
    public static final int PRE_FLOP_BUTTON_4BB = 1003;
    public static final int PRE_FLOP_BUTTON_5BB = 1004;
    public static final int PRE_FLOP_BUTTON_10BB = 1005;
    public static final int PRE_FLOP_BUTTON_ALL_IN = 1006;
    public static final int PRE_FLOP_BUTTON_POT = 1007;
    public static final int POST_FLOP_BUTTON_NO_BUTTON = 2000;
    public static final int POST_FLOP_BUTTON_HALF_POT = 2001;
    public static final int POST_FLOP_BUTTON_TWO_THIRDS_OF_POT = 2002;
    public static final int POST_FLOP_BUTTON_POT = 2003;
    public static final int POST_FLOP_BUTTON_THREE_FOURTHS_OF_POT = 2004;
    public static final int POST_FLOP_BUTTON_ALL_IN = 2005;

    public static final int DEFAULT_PRE_FLOP_BUTTON_1 = PRE_FLOP_BUTTON_2BB;
    public static final int DEFAULT_PRE_FLOP_BUTTON_2 = PRE_FLOP_BUTTON_3BB;
    public static final int DEFAULT_PRE_FLOP_BUTTON_3_NL = PRE_FLOP_BUTTON_4BB;
    /**
     * Pot is offered pre-flop only when all-in is not allowed, so this default resolves through
     * getButtonById only with isNoLimit false. The _NL variant, 4BB, is in both lists.
     */
    public static final int DEFAULT_PRE_FLOP_BUTTON_3 = PRE_FLOP_BUTTON_POT;
    public static final int DEFAULT_POST_FLOP_BUTTON_1 = POST_FLOP_BUTTON_HALF_POT;
    public static final int DEFAULT_POST_FLOP_BUTTON_2 = POST_FLOP_BUTTON_TWO_THIRDS_OF_POT;
    public static final int DEFAULT_POST_FLOP_BUTTON_3 = POST_FLOP_BUTTON_POT;
    /**
     * All-in is only in lists built with allowAllIn true, so getButtonById returns null for this
     * id when isNoLimit is false.
     */
    public static final int DEFAULT_POST_FLOP_BUTTON_3_NL = POST_FLOP_BUTTON_ALL_IN;

    private final int id;
    private final ButtonType buttonType;
    /**
     * Set to 0 for the no-button entries, big-blind multiples pre-flop, pot fractions post-flop, 1
     * for pot, and -1 for every all-in option.
     */
    private final double multiplier;
    private final int textResId;

    /**
     * id and textResId are kept here as well as passed to the superclass, and getId returns the
     * copy kept here.
     */
    public CustomizedPassiveButton(int id, ButtonType buttonType, double multiplier, int textResId) {
        super(id, textResId, null);
        this.id = id;
        this.buttonType = buttonType;
        this.multiplier = multiplier;
        this.textResId = textResId;
    }

    @Override
    public int getId() {
        return id;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public int getTextResId() {
        return textResId;
    }

    public ButtonType getButtonType() {
        return buttonType;
    }

    public static List<CustomizedPassiveButton> getPreFlopButtonOptions(boolean allowAllIn) {
        List<CustomizedPassiveButton> result = new ArrayList<>();
        result.add(new CustomizedPassiveButton(PRE_FLOP_BUTTON_NO_BUTTON, ButtonType.PRE_FLOP, 0, R.string.slash));
        result.add(new CustomizedPassiveButton(PRE_FLOP_BUTTON_2BB, ButtonType.PRE_FLOP, 2.0, R.string.two_bb));
        result.add(new CustomizedPassiveButton(PRE_FLOP_BUTTON_3BB, ButtonType.PRE_FLOP, 3.0, R.string.three_bb));
        result.add(new CustomizedPassiveButton(PRE_FLOP_BUTTON_4BB, ButtonType.PRE_FLOP, 4.0, R.string.four_bb));
        result.add(new CustomizedPassiveButton(PRE_FLOP_BUTTON_5BB, ButtonType.PRE_FLOP, 5.0, R.string.five_bb));
        result.add(new CustomizedPassiveButton(PRE_FLOP_BUTTON_10BB, ButtonType.PRE_FLOP, 10.0, R.string.ten_bb));
        // Pot and all-in exclude each other, so the list has seven entries in both cases: the last
        // one is all-in when allowAllIn is true and pot otherwise.
        if (!allowAllIn) {
            result.add(new CustomizedPassiveButton(PRE_FLOP_BUTTON_POT, ButtonType.PRE_FLOP, 1, R.string.pot));
        }
        if (allowAllIn) {
            result.add(getAllInButton(PRE_FLOP_BUTTON_ALL_IN, ButtonType.PRE_FLOP));
        }
        return result;
    }

    public static List<CustomizedPassiveButton> getPostFlopButtonOptions(boolean allowAllIn) {
        List<CustomizedPassiveButton> result = new ArrayList<>();
        result.add(new CustomizedPassiveButton(POST_FLOP_BUTTON_NO_BUTTON, ButtonType.POST_FLOP, 0, R.string.slash));
        result.add(new CustomizedPassiveButton(POST_FLOP_BUTTON_HALF_POT, ButtonType.POST_FLOP, 0.5, R.string.half_pot));
        // This is the nearest double to 2/3.
        result.add(new CustomizedPassiveButton(POST_FLOP_BUTTON_TWO_THIRDS_OF_POT, ButtonType.POST_FLOP, 0.6666666666666666, R.string.two_thirds_pot));
        result.add(new CustomizedPassiveButton(POST_FLOP_BUTTON_THREE_FOURTHS_OF_POT, ButtonType.POST_FLOP, 0.75, R.string.three_quarters_pot));
        result.add(new CustomizedPassiveButton(POST_FLOP_BUTTON_POT, ButtonType.POST_FLOP, 1, R.string.pot));
        // Post-flop always keeps pot, so this list has five entries, or six when all-in is
        // appended at the end.
        if (allowAllIn) {
            result.add(getAllInButton(POST_FLOP_BUTTON_ALL_IN, ButtonType.POST_FLOP));
        }
        return result;
    }

    /**
     * Builds a new all-in instance on each call, whatever flag a list would have been built with.
     */
    public static CustomizedPassiveButton getPostFlopAllIn() {
        return getAllInButton(POST_FLOP_BUTTON_ALL_IN, ButtonType.POST_FLOP);
    }

    private static CustomizedPassiveButton getAllInButton(int allInButtonId, ButtonType buttonType) {
        return new CustomizedPassiveButton(allInButtonId, buttonType, -1, R.string.all_in);
    }

    /**
     * Rebuilds the option list on every call, scans it in order and returns null when the id is
     * absent. For example, PRE_FLOP_BUTTON_POT with isNoLimit true yields null, because that list
     * holds all-in instead of pot. isNoLimit is passed straight through as allowAllIn.
     */
    public static CustomizedPassiveButton getButtonById(int id, boolean isPreFlop, boolean isNoLimit) {
        for (CustomizedPassiveButton button : isPreFlop ? getPreFlopButtonOptions(isNoLimit) : getPostFlopButtonOptions(isNoLimit)) {
            if (button.getId() == id) {
                return button;
            }
        }
        return null;
    }
}
