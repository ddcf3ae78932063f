/*
 * Runs Robolectric tests of the mock test screen, which draws 20 distinct questions and scores
 * each one when the next button is pressed. open keeps the controller for a later rotation.
 * options finds the current page's option list through currentIndex, and next clicks the button
 * and then idles for a second. The tests play a full run through to the report screen, and check
 * that next requires a pick and that back asks before ending early.
 */
package com.galvovel.rtoexam.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.refactor.library.SmoothCheckBox;

import com.galvovel.rtoexam.R;
import com.galvovel.rtoexam.models.QAData;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MockTestTest {

    /**
     * Replaced by every call to open, so configurationChange acts on the latest activity.
     */
    static ActivityController<Questions> controller;

    static Questions open() {
        controller = Robolectric.buildActivity(Questions.class).setup();
        Questions activity = controller.get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    static ListView options(Questions activity) {
        // Uses the activity's currentIndex rather than the pager's item, so the rows read are
        // those of the question being scored.
        Fragment page = (Fragment) activity.questions_pager.getAdapter().instantiateItem(activity.questions_pager, activity.currentIndex);
        return page.getView().findViewById(R.id.options_list);
    }

    static void next(Questions activity) {
        activity.next_question.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void mockTestScoresEachQuestionAndEndsWithTheReport() {
        Questions activity = open();
        // Twenty questions are drawn from the bank of 23, and the set of ids confirms that none
        // repeats.
        assertEquals(20, activity.questions.size());
        Set<Long> ids = new HashSet<>();
        for (QAData question : activity.questions) {
            ids.add(question.getId());
        }
        assertEquals(20, ids.size());
        assertEquals("Mock Test", activity.getSupportActionBar().getTitle());
        assertEquals("1 / 20", ((TextView) activity.findViewById(R.id.action_question_number)).getText().toString().trim());
        // A touch-down on the pager must not be consumed, so swiping cannot skip a question.
        assertFalse(activity.questions_pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));

        // Right answers to the first 12, wrong ones to the rest; question 1 is first picked wrong, then right.
        for (int i = 0; i < 20; i++) {
            // getAnswer is 1-based, so subtracting 1 gives the row index.
            int answer = activity.questions.get(i).getAnswer() - 1;
            ListView options = options(activity);
            if (i == 0) {
                // For the first question only, a wrong row (the one after the answer, modulo 3) is
                // picked first, so the pick that follows has to replace it.
                options.getChildAt((answer + 1) % 3).performClick();
            }
            // Questions 0 to 11 pick the answer row, and 12 to 19 pick the row after it, wrapping
            // modulo 3 because each question has three rows. For example, an answer of 3 (index 2)
            // makes the wrong pick row 0.
            int pick = i < 12 ? answer : (answer + 1) % 3;
            options.getChildAt(pick).performClick();
            shadowOf(getMainLooper()).idle();
            // Exactly one box may be checked, and it must be the last row picked.
            for (int row = 0; row < 3; row++) {
                assertEquals(row == pick, ((SmoothCheckBox) options.getChildAt(row).findViewById(R.id.checkbox)).isChecked());
            }
            // Just before the last press, the button must read End Mock Test.
            if (i == 19) {
                assertEquals("End Mock Test", activity.next_question.getText().toString());
            }
            next(activity);
            if (i < 19) {
                // After pressing next on question i, correct is min(i+1, 12) and wrong is
                // max(i-11, 0). For example, i = 14 gives 12 correct and 3 wrong. The final press
                // is not checked here because it ends the screen.
                assertEquals(String.valueOf(Math.min(i + 1, 12)), activity.correct_indicator.getText().toString());
                assertEquals(String.valueOf(Math.max(i - 11, 0)), activity.wrong_indicator.getText().toString());
            }
        }
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestReportActivity.class.getName(), report.getComponent().getClassName());
        // The report intent must carry 12 correct, 8 wrong and 0 unanswered as int extras. The -1
        // defaults would expose a missing extra.
        assertEquals(Arrays.asList(12, 8, 0), Arrays.asList(report.getIntExtra("correct", -1),
                report.getIntExtra("wrong", -1), report.getIntExtra("notanswered", -1)));
        assertTrue(activity.isFinishing());
    }

    /**
     * Searches the view tree depth-first for a TextView that shows exactly the given text. It is
     * used to find the warning wherever it appears in the window.
     */
    static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void nextNeedsAnOptionAndBackAsksBeforeEnding() {
        Questions activity = open();
        // Pressing next with nothing picked must show the warning and leave the test at index 0.
        next(activity);
        assertTrue(showsText(activity.getWindow().getDecorView(), "Select any Option"));
        assertEquals(0, activity.currentIndex);

        options(activity).getChildAt(0).performClick();
        next(activity);
        // Turning the phone keeps the test where it is.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertSame(activity, controller.get());
        // After one answered question the index is 1, and rotation must keep both that index and
        // the same activity.
        assertEquals(1, activity.currentIndex);
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The back dialog's negative button cancels: the dialog closes and the test carries on.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent report = shadowOf(activity).getNextStartedActivity();
        // Ending after one answer: row 0 was picked without checking, so that one answer is either
        // right or wrong, and the other 19 count as unanswered.
        assertEquals(1, report.getIntExtra("correct", 0) + report.getIntExtra("wrong", 0));
        assertEquals(19, report.getIntExtra("notanswered", -1));
        assertTrue(activity.isFinishing());
    }
}
