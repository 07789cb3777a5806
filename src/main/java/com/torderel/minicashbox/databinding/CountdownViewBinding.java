/*
 * Binds the countdown_view layout, a FrameLayout root wrapping one TimerButton. inflate builds the
 * tree and bind finds the button and stores it with the root, throwing if the button's ID is
 * absent.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.TimerButton;

public final class CountdownViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TimerButton btnCountdown;

  private CountdownViewBinding(@NonNull FrameLayout rootView, @NonNull TimerButton btnCountdown) {
    this.rootView = rootView;
    this.btnCountdown = btnCountdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so it needs a non-null parent; otherwise parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.countdown_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownViewBinding bind(@NonNull View rootView) {
    // One required view, so a single check suffices: a null result throws with the btn_countdown
    // resource name. The search covers rootView's descendants but not rootView itself.
    int id = R.id.btn_countdown;
    TimerButton btnCountdown = ViewBindings.findChildViewById(rootView, id);
    if (btnCountdown == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout root to be a FrameLayout; any other type throws
    // ClassCastException.
    return new CountdownViewBinding((FrameLayout) rootView, btnCountdown);
  }
}
