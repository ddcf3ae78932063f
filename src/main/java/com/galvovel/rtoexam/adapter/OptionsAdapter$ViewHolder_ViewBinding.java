package com.galvovel.rtoexam.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.refactor.library.SmoothCheckBox;

import com.galvovel.rtoexam.R;

public class OptionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OptionsAdapter.ViewHolder target;

  /**
   * Assigns the holder's four row views from source by ID. Each class given is the field's type,
   * and checkbox is a SmoothCheckBox.
   */
  public OptionsAdapter$ViewHolder_ViewBinding(OptionsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.option_item = Utils.a(source, R.id.option_item, "field 'option_item'", LinearLayout.class);
    target.option_number = Utils.a(source, R.id.option_number, "field 'option_number'", TextView.class);
    target.option_text = Utils.a(source, R.id.option_text, "field 'option_text'", TextView.class);
    target.checkbox = Utils.a(source, R.id.checkbox, "field 'checkbox'", SmoothCheckBox.class);
  }
}
