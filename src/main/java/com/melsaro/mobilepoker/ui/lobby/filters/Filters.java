/*
 * Holds the lobby table filter the user has chosen and is serialized by Jackson under the server's
 * property names. Limit, speed, stake and variant are each kept as a list where null or empty
 * means no restriction. The setters store at most one id, and the getters report the first id or
 * the group's ANY constant when the list is unset. Static constants give the section ids and
 * option ids that the adapter builds its rows from, and getResIdForFilterValue turns a section id
 * and an option id back into a string resource for display.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Filters implements Serializable
{
    /**
     * Section ids. They are the itemId of section header rows, the groupId of those sections'
     * option rows, and the filterValueId argument of getResIdForFilterValue.
     */
    public static final int LIMIT_ID = 0;
    public static final int SPEED_ID = 1;
    public static final int STAKE_ID = 2;
    public static final int PRIVACY_ID = 3;
    public static final int VARIANT_ID = 4;
    
    //---Filter's IDs---
    //Limit, Speed and Stake IDs --start
    //each group has its own "any" value used when there is no selection
    public static final int FILTER_LIMIT_ANY = -98;
    /**
     * Real option ids are positive and every ANY value is negative, so an ANY value can never
     * match a selectable option.
     */
    public static final int FILTER_LIMIT_NO = 1;
    public static final int FILTER_LIMIT_POT = 2;
    public static final int FILTER_LIMIT_FIXED = 4;
    
    public static final int FILTER_SPEED_ANY = -99;
    public static final int FILTER_SPEED_NORMAL = 1;
    public static final int FILTER_SPEED_FAST =2;
    
    public static final int FILTER_STAKE_MICRO = 1;
    public static final int FILTER_STAKE_LOW = 2;
    public static final int FILTER_STAKE_MED = 3;
    public static final int FILTER_STAKE_HIGH = 4;
    public static final int FILTER_STAKE_ANY = -91;
    
//Limit, Speed and Stake IDs --end
//Variants ---start
//Texas Holdem
public static final int FILTER_VARIANT_TEXAS_HOLDEM = 1;
/**
 * Variant ids are not in display order. addFilterIfSupported compares them with
 * GameVariant.getVariant(), so each must equal the id the server sends for that game.
 */
public static final int FILTER_VARIANT_TEXAS_HOLDEM_ROCK = 2;
public static final int FILTER_VARIANT_TEXAS_HOLDEM_CAP = 3;
    
    //Omaha and other games
    public static final int FILTER_VARIANT_SEVEN_STUD = 20;
    public static final int FILTER_VARIANT_SEVEN_STUD_HI_LO = 21;
    public static final int FILTER_VARIANT_OMAHA_CAP = 16;
    public static final int FILTER_VARIANT_TRI_OMAHA = 15;
    public static final int FILTER_VARIANT_OMAHA_HI_LO = 11;
    public static final int FILTER_VARIANT_OMAHA = 10;
    public static final int FILTER_VARIANT_OMAHA5_HI_LO = 13;
    public static final int FILTER_VARIANT_OMAHA5 = 12;
    public static final int FILTER_VARIANT_OMAHA3 = 9;
    public static final int FILTER_VARIANT_OMAHA6 = 14;
    public static final int FILTER_VARIANT_OMAHA7 = 24;
    public static final int FILTER_VARIANT_OMAHA_5_CAP = 22;
    public static final int FILTER_VARIANT_OMAHA_6_CAP = 23;
    public static final int FILTER_VARIANT_OMAHA_7_CAP = 27;
    public static final int FILTER_VARIANT_SIX_PLUS_HOLDEM = 28;
    public static final int FILTER_VARIANT_RAZZ = 25;
    public static final int FILTER_VARIANT_FIVE_CARD_DRAW = 26;
    public static final int FILTER_VARIANT_2_7_TRIPLE_DRAW = 17;
    public static final int FILTER_VARIANT_BADUGI = 18;
    public static final int FILTER_VARIANT_BADEUCEY = 19;
    
    //Variant Headers
    public static final int FILTER_VARIANT_ANY = -92;
    /**
     * Negative ids for the sub-header rows of the game type section. They are stored as those
     * rows' filterValue and resolved to group titles by getResIdForFilterValue.
     */
    public static final int FILTER_HOLDEM_HEADER = -1;
    public static final int FILTER_OMAHA_HEADER = -2;
    public static final int FILTER_OTHER_GAMES_HEADER = -5;

    //Mix Table
    public static final int FILTER_VARIANT_MIX_TABLE = 100;
