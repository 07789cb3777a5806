/*
 * Binds the loading layout's LinearLayout root to a Button, a LoadingView and a message TextView
 * held in final fields. inflate builds the tree and hands the root to bind. bind resolves
 * buttonLoading, imageViewLoading and textViewMessage in that order and throws naming the first ID
 * it cannot find.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.LoadingView;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonLoading;

  /**
   * Typed as the custom LoadingView. If the view under imageViewLoading is another class, the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LoadingView imageViewLoading;

  @NonNull
  public final TextView textViewMessage;

  private ViewLoadingBinding(@NonNull LinearLayout rootView, @NonNull Button buttonLoading,
      @NonNull LoadingView imageViewLoading, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonLoading = buttonLoading;
    this.imageViewLoading = imageViewLoading;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    // attachToRoot true requires a non-null parent. The tree was inflated unattached, so root is
    // the loading layout, not parent.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonLoading;
      Button buttonLoading = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoading == null) {
        break missingId;
      }

      id = R.id.imageViewLoading;
      LoadingView imageViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLoading == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // Only reached when all three views were found; the root itself must be a LinearLayout.
      return new ViewLoadingBinding((LinearLayout) rootView, buttonLoading, imageViewLoading,
          textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
