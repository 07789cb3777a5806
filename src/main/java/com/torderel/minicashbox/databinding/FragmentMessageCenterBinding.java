/*
 * Wraps the message-center layout in an object that exposes its tab strip, pager, header views and
 * guideline as typed fields. Callers use one of the two inflate overloads or pass an existing tree
 * to bind, and every path ends in bind. bind resolves each child by ID and fails at the first
 * absent one. The root ConstraintLayout is held twice, as getRoot's result and as linearLayout.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torderel.minicashbox.R;

public final class FragmentMessageCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View lineView;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TabLayout messageTb;

  @NonNull
  public final ViewPager2 messageVp;

  @NonNull
  public final ImageView robotIv;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View viewStatusBarBg;

  @NonNull
  public final View viewTitle;

  private FragmentMessageCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull View lineView,
      @NonNull ConstraintLayout linearLayout, @NonNull TabLayout messageTb,
      @NonNull ViewPager2 messageVp, @NonNull ImageView robotIv, @NonNull TextView textView,
      @NonNull View viewStatusBarBg, @NonNull View viewTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.lineView = lineView;
    this.linearLayout = linearLayout;
    this.messageTb = messageTb;
    this.messageVp = messageVp;
    this.robotIv = robotIv;
    this.textView = textView;
    this.viewStatusBarBg = viewStatusBarBg;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's kind of layout params without
    // attaching it. Attaching happens only through the explicit addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its ID.
    int id;
    // Each lookup stores its ID in id before searching, so after a break id still names the view
    // that failed. The order of the sequence decides which ID is reported. If both message_tb and
    // view_title are absent, message_tb is searched first, breaks, and the exception names
    // message_tb.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // There is no lookup here because linearLayout is the root itself. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.message_tb;
      TabLayout messageTb = ViewBindings.findChildViewById(rootView, id);
      if (messageTb == null) {
        break missingId;
      }

      id = R.id.message_vp;
      ViewPager2 messageVp = ViewBindings.findChildViewById(rootView, id);
      if (messageVp == null) {
        break missingId;
      }

      id = R.id.robot_iv;
      ImageView robotIv = ViewBindings.findChildViewById(rootView, id);
      if (robotIv == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view_status_bar_bg;
      View viewStatusBarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarBg == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      return new FragmentMessageCenterBinding((ConstraintLayout) rootView, guideline, lineView,
          linearLayout, messageTb, messageVp, robotIv, textView, viewStatusBarBg, viewTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
