/*
 * Holds typed references to the views of the fragment_featured_events layout. An inflate call
 * builds the view tree and hands its root to bind, which finds each required child by id and
 * passes them all to the private constructor. The fields are final, so a caller can read them
 * directly for as long as it keeps the binding.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class FragmentFeaturedEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so setting its visibility applies that visibility to every view it
   * references in the layout.
   */
  @NonNull
  public final Group emptyMessageGp;

  @NonNull
  public final ImageView emptyMessageIv;

  @NonNull
  public final TextView emptyMessageTv;

  @NonNull
  public final RecyclerView pageRv;

  private FragmentFeaturedEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group emptyMessageGp, @NonNull ImageView emptyMessageIv,
      @NonNull TextView emptyMessageTv, @NonNull RecyclerView pageRv) {
    this.rootView = rootView;
    this.emptyMessageGp = emptyMessageGp;
    this.emptyMessageIv = emptyMessageIv;
    this.emptyMessageTv = emptyMessageTv;
    this.pageRv = pageRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeaturedEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeaturedEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, and the parent is passed only so
    // that its layout parameters can be resolved. Attaching happens on the next line instead, so
    // parent must not be null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_featured_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeaturedEventsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup searches below rootView, records its id first, and jumps out on null. The order
    // therefore decides which id is reported when several views are missing.
    missingId: {
      id = R.id.empty_message_gp;
      Group emptyMessageGp = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageGp == null) {
        break missingId;
      }

      id = R.id.empty_message_iv;
      ImageView emptyMessageIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageIv == null) {
        break missingId;
      }

      id = R.id.empty_message_tv;
      TextView emptyMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageTv == null) {
        break missingId;
      }

      id = R.id.page_rv;
      RecyclerView pageRv = ViewBindings.findChildViewById(rootView, id);
      if (pageRv == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FragmentFeaturedEventsBinding((ConstraintLayout) rootView, emptyMessageGp,
          emptyMessageIv, emptyMessageTv, pageRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
