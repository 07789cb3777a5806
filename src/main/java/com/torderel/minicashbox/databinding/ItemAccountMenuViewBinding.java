package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

/**
 * A view Binding object can be used to reference the views defined in the corresponding layout
 * file
 *
 * Instances of this class are used to access the layout's root view, as well as views with IDs,
 * which will only exist for the purpose of being referenced in code.
 *
 * To create instances of this class, use the {@link #inflate(LayoutInflater)} or {@link
 * #bind(View)} methods.
 */
public final class ItemAccountMenuViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ConstraintLayout rootCl;

  private ItemAccountMenuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull ImageView iconIv, @NonNull ImageView imageView4,
      @NonNull ConstraintLayout rootCl) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.iconIv = iconIv;
    this.imageView4 = imageView4;
    this.rootCl = rootCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ItemAccountMenuViewBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params. Attaching is done by hand
    // below, so the bound view is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_account_menu_view, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return ItemAccountMenuViewBinding.bind(root);
  }

  @NonNull
  public static ItemAccountMenuViewBinding bind(@NonNull View rootView) {
    // On a missing child view, the ID is kept for the error message below.
    int id;
    missingId: {
      // IDs are checked in the order content_tv, icon_iv, imageView4. The first one missing stops
      // the search and is named in the exception.
      TextView contentTv = ViewBindings.findChildViewById(rootView, R.id.content_tv);
      if (contentTv == null) {
        id = R.id.content_tv;
        break missingId;
      }
      ImageView iconIv = ViewBindings.findChildViewById(rootView, R.id.icon_iv);
      if (iconIv == null) {
        id = R.id.icon_iv;
        break missingId;
      }
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, R.id.imageView4);
      if (imageView4 == null) {
        id = R.id.imageView4;
        break missingId;
      }
      // rootCl is the root itself, not looked up among the children. It therefore never fails, and
      // it is the same object that getRoot() returns.
      ConstraintLayout rootCl = (ConstraintLayout) rootView;

      // A root that is not a ConstraintLayout throws ClassCastException at these casts.
      return new ItemAccountMenuViewBinding((ConstraintLayout) rootView, contentTv, iconIv,
          imageView4, rootCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
