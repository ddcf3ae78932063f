/*
 * Connects TestReportActivity's report_chart field to the PieChart found in a given view, and
 * clears the field again on unbind. A binding can be unbound only once; a second call throws.
 */
package com.galvovel.rtoexam.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovel.rtoexam.R;
import com.github.mikephil.charting.charts.PieChart;

public class TestReportActivity_ViewBinding implements Unbinder {
  private TestReportActivity target;

  public TestReportActivity_ViewBinding(TestReportActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the view has no report_chart or it is not a PieChart.
    target.report_chart = Utils.findRequiredViewAsType(source, R.id.report_chart, "field 'report_chart'", PieChart.class);
  }

  @Override
  public void unbind() {
    TestReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the field, so a repeat unbind fails the check above.
    this.target = null;

    target.report_chart = null;
  }
}
