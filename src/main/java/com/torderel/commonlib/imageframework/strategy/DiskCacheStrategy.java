package com.torderel.commonlib.imageframework.strategy;

/**
 * Description:磁盘缓存策略
 */
public enum DiskCacheStrategy {
    /**
     * 缓存任何资源（包括原始图像和转换后的图像）
     */
    ALL,


    /**
     * 不缓存任何内容
     */
    NONE,

    /**
     * 仅缓存原始数据
     */
    RESOURCE,

    /**
     * 仅缓存转化后数据
     */
    RESULT,

    /**
     * 默认选项 按实现处理。无论是对于本地数据还是远程数据，默认情况下都会采用不同的行为
     */
    DEFAULT
}
