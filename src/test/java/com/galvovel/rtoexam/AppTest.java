/*
 * Runs Robolectric tests of application start-up and the launcher screen. The first test checks
 * the question bank that is imported when the application is created. It also checks that running
 * onCreate again adds no duplicates and that a deleted row is restored by the next onCreate. The
 * second test clicks each MainActivity card and inspects the intent that was started or the dialog
 * that was shown.
 */
package com.galvovel.rtoexam;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.galvovel.rtoexam.activity.AllQuestions;
import com.galvovel.rtoexam.activity.PdfLoadActivity;
import com.galvovel.rtoexam.activity.Questions;
import com.galvovel.rtoexam.models.QAData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Gathers the question numbers into a set, so the set's size is the number of distinct
     * numbers. Comparing it with the list size shows that no number appears twice.
     */
    static Set<Integer> numbers(List<QAData> questions) {
        Set<Integer> numbers = new HashSet<>();
        for (QAData question : questions) {
            numbers.add(question.getQuestionNo());
        }
        return numbers;
    }

    @Test
    public void startImportsTheQuestionBankOnce() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        List<QAData> questions = QAData.listAll(QAData.class);
        // The 23 rows come from the import that ran when Robolectric created the application,
        // before this test began.
        assertEquals(23, questions.size());
        QAData first = questions.get(0);
        assertEquals(1, first.getQuestionNo());
        // The stored text keeps its line break, while the practice screen test expects it to
        // display as a space.
        assertEquals("A red octagonal sign with the word STOP\nmeans", first.getQuestion());
        // Options are stored as a JSON string holding a count key and numbered keys such as
        // option2. Question 1 has a count of 3.
        JSONObject options = new JSONObject(first.getOptions());
        assertEquals(3, options.getInt("count"));
        assertEquals("Stop completely and go on only when the road is clear", options.getString("option2"));
        // The answer is 1-based, so 2 refers to the option2 text checked above.
        assertEquals(2, first.getAnswer());
        assertTrue(first.isHasImage());
        assertEquals("sign_stop", first.getImage());
        assertEquals("3,4", first.getReference_page());
        assertEquals("Mandatory signs", first.getReference_text());

        // Calling onCreate a second time must not import again, so the count stays at 23.
        app.onCreate();
        assertEquals(23, QAData.listAll(QAData.class).size());

        // Deletes the sixth row and runs onCreate again. The missing question must come back
        // exactly once: 23 distinct numbers and 23 rows.
        questions.get(5).delete();
        app.onCreate();
        assertEquals(23, numbers(QAData.listAll(QAData.class)).size());
        assertEquals(23, QAData.listAll(QAData.class).size());
    }

    @Test
    public void mainScreenCardsOpenTheirScreens() {
        // setup takes the activity through create, start and resume, and makes it visible, so the
        // cards can be clicked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Class<?>[] screens = {AllQuestions.class, PdfLoadActivity.class, Questions.class};
        int[] cards = {R.id.main_card_questions, R.id.main_card_rsm, R.id.main_card_mock_test};
        for (int i = 0; i < cards.length; i++) {
            // Each click must start exactly the screen paired with that card at the same index in
            // screens. getNextStartedActivity removes the intent it returns, so each pass of the
            // loop reads only its own.
            activity.findViewById(cards[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }

        activity.main_card_about.performClick();
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("RTO Exam", ((TextView) about.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
        assertTrue(((TextView) about.findViewById(android.R.id.message)).getText().toString().contains("learner's licence theory test"));
        // Idling the main looper lets the dismiss run before isShowing is checked.
        about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(about.isShowing());
    }
}
