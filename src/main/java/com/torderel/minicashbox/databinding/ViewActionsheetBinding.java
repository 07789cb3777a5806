/*
 * Binds the view_actionsheet layout, whose root is a LinearLayout, to typed fields for its title,
 * cancel text, scroll area and content container. inflate builds the tree and hands its root to
 * bind. bind looks up four children by id and throws a NullPointerException naming the first one
 * absent. The root is exposed twice, through getRoot and through layoutActionsheet, and both refer
 * to the same object.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class ViewActionsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutActionsheet;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private ViewActionsheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutActionsheet, @NonNull LinearLayout layoutContent,
      @NonNull ScrollView scrollContent, @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutActionsheet = layoutActionsheet;
    this.layoutContent = layoutContent;
    this.scrollContent = scrollContent;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static ViewActionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_actionsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionsheetBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup, so a root that is not a LinearLayout fails with a
    // ClassCastException even when all four children exist.
    missingId: {
      // The root view itself is the action sheet layout
      LinearLayout layoutActionsheet = (LinearLayout) rootView;

      // Only the views below the root are searched. The action sheet container needs no id lookup
      // because it is taken directly from rootView.
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; both casts yield the same instance.
      return new ViewActionsheetBinding((LinearLayout) rootView, layoutActionsheet, layoutContent,
          scrollContent, tvCancel, tvTitle);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException whose message holds the full resource
    // name of the first id not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
