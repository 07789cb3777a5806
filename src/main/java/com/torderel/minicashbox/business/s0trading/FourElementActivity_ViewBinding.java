/*
 * Wires a FourElementActivity to its inflated layout: the constructor looks up each view by ID
 * under the given root, casts it, writes it into the activity's fields and hooks the two click
 * views to the activity's handlers. Both click views are kept in fields so unbind() can detach
 * their listeners. After unbind() the activity's view fields are null and this binding cannot be
 * reused.
 */
package com.torderel.minicashbox.business.s0trading;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.minicashbox.R;
import com.torderel.wallet.kits.widget.EditTextView;

/**
 * Binds the FourElementActivity fields and its two clicks (submit, ID-card scan) to views in its
 * layout; unbind() releases them.
 */
public class FourElementActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a second unbind() is detected.
   */
  private FourElementActivity target;

  private View viewSubmit;

  private View viewScanner;

  @UiThread
  public FourElementActivity_ViewBinding(FourElementActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FourElementActivity_ViewBinding(final FourElementActivity target, View source) {
    this.target = target;

    // The quoted text goes into the exception message only if the ID is not found.
    View view = Utils.findRequiredView(source, R.id.cb_four_element_btn, "field 'mBtnCommitFourElement' and method 'onSubmitBtnClick'");
    target.mBtnCommitFourElement = Utils.castView(view, R.id.cb_four_element_btn, "field 'mBtnCommitFourElement'", Button.class);
    viewSubmit = view;
    // The debounced listener ignores clicks that come in right after one it has just handled, so a
    // quick double tap calls onSubmitBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitBtnClick();
      }
    });
    target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.cb_four_element_card_number, "field 'mEtCardNumber'", EditTextView.class);
    target.mEtAccountName = Utils.findRequiredViewAsType(source, R.id.cb_four_element_account_name, "field 'mEtAccountName'", EditTextView.class);
    target.mEtAccountIdCard = Utils.findRequiredViewAsType(source, R.id.cb_four_element_account_idcard, "field 'mEtAccountIdCard'", EditTextView.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.cb_four_element_phoneNumber, "field 'mEtPhoneNumber'", EditTextView.class);
    target.mEtVerifyImg = Utils.findRequiredViewAsType(source, R.id.cb_cashbox_verify_img, "field 'mEtVerifyImg'", EditTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_account_name_scanner, "field 'mIbCheckIdCard' and method 'onViewClicked'");
    target.mIbCheckIdCard = Utils.castView(view, R.id.iv_account_name_scanner, "field 'mIbCheckIdCard'", ImageButton.class);
    viewScanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FourElementActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCommitFourElement = null;
    target.mEtCardNumber = null;
    target.mEtAccountName = null;
    target.mEtAccountIdCard = null;
    target.mEtPhoneNumber = null;
    target.mEtVerifyImg = null;
    target.mIbCheckIdCard = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewScanner.setOnClickListener(null);
    viewScanner = null;
  }
}
