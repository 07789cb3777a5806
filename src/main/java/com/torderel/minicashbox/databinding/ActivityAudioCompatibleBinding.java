/*
 * Gives typed access to the activity_audio_compatible layout: a LinearLayout root with a title
 * bar, two image views, a nested LinearLayout and four text views. inflate builds the layout
 * without attaching it, adds it to a parent when asked, then hands it to bind. bind resolves the
 * eight required ids in a fixed order and either returns an instance holding them or throws
 * NullPointerException naming the first missing id. Nothing here sets text or images.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.TitleBar;

/**
 * Binding for R.layout.activity_audio_compatible. Its title bar is
 * com.torderel.minicashbox.ui.widget.TitleBar, a different class from the Titlebar used by
 * ActivityAboutBinding, so the two are not interchangeable.
 */
public final class ActivityAudioCompatibleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceAuthDeviceIcon;

  @NonNull
  public final ImageView ivStatusMark;

  /**
   * A second LinearLayout nested in the layout, separate from rootView; it is looked up by id like
   * every other field.
   */
  @NonNull
  public final LinearLayout lvDeviceAuthGraphic;

  /**
   * The assignment in bind casts to this TitleBar class, so a layout using any other title bar
   * under the id titlebar fails with ClassCastException.
   */
  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvDeviceTips;

  @NonNull
  public final TextView tvDownloadTools;

  @NonNull
  public final TextView tvHeaderTip;

  @NonNull
  public final TextView tvStatusTips;

  private ActivityAudioCompatibleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeviceAuthDeviceIcon, @NonNull ImageView ivStatusMark,
      @NonNull LinearLayout lvDeviceAuthGraphic, @NonNull TitleBar titlebar,
      @NonNull TextView tvDeviceTips, @NonNull TextView tvDownloadTools,
      @NonNull TextView tvHeaderTip, @NonNull TextView tvStatusTips) {
    this.rootView = rootView;
    this.ivDeviceAuthDeviceIcon = ivDeviceAuthDeviceIcon;
    this.ivStatusMark = ivStatusMark;
    this.lvDeviceAuthGraphic = lvDeviceAuthGraphic;
    this.titlebar = titlebar;
    this.tvDeviceTips = tvDeviceTips;
    this.tvDownloadTools = tvDownloadTools;
    this.tvHeaderTip = tvHeaderTip;
    this.tvStatusTips = tvStatusTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioCompatibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioCompatibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root rather than the parent; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_audio_compatible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioCompatibleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Example: if the first three views resolve and titlebar does not, id holds R.id.titlebar and
    // the four text view lookups never run.
    missingId: {
      // The resource ids keep mixed case, such as iv_deviceAuth_deviceIcon, while the fields use
      // camel case, so search the layout by the id form.
      id = R.id.iv_deviceAuth_deviceIcon;
      ImageView ivDeviceAuthDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceAuthDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_status_mark;
      ImageView ivStatusMark = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusMark == null) {
        break missingId;
      }

      id = R.id.lv_deviceAuth_graphic;
      LinearLayout lvDeviceAuthGraphic = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceAuthGraphic == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_device_tips;
      TextView tvDeviceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTips == null) {
        break missingId;
      }

      id = R.id.tv_download_tools;
      TextView tvDownloadTools = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTools == null) {
        break missingId;
      }

      id = R.id.tv_header_tip;
      TextView tvHeaderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTip == null) {
        break missingId;
      }

      id = R.id.tv_status_tips;
      TextView tvStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTips == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, else the cast throws ClassCastException.
      return new ActivityAudioCompatibleBinding((LinearLayout) rootView, ivDeviceAuthDeviceIcon,
          ivStatusMark, lvDeviceAuthGraphic, titlebar, tvDeviceTips, tvDownloadTools, tvHeaderTip,
          tvStatusTips);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
