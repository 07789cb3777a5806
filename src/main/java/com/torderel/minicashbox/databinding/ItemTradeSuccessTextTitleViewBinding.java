/*
 * Binds the item_trade_success_text_title_view layout, which holds a title TextView, a content
 * TextView and a Guideline under a ConstraintLayout root. The two-argument inflate builds the
 * views against an optional parent and calls bind. bind can also be used on its own for a root
 * inflated elsewhere, as long as that root carries all three ids.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class ItemTradeSuccessTextTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final TextView titleTv;

  private ItemTradeSuccessTextTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull Guideline guideLine, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.guideLine = guideLine;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeSuccessTextTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeSuccessTextTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; adding the root is done
    // separately below and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_trade_success_text_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeSuccessTextTitleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each id is set just before its lookup, so after a break it names exactly the view that
    // failed.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemTradeSuccessTextTitleViewBinding((ConstraintLayout) rootView, contentTv,
          guideLine, titleTv);
    }
    // getResourceName gives the package:type/entry form of the id, so a missing title is reported
    // by the entry title_tv rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
