/*
 * Binds the views of the activity_qrcode_pay layout to typed final fields so callers can reach
 * them without separate id lookups. Both inflate overloads build the tree from that layout and
 * hand its root to bind, which finds every required child and either returns a filled instance or
 * throws. The constructor is private and bind is its only caller, so every instance holds all
 * seven children, and none of its fields can change afterwards.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.TitleBar;

public final class ActivityQrcodePayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final RelativeLayout rlQrcode;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvQrCodeTip;

  @NonNull
  public final TextView tvRightFen;

  @NonNull
  public final TextView tvRightYuan;

  private ActivityQrcodePayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCenter,
      @NonNull ImageView ivQrcode, @NonNull RelativeLayout rlQrcode, @NonNull TitleBar titlebar,
      @NonNull TextView tvQrCodeTip, @NonNull TextView tvRightFen, @NonNull TextView tvRightYuan) {
    this.rootView = rootView;
    this.ivCenter = ivCenter;
    this.ivQrcode = ivQrcode;
    this.rlQrcode = rlQrcode;
    this.titlebar = titlebar;
    this.tvQrCodeTip = tvQrCodeTip;
    this.tvRightFen = tvRightFen;
    this.tvRightYuan = tvRightYuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodePayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params from a parent are applied and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so the parent here only supplies layout
    // params; passing true for attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qrcode_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodePayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup leaves this block with id still set to the missing view: if iv_center is
    // found but iv_qrcode is not, the second check breaks out and the message names iv_qrcode.
    missingId: {
      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.rl_qrcode;
      RelativeLayout rlQrcode = ViewBindings.findChildViewById(rootView, id);
      if (rlQrcode == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_tip;
      TextView tvQrCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeTip == null) {
        break missingId;
      }

      id = R.id.tv_right_fen;
      TextView tvRightFen = ViewBindings.findChildViewById(rootView, id);
      if (tvRightFen == null) {
        break missingId;
      }

      id = R.id.tv_right_yuan;
      TextView tvRightYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvRightYuan == null) {
        break missingId;
      }

      return new ActivityQrcodePayBinding((LinearLayout) rootView, ivCenter, ivQrcode, rlQrcode,
          titlebar, tvQrCodeTip, tvRightFen, tvRightYuan);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
