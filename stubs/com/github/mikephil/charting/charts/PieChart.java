/*
 * Stand-in for MPAndroidChart's PieChart (the library is not served by any registry here):
 * draws one slice per entry in its colour, clockwise from the top, with each slice's value (or
 * percentage) label, the legend of colours and labels, and the description text.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {
    private PieData data;
    private boolean usePercentValues;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private float phaseY = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
        invalidate();
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    /**
     * This stand-in takes no touch input, so the chart never turns whichever way this is set.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Grows the slices from nothing to their full angles over the given time.
     */
    public void animateY(int durationMillis) {
        // ValueAnimator's default interpolator eases in and out, whereas the library's animateY
        // with only a duration grows the slices at a linear pace.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = 8 * density;
        if (data == null || data.getEntries().isEmpty()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        List<PieEntry> entries = data.getEntries();
        float total = 0;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }

        // The legend: a colour square and a label per entry, stacked or in a row.
        float legendText = 11 * density, form = 8 * density, formGap = 4 * density;
        paint.setTextSize(legendText);
        paint.setTextAlign(Paint.Align.LEFT);
        boolean vertical = legend.orientation == Legend.LegendOrientation.VERTICAL;
        float lineHeight = legendText * 1.2f, legendWidth = 0, legendHeight = 0;
        for (PieEntry entry : entries) {
            float width = form + formGap + paint.measureText(entry.getLabel());
            legendWidth = vertical ? Math.max(legendWidth, width) : legendWidth + width + legend.xEntrySpace * density;
            legendHeight = vertical ? legendHeight + lineHeight + legend.yEntrySpace * density : lineHeight;
        }
        boolean right = legend.horizontalAlignment == Legend.LegendHorizontalAlignment.RIGHT;
        boolean top = legend.verticalAlignment == Legend.LegendVerticalAlignment.TOP;
        float x = right ? getWidth() - pad - legendWidth : pad;
        float y = top ? pad + legend.yOffset * density : getHeight() - pad - legendHeight - legend.yOffset * density;
        for (int i = 0; i < entries.size(); i++) {
            paint.setColor(data.getColor(i));
            canvas.drawRect(x, y + (lineHeight - form) / 2, x + form, y + (lineHeight + form) / 2, paint);
            paint.setColor(Color.BLACK);
            String label = entries.get(i).getLabel();
            canvas.drawText(label, x + form + formGap, y + legendText, paint);
            if (vertical) {
                y += lineHeight + legend.yEntrySpace * density;
            } else {
                x += form + formGap + paint.measureText(label) + legend.xEntrySpace * density;
            }
        }

        // The pie fills the view, less the legend's room when it is drawn outside.
        RectF area = new RectF(pad, pad, getWidth() - pad, getHeight() - pad);
        if (!legend.drawInside && vertical) {
            if (right) area.right -= legendWidth + pad; else area.left += legendWidth + pad;
        } else if (!legend.drawInside) {
            if (top) area.top += legendHeight + pad; else area.bottom -= legendHeight + pad;
        }
        float radius = Math.min(area.width(), area.height()) / 2;
        float cx = area.centerX(), cy = area.centerY();
        RectF circle = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setTextSize(13 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // The library's chart cuts a hole in the middle by default and also writes each entry's
        // label on its slice. This stub draws a full pie with only the value text on the slices,
        // so labels appear only in the legend.
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).getValue();
            float sweep = total == 0 ? 0 : value / total * 360f * phaseY;
            paint.setColor(data.getColor(i));
            canvas.drawArc(circle, angle, sweep, true, paint);
            double middle = Math.toRadians(angle + sweep / 2);
            String text = data.format(usePercentValues ? value / total * 100f : value);
            paint.setColor(data.getValueTextColor());
            canvas.drawText(text, cx + (float) Math.cos(middle) * radius * 0.65f,
                    cy + (float) Math.sin(middle) * radius * 0.65f, paint);
            angle += sweep;
        }

        if (!description.getText().isEmpty()) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(8 * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - pad, getHeight() - pad, paint);
        }
    }
}
