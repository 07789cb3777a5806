/*
 * Holds one process-wide ImageLoaderConfig in a static field and routes calls to the strategy
 * inside it. init must run first: it stores the config and then lets the strategy set itself up
 * with the same context and config. showImage then passes each request's options straight to that
 * strategy.
 */
package com.torderel.commonlib.imageframework.manager;

import android.content.Context;

import com.torderel.commonlib.imageframework.config.ImageLoaderConfig;
import com.torderel.commonlib.imageframework.options.ImageLoaderOptions;

import kotlin.jvm.internal.Intrinsics;

/**
 * Description: 图片加载管理类
 */
public final class ImageLoaderManager {
    private static ImageLoaderConfig mImageLoadConfig;
    public static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    /**
     * 初始化图片框架
     *
     * @param context
     * @param config
     */
    public static void init(Context context, ImageLoaderConfig config) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "config");
        // Stored before the strategy's init runs, so a showImage call made during that init
        // already finds the config.
        mImageLoadConfig = config;
        ImageLoaderConfig imageLoadConfig = mImageLoadConfig;
        if (imageLoadConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageLoadConfig");
            imageLoadConfig = null;
        }
        imageLoadConfig.getMImageLoaderStrategy().init(context, config);
    }


    /**
     * 创建一个显示图片的请求，方式显示图片
     *
     * @param imageLoaderOptions
     */
    public static void showImage(ImageLoaderOptions imageLoaderOptions) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageLoaderOptions, "imageLoaderOptions");
        ImageLoaderConfig imageLoadConfig = mImageLoadConfig;
        // Reached when showImage comes before init; the helper throws, so the assignment below it
        // never runs.
        if (imageLoadConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageLoadConfig");
            imageLoadConfig = null;
        }
        imageLoadConfig.getMImageLoaderStrategy().showImage(imageLoaderOptions);
    }

    private ImageLoaderManager() {
    }

}
