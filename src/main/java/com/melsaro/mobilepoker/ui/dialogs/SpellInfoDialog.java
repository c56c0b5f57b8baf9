/*
 * Shows the logo and description of one bounty spell variant. makeBundle stores the variant, and
 * onDialogViewCreated reads it back and binds the views. onGameServiceConnected then fills those
 * views, resolving the description against the bounty spell descriptions in the service settings.
 * This only works if the view and variant fields were already set by onDialogViewCreated.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.SpellDescriptionUtil;

public class SpellInfoDialog extends StockAlertDialogFragment {

    /**
     * Key under which makeBundle stores the variant and onDialogViewCreated reads it.
     */
    private static final String SPELL_VARIANT_KEY = "SpellVariantKey";

    private PlayerBountySpells.BountySpellVariant variant;
    private ImageView spellLogo;
    private PokerTextView spellDescription;

    public static Bundle makeBundle(PlayerBountySpells.BountySpellVariant spell) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(SPELL_VARIANT_KEY, spell);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.spell_info_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(@NonNull View dialogView, AlertDialog.Builder adb, Bundle savedInstanceState) {
        // Requires arguments from makeBundle. Without them, variant is null and
        // onGameServiceConnected fails when it reads the logo.
        variant = (PlayerBountySpells.BountySpellVariant) getArguments().getSerializable(SPELL_VARIANT_KEY);
        spellLogo = dialogView.findViewById(R.id.spell_logo_image);
        spellDescription = dialogView.findViewById(R.id.spell_description);
        ImageView closeButton = dialogView.findViewById(R.id.close_button);
        closeButton.setOnClickListener(v -> dismiss());
        return adb.create();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // The variant's logo resource is applied as the image view's background, not as its
        // source.
        spellLogo.setBackgroundResource(variant.getLogo());
        // The description text depends on both the variant and the server settings, which is why
        // it is set here rather than at view creation.
        spellDescription.setText(SpellDescriptionUtil.resolveDescriptionBySettings(requireContext(), variant, pokerData.getSettings().getBountySpellDescriptions()));
    }
}
