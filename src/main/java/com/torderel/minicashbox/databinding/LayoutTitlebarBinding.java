/*
 * Binds the title bar layout's seven child views to typed fields so callers can reach them without
 * repeated id lookups. The layout is inflated straight into a caller-supplied parent, and that
 * parent becomes the binding's root, so the binding never owns a separate root view. bind resolves
 * the required ids in a fixed order and turns the first absent one into a NullPointerException
 * naming its resource, so a constructed binding always has every field set.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class LayoutTitlebarBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was handed to bind; the child fields were
   * all found beneath this view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnTitlebarRight;

  @NonNull
  public final ImageView ivTitlebarLeft;

  @NonNull
  public final ImageView ivTitlebarRight;

  @NonNull
  public final LinearLayout layoutTitlebarLeft;

  @NonNull
  public final LinearLayout layoutTitlebarRight;

  @NonNull
  public final TextView tvLeftText;

  @NonNull
  public final TextView tvTitlebarName;

  private LayoutTitlebarBinding(@NonNull View rootView, @NonNull TextView btnTitlebarRight,
      @NonNull ImageView ivTitlebarLeft, @NonNull ImageView ivTitlebarRight,
      @NonNull LinearLayout layoutTitlebarLeft, @NonNull LinearLayout layoutTitlebarRight,
      @NonNull TextView tvLeftText, @NonNull TextView tvTitlebarName) {
    this.rootView = rootView;
    this.btnTitlebarRight = btnTitlebarRight;
    this.ivTitlebarLeft = ivTitlebarLeft;
    this.ivTitlebarRight = ivTitlebarRight;
    this.layoutTitlebarLeft = layoutTitlebarLeft;
    this.layoutTitlebarRight = layoutTitlebarRight;
    this.tvLeftText = tvLeftText;
    this.tvTitlebarName = tvTitlebarName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check fails at once with the
    // parameter name instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the layout's views to parent; its
    // return value is dropped because the lookups that follow run against parent itself.
    inflater.inflate(R.layout.layout_titlebar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTitlebarBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that a failed lookup, which breaks out of the labeled
    // block, leaves behind the id that was absent.
    int id;
    missingId: {
      id = R.id.btn_titlebar_right;
      // findChildViewById searches the views beneath rootView, at any depth, so all seven views
      // must sit inside the parent rather than be the parent.
      TextView btnTitlebarRight = ViewBindings.findChildViewById(rootView, id);
      if (btnTitlebarRight == null) {
        break missingId;
      }

      id = R.id.iv_titlebar_left;
      ImageView ivTitlebarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitlebarLeft == null) {
        break missingId;
      }

      id = R.id.iv_titlebar_right;
      ImageView ivTitlebarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitlebarRight == null) {
        break missingId;
      }

      id = R.id.layout_titlebar_left;
      LinearLayout layoutTitlebarLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitlebarLeft == null) {
        break missingId;
      }

      id = R.id.layout_titlebar_right;
      LinearLayout layoutTitlebarRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitlebarRight == null) {
        break missingId;
      }

      id = R.id.tv_left_text;
      TextView tvLeftText = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftText == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_name;
      TextView tvTitlebarName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarName == null) {
        break missingId;
      }

      return new LayoutTitlebarBinding(rootView, btnTitlebarRight, ivTitlebarLeft, ivTitlebarRight,
          layoutTitlebarLeft, layoutTitlebarRight, tvLeftText, tvTitlebarName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message. For example, a layout lacking only tv_titlebar_name passes six checks,
    // fails on the last, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
