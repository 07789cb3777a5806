/*
 * Gives typed, ready-made references to the views of R.layout.fragment_union_pay_code, a
 * ConstraintLayout holding a toolbar, a checkbox, image and text views, guidelines, a barrier and
 * three groups. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor. This means every instance comes from a bind call that found all 27 child views. The
 * instance stores only the references it was given and does no work after construction. A missing
 * child stops binding with a NullPointerException that names the first absent id.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

/**
 * Each field is final and set once, so a binding is a fixed snapshot of one inflated tree;
 * inflating again yields a new binding with new views.
 */
public final class FragmentUnionPayCodeBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which returns it typed as ConstraintLayout so callers can
   * use that class's API without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier draws nothing; its position follows the outermost edge of the views it references,
   * so views constrained to it move when those views change size or visibility.
   */
  @NonNull
  public final Barrier barrierCode;

  @NonNull
  public final CheckBox cbPayment;

  /**
   * This and the five guideline fields after it are invisible anchors that draw nothing. Code can
   * move one at run time, e.g. with setGuidelinePercent, and every view constrained to it follows.
   */
  @NonNull
  public final Guideline glBarCodeBottom;

  @NonNull
  public final Guideline glBarCodeTop;

  @NonNull
  public final Guideline glContainerBottom;

  @NonNull
  public final Guideline glQrCodeBottom;

  @NonNull
  public final Guideline glQrCodeTop;

  @NonNull
  public final Guideline glWhiteBottom;

  /**
   * Setting visibility on a Group applies it to every view the group references. Toggling this
   * field or the two after it shows or hides several views in one call, and can override
   * visibility set on those views one by one.
   */
  @NonNull
  public final Group groupBank;

  @NonNull
  public final Group groupCode;

  @NonNull
  public final Group groupNotRegister;

  @NonNull
  public final ImageView ivBankCard;

  @NonNull
  public final ImageView ivBankCardNext;

  @NonNull
  public final ImageView ivBarCode;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivUnionCodeDefault;

  @NonNull
  public final ImageView ivUnionCodeNotRegister;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, which is the type
   * setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar tbTitle;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvMoreSetting;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvRegisterUnionPay;

  /**
   * These three are typed only as View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View viewBankCard;

  @NonNull
  public final View viewOrange;

  @NonNull
  public final View viewWhite;

  private FragmentUnionPayCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCode, @NonNull CheckBox cbPayment,
      @NonNull Guideline glBarCodeBottom, @NonNull Guideline glBarCodeTop,
      @NonNull Guideline glContainerBottom, @NonNull Guideline glQrCodeBottom,
      @NonNull Guideline glQrCodeTop, @NonNull Guideline glWhiteBottom, @NonNull Group groupBank,
      @NonNull Group groupCode, @NonNull Group groupNotRegister, @NonNull ImageView ivBankCard,
      @NonNull ImageView ivBankCardNext, @NonNull ImageView ivBarCode,
      @NonNull ImageView ivQrCode, @NonNull ImageView ivScan,
      @NonNull ImageView ivUnionCodeDefault, @NonNull ImageView ivUnionCodeNotRegister,
      @NonNull Toolbar tbTitle, @NonNull TextView tvCardName, @NonNull TextView tvCardNumber,
      @NonNull TextView tvMoreSetting, @NonNull TextView tvPayment,
      @NonNull TextView tvRegisterUnionPay, @NonNull View viewBankCard, @NonNull View viewOrange,
      @NonNull View viewWhite) {
    // Each reference is stored as given, with nothing copied; the views still belong to the
    // inflated tree under rootView.
    this.rootView = rootView;
    this.barrierCode = barrierCode;
    this.cbPayment = cbPayment;
    this.glBarCodeBottom = glBarCodeBottom;
    this.glBarCodeTop = glBarCodeTop;
    this.glContainerBottom = glContainerBottom;
    this.glQrCodeBottom = glQrCodeBottom;
    this.glQrCodeTop = glQrCodeTop;
    this.glWhiteBottom = glWhiteBottom;
    this.groupBank = groupBank;
    this.groupCode = groupCode;
    this.groupNotRegister = groupNotRegister;
    this.ivBankCard = ivBankCard;
    this.ivBankCardNext = ivBankCardNext;
    this.ivBarCode = ivBarCode;
    this.ivQrCode = ivQrCode;
    this.ivScan = ivScan;
    this.ivUnionCodeDefault = ivUnionCodeDefault;
    this.ivUnionCodeNotRegister = ivUnionCodeNotRegister;
    this.tbTitle = tbTitle;
    this.tvCardName = tvCardName;
    this.tvCardNumber = tvCardNumber;
    this.tvMoreSetting = tvMoreSetting;
    this.tvPayment = tvPayment;
    this.tvRegisterUnionPay = tvRegisterUnionPay;
    this.viewBankCard = viewBankCard;
    this.viewOrange = viewOrange;
    this.viewWhite = viewWhite;
  }

  /**
   * Returns the same ConstraintLayout that bind received, the view to place on screen as this
   * screen's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnionPayCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public  static FragmentUnionPayCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater create layout params matching the parent's
    // type. Passing true would make inflate return the parent itself, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_union_pay_code, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so when a child is missing the root is already inside parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Each step sets id first, then calls ViewBindings.findChildViewById, which searches the views
   * under rootView and returns null when none has that id. The first null breaks out with id still
   * holding that view's id. For example, if tv_card_name is missing, lookups stop there, the later
   * ids are never checked, and the message names tv_card_name.
   */
  @NonNull
  public  static FragmentUnionPayCodeBinding bind(@NonNull View rootView) {
    int id;
    // Inside the labelled block every path either breaks or returns, so the statements after the
    // block run only after a break.
    missingId: {
      id = R.id.barrier_code;
      Barrier barrierCode = ViewBindings.findChildViewById(rootView, id);
      if (barrierCode == null) {
        break missingId;
      }

      id = R.id.cb_payment;
      CheckBox cbPayment = ViewBindings.findChildViewById(rootView, id);
      if (cbPayment == null) {
        break missingId;
      }

      id = R.id.gl_bar_code_bottom;
      Guideline glBarCodeBottom = ViewBindings.findChildViewById(rootView, id);
      if (glBarCodeBottom == null) {
        break missingId;
      }

      id = R.id.gl_bar_code_top;
      Guideline glBarCodeTop = ViewBindings.findChildViewById(rootView, id);
      if (glBarCodeTop == null) {
        break missingId;
      }

      id = R.id.gl_container_bottom;
      Guideline glContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (glContainerBottom == null) {
        break missingId;
      }

      id = R.id.gl_qr_code_bottom;
      Guideline glQrCodeBottom = ViewBindings.findChildViewById(rootView, id);
      if (glQrCodeBottom == null) {
        break missingId;
      }

      id = R.id.gl_qr_code_top;
      Guideline glQrCodeTop = ViewBindings.findChildViewById(rootView, id);
      if (glQrCodeTop == null) {
        break missingId;
      }

      id = R.id.gl_white_bottom;
      Guideline glWhiteBottom = ViewBindings.findChildViewById(rootView, id);
      if (glWhiteBottom == null) {
        break missingId;
      }

      id = R.id.group_bank;
      Group groupBank = ViewBindings.findChildViewById(rootView, id);
      if (groupBank == null) {
        break missingId;
      }

      id = R.id.group_code;
      Group groupCode = ViewBindings.findChildViewById(rootView, id);
      if (groupCode == null) {
        break missingId;
      }

      id = R.id.group_not_register;
      Group groupNotRegister = ViewBindings.findChildViewById(rootView, id);
      if (groupNotRegister == null) {
        break missingId;
      }

      id = R.id.iv_bank_card;
      ImageView ivBankCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBankCard == null) {
        break missingId;
      }

      id = R.id.iv_bank_card_next;
      ImageView ivBankCardNext = ViewBindings.findChildViewById(rootView, id);
      if (ivBankCardNext == null) {
        break missingId;
      }

      id = R.id.iv_bar_code;
      ImageView ivBarCode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarCode == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_union_code_default;
      ImageView ivUnionCodeDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivUnionCodeDefault == null) {
        break missingId;
      }

      id = R.id.iv_union_code_not_register;
      ImageView ivUnionCodeNotRegister = ViewBindings.findChildViewById(rootView, id);
      if (ivUnionCodeNotRegister == null) {
        break missingId;
      }

      id = R.id.tb_title;
      Toolbar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_more_setting;
      TextView tvMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSetting == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_register_union_pay;
      TextView tvRegisterUnionPay = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterUnionPay == null) {
        break missingId;
      }

      id = R.id.view_bank_card;
      View viewBankCard = ViewBindings.findChildViewById(rootView, id);
      if (viewBankCard == null) {
        break missingId;
      }

      id = R.id.view_orange;
      View viewOrange = ViewBindings.findChildViewById(rootView, id);
      if (viewOrange == null) {
        break missingId;
      }

      id = R.id.view_white;
      View viewWhite = ViewBindings.findChildViewById(rootView, id);
      if (viewWhite == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all children were found. The arguments must follow the
      // constructor's order, since six Guidelines and seven ImageViews share types and a swap
      // would still compile but bind fields to the wrong views.
      return new FragmentUnionPayCodeBinding((ConstraintLayout) rootView, barrierCode, cbPayment,
          glBarCodeBottom, glBarCodeTop, glContainerBottom, glQrCodeBottom, glQrCodeTop,
          glWhiteBottom, groupBank, groupCode, groupNotRegister, ivBankCard, ivBankCardNext,
          ivBarCode, ivQrCode, ivScan, ivUnionCodeDefault, ivUnionCodeNotRegister, tbTitle,
          tvCardName, tvCardNumber, tvMoreSetting, tvPayment, tvRegisterUnionPay, viewBankCard,
          viewOrange, viewWhite);
    }
    // getResourceName gives the package:type/entry form, e.g.
    // "com.torderel.minicashbox:id/tv_payment", which points straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the lookups after it never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
