/*
 * Binds ReferenceView's image container to the view with the matching id under source, and unbind
 * sets the field back to null.
 */
package com.galvovel.rtoexam.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovel.rtoexam.R;

public class ReferenceView_ViewBinding implements Unbinder {
  private ReferenceView target;

  public ReferenceView_ViewBinding(ReferenceView target, View source) {
    this.target = target;

    target.linear_photos = Utils.findRequiredViewAsType(source, R.id.linear_photos, "field 'linear_photos'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReferenceView target = this.target;
    // A second unbind call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_photos = null;
  }
}
