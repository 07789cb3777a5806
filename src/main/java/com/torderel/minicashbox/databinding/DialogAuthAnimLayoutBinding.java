/*
 * Binds the dialog_auth_anim_layout layout: bind looks up a LoadingView and a TextView under a
 * LinearLayout root and returns them in one holder, or throws naming the first id not found. Both
 * inflate overloads expand the layout and end in bind.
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
import com.torderel.minicashbox.ui.widget.LoadingView;

public final class DialogAuthAnimLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView ivAnimTextDialog;

  @NonNull
  public final TextView tvAuthAnimDialogMessage;

  private DialogAuthAnimLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView ivAnimTextDialog, @NonNull TextView tvAuthAnimDialogMessage) {
    this.rootView = rootView;
    this.ivAnimTextDialog = ivAnimTextDialog;
    this.tvAuthAnimDialogMessage = tvAuthAnimDialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthAnimLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthAnimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; the parent only supplies layout params, and
    // addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_auth_anim_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthAnimLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_anim_text_dialog;
      // The assignment casts to LoadingView, so a view under iv_anim_text_dialog of another class
      // throws ClassCastException rather than counting as missing.
      LoadingView ivAnimTextDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimTextDialog == null) {
        break missingId;
      }

      id = R.id.tv_authAnimDialog_message;
      TextView tvAuthAnimDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthAnimDialogMessage == null) {
        break missingId;
      }

      // Both views were found; the root must be a LinearLayout for this cast.
      return new DialogAuthAnimLayoutBinding((LinearLayout) rootView, ivAnimTextDialog,
          tvAuthAnimDialogMessage);
    }
    // If iv_anim_text_dialog is missing, tv_authAnimDialog_message is never looked up, and the
    // message names only the first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
