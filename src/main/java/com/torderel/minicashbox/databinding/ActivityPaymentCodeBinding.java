/*
 * Binds the activity_payment_code layout, a FrameLayout root holding one FragmentContainerView, so
 * that a caller can reach that container directly. inflate builds the tree, and bind checks for
 * the container by id before wrapping both views; if the container is absent, bind throws a
 * NullPointerException naming its id.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class ActivityPaymentCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fclPaymentCode;

  private ActivityPaymentCodeBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fclPaymentCode) {
    this.rootView = rootView;
    this.fclPaymentCode = fclPaymentCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentCodeBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only be fcl_payment_code when the throw below is reached.
    int id;
    missingId: {
      id = R.id.fcl_payment_code;
      FragmentContainerView fclPaymentCode = ViewBindings.findChildViewById(rootView, id);
      if (fclPaymentCode == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the container is found; a root of another type throws
      // ClassCastException here.
      return new ActivityPaymentCodeBinding((FrameLayout) rootView, fclPaymentCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
