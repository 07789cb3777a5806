/*
 * Wraps the pay settle layout, whose root is the app's own RadioButton widget, so the binding
 * holds only that root and performs no child lookups.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.RadioButton;

public final class RadioPaySettleBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private RadioPaySettleBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioPaySettleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioPaySettleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent can supply layout parameters; addView attaches the root only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.radio_pay_settle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioPaySettleBinding bind(@NonNull View rootView) {
    // Explicit null check because the annotation is not enforced at run time; a non-null view of
    // another type fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RadioPaySettleBinding((RadioButton) rootView);
  }
}
