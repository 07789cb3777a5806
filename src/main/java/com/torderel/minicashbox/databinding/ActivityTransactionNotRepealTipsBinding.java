/*
 * Exposes the result icon, title bar and result text of
 * R.layout.activity_transaction_not_repeal_tips as typed fields, with the LinearLayout root from
 * getRoot. The inflate overloads inflate the layout and call bind, which resolves the three ids in
 * order and throws NullPointerException with the resource name of the first missing one.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.TitleBar;

public final class ActivityTransactionNotRepealTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvResult;

  /**
   * Reached only from bind after all three lookups succeed, so ivResult, titlebar and tvResult are
   * never null.
   */
  private ActivityTransactionNotRepealTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivResult, @NonNull TitleBar titlebar, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.titlebar = titlebar;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionNotRepealTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached and has no inflater-built
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionNotRepealTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation; it is attached separately and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_transaction_not_repeal_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionNotRepealTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is iv_result, titlebar, tv_result. If iv_result is found but titlebar is missing, id
    // stays R.id.titlebar and tv_result is not searched.
    missingId: {
      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise this cast throws
      // ClassCastException.
      return new ActivityTransactionNotRepealTipsBinding((LinearLayout) rootView, ivResult,
          titlebar, tvResult);
    }
    // id holds whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
