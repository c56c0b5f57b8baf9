/*
 * Shows a dialog with one player's profile: name, optional real name, personal note, bounty,
 * avatar, pro badge, a mute toggle and an earned-spell book. makeBundle packs the inputs under
 * fixed keys, and onDialogViewCreated reads them back, binds the views and wires the click
 * handlers. The mute button sends a mute or unmute request, and the onPlayerMuteUnmute callback
 * then rebinds the button with the updated PlayerData. Tapping the spell book opens a popup
 * controller that reports back through onSpellActivation and onSpellPopupWindowDismissed. Both
 * callbacks use the view fields assigned in onDialogViewCreated.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSpellSeatChangeActivationRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;
import com.melsaro.mobilepoker.communication.server.messages.requests.MutePlayerEmoticonsRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.SpellActivationRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.UnmutePlayerEmoticonsRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.service.controlers.MuteEmoticonsCallback;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.controllers.PlayerActivationSpellPopupController;
import com.melsaro.mobilepoker.ui.table.dialogs.note.SetPlayerNoteDialog;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.ImageUtil;

public class PlayerInfoDialog extends StockAlertDialogFragment implements MuteEmoticonsCallback, PlayerActivationSpellPopupController.SpellActivationListener {

    /**
     * Argument keys shared by makeBundle and onDialogViewCreated. A value only comes back if both
     * sides use the same key.
     */
    private final static String PLAYER_DATA = "player_data";
    private final static String CURRENCY_DATA = "currency_data";
    private final static String AVATAR_SERVER_URL = "avatar_server_url";
    private final static String IS_ME = "is_me";
    private final static String NOTE = "note";
    private final static String NOTE_COLOR_ID = "note_color_id";
    private final static String TABLE_ID = "table_id";

    private ImageView playerSpellBook;
    private PokerButton mutePlayerButton;
    /**
     * Holds the controller's Null implementation until onDialogViewCreated replaces it with a real
     * controller bound to the activity.
     */
    private PlayerActivationSpellPopupController playerActivationSpellPopupController = new PlayerActivationSpellPopupController.Null();

    /**
     * Packs every input the dialog needs into one Bundle. Player and currency data go in as
     * Serializable objects; the rest are plain values. onDialogViewCreated reads each one back
     * under the same key.
     */
    public static Bundle makeBundle(
            boolean isMe,
            String avatarServerUrl,
            PlayerData playerData,
            String note,
            int noteColorId,
            CurrencyData currency,
            int tableId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PLAYER_DATA, playerData);
        bundle.putSerializable(CURRENCY_DATA, currency);
        bundle.putString(AVATAR_SERVER_URL, avatarServerUrl);
        bundle.putString(NOTE, note);
        bundle.putBoolean(IS_ME, isMe);
        bundle.putInt(NOTE_COLOR_ID, noteColorId);
        bundle.putInt(TABLE_ID, tableId);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.player_info_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(@NonNull View dialogView, AlertDialog.Builder adb, Bundle savedInstanceState) {

        // Requires arguments built by makeBundle. A missing int key reads back as 0, a missing
        // boolean as false, and a missing object or string as null.
        PlayerData playerData = (PlayerData) getArguments().getSerializable(PLAYER_DATA);
        CurrencyData currencyData = (CurrencyData) getArguments().getSerializable(CURRENCY_DATA);
        String note = getArguments().getString(NOTE);
        int noteColorId = getArguments().getInt(NOTE_COLOR_ID);
        boolean isMe = getArguments().getBoolean(IS_ME);
        String avatarServerUrl = getArguments().getString(AVATAR_SERVER_URL);
        int tableId = getArguments().getInt(TABLE_ID);

        // Registers this dialog as the controller's listener, so spell choices and popup dismissal
        // come back to onSpellActivation and onSpellPopupWindowDismissed.
        playerActivationSpellPopupController = new PlayerActivationSpellPopupController(getStockActivity());
        playerActivationSpellPopupController.init(this);

        // Hides the note section when the profile is the user's own.
        dialogView.findViewById(R.id.noteLayout).setVisibility(isMe ?
                View.GONE : View.VISIBLE);
        dialogView.findViewById(R.id.cancel).setOnClickListener(view -> dismiss());

        PokerTextView playerNameTextView = dialogView.findViewById(R.id.playerNameTextView);
        PokerTextView playerFullNameTextView = dialogView.findViewById(R.id.playerFullNameTextView);
        PokerTextView playerBountyTextView = dialogView.findViewById(R.id.playerBountyTextView);
        PokerTextView noteTextView = dialogView.findViewById(R.id.noteTextView);
        PokerButton editNoteButton = dialogView.findViewById(R.id.editNoteButton);
        mutePlayerButton = dialogView.findViewById(R.id.mutePlayerButton);
        ImageView userAvatarImageView = dialogView.findViewById(R.id.userAvatarImageView);
        PokerTextView proPlayerTextView = dialogView.findViewById(R.id.proPlayerTextView);
        playerSpellBook = dialogView.findViewById(R.id.player_earned_spell_book);

        // Hides the mute button on the user's own profile.
        mutePlayerButton.setVisibility(isMe ? View.GONE : View.VISIBLE);

        // If either data object is null, only the cancel handler and the self-based visibility
        // rules apply. Every other view keeps its layout default, and the dialog is still created.
        if (playerData != null && currencyData != null) {

            // The label names the action, not the state: a muted player shows "unmute".
            mutePlayerButton.setText(getString(playerData.isMuted() ? R.string.unmute : R.string.mute));
            // The lambda captures this PlayerData. onPlayerMuteUnmute swaps in fresh data so that
            // the next tap sends the opposite request.
            mutePlayerButton.setOnClickListener((view) -> sendMuteUnmuteRequest(playerData, tableId));

            if (!TextUtils.isEmpty(playerData.getRealName())) {
                AndroidUtil.showView(playerFullNameTextView);
                playerFullNameTextView.setText(playerData.getRealName());
            } else {
                AndroidUtil.hideView(playerFullNameTextView);
            }

            playerNameTextView.setText(playerData.getName());
            // Both a null note and an empty note show the placeholder text.
            if (TextUtils.isEmpty(note)) {
                noteTextView.setText(R.string.no_note_for_player);
            } else {
                noteTextView.setText(note);
            }
            // A bounty of zero or less hides the bounty line entirely.
            if (playerData.getBounty() > 0) {
                AndroidUtil.showView(playerBountyTextView);
                String bounty = currencyData.getUserFriendlyValue(playerData.getBounty());
                Spannable spannable = new SpannableString(getString(R.string.bounty_colon_with_amount, bounty));
                int bountyColor = getContext().getResources().getColor(R.color.accent);
                // Colours the text from the character after the first colon to the end. For
                // "Bounty: 5.00", the span covers " 5.00". With no colon, indexOf gives -1, so the
                // start is 0 and the whole string is coloured.
                spannable.setSpan(new ForegroundColorSpan(bountyColor), spannable.toString().indexOf(":") + 1, spannable.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                playerBountyTextView.setText(spannable);
            } else {
                AndroidUtil.hideView(playerBountyTextView);
            }

            // This themed default avatar is passed to ImageUtil as the placeholder for the
            // player's avatar.
            Drawable placeholderImage = ResourcesCompat.getDrawable(getResources(), R.drawable.avatar_default, getContext().getTheme());
            ImageUtil.setAvatarImage(playerData.getAvatar(), avatarServerUrl, userAvatarImageView, placeholderImage);

            // Opens the note editor with the player id, the current note and its colour id, then
            // closes this dialog.
            editNoteButton.setOnClickListener((view) -> {
                getStockActivity().showPokerDialog(SetPlayerNoteDialog.class,
                        SetPlayerNoteDialog.makeBundle(playerData.getId(), note, noteColorId));
                dismiss();
            });

            proPlayerTextView.setVisibility(playerData.isProPlayer() ? View.VISIBLE : View.GONE);

            // The book is visible only when a spells object exists and its earned-spell list is
            // non-empty.
            boolean showPlayerBook = playerData.getPlayerSpells() != null && !playerData.getPlayerSpells().getEarnedSpells().isEmpty();
            playerSpellBook.setVisibility(showPlayerBook ? View.VISIBLE : View.GONE);
            playerSpellBook.setOnClickListener((pressedView) -> {
                        // The icon switches to "on" only when show returns true.
                        // onSpellPopupWindowDismissed switches it back to "off".
                        if (playerActivationSpellPopupController.show(playerSpellBook, playerData.getPlayerSpells().getBountySpellDescriptions(), playerData.getPlayerSpells().getEarnedSpells(), isMe, false, tableId)) {
                            playerSpellBook.setImageResource(R.drawable.spell_button_on);
                        }
                    }
            );
        }
        return adb.create();
    }

    /**
     * Chooses the request from the muted flag of the PlayerData it was given. It does not change
     * the UI; that waits for onPlayerMuteUnmute.
     */
    private void sendMuteUnmuteRequest(PlayerData playerData, int tableId) {
        if (playerData.isMuted()) {
            sendMessage(UnmutePlayerEmoticonsRequest.create(playerData.getId(), tableId));
        } else {
            sendMessage(MutePlayerEmoticonsRequest.create(playerData.getId(), tableId));
        }
    }

    /**
     * Called with the updated PlayerData after a mute change. It refreshes the label and rebinds
     * the click handler so the toggle direction stays correct.
     */
    @Override
    public void onPlayerMuteUnmute(PlayerData playerData, int tableId) {
        mutePlayerButton.setText(getString(playerData.isMuted() ? R.string.unmute : R.string.mute));
        mutePlayerButton.setOnClickListener((view) -> sendMuteUnmuteRequest(playerData, tableId));
    }

    /**
     * Six variants are sent to the server as a SpellActivationRequest. ROTATE_SEATS instead goes
     * out as a local seat-change message with the flag set to true. Any variant not listed sends
     * nothing.
     */
    @Override
    public void onSpellActivation(PlayerBountySpells.BountySpellVariant spellVariant, int tableId) {
        switch (spellVariant) {
            case SCAN_SPELLS:
            case RESURRECTION:
            case ROB_A_PLAYER:
            case SKIP_BLIND_ONCE:
            case SUDDEN_DEATH:
            case IMMUNITY:
                getStockActivity().sendMessage(SpellActivationRequest.createSpell(spellVariant, tableId));
                break;
            case ROTATE_SEATS:
                getStockActivity().sendLocalMessage(LocalSpellSeatChangeActivationRequest.create(tableId, true));
                break;
        }
    }

    /**
     * Restores the spell-book icon that the show branch set to "on".
     */
    @Override
    public void onSpellPopupWindowDismissed() {
        playerSpellBook.setImageResource(R.drawable.spell_button_off);
    }
}
