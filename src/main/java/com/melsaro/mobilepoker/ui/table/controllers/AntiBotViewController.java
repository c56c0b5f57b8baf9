/*
 * Shows a timed four-image question from the server and sends the player's single choice, or a
 * skip, back through the activity. updateData stores the question and works out its expiry from
 * the receive time plus the allowed wait in seconds. A live question fills the views and starts a
 * countdown; a null or expired one hides the view. Image and checkbox clicks keep at most one
 * option checked and highlighted, and confirm is enabled only while an option is checked.
 * Confirming, skipping or the countdown ending all hide the view, clear the selection and cancel
 * the timer.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.requests.AntiBotAnswerRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.ImageUtil;

public class AntiBotViewController extends StockViewController<AntiBotQuestionData>{
    /**
     * Countdown tick interval in milliseconds, so the timer text changes once per second.
     */
    private final long COUNT_INTERVAL_SECOND = 1000l;
    private PokerTextView question;
    private CardView rootView;
    private PokerTextView timerText;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView image4;
    private CheckBox checkbox1;
    private CheckBox checkbox2;
    private CheckBox checkbox3;
    private CheckBox checkbox4;
    private PokerButton confirm;
    private PokerButton skip;
    private CountDownTimer timer;
    /**
     * Last question passed to updateData; confirm and skip read its table, answer and question ids
     * when building the reply.
     */
    private AntiBotQuestionData antiBotQuestionData;

    public AntiBotViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    public void initView(View layout) {
        // findViews must run first, since both listener setups use every view it assigns.
        findViews(layout);
        initClicks();
        initCheckboxChanges();
    }

    @Override
    public void updateData(AntiBotQuestionData data) {
        // Stored before handling, so later button clicks reply to this question even if it turns
        // out to be expired.
        this.antiBotQuestionData = data;
        handleDataUpdate(data);
    }

    /**
     * Clears the reference after cancelling, so a second call does nothing; startTimer calls it
     * before creating a new timer.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void findViews(View layout) {
        this.rootView = layout.findViewById(R.id.anti_bot_root_view);
        this.question = layout.findViewById(R.id.anti_bot_question);
        this.timerText = layout.findViewById(R.id.anti_bot_timer);
        this.image1 = layout.findViewById(R.id.anti_bot_image1);
        this.image2 = layout.findViewById(R.id.anti_bot_image2);
        this.image3 = layout.findViewById(R.id.anti_bot_image3);
        this.image4 = layout.findViewById(R.id.anti_bot_image4);
        this.checkbox1 = layout.findViewById(R.id.anti_bot_checkbox1);
        this.checkbox2 = layout.findViewById(R.id.anti_bot_checkbox2);
        this.checkbox3 = layout.findViewById(R.id.anti_bot_checkbox3);
        this.checkbox4 = layout.findViewById(R.id.anti_bot_checkbox4);
        this.confirm = layout.findViewById(R.id.anti_bot_button_confirm);
        this.skip = layout.findViewById(R.id.anti_bot_button_skip);
    }

    private void initClicks() {
        image1.setOnClickListener(v -> onImage(image1, checkbox1));
        image2.setOnClickListener(v -> onImage(image2, checkbox2));
        image3.setOnClickListener(v -> onImage(image3, checkbox3));
        image4.setOnClickListener(v -> onImage(image4, checkbox4));
        checkbox1.setOnClickListener(v -> onCheckbox(image1, checkbox1));
        checkbox2.setOnClickListener(v -> onCheckbox(image2, checkbox2));
        checkbox3.setOnClickListener(v -> onCheckbox(image3, checkbox3));
        checkbox4.setOnClickListener(v -> onCheckbox(image4, checkbox4));
        confirm.setOnClickListener(v -> onConfirm());
        skip.setOnClickListener(v -> onSkip());
    }

    private void initCheckboxChanges() {
        // Runs on every check change, including the ones made in code by deSelectAll and
        // onCheckbox, so confirm goes disabled whenever the selection is cleared.
        checkbox1.setOnCheckedChangeListener((check, bool) -> confirm.setEnabled(isAnswerSelected()));
        checkbox2.setOnCheckedChangeListener((check, bool) -> confirm.setEnabled(isAnswerSelected()));
        checkbox3.setOnCheckedChangeListener((check, bool) -> confirm.setEnabled(isAnswerSelected()));
        checkbox4.setOnCheckedChangeListener((check, bool) -> confirm.setEnabled(isAnswerSelected()));
    }

    /**
     * Showing starts the countdown with the remaining milliseconds; hiding also unchecks every
     * option and cancels the timer, so a hidden view leaves no countdown running.
     */
    private void displayThisView(boolean display, long timeToDismiss) {
        if (display) {
            startTimer(timeToDismiss);
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
            deSelectAll();
            cancelTimer();
        }
    }

    private void handleDataUpdate(AntiBotQuestionData data) {
        if (data != null) {
            // Example: received at 10,000 ms with a 30 s wait gives 10,000 + 30,000 = 40,000 ms;
            // checked at 25,000 ms, the question is live with 15,000 ms left.
            long expirationTime = data.getQuestionReceivedTimeInMillis() +
                    (data.getSecMaxAnswerWait() * 1000L);
            if (expirationTime > System.currentTimeMillis()) {
                // Cleared so no count from an earlier question remains until the new timer ticks.
                timerText.setText("");
                question.setText(data.getQuestionText());
                ImageUtil.setImage(image1, data.getImage1());
                ImageUtil.setImage(image2, data.getImage2());
                ImageUtil.setImage(image3, data.getImage3());
                ImageUtil.setImage(image4, data.getImage4());
                // A forced question cannot be skipped
                if (data.isForcePopup()) {
                    skip.setVisibility(View.GONE);
                } else {
                    skip.setVisibility(View.VISIBLE);
                }
                // Remaining time uses a fresh clock reading, so it can be slightly below the
                // difference tested above.
                displayThisView(true, (expirationTime - System.currentTimeMillis()));
            } else {
                displayThisView(false, 0);
            }
        } else {
            displayThisView(false, 0);
        }
    }

    private void startTimer(long timeInMillis) {
        cancelTimer();
        // The running timer was cancelled just above, so only this countdown writes to timerText.
        timer = new CountDownTimer(timeInMillis, COUNT_INTERVAL_SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 14,999 ms left shows 14.
                long secondsLeft = millisUntilFinished / 1000;
                timerText.setText(String.valueOf(secondsLeft));
            }

            @Override
            public void onFinish() {
                // When time runs out the view hides without sending any answer.
                displayThisView(false, 0);
            }
        }.start();
    }

    /**
     * Both overrides are empty, so this variant never looks up views and never shows a question.
     */
    public static class Null extends AntiBotViewController {

        public Null(StockActivity stockActivity) {
            super(stockActivity);
        }

        @Override
        public void initView(View layout) {
        }

        @Override
        public void updateData(AntiBotQuestionData data) {
        }
    }

    private boolean isAnswerSelected() {
        return checkbox1.isChecked() ||
                checkbox2.isChecked() ||
                checkbox3.isChecked() ||
                checkbox4.isChecked();
    }

    /**
     * Checks options 1 to 4 in order and returns the first one checked; the click handlers keep
     * only one checked. Throws when none is, so callers check isAnswerSelected first, as onConfirm
     * does.
     */
    private AntiBotAnswerRequest.QuestionAnswer getSelectedAnswer() {
        if (checkbox1.isChecked()) {
            return AntiBotAnswerRequest.QuestionAnswer.IMAGE1;
        } else if (checkbox2.isChecked()) {
            return AntiBotAnswerRequest.QuestionAnswer.IMAGE2;
        } else if (checkbox3.isChecked()) {
            return AntiBotAnswerRequest.QuestionAnswer.IMAGE3;
        } else if (checkbox4.isChecked()) {
            return AntiBotAnswerRequest.QuestionAnswer.IMAGE4;
        }
        throw new IllegalStateException("Answer not selected.");
    }

    private void onConfirm() {
        if (isAnswerSelected()) {
            // The reply carries the stored question's table id, answer id and question id plus the
            // chosen image.
            stockActivity.sendMessage(AntiBotAnswerRequest.answer(antiBotQuestionData.getTableId(),
                    antiBotQuestionData.getAnswerId(),
                    antiBotQuestionData.getId(),
                    getSelectedAnswer()));
            displayThisView(false, 0);
        }
    }

    private void onSkip() {
        // The skip button is visible only for questions that are not forced, because
        // handleDataUpdate hides it for forced ones.
        stockActivity.sendMessage(AntiBotAnswerRequest.answer(antiBotQuestionData.getTableId(),
                antiBotQuestionData.getAnswerId(),
                antiBotQuestionData.getId(),
                AntiBotAnswerRequest.QuestionAnswer.SKIPPED));
        displayThisView(false, 0);
    }

    private void deSelectAll() {
        checkbox1.setChecked(false);
        checkbox2.setChecked(false);
        checkbox3.setChecked(false);
        checkbox4.setChecked(false);
        // Background resource 0 removes the highlight shape set by onCheckbox and onImage.
        image1.setBackgroundResource(0);
        image2.setBackgroundResource(0);
        image3.setBackgroundResource(0);
        image4.setBackgroundResource(0);
    }

    /**
     * Runs after the checkbox has toggled itself, so isChecked is the new state: newly checked
     * clears every option and then checks and highlights this one; unchecked just clears all.
     */
    private void onCheckbox(ImageView image, CheckBox checkBox) {
        if (checkBox.isChecked()) {
            deSelectAll();
            // deSelectAll unchecked this box as well, so it is checked again here.
            checkBox.setChecked(true);
            image.setBackgroundResource(R.drawable.anti_bot_image_shape);
        } else {
            deSelectAll();
        }
    }

    /**
     * Tapping an image does not toggle anything by itself, so the checkbox's current state
     * decides: tapping the selected image clears the selection, tapping another selects only that
     * option.
     */
    private void onImage(ImageView image, CheckBox checkBox) {
        if (checkBox.isChecked()) {
            deSelectAll();
        } else {
            deSelectAll();
            checkBox.setChecked(true);
            image.setBackgroundResource(R.drawable.anti_bot_image_shape);
        }
    }
}
