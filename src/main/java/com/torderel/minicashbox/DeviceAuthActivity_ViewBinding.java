/*
 * ButterKnife binding for DeviceAuthActivity. The constructor finds the title bar by its id under
 * the given root view and stores it in mTitlebar, and unbind clears that field and the target.
 */
package com.torderel.minicashbox;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torderel.minicashbox.ui.widget.TitleBar;

import butterknife.internal.Utils;

public class DeviceAuthActivity_ViewBinding implements Unbinder {
  private DeviceAuthActivity target;

  @UiThread
  public DeviceAuthActivity_ViewBinding(DeviceAuthActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, or the
    // required view lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  public void unbind() {
    DeviceAuthActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
  }

  @UiThread
  public DeviceAuthActivity_ViewBinding(DeviceAuthActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
  }
}
