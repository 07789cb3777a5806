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
public final class ItemAccountPageMyServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View viewBottomLine;

  private ItemAccountPageMyServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvContent, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountPageMyServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return ItemAccountPageMyServiceBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountPageMyServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but the view is not attached here. That way the returned
    // root is always the inflated layout.
    View root = inflater.inflate(R.layout.item_account_page_my_service, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return ItemAccountPageMyServiceBinding.bind(root);
  }

  @NonNull
  public static ItemAccountPageMyServiceBinding bind(@NonNull View rootView) {
    // On a missing child view, the ID is kept for the error message below.
    int id;
    missingId: {
      // Views are looked up as iv_icon, tv_content, then view_bottom_line. When several are
      // missing, the exception names only the first.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon == null) {
        id = R.id.iv_icon;
        break missingId;
      }
      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }
      // This is typed as a plain View, so any view class under this ID is accepted without a cast
      // failure.
      View viewBottomLine = ViewBindings.findChildViewById(rootView, R.id.view_bottom_line);
      if (viewBottomLine == null) {
        id = R.id.view_bottom_line;
        break missingId;
      }
      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new ItemAccountPageMyServiceBinding((ConstraintLayout) rootView, ivIcon, tvContent,
          viewBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
