/*
 * Runs Robolectric tests of answer checking on the practice pages and of the reference screen that
 * shows page images. Option rows are judged by their background colour, read with color; vibration
 * is read from the shadow vibrator; and checked state comes from each row's RadioButton. A static
 * block installs a Picasso singleton whose downloader records every requested URL and waits on a
 * latch. This lets a test inspect the placeholders and the request list before any image arrives.
 * openReference clears the record and arms a fresh latch for each screen.
 */
package com.galvovel.rtoexam.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvovel.rtoexam.R;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PracticeAndReferenceTest {

    /**
     * Returns 0 for a row without a background, so an untouched row reads as 0. Any background
     * that is present must be a ColorDrawable, or the cast fails.
     */
    static int color(View row) {
        return row.getBackground() == null ? 0 : ((android.graphics.drawable.ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void tappingAnOptionChecksTheAnswer() throws Exception {
        AllQuestions activity = AllQuestionsTest.open();
        Context context = RuntimeEnvironment.getApplication();
        int green = context.getResources().getColor(R.color.bubble_green_color);
        int red = context.getResources().getColor(R.color.bubble_red_color);
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Question 1: the answer is option 2, and it has reference text.
        View page = AllQuestionsTest.page(activity);
        ListView options = page.findViewById(R.id.options_list);
        // Picks the right answer first, then a wrong one. The test expects the first pick to lock
        // the question: option 1 stays plain and unchecked, and nothing vibrates.
        options.getChildAt(1).performClick();
        options.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(green, color(options.getChildAt(1)));
        assertEquals(0, color(options.getChildAt(0)));
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(((RadioButton) options.getChildAt(1).findViewById(R.id.checkbox)).isChecked());
        assertFalse(((RadioButton) options.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        TextView reference = page.findViewById(R.id.question_reference);
        assertEquals(View.VISIBLE, reference.getVisibility());

        // Clicking the reference text must start ReferenceView with the question's reference
        // pages, "3,4", in the data extra.
        reference.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReferenceView.class.getName(), started.getComponent().getClassName());
        assertEquals("3,4", started.getStringExtra("data"));

        // Question 2: the answer is option 1, and it has no reference text.
        activity.next_question.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        page = AllQuestionsTest.page(activity);
        options = page.findViewById(R.id.options_list);
        // A wrong pick on question 2 must vibrate for 100 ms, turn the right row green and the
        // picked row red, and leave the third row plain.
        options.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        assertEquals(green, color(options.getChildAt(0)));
        assertEquals(red, color(options.getChildAt(2)));
        assertEquals(0, color(options.getChildAt(1)));
        assertEquals(View.GONE, page.findViewById(R.id.question_reference).getVisibility());
    }

    @Test
    @Config(qualifiers = "land")
    public void aScrolledListColoursTheRowsPicked() throws Exception {
        // Landscape leaves room for one option row. Question 1's answer, option 2, is scrolled off
        // when option 3 is picked.
        ListView options = AllQuestionsTest.page(AllQuestionsTest.open()).findViewById(R.id.options_list);
        // Scrolls so that position 2 is the first visible row. getChildAt(0) then refers to that
        // row, because child indexes count visible views, not adapter positions.
        options.setSelection(2);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, options.getFirstVisiblePosition());
        // Picking option 3, which is wrong, must colour that visible row red even though the
        // answer row is off screen.
        options.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        int red = RuntimeEnvironment.getApplication().getResources().getColor(R.color.bubble_red_color);
        assertEquals(red, color(options.getChildAt(0)));

        // The colour stays with its row when the list scrolls back up and down again.
        for (int row : new int[]{0, 1, 2}) {
            options.setSelection(row);
            shadowOf(getMainLooper()).idle();
            assertEquals(row == 2 ? red : 0, color(options.getChildAt(0)));
        }
    }

    /**
     * Stands in for the image host: records each URL asked for and, once released, serves an image
     * ten pixels wide for each page number ("page3.jpg": 30).
     */
    static final List<String> requested = new ArrayList<>();
    /**
     * openReference replaces this latch for every screen. A latch that has been counted down stays
     * open, so each screen needs a new one to hold its downloads again.
     */
    static CountDownLatch release = new CountDownLatch(1);
    static {
        // With no memory cache, every load reaches the downloader instead of reusing a bitmap from
        // an earlier test.
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).memoryCache(Cache.NONE).downloader(new Downloader() {
            @Override
            public Response load(Uri uri, int networkPolicy) {
                // Loads run on Picasso's worker threads, so additions to the shared list are
                // synchronized.
                synchronized (requested) {
                    requested.add(uri.toString());
                }
                try {
                    // Blocks the worker thread until the test counts the latch down.
                    release.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                // Keeps only the digits of the last path segment. A segment with no digits would
                // make parseInt throw, and separate digit runs would be joined together.
                int page = Integer.parseInt(uri.getLastPathSegment().replaceAll("\\D", ""));
                // false marks the response as not coming from a cache.
                return new Response(Bitmap.createBitmap(10 * page, 10, Bitmap.Config.ARGB_8888), false);
            }

            @Override
            public void shutdown() {
            }
        }).build());
    }

    /**
     * Comparing as sets ignores the order in which worker threads request pages and any repeated
     * request.
     */
    static final Set<String> PAGES = new TreeSet<>(Arrays.asList("https://images.example/page3.jpg", "https://images.example/page4.jpg"));

    /**
     * Clears the record and arms a new latch before the activity is built, because setup may
     * already start downloads.
     */
    static ReferenceView openReference(String data) {
        requested.clear();
        release = new CountDownLatch(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferenceView.class).putExtra("data", data);
        return Robolectric.buildActivity(ReferenceView.class, intent).setup().get();
    }

    /**
     * Polls up to 500 times, 10 ms apart (about five seconds), and returns quietly if the count is
     * never reached. The assertions that follow catch any shortfall.
     */
    static void waitForRequests(int count) throws InterruptedException {
        for (int i = 0; i < 500 && requested.size() < count; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void referencePagesLoadTheirImages() throws Exception {
        ReferenceView activity = openReference("3,4");
        waitForRequests(2);
        // There must be one ImageView per page in "3,4", each showing the loading drawable while
        // its download is held.
        assertEquals(2, activity.linear_photos.getChildCount());
        ImageView first = (ImageView) activity.linear_photos.getChildAt(0);
        assertEquals(R.drawable.loading, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertEquals(PAGES, new TreeSet<>(requested));
        // While online, no dialog may be shown.
        assertNull(ShadowDialog.getLatestDialog());

        // Releasing the latch lets both downloads finish. The loop then idles the main looper so
        // Picasso can deliver the bitmaps, giving up after about 500 rounds.
        release.countDown();
        ImageView second = (ImageView) activity.linear_photos.getChildAt(1);
        for (int i = 0; i < 500 && (shadowOf(first.getDrawable()).getCreatedFromResId() == R.drawable.loading
                || shadowOf(second.getDrawable()).getCreatedFromResId() == R.drawable.loading); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Widths of 30 and 40 show that each view received its own page, at ten pixels per page
        // number.
        assertEquals(30, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());
        assertEquals(40, ((BitmapDrawable) second.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void offlineReferenceWarnsAndEmptyDataAddsNothing() throws Exception {
        // Offline, the image views and requests must still be made, and an Internet Issue alert
        // must also show.
        PdfLoadActivityTest.setOnline(false);
        ReferenceView activity = openReference("3,4");
        waitForRequests(2);
        // Released straight away so the held downloads do not leave worker threads blocked after
        // the test.
        release.countDown();
        assertEquals(2, activity.linear_photos.getChildCount());
        assertEquals(PAGES, new TreeSet<>(requested));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Internet Issue", ((TextView) alert.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());

        // Empty data must add no image views.
        assertEquals(0, openReference("").linear_photos.getChildCount());
    }
}
