/*
 * Binds the fragment_self_guide layout to typed fields. inflate builds the view tree and hands it
 * to bind, which looks up a button, an image and a text child by id and stores them beside the
 * ConstraintLayout root. Lookups stop at the first absent child and throw a NullPointerException
 * naming that id, so a returned binding always holds every view.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class FragmentSelfGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSkipUrlLookDetail;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView skipTv;

  private FragmentSelfGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btSkipUrlLookDetail, @NonNull ImageView ivImg, @NonNull TextView skipTv) {
    this.rootView = rootView;
    this.btSkipUrlLookDetail = btSkipUrlLookDetail;
    this.ivImg = ivImg;
    this.skipTv = skipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view; attaching is done
    // separately below. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_self_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfGuideBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.bt_skip_url_look_detail;
      // Searches below rootView, not rootView itself, and returns null when no descendant has the
      // id.
      Button btSkipUrlLookDetail = ViewBindings.findChildViewById(rootView, id);
      if (btSkipUrlLookDetail == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.skip_tv;
      TextView skipTv = ViewBindings.findChildViewById(rootView, id);
      if (skipTv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSelfGuideBinding((ConstraintLayout) rootView, btSkipUrlLookDetail, ivImg,
          skipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
