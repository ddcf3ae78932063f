/*
 * Binds Questions' pager, next button and correct and wrong counters to the views with matching
 * ids under source. unbind clears those fields again. The pager is looked up as NonSwipeViewPager,
 * so the layout must use that type for binding to succeed.
 */
package com.galvovel.rtoexam.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovel.rtoexam.R;
import com.galvovel.rtoexam.utils.NonSwipeViewPager;

public class Questions_ViewBinding implements Unbinder {
  private Questions target;

  public Questions_ViewBinding(Questions target, View source) {
    this.target = target;

    target.questions_pager = Utils.findRequiredViewAsType(source, R.id.questions_pager, "field 'questions_pager'", NonSwipeViewPager.class);
    target.next_question = Utils.findRequiredViewAsType(source, R.id.next_question, "field 'next_question'", Button.class);
    target.correct_indicator = Utils.findRequiredViewAsType(source, R.id.correct_indicator, "field 'correct_indicator'", TextView.class);
    target.wrong_indicator = Utils.findRequiredViewAsType(source, R.id.wrong_indicator, "field 'wrong_indicator'", TextView.class);
  }

  @Override
  public void unbind() {
    Questions target = this.target;
    // Once the target has been cleared, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questions_pager = null;
    target.next_question = null;
    target.correct_indicator = null;
    target.wrong_indicator = null;
  }
}
