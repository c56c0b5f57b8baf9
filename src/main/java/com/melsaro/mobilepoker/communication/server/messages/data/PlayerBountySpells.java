package com.melsaro.mobilepoker.communication.server.messages.data;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.NoSpellZoneData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A player's spells in a spell tournament ("PlayerSpells"): the bounty spell on the player's
 * head, won by whoever knocks the player out, and the spells the player has earned. The client
 * attaches the skin's spell descriptions and, while the tournament is in a no-spell zone, its
 * data.
 */
public class PlayerBountySpells implements Serializable {

    @JsonProperty("BountySpell")
    private BountySpell bountySpell;

    @JsonProperty("EarnedSpells")
    private List<PlayerSpell> earnedSpells = new ArrayList<>();

    @JsonIgnore
    private List<BountySpellDescriptionModel> bountySpellDescriptions = new ArrayList<>();

    /**
     * Null outside a no-spell zone.
     */
    @JsonIgnore
    private NoSpellZoneData noSpellZoneData;

    /**
     * A copy of the spells in display order: usable spells first, then activated, then used, each
     * group by variant. A null list gives an empty one.
     */
    public static List<PlayerSpell> sortAllSpells(List<PlayerSpell> spells) {
        List<PlayerSpell> sorted = new ArrayList<>();
        if (spells == null) {
            return sorted;
        }
        sorted.addAll(spells);
        Collections.sort(sorted, new Comparator<PlayerSpell>() {
            @Override
            public int compare(PlayerSpell first, PlayerSpell second) {
                int byStatus = Integer.compare(orderOf(first.getStatus()), orderOf(second.getStatus()));
                if (byStatus != 0) {
                    return byStatus;
                }
                return Integer.compare(orderOf(first.getSpellVariant()), orderOf(second.getSpellVariant()));
            }
        });
        return sorted;
    }

    private static int orderOf(SpellStatus status) {
        return status == null ? Integer.MAX_VALUE : status.getValue();
    }

    private static int orderOf(BountySpellVariant variant) {
        return variant == null ? Integer.MAX_VALUE : variant.getValue();
    }

    public BountySpell getBountySpell() {
        return bountySpell;
    }

    /**
     * Never null: a message without the list gives an empty one.
     */
    public List<PlayerSpell> getEarnedSpells() {
        return earnedSpells != null ? earnedSpells : new ArrayList<>();
    }

    public List<BountySpellDescriptionModel> getBountySpellDescriptions() {
        return bountySpellDescriptions;
    }

    public void setBountySpellDescriptions(List<BountySpellDescriptionModel> bountySpellDescriptions) {
        this.bountySpellDescriptions = bountySpellDescriptions;
    }

    public NoSpellZoneData getNoSpellZoneData() {
        return noSpellZoneData;
    }

    public void setNoSpellZoneData(NoSpellZoneData noSpellZoneData) {
        this.noSpellZoneData = noSpellZoneData;
    }

    /**
     * The spell carried as a bounty. A hidden one shows only as a generic indicator until it is
     * won.
     */
    public static class BountySpell implements Serializable {

        @JsonProperty("Variant")
        private BountySpellVariant spellVariant;

        @JsonProperty("IsHidden")
        private boolean hiddenSpell;

        public boolean hasSpell() {
            return spellVariant != null;
        }

        public boolean isHiddenSpell() {
            return hiddenSpell;
        }

        public BountySpellVariant getSpellVariant() {
            return spellVariant;
        }
    }

    /**
     * The kinds of spell, with their server codes. Each has a small icon and a large logo.
     */
    public enum BountySpellVariant {
        SCAN_SPELLS(1, R.drawable.spell_scan, R.drawable.spell_logo_scan, R.string.spell_name_scan),
        IMMUNITY(2, R.drawable.spell_immunity, R.drawable.spell_logo_immunity, R.string.spell_name_immunity),
        ROTATE_SEATS(3, R.drawable.spell_rotate_seats, R.drawable.spell_logo_rotate_seats, R.string.spell_name_rotate_seats),
        SUDDEN_DEATH(4, R.drawable.spell_sudden_death, R.drawable.spell_logo_sudden_death, R.string.spell_name_sudden_death),
        ROB_A_PLAYER(5, R.drawable.spell_rob_a_player, R.drawable.spell_logo_rob_a_player, R.string.spell_name_rob_a_player),
        RESURRECTION(6, R.drawable.spell_resurrection, R.drawable.spell_logo_resurrection, R.string.spell_name_resurrection),
        SKIP_BLIND_ONCE(7, R.drawable.spell_skip_blind, R.drawable.spell_logo_skip_blind, R.string.spell_name_skip_blind_once);

        private final int value;
        private final int icon;
        private final int logo;
        private final int name;

        BountySpellVariant(int value, @DrawableRes int icon, @DrawableRes int logo, @StringRes int name) {
            this.value = value;
            this.icon = icon;
            this.logo = logo;
            this.name = name;
        }

        /**
         * Returns null for an unknown code. Also used by Jackson to read a code from JSON.
         */
        @JsonCreator
        public static BountySpellVariant getByValue(int value) {
            for (BountySpellVariant variant : values()) {
                if (variant.value == value) {
                    return variant;
                }
            }
            return null;
        }

        /**
         * The icon of a spell in that state: a used spell is shown greyed out.
         */
        @DrawableRes
        public static int getIconByStatus(BountySpellVariant variant, SpellStatus status) {
            if (status == SpellStatus.USED) {
                return R.drawable.spell_used;
            }
            return variant.getIcon();
        }

        @JsonValue
        public int getValue() {
            return value;
        }

        @DrawableRes
        public int getIcon() {
            return icon;
        }

        @DrawableRes
        public int getLogo() {
            return logo;
        }

        /**
         * The spell's default name.
         */
        @StringRes
        public int getName() {
            return name;
        }
    }

    /**
     * How far an earned spell has gone: NO_ACTIVATED can still be cast, ACTIVATED waits to take
     * effect, USED has taken effect.
     */
    public enum SpellStatus {
        NO_ACTIVATED(0, R.string.spell_status_activate),
        ACTIVATED(1, R.string.spell_status_activated),
        USED(2, R.string.spell_status_used);

        private final int value;
        private final int textRes;

        SpellStatus(int value, @StringRes int textRes) {
            this.value = value;
            this.textRes = textRes;
        }

        /**
         * Returns null for an unknown code. Also used by Jackson to read a code from JSON.
         */
        @JsonCreator
        public static SpellStatus getByValue(int value) {
            for (SpellStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return null;
        }

        @JsonValue
        public int getValue() {
            return value;
        }

        @StringRes
        public int getTextRes() {
            return textRes;
        }
    }
}
