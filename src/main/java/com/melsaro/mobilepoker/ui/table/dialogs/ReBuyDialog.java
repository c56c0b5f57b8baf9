package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalResetPlayerRebuyDataRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyChipsRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.customViews.TablePauseView;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Offers a tournament rebuy, and a double rebuy when the balance covers it. An offer of the server
 * runs out after its time, and declining it tells the server; a rebuy the user asked for can just
 * be closed. While the tournament pauses, the pause is shown.
 */
public class ReBuyDialog extends StockAlertDialogFragment {

    public static final String TAG = "ReBuyDialog";
    private static final String TOURNAMENT_ID = TAG + "tournament_id";
    private static final String TABLE_ID = TAG + "table_id";
    private static final String DOUBLE_REBUY = TAG + "double_rebuy";
    private static final String BREAK_END = TAG + "break_end";
    private static final String REBUY_DURATION = TAG + "rebuy_duration";
    /**
     * The duration of a rebuy the user asked for: no time limit.
     */
    private static final long USER_REQUESTED = -1;

    private TablePauseView tablePauseView;
    private CountDownTimer countDownTimer;

    /**
     * @param breakEndTimestamp when the tournament's break ends, in milliseconds
     * @param reBuyDuration     seconds to answer the server's offer, or -1 for a rebuy the user
     *                          asked for
     */
    public static Bundle makeBundle(int tournamentId, int tableId, boolean canDoubleRebuy,
                                    long breakEndTimestamp, long reBuyDuration) {
        Bundle bundle = new Bundle();
        bundle.putInt(TOURNAMENT_ID, tournamentId);
        bundle.putInt(TABLE_ID, tableId);
        bundle.putBoolean(DOUBLE_REBUY, canDoubleRebuy);
        bundle.putLong(BREAK_END, breakEndTimestamp);
        bundle.putLong(REBUY_DURATION, reBuyDuration);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.rebuy_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(@NonNull View view, @NonNull AlertDialog.Builder builder,
                                         @Nullable Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        int tournamentId = arguments.getInt(TOURNAMENT_ID);
        int tableId = arguments.getInt(TABLE_ID);
        long reBuyDuration = arguments.getLong(REBUY_DURATION);

        tablePauseView = view.findViewById(R.id.table_pause);
        gamePause(arguments.getLong(BREAK_END));

        PokerButton rebuyButton = view.findViewById(R.id.rebuyDialogRebuy);
        rebuyButton.setOnClickListener(v -> answer(BuyChipsRequest.rebuy(tournamentId, tableId)));
        PokerButton doubleRebuyButton = view.findViewById(R.id.rebuyDialogDoubleRebuy);
        doubleRebuyButton.setVisibility(arguments.getBoolean(DOUBLE_REBUY) ? View.VISIBLE : View.GONE);
        doubleRebuyButton.setOnClickListener(v -> answer(BuyChipsRequest.doubleRebuy(tournamentId, tableId)));
        view.findViewById(R.id.rebuyDialogCancel).setOnClickListener(v ->
                answer(reBuyDuration == USER_REQUESTED ? null : BuyChipsRequest.rejectRebuy(tournamentId, tableId)));

        PokerTextView timeLeft = view.findViewById(R.id.rebuyDialogTimeLeft);
        if (reBuyDuration > 0) {
            countDownTimer = new CountDownTimer(reBuyDuration * 1000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timeLeft.setText(getString(R.string.buy_chips_time_remaining, millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    if (isAdded()) {
                        answer(null);
                    }
                }
            };
            countDownTimer.start();
        } else {
            timeLeft.setVisibility(View.GONE);
        }
        return builder.create();
    }

    /**
     * Sends the answer, if any, forgets the offer and closes, also when the time runs out in the
     * background.
     */
    private void answer(@Nullable MessageRequest request) {
        if (request != null) {
            sendMessage(request);
        }
        sendLocalMessage(LocalResetPlayerRebuyDataRequest.create());
        dismissAllowingStateLoss();
    }

    /**
     * Calls made before the view exists are dropped.
     */
    public void gamePause(long pauseEndTimestamp) {
        if (tablePauseView != null) {
            tablePauseView.gamePause(pauseEndTimestamp, 0, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
