/*
 * Binds the activity_login layout: a ConstraintLayout root plus twenty-six required child views.
 * Among them are three EditTexts, four ConstraintLayout Groups, two nested ConstraintLayouts, a
 * TimerButton and a CheckBox. inflate builds the tree from the layout resource and passes it to
 * bind. bind looks each id up in a fixed order and either constructs the holder with all of them
 * or throws a NullPointerException for the first absent one. The holder only keeps references; any
 * behaviour of these views is set by callers through the public final fields.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.TimerButton;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Not looked up by id. bind casts whatever view it is given, so the layout's top-level element
   * must be a ConstraintLayout, or bind fails with ClassCastException before the holder is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreementCb;

  @NonNull
  public final TextView agreementUrlTv;

  @NonNull
  public final Button btLogin;

  /**
   * Custom widget from the ui.widget package. The view under bt_request_auth_code must be a
   * TimerButton or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TimerButton btRequestAuthCode;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final EditText etAuthCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUserName;

  /**
   * Group is a ConstraintLayout helper that is itself a view in the tree, so it is found by id
   * like any widget. Setting a Group's visibility applies that visibility to the views the layout
   * lists as its members.
   */
  @NonNull
  public final Group group2Password;

  @NonNull
  public final Group group2Voice;

  @NonNull
  public final Group groupAuthCode;

  @NonNull
  public final Group groupPassword;

  @NonNull
  public final ImageView ivIconPassword;

  @NonNull
  public final ImageView ivIconSms;

  @NonNull
  public final ImageView ivIconUserName;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Declared as TextView, so the view under iv_register must be a TextView or a subclass such as
   * Button. An ImageView there would throw ClassCastException in bind.
   */
  @NonNull
  public final TextView ivRegister;

  @NonNull
  public final ImageView ivUserNameClear;

  @NonNull
  public final ConstraintLayout loginCl;

  @NonNull
  public final TextView loginTypeTv;

  @NonNull
  public final TextView tvHello;

  @NonNull
  public final TextView tvResetPassword;

  @NonNull
  public final TextView tvVoiceCode;

  /**
   * This field and the other two fields ending in Bg are plain View, so whatever view type sits
   * under their ids is accepted without a cast error.
   */
  @NonNull
  public final View viewPasswordBg;

  @NonNull
  public final View viewSmsBg;

  @NonNull
  public final View viewUserNameBg;

  /**
   * Private, so instances come only from bind, which has already ruled out null for every
   * argument. The constructor itself stores them unchecked.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox agreementCb,
      @NonNull TextView agreementUrlTv, @NonNull Button btLogin,
      @NonNull TimerButton btRequestAuthCode, @NonNull ConstraintLayout clContainer,
      @NonNull EditText etAuthCode, @NonNull EditText etPassword, @NonNull EditText etUserName,
      @NonNull Group group2Password, @NonNull Group group2Voice, @NonNull Group groupAuthCode,
      @NonNull Group groupPassword, @NonNull ImageView ivIconPassword, @NonNull ImageView ivIconSms,
      @NonNull ImageView ivIconUserName, @NonNull ImageView ivLogo, @NonNull TextView ivRegister,
      @NonNull ImageView ivUserNameClear, @NonNull ConstraintLayout loginCl,
      @NonNull TextView loginTypeTv, @NonNull TextView tvHello, @NonNull TextView tvResetPassword,
      @NonNull TextView tvVoiceCode, @NonNull View viewPasswordBg, @NonNull View viewSmsBg,
      @NonNull View viewUserNameBg) {
    this.rootView = rootView;
    this.agreementCb = agreementCb;
    this.agreementUrlTv = agreementUrlTv;
    this.btLogin = btLogin;
    this.btRequestAuthCode = btRequestAuthCode;
    this.clContainer = clContainer;
    this.etAuthCode = etAuthCode;
    this.etPassword = etPassword;
    this.etUserName = etUserName;
    this.group2Password = group2Password;
    this.group2Voice = group2Voice;
    this.groupAuthCode = groupAuthCode;
    this.groupPassword = groupPassword;
    this.ivIconPassword = ivIconPassword;
    this.ivIconSms = ivIconSms;
    this.ivIconUserName = ivIconUserName;
    this.ivLogo = ivLogo;
    this.ivRegister = ivRegister;
    this.ivUserNameClear = ivUserNameClear;
    this.loginCl = loginCl;
    this.loginTypeTv = loginTypeTv;
    this.tvHello = tvHello;
    this.tvResetPassword = tvResetPassword;
    this.tvVoiceCode = tvVoiceCode;
    this.viewPasswordBg = viewPasswordBg;
    this.viewSmsBg = viewSmsBg;
    this.viewUserNameBg = viewUserNameBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent layout params are applied to the root. The root stays
    // detached until the caller adds it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to produce layout params for the root; actual
    // attachment happens below. attachToParent true with a null parent therefore fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Every step assigns id before its lookup, so at a break id holds exactly the failing id. With
    // this order, if both et_password and tv_hello are absent, the break happens at et_password
    // and tv_hello is never checked. The view locals live inside the block, so no partial set
    // escapes it.
    missingId: {
      id = R.id.agreement_cb;
      CheckBox agreementCb = ViewBindings.findChildViewById(rootView, id);
      if (agreementCb == null) {
        break missingId;
      }

      id = R.id.agreement_url_tv;
      TextView agreementUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementUrlTv == null) {
        break missingId;
      }

      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.bt_request_auth_code;
      TimerButton btRequestAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (btRequestAuthCode == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.et_auth_code;
      EditText etAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (etAuthCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.group2_password;
      Group group2Password = ViewBindings.findChildViewById(rootView, id);
      if (group2Password == null) {
        break missingId;
      }

      id = R.id.group2_voice;
      Group group2Voice = ViewBindings.findChildViewById(rootView, id);
      if (group2Voice == null) {
        break missingId;
      }

      id = R.id.group_auth_code;
      Group groupAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (groupAuthCode == null) {
        break missingId;
      }

      id = R.id.group_password;
      Group groupPassword = ViewBindings.findChildViewById(rootView, id);
      if (groupPassword == null) {
        break missingId;
      }

      id = R.id.iv_icon_password;
      ImageView ivIconPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPassword == null) {
        break missingId;
      }

      id = R.id.iv_icon_sms;
      ImageView ivIconSms = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSms == null) {
        break missingId;
      }

      id = R.id.iv_icon_user_name;
      ImageView ivIconUserName = ViewBindings.findChildViewById(rootView, id);
      if (ivIconUserName == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_register;
      TextView ivRegister = ViewBindings.findChildViewById(rootView, id);
      if (ivRegister == null) {
        break missingId;
      }

      id = R.id.iv_user_name_clear;
      ImageView ivUserNameClear = ViewBindings.findChildViewById(rootView, id);
      if (ivUserNameClear == null) {
        break missingId;
      }

      id = R.id.login_cl;
      ConstraintLayout loginCl = ViewBindings.findChildViewById(rootView, id);
      if (loginCl == null) {
        break missingId;
      }

      id = R.id.login_type_tv;
      TextView loginTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeTv == null) {
        break missingId;
      }

      id = R.id.tv_hello;
      TextView tvHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      id = R.id.tv_reset_password;
      TextView tvResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPassword == null) {
        break missingId;
      }

      id = R.id.tv_voice_code;
      TextView tvVoiceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCode == null) {
        break missingId;
      }

      id = R.id.view_password_bg;
      View viewPasswordBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordBg == null) {
        break missingId;
      }

      id = R.id.view_sms_bg;
      View viewSmsBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSmsBg == null) {
        break missingId;
      }

      id = R.id.view_user_name_bg;
      View viewUserNameBg = ViewBindings.findChildViewById(rootView, id);
      if (viewUserNameBg == null) {
        break missingId;
      }

      // Reached only when all 26 lookups found a view. Arguments must follow the constructor's
      // parameter order. Several share a type, including three EditText and four Group, so a
      // swapped pair would compile and bind the wrong views.
      return new ActivityLoginBinding((ConstraintLayout) rootView, agreementCb, agreementUrlTv,
          btLogin, btRequestAuthCode, clContainer, etAuthCode, etPassword, etUserName,
          group2Password, group2Voice, groupAuthCode, groupPassword, ivIconPassword, ivIconSms,
          ivIconUserName, ivLogo, ivRegister, ivUserNameClear, loginCl, loginTypeTv, tvHello,
          tvResetPassword, tvVoiceCode, viewPasswordBg, viewSmsBg, viewUserNameBg);
    }
    // getResourceName returns the package-qualified name, such as
    // "com.torderel.minicashbox:id/tv_hello", and that is the text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a holder with missing
    // views. This keeps the NonNull annotation on every field true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
