/*
 * Binds the activity_transaction_repeal_verify_login_password layout. inflate builds the view tree
 * and hands its root to bind, which finds an input row and a title bar by ID. bind then wraps
 * them, with the LinearLayout root, in a holder whose fields cannot be reassigned. Callers use
 * getRoot as the content view and the public fields to reach the two children, so they need no
 * further findViewById calls.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.LineItemLinearLayout;
import com.torderel.minicashbox.ui.widget.TitleBar;

public final class ActivityTransactionRepealVerifyLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineItemLinearLayout inputLil;

  @NonNull
  public final TitleBar titlebar;

  private ActivityTransactionRepealVerifyLoginPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LineItemLinearLayout inputLil, @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.inputLil = inputLil;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionRepealVerifyLoginPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionRepealVerifyLoginPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params sized for it. Attaching is left to the
    // check below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_transaction_repeal_verify_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionRepealVerifyLoginPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a check breaks out, id names the
    // first missing view. If titlebar is absent, the message ends with its resource name, in the
    // form package:id/titlebar.
    missingId: {
      id = R.id.input_lil;
      LineItemLinearLayout inputLil = ViewBindings.findChildViewById(rootView, id);
      if (inputLil == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here instead.
      return new ActivityTransactionRepealVerifyLoginPasswordBinding((LinearLayout) rootView,
          inputLil, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
