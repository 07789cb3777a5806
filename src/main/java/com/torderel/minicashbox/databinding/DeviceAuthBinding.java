/*
 * Gives typed access to the views of the device_auth layout: inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each of ten child views by id and
 * either wraps them all, with the root, in one immutable holder or throws naming the first id it
 * could not find. Callers may also call bind directly on a tree they inflated themselves, and
 * every field is set once in the constructor.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class DeviceAuthBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout; that type holds because bind casts the
   * root to LinearLayout before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceAuthDeviceIcon;

  @NonNull
  public final ImageView ivStatusMark;

  @NonNull
  public final ListView listDeviceAuthDeviceList;

  @NonNull
  public final LinearLayout lvDeviceAuthGraphic;

  @NonNull
  public final ProgressBar pbDeviceAuth;

  @NonNull
  public final TextView tvBtScan;

  @NonNull
  public final TextView tvConnectionquestion;

  @NonNull
  public final TextView tvDeviceAuthInsertTips;

  @NonNull
  public final TextView tvDeviceAuthOperateTips;

  @NonNull
  public final TextView tvStatusTips;

  /**
   * Private so that every instance comes from bind, which has already checked all ten views for
   * null before calling it.
   */
  private DeviceAuthBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDeviceAuthDeviceIcon,
      @NonNull ImageView ivStatusMark, @NonNull ListView listDeviceAuthDeviceList,
      @NonNull LinearLayout lvDeviceAuthGraphic, @NonNull ProgressBar pbDeviceAuth,
      @NonNull TextView tvBtScan, @NonNull TextView tvConnectionquestion,
      @NonNull TextView tvDeviceAuthInsertTips, @NonNull TextView tvDeviceAuthOperateTips,
      @NonNull TextView tvStatusTips) {
    this.rootView = rootView;
    this.ivDeviceAuthDeviceIcon = ivDeviceAuthDeviceIcon;
    this.ivStatusMark = ivStatusMark;
    this.listDeviceAuthDeviceList = listDeviceAuthDeviceList;
    this.lvDeviceAuthGraphic = lvDeviceAuthGraphic;
    this.pbDeviceAuth = pbDeviceAuth;
    this.tvBtScan = tvBtScan;
    this.tvConnectionquestion = tvConnectionquestion;
    this.tvDeviceAuthInsertTips = tvDeviceAuthInsertTips;
    this.tvDeviceAuthOperateTips = tvDeviceAuthOperateTips;
    this.tvStatusTips = tvStatusTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from the parent's type,
    // while attachment stays false here and is done by addView below instead.
    View root = inflater.inflate(R.layout.device_auth, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceAuthBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // id is assigned before each lookup so that after a break it holds exactly the id that failed;
    // lookups run in the order below, so if both iv_status_mark and tv_bt_scan are missing, only
    // iv_status_mark is reported.
    missingId: {
      id = R.id.iv_deviceAuth_deviceIcon;
      // findChildViewById searches below rootView, and the assignment casts its result to
      // ImageView, so a view with this id of another class raises ClassCastException rather than
      // counting as missing.
      ImageView ivDeviceAuthDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceAuthDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_status_mark;
      ImageView ivStatusMark = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusMark == null) {
        break missingId;
      }

      id = R.id.list_deviceAuth_deviceList;
      ListView listDeviceAuthDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (listDeviceAuthDeviceList == null) {
        break missingId;
      }

      id = R.id.lv_deviceAuth_graphic;
      LinearLayout lvDeviceAuthGraphic = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceAuthGraphic == null) {
        break missingId;
      }

      id = R.id.pb_device_auth;
      ProgressBar pbDeviceAuth = ViewBindings.findChildViewById(rootView, id);
      if (pbDeviceAuth == null) {
        break missingId;
      }

      id = R.id.tv_bt_scan;
      TextView tvBtScan = ViewBindings.findChildViewById(rootView, id);
      if (tvBtScan == null) {
        break missingId;
      }

      id = R.id.tv_connectionquestion;
      TextView tvConnectionquestion = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionquestion == null) {
        break missingId;
      }

      id = R.id.tv_deviceAuth_insertTips;
      TextView tvDeviceAuthInsertTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAuthInsertTips == null) {
        break missingId;
      }

      id = R.id.tv_deviceAuth_operateTips;
      TextView tvDeviceAuthOperateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAuthOperateTips == null) {
        break missingId;
      }

      id = R.id.tv_status_tips;
      TextView tvStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTips == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the root of the tree to be
      // a LinearLayout, otherwise ClassCastException is thrown here.
      return new DeviceAuthBinding((LinearLayout) rootView, ivDeviceAuthDeviceIcon, ivStatusMark,
          listDeviceAuthDeviceList, lvDeviceAuthGraphic, pbDeviceAuth, tvBtScan,
          tvConnectionquestion, tvDeviceAuthInsertTips, tvDeviceAuthOperateTips, tvStatusTips);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name, so the
    // message ends in something like id/tv_status_tips instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
