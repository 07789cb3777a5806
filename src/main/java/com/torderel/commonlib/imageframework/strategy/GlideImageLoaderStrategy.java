/*
 * init configures Glide once with the app's memory-cache size and a single request timeout. It
 * also keeps the application context that the pause, resume and clear calls need, so it must run
 * before them. showImage turns one ImageLoaderOptions into a Glide request: it picks the model,
 * builds RequestOptions, optionally wraps the result callback, and loads into a ViewImageTarget
 * that places each state's drawable on the view. Each RequestManager used is remembered weakly, so
 * pause and resume reach the view-bound managers as well as the application one, and a flag makes
 * managers met later start in the current state.
 */
package com.torderel.commonlib.imageframework.strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.torderel.commonlib.imageframework.callback.IImageLoaderResultCallBack;
import com.torderel.commonlib.imageframework.config.ImageLoaderConfig;
import com.torderel.commonlib.imageframework.options.ImageLoaderOptions;
import com.torderel.commonlib.imageframework.options.Priority;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Description: 基于 Glide 的图片加载策略
 * <p>
 * An ImageView gets the image with the scale type of its state (placeholder, error, dest); any
 * other view gets it as its background. A GIF animates only when the options say isGif.
 */
public final class GlideImageLoaderStrategy implements IImageLoaderStrategy {

    /**
     * The application context, so this long-lived strategy holds no activity; it stays null until
     * init.
     */
    private Context mContext;
    /**
     * Every RequestManager showImage has used, held weakly so a finished host's manager can be
     * collected.
     */
    private final Set<RequestManager> mRequestManagers =
            Collections.newSetFromMap(new WeakHashMap<RequestManager, Boolean>());
    /**
     * Lets a manager first met while paused be paused before its request starts.
     */
    private boolean mPaused;

    @Override
    public void init(Context context, ImageLoaderConfig config) {
        mContext = context.getApplicationContext();
        // Glide's fetcher has one timeout for connecting and reading.
        int timeoutSeconds = Math.max(config.getMConnectTime(), config.getMReadTime());
        // The timeout is the larger of the two settings, times 1000 because Glide takes
        // milliseconds: 10 and 15 give 15000. The memory size goes straight to LruResourceCache,
        // which counts bytes.
        Glide.init(mContext, new GlideBuilder()
                .setMemoryCache(new LruResourceCache(config.getMMaxMemory()))
                .setDefaultRequestOptions(new RequestOptions().timeout(timeoutSeconds * 1000)));
    }

