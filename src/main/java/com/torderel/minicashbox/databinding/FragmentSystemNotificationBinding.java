/*
 * Binds the fragment_system_notification layout: a ConstraintLayout root with a Group, an
 * ImageView, a TextView and a RecyclerView as required children. inflate builds the tree and calls
 * bind, which resolves the children in field order and throws a NullPointerException naming the
 * first absent id. It looks up the same ids as FragmentServiceNotificationBinding but has no field
 * aliasing the root.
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

public final class FragmentSystemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group emptyMessageGp;

  @NonNull
  public final ImageView emptyMessageIv;

  @NonNull
  public final TextView emptyMessageTv;

  @NonNull
  public final RecyclerView pageRv;

  /**
   * Private, so every instance passes through bind's checks and no field is null.
   */
  private FragmentSystemNotificationBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; when attachToParent is true the addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_system_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemNotificationBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    // Order decides the error: if only empty_message_iv and page_rv are absent, the block exits at
    // empty_message_iv and that name is reported.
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

      // All four lookups have succeeded here; the cast still throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentSystemNotificationBinding((ConstraintLayout) rootView, emptyMessageGp,
          emptyMessageIv, emptyMessageTv, pageRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
