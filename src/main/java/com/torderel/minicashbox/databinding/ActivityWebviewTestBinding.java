/*
 * Holds typed references to the eleven child views of the activity_webview_test layout under its
 * ScrollView root. Both inflate overloads end in bind, which fetches each child by ID in a fixed
 * order. It builds the holder only once every child is found; the first absent ID aborts with a
 * NullPointerException naming it. The fields are final, so a binding always points at the tree it
 * was built from, and each new inflation needs a new binding.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.ClearTextEditView;
import com.torderel.minicashbox.ui.widget.ImageBanner;

public final class ActivityWebviewTestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btLogout;

  @NonNull
  public final ClearTextEditView clientEt;

  @NonNull
  public final Button clientTestBt;

  @NonNull
  public final TextView customAndroidTestPromptTv;

  @NonNull
  public final TextView h5UrlInputPromptTv;

  @NonNull
  public final ImageBanner imgBn;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final Button scanCodeBt;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ClearTextEditView urlEt;

  @NonNull
  public final Button webviewV2Bt;

  private ActivityWebviewTestBinding(@NonNull ScrollView rootView, @NonNull Button btLogout,
      @NonNull ClearTextEditView clientEt, @NonNull Button clientTestBt,
      @NonNull TextView customAndroidTestPromptTv, @NonNull TextView h5UrlInputPromptTv,
      @NonNull ImageBanner imgBn, @NonNull ImageView ivCode, @NonNull Button scanCodeBt,
      @NonNull TextView tvContent, @NonNull ClearTextEditView urlEt, @NonNull Button webviewV2Bt) {
    this.rootView = rootView;
    this.btLogout = btLogout;
    this.clientEt = clientEt;
    this.clientTestBt = clientTestBt;
    this.customAndroidTestPromptTv = customAndroidTestPromptTv;
    this.h5UrlInputPromptTv = h5UrlInputPromptTv;
    this.imgBn = imgBn;
    this.ivCode = ivCode;
    this.scanCodeBt = scanCodeBt;
    this.tvContent = tvContent;
    this.urlEt = urlEt;
    this.webviewV2Bt = webviewV2Bt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here: the tree is inflated detached but with the parent's
    // layout params, then added only when asked. Adding requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewTestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and each one stores its ID in id first. If both url_et and
    // webview_v2_bt are absent, the exception reports url_et, the earlier one, and webview_v2_bt
    // is never searched.
    missingId: {
      id = R.id.bt_logout;
      // findChildViewById searches the descendants of rootView but not rootView itself. It returns
      // null when rootView is not a ViewGroup, which sends bind straight to the missing-ID path
      // for bt_logout.
      Button btLogout = ViewBindings.findChildViewById(rootView, id);
      if (btLogout == null) {
        break missingId;
      }

      id = R.id.client_et;
      ClearTextEditView clientEt = ViewBindings.findChildViewById(rootView, id);
      if (clientEt == null) {
        break missingId;
      }

      id = R.id.client_test_bt;
      Button clientTestBt = ViewBindings.findChildViewById(rootView, id);
      if (clientTestBt == null) {
        break missingId;
      }

      id = R.id.custom_android_test_prompt_tv;
      TextView customAndroidTestPromptTv = ViewBindings.findChildViewById(rootView, id);
      if (customAndroidTestPromptTv == null) {
        break missingId;
      }

      id = R.id.h5_url_input_prompt_tv;
      TextView h5UrlInputPromptTv = ViewBindings.findChildViewById(rootView, id);
      if (h5UrlInputPromptTv == null) {
        break missingId;
      }

      id = R.id.img_bn;
      ImageBanner imgBn = ViewBindings.findChildViewById(rootView, id);
      if (imgBn == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.scan_code_bt;
      Button scanCodeBt = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeBt == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.url_et;
      ClearTextEditView urlEt = ViewBindings.findChildViewById(rootView, id);
      if (urlEt == null) {
        break missingId;
      }

      id = R.id.webview_v2_bt;
      Button webviewV2Bt = ViewBindings.findChildViewById(rootView, id);
      if (webviewV2Bt == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root type throws
      // ClassCastException here rather than the NullPointerException below.
      return new ActivityWebviewTestBinding((ScrollView) rootView, btLogout, clientEt, clientTestBt,
          customAndroidTestPromptTv, h5UrlInputPromptTv, imgBn, ivCode, scanCodeBt, tvContent,
          urlEt, webviewV2Bt);
    }
    // Reached only through a break, so id holds the missing view's ID. getResourceName turns it
    // into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
