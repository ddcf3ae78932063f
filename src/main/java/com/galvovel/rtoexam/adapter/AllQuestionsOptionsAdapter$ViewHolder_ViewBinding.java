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

  /**
   * Assigns the holder's four row views from source by ID. The class given with each ID is the
   * type the field receives: LinearLayout, two TextViews and a RadioButton.
   */
  public AllQuestionsOptionsAdapter$ViewHolder_ViewBinding(AllQuestionsOptionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.option_item = Utils.a(source, R.id.option_item, "field 'option_item'", LinearLayout.class);
    target.option_number = Utils.a(source, R.id.option_number, "field 'option_number'", TextView.class);
    target.option_text = Utils.a(source, R.id.option_text, "field 'option_text'", TextView.class);
    target.checkbox = Utils.a(source, R.id.checkbox, "field 'checkbox'", RadioButton.class);
  }
}
