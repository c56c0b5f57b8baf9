/*
 * Shows a yes or no question from the server in a panel among the game commands, and answers it
 * with a RespondServerQuestionRequest. onAskQuestion looks up the views on its first call, cancels
 * any pending timeout, and then either hides the panel or fills it and shows it. answer sends the
 * reply and then calls close. close records the question's answer id, so the same question
 * delivered again stays hidden. The timeout runs on a main-looper handler, and every path clears
 * the handler before it posts, so at most one timeout is pending.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.RespondServerQuestionRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * A yes or no question of the server shown among the game commands instead of as a dialog. The
 * answer is sent for the question's table; the question goes away once answered or when its
 * answer time is over, and is not shown again after that.
 */
public class GameCommandsYesNoQuestionController extends StockUIController {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private View container;
    private PokerTextView questionTextView;
    private PokerButton yesButton;
    private PokerButton noButton;
    /**
     * Answer id of the last question that was answered or timed out, or -1 before any; only the
     * most recent id is kept.
     */
    private int closedAnswerId = -1;

    public GameCommandsYesNoQuestionController(StockActivity stockActivity) {
        super(stockActivity);
    }

    /**
     * A null question, one of another display mode, or one already answered hides the
     * question.
     */
    public void onAskQuestion(AskQuestionData question) {
        // The views are looked up on the first call and reused after that.
        if (container == null) {
            container = stockActivity.findViewById(R.id.game_commands_question_container);
            questionTextView = stockActivity.findViewById(R.id.game_commands_question_text);
            yesButton = stockActivity.findViewById(R.id.game_commands_question_yes);
            noButton = stockActivity.findViewById(R.id.game_commands_question_no);
        }
        // Cancels the timeout of an earlier question first, so it cannot close the question shown
        // now.
        handler.removeCallbacksAndMessages(null);
        // Answer time left is the time the question was received, plus the time allowed, minus
        // now. For example, received at 10000 ms with 15000 ms to answer, and now 20000 ms, leaves
        // 5000 ms.
        long timeLeft = question == null ? 0
                : question.getQuestionReceivedTimeInMillis() + question.getTimeForAnswer() - System.currentTimeMillis();
        // A time for answer of zero or less means no limit, so only a positive limit that has run
        // out hides the question.
        if (question == null
                || question.getDisplayMode() != AskQuestionData.DisplayMode.GAME_COMMANDS
                || question.getAnswerId() == closedAnswerId
                || (question.getTimeForAnswer() > 0 && timeLeft <= 0)) {
            container.setVisibility(View.GONE);
            return;
        }
        questionTextView.setText(question.getText());
        // An empty or null button text falls back to the app's own yes and no strings.
        yesButton.setText(TextUtils.isEmpty(question.getYesText()) ? stockActivity.getString(R.string.yes) : question.getYesText());
        noButton.setText(TextUtils.isEmpty(question.getNoText()) ? stockActivity.getString(R.string.no) : question.getNoText());
        yesButton.setOnClickListener(v -> answer(question, RespondServerQuestionRequest.YesNoResponse.YES));
        noButton.setOnClickListener(v -> answer(question, RespondServerQuestionRequest.YesNoResponse.NO));
        container.setVisibility(View.VISIBLE);
        if (question.getTimeForAnswer() > 0) {
            // Closes the question when its time runs out, which also records its id so it is not
            // shown again.
            handler.postDelayed(() -> close(question), timeLeft);
        }
    }

    private void answer(AskQuestionData question, RespondServerQuestionRequest.YesNoResponse response) {
        // The reply carries the question's own answer id and table id.
        stockActivity.sendMessage(RespondServerQuestionRequest.create(question.getAnswerId(), response, question.getTableId()));
        close(question);
    }

    private void close(AskQuestionData question) {
        // Cancels the pending timeout so it cannot fire after an answer.
        handler.removeCallbacksAndMessages(null);
        closedAnswerId = question.getAnswerId();
        container.setVisibility(View.GONE);
    }

    /**
     * Shows no question.
     */
    public static class Null extends GameCommandsYesNoQuestionController {

        public Null() {
            // Passes no activity; it overrides only onAskQuestion, so it never reaches the views.
            super(null);
        }

        @Override
        public void onAskQuestion(AskQuestionData question) {
        }
    }
}
