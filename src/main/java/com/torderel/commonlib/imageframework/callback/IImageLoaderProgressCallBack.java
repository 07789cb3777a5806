package com.torderel.commonlib.imageframework.callback;

/**
 * 图片加载进度回调的接口
 */
public interface IImageLoaderProgressCallBack {
    /**
     * 当前图片加载的进度
     * @param progress
     */
    public void onProgressUpdate(int progress);
}
