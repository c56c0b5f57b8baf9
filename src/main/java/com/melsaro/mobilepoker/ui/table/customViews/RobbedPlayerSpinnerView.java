package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellPlayerData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.List;

/**
 * The draw of the rob a player spell: the players spin past, slowing down, and stop at the robbed
 * one; then the chips the initiator took are shown and the listener is told the animation is over.
 */
public class RobbedPlayerSpinnerView extends LinearLayout {

    /**
     * The pause after each player grows from the first to the last step, slowing the spin down.
     */
    private static final long FIRST_STEP_MILLIS = 60;
    private static final long LAST_STEP_MILLIS = 500;
    private static final long RESULT_SHOWN_MILLIS = 2500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView avatarImageView;
    private PokerTextView nameTextView;
    private PokerTextView resultTextView;

    public interface AnimationCompleteListener {
        void onAnimationCompleted();
    }

    public RobbedPlayerSpinnerView(Context context) {
        this(context, null);
    }

    public RobbedPlayerSpinnerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RobbedPlayerSpinnerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.robbed_player_spinner_view, this);
        avatarImageView = findViewById(R.id.robbed_spinner_avatar);
        nameTextView = findViewById(R.id.robbed_spinner_name);
        resultTextView = findViewById(R.id.robbed_spinner_result);
    }

    /**
     * Starts the spin over spinningPlayers, whose last entry must be the robbed player.
     *
     * @param chips the chips taken, shown in the table's currency and blind
     */
    public void setData(AnimationCompleteListener listener, SpellPlayerData initiatorPlayer,
                        SpellPlayerData robbedPlayer, CurrencyData currencyData, long blind, long chips,
                        String serverLink, List<SpellPlayerData> spinningPlayers) {
        resetData();
        String amount = currencyData.getUserFriendlyValueWitRespectToTournament(chips, blind, getContext());
        String result = getContext().getString(R.string.spell_robbed_result, initiatorPlayer.getName(),
                amount, robbedPlayer.getName());
        spin(listener, spinningPlayers, 0, serverLink, result);
    }

    private void spin(AnimationCompleteListener listener, List<SpellPlayerData> players, int index,
                      String serverLink, String result) {
        SpellPlayerData player = players.get(index);
        nameTextView.setText(player.getName());
        ImageUtil.setAvatarImage(player.getAvatar(), serverLink, avatarImageView);
        if (index == players.size() - 1) {
            resultTextView.setText(result);
            resultTextView.setVisibility(View.VISIBLE);
            handler.postDelayed(listener::onAnimationCompleted, RESULT_SHOWN_MILLIS);
        } else {
            float progress = (float) index / (players.size() - 1);
            long step = FIRST_STEP_MILLIS + (long) ((LAST_STEP_MILLIS - FIRST_STEP_MILLIS) * progress * progress);
            handler.postDelayed(() -> spin(listener, players, index + 1, serverLink, result), step);
        }
    }

    public void resetData() {
        handler.removeCallbacksAndMessages(null);
        nameTextView.setText("");
        resultTextView.setText("");
        resultTextView.setVisibility(View.GONE);
    }
}
