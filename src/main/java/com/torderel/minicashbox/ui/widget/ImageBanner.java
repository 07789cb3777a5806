/*
 * Shows a pager of network images, one per URL, with optional auto-scroll, infinite looping, a
 * custom page-change animation time and rounded corners. The constructor inflates the layout and
 * reads the XML attributes into fields. updateImageList then copies the URLs, builds a fresh
 * ImageBannerAdapter and sets looping and auto-scroll from those fields. The adapter reads the
 * shared mImageList directly, loads each page through ImageLoaderManager with the stored scale
 * type and radius, and passes taps on to pageClickListener.
 */
package com.torderel.minicashbox.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torderel.commonlib.imageframework.manager.ImageLoaderManager;
import com.torderel.commonlib.imageframework.options.ImageLoaderOptions;
import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.databinding.ImageBannerViewBinding;
import com.torderel.minicashbox.ui.widget.scroller.FixedSpeedScroller;
import com.tmall.ultraviewpager.UltraViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.torderel.minicashbox.utils.DensityUtils;

public final class ImageBanner extends FrameLayout {

    // CENTER=5; CENTER_CROP=6; CENTER_INSIDE=7; FIT_CENTER=3;
    // FIT_END=4; FIT_START=2; FIT_XY=1;

    private static final int SCALE_TYPE_CENTER = 5;
    /**
     * The constructor's switch matches the srcScaleType attribute value against these codes to
     * pick an ImageView.ScaleType.
     */
    private static final int SCALE_TYPE_CENTER_CROP = 6;
    private static final int SCALE_TYPE_CENTER_INSIDE = 7;
    private static final int SCALE_TYPE_FIT_CENTER = 3;
    private static final int SCALE_TYPE_FIT_END = 4;
    private static final int SCALE_TYPE_FIT_START = 2;
    private static final int SCALE_TYPE_FIT_XY = 1;


    private ImageBannerViewBinding binding;

    /**
     * Public instance of the empty nested Companion class; it carries no state or behavior.
     */
    public static final Companion Companion = new Companion();
    /**
     * Final list that updateImageList clears and refills, so the adapter always reads the latest
     * URLs.
     */
    private final List<String> mImageList;

    private ImageBannerAdapter mImageAdapter;
    private IPageClickListener pageClickListener;

    public interface IPageClickListener {
        void onClick(View it, int position);
    }

    private int scrollTimeMillis;  //单页自动滚动时间

    /**
     * Taken from bannerInfiniteLoop, default true; it is applied only when the list holds two or
     * more images.
     */
    private boolean infiniteParams = true;

    private ScaleType mImageScaleType;

    /**
     * Corner radius in pixels from imageRadius; 0 means no radius is passed to the image loader.
     */
    private int mImageRadius;


    public static final class Companion {
        private Companion() {
        }
    }

    public final IPageClickListener getPageClickListener() {
        return this.pageClickListener;
    }

    public final void setPageClickListener(IPageClickListener fn) {
        this.pageClickListener = fn;
    }

    public final int getScrollTimeMillis() {
        return this.scrollTimeMillis;
    }

    /**
     * Only stores the value; auto-scroll is set in updateImageList, so the new interval applies
     * from the next call to it.
     */
    public final void setScrollTimeMillis(int value) {
        this.scrollTimeMillis = value;
    }

