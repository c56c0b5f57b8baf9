/*
 * Builds a popup that lists a player's spells at a table, one row per spell with an icon, a name
 * and a status button, and reports activation taps and dismissal to a listener. init must run
 * before show, because it creates the PopupWindow and finds the row container that show fills.
 * show passes the spells through PlayerBountySpells.sortAllSpells, rebuilds every row, and then
 * places the popup above or below the anchor. A tap on an enabled row hands the spell variant and
 * table id to the listener and closes the popup.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.BountySpellDescriptionModel;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells.BountySpellVariant;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells.SpellStatus;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerSpell;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.SpellDescriptionUtil;

import java.util.List;

public class PlayerActivationSpellPopupController extends StockUIController {

    /**
     * Created in init. show and the row click handlers use it, so calling show before init fails
     * on null.
     */
    private PopupWindow popupWindow;
    /**
     * Parent of the spell rows inside the popup's content view. It is cleared on each show so that
     * rows never pile up.
     */
    private LinearLayout container;
    /**
     * May be null. Each callback site checks it first.
     */
    private SpellActivationListener listener;

    /**
     * onSpellPopupWindowDismissed fires on every close, including the close that follows
     * onSpellActivation.
     */
    public interface SpellActivationListener {
        void onSpellActivation(BountySpellVariant spellVariant, int tableId);
        void onSpellPopupWindowDismissed();
    }

    /**
     * No-op variant built with a null activity. It skips init so that no popup exists, and its
     * show returns false without touching any view.
     */
    public static class Null
            extends PlayerActivationSpellPopupController {

        public Null() {
            super(null);
        }

        @Override
        public void init(SpellActivationListener listener) {
            //nothing to do
        }

        @Override
        public boolean show(View anchor, List<BountySpellDescriptionModel> bountySpellDescriptions,
                            List<PlayerSpell> spells, boolean canActivateSpell, boolean
                                    afterVotingPhase, int tableId) {
            return false;
        }
    }

    public PlayerActivationSpellPopupController(StockActivity stockActivity) {
        super(stockActivity);
    }

    public void init(SpellActivationListener listener) {
        this.listener = listener;
        View contentView = LayoutInflater.from(stockActivity)
                .inflate(R.layout.spell_activation_popup_layout, null);

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the popup close it. Because the popup is not focusable, it does not take
        // focus from the table.
        popupWindow.setOutsideTouchable(true);
        // Runs for every dismissal, whether from an outside touch or from the click handler.
        popupWindow.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onSpellPopupWindowDismissed();
            }
        });

        popupWindow.setFocusable(false);
        container = popupWindow.getContentView()
                .findViewById(R.id.popup_spell_container);
    }

    public boolean show(View anchor, List<BountySpellDescriptionModel> bountySpellDescriptions,
                        List<PlayerSpell> spells,
                        boolean canActivateSpell, boolean afterVotingPhase, int tableId) {

        List<PlayerSpell> allSpells = PlayerBountySpells.sortAllSpells(spells);
        container.removeAllViews();
        // With no spells, the container has already been emptied, but nothing is shown and the
        // caller gets false.
        if (!allSpells.isEmpty()) {
            for (int index = 0; index < allSpells.size(); index++) {
                addChildView(anchor.getContext(),
                        container,
                        allSpells,
                        bountySpellDescriptions,
                        allSpells.get(index),
                        index,
                        canActivateSpell,
                        tableId);
            }
            showPopup(anchor, afterVotingPhase);
            return true;
        }
        return false;
    }

    /**
     * After the voting phase, the popup is placed so that its bottom meets the anchor's top edge.
     * For example, an anchor top at screen y 900 and content height 300 give y 600 with
     * Gravity.TOP. Otherwise it drops down below the anchor.
     */
    private void showPopup(View anchor, boolean afterVotingPhase) {
        if (afterVotingPhase) {
            int[] anchorPos = new int[2];
            anchor.getLocationOnScreen(anchorPos);
            int y = anchorPos[1];
            int yOffset = -popupWindow.getContentView().getHeight();
            popupWindow.showAtLocation(anchor, Gravity.TOP, 0, y + yOffset);
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }

    private void addChildView(final Context context,
                              LinearLayout container,
                              List<PlayerSpell> spells,
                              List<BountySpellDescriptionModel> bountySpellDescriptions,
                              PlayerSpell playerSpell,
                              int spellIndex,
                              boolean canActivateSpell,
                              int tableId
    ) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The container is passed so the row gets its layout params, but attachToRoot is false
        // because the next line adds the row itself.
        View childView = inflater.inflate(R.layout.player_activation_spell_item, container, false);
        container.addView(childView);
        ImageView ivSpellIcon = childView.findViewById(R.id.spell_icon);
        PokerTextView tvSpellName = childView.findViewById(R.id.spell_name);
        PokerButton btnStatus = childView.findViewById(R.id.spell_action_button);

        ivSpellIcon.setBackgroundResource(
                BountySpellVariant.getIconByStatus(playerSpell.getSpellVariant(),
                        playerSpell
                                .getStatus()));
        tvSpellName.setText(SpellDescriptionUtil
                .resolveNameBySettings(context, playerSpell.getSpellVariant(),
                        bountySpellDescriptions));

        String statusText;
        boolean btnEnabled;
        // When activation is allowed, the button shows the spell's own status text and is enabled
        // only for NO_ACTIVATED. When it is not allowed, NO_ACTIVATED spells read as available and
        // every button is disabled.
        if (canActivateSpell) {
            statusText = stockActivity.getString(playerSpell.getStatus().getTextRes())
                    .toUpperCase();
            btnEnabled = playerSpell.getStatus() == SpellStatus.NO_ACTIVATED;
        } else {
            statusText = playerSpell.getStatus() == SpellStatus.NO_ACTIVATED
                    ? stockActivity.getString(R.string.available_spell).toUpperCase()
                    : stockActivity.getString(playerSpell.getStatus().getTextRes()).toUpperCase();
            btnEnabled = false;
        }
        btnStatus.setText(statusText);
        btnStatus.setEnabled(btnEnabled);
        btnStatus.setOnClickListener(v -> {
            // Conditions are checked again at tap time. spells is the same sorted list the rows
            // were built from, so spellIndex picks this row's spell. For example, a tap on row 2
            // activates spells.get(2).
            if (listener != null && spells != null && spells.size() > spellIndex
                    && canActivateSpell
                    && spells.get(spellIndex).getStatus() == SpellStatus.NO_ACTIVATED) {
                listener.onSpellActivation(spells.get(spellIndex).getSpellVariant(), tableId);
                popupWindow.dismiss();
            }

        });
    }
}
