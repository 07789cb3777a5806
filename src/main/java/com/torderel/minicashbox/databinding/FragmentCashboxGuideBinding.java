/*
 * Gives typed access to three children of the fragment_cashbox_guide layout, whose root is a
 * ConstraintLayout: a Guideline, an ImageView and a FrameLayout. Both inflate overloads inflate
 * the layout without attaching, add it to the parent on request and call bind, which returns a
 * binding only after all three lookups succeed.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class FragmentCashboxGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a View subclass, so it is found by id like the other children even though it only
   * positions them.
   */
  @NonNull
  public final Guideline glLine;

  @NonNull
  public final ImageView guideCashboxIconIv;

  @NonNull
  public final FrameLayout innerGuideFl;

  private FragmentCashboxGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glLine, @NonNull ImageView guideCashboxIconIv,
      @NonNull FrameLayout innerGuideFl) {
    this.rootView = rootView;
    this.glLine = glLine;
    this.guideCashboxIconIv = guideCashboxIconIv;
    this.innerGuideFl = innerGuideFl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashboxGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashboxGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching during inflate would return the parent instead of the layout root, so addView does
    // it afterwards; that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cashbox_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashboxGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first; a null result breaks to the throw with id naming that view, e.g.
    // a layout lacking inner_guide_fl gets past gl_line and guide_cashbox_icon_iv and then reports
    // inner_guide_fl.
    missingId: {
      id = R.id.gl_line;
      Guideline glLine = ViewBindings.findChildViewById(rootView, id);
      if (glLine == null) {
        break missingId;
      }

      id = R.id.guide_cashbox_icon_iv;
      ImageView guideCashboxIconIv = ViewBindings.findChildViewById(rootView, id);
      if (guideCashboxIconIv == null) {
        break missingId;
      }

      id = R.id.inner_guide_fl;
      FrameLayout innerGuideFl = ViewBindings.findChildViewById(rootView, id);
      if (innerGuideFl == null) {
        break missingId;
      }

      return new FragmentCashboxGuideBinding((ConstraintLayout) rootView, glLine,
          guideCashboxIconIv, innerGuideFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