    /**
     * Uses reflection to replace ViewPager's private mScroller field with a FixedSpeedScroller
     * built with this duration. Any failure is logged and swallowed, leaving the pager's own
     * scroller in place.
     */
    private void setAnimationScrollerTime(int duration) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(binding.imgVp.getContext(), duration);
            mScroller.set(binding.imgVp.getViewPager(), scroller);
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
    }

    public final void setBannerPageMargin(int pageMargin) {
        binding.imgVp.getViewPager().setPageMargin(pageMargin);
    }

    public ImageBanner(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        // Attached to this view at once, so binding.imgVp exists before the attribute handling
        // below calls setAnimationScrollerTime on it.
        binding = ImageBannerViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        this.mImageList = new ArrayList();
        this.binding.imgVp.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageBanner);
        infiniteParams = typedArray.getBoolean(R.styleable.ImageBanner_bannerInfiniteLoop, true);         //默认无限滚动
        scrollTimeMillis = typedArray.getInt(R.styleable.ImageBanner_imageScrollTimeMillis, 0);           //默认0秒一滚

        //配置翻页滑动动画的时间
        int autoTimesMillis = typedArray.getInt(R.styleable.ImageBanner_pageScrollTimeMillis, 0);          //默认不配置滑动动画的时间
        // Only a positive value installs the reflection-based scroller; zero or a negative value
        // keeps the default.
        if (autoTimesMillis > 0) {
            setAnimationScrollerTime(autoTimesMillis);
        }


        //配置图片暂放样式,默认CENTER_CROP样式
        int scaleType = typedArray.getInt(R.styleable.ImageBanner_srcScaleType, SCALE_TYPE_CENTER_CROP);
        switch (scaleType) {
            case SCALE_TYPE_CENTER:
                mImageScaleType = ScaleType.CENTER;
                break;
            case SCALE_TYPE_CENTER_CROP:
                mImageScaleType = ScaleType.CENTER_CROP;
                break;
            case SCALE_TYPE_CENTER_INSIDE:
                mImageScaleType = ScaleType.CENTER_INSIDE;
                break;
            case SCALE_TYPE_FIT_CENTER:
                mImageScaleType = ScaleType.FIT_CENTER;
                break;
            case SCALE_TYPE_FIT_START:
                mImageScaleType = ScaleType.FIT_START;
                break;
            case SCALE_TYPE_FIT_END:
                mImageScaleType = ScaleType.FIT_END;
                break;
            case SCALE_TYPE_FIT_XY:
                mImageScaleType = ScaleType.FIT_XY;
                break;
            // A value outside 1..7 falls back to CENTER_INSIDE, while a missing attribute gives
            // CENTER_CROP through the default above.
            default:
                mImageScaleType = ScaleType.CENTER_INSIDE;
        }

        mImageRadius = typedArray.getDimensionPixelSize(R.styleable.ImageBanner_imageRadius, 0);

        typedArray.recycle();
    }

    public ImageBanner(@NonNull Context context) {
        this(context, null);
    }

    public ImageBanner(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Copies the URLs and builds a new adapter, so every page is created again. addAll throws
     * NullPointerException on a null list. With zero or one URL, looping is forced off and
     * setAutoScroll is not called. With two or more, looping follows infiniteParams and
     * auto-scroll uses scrollTimeMillis.
     */
    public final void updateImageList(List<String> list) {
        mImageList.clear();
        mImageList.addAll(list);

        mImageAdapter = new ImageBannerAdapter();
        binding.imgVp.setAdapter(mImageAdapter);
        if (!list.isEmpty() && list.size() > 1) {
            //设置无限滚动
            binding.imgVp.setInfiniteLoop(infiniteParams);
            binding.imgVp.setAutoScroll(scrollTimeMillis);
        } else {
            //设置无限滚动
            binding.imgVp.setInfiniteLoop(false);
        }
    }

    /**
     * Adapter whose page key objects are the inflated item views themselves; its count reads
     * mImageList directly.
     */
    public final class ImageBannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view it added, so an equality check against that key
            // object is the whole membership test.
            return view.equals(object);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object obj) {
            if (obj instanceof View) {
                container.removeView((View) obj);
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with no parent, so the view has to be added to the container explicitly
            // before it is returned.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.image_banner_view_item, null, false);
            ImageView srcIv = view.findViewById(R.id.src_iv);

            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder()
                    .setView(srcIv)
                    .setPlaceHolderResId(R.drawable.icon_home_page_ad_place_holder1)
                    .setPlaceHolderScaleType(ScaleType.FIT_XY)
                    .setDestNetUrl(mImageList.get(position))
                    .setDestScaleType(mImageScaleType);
            if (mImageRadius != 0)
                builder.setImageRadius(mImageRadius);
            ImageLoaderOptions options = builder.builder();
            ImageLoaderManager.INSTANCE.showImage(options);

            // The lambda keeps this page's position and looks up the listener at click time, so a
            // listener set after the pages were built still gets clicks.
            view.setOnClickListener(it -> {
                IPageClickListener bannerPageClick = ImageBanner.this.getPageClickListener();
                if (bannerPageClick != null) {
                    bannerPageClick.onClick(it, position);
                }
            });

            container.addView(view);
            return view;
        }
    }
}
