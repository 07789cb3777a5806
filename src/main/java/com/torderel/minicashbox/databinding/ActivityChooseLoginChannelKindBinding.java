/*
 * Binds the activity_choose_login_channel_kind layout, including a nested binding for its included
 * content layout. bind looks up guideline3, include_content, iv_back and tv_content in that order.
 * The included view is passed to ActivityChooseLoginChannelKindContentBinding.bind before iv_back
 * is checked, so a view missing inside the included layout is reported ahead of a missing iv_back.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class ActivityChooseLoginChannelKindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline3;

  /**
   * Holds a binding rather than a View; the included layout's root is includeContent.getRoot() and
   * its views are that binding's fields.
   */
  @NonNull
  public final ActivityChooseLoginChannelKindContentBinding includeContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvContent;

  private ActivityChooseLoginChannelKindBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline3, @NonNull ActivityChooseLoginChannelKindContentBinding includeContent,
      @NonNull ImageView ivBack, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.includeContent = includeContent;
    this.ivBack = ivBack;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseLoginChannelKindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseLoginChannelKindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so the returned view is the layout root that bind casts,
    // not parent; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_choose_login_channel_kind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLoginChannelKindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.include_content;
      // Looked up as a plain View because only its presence is checked here; the nested bind
      // checks and casts what is inside it.
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      // Throws from inside the nested bind if bt_confirm_login or rv_channel_kind is missing, with
      // that id in the message.
      ActivityChooseLoginChannelKindContentBinding binding_includeContent = ActivityChooseLoginChannelKindContentBinding.bind(includeContent);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only after all four lookups and the nested bind succeed; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityChooseLoginChannelKindBinding((ConstraintLayout) rootView, guideline3,
          binding_includeContent, ivBack, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
