/*
 * Binds the dialog_s0_pay_need_auth layout to its auth Button, close ImageView, description
 * TextView and the viewBg ImageView. inflate produces the view tree and bind resolves the four
 * children in order. The binding is built only when all four exist and the root is a
 * ConstraintLayout. Otherwise bind throws, naming the first missing id.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class DialogS0PayNeedAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAuth;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDesc;

  /**
   * Despite the Bg name, this field is typed and looked up as an ImageView, so the layout element
   * with id view_bg must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView viewBg;

  /**
   * Reachable only through bind, which guarantees all four child views are non-null before calling
   * it.
   */
  private DialogS0PayNeedAuthBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAuth,
      @NonNull ImageView ivClose, @NonNull TextView tvDesc, @NonNull ImageView viewBg) {
    this.rootView = rootView;
    this.btAuth = btAuth;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogS0PayNeedAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view is returned unattached and its root layout params are not
    // adapted to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogS0PayNeedAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which is what bind expects.
    // When attachToParent is true, addView then attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_s0_pay_need_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogS0PayNeedAuthBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still set.
    int id;
    // Lookup order is bt_auth, iv_close, tv_desc, view_bg. For example, if tv_desc and view_bg are
    // both missing, the exception reports tv_desc.
    missingId: {
      id = R.id.bt_auth;
      Button btAuth = ViewBindings.findChildViewById(rootView, id);
      if (btAuth == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ImageView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child was found. A different root
      // type fails here with ClassCastException.
      return new DialogS0PayNeedAuthBinding((ConstraintLayout) rootView, btAuth, ivClose, tvDesc,
          viewBg);
    }
    // Converts the id of the first failed lookup into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
