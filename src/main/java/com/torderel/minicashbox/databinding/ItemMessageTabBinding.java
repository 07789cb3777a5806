/*
 * Wraps the item_message_tab layout, exposing a CircleBadgeView, a TextView and a plain View under
 * a ConstraintLayout root. inflate builds the tree and hands it to bind, while bind alone can wrap
 * a tree inflated elsewhere. bind checks each required child and builds an instance only when all
 * three exist.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.CircleBadgeView;

public final class ItemMessageTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleBadgeView badgeView;

  @NonNull
  public final TextView titleTv;

  /**
   * Typed as View, so the lookup accepts any view class the layout places under indicator_view.
   */
  @NonNull
  public final View indicatorView;

  private ItemMessageTabBinding(@NonNull ConstraintLayout rootView, @NonNull CircleBadgeView badgeView, @NonNull TextView titleTv, @NonNull View indicatorView) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.titleTv = titleTv;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot stays false in the inflater call so it returns the new root; when the flag is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_message_tab, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageTabBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only below rootView, so ids such as title_tv that recur in other
    // layouts resolve to this tree's own child.
    missingId: {
      id = R.id.badge_view;
      CircleBadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      return new ItemMessageTabBinding((ConstraintLayout) rootView, badgeView, titleTv, indicatorView);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
