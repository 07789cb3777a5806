/*
 * Binds the activity_box_update_scan layout, with a LinearLayout root, to ten typed fields,
 * including a ListView, a RelativeLayout, a ProgressBar and a TitleBar. inflate builds the layout
 * and passes the root to bind. bind resolves each view by id in the same order as the
 * constructor's parameters. The constructor runs only when every lookup succeeds; otherwise bind
 * throws a NullPointerException carrying the resource name of the first view it could not find.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.TitleBar;

public final class ActivityBoxUpdateScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView btList;

  @NonNull
  public final Button btnSearchAgain;

  @NonNull
  public final ImageView ivDeviceAuthDeviceIcon;

  @NonNull
  public final ImageView ivStatusMark;

  @NonNull
  public final LinearLayout llBoxInfo;

  @NonNull
  public final LinearLayout lvDeviceAuthGraphic;

  @NonNull
  public final RelativeLayout panelBox;

  @NonNull
  public final ProgressBar pbLinking;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvScanInfo;

  private ActivityBoxUpdateScanBinding(@NonNull LinearLayout rootView, @NonNull ListView btList,
      @NonNull Button btnSearchAgain, @NonNull ImageView ivDeviceAuthDeviceIcon,
      @NonNull ImageView ivStatusMark, @NonNull LinearLayout llBoxInfo,
      @NonNull LinearLayout lvDeviceAuthGraphic, @NonNull RelativeLayout panelBox,
      @NonNull ProgressBar pbLinking, @NonNull TitleBar titlebar, @NonNull TextView tvScanInfo) {
    this.rootView = rootView;
    this.btList = btList;
    this.btnSearchAgain = btnSearchAgain;
    this.ivDeviceAuthDeviceIcon = ivDeviceAuthDeviceIcon;
    this.ivStatusMark = ivStatusMark;
    this.llBoxInfo = llBoxInfo;
    this.lvDeviceAuthGraphic = lvDeviceAuthGraphic;
    this.panelBox = panelBox;
    this.pbLinking = pbLinking;
    this.titlebar = titlebar;
    this.tvScanInfo = tvScanInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Yields the LinearLayout root received by bind; attaching it displays every view this binding
    // references.
    return rootView;
  }

  @NonNull
  public static ActivityBoxUpdateScanBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned unattached and the caller adds it wherever it
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxUpdateScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation while attaching waits for addView below;
    // addView runs only when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_box_update_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxUpdateScanBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Searching halts at the first null; e.g. if ll_box_info is missing, bt_list through
    // iv_status_mark are already found, id remains R.id.ll_box_info, and the five later views are
    // not looked up.
    missingId: {
      id = R.id.bt_list;
      ListView btList = ViewBindings.findChildViewById(rootView, id);
      if (btList == null) {
        break missingId;
      }

      id = R.id.btn_search_again;
      Button btnSearchAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchAgain == null) {
        break missingId;
      }

      id = R.id.iv_deviceAuth_deviceIcon;
      ImageView ivDeviceAuthDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceAuthDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_status_mark;
      ImageView ivStatusMark = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusMark == null) {
        break missingId;
      }

      id = R.id.ll_box_info;
      LinearLayout llBoxInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBoxInfo == null) {
        break missingId;
      }

      // R.id.lv_deviceAuth_graphic is also looked up by the Bluetooth printer binding; each search
      // runs under its own rootView, so the two layouts' views with this id are found
      // independently.
      id = R.id.lv_deviceAuth_graphic;
      LinearLayout lvDeviceAuthGraphic = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceAuthGraphic == null) {
        break missingId;
      }

      id = R.id.panel_box;
      RelativeLayout panelBox = ViewBindings.findChildViewById(rootView, id);
      if (panelBox == null) {
        break missingId;
      }

      id = R.id.pb_linking;
      ProgressBar pbLinking = ViewBindings.findChildViewById(rootView, id);
      if (pbLinking == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_scan_info;
      TextView tvScanInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvScanInfo == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityBoxUpdateScanBinding((LinearLayout) rootView, btList, btnSearchAgain,
          ivDeviceAuthDeviceIcon, ivStatusMark, llBoxInfo, lvDeviceAuthGraphic, panelBox, pbLinking,
          titlebar, tvScanInfo);
    }
    // The failed lookup left its id here, so the reported name identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
