/*
 * Turns the item_message_notification_view layout into one object that holds its ConstraintLayout
 * root, a Group, three TextViews and two ImageViews. inflate creates the tree and delegates to
 * bind, and bind fetches the six children in a fixed order. If any child is absent, no instance is
 * created and a NullPointerException names the first absent id. The fields are final and assigned
 * once, so a binding always points at the tree it was built from.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torderel.minicashbox.R;

public final class ItemMessageNotificationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility also sets the visibility of every view the
   * layout lists among its referenced ids.
   */
  @NonNull
  public final Group groupDetail;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView runningIv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemMessageNotificationViewBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupDetail, @NonNull TextView contentTv, @NonNull ImageView iconIv, @NonNull ImageView runningIv, @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.groupDetail = groupDetail;
    this.contentTv = contentTv;
    this.iconIv = iconIv;
    this.runningIv = runningIv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageNotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent only supplies layout params here; attaching is a separate step so the returned
    // root is the item itself and not the parent.
    View root = inflater.inflate(R.layout.item_message_notification_view, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageNotificationViewBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: if both icon_iv and time_tv are missing, the break happens
    // at icon_iv and the message names that id.
    missingId: {
      id = R.id.group_detail;
      Group groupDetail = ViewBindings.findChildViewById(rootView, id);
      if (groupDetail == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.running_iv;
      ImageView runningIv = ViewBindings.findChildViewById(rootView, id);
      if (runningIv == null) {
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

      return new ItemMessageNotificationViewBinding((ConstraintLayout) rootView, groupDetail, contentTv, iconIv, runningIv, timeTv, titleTv);
    }
    // getResourceName turns the int id into a readable name in the form package:id/entry for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
