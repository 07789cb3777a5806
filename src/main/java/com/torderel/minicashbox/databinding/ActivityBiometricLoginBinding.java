/*
 * Binds the views of the activity_biometric_login layout to typed fields so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and passes its root to bind.
 * bind resolves seven child views by id in a fixed order and hands them to the private
 * constructor. bind can also be called directly on a root inflated elsewhere, and the finished
 * binding keeps final references to that one view tree.
 */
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

public final class ActivityBiometricLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBioAvatar;

  @NonNull
  public final ImageView ivLoginBio;

  @NonNull
  public final ImageView ivLoginBioDivider;

  @NonNull
  public final TextView tvBioPhone;

  @NonNull
  public final TextView tvLoginBioHint;

  @NonNull
  public final TextView tvLoginBioPassword;

  @NonNull
  public final TextView tvLoginBioSms;

  private ActivityBiometricLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBioAvatar, @NonNull ImageView ivLoginBio,
      @NonNull ImageView ivLoginBioDivider, @NonNull TextView tvBioPhone,
      @NonNull TextView tvLoginBioHint, @NonNull TextView tvLoginBioPassword,
      @NonNull TextView tvLoginBioSms) {
    this.rootView = rootView;
    this.ivBioAvatar = ivBioAvatar;
    this.ivLoginBio = ivLoginBio;
    this.ivLoginBioDivider = ivLoginBioDivider;
    this.tvBioPhone = tvBioPhone;
    this.tvLoginBioHint = tvLoginBioHint;
    this.tvLoginBioPassword = tvLoginBioPassword;
    this.tvLoginBioSms = tvLoginBioSms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, so attaching it to a window or container
    // shows the views these fields point at.
    return rootView;
  }

  @NonNull
  public static ActivityBiometricLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back detached and the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBiometricLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied but attaching is deferred, which lets the inflater build layout
    // params for that parent before addView runs; when attachToParent is true the parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_biometric_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBiometricLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // The first null lookup breaks out of this block, so later ids are never searched; e.g. if
    // iv_bio_avatar is found but iv_login_bio is not, id still holds R.id.iv_login_bio and the
    // exception names that view.
    missingId: {
      id = R.id.iv_bio_avatar;
      ImageView ivBioAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBioAvatar == null) {
        break missingId;
      }

      id = R.id.iv_login_bio;
      ImageView ivLoginBio = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBio == null) {
        break missingId;
      }

      id = R.id.iv_login_bio_divider;
      ImageView ivLoginBioDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBioDivider == null) {
        break missingId;
      }

      id = R.id.tv_bio_phone;
      TextView tvBioPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBioPhone == null) {
        break missingId;
      }

      id = R.id.tv_login_bio_hint;
      TextView tvLoginBioHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBioHint == null) {
        break missingId;
      }

      id = R.id.tv_login_bio_password;
      TextView tvLoginBioPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBioPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_bio_sms;
      TextView tvLoginBioSms = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBioSms == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ActivityBiometricLoginBinding((ConstraintLayout) rootView, ivBioAvatar, ivLoginBio,
          ivLoginBioDivider, tvBioPhone, tvLoginBioHint, tvLoginBioPassword, tvLoginBioSms);
    }
    // Reached only through a break, so id is the id of the single lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
