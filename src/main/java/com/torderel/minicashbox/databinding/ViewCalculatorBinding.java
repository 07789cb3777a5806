/*
 * Binds the calculator layout's LinearLayout root to two EditTexts, two included sub-layouts, a
 * LinearLayout, a RadioGroup and a RelativeLayout, all held in final fields. Both inflate
 * overloads end in bind. bind looks up the seven IDs in a fixed order, wraps each included
 * sub-layout in its own binding type, and throws naming the first ID it cannot find.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class ViewCalculatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputDecimal;

  @NonNull
  public final EditText etInputInteger;

  /**
   * Holds a nested binding rather than a plain View, which gives typed access to the included
   * layout's own children.
   */
  @NonNull
  public final TabSwipePayUnavailableBinding layoutSwipePayDesc;

  @NonNull
  public final TabSwipePayAvailableBinding layoutSwipePayKeyboard;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final RadioGroup rgSettleType;

  @NonNull
  public final RelativeLayout rlAmoutDisplay;

  private ViewCalculatorBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputDecimal,
      @NonNull EditText etInputInteger, @NonNull TabSwipePayUnavailableBinding layoutSwipePayDesc,
      @NonNull TabSwipePayAvailableBinding layoutSwipePayKeyboard, @NonNull LinearLayout llInput,
      @NonNull RadioGroup rgSettleType, @NonNull RelativeLayout rlAmoutDisplay) {
    this.rootView = rootView;
    this.etInputDecimal = etInputDecimal;
    this.etInputInteger = etInputInteger;
    this.layoutSwipePayDesc = layoutSwipePayDesc;
    this.layoutSwipePayKeyboard = layoutSwipePayKeyboard;
    this.llInput = llInput;
    this.rgSettleType = rgSettleType;
    this.rlAmoutDisplay = rlAmoutDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passes false even when attachToRoot is true, because inflating attached would return parent
    // instead of the layout root; parent still supplies layout params. A true attachToRoot needs a
    // non-null parent for addView below.
    View root = inflater.inflate(R.layout.view_calculator, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCalculatorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id naming the
    // first missing view in lookup order, and the message below reports that view.
    missingId: {
      id = R.id.et_input_decimal;
      EditText etInputDecimal = ViewBindings.findChildViewById(rootView, id);
      if (etInputDecimal == null) {
        break missingId;
      }

      id = R.id.et_input_integer;
      EditText etInputInteger = ViewBindings.findChildViewById(rootView, id);
      if (etInputInteger == null) {
        break missingId;
      }

      id = R.id.layout_swipe_pay_desc;
      View layoutSwipePayDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipePayDesc == null) {
        break missingId;
      }
      // Binding the included layout checks that layout's own required children, so bind can also
      // throw for an ID that belongs to that sub-layout.
      TabSwipePayUnavailableBinding binding_layoutSwipePayDesc = TabSwipePayUnavailableBinding.bind(layoutSwipePayDesc);

      id = R.id.layout_swipe_pay_keyboard;
      View layoutSwipePayKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipePayKeyboard == null) {
        break missingId;
      }
      TabSwipePayAvailableBinding binding_layoutSwipePayKeyboard = TabSwipePayAvailableBinding.bind(layoutSwipePayKeyboard);

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.rg_settle_type;
      RadioGroup rgSettleType = ViewBindings.findChildViewById(rootView, id);
      if (rgSettleType == null) {
        break missingId;
      }

      id = R.id.rl_amout_display;
      RelativeLayout rlAmoutDisplay = ViewBindings.findChildViewById(rootView, id);
      if (rlAmoutDisplay == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException after all lookups succeeded.
      return new ViewCalculatorBinding((LinearLayout) rootView, etInputDecimal, etInputInteger,
          binding_layoutSwipePayDesc, binding_layoutSwipePayKeyboard, llInput, rgSettleType,
          rlAmoutDisplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
