/*
 * Wraps the layout_account_inquiry_head layout, whose root is a LinearLayout, in a binding that
 * exposes no child views, only the root through getRoot().
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torderel.minicashbox.R;

public final class LayoutAccountInquiryHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutAccountInquiryHeadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountInquiryHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountInquiryHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens in the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_account_inquiry_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountInquiryHeadBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation; the cast that follows
    // throws ClassCastException for any root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAccountInquiryHeadBinding((LinearLayout) rootView);
  }
}
