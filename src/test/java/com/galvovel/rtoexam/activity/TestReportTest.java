/*
 * Robolectric tests that start TestReportActivity with counts of correct, wrong and unanswered
 * questions as intent extras, then check the pie chart it shows. open builds the activity through
 * its whole start-up and advances the main looper, so the chart is fully drawn before any check.
 * pixels renders the chart into a bitmap and counts the pixels of each report colour, and labels
 * reads the activity's entries. Each test compares the colour shares and labels with the counts it
 * passed in.
 */
package com.galvovel.rtoexam.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.galvovel.rtoexam.R;
import com.github.mikephil.charting.data.PieEntry;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestReportTest {

    static TestReportActivity open(int correct, int wrong, int notAnswered) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestReportActivity.class)
                .putExtra("correct", correct).putExtra("wrong", wrong).putExtra("notanswered", notAnswered);
        TestReportActivity activity = Robolectric.buildActivity(TestReportActivity.class, intent).setup().get();
        // Moves the main looper's clock two seconds ahead, so delayed work shorter than that, such
        // as a chart animation, ends before the pixels are counted.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /** How many of the chart's drawn pixels have each of the three report colours. */
    static int[] pixels(TestReportActivity activity) {
        // The bitmap matches the chart view's laid-out size, so the view must have been measured
        // before this call.
        Bitmap bitmap = Bitmap.createBitmap(activity.report_chart.getWidth(), activity.report_chart.getHeight(), Bitmap.Config.ARGB_8888);
        activity.report_chart.draw(new Canvas(bitmap));
        int[] colors = {R.color.green_400, R.color.red_400, R.color.grey_400};
        int[] counts = new int[3];
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                for (int i = 0; i < 3; i++) {
                    // Only exact colour matches are counted, so anti-aliased slice edges and
                    // pixels under text count for no colour. Legend squares drawn in slice colours
                    // do count, which is why the tests allow a margin.
                    if (bitmap.getPixel(x, y) == activity.getResources().getColor(colors[i])) {
                        counts[i]++;
                    }
                }
            }
        }
        return counts;
    }

    static List<String> labels(TestReportActivity activity) {
        List<String> labels = new ArrayList<>();
        for (PieEntry entry : activity.entries) {
            labels.add(entry.getLabel());
        }
        return labels;
    }

    @Test
    public void reportChartsTheShares() {
        // 6, 3 and 1 out of 10 give expected shares of 0.6, 0.3 and 0.1.
        TestReportActivity activity = open(6, 3, 1);
        assertEquals(Arrays.asList("Correct", "Wrong", "Not Answered"), labels(activity));
        int[] counts = pixels(activity);
        int total = counts[0] + counts[1] + counts[2];
        // A margin of 0.03 absorbs the edge, text and legend pixels that shift the counts.
        assertEquals(0.6, counts[0] / (double) total, 0.03);
        assertEquals(0.3, counts[1] / (double) total, 0.03);
        assertEquals(0.1, counts[2] / (double) total, 0.03);

        // Pressing the home button in the action bar should finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void zeroCountGivesNoSlice() {
        // A wrong count of 0 should drop that entry, leaving two labels and two equal halves.
        TestReportActivity activity = open(5, 0, 5);
        assertEquals(Arrays.asList("Correct", "Not Answered"), labels(activity));
        int[] counts = pixels(activity);
        // Index 1 is the red colour, not the second entry, so no red may appear at all.
        assertEquals(0, counts[1]);
        // The margin is 5% of the green count: 10000 green pixels allow a grey count within 500 of
        // it.
        assertEquals(counts[0], counts[2], counts[0] * 0.05);
    }
}
