/*
 * Wraps the selection_overlay_textview layout, whose whole tree is a single TextView, so there are
 * no child lookups. Callers inflate or bind and read the view through getRoot.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torderel.minicashbox.R;

public final class SelectionOverlayTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SelectionOverlayTextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionOverlayTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionOverlayTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the TextView itself because attachToRoot is false; the optional parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.selection_overlay_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionOverlayTextviewBinding bind(@NonNull View rootView) {
    // Guards the one input this binding has, since no child lookup would otherwise touch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails here with a ClassCastException.
    return new SelectionOverlayTextviewBinding((TextView) rootView);
  }
}
