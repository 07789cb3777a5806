/*
 * Binds the centered progress layout: a LinearLayout root and the TextView that carries its
 * message. Inflation creates the root, optionally adds it to a parent, and passes it to bind. bind
 * exposes the root both as the root and as progressbarContentCenter, then looks up the message
 * view by id, throwing a NullPointerException that names the id if it is missing.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class ProgressbarContentCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout progressbarContentCenter;

  @NonNull
  public final TextView tvProgressbarMessage;

  private ProgressbarContentCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout progressbarContentCenter, @NonNull TextView tvProgressbarMessage) {
    this.rootView = rootView;
    this.progressbarContentCenter = progressbarContentCenter;
    this.tvProgressbarMessage = tvProgressbarMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressbarContentCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressbarContentCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the root detached; the explicit addView attaches it, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.progressbar_content_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressbarContentCenterBinding bind(@NonNull View rootView) {
    int id;
    // The cast runs before id is set, so a root that is not a LinearLayout fails with
    // ClassCastException, never with the missing-view message.
    missingId: {
      // The root layout itself is the progress bar container
      LinearLayout progressbarContentCenter = (LinearLayout) rootView;

      id = R.id.tv_progressbar_message;
      TextView tvProgressbarMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressbarMessage == null) {
        break missingId;
      }

      // Both rootView and progressbarContentCenter end up holding the same view.
      return new ProgressbarContentCenterBinding((LinearLayout) rootView, progressbarContentCenter,
          tvProgressbarMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
