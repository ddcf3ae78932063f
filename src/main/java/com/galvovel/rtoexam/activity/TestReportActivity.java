/*
 * Shows a pie chart of a finished test's results. onCreate reads the correct, wrong and unanswered
 * counts from the launching intent, and addChartEntries turns the non-zero counts into slices. The
 * rest of onCreate then colours, formats, places and animates the chart. Fonts come from the
 * Calligraphy-wrapped context set in attachBaseContext. The toolbar's up arrow and the back button
 * both close the screen with a fade.
 */
package com.galvovel.rtoexam.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovel.rtoexam.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TestReportActivity extends AppCompatActivity {
    @BindView(R.id.report_chart)
    PieChart report_chart;

    ArrayList<PieEntry> entries;
    PieDataSet dataSet;
    PieData pieData;

    /**
     * Filled from the intent extras in onCreate before addChartEntries reads them; a missing extra
     * counts as zero.
     */
    int correctCount = 0, wrongCount = 0, notAnsweredCount = 0;
    ArrayList<String> labels;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Adds at most three slices, in the fixed order correct, wrong, not answered, and skips any
     * zero count so no empty slice is drawn; for example counts 7, 0 and 3 give two entries,
     * Correct and Not Answered. entries must already exist, so onCreate creates it first. If all
     * three counts are zero the list stays empty and the chart gets no slices.
     */
    public void addChartEntries() {
        if (correctCount > 0)
            entries.add(new PieEntry(correctCount, "Correct"));
        if (wrongCount > 0)
            entries.add(new PieEntry(wrongCount, "Wrong"));
        if (notAnsweredCount > 0)
            entries.add(new PieEntry(notAnsweredCount, "Not Answered"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Swaps the default exit animation for a fade; it follows the call that starts finishing,
        // so it applies to this transition.
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_report);
        // Binds report_chart, which everything below uses.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar installed on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The keys "correct", "wrong" and "notanswered" must match the extras the caller put in.
        Intent incomingIntent = getIntent();
        correctCount = incomingIntent.getIntExtra("correct", 0);
        wrongCount = incomingIntent.getIntExtra("wrong", 0);
        notAnsweredCount = incomingIntent.getIntExtra("notanswered", 0);

        entries = new ArrayList<>();
        labels = new ArrayList<>();
        addChartEntries();

        // The empty label keeps the data set's own name out of the legend, which lists each
        // slice's label.
        dataSet = new PieDataSet(entries, "");
        pieData = new PieData(dataSet);

        // With setUsePercentValues on the chart, each slice shows its share of the total; for
        // example 7 correct and 3 not answered show as 70 % and 30 %.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextColor(Color.WHITE);

        // Pick each slice's colour by its label, as categories with a zero count are left out
        int[] sliceColors = new int[entries.size()];
        for (int i = 0; i < sliceColors.length; i++) {
            String label = entries.get(i).getLabel();
            sliceColors[i] = "Correct".equals(label) ? R.color.green_400
                    : "Wrong".equals(label) ? R.color.red_400 : R.color.grey_400;
        }
        // The array holds colour resource ids, not colour values, so the context is passed to
        // resolve them.
        dataSet.setColors(sliceColors, this);

        report_chart.setData(pieData);
        report_chart.setUsePercentValues(true);

        Description description = new Description();
        // Empty text hides the chart's default description.
        description.setText("");
        report_chart.setDescription(description);
        report_chart.setRotationEnabled(false);

        Legend legend = report_chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        // Puts the legend inside the chart area at the top right, one label per row.
        legend.setDrawInside(true);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        // Slices grow in over 1500 ms.
        report_chart.animateY(1500);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts like back, including the fade.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
