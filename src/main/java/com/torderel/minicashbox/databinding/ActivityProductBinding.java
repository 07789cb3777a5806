/*
 * View binding for the product screen: bind() finds a Group and two RecyclerViews under the root
 * by ID and wraps them together with the ConstraintLayout root. If any of them is absent, it
 * throws with the missing view's resource name. inflate() always inflates detached and attaches
 * afterwards only when asked.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torderel.minicashbox.R;

public final class ActivityProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets visibility for all the views it references, so one call shows or
   * hides them together.
   */
  @NonNull
  public final Group groupWaitReceiveProduct;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final RecyclerView rvWaitReceiveProduct;

  private ActivityProductBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupWaitReceiveProduct, @NonNull RecyclerView rvProduct, @NonNull RecyclerView rvWaitReceiveProduct) {
    this.rootView = rootView;
    this.groupWaitReceiveProduct = groupWaitReceiveProduct;
    this.rvProduct = rvProduct;
    this.rvWaitReceiveProduct = rvWaitReceiveProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent, if any, only supplies layout params; bind() receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_product, parent, false);
    if (attachToRoot) {
      // Requires a non-null parent whenever attachToRoot is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the error below names the right view.
    int id;
    missingId: {
      id = R.id.group_wait_receive_product;
      Group groupWaitReceiveProduct = ViewBindings.findChildViewById(rootView, id);
      if (groupWaitReceiveProduct == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.rv_wait_receive_product;
      RecyclerView rvWaitReceiveProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvWaitReceiveProduct == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a ConstraintLayout for the
      // cast to pass.
      return new ActivityProductBinding((ConstraintLayout) rootView, groupWaitReceiveProduct, rvProduct, rvWaitReceiveProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
