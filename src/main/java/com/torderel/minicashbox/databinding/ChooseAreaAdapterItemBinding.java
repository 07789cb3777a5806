/*
 * Binds the choose_area_adapter_item layout, a LinearLayout root with two TextViews, text1 and
 * tvContactitemCatalog. inflate builds the tree and passes it to bind, which resolves both IDs in
 * order. bind returns the holder only if both are found and otherwise throws a
 * NullPointerException naming the first missing ID.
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

public final class ChooseAreaAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView tvContactitemCatalog;

  private ChooseAreaAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull TextView text1,
      @NonNull TextView tvContactitemCatalog) {
    this.rootView = rootView;
    this.text1 = text1;
    this.tvContactitemCatalog = tvContactitemCatalog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseAreaAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseAreaAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but detached. It is added only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.choose_area_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseAreaAdapterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the app's own R.id.text1, not the platform's android.R.id.text1, so a view
      // declared with @android:id/text1 would not match and bind would throw here.
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_contactitem_catalog;
      TextView tvContactitemCatalog = ViewBindings.findChildViewById(rootView, id);
      if (tvContactitemCatalog == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the cast requires the root to be a LinearLayout.
      return new ChooseAreaAdapterItemBinding((LinearLayout) rootView, text1, tvContactitemCatalog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
