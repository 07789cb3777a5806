/*
 * Inflates the item_tab_home_bottom layout, or binds an existing copy of it, and exposes a
 * CircleBadgeView, an ImageView and a TextView. inflate hands the new tree to bind, which resolves
 * the three children by id in a fixed order. A missing child stops the lookup and raises a
 * NullPointerException with the child's resource name. Otherwise every reference is stored once in
 * a final field.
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

public final class ItemTabHomeBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleBadgeView cbvCircle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  private ItemTabHomeBottomBinding(@NonNull ConstraintLayout rootView, @NonNull CircleBadgeView cbvCircle, @NonNull ImageView ivIcon, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.cbvCircle = cbvCircle;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as a ConstraintLayout, the type bind cast it to.
    return rootView;
  }

  @NonNull
  public static ItemTabHomeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabHomeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // parent supplies layout params only; attaching happens through addView below so the binding
    // wraps the tab's root.
    View root = inflater.inflate(R.layout.item_tab_home_bottom, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabHomeBottomBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById looks only under rootView, so ids such as iv_icon that appear in other
    // layouts cannot pick up another tree's view.
    missingId: {
      id = R.id.cbv_circle;
      CircleBadgeView cbvCircle = ViewBindings.findChildViewById(rootView, id);
      if (cbvCircle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemTabHomeBottomBinding((ConstraintLayout) rootView, cbvCircle, ivIcon, tvContent);
    }
    // id still holds the value set just before the failed lookup, for example R.id.iv_icon when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
