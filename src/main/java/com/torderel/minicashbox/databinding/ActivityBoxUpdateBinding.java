/*
 * Binds the activity_box_update layout to typed fields: a LinearLayout root plus ten views, namely
 * a Button, two ImageViews, a TitleBar and six TextViews. inflate builds the layout and sends its
 * root to bind. bind looks up the ten views by id in the same order as the constructor's
 * parameters. The private constructor runs only if every lookup succeeds; otherwise a
 * NullPointerException names the first absent view. The resulting object holds final references
 * only, so it stays tied to the tree it was bound to.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.TitleBar;

public final class ActivityBoxUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDownloadProgress;

  @NonNull
  public final ImageView ivDownloadProgress;

  @NonNull
  public final ImageView ivFirmwareUpdateProgress;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvBoxUpgrade;

  @NonNull
  public final TextView tvBoxUpgradeFailedTip;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvDownloadProgress;

  @NonNull
  public final TextView tvFirmwareUpdateProgress;

  @NonNull
  public final TextView tvTip3;

  /**
   * Private and reached only from bind, which has already rejected any null lookup, so all ten
   * public fields are guaranteed set.
   */
  private ActivityBoxUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDownloadProgress, @NonNull ImageView ivDownloadProgress,
      @NonNull ImageView ivFirmwareUpdateProgress, @NonNull TitleBar titlebar,
      @NonNull TextView tvBoxUpgrade, @NonNull TextView tvBoxUpgradeFailedTip,
      @NonNull TextView tvDownload, @NonNull TextView tvDownloadProgress,
      @NonNull TextView tvFirmwareUpdateProgress, @NonNull TextView tvTip3) {
    this.rootView = rootView;
    this.btnDownloadProgress = btnDownloadProgress;
    this.ivDownloadProgress = ivDownloadProgress;
    this.ivFirmwareUpdateProgress = ivFirmwareUpdateProgress;
    this.titlebar = titlebar;
    this.tvBoxUpgrade = tvBoxUpgrade;
    this.tvBoxUpgradeFailedTip = tvBoxUpgradeFailedTip;
    this.tvDownload = tvDownload;
    this.tvDownloadProgress = tvDownloadProgress;
    this.tvFirmwareUpdateProgress = tvFirmwareUpdateProgress;
    this.tvTip3 = tvTip3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, the view to attach in order to display these ten child
    // views.
    return rootView;
  }

  @NonNull
  public static ActivityBoxUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root lacks parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while deferring attachment lets the inflater size layout params for that
    // container; the addView below then needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_box_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxUpdateBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // A missing view breaks out here at once; e.g. if only tv_tip3 is absent, the nine earlier
    // lookups all succeed first, id ends at R.id.tv_tip3, and the message names it.
    missingId: {
      id = R.id.btn_download_progress;
      Button btnDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadProgress == null) {
        break missingId;
      }

      id = R.id.iv_download_progress;
      ImageView ivDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadProgress == null) {
        break missingId;
      }

      id = R.id.iv_firmware_update_progress;
      ImageView ivFirmwareUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivFirmwareUpdateProgress == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // The view found under R.id.titlebar must be a TitleBar; a different view type with that id
      // makes the assignment throw ClassCastException rather than break.
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_box_upgrade;
      TextView tvBoxUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_box_upgrade_failed_tip;
      TextView tvBoxUpgradeFailedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxUpgradeFailedTip == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_download_progress;
      TextView tvDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tv_firmware_update_progress;
      TextView tvFirmwareUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpdateProgress == null) {
        break missingId;
      }

      id = R.id.tv_tip3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityBoxUpdateBinding((LinearLayout) rootView, btnDownloadProgress,
          ivDownloadProgress, ivFirmwareUpdateProgress, titlebar, tvBoxUpgrade,
          tvBoxUpgradeFailedTip, tvDownload, tvDownloadProgress, tvFirmwareUpdateProgress, tvTip3);
    }
    // Only a break reaches this point, so id names exactly the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
