/*
 * Gives typed, non-null access to the views of the fragment_privacy_protocol layout. inflate
 * builds the tree, bind looks up each id in turn under the root and passes the views to the
 * private constructor, and getRoot returns the top ConstraintLayout. A missing id, a child of
 * another class or a root that is not a ConstraintLayout makes bind throw instead of returning.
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

/**
 * Fields are set once and never change, so an instance refers to one inflated tree for its whole
 * life.
 */
public final class FragmentPrivacyProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so code using this field and btDisagree gets only ImageView methods
   * without a further cast.
   */
  @NonNull
  public final ImageView btAgree;

  @NonNull
  public final ImageView btDisagree;

  @NonNull
  public final ImageView ivDeviceInfo;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvClosePermission;

  @NonNull
  public final TextView tvDeviceInfo;

  @NonNull
  public final TextView tvDeviceInfoPrompt;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationPrompt;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvNotificationPrompt;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Only bind calls this, passing views by position; many parameters share the TextView type, so a
   * reordered argument list would still compile and swap views silently.
   */
  private FragmentPrivacyProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btAgree, @NonNull ImageView btDisagree, @NonNull ImageView ivDeviceInfo,
      @NonNull ImageView ivLocation, @NonNull ImageView ivNotification, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView tvClosePermission,
      @NonNull TextView tvDeviceInfo, @NonNull TextView tvDeviceInfoPrompt,
      @NonNull TextView tvLocation, @NonNull TextView tvLocationPrompt,
      @NonNull TextView tvNotification, @NonNull TextView tvNotificationPrompt,
      @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.btAgree = btAgree;
    this.btDisagree = btDisagree;
    this.ivDeviceInfo = ivDeviceInfo;
    this.ivLocation = ivLocation;
    this.ivNotification = ivNotification;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvClosePermission = tvClosePermission;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvDeviceInfoPrompt = tvDeviceInfoPrompt;
    this.tvLocation = tvLocation;
    this.tvLocationPrompt = tvLocationPrompt;
    this.tvNotification = tvNotification;
    this.tvNotificationPrompt = tvNotificationPrompt;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root comes back detached, with no parent to build
   * LayoutParams for its layout_ attributes.
   */
  @NonNull
  public static FragmentPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns the layout root itself; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.fragment_privacy_protocol, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed sequence and stops at the first one missing from rootView's descendants;
   * the root itself is never matched.
   */
  @NonNull
  public static FragmentPrivacyProtocolBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw below can read the id whose lookup failed.
    int id;
    missingId: {
      id = R.id.bt_agree;
      ImageView btAgree = ViewBindings.findChildViewById(rootView, id);
      if (btAgree == null) {
        break missingId;
      }

      id = R.id.bt_disagree;
      ImageView btDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btDisagree == null) {
        break missingId;
      }

      id = R.id.iv_device_info;
      ImageView ivDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceInfo == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      // Matched exactly as the layout declares it; renaming the id there removes R.id.textView2
      // and this line no longer compiles.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_close_permission;
      TextView tvClosePermission = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePermission == null) {
        break missingId;
      }

      id = R.id.tv_device_info;
      TextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_device_info_prompt;
      TextView tvDeviceInfoPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfoPrompt == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_prompt;
      TextView tvLocationPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationPrompt == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tv_notification_prompt;
      TextView tvNotificationPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationPrompt == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's root tag is not a ConstraintLayout.
      return new FragmentPrivacyProtocolBinding((ConstraintLayout) rootView, btAgree, btDisagree,
          ivDeviceInfo, ivLocation, ivNotification, textView2, textView3, tvClosePermission,
          tvDeviceInfo, tvDeviceInfoPrompt, tvLocation, tvLocationPrompt, tvNotification,
          tvNotificationPrompt, tvPrivacy);
    }
    // id still holds the value set just before the failed lookup, so a missing tv_privacy gives a
    // message ending in id/tv_privacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
