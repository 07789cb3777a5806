/*
 * Binds one tab item layout. `inflate` builds `R.layout.weiget_tab_item_view` and hands its root
 * to `bind`, which finds a `CircleBadgeView`, an `ImageView` and a `TextView` by id. These are
 * wrapped with the `ConstraintLayout` root in a binding of final fields. A missing child stops
 * `bind` with a `NullPointerException` naming the first absent id, checked in the order
 * `badge_view`, `item_icon_iv`, `item_text_tv`.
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
import com.torderel.minicashbox.ui.widget.CircleBadgeView;

public final class WeigetTabItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleBadgeView badgeView;

  @NonNull
  public final ImageView itemIconIv;

  @NonNull
  public final TextView itemTextTv;

  private WeigetTabItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleBadgeView badgeView, @NonNull ImageView itemIconIv,
      @NonNull TextView itemTextTv) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.itemIconIv = itemIconIv;
    this.itemTextTv = itemTextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeigetTabItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeigetTabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; `parent` only shapes the root's layout params.
    // `attachToParent` adds the view afterwards, which needs `parent` to be non-null.
    View root = inflater.inflate(R.layout.weiget_tab_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeigetTabItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Example: if `item_icon_iv` is absent, `badge_view` is found, the second lookup breaks with
    // `id` set to `R.id.item_icon_iv`, and `item_text_tv` is never checked.
    missingId: {
      id = R.id.badge_view;
      CircleBadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.item_icon_iv;
      ImageView itemIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIconIv == null) {
        break missingId;
      }

      id = R.id.item_text_tv;
      TextView itemTextTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTv == null) {
        break missingId;
      }

      // Fails with a `ClassCastException` if the bound root is not a `ConstraintLayout`.
      return new WeigetTabItemViewBinding((ConstraintLayout) rootView, badgeView,
          itemIconIv, itemTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
