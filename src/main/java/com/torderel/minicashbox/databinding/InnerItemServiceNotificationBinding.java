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

/**
 * A view Binding object can be used to reference the views defined in the corresponding layout
 * file
 *
 * Instances of this class are used to access the layout's root view, as well as views with IDs,
 * which will only exist for the purpose of being referenced in code.
 *
 * To create instances of this class, use the {@link #inflate(LayoutInflater)} or {@link
 * #bind(View)} methods.
 */
public final class InnerItemServiceNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView subContentTv;

  @NonNull
  public final TextView subTitleTv;

  private InnerItemServiceNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline2, @NonNull TextView subContentTv, @NonNull TextView subTitleTv) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.subContentTv = subContentTv;
    this.subTitleTv = subTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InnerItemServiceNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return InnerItemServiceNotificationBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static InnerItemServiceNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root without attaching it. The returned view stays the
    // inflated root even when attachToParent is true.
    View root = inflater.inflate(R.layout.inner_item_service_notification, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return InnerItemServiceNotificationBinding.bind(root);
  }

  @NonNull
  public static InnerItemServiceNotificationBinding bind(@NonNull View rootView) {
    // On a missing child view, the ID is kept for the error message below.
    int id;
    missingId: {
      // The guideline is required like the text views; binding fails if the layout lacks it. The
      // order here is guideline2, sub_content_tv, then sub_title_tv, and only the first missing ID
      // is reported.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, R.id.guideline2);
      if (guideline2 == null) {
        id = R.id.guideline2;
        break missingId;
      }
      TextView subContentTv = ViewBindings.findChildViewById(rootView, R.id.sub_content_tv);
      if (subContentTv == null) {
        id = R.id.sub_content_tv;
        break missingId;
      }
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, R.id.sub_title_tv);
      if (subTitleTv == null) {
        id = R.id.sub_title_tv;
        break missingId;
      }
      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new InnerItemServiceNotificationBinding((ConstraintLayout) rootView, guideline2,
          subContentTv, subTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
