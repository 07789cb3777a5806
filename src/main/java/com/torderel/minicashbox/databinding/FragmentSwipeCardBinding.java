/*
 * Binds the fragment_swipe_card layout, whose root is a ScrollView, to an ImageView and a ViewStub
 * held as final fields. inflate creates the tree and delegates to bind, which finds the image
 * first and the stub second, throwing a NullPointerException with the resource name of whichever
 * is absent first.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class FragmentSwipeCardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView boxSdv;

  /**
   * Holds the stub itself; once the stub is inflated it is replaced in the hierarchy, and this
   * final field keeps pointing at the detached stub.
   */
  @NonNull
  public final ViewStub normalVs;

  private FragmentSwipeCardBinding(@NonNull ScrollView rootView, @NonNull ImageView boxSdv,
      @NonNull ViewStub normalVs) {
    this.rootView = rootView;
    this.boxSdv = boxSdv;
    this.normalVs = normalVs;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwipeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwipeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout params here; the later addView requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_swipe_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwipeCardBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.box_sdv;
      ImageView boxSdv = ViewBindings.findChildViewById(rootView, id);
      if (boxSdv == null) {
        break missingId;
      }

      id = R.id.normal_vs;
      ViewStub normalVs = ViewBindings.findChildViewById(rootView, id);
      if (normalVs == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any root that is not a ScrollView.
      return new FragmentSwipeCardBinding((ScrollView) rootView, boxSdv, normalVs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
