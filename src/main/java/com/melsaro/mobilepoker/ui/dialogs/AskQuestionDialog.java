/*
 * Shows a server-sent question in one of two layouts, a free-text answer or a yes/no choice, and
 * posts the user's answer back as a RespondServerQuestionRequest. The question travels as a
 * serialized AskQuestionData in the fragment arguments. makeBundle writes it, and
 * onDialogViewCreated reads it back and hands it to resolveDialogTypeUi, which picks the layout
 * and wires the buttons. Each send path tags the request with a table or tournament id when either
 * is set, then dismisses. Yes/no questions with a time limit run a countdown on the yes button and
 * close when it ends.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.RespondServerQuestionRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class AskQuestionDialog extends StockAlertDialogFragment {

    /**
     * Bundle key shared by makeBundle and onDialogViewCreated, so both must keep using this same
     * constant.
     */
    private static final String ASK_QUESTION_DATA = "ask_question_data";

    private ViewGroup yesNoDialogContainer;
    private PokerButton submitButton;
    private Button cancelButton;
    private ViewGroup textDialogContainer;
    private PokerTextView questionTextView;
    private PokerEditText answerEditText;
    private PokerButton yesButton;
    private PokerButton noButton;

    public static Bundle makeBundle(AskQuestionData askQuestionData) {
        Bundle b = new Bundle();
        b.putSerializable(ASK_QUESTION_DATA, askQuestionData);
        return b;
    }

    @Override
    protected int getLayout() {
        return R.layout.ask_question_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(@NonNull View contentView, @NonNull AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {


        textDialogContainer = contentView.findViewById(R.id.text_type_container);
        yesNoDialogContainer = contentView.findViewById(R.id.yes_no_type_container);
        submitButton = contentView.findViewById(R.id.submitButton);
        cancelButton = contentView.findViewById(R.id.cancelButton);
        questionTextView = contentView.findViewById(R.id.questionTextView);
        answerEditText = contentView.findViewById(R.id.answerEditText);
        yesButton = contentView.findViewById(R.id.yesButton);
        noButton = contentView.findViewById(R.id.noButton);

        // A missing question only requests dismissal, and the method still returns a built dialog
        // because it must return a Dialog in either case.
        AskQuestionData askQuestionData = (AskQuestionData) getArguments().getSerializable(ASK_QUESTION_DATA);
        if (askQuestionData != null) {
            resolveDialogTypeUi(askQuestionData);
        } else {
            dismiss();
        }

        return builder.create();
    }

    /**
     * The submit listener reads the answer text at click time, so it sees whatever the user has
     * typed by then. Cancel closes without sending anything.
     */
    private void setupTextDialogUI(AskQuestionData askQuestionData) {

        questionTextView.setText(askQuestionData.getText());

        submitButton.setOnClickListener((v) -> sendTextResponse(answerEditText.getText().toString(), askQuestionData));

        cancelButton.setOnClickListener((v) -> dismiss());
    }

    private void setupYesNoDialogUI(AskQuestionData askQuestionData) {
        yesNoDialogContainer.setVisibility(View.VISIBLE);

        questionTextView.setText(askQuestionData.getText());
        yesButton.setText(askQuestionData.getYesText());
        noButton.setText(askQuestionData.getNoText());

        // Both listeners capture the same question, so the answer id and the table or tournament
        // routing are identical for either choice.
        yesButton.setOnClickListener((v) -> sendYesNoResponse(askQuestionData, RespondServerQuestionRequest.YesNoResponse.YES));

        noButton.setOnClickListener((v) -> sendYesNoResponse(askQuestionData, RespondServerQuestionRequest.YesNoResponse.NO));

        // A zero time limit means no countdown. Otherwise the deadline is received time plus
        // limit; e.g. received at 1000, limit 30000 and now 11000 gives 20000 ms left for the
        // yes-button animation, which dismisses when it finishes. A deadline already past closes
        // the dialog at once.
        if (askQuestionData.getTimeForAnswer() != 0) {
            boolean isTimeForAnswerValid = (askQuestionData.getQuestionReceivedTimeInMillis() + askQuestionData.getTimeForAnswer()) > System.currentTimeMillis();

            long timeLeft = (askQuestionData.getQuestionReceivedTimeInMillis() + askQuestionData.getTimeForAnswer()) - System.currentTimeMillis();

            if (isTimeForAnswerValid) {
                yesButton.startProgressAnimation(timeLeft, this::dismiss);
            } else {
                dismiss();
            }
        }
    }

    private void resolveDialogTypeUi(AskQuestionData askQuestionData) {
        // Any question type other than TEXT_DIALOG falls through to the yes/no layout.
        boolean isTextDialog = askQuestionData.getQuestionType() == AskQuestionData.QuestionType.TEXT_DIALOG;


        textDialogContainer.setVisibility(isTextDialog ? View.VISIBLE : (View.GONE));
        yesNoDialogContainer.setVisibility(isTextDialog ? (View.GONE) : View.VISIBLE);

        if (isTextDialog) {
            setupTextDialogUI(askQuestionData);
        } else {
            setupYesNoDialogUI(askQuestionData);
        }
    }

    private void sendYesNoResponse(AskQuestionData askQuestionData, RespondServerQuestionRequest.YesNoResponse response) {
        // The request is table-scoped when either id is non-zero, and the table id wins over the
        // tournament id; e.g. table 0 and tournament 7 sends 7 as the id.
        boolean isTableMessage = askQuestionData.getTableId() == 0 && askQuestionData.getTournamentId() == 0 ? false : true;
        if (isTableMessage) {
            int tableId = askQuestionData.getTableId() != 0 ? askQuestionData.getTableId() : askQuestionData.getTournamentId();
            sendMessage(RespondServerQuestionRequest.create(askQuestionData.getAnswerId(), response, tableId));
        } else {
            sendMessage(RespondServerQuestionRequest.create(askQuestionData.getAnswerId(), response));
        }
        dismiss();
    }

    private void sendTextResponse(String text,
                                  AskQuestionData askQuestionData) {
        boolean isTableMessage = askQuestionData.getTableId() == 0 && askQuestionData.getTournamentId() == 0 ? false : true;
        // An empty answer only marks the field with an error and leaves the dialog open, so
        // nothing is sent until text is entered.
        if (TextUtils.isEmpty(text)) {
            answerEditText.setError(getString(R.string.field_cannot_be_empty));
        } else {
            if (isTableMessage) {
                int tableId = askQuestionData.getTableId() != 0 ? askQuestionData.getTableId() : askQuestionData.getTournamentId();
                sendMessage(RespondServerQuestionRequest.create(askQuestionData.getAnswerId(), text, tableId));
                dismiss();
            } else {
                sendMessage(RespondServerQuestionRequest.create(askQuestionData.getAnswerId(), text));
                dismiss();
            }

        }
    }
}
