/*
 * Gives typed access to swipe_card_tips_layout: a RelativeLayout root that holds a required
 * TextView with id tv_swipeCardTip_back. inflate creates the tree and hands it to bind, which
 * finds the text view and builds the binding, or throws naming the missing id. The root is exposed
 * twice, through getRoot and through rvSwipeCardTipMaskView.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class SwipeCardTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object that getRoot returns, so a change made through either one shows in both.
   */
  @NonNull
  public final RelativeLayout rvSwipeCardTipMaskView;

  @NonNull
  public final TextView tvSwipeCardTipBack;

  private SwipeCardTipsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rvSwipeCardTipMaskView, @NonNull TextView tvSwipeCardTipBack) {
    this.rootView = rootView;
    this.rvSwipeCardTipMaskView = rvSwipeCardTipMaskView;
    this.tvSwipeCardTipBack = tvSwipeCardTipBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeCardTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeCardTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view as the layout's root; attaching, when asked, happens
    // afterward through addView.
    View root = inflater.inflate(R.layout.swipe_card_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeCardTipsLayoutBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the mask view.
    RelativeLayout rvSwipeCardTipMaskView = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_swipeCardTip_back;
      // The search covers views below the root, not the root itself.
      TextView tvSwipeCardTipBack = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeCardTipBack == null) {
        break missingId;
      }

      return new SwipeCardTipsLayoutBinding((RelativeLayout) rootView, rvSwipeCardTipMaskView,
          tvSwipeCardTipBack);
    }
    // Only the break above leads here, so id names tv_swipeCardTip_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
