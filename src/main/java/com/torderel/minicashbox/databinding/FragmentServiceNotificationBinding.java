/*
 * Binds the fragment_service_notification layout: a ConstraintLayout root with a Group, an
 * ImageView, a TextView and a RecyclerView as required children. inflate builds the tree and calls
 * bind, which resolves the four children in field order and throws a NullPointerException naming
 * the first one not found. The root is exposed twice, through getRoot and as linearLayout2, so
 * both refer to the same view.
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

public final class FragmentServiceNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group emptyMessageGp;

  @NonNull
  public final ImageView emptyMessageIv;

  @NonNull
  public final TextView emptyMessageTv;

  /**
   * Always the same object as rootView; bind assigns it from the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final RecyclerView pageRv;

  private FragmentServiceNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group emptyMessageGp, @NonNull ImageView emptyMessageIv,
      @NonNull TextView emptyMessageTv, @NonNull ConstraintLayout linearLayout2,
      @NonNull RecyclerView pageRv) {
    this.rootView = rootView;
    this.emptyMessageGp = emptyMessageGp;
    this.emptyMessageIv = emptyMessageIv;
    this.emptyMessageTv = emptyMessageTv;
    this.linearLayout2 = linearLayout2;
    this.pageRv = pageRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attaching happens below and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_service_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceNotificationBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    // Checks run in the order empty_message_gp, empty_message_iv, empty_message_tv, page_rv; a
    // layout lacking both empty_message_tv and page_rv therefore reports empty_message_tv.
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

      // No lookup is needed since this is the root itself; the cast throws ClassCastException if
      // the root is not a ConstraintLayout, before page_rv is even checked.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      id = R.id.page_rv;
      RecyclerView pageRv = ViewBindings.findChildViewById(rootView, id);
      if (pageRv == null) {
        break missingId;
      }

      return new FragmentServiceNotificationBinding((ConstraintLayout) rootView, emptyMessageGp,
          emptyMessageIv, emptyMessageTv, linearLayout2, pageRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
