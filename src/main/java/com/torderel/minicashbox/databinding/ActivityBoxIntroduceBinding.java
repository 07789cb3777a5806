/*
 * Binds the activity_box_introduce layout's LinearLayout root and three child views: two
 * LineItemLinearLayout rows and a TitleBar. inflate builds the layout and forwards its root to
 * bind. bind looks up the three views in order and constructs the binding only when all of them
 * are present.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.LineItemLinearLayout;
import com.torderel.minicashbox.ui.widget.TitleBar;

public final class ActivityBoxIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineItemLinearLayout lilQualificationSafety;

  @NonNull
  public final LineItemLinearLayout lilVideoIntroduce;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Called only by bind once the three lookups have all succeeded, so none of the stored fields
   * can be null.
   */
  private ActivityBoxIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull LineItemLinearLayout lilQualificationSafety,
      @NonNull LineItemLinearLayout lilVideoIntroduce, @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.lilQualificationSafety = lilQualificationSafety;
    this.lilVideoIntroduce = lilVideoIntroduce;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView attaches afterwards, so
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_box_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxIntroduceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Lookups run in the order the views are stored; e.g. when lil_video_introduce is absent,
    // lil_qualification_safety has already been found, titlebar is never searched, and the
    // exception reports lil_video_introduce.
    missingId: {
      id = R.id.lil_qualification_safety;
      LineItemLinearLayout lilQualificationSafety = ViewBindings.findChildViewById(rootView, id);
      if (lilQualificationSafety == null) {
        break missingId;
      }

      id = R.id.lil_video_introduce;
      LineItemLinearLayout lilVideoIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (lilVideoIntroduce == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ActivityBoxIntroduceBinding((LinearLayout) rootView, lilQualificationSafety,
          lilVideoIntroduce, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
