/*
 * Fills the four view fields of an AllQuestionsOptionsAdapter.ViewHolder from one option row.
 * These are the row container, its number and text labels, and a RadioButton. unbind nulls the
 * same fields and releases the holder. Each binding can be unbound only once, because a second
 * call throws IllegalStateException.
 */
package com.galvovel.rtoexam.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovel.rtoexam.R;

public class AllQuestionsOptionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllQuestionsOptionsAdapter.ViewHolder target;

  public AllQuestionsOptionsAdapter$ViewHolder_ViewBinding(AllQuestionsOptionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so a
    // row layout must carry all four ids.
    target.option_item = Utils.findRequiredViewAsType(source, R.id.option_item, "field 'option_item'", LinearLayout.class);
    target.option_number = Utils.findRequiredViewAsType(source, R.id.option_number, "field 'option_number'", TextView.class);
    target.option_text = Utils.findRequiredViewAsType(source, R.id.option_text, "field 'option_text'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", RadioButton.class);
  }

  @Override
  public void unbind() {
    AllQuestionsOptionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call is caught by the check above.
    this.target = null;

    target.option_item = null;
    target.option_number = null;
    target.option_text = null;
    target.checkbox = null;
  }
}
