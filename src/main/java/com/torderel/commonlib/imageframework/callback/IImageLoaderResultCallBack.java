package com.torderel.commonlib.imageframework.callback;

/**
 * 图片加载结果回调
 */
public interface IImageLoaderResultCallBack {

    /**
     * 图片加载失败
     */
    public void onFailed();

    /**
     * 图片加载成功
     *
     * @param width
     * @param height
     */
    public void onSuccess(Integer width, Integer height);

    /**
     * 图片加载结束（无论成功或是失败）
     */
    public void onFinished();
}
