/*
 * Binds PdfLoadActivity's WebView, the no-internet image, the retry button and its three state
 * layouts to the views with matching ids under source. unbind sets all six fields back to null.
 * Each lookup names its field and expected type, so a layout that lacks one of these views fails
 * when binding rather than later in the activity.
 */
package com.galvovel.rtoexam.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovel.rtoexam.R;

public class PdfLoadActivity_ViewBinding implements Unbinder {
  private PdfLoadActivity target;

  public PdfLoadActivity_ViewBinding(PdfLoadActivity target, View source) {
    this.target = target;

    target.pdf_load = Utils.findRequiredViewAsType(source, R.id.pdf_load, "field 'pdf_load'", WebView.class);
    target.no_internet = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'no_internet'", ImageView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", Button.class);
    target.no_net_layout = Utils.findRequiredViewAsType(source, R.id.no_net_layout, "field 'no_net_layout'", RelativeLayout.class);
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", RelativeLayout.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PdfLoadActivity target = this.target;
    // The target is cleared first, so a repeated unbind call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdf_load = null;
    target.no_internet = null;
    target.retry = null;
    target.no_net_layout = null;
    target.error_layout = null;
    target.loading_layout = null;
  }
}
