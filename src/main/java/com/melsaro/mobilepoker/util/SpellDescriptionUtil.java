/*
 * Resolves display text for a bounty spell variant. findModel picks the settings entry for the
 * variant, and that entry's non-empty name or description wins. Otherwise a built-in string
 * resource, chosen by variant, is loaded through the context. A null variant gives an empty
 * string.
 */
package com.melsaro.mobilepoker.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.BountySpellDescriptionModel;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells.BountySpellVariant;

import java.util.List;

/**
 * Names and descriptions of the tournament spells. The skin's settings may give its own text for a
 * variant; otherwise the app's default text is used.
 */
public class SpellDescriptionUtil {

    public static String resolveNameBySettings(Context context, BountySpellVariant variant,
                                               List<BountySpellDescriptionModel> descriptions) {
        BountySpellDescriptionModel model = findModel(variant, descriptions);
        if (model != null && !TextUtils.isEmpty(model.getName())) {
            return model.getName();
        }
        // The null check must come first, because a switch on a null enum throws
        // NullPointerException.
        return variant == null ? "" : context.getString(getDefaultName(variant));
    }

    public static String resolveDescriptionBySettings(Context context, BountySpellVariant variant,
                                                      List<BountySpellDescriptionModel> descriptions) {
        BountySpellDescriptionModel model = findModel(variant, descriptions);
        // An empty description falls back to the default even when the same model's name was used,
        // so settings can override just one of the two texts.
        if (model != null && !TextUtils.isEmpty(model.getDescription())) {
            return model.getDescription();
        }
        return variant == null ? "" : context.getString(getDefaultDescription(variant));
    }

    private static BountySpellDescriptionModel findModel(BountySpellVariant variant,
                                                         List<BountySpellDescriptionModel> descriptions) {
        // A null list means there are no settings overrides, and the callers fall back to the
        // defaults.
        if (variant == null || descriptions == null) {
            return null;
        }
        for (BountySpellDescriptionModel model : descriptions) {
            // Null entries are skipped; when several entries share a variant, the earliest in the
            // list is used.
            if (model != null && model.getVariant() == variant) {
                return model;
            }
        }
        return null;
    }

    @StringRes
    private static int getDefaultName(BountySpellVariant variant) {
        switch (variant) {
            case SCAN_SPELLS:
                return R.string.spell_name_scan;
            case IMMUNITY:
                return R.string.spell_name_immunity;
            case ROTATE_SEATS:
                return R.string.spell_name_rotate_seats;
            case SUDDEN_DEATH:
                return R.string.spell_name_sudden_death;
            case ROB_A_PLAYER:
                return R.string.spell_name_rob_a_player;
            case RESURRECTION:
                return R.string.spell_name_resurrection;
            // SKIP_BLIND_ONCE shares the default branch, so any variant without its own case gets
            // the skip-blind text.
            case SKIP_BLIND_ONCE:
            default:
                return R.string.spell_name_skip_blind_once;
        }
    }

    @StringRes
    private static int getDefaultDescription(BountySpellVariant variant) {
        switch (variant) {
            case SCAN_SPELLS:
                return R.string.spell_description_scan;
            case IMMUNITY:
                return R.string.spell_description_immunity;
            case ROTATE_SEATS:
                return R.string.spell_description_rotate_seats;
            case SUDDEN_DEATH:
                return R.string.spell_description_sudden_death;
            case ROB_A_PLAYER:
                return R.string.spell_description_rob_a_player;
            case RESURRECTION:
                return R.string.spell_description_resurrection;
            // As in getDefaultName, a variant with no case of its own gets the skip-blind
            // description.
            case SKIP_BLIND_ONCE:
            default:
                return R.string.spell_description_skip_blind_once;
        }
    }
}
