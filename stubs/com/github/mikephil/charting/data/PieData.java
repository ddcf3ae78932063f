/*
 * Stand-in for MPAndroidChart's PieData (the library is not served by any registry here):
 * one data set with the format and colour of its value labels.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

public class PieData {
    private final PieDataSet dataSet;
    private PercentFormatter formatter;
    private int valueTextColor = Color.BLACK;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    /**
     * This stub accepts only a PercentFormatter, where the library takes any value formatter.
     */
    public void setValueFormatter(PercentFormatter formatter) {
        this.formatter = formatter;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public List<PieEntry> getEntries() {
        return dataSet.entries;
    }

    public int getColor(int index) {
        return dataSet.getColor(index);
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /**
     * The label drawn on a slice: the formatter's text, or the plain number without one.
     */
    public String format(float value) {
        return formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
    }
}
