/*
 * Binds the views of the activity_bluetooth_printer layout, with a LinearLayout as its root, to
 * typed fields. inflate builds the layout from the inflater and passes the root to bind. bind
 * looks up eight views by id in a fixed order, including a ListView, a ProgressBar and the custom
 * TitleBar, and constructs the binding only when all eight are present. Any absent view ends
 * binding with a NullPointerException naming its resource, so a caller never receives a partly
 * filled binding.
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
import com.torderel.minicashbox.ui.widget.TitleBar;

public final class ActivityBluetoothPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icConnectedState;

  @NonNull
  public final LinearLayout lvDeviceAuthGraphic;

  @NonNull
  public final ListView lvDeviceList;

  @NonNull
  public final ProgressBar pbBtScan;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvConnectedState;

  @NonNull
  public final TextView tvDeviceAuthOperateTips;

  @NonNull
  public final TextView tvStartScan;

  /**
   * Only bind calls this, after checking each of the eight views, so every public field is
   * non-null once construction finishes.
   */
  private ActivityBluetoothPrinterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icConnectedState, @NonNull LinearLayout lvDeviceAuthGraphic,
      @NonNull ListView lvDeviceList, @NonNull ProgressBar pbBtScan, @NonNull TitleBar titlebar,
      @NonNull TextView tvConnectedState, @NonNull TextView tvDeviceAuthOperateTips,
      @NonNull TextView tvStartScan) {
    this.rootView = rootView;
    this.icConnectedState = icConnectedState;
    this.lvDeviceAuthGraphic = lvDeviceAuthGraphic;
    this.lvDeviceList = lvDeviceList;
    this.pbBtScan = pbBtScan;
    this.titlebar = titlebar;
    this.tvConnectedState = tvConnectedState;
    this.tvDeviceAuthOperateTips = tvDeviceAuthOperateTips;
    this.tvStartScan = tvStartScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Hands back the LinearLayout that bind was given, which is the view a caller attaches to show
    // this screen.
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach false lets layout params be generated for it;
    // attaching then happens separately below, and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_bluetooth_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothPrinterBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Lookups stop at the first absent view; e.g. if tv_connected_state is missing, the five
    // lookups before it succeed, id is left at R.id.tv_connected_state, and the two after it are
    // never run.
    missingId: {
      id = R.id.ic_connected_state;
      ImageView icConnectedState = ViewBindings.findChildViewById(rootView, id);
      if (icConnectedState == null) {
        break missingId;
      }

      id = R.id.lv_deviceAuth_graphic;
      LinearLayout lvDeviceAuthGraphic = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceAuthGraphic == null) {
        break missingId;
      }

      id = R.id.lv_device_list;
      ListView lvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceList == null) {
        break missingId;
      }

      id = R.id.pb_bt_scan;
      ProgressBar pbBtScan = ViewBindings.findChildViewById(rootView, id);
      if (pbBtScan == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // The view with this id must really be a TitleBar; a view of another type with the same id
      // makes this assignment throw ClassCastException instead of taking the missing-view path.
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_connected_state;
      TextView tvConnectedState = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedState == null) {
        break missingId;
      }

      id = R.id.tv_deviceAuth_operateTips;
      TextView tvDeviceAuthOperateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAuthOperateTips == null) {
        break missingId;
      }

      id = R.id.tv_start_scan;
      TextView tvStartScan = ViewBindings.findChildViewById(rootView, id);
      if (tvStartScan == null) {
        break missingId;
      }

      // Casting the root requires the view passed to bind to be a LinearLayout.
      return new ActivityBluetoothPrinterBinding((LinearLayout) rootView, icConnectedState,
          lvDeviceAuthGraphic, lvDeviceList, pbBtScan, titlebar, tvConnectedState,
          tvDeviceAuthOperateTips, tvStartScan);
    }
    // id still holds the failed lookup, so the message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
