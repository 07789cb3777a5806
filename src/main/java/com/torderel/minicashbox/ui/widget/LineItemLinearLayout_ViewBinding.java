/*
 * Binds the mPointIv field of a LineItemLinearLayout: the constructors look up point_iv in the
 * source view, and unbind clears the field once, throwing IllegalStateException on a second call.
 */
package com.torderel.minicashbox.ui.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torderel.minicashbox.R;

import butterknife.internal.Utils;

public class LineItemLinearLayout_ViewBinding implements Unbinder {
  private LineItemLinearLayout target;

  @UiThread
  public LineItemLinearLayout_ViewBinding(LineItemLinearLayout target) {
    // Uses the target as its own source, so point_iv must sit inside the layout's own view
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public LineItemLinearLayout_ViewBinding(LineItemLinearLayout target, View source) {
    this.target = target;

    target.mPointIv = Utils.findRequiredViewAsType(source, R.id.point_iv, "field 'mPointIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineItemLinearLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPointIv = null;
  }
}