//Variants--end
    
    @JsonProperty("TableType")
    private int tableType;
    /**
     * Each list is null or empty when there is no restriction. A list read from JSON may hold
     * several ids, though the setters below only ever store one.
     */
    @JsonProperty("Speeds")
    private List<Integer> speeds;
    @JsonProperty("Limits")
    private List<Integer> limits;
    @JsonProperty("Stakes")
    private List<Integer> stakes;
    @JsonProperty("Variants")
    private List<Integer> variants;
    /**
     * Within this class only resetFilter writes numberOfSeats; Jackson reads and writes it through
     * the annotation.
     */
    @JsonProperty("NbSeats")
    private List<Integer> numberOfSeats;
    @JsonProperty("ShowPrivate")
    private boolean showPrivate;
    @JsonProperty("HideFull")
    private boolean hideFull;
    @JsonProperty("HideEmpty")
    private boolean hideEmpty;

    /**
     * Only tableType is set, so a new filter has every list null and every flag false: nothing is
     * restricted and isAnyFilterActive returns false.
     */
    public Filters(TableType tableType)
    {
        this.tableType = tableType.getValue();
    }

    public boolean isHideFull()
    {
        return hideFull;
    }

    public void setHideFull(boolean hideFull)
    {
        this.hideFull = hideFull;
    }

    public boolean isHideEmpty()
    {
        return hideEmpty;
    }

    public void setHideEmpty(boolean hideEmpty)
    {
        this.hideEmpty = hideEmpty;
    }

    public boolean isShowPrivate()
    {
        return showPrivate;
    }

    public void setShowPrivate(boolean showPrivate)
    {
        this.showPrivate = showPrivate;
    }

    /**
     * JsonIgnore keeps Jackson from treating this derived is-getter as an extra boolean property
     * in the JSON.
     */
    @JsonIgnore
    public boolean isAnyLimit()
    {
        return limits == null || limits.isEmpty();
    }

    @JsonIgnore
    public boolean isAnySpeed()
    {
        return speeds == null || speeds.isEmpty();
    }

    @JsonIgnore
    public boolean isAnyStake()
    {
        return stakes == null || stakes.isEmpty();
    }

    @JsonIgnore
    public boolean isAnyVariant()
    {
        return variants == null || variants.isEmpty();
    }

    /**
     * An unset group matches every id. With limits null, isLimit(FILTER_LIMIT_POT) is true; with
     * limits [1] it is false, because only 1 is listed.
     */
    public boolean isLimit(int limitId)
    {
        if (isAnyLimit())
        {
            return true;
        }
        return limits.contains(limitId);
    }

    public boolean isVariant(int variantId)
    {
        if (isAnyVariant())
        {
            return true;
        }
        return variants.contains(variantId);
    }

    public boolean isSpeed(int speedId)
    {
        if (isAnySpeed())
        {
            return true;
        }
        return speeds.contains(speedId);
    }

    /**
     * Replaces the whole list instead of adding to it, so a later call drops the earlier choice.
     * Passing FILTER_LIMIT_ANY clears the group back to null.
     */
    public void setLimit(int limitId)
    {
        if (limitId == FILTER_LIMIT_ANY)
        {
            limits = null;
        }
        else
        {
            limits = new ArrayList<>();
            limits.add(limitId);
        }
    }

    /**
     * Reports only the first id, so a list of several ids read from JSON shows as its first one.
     * An unset group comes back as FILTER_LIMIT_ANY, which setLimit treats as a clear, so get and
     * set round-trip.
     */
    public int getLimit()
    {
        if (limits == null || limits.size() == 0)
        {
            return FILTER_LIMIT_ANY;
        }
        return limits.get(0);
    }

    /**
     * Same single-choice rule as setLimit, with FILTER_SPEED_ANY as the clearing value.
     */
    public void setSpeed(int speedId)
    {
        if (speedId == FILTER_SPEED_ANY)
        {
            speeds = null;
        }
        else
        {
            speeds = new ArrayList<>();
            speeds.add(speedId);
        }
    }

    public int getSpeed()
    {
        if (speeds == null || speeds.size() == 0)
        {
            return FILTER_SPEED_ANY;
        }
        return speeds.get(0);
    }

    /**
     * Same pattern again; FILTER_STAKE_ANY clears the stakes list to null.
     */
    public void setStake(int stakeId)
    {
        if (stakeId == FILTER_STAKE_ANY)
        {
            stakes = null;
        }
        else
        {
            stakes = new ArrayList<>();
            stakes.add(stakeId);
        }
    }

    public int getStake()
    {
        if (stakes == null || stakes.size() == 0)
        {
            return FILTER_STAKE_ANY;
        }
        return stakes.get(0);
    }

    public void setVariant(int variantId)
    {
        if (variantId == FILTER_VARIANT_ANY)
        {
            variants = null;
        }
        else
        {
            variants = new ArrayList<>();
            variants.add(variantId);
        }
    }

    /**
     * Returns FILTER_VARIANT_ANY (-92) for an unset group; the adapter puts this value on the game
     * type header row.
     */
    public int getVariant()
    {
        if (variants == null || variants.size() == 0)
        {
            return FILTER_VARIANT_ANY;
        }
        return variants.get(0);
    }

    public void setTableType(int tableType)
    {
        this.tableType = tableType;
    }

    public int getTableType()
    {
        return tableType;
    }

    /**
     * Clears every choice, including numberOfSeats and the hide flags, but keeps tableType, so the
     * filter stays tied to the same table type.
     */
    public void resetFilter()
    {
        limits = null;
        variants = null;
        speeds = null;
        stakes = null;
        numberOfSeats = null;
        showPrivate = false;
        hideEmpty = false;
        hideFull = false;
    }

    /**
     * Counts only the four lists and showPrivate; hideFull, hideEmpty and numberOfSeats never make
     * a filter active. For example, with only hideFull set this returns false.
     */
    public boolean isAnyFilterActive()
    {
        if (!isAnyVariant())
        {
            return true;
        }
        if (!isAnySpeed())
        {
            return true;
        }
        if (!isAnyLimit())
        {
            return true;
        }
        if (!isAnyStake())
        {
            return true;
        }
        
        return showPrivate;
    }

    /**
     * Maps an option id to a string resource in two steps: filterValueId picks the section, then
     * id picks the label within it. Both are needed because ids repeat across sections, so (1,
     * STAKE_ID) gives micro while (1, SPEED_ID) gives normal.
     */
    public static int getResIdForFilterValue(int id, int filterValueId)
    {
        switch (filterValueId)
        {
            case Filters.STAKE_ID:
                switch (id)
                {
                    case Filters.FILTER_STAKE_MICRO:
                        return R.string.micro;
                    case Filters.FILTER_STAKE_LOW:
                        return R.string.low;
                    case Filters.FILTER_STAKE_MED:
                        return R.string.medium;
                    case Filters.FILTER_STAKE_HIGH:
                        return R.string.high;
                    // The ANY values and unknown ids land here and show the generic all label.
                    default:
                        return R.string.all;
                }
            case Filters.PRIVACY_ID:
                // Privacy is 0 for public and any other number for private, which matches the 0
                // and 1 the adapter stores for showPrivate.
                return (id == 0) ? R.string.public_word : R.string.private_word;
            case Filters.SPEED_ID:
                switch (id)
                {
                    case Filters.FILTER_SPEED_NORMAL:
                        return R.string.normal;
                    case Filters.FILTER_SPEED_FAST:
                        return R.string.fast;
                    default:
                        return R.string.all;
                }
            case Filters.LIMIT_ID:
                switch (id)
                {
                    case Filters.FILTER_LIMIT_NO:
                        return R.string.no_limit;
                    case Filters.FILTER_LIMIT_POT:
                        return R.string.pot_limit;
                    case Filters.FILTER_LIMIT_FIXED:
                        return R.string.fixed_limit;
                    default:
                        return R.string.all;
                }
            case Filters.VARIANT_ID:
                switch (id)
                {
                    case Filters.FILTER_VARIANT_OMAHA_CAP:
                        return R.string.omaha_cap;
                    case Filters.FILTER_VARIANT_OMAHA_HI_LO:
                        return R.string.omaha_hi_lo;
                    case Filters.FILTER_VARIANT_OMAHA3:
                        return R.string.omaha3;
                    case Filters.FILTER_VARIANT_OMAHA:
                        return R.string.omaha;
                    case Filters.FILTER_VARIANT_OMAHA5:
                        return R.string.omaha5;
                    case Filters.FILTER_VARIANT_OMAHA5_HI_LO:
                        return R.string.omaha5_hi_lo;
                    case Filters.FILTER_VARIANT_OMAHA6:
                        return R.string.omaha6;
                    case Filters.FILTER_VARIANT_TRI_OMAHA:
                        return R.string.tri_omaha;
                    case Filters.FILTER_VARIANT_MIX_TABLE:
                        return R.string.mix_table;
                    case Filters.FILTER_VARIANT_TEXAS_HOLDEM_CAP:
                        return R.string.hold_em_cap;
                    case Filters.FILTER_VARIANT_TEXAS_HOLDEM_ROCK:
                        return R.string.hold_em_rock;
                    case Filters.FILTER_VARIANT_SEVEN_STUD:
                        return R.string.seven_stud;
                    case Filters.FILTER_VARIANT_SEVEN_STUD_HI_LO:
                        return R.string.seven_stud_hi_lo;
                    case Filters.FILTER_VARIANT_2_7_TRIPLE_DRAW:
                        return R.string.triple_draw_2_7;
                    case Filters.FILTER_VARIANT_FIVE_CARD_DRAW:
                        return R.string.five_card_draw;
                    case Filters.FILTER_VARIANT_BADUGI:
                        return R.string.badugi;
                    case Filters.FILTER_VARIANT_BADEUCEY:
                        return R.string.badeucey;
                    case Filters.FILTER_VARIANT_RAZZ:
                        return R.string.razz;
                    case Filters.FILTER_VARIANT_OMAHA7:
                        return R.string.omaha7;
                    case Filters.FILTER_VARIANT_OMAHA_5_CAP:
                        return R.string.omaha_5_cap;
                    case Filters.FILTER_VARIANT_OMAHA_6_CAP:
                        return R.string.omaha_6_cap;
                    case Filters.FILTER_VARIANT_OMAHA_7_CAP:
                        return R.string.omaha_7_cap;
                    case FILTER_VARIANT_SIX_PLUS_HOLDEM:
                        return R.string.six_plus_holdem;
                    // Sub-header ids resolve to group titles; for example, (FILTER_OMAHA_HEADER,
                    // VARIANT_ID) gives omaha_games.
                    case Filters.FILTER_HOLDEM_HEADER:
                        return R.string.holdem_games;
                    case Filters.FILTER_OMAHA_HEADER:
                        return R.string.omaha_games;
                    case Filters.FILTER_OTHER_GAMES_HEADER:
                        return R.string.other_games;
                    case Filters.FILTER_VARIANT_TEXAS_HOLDEM:
                        return R.string.hold_em;
                    default:
                        return R.string.all;
                }
        }
        // A filterValueId outside the five sections skips every case and also gets the all label.
        return R.string.all;
    }
}
