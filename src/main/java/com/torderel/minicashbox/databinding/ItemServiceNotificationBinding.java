/*
 * Builds or adopts the item_service_notification view tree and exposes a LinearLayout, an
 * ImageView and two TextViews from it. Control runs from inflate to bind, or straight into bind
 * for an existing tree. bind resolves the children one at a time and stops at the first null. When
 * every lookup succeeds, it casts the root to ConstraintLayout and stores all references in final
 * fields.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torderel.minicashbox.R;

public final class ItemServiceNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the container is bound; any views placed inside it must be reached through this
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout contentLy;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemServiceNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentLy, @NonNull ImageView iconIv, @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentLy = contentLy;
    this.iconIv = iconIv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object the constructor received; no new view is created on each call.
    return rootView;
  }

  @NonNull
  public static ItemServiceNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is used for layout params only, and addView runs below only when the caller asks,
    // so the returned binding always wraps the item root.
    View root = inflater.inflate(R.layout.item_service_notification, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: the success path returns from inside it, and every failed lookup breaks out
    // to the throw below.
    missingId: {
      id = R.id.content_ly;
      LinearLayout contentLy = ViewBindings.findChildViewById(rootView, id);
      if (contentLy == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException after all four
      // lookups have passed.
      return new ItemServiceNotificationBinding((ConstraintLayout) rootView, contentLy, iconIv, timeTv, titleTv);
    }
    // For example, with time_tv missing, id equals R.id.time_tv here, and the message ends with
    // that id's package:id/time_tv name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
