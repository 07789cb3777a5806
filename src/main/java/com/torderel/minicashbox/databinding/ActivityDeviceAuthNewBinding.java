/*
 * Binds the activity_device_auth_new layout: a LinearLayout root holding a FrameLayout and a
 * TitleBar. bind finds both ids or throws naming the first missing one, so neither field is ever
 * null.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.TitleBar;

public final class ActivityDeviceAuthNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This binding only finds the FrameLayout; it adds no children to it.
   */
  @NonNull
  public final FrameLayout deviceAuthContainer;

  @NonNull
  public final TitleBar titlebar;

  private ActivityDeviceAuthNewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout deviceAuthContainer, @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.deviceAuthContainer = deviceAuthContainer;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAuthNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAuthNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is this layout's root, which bind casts;
    // passing attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_device_auth_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAuthNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.device_auth_container;
      FrameLayout deviceAuthContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceAuthContainer == null) {
        break missingId;
      }

      // Checked only after device_auth_container is found, so when both are missing the message
      // names device_auth_container.
      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ActivityDeviceAuthNewBinding((LinearLayout) rootView, deviceAuthContainer,
          titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
