package com.torderel.commonlib.imageframework.strategy;

import android.content.Context;

import com.torderel.commonlib.imageframework.config.ImageLoaderConfig;
import com.torderel.commonlib.imageframework.options.ImageLoaderOptions;

/**
 * Description: 图片加载策略 定义
 * <p>
 * 扩展性:提供图片加载的规范接口，后续接入新的图片框架，只需实现该接口。
 * 图片加载策略
 */
public interface IImageLoaderStrategy {

    /**
     * 初始化动作，提供给各个图片加载框架进行初始化动作
     *
     * @param context
     */
    void init(Context context, ImageLoaderConfig config);

    /**
     * 创建一个显示图片的请求，具体显示图片的方式显示图片
     *
     * @param imageLoaderOptions
     */
    void showImage(ImageLoaderOptions imageLoaderOptions);

    /**
     * 立即恢复资源加载和解码，获取资源
     */
    void resumeLoading();


    /**
     * 立即暂停加载和解码资源
     */
    void pauseLoading();

    /**
     * 清空当前的请求
     */
    void clearMemory();


}
