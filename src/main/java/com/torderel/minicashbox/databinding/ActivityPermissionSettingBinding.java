/*
 * View binding for the permission settings layout: inflate() builds the view tree and hands it to
 * bind(). bind() looks up nine required children by ID in a fixed order and either returns a
 * binding holding all of them or throws on the first one missing. The root must be a
 * ConstraintLayout, and every public field is non-null once a binding exists.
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

public final class ActivityPermissionSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final ImageView ivLocationOpen;

  @NonNull
  public final ImageView ivStorageOpen;

  @NonNull
  public final ImageView ivDeviceInfoOpen;

  @NonNull
  public final ImageView ivBlueToothOpen;

  @NonNull
  public final ImageView ivAudioOpen;

  @NonNull
  public final ImageView ivNotificationOpen;

  @NonNull
  public final ImageView ivCameraOpen;

  /**
   * Private, so bind() is the only way to create one, and a binding never holds a missing view.
   */
  private ActivityPermissionSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvExplain, @NonNull ImageView ivLocationOpen, @NonNull ImageView ivStorageOpen, @NonNull ImageView ivDeviceInfoOpen, @NonNull ImageView ivBlueToothOpen, @NonNull ImageView ivAudioOpen, @NonNull ImageView ivNotificationOpen, @NonNull ImageView ivCameraOpen) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvExplain = tvExplain;
    this.ivLocationOpen = ivLocationOpen;
    this.ivStorageOpen = ivStorageOpen;
    this.ivDeviceInfoOpen = ivDeviceInfoOpen;
    this.ivBlueToothOpen = ivBlueToothOpen;
    this.ivAudioOpen = ivAudioOpen;
    this.ivNotificationOpen = ivNotificationOpen;
    this.ivCameraOpen = ivCameraOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates with attachToRoot false even when attaching, so bind() always gets the layout's own
    // root rather than the parent; here the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_permission_setting, parent, false);
    if (attachToRoot) {
      // A true attachToRoot with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionSettingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; reaching its end
    // means every view was found.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.iv_location_open;
      ImageView ivLocationOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationOpen == null) {
        break missingId;
      }

      id = R.id.iv_storage_open;
      ImageView ivStorageOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivStorageOpen == null) {
        break missingId;
      }

      id = R.id.iv_device_info_open;
      ImageView ivDeviceInfoOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceInfoOpen == null) {
        break missingId;
      }

      id = R.id.iv_blue_tooth_open;
      ImageView ivBlueToothOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueToothOpen == null) {
        break missingId;
      }

      id = R.id.iv_audio_open;
      ImageView ivAudioOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioOpen == null) {
        break missingId;
      }

      id = R.id.iv_notification_open;
      ImageView ivNotificationOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationOpen == null) {
        break missingId;
      }

      id = R.id.iv_camera_open;
      ImageView ivCameraOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraOpen == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityPermissionSettingBinding((ConstraintLayout) rootView, ivBack, tvExplain, ivLocationOpen, ivStorageOpen, ivDeviceInfoOpen, ivBlueToothOpen, ivAudioOpen, ivNotificationOpen, ivCameraOpen);
    }
    // getResourceName gives the package:type/entry form, so a missing camera icon reports a name
    // ending in id/iv_camera_open.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
