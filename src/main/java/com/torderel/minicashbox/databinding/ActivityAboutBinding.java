/*
 * Gives typed access to the views of the activity_about layout so callers never look them up by id
 * themselves. An instance comes from inflate, which builds the layout and then delegates to bind,
 * or from bind called directly on a view that is already inflated. bind resolves every required id
 * in a fixed order and passes the results to the private constructor, which only stores them. Once
 * built, an instance does not change, because every field is final and assigned exactly once.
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

import com.google.android.material.appbar.AppBarLayout;
import com.torderel.minicashbox.R;
import com.torderel.wallet.kits.widget.Titlebar;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The layout's own top view, exposed through getRoot. bind casts the view it is given to
   * LinearLayout, so the layout's root element must be a LinearLayout or binding fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablBar;

  @NonNull
  public final ImageView ivAgreementArrow;

  @NonNull
  public final ImageView ivCountryRegistrationArrow;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivVersion;

  @NonNull
  public final ImageView ivVersionArrow;

  /**
   * Typed as the Titlebar from the wallet kits widget package. The assignment in bind casts to
   * that class, so any other view type under tb_bar fails with ClassCastException.
   */
  @NonNull
  public final Titlebar tbBar;

  @NonNull
  public final TextView tvCurVersionName;

  @NonNull
  public final TextView tvVersionContent;

  @NonNull
  public final TextView tvVersionTitle;

  /**
   * This and the other view fields are typed only as View, so callers get plain View methods such
   * as click listeners and visibility without a cast.
   */
  @NonNull
  public final View viewAgreement;

  @NonNull
  public final View viewClearData;

  @NonNull
  public final View viewCountryRegistration;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  @NonNull
  public final View viewLine5;

  @NonNull
  public final View viewLine6;

  @NonNull
  public final View viewPermission;

  @NonNull
  public final View viewPhone;

  @NonNull
  public final View viewSafe;

  @NonNull
  public final View viewVersion;

  /**
   * Private, so the only route to an instance is bind, which has already checked every argument
   * for null. The constructor itself stores the references without checking.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout ablBar,
      @NonNull ImageView ivAgreementArrow, @NonNull ImageView ivCountryRegistrationArrow,
      @NonNull ImageView ivLogo, @NonNull ImageView ivVersion, @NonNull ImageView ivVersionArrow,
      @NonNull Titlebar tbBar, @NonNull TextView tvCurVersionName,
      @NonNull TextView tvVersionContent, @NonNull TextView tvVersionTitle,
      @NonNull View viewAgreement, @NonNull View viewClearData,
      @NonNull View viewCountryRegistration, @NonNull View viewLine1, @NonNull View viewLine2,
      @NonNull View viewLine3, @NonNull View viewLine4, @NonNull View viewLine5,
      @NonNull View viewLine6, @NonNull View viewPermission, @NonNull View viewPhone,
      @NonNull View viewSafe, @NonNull View viewVersion) {
    this.rootView = rootView;
    this.ablBar = ablBar;
    this.ivAgreementArrow = ivAgreementArrow;
    this.ivCountryRegistrationArrow = ivCountryRegistrationArrow;
    this.ivLogo = ivLogo;
    this.ivVersion = ivVersion;
    this.ivVersionArrow = ivVersionArrow;
    this.tbBar = tbBar;
    this.tvCurVersionName = tvCurVersionName;
    this.tvVersionContent = tvVersionContent;
    this.tvVersionTitle = tvVersionTitle;
    this.viewAgreement = viewAgreement;
    this.viewClearData = viewClearData;
    this.viewCountryRegistration = viewCountryRegistration;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
    this.viewLine6 = viewLine6;
    this.viewPermission = viewPermission;
    this.viewPhone = viewPhone;
    this.viewSafe = viewSafe;
    this.viewVersion = viewVersion;
  }

  /**
   * Returns the same view that bind received, so adding it to a window or parent shows exactly the
   * views these fields point to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against a parent and the
   * caller must place the view itself.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. The parent, if given, still supplies layout
    // params, and the call returns the layout's own root rather than the parent, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Each lookup sets id before trying it, so a break leaves id on the view that failed. Example:
    // abl_bar is found but iv_agreement_arrow is not, so id is R.id.iv_agreement_arrow and the 21
    // later lookups are skipped even if they would also fail.
    missingId: {
      id = R.id.abl_bar;
      AppBarLayout ablBar = ViewBindings.findChildViewById(rootView, id);
      if (ablBar == null) {
        break missingId;
      }

      id = R.id.iv_agreement_arrow;
      ImageView ivAgreementArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreementArrow == null) {
        break missingId;
      }

      id = R.id.iv_country_registration_arrow;
      ImageView ivCountryRegistrationArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryRegistrationArrow == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_version;
      ImageView ivVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivVersion == null) {
        break missingId;
      }

      id = R.id.iv_version_arrow;
      ImageView ivVersionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivVersionArrow == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      Titlebar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_cur_version_name;
      TextView tvCurVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurVersionName == null) {
        break missingId;
      }

      id = R.id.tv_version_content;
      TextView tvVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionContent == null) {
        break missingId;
      }

      id = R.id.tv_version_title;
      TextView tvVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTitle == null) {
        break missingId;
      }

      id = R.id.view_agreement;
      View viewAgreement = ViewBindings.findChildViewById(rootView, id);
      if (viewAgreement == null) {
        break missingId;
      }

      id = R.id.view_clear_data;
      View viewClearData = ViewBindings.findChildViewById(rootView, id);
      if (viewClearData == null) {
        break missingId;
      }

      id = R.id.view_country_registration;
      View viewCountryRegistration = ViewBindings.findChildViewById(rootView, id);
      if (viewCountryRegistration == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      id = R.id.view_line5;
      View viewLine5 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine5 == null) {
        break missingId;
      }

      id = R.id.view_line6;
      View viewLine6 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine6 == null) {
        break missingId;
      }

      id = R.id.view_permission;
      View viewPermission = ViewBindings.findChildViewById(rootView, id);
      if (viewPermission == null) {
        break missingId;
      }

      id = R.id.view_phone;
      View viewPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewPhone == null) {
        break missingId;
      }

      id = R.id.view_safe;
      View viewSafe = ViewBindings.findChildViewById(rootView, id);
      if (viewSafe == null) {
        break missingId;
      }

      id = R.id.view_version;
      View viewVersion = ViewBindings.findChildViewById(rootView, id);
      if (viewVersion == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned a view.
      return new ActivityAboutBinding((LinearLayout) rootView, ablBar, ivAgreementArrow,
          ivCountryRegistrationArrow, ivLogo, ivVersion, ivVersionArrow, tbBar, tvCurVersionName,
          tvVersionContent, tvVersionTitle, viewAgreement, viewClearData, viewCountryRegistration,
          viewLine1, viewLine2, viewLine3, viewLine4, viewLine5, viewLine6, viewPermission,
          viewPhone, viewSafe, viewVersion);
    }
    // getResourceName gives the package:type/entry form, so a missing iv_logo is reported with a
    // name ending in id/iv_logo. This local shares the label's name, which Java allows because
    // labels and variables use separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