    @Override
    public void showImage(ImageLoaderOptions options) {
        View view = options.getView();
        String url = options.getDestNetUrl();
        // A non-blank URL wins, and a blank one such as "  " falls through to the resource id.
        // With neither, the model stays null, and Glide treats that as a failed load, so the error
        // drawable and onFailed apply.
        Object model = null;
        if (url != null && !url.trim().isEmpty()) {
            model = url;
        } else if (options.getDestResId() != -1) {
            model = options.getDestResId();
        }
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(toGlide(options.getDiskCacheStrategy()))
                .skipMemoryCache(options.isSkipMemoryCache());
        // dontAnimate makes Glide decode a GIF as a still frame and skip transitions.
        if (!options.isGif()) {
            requestOptions = requestOptions.dontAnimate();
        }
        // -1 marks an unset placeholder, error or image resource throughout these options.
        if (options.getPlaceHolderResId() != -1) {
            requestOptions = requestOptions.placeholder(options.getPlaceHolderResId());
        }
        if (options.getErrorResId() != -1) {
            requestOptions = requestOptions.error(options.getErrorResId());
        }
        // A null priority leaves Glide's default, NORMAL.
        if (options.getPriority() != null) {
            requestOptions = requestOptions.priority(toGlide(options.getPriority()));
        }
        // Circle wins over radius. A border wider than 0 selects CircleBorder, and a null border
        // colour becomes 0, which as ARGB is fully transparent.
        if (options.isCircle()) {
            Integer borderWidth = options.getBorderWidth();
            requestOptions = requestOptions.transform(borderWidth != null && borderWidth > 0
                    ? new CircleBorder(borderWidth, options.getBorderColor() != null ? options.getBorderColor() : 0)
                    : new CircleCrop());
        } else if (options.getImageRadius() > 0) {
            requestOptions = requestOptions.transform(new RoundedCorners(options.getImageRadius()));
        }
        // Binds the request to the lifecycle of the view's host, so it pauses and clears with that
        // host.
        RequestManager manager = Glide.with(view);
        mRequestManagers.add(manager);
        if (mPaused) {
            manager.pauseRequests();
        }
        RequestBuilder<Drawable> request = manager.load(model).apply(requestOptions);
        IImageLoaderResultCallBack callBack = options.getResultCallBack();
        // Both listener methods return false, so Glide still calls the target and the view shows
        // the result or error; onFinished follows either outcome.
        if (callBack != null) {
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    callBack.onFailed();
                    callBack.onFinished();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // A drawable with no intrinsic size, such as a colour, reports -1 here.
                    callBack.onSuccess(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                    callBack.onFinished();
                    return false;
                }
            });
        }
        // Glide clears any earlier request on the same view when this new target starts.
        request.into(new ViewImageTarget(view, options));
    }

    @Override
    public void resumeLoading() {
        mPaused = false;
        // Glide.with(mContext) gives the application-level manager, which is not in the set.
        Glide.with(mContext).resumeRequests();
        for (RequestManager manager : mRequestManagers) {
            manager.resumeRequests();
        }
    }

    @Override
    public void pauseLoading() {
        // Paused requests wait rather than fail, and showImage pauses any manager it meets while
        // mPaused is set.
        mPaused = true;
        Glide.with(mContext).pauseRequests();
        for (RequestManager manager : mRequestManagers) {
            manager.pauseRequests();
        }
    }

    @Override
    public void clearMemory() {
        // Clears only the memory caches, not the disk cache; Glide requires this call on the main
        // thread.
        Glide.get(mContext).clearMemory();
    }

    /**
     * The names do not line up: RESOURCE maps to Glide's DATA and RESULT to Glide's RESOURCE, so
     * cases must not be matched by name. The strategy must not be null, since switching on null
     * throws.
     */
    private static com.bumptech.glide.load.engine.DiskCacheStrategy toGlide(DiskCacheStrategy strategy) {
        switch (strategy) {
            case ALL:
                return com.bumptech.glide.load.engine.DiskCacheStrategy.ALL;
            case NONE:
                return com.bumptech.glide.load.engine.DiskCacheStrategy.NONE;
            case RESOURCE:
                // 原始数据
                return com.bumptech.glide.load.engine.DiskCacheStrategy.DATA;
            case RESULT:
                // 转化后数据
                return com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE;
            default:
                return com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC;
        }
    }

    /**
     * Any value other than LOW or HIGH maps to NORMAL; showImage checks for null before calling.
     */
    private static com.bumptech.glide.Priority toGlide(Priority priority) {
        switch (priority) {
            case LOW:
                return com.bumptech.glide.Priority.LOW;
            case HIGH:
                return com.bumptech.glide.Priority.HIGH;
            default:
                return com.bumptech.glide.Priority.NORMAL;
        }
    }

    /** Shows each state's drawable on the view: an ImageView's image with that state's scale type, else the background. */
    private static final class ViewImageTarget extends CustomViewTarget<View, Drawable> {
        private final ImageLoaderOptions options;

        ViewImageTarget(View view, ImageLoaderOptions options) {
            super(view);
            this.options = options;
        }

        /**
         * A null scale type leaves the ImageView's current one; a null drawable clears the image
         * or background.
         */
        private void show(@Nullable Drawable drawable, @Nullable ImageView.ScaleType scaleType) {
            if (view instanceof ImageView) {
                if (scaleType != null) {
                    ((ImageView) view).setScaleType(scaleType);
                }
                ((ImageView) view).setImageDrawable(drawable);
            } else {
                // A background is stretched to the view's bounds; no scale type applies.
                view.setBackground(drawable);
            }
        }

        @Override
        protected void onResourceLoading(@Nullable Drawable placeholder) {
            show(placeholder, options.getPlaceHolderScaleType());
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            show(errorDrawable, options.getErrorScaleType());
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            // A custom target gets no automatic start, so an animated drawable is started here;
            // with dontAnimate a GIF arrives as a still image and skips this.
            show(resource, options.getDestScaleType());
            if (resource instanceof Animatable) {
                ((Animatable) resource).start();
            }
        }

        @Override
        protected void onResourceCleared(@Nullable Drawable placeholder) {
            // Runs when Glide clears the request, for example when a new load replaces it or the
            // host is destroyed; the view must stop showing the old resource, so the placeholder
            // replaces it.
            show(placeholder, options.getPlaceHolderScaleType());
        }
    }

    /** Circle crop with a ring of the border colour drawn inside its edge. */
    private static final class CircleBorder extends BitmapTransformation {
        /**
         * Used in hashCode and the disk cache key, so cached outputs of this transform are told
         * apart from other transforms.
         */
        private static final String ID = "com.torderel.commonlib.imageframework.strategy.CircleBorder";
        private final int width;
        private final int color;

        CircleBorder(int width, int color) {
            this.width = width;
            this.color = color;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // circleCrop returns a square whose side is the smaller of outWidth and outHeight, so
            // one center serves both axes. For example, 200 by 120 gives a 120 square with center
            // 60; with width 4 the circle radius is 58, so the 4-pixel stroke spans 56 to 60 and
            // stays inside the edge.
            Bitmap result = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            paint.setColor(color);
            float center = result.getWidth() / 2f;
            new Canvas(result).drawCircle(center, center, center - width / 2f, paint);
            return result;
        }

        @Override
        public boolean equals(Object o) {
            // equals and hashCode use width and colour, so equal borders share cached results in
            // memory and differ borders get separate entries.
            return o instanceof CircleBorder && ((CircleBorder) o).width == width && ((CircleBorder) o).color == color;
        }

        @Override
        public int hashCode() {
            return (ID.hashCode() * 31 + width) * 31 + color;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The disk key is the ID bytes followed by 8 bytes holding width and colour; its
            // fields must change together with equals and hashCode.
            messageDigest.update(ID.getBytes());
            messageDigest.update(ByteBuffer.allocate(8).putInt(width).putInt(color).array());
        }
    }
}
