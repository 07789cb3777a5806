package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torderel.minicashbox.R;
import com.tmall.ultraviewpager.UltraViewPager;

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
public final class ImageBannerViewBinding implements ViewBinding {
  @NonNull
  private final UltraViewPager rootView;

  @NonNull
  public final UltraViewPager imgVp;

  private ImageBannerViewBinding(@NonNull UltraViewPager rootView,
      @NonNull UltraViewPager imgVp) {
    this.rootView = rootView;
    this.imgVp = imgVp;
  }

  @Override
  @NonNull
  public UltraViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ImageBannerViewBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ImageBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below so that the returned
    // root is the pager itself.
    View root = inflater.inflate(R.layout.image_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ImageBannerViewBinding.bind(root);
  }

  @NonNull
  public static ImageBannerViewBinding bind(@NonNull View rootView) {
    // Casting null never fails, so without this check a null root would be stored silently and
    // later returned from getRoot().
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The pager is the layout's root, so imgVp and getRoot() return the same object. A root of
    // another type throws ClassCastException.
    UltraViewPager imgVp = (UltraViewPager) rootView;

    return new ImageBannerViewBinding((UltraViewPager) rootView, imgVp);
  }
}
