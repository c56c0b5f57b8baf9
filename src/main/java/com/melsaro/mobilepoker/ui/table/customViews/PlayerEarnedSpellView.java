package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerSpell;

import java.util.List;

/**
 * The spells a player has earned in a bounty spell tournament, one icon each, in the look of the
 * spell's status. A tap opens the player's spells (the listener is set by the seat).
 */
public class PlayerEarnedSpellView extends LinearLayout {

    public PlayerEarnedSpellView(Context context) {
        super(context);
    }

    public PlayerEarnedSpellView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerEarnedSpellView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null list shows no icon.
     */
    public void show(List<PlayerSpell> spells) {
        removeAllViews();
        if (spells == null) {
            return;
        }
        int size = getResources().getDimensionPixelSize(R.dimen.player_spell_icon_size);
        for (PlayerSpell spell : spells) {
            ImageView icon = new AppCompatImageView(getContext());
            icon.setImageResource(PlayerBountySpells.BountySpellVariant.getIconByStatus(spell.getSpellVariant(), spell.getStatus()));
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(icon, new LayoutParams(size, size));
        }
    }
}
