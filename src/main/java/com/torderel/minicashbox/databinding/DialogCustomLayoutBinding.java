/*
 * Binds the dialog_custom_layout resource to typed fields. Both inflate methods turn the layout
 * into a view tree and end in bind, so bind is the one place where lookup and validation happen.
 * Callers reach the root through getRoot and each child through its final field. A lookup that
 * finds nothing makes bind throw, so a holder is never built with a null field.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

/**
 * Immutable holder. Every field is set once in the private constructor, and only bind calls that
 * constructor.
 */
public final class DialogCustomLayoutBinding implements ViewBinding {
  /**
   * The top view of the layout, which getRoot returns. bind requires this view to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogLeft;

  @NonNull
  public final Button btnDialogRight;

  @NonNull
  public final ImageView ivDialogDivLine;

  @NonNull
  public final LinearLayout llCustomView;

  @NonNull
  public final LinearLayout lvDialogTitleArea;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvDialogForceUpgradeInfo;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogCustomLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnDialogLeft,
      @NonNull Button btnDialogRight, @NonNull ImageView ivDialogDivLine,
      @NonNull LinearLayout llCustomView, @NonNull LinearLayout lvDialogTitleArea,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvDialogForceUpgradeInfo,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogLeft = btnDialogLeft;
    this.btnDialogRight = btnDialogRight;
    this.ivDialogDivLine = ivDialogDivLine;
    this.llCustomView = llCustomView;
    this.lvDialogTitleArea = lvDialogTitleArea;
    this.pbProgress = pbProgress;
    this.tvDialogForceUpgradeInfo = tvDialogForceUpgradeInfo;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the root's layout_ attributes into layout
   * parameters, and nothing is attached.
   */
  @NonNull
  public static DialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always left to the flag below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order and the first absent one ends the search. Only that one
   * is reported, even if later ones are absent too.
   */
  @NonNull
  public static DialogCustomLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id always holds the last id tried. For example, if btn_dialog_left is found but
      // btn_dialog_right is not, the exception names btn_dialog_right.
      id = R.id.btn_dialog_left;
      Button btnDialogLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogLeft == null) {
        break missingId;
      }

      id = R.id.btn_dialog_right;
      Button btnDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogRight == null) {
        break missingId;
      }

      id = R.id.iv_dialog_div_line;
      ImageView ivDialogDivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogDivLine == null) {
        break missingId;
      }

      id = R.id.ll_custom_view;
      LinearLayout llCustomView = ViewBindings.findChildViewById(rootView, id);
      if (llCustomView == null) {
        break missingId;
      }

      id = R.id.lv_dialog_title_area;
      LinearLayout lvDialogTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (lvDialogTitleArea == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_dialog_force_upgrade_info;
      TextView tvDialogForceUpgradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogForceUpgradeInfo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new DialogCustomLayoutBinding((LinearLayout) rootView, btnDialogLeft, btnDialogRight,
          ivDialogDivLine, llCustomView, lvDialogTitleArea, pbProgress, tvDialogForceUpgradeInfo,
          tvDialogMessage, tvDialogTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
