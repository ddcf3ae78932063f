/*
 * Runs Robolectric tests of the practice screen, which shows the 23 questions one per page of a
 * ViewPager. open builds the activity, waits for the pager adapter that is set after an off-thread
 * load, and stores the controller statically so a test can later replay a configuration change on
 * the same activity. page reads the current page's view, counter reads the toolbar counter, and
 * goTo drives the jump-to-number dialog. The tests cover browsing, swiping, jumping, rejected
 * input, rotation and the home button.
 */
package com.galvovel.rtoexam.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovel.rtoexam.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllQuestionsTest {

    /**
     * Overwritten by every call to open, so it always belongs to the most recently opened
     * activity.
     */
    static ActivityController<AllQuestions> controller;

    /** Opens the screen and waits, as the app does, for the questions loaded off the main thread. */
    static AllQuestions open() throws InterruptedException {
        controller = Robolectric.buildActivity(AllQuestions.class).setup();
        AllQuestions activity = controller.get();
        // The adapter is set only after the load finishes off the main thread. Each pass sleeps to
        // give that thread time, then idles the looper to run whatever it posted. The loop has no
        // time limit.
        while (activity.questions_pager.getAdapter() == null) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // An extra second of idle time lets delayed main-thread work queued during the first
        // layout finish before anything is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    static View page(AllQuestions activity) {
        ViewPager pager = activity.questions_pager;
        // Asks the adapter for the fragment at the current position and returns its view, which is
        // the view the tests read and click.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    static String counter(AllQuestions activity) {
        // Trimmed so that whitespace around the counter text does not matter. The expected format
        // is "current / total", with current counted from 1.
        return ((TextView) activity.findViewById(R.id.action_question_number)).getText().toString().trim();
    }

    @Test
    public void browsesEveryQuestion() throws Exception {
        AllQuestions activity = open();
        assertEquals("Questions & Answers", activity.getSupportActionBar().getTitle());
        assertEquals("1 / 23", counter(activity));
        View page = page(activity);
        // The line break in the stored text, as checked in AppTest, must appear here as a space.
        assertEquals("A red octagonal sign with the word STOP means",
                ((TextView) page.findViewById(R.id.question_text)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.question_image).getVisibility());
        ListView options = page.findViewById(R.id.options_list);
        // Question 1 has three option rows. option_number is 1-based, so row index 2 shows "3".
        assertEquals(3, options.getChildCount());
        assertEquals("3", ((TextView) options.getChildAt(2).findViewById(R.id.option_number)).getText());
        // The first page has no previous question, so the back arrow is hidden.
        assertEquals(View.GONE, activity.prev_question.getVisibility());

        activity.next_question.performClick();
        assertEquals("2 / 23", counter(activity));
        assertEquals(View.VISIBLE, activity.prev_question.getVisibility());
    }

    /**
     * Opens the number dialog from the toolbar counter, types the input and confirms. A second of
     * idle time lets any page change finish before the caller checks. The dialog is returned so
     * callers can confirm it closed.
     */
    static AlertDialog goTo(AllQuestions activity, String input) {
        activity.findViewById(R.id.action_question_number).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_question_no)).setText(input);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return dialog;
    }

    @Test
    public void swipeLastPageUpAndBack() throws Exception {
        AllQuestions activity = open();
        ViewPager pager = activity.questions_pager;
        long t = 0;
        float y = pager.getHeight() / 2f, width = pager.getWidth();
        // Drags from 90% to 10% of the width in eight steps of 10%, 20 ms apart, then lifts at
        // 10%. This leftward swipe must turn to the next page, unlike on the mock test's pager.
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, width * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(android.view.MotionEvent.obtain(0, t += 20, android.view.MotionEvent.ACTION_MOVE, width * (0.9f - i * 0.1f), y, 0));
        }
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(0, t + 20, android.view.MotionEvent.ACTION_UP, width * 0.1f, y, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2 / 23", counter(activity));
        assertEquals(View.VISIBLE, activity.prev_question.getVisibility());

        // 23 is the last page, so the next arrow must be hidden there.
        goTo(activity, "23");
        assertEquals("23 / 23", counter(activity));
        assertEquals(View.GONE, activity.next_question.getVisibility());

        // The home (up) menu item must finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goToQuestion() throws Exception {
        AllQuestions activity = open();
        AlertDialog dialog = goTo(activity, "7");
        assertFalse(dialog.isShowing());
        // Question 7 is pager index 6, because pages count from 0 while the counter counts from 1.
        assertEquals(6, activity.questions_pager.getCurrentItem());
        assertEquals("7 / 23", counter(activity));
        // Turning the phone keeps the screen and its place.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertSame(activity, controller.get());
        assertEquals("7 / 23", counter(activity));
        assertEquals("At a pedestrian crossing with people waiting to cross, a driver should", ((TextView) page(activity).findViewById(R.id.question_text)).getText().toString());
    }

    @Test
    public void goToRejectsInvalidNumbers() throws Exception {
        AllQuestions activity = open();
        // Empty, non-numeric, below 1 and above 23 must each be refused with the same toast and
        // must leave the pager at index 0. Resetting first ensures each toast comes from its own
        // input, and the input also serves as the failure message.
        for (String input : new String[]{"", "abc", "0", "24"}) {
            ShadowToast.reset();
            goTo(activity, input);
            assertEquals(input, "Invalid Question No", ShadowToast.getTextOfLatestToast());
            assertEquals(0, activity.questions_pager.getCurrentItem());
        }
        activity.findViewById(R.id.action_question_number).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button must only close the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
