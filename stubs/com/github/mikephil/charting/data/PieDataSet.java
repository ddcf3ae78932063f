/*
 * Stand-in for MPAndroidChart's PieDataSet (the library is not served by any registry here):
 * the slices and the colour of each, taken in turn.
 */
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import java.util.List;

public class PieDataSet {
    final List<PieEntry> entries;
    final String label;
    int[] colors = {Color.GRAY};

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /**
     * Takes colour resource ids and resolves them with the context.
     */
    public void setColors(int[] colorIds, Context context) {
        colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = context.getResources().getColor(colorIds[i]);
        }
    }

    int getColor(int index) {
        // An empty colour list gives grey here, where the library's modulo by a zero list size
        // would throw.
        return colors.length == 0 ? Color.GRAY : colors[index % colors.length];
    }
}
