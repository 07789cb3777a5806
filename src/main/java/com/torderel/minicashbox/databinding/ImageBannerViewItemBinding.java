package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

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
public final class ImageBannerViewItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView srcIv;

  private ImageBannerViewItemBinding(@NonNull ImageView rootView, @NonNull ImageView srcIv) {
    this.rootView = rootView;
    this.srcIv = srcIv;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBannerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ImageBannerViewItemBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ImageBannerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Adding by hand below keeps the returned root as
    // the image view.
    View root = inflater.inflate(R.layout.image_banner_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ImageBannerViewItemBinding.bind(root);
  }

  @NonNull
  public static ImageBannerViewItemBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below unnoticed, so it is rejected explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout consists of the ImageView alone, so srcIv and getRoot() return the same object.
    // Any other root type throws ClassCastException.
    ImageView srcIv = (ImageView) rootView;

    return new ImageBannerViewItemBinding((ImageView) rootView, srcIv);
  }
}
