/*
 * Binds the activity_guide layout, whose ConstraintLayout root holds a single required
 * FragmentContainerView. inflate creates the tree and hands it to bind. bind either returns a
 * holder with both views or throws a NullPointerException naming guide_fragment.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container view that hosts the guide fragment. This class keeps a reference to the container
   * only and never touches the fragment itself.
   */
  @NonNull
  public final FragmentContainerView guideFragment;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView guideFragment) {
    this.rootView = rootView;
    this.guideFragment = guideFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment. No parent layout params are applied to
    // the root, and the caller must attach it, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guide_fragment;
      FragmentContainerView guideFragment = ViewBindings.findChildViewById(rootView, id);
      if (guideFragment == null) {
        break missingId;
      }

      return new ActivityGuideBinding((ConstraintLayout) rootView, guideFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
