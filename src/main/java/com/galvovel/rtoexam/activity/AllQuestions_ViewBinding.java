/*
 * Binds AllQuestions' pager and its two navigation buttons to the views with matching ids under
 * source, and unbind clears those fields again.
 */
package com.galvovel.rtoexam.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovel.rtoexam.R;

public class AllQuestions_ViewBinding implements Unbinder {
  private AllQuestions target;

  public AllQuestions_ViewBinding(AllQuestions target, View source) {
    this.target = target;

    target.questions_pager = Utils.findRequiredViewAsType(source, R.id.questions_pager, "field 'questions_pager'", ViewPager.class);
    target.next_question = Utils.findRequiredViewAsType(source, R.id.next_question, "field 'next_question'", Button.class);
    target.prev_question = Utils.findRequiredViewAsType(source, R.id.prev_question, "field 'prev_question'", Button.class);
  }

  @Override
  public void unbind() {
    AllQuestions target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questions_pager = null;
    target.next_question = null;
    target.prev_question = null;
  }
}
