/*
 * A legend of seven bounty spells, each a row showing a name and a description, where a tap on a
 * row opens SpellInfoDialog for that spell. onDialogViewCreated binds the name and description
 * views and makes this fragment the click listener for every row container. Once the game service
 * connects, initViews fills the rows from the bounty spell descriptions in the server settings,
 * using those bound fields. onClick turns the tapped container's id into a spell variant. The
 * close button only dismisses, and nothing here is sent to the server.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.BountySpellDescriptionModel;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.SpellDescriptionUtil;

import java.util.List;

/**
 * Serves as the shared click handler for the seven spell rows; the close button has its own
 * lambda.
 */
public class TournamentSpellLegendDialog extends StockAlertDialogFragment implements View.OnClickListener
{

    /**
     * One name and one description view per spell row, bound in onDialogViewCreated and filled in
     * initViews.
     */
    private PokerTextView immunityDesc, immunityName, rotateSeatsDesc, rotateSeatsName;
    private PokerTextView suddenDeathDesc, suddenDeathName, robPlayerDesc, robPlayerName;
    private PokerTextView resurrectionDesc, resurrectionName, skipBlindsDesc, skipBlindsName;
    private PokerTextView scanName, scanDesc;

    @Override
    protected Dialog onDialogViewCreated(View dialogView, AlertDialog.Builder builder, Bundle savedInstanceState)
    {
        // Each row registers the container itself, so onClick receives the container's id, not the
        // id of its text views.
        dialogView.findViewById(R.id.scan_spell_container).setOnClickListener(this);
        scanName = dialogView.findViewById(R.id.scan_spell_name);
        scanDesc = dialogView.findViewById(R.id.scan_spell_desc);

        dialogView.findViewById(R.id.immunity_spell_container).setOnClickListener(this);
        immunityName = dialogView.findViewById(R.id.immunity_spell_name);
        immunityDesc = dialogView.findViewById(R.id.immunity_spell_desc);

        dialogView.findViewById(R.id.seat_change_spell_container).setOnClickListener(this);
        rotateSeatsName = dialogView.findViewById(R.id.seat_change_spell_name);
        rotateSeatsDesc = dialogView.findViewById(R.id.seat_change_spell_desc);

        dialogView.findViewById(R.id.sudden_death_spell_container).setOnClickListener(this);
        suddenDeathName = dialogView.findViewById(R.id.sudden_death_spell_name);
        suddenDeathDesc = dialogView.findViewById(R.id.sudden_death_spell_desc);

        dialogView.findViewById(R.id.spell_rob_a_player_container).setOnClickListener(this);
        robPlayerName = dialogView.findViewById(R.id.spell_rob_a_player_name);
        robPlayerDesc = dialogView.findViewById(R.id.spell_rob_a_player_desc);

        dialogView.findViewById(R.id.spell_resurrection_container).setOnClickListener(this);
        resurrectionName = dialogView.findViewById(R.id.spell_resurrection_name);
        resurrectionDesc = dialogView.findViewById(R.id.spell_resurrection_desc);

        dialogView.findViewById(R.id.skip_blinds_spell_container).setOnClickListener(this);
        skipBlindsName = dialogView.findViewById(R.id.skip_blinds_spell_name);
        skipBlindsDesc = dialogView.findViewById(R.id.skip_blinds_spell_desc);

        // Close only dismisses; it does not send a message or open another dialog.
        dialogView.findViewById(R.id.close_spell_button).setOnClickListener(v ->
        {
            dismiss();
        });
        return builder.create();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData)
    {
        super.onGameServiceConnected(pokerData);
        // The descriptions come from the settings held in the connected service's data, so the
        // rows stay unfilled until the service connects.
        initViews(pokerData.getSettings().getBountySpellDescriptions());
    }

