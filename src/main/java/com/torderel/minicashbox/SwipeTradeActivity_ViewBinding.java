/*
 * Binds SwipeTradeActivity's title bar, amount texts, settlement, discount, arrival-time and
 * card-number views and their layouts to its fields by view id. The one-argument constructor
 * searches from the window's decor view, so setContentView must have run first. Each lookup throws
 * IllegalStateException naming the field if the id is missing or the view has another type. unbind
 * sets the target reference and every bound field to null, and a second call throws because target
 * is already null.
 */
package com.torderel.minicashbox;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torderel.minicashbox.ui.widget.TitleBar;

import butterknife.internal.Utils;

public class SwipeTradeActivity_ViewBinding implements Unbinder {
  private SwipeTradeActivity target;

  @UiThread
  public SwipeTradeActivity_ViewBinding(SwipeTradeActivity target) {
    // Delegates with the decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwipeTradeActivity_ViewBinding(SwipeTradeActivity target, View source) {
    this.target = target;

    // The string argument is used only in the error message when the view is absent or of the
    // wrong class.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mAmountIntegerTv = Utils.findRequiredViewAsType(source, R.id.tv_money_integer, "field 'mAmountIntegerTv'", TextView.class);
    target.mAmountDecimalTv = Utils.findRequiredViewAsType(source, R.id.tv_money_decimal, "field 'mAmountDecimalTv'", TextView.class);
    target.mSettleTypeText = Utils.findRequiredViewAsType(source, R.id.tv_settle_type, "field 'mSettleTypeText'", TextView.class);
    target.mDiscountText = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mDiscountText'", TextView.class);
    target.mTimeArrivalText = Utils.findRequiredViewAsType(source, R.id.tv_time_arrival, "field 'mTimeArrivalText'", TextView.class);
    target.mCardNoText = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_no, "field 'mCardNoText'", TextView.class);
    target.mAmountLayout = Utils.findRequiredViewAsType(source, R.id.layout_trade_amount, "field 'mAmountLayout'", RelativeLayout.class);
    target.mCardNoLayout = Utils.findRequiredViewAsType(source, R.id.layout_trade_cardNo, "field 'mCardNoLayout'", RelativeLayout.class);
    target.mSettleTypeLayout = Utils.findRequiredViewAsType(source, R.id.layout_settle_type, "field 'mSettleTypeLayout'", RelativeLayout.class);
    target.mTimeArrivalLayout = Utils.findRequiredViewAsType(source, R.id.layout_time_arrival, "field 'mTimeArrivalLayout'", RelativeLayout.class);
    target.mDiscountLayout = Utils.findRequiredViewAsType(source, R.id.layout_discount, "field 'mDiscountLayout'", RelativeLayout.class);
    target.mImgFl = Utils.findRequiredViewAsType(source, R.id.img_fl, "field 'mImgFl'", FrameLayout.class);
  }

  /**
   * Subclasses that override unbind must call super, or the fields stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    SwipeTradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of clearing the fields twice.
    this.target = null;

    target.mTitleBar = null;
    target.mAmountIntegerTv = null;
    target.mAmountDecimalTv = null;
    target.mSettleTypeText = null;
    target.mDiscountText = null;
    target.mTimeArrivalText = null;
    target.mCardNoText = null;
    target.mAmountLayout = null;
    target.mCardNoLayout = null;
    target.mSettleTypeLayout = null;
    target.mTimeArrivalLayout = null;
    target.mDiscountLayout = null;
    target.mImgFl = null;
  }
}
