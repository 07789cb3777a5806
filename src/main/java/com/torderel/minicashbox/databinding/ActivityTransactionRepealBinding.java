/*
 * Binds the transaction repeal screen: a tip text, a start button and a title bar from
 * R.layout.activity_transaction_repeal, under a LinearLayout root. Both inflate overloads end in
 * bind. bind searches the root's descendants for each id in turn and builds the binding only when
 * all three are present; otherwise it throws with the name of the first id not found.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.TitleBar;

public final class ActivityTransactionRepealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView repealTransTipTv;

  @NonNull
  public final Button startRepealTransBtn;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Only bind calls this, and only once every view has been found, so the public fields are always
   * non-null.
   */
  private ActivityTransactionRepealBinding(@NonNull LinearLayout rootView,
      @NonNull TextView repealTransTipTv, @NonNull Button startRepealTransBtn,
      @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.repealTransTipTv = repealTransTipTv;
    this.startRepealTransBtn = startRepealTransBtn;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionRepealBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned unattached and without inflater-generated
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionRepealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation rather than by the inflater, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_transaction_repeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionRepealBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // repeal_trans_tip_tv is checked first, then start_repeal_trans_btn, then titlebar. The first
    // null breaks out with id still set to that view's id; for example, a layout lacking only the
    // button reports start_repeal_trans_btn.
    missingId: {
      id = R.id.repeal_trans_tip_tv;
      TextView repealTransTipTv = ViewBindings.findChildViewById(rootView, id);
      if (repealTransTipTv == null) {
        break missingId;
      }

      id = R.id.start_repeal_trans_btn;
      // A view under this id that is not a Button fails the cast on assignment with
      // ClassCastException instead of reaching the missing-id path.
      Button startRepealTransBtn = ViewBindings.findChildViewById(rootView, id);
      if (startRepealTransBtn == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityTransactionRepealBinding((LinearLayout) rootView, repealTransTipTv,
          startRepealTransBtn, titlebar);
    }
    // Converts the id to a name such as "com.torderel.minicashbox:id/titlebar" for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates through inflate, so no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
