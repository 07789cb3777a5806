/*
 * Ties the dialog_pay_password layout to typed fields, so callers reach its close icon,
 * PayNumberView keypad, six input TextViews, prompt, title and divider without looking each one
 * up. Both inflate overloads end in bind. bind resolves every id under the root and only then
 * calls the private constructor, so an instance exists only when all twelve child views were
 * found. A missing view stops the process with a NullPointerException that names its resource. A
 * root that is not a ConstraintLayout fails the cast in bind.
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
import com.torderel.minicashbox.ui.widget.PayNumberView;

public final class DialogPayPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PayNumberView pnvKeyboard;

  @NonNull
  public final TextView tvForgetPassword;

  /**
   * The six input TextViews are separate fields, named by position. bind looks them up in the
   * alphabetical order of their ids (five, four, one, six, three, two), not in positional order.
   */
  @NonNull
  public final TextView tvInputFive;

  @NonNull
  public final TextView tvInputFour;

  @NonNull
  public final TextView tvInputOne;

  @NonNull
  public final TextView tvInputSix;

  @NonNull
  public final TextView tvInputThree;

  @NonNull
  public final TextView tvInputTwo;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to get an instance, and bind passes a non-null view for every
   * parameter. The argument order must match the call in bind, because most parameters share the
   * type TextView and a swap would still compile.
   */
  private DialogPayPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull PayNumberView pnvKeyboard, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvInputFive, @NonNull TextView tvInputFour, @NonNull TextView tvInputOne,
      @NonNull TextView tvInputSix, @NonNull TextView tvInputThree, @NonNull TextView tvInputTwo,
      @NonNull TextView tvPrompt, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.pnvKeyboard = pnvKeyboard;
    this.tvForgetPassword = tvForgetPassword;
    this.tvInputFive = tvInputFive;
    this.tvInputFour = tvInputFour;
    this.tvInputOne = tvInputOne;
    this.tvInputSix = tvInputSix;
    this.tvInputThree = tvInputThree;
    this.tvInputTwo = tvInputTwo;
    this.tvPrompt = tvPrompt;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the XML root gets no parent-specific layout params and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which is what bind needs. The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_pay_password, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayPasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still set.
    int id;
    // Lookups stop at the first failure. For example, if both tv_prompt and tv_title were absent,
    // the break happens at tv_prompt, tv_title is never searched, and the message names tv_prompt
    // only.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pnv_keyboard;
      PayNumberView pnvKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (pnvKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_input_five;
      TextView tvInputFive = ViewBindings.findChildViewById(rootView, id);
      if (tvInputFive == null) {
        break missingId;
      }

      id = R.id.tv_input_four;
      TextView tvInputFour = ViewBindings.findChildViewById(rootView, id);
      if (tvInputFour == null) {
        break missingId;
      }

      id = R.id.tv_input_one;
      TextView tvInputOne = ViewBindings.findChildViewById(rootView, id);
      if (tvInputOne == null) {
        break missingId;
      }

      id = R.id.tv_input_six;
      TextView tvInputSix = ViewBindings.findChildViewById(rootView, id);
      if (tvInputSix == null) {
        break missingId;
      }

      id = R.id.tv_input_three;
      TextView tvInputThree = ViewBindings.findChildViewById(rootView, id);
      if (tvInputThree == null) {
        break missingId;
      }

      id = R.id.tv_input_two;
      TextView tvInputTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTwo == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DialogPayPasswordBinding((ConstraintLayout) rootView, ivClose, pnvKeyboard,
          tvForgetPassword, tvInputFive, tvInputFour, tvInputOne, tvInputSix, tvInputThree,
          tvInputTwo, tvPrompt, tvTitle, viewLine);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message shows
    // a readable name ending in id/tv_prompt instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