    /**
     * For each spell variant, SpellDescriptionUtil resolves the name and the description from the
     * same settings list and context, so the two texts in a row always refer to the same variant.
     */
    private void initViews(List<BountySpellDescriptionModel> descriptions)
    {
        //Scan row initialization
        scanName.setText(SpellDescriptionUtil.resolveNameBySettings(requireContext(), PlayerBountySpells.BountySpellVariant.SCAN_SPELLS, descriptions));
        // The variant passed here must match the one onClick maps for the same row, or the legend
        // and the detail dialog would disagree.
        scanDesc.setText(SpellDescriptionUtil.resolveDescriptionBySettings(requireContext(), PlayerBountySpells.BountySpellVariant.SCAN_SPELLS, descriptions));
        //Immunity row initialization
        immunityName.setText(SpellDescriptionUtil.resolveNameBySettings(requireContext(), PlayerBountySpells.BountySpellVariant.IMMUNITY, descriptions));
        immunityDesc.setText(SpellDescriptionUtil.resolveDescriptionBySettings(requireContext(), PlayerBountySpells.BountySpellVariant.IMMUNITY, descriptions));
        //Seat rotation row init
        rotateSeatsName.setText(SpellDescriptionUtil.resolveNameBySettings(requireContext(), PlayerBountySpells.BountySpellVariant.ROTATE_SEATS, descriptions));
        rotateSeatsDesc.setText(SpellDescriptionUtil.resolveDescriptionBySettings(requireContext(), PlayerBountySpells.BountySpellVariant.ROTATE_SEATS, descriptions));
        //Sudden death init
        suddenDeathName.setText(SpellDescriptionUtil.resolveNameBySettings(requireContext(), PlayerBountySpells.BountySpellVariant.SUDDEN_DEATH, descriptions));
        suddenDeathDesc.setText(SpellDescriptionUtil.resolveDescriptionBySettings(requireContext(), PlayerBountySpells.BountySpellVariant.SUDDEN_DEATH, descriptions));
        //Rob player row init
        robPlayerName.setText(SpellDescriptionUtil.resolveNameBySettings(requireContext(), PlayerBountySpells.BountySpellVariant.ROB_A_PLAYER, descriptions));
        robPlayerDesc.setText(SpellDescriptionUtil.resolveDescriptionBySettings(requireContext(), PlayerBountySpells.BountySpellVariant.ROB_A_PLAYER, descriptions));
        //Resurrection row init
        resurrectionName.setText(SpellDescriptionUtil.resolveNameBySettings(requireContext(), PlayerBountySpells.BountySpellVariant.RESURRECTION, descriptions));
        resurrectionDesc.setText(SpellDescriptionUtil.resolveDescriptionBySettings(requireContext(), PlayerBountySpells.BountySpellVariant.RESURRECTION, descriptions));
        //Skip blind row init
        skipBlindsName.setText(SpellDescriptionUtil.resolveNameBySettings(requireContext(), PlayerBountySpells.BountySpellVariant.SKIP_BLIND_ONCE, descriptions));
        skipBlindsDesc.setText(SpellDescriptionUtil.resolveDescriptionBySettings(requireContext(), PlayerBountySpells.BountySpellVariant.SKIP_BLIND_ONCE, descriptions));
    }

    /**
     * Walks the container ids in the same order as the rows are bound. Any id not matched earlier
     * falls through to SKIP_BLIND_ONCE, and since only the seven row containers use this listener,
     * that branch means the skip-blinds row.
     */
    @Override
    public void onClick(View v)
    {
        PlayerBountySpells.BountySpellVariant variant;
        if(v.getId() == R.id.scan_spell_container)
        {
            variant = PlayerBountySpells.BountySpellVariant.SCAN_SPELLS;
        }
        else if(v.getId() == R.id.immunity_spell_container)
        {
            variant = PlayerBountySpells.BountySpellVariant.IMMUNITY;
        }
        else if(v.getId() == R.id.seat_change_spell_container)
        {
            variant = PlayerBountySpells.BountySpellVariant.ROTATE_SEATS;
        }
        else if(v.getId() == R.id.sudden_death_spell_container)
        {
            variant = PlayerBountySpells.BountySpellVariant.SUDDEN_DEATH;
        }
        else if(v.getId() == R.id.spell_rob_a_player_container)
        {
            variant = PlayerBountySpells.BountySpellVariant.ROB_A_PLAYER;
        }
        else if(v.getId() == R.id.spell_resurrection_container)
        {
            variant = PlayerBountySpells.BountySpellVariant.RESURRECTION;
        }
        else
        {
            variant = PlayerBountySpells.BountySpellVariant.SKIP_BLIND_ONCE;
        }
        // Opens the detail dialog through the hosting activity, passing the chosen variant in
        // SpellInfoDialog's own argument bundle.
        getStockActivity().showPokerDialog(SpellInfoDialog.class, SpellInfoDialog.makeBundle(variant));
    }

    @Override
    protected int getLayout()
    {
        return R.layout.tournament_spell_legend_dialog_layout;
    }
}
