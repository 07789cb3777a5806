/*
 * Wraps one inflated adapter_message_item_content view, rooted in a LinearLayout, with direct
 * references to its image, lilLookWeb, date, description and title views. inflate produces the
 * tree and passes it to bind, which resolves all five IDs and only then constructs the holder. An
 * absent ID ends in a NullPointerException that names it. Because inflate and bind are static and
 * the fields final, each holder is tied to the single view tree it was built from.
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
import com.torderel.minicashbox.ui.widget.LineItemLinearLayout;

public final class AdapterMessageItemContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImageContent;

  @NonNull
  public final LineItemLinearLayout lilLookWeb;

  @NonNull
  public final TextView tvAddDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMessageTitle;

  private AdapterMessageItemContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImageContent, @NonNull LineItemLinearLayout lilLookWeb,
      @NonNull TextView tvAddDate, @NonNull TextView tvDescription,
      @NonNull TextView tvMessageTitle) {
    this.rootView = rootView;
    this.ivImageContent = ivImageContent;
    this.lilLookWeb = lilLookWeb;
    this.tvAddDate = tvAddDate;
    this.tvDescription = tvDescription;
    this.tvMessageTitle = tvMessageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the caller decides when the view is added; parent still supplies
    // layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_message_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageItemContentBinding bind(@NonNull View rootView) {
    int id;
    // IDs are resolved in declaration order. When a check fails, the break skips construction and
    // id still holds that view's ID for the message below. For example, with only tv_description
    // absent, the three earlier lookups succeed, tv_message_title is never searched, and the
    // message names tv_description.
    missingId: {
      id = R.id.iv_image_content;
      ImageView ivImageContent = ViewBindings.findChildViewById(rootView, id);
      if (ivImageContent == null) {
        break missingId;
      }

      id = R.id.lil_look_web;
      LineItemLinearLayout lilLookWeb = ViewBindings.findChildViewById(rootView, id);
      if (lilLookWeb == null) {
        break missingId;
      }

      id = R.id.tv_add_date;
      TextView tvAddDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, because the cast throws ClassCastException otherwise.
      return new AdapterMessageItemContentBinding((LinearLayout) rootView, ivImageContent,
          lilLookWeb, tvAddDate, tvDescription, tvMessageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
