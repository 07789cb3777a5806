/*
 * Binds the views of the activity_qrcode_pay_result layout, a button, an image, a title bar and
 * three text views, to final fields under a LinearLayout root. Callers inflate through one of the
 * two overloads, both of which end in bind, or call bind on a tree they inflated themselves;
 * either way they get back an instance with all six children present, or an exception naming the
 * first one absent.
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

public final class ActivityQrcodePayResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBackHome;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCheckCode;

  @NonNull
  public final TextView tvDescription;

  private ActivityQrcodePayResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBackHome, @NonNull ImageView ivIcon, @NonNull TitleBar titlebar,
      @NonNull TextView tvAmount, @NonNull TextView tvCheckCode, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnBackHome = btnBackHome;
    this.ivIcon = ivIcon;
    this.titlebar = titlebar;
    this.tvAmount = tvAmount;
    this.tvCheckCode = tvCheckCode;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodePayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodePayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached; when attachToParent is true it is added to parent in the next
    // step, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_qrcode_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodePayResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in a fixed order and stop at the first gap: if btn_back_home is present but
    // iv_icon is not, id is left at R.id.iv_icon and the later four views are never searched for.
    missingId: {
      id = R.id.btn_back_home;
      Button btnBackHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackHome == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_check_code;
      TextView tvCheckCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCode == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new ActivityQrcodePayResultBinding((LinearLayout) rootView, btnBackHome, ivIcon,
          titlebar, tvAmount, tvCheckCode, tvDescription);
    }
    // Only reached by a break, so id is always the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
