package com.melsaro.mobilepoker.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.ui.dialogs.AskQuestionDialog;

import org.junit.Test;

/** Questions the server asks at the table. */
public class ServerQuestionTest extends TableTestBase {

    /** The anti-bot check; tapping the named picture and confirming closes it, still playing. */
    @Test
    public void antiBotRightAnswer() {
        PokerTableActivity table = openRing("Amsterdam");
        sitDown(table, "5");
        server.askAntiBotQuestion("alice");
        String picked = answerAntiBot(table, true);
        waitFor("the check closed", () -> !visible(table, R.id.anti_bot_root_view));
        run(500);
        assertTrue(picked, !table().getMyData().isSitOut());
    }

    /** A question the server asks opens a dialog; Yes reaches the server. */
    @Test
    public void serverQuestionDialog() {
        PokerTableActivity table = openRing("Amsterdam");
        server.askQuestion("alice", "Stay at the table?", false);
        AskQuestionDialog question = dialog(table, AskQuestionDialog.class);
        assertEquals("Stay at the table?", ((TextView) question.getDialog().findViewById(R.id.questionTextView)).getText().toString());
        click(question.getDialog().findViewById(R.id.yesButton));
        assertEquals(1, (int) waitFor("the answer", () -> server.answer("alice")));
    }

    /** A wrong picture sits the player out until back. */
    @Test
    public void antiBotWrongAnswerSitsOut() {
        PokerTableActivity table = openRing("Amsterdam");
        sitDown(table, "5");
        server.askAntiBotQuestion("alice");
        answerAntiBot(table, false);
        waitFor("I'm back offered", () -> visible(table, R.id.table_seat_out_i_am_back));
        assertTrue(table().getMyData().isSitOut());
    }

    /** A question about the table shows in its game commands; No reaches the server. */
    @Test
    public void questionInGameCommands() {
        PokerTableActivity table = openRing("Amsterdam");
        sitDown(table, "5");
        server.askQuestion("alice", "Run it twice?", true);
        waitFor("the question in the commands", () -> visible(table, R.id.game_commands_question_container)
                && "Run it twice?".equals(((TextView) table.findViewById(R.id.game_commands_question_text)).getText().toString()));
        click(table, R.id.game_commands_question_no);
        assertEquals(0, (int) waitFor("the answer", () -> server.answer("alice")));
        assertTrue(!visible(table, R.id.game_commands_question_container));
    }

    /** Taps the picture the question names (or another one) and confirms; returns the question. */
    private String answerAntiBot(PokerTableActivity table, boolean right) {
        waitFor("the anti-bot check", () -> visible(table, R.id.anti_bot_root_view));
        AntiBotQuestionData question = service().getPokerData().getAntiBotQuestionData();
        String wanted = question.getQuestionText().replace("Tap the ", "");
        String[] images = {question.getImage1(), question.getImage2(), question.getImage3(), question.getImage4()};
        int[] ids = {R.id.anti_bot_image1, R.id.anti_bot_image2, R.id.anti_bot_image3, R.id.anti_bot_image4};
        for (int i = 0; i < 4; i++) {
            if (images[i].endsWith("_" + wanted + ".png") == right) {
                click(table, ids[i]);
                break;
            }
        }
        click(table, R.id.anti_bot_button_confirm);
        return question.getQuestionText();
    }
}
