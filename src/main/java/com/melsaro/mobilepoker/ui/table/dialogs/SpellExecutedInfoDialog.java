/*
 * Shows a dialog describing a bounty spell that was just executed at the table, driven by a
 * SpellExecutedData stored in the arguments by makeBundle. onCreateDialog restores that data,
 * onDialogViewCreated looks up every view and wires the OK button to dismiss, and
 * onGameServiceConnected then picks one renderer per spell variant once the active table and
 * server settings are available. Each renderer finds the player it needs in the affected-player
 * list, dismisses the dialog if that player or the initiator is missing, and otherwise reveals and
 * fills the matching containers. The rob variant instead feeds a spinner view and dismisses itself
 * when the spinner reports that its animation has finished.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.BountySpellDescriptionModel;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellExecutedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellPlayerData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.customViews.RobbedPlayerSpinnerView;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.ImageUtil;
import com.melsaro.mobilepoker.util.SpellDescriptionUtil;

import java.util.ArrayList;
import java.util.List;

public class SpellExecutedInfoDialog extends StockAlertDialogFragment implements RobbedPlayerSpinnerView.AnimationCompleteListener {

    /**
     * Argument key shared by makeBundle and onCreateDialog; both must use it or the data is read
     * back as null.
     */
    private static final String SPELL_EXECUTED_DATA_KEY = "SpellExecutedData";

    private ViewGroup detailsContainer;

    private ViewGroup defaultContainer;

    private ViewGroup immunityContainer;

    private ImageView firstUserAvatar;

    private ImageView secondUserAvatar;

    private ImageView spellLogo;

    private ImageView spellIcon;

    private PokerTextView spellCastedText;

    private PokerTextView spellCastedDescText;

    private PokerTextView shortestStackPlayerText;

    private PokerTextView hisChipsText;

    private PokerTextView everyoneLosesText;

    private RobbedPlayerSpinnerView robbedPlayerSpinnerView;

    private PokerTextView immunityFirstInfoMessage;

    private PokerTextView immunitySecondInfoMessage;

    /**
     * Set in onCreateDialog and read by getBackground, onGameServiceConnected and
     * setLogoAndCastedByLabel, so none of those may run before it is restored.
     */
    private SpellExecutedData spellExecutedData;

    public static Bundle makeBundle(SpellExecutedData data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(SPELL_EXECUTED_DATA_KEY, data);
        return bundle;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Restored before delegating to the base class so that the field is already set when later
        // hooks such as getBackground dereference it; a fragment created without makeBundle has no
        // arguments and fails here.
        spellExecutedData = (SpellExecutedData) getArguments().getSerializable(SPELL_EXECUTED_DATA_KEY);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder dialogBuilder, @Nullable Bundle savedInstanceState) {

        detailsContainer = view.findViewById(R.id.root_details_container);
        defaultContainer = view.findViewById(R.id.default_container);
        immunityContainer = view.findViewById(R.id.immunity_container);

        firstUserAvatar = view.findViewById(R.id.first_user_avatar);
        secondUserAvatar = view.findViewById(R.id.second_user_avatar);
        spellLogo = view.findViewById(R.id.spell_logo_image);
        spellIcon = view.findViewById(R.id.spell_icon);
        spellCastedText = view.findViewById(R.id.spell_casted_text);
        spellCastedDescText = view.findViewById(R.id.used_spell_casted_text_desc);
        shortestStackPlayerText = view.findViewById(R.id.shortest_stack_player);
        hisChipsText = view.findViewById(R.id.his_chips);
        everyoneLosesText = view.findViewById(R.id.everyone_loses);
        robbedPlayerSpinnerView = view.findViewById(R.id.robbed_spinner);

        immunityFirstInfoMessage = view.findViewById(R.id.immunity_first_info_message);
        immunitySecondInfoMessage = view.findViewById(R.id.immunity_second_info_message);

        // The OK button is the only explicit way out besides the spinner callback and the
        // missing-data dismissals in the renderers.
        PokerButton okayButton = view.findViewById(R.id.spell_okay_button);

        okayButton.setOnClickListener(v -> dismiss());

        return dialogBuilder.create();
    }

    @Nullable
    @Override
    protected Drawable getBackground() {
        // Only the rob variant swaps in the rays drawable behind its spinner; every other variant
        // keeps the base class background.
        return spellExecutedData.getVariant() == PlayerBountySpells.BountySpellVariant.ROB_A_PLAYER ?
                ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.spin_rays, getContext().getTheme())
                : super.getBackground();
    }

    @Override
    protected void onGameServiceConnected(@NonNull PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        // Without an active table there is no currency or blind data to format chips with, so the
        // dialog closes instead of showing partial content.
        TableData tableData = pokerData.getActiveTable();
        if (tableData == null) {
            dismiss();
            return;
        }

        String serverLink = pokerData.getServerConfigData().getServerHttp();
        // Variants without a case here, such as IMMUNITY, leave every view untouched, so the
        // dialog shows only what the layout displays by default.
        switch (spellExecutedData.getVariant()) {
            case SUDDEN_DEATH:
                applySuddenDeath(tableData, spellExecutedData, serverLink, pokerData.getSettings().getBountySpellDescriptions());
                break;
            case ROTATE_SEATS:
                applyRotateSeats(spellExecutedData, serverLink, pokerData.getSettings().getBountySpellDescriptions());
                break;
            case ROB_A_PLAYER:
                applyRobAPlayer(tableData, spellExecutedData, serverLink);
                break;
            case SCAN_SPELLS:
                applyScanSpells(spellExecutedData, serverLink);
                break;
            case SKIP_BLIND_ONCE:
                applySkipBlindSpell(spellExecutedData, serverLink);
                break;
            case RESURRECTION:
                applyResurrection(spellExecutedData, serverLink);
                break;
        }
    }

    /**
     * The victim is the first affected player flagged as involved in the execution. The chips
     * shown for that player add the spell's own chip amount back onto their current stack, e.g. a
     * stack of 500 with a spell amount of 100 is formatted as 600 using the table's currency and
     * blind. The amount everyone loses is printed as the raw number without that formatting.
     */
    private void applySuddenDeath(TableData tableData, SpellExecutedData spellExecutedData, String serverLink,
                                  List<BountySpellDescriptionModel> bountySpellDescriptions) {

        SpellPlayerData initiatorPlayer = spellExecutedData.getInitiatorPlayer();
        SpellPlayerData shortestStackPlayer = null;
        for (SpellPlayerData affectedPlayer : spellExecutedData.getAffectedPlayers()) {
            if (affectedPlayer.isInvolvedInSpellExecution()) {
                shortestStackPlayer = affectedPlayer;
                break;
            }
        }

        if (initiatorPlayer == null || shortestStackPlayer == null) {
            dismiss();
            return;
        }

        setLogoAndCastedByLabel(serverLink, initiatorPlayer.getAvatar(), initiatorPlayer.getName());

        String shortStackPlayerChips = tableData.getCurrencyData()
                .getUserFriendlyValueWitRespectToTournament(
                        shortestStackPlayer.getChips() +
                                spellExecutedData.getChips(),
                        tableData.getTableSummariesData().getBlind(),
                        requireContext()
                );

        spellCastedDescText.setText(requireContext().getString(R.string.used_spell_sudden_death_text));
        detailsContainer.setVisibility(View.VISIBLE);
        shortestStackPlayerText.setText(shortestStackPlayer.getName());
        hisChipsText.setText(shortStackPlayerChips);
        everyoneLosesText.setText(String.valueOf(spellExecutedData.getChips()));

        // Affected players not involved in the execution are treated as immune; the name list is
        // built a second time below to fill the text.
        if (!getImmunityPlayerNames(spellExecutedData.getAffectedPlayers()).isEmpty()) {
            String suddenDeathSpellName = SpellDescriptionUtil.resolveNameBySettings(requireContext(), spellExecutedData.getVariant(), bountySpellDescriptions);
            immunityContainer.setVisibility(View.VISIBLE);
            immunityFirstInfoMessage.setText(requireContext().getString(R.string.suddent_death_immunity_info_message, suddenDeathSpellName));
            immunitySecondInfoMessage.setText(getImmunityPlayerNames(spellExecutedData.getAffectedPlayers()));
            immunitySecondInfoMessage.setTextColor(getResources().getColor(R.color.accent));
        }
    }

    /**
     * The rotated player is the first entry marked as affected. Both avatars are shown, the
     * initiator on the left through setLogoAndCastedByLabel and the rotated player in the second
     * slot, with the variant icon between them.
     */
    private void applyRotateSeats(SpellExecutedData spellExecutedData, String serverLink,
                                  List<BountySpellDescriptionModel> bountySpellDescriptions) {

        SpellPlayerData initiatorPlayer = spellExecutedData.getInitiatorPlayer();
        SpellPlayerData affectedPlayer = null;
        for (SpellPlayerData player : spellExecutedData.getAffectedPlayers()) {
            if (player.isAffected()) {
                affectedPlayer = player;
                break;
            }
        }

        if (initiatorPlayer == null || affectedPlayer == null) {
            dismiss();
            return;
        }

        setLogoAndCastedByLabel(serverLink, initiatorPlayer.getAvatar(), initiatorPlayer.getName());

        secondUserAvatar.setVisibility(View.VISIBLE);
        ImageUtil.setAvatarImage(
                affectedPlayer.getAvatar(),
                serverLink,
                secondUserAvatar,
                ResourcesCompat.getDrawable(
                        requireContext().getResources(),
                        R.drawable.avatar_default,
                        requireContext().getTheme()
                )
        );

        spellIcon.setVisibility(View.VISIBLE);
        spellIcon.setBackgroundResource(spellExecutedData.getVariant().getIcon());
        spellCastedDescText.setText(
                requireContext().getString(
                        R.string.used_spell_rotate_seats_text,
                        initiatorPlayer.getName(),
                        affectedPlayer.getName()
                )
        );

        // When the target blocked the rotation with immunity, both the rotate-seats name and the
        // immunity name are resolved from the server's spell descriptions so the messages use the
        // configured names.
        if (affectedPlayer.hasUsedImmunity()) {
            String rotateSeatsSpellName = SpellDescriptionUtil.resolveNameBySettings(requireContext(), spellExecutedData.getVariant(), bountySpellDescriptions);
            String immunitySpellName = SpellDescriptionUtil.resolveNameBySettings(requireContext(), PlayerBountySpells.BountySpellVariant.IMMUNITY, bountySpellDescriptions);
            immunityContainer.setVisibility(View.VISIBLE);
            immunityFirstInfoMessage.setText(requireContext().getString(R.string.rotate_seats_immunity_info_message,
                    rotateSeatsSpellName));
            immunityFirstInfoMessage.setTextColor(getResources().getColor(R.color.primary));
            immunitySecondInfoMessage.setText(requireContext().getString(R.string.rotate_seats_immunity_second_info_message,
                    affectedPlayer.getName(), immunitySpellName));
        }
    }

    /**
     * Unlike the other renderers this one never calls setLogoAndCastedByLabel; the spinner shows
     * the initiator and the robbed player itself and calls onAnimationCompleted on this dialog
     * when done.
     */
    private void applyRobAPlayer(TableData tableData, SpellExecutedData spellExecutedData, String serverLink) {
        SpellPlayerData initiatorPlayer = spellExecutedData.getInitiatorPlayer();
        SpellPlayerData robbedPlayer = null;
        for (SpellPlayerData player : spellExecutedData.getAffectedPlayers()) {
            if (player.isAffected()) {
                robbedPlayer = player;
                break;
            }
        }

        if (initiatorPlayer == null || robbedPlayer == null) {
            dismiss();
            return;
        }

        robbedPlayerSpinnerView.setVisibility(View.VISIBLE);
        // The spin list has the robbed player as its final element, so the spinner stops on the
        // player the server actually picked.
        List<SpellPlayerData> preparedSpinningPlayers = getPreparedSpinningPlayers(spellExecutedData.getAffectedPlayers(), robbedPlayer);
        robbedPlayerSpinnerView.setData(this, initiatorPlayer, robbedPlayer,
                tableData.getCurrencyData(), tableData.getTableSummariesData().getBlind(),
                spellExecutedData.getChips(), serverLink, preparedSpinningPlayers);
    }

    private void applyScanSpells(SpellExecutedData spellExecutedData, String serverLink) {
        SpellPlayerData initiatorPlayer = spellExecutedData.getInitiatorPlayer();

        if (initiatorPlayer == null) {
            dismiss();
            return;
        }

        setLogoAndCastedByLabel(serverLink, initiatorPlayer.getAvatar(), initiatorPlayer.getName());

        spellCastedDescText.setText(requireContext().getString(R.string.used_spell_scan_text));
    }

    private void applyImmunitySpell(SpellExecutedData spellExecutedData, String serverLink) {
        SpellPlayerData initiatorPlayer = spellExecutedData.getInitiatorPlayer();

        if (initiatorPlayer == null) {
            dismiss();
            return;
        }

        setLogoAndCastedByLabel(serverLink, initiatorPlayer.getAvatar(), initiatorPlayer.getName());

        spellCastedDescText.setText(requireContext()
                .getString(R.string.used_spell_immunity_text, initiatorPlayer.getName()));
    }

    private void applySkipBlindSpell(SpellExecutedData spellExecutedData, String serverLink) {
        SpellPlayerData initiatorPlayer = spellExecutedData.getInitiatorPlayer();

        if (initiatorPlayer == null) {
            dismiss();
            return;
        }

        setLogoAndCastedByLabel(serverLink, initiatorPlayer.getAvatar(), initiatorPlayer.getName());

        spellCastedDescText.setText(requireContext().getString(R.string.used_spell_skip_blinds_text));
    }

    private void applyResurrection(SpellExecutedData spellExecutedData, String serverLink) {
        SpellPlayerData initiatorPlayer = spellExecutedData.getInitiatorPlayer();

        if (initiatorPlayer == null) {
            dismiss();
            return;
        }

        setLogoAndCastedByLabel(serverLink, initiatorPlayer.getAvatar(), initiatorPlayer.getName());

        spellCastedDescText.setText(requireContext().getString(R.string.used_spell_resurrection_text, initiatorPlayer.getName()));
    }

    /**
     * Shared by every variant except rob: reveals the default container, sets the variant logo,
     * loads the initiator avatar from the server with the default avatar as fallback, and writes
     * the cast-by line.
     */
    private void setLogoAndCastedByLabel(String serverLink, String avatar, String name) {
        defaultContainer.setVisibility(View.VISIBLE);
        spellLogo.setBackgroundResource(spellExecutedData.getVariant().getLogo());
        ImageUtil.setAvatarImage(
                avatar,
                serverLink,
                firstUserAvatar,
                ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.avatar_default, requireContext().getTheme())
        );
        spellCastedText.setText(requireContext().getString(R.string.spell_casted_by_text, name));
    }

    // The unaffected players are repeated three times so the spinner makes several turns before stopping at the robbed player
    private List<SpellPlayerData> getPreparedSpinningPlayers(List<SpellPlayerData> affectedPlayers, SpellPlayerData robbedPlayer) {
        // Only affected-list players not marked as affected go around the wheel; the robbed player
        // is added once at the end. For affected players [A robbed, B, C] the result is [B, C, B,
        // C, B, C, A].
        List<SpellPlayerData> spinningCirclePlayers = new ArrayList<>();
        for (SpellPlayerData player : affectedPlayers) {
            if (!player.isAffected()) {
                spinningCirclePlayers.add(player);
            }
        }
        List<SpellPlayerData> preparedList = new ArrayList<>();
        preparedList.addAll(spinningCirclePlayers);
        preparedList.addAll(spinningCirclePlayers);
        preparedList.addAll(spinningCirclePlayers);
        preparedList.add(robbedPlayer);

        return preparedList;
    }

    /**
     * Collects the names of players not involved in the execution, comma-separated: [A involved,
     * B, C] gives "B, C". A null or empty list, or one where everyone is involved, yields an empty
     * string, which the caller treats as no immunity.
     */
    private String getImmunityPlayerNames(List<SpellPlayerData> players) {
        if (players == null || players.isEmpty()) {
            return "";
        }

        StringBuilder playerNames = new StringBuilder();
        for (int i = 0; i < players.size(); i++) {
            if (!players.get(i).isInvolvedInSpellExecution()) {
                if (playerNames.length() > 0) {
                    playerNames.append(", ");
                }
                playerNames.append(players.get(i).getName());
            }
        }

        return playerNames.toString();
    }

    @Override
    public void onAnimationCompleted() {
        // The spinner can finish after the fragment has been detached, and dismissing then would
        // fail, so it is skipped.
        if (isAdded()) {
            dismiss();
        }
    }

    @Override
    public void onPause() {
        // The spinner field is null until onDialogViewCreated has run; resetting it on pause keeps
        // its animation from continuing while the dialog is hidden.
        if (robbedPlayerSpinnerView != null) {
            robbedPlayerSpinnerView.resetData();
        }
        super.onPause();
    }

    @Override
    protected int getLayout() {
        return R.layout.spell_executed_info_dialog_layout;
    }
}
