/*
 * Binds the four CardView fields of MainActivity to the views with matching ids under source, and
 * unbind sets them back to null. findRequiredViewAsType is given a field description for each
 * view, so a missing view or one of the wrong type fails at bind time rather than when the field
 * is later used.
 */
package com.galvovel.rtoexam;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.main_card_questions = Utils.findRequiredViewAsType(source, R.id.main_card_questions, "field 'main_card_questions'", CardView.class);
    target.main_card_rsm = Utils.findRequiredViewAsType(source, R.id.main_card_rsm, "field 'main_card_rsm'", CardView.class);
    target.main_card_mock_test = Utils.findRequiredViewAsType(source, R.id.main_card_mock_test, "field 'main_card_mock_test'", CardView.class);
    target.main_card_about = Utils.findRequiredViewAsType(source, R.id.main_card_about, "field 'main_card_about'", CardView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_card_questions = null;
    target.main_card_rsm = null;
    target.main_card_mock_test = null;
    target.main_card_about = null;
  }
}
