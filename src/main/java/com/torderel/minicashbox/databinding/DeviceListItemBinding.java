/*
 * Binds the device_list_item layout: inflate expands the layout and passes its root to bind, which
 * finds four text views by id and returns them with the root in one holder, or throws with the
 * resource name of the first view not found.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class DeviceListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConnectType;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvSupportCard;

  private DeviceListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConnectType,
      @NonNull TextView tvModel, @NonNull TextView tvSn, @NonNull TextView tvSupportCard) {
    this.rootView = rootView;
    this.tvConnectType = tvConnectType;
    this.tvModel = tvModel;
    this.tvSn = tvSn;
    this.tvSupportCard = tvSupportCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached by addView below and only
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // Lookups run in the fixed order tv_connect_type, tv_model, tv_sn, tv_support_card, and id
    // tracks the current one, so a missing tv_model hides whether tv_sn is also missing.
    missingId: {
      id = R.id.tv_connect_type;
      TextView tvConnectType = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectType == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_support_card;
      TextView tvSupportCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportCard == null) {
        break missingId;
      }

      // All four were found; a root that is not a LinearLayout fails the cast with
      // ClassCastException.
      return new DeviceListItemBinding((LinearLayout) rootView, tvConnectType, tvModel, tvSn,
          tvSupportCard);
    }
    // Only reached via break, with id still holding the failed lookup; the message carries its
    // full resource name rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
