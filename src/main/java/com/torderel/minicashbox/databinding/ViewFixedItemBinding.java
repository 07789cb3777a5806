/*
 * Binds the fixed-item layout's ConstraintLayout root to an ImageView and two TextViews in final
 * fields. inflate builds the tree and passes its root to bind. bind requires tab_iv, tab_tv and
 * tv_badge to exist, in that lookup order, before constructing the binding.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class ViewFixedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tabIv;

  @NonNull
  public final TextView tabTv;

  @NonNull
  public final TextView tvBadge;

  private ViewFixedItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tabIv,
      @NonNull TextView tabTv, @NonNull TextView tvBadge) {
    this.rootView = rootView;
    this.tabIv = tabIv;
    this.tabTv = tabTv;
    this.tvBadge = tvBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFixedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFixedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.view_fixed_item, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFixedItemBinding bind(@NonNull View rootView) {
    int id;
    // If tab_iv and tv_badge are both absent, the break at the first check leaves id as
    // R.id.tab_iv, so only tab_iv is named in the exception.
    missingId: {
      id = R.id.tab_iv;
      ImageView tabIv = ViewBindings.findChildViewById(rootView, id);
      if (tabIv == null) {
        break missingId;
      }

      id = R.id.tab_tv;
      TextView tabTv = ViewBindings.findChildViewById(rootView, id);
      if (tabTv == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views; the root must be a
      // ConstraintLayout for the cast to pass.
      return new ViewFixedItemBinding((ConstraintLayout) rootView, tabIv, tabTv, tvBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
