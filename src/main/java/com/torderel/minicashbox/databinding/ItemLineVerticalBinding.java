/*
 * Wraps the item_line_vertical layout. Its binding exposes only the root view and no children, so
 * bind just checks for null and stores the view.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torderel.minicashbox.R;

public final class ItemLineVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemLineVerticalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is held as a plain View, so bind accepts whatever type the layout's root is, and no
    // cast can fail here.
    View root = inflater.inflate(R.layout.item_line_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineVerticalBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException labelled rootView,
    // because there is no child lookup that would otherwise fail on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLineVerticalBinding(rootView);
  }
}
