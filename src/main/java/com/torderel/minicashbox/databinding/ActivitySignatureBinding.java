/*
 * Wraps the views of the signature screen layout in typed final fields, so callers reach them
 * without their own findViewById calls. Either inflate overload builds the tree from
 * R.layout.activity_signature and hands its root to bind. bind looks up eight required children in
 * a fixed order and either builds the object through the private constructor or throws, naming the
 * first id it could not find. getRoot returns the same RelativeLayout that bind received, so a
 * caller can display it and then work with the fields.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class ActivitySignatureBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as RelativeLayout
   * instead of the plain View the interface declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnSignatureBack;

  @NonNull
  public final Button btnSignatureConfirmSign;

  @NonNull
  public final FrameLayout fvSignatureSignArea;

  @NonNull
  public final RelativeLayout lvSignatureHeader;

  @NonNull
  public final TextView tvSignatureAmount;

  @NonNull
  public final TextView tvSignatureClear;

  @NonNull
  public final TextView tvSignatureSignHint;

  @NonNull
  public final TextView tvSignatureTime;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has succeeded; none of the fields can therefore be null.
   */
  private ActivitySignatureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnSignatureBack, @NonNull Button btnSignatureConfirmSign,
      @NonNull FrameLayout fvSignatureSignArea, @NonNull RelativeLayout lvSignatureHeader,
      @NonNull TextView tvSignatureAmount, @NonNull TextView tvSignatureClear,
      @NonNull TextView tvSignatureSignHint, @NonNull TextView tvSignatureTime) {
    this.rootView = rootView;
    this.btnSignatureBack = btnSignatureBack;
    this.btnSignatureConfirmSign = btnSignatureConfirmSign;
    this.fvSignatureSignArea = fvSignatureSignArea;
    this.lvSignatureHeader = lvSignatureHeader;
    this.tvSignatureAmount = tvSignatureAmount;
    this.tvSignatureClear = tvSignatureClear;
    this.tvSignatureSignHint = tvSignatureSignHint;
    this.tvSignatureTime = tvSignatureTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not build LayoutParams for the root from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root afterwards. The parent is still
    // passed so the inflater can create matching LayoutParams. A true attachToParent needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before it searches, and a miss breaks out of this labeled block past the
    // return, so id still holds the failing id. Lookups stop at the first miss: if
    // btn_signature_back is found but btn_signature_confirmSign is not, the message names
    // btn_signature_confirmSign and the other six ids are never searched.
    missingId: {
      id = R.id.btn_signature_back;
      // findChildViewById searches only the root's descendants and returns null when the root is
      // not a ViewGroup, so the root's own id never matches.
      ImageView btnSignatureBack = ViewBindings.findChildViewById(rootView, id);
      if (btnSignatureBack == null) {
        break missingId;
      }

      id = R.id.btn_signature_confirmSign;
      Button btnSignatureConfirmSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSignatureConfirmSign == null) {
        break missingId;
      }

      id = R.id.fv_signature_signArea;
      FrameLayout fvSignatureSignArea = ViewBindings.findChildViewById(rootView, id);
      if (fvSignatureSignArea == null) {
        break missingId;
      }

      id = R.id.lv_signature_header;
      RelativeLayout lvSignatureHeader = ViewBindings.findChildViewById(rootView, id);
      if (lvSignatureHeader == null) {
        break missingId;
      }

      id = R.id.tv_signature_amount;
      TextView tvSignatureAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureAmount == null) {
        break missingId;
      }

      id = R.id.tv_signature_clear;
      TextView tvSignatureClear = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureClear == null) {
        break missingId;
      }

      id = R.id.tv_signature_signHint;
      TextView tvSignatureSignHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureSignHint == null) {
        break missingId;
      }

      id = R.id.tv_signature_time;
      TextView tvSignatureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureTime == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of taking the missing-id path.
      return new ActivitySignatureBinding((RelativeLayout) rootView, btnSignatureBack,
          btnSignatureConfirmSign, fvSignatureSignArea, lvSignatureHeader, tvSignatureAmount,
          tvSignatureClear, tvSignatureSignHint, tvSignatureTime);
    }
    // getResourceName turns the numeric id into a readable name such as
    // "com.torderel.minicashbox:id/tv_signature_time", so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Because inflate returns bind's result, this exception also leaves both inflate overloads,
    // and no binding is produced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
