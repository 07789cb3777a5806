package com.torderel.commonlib.imageframework.options;

/**
 * Description:获取图片的优先级
 */
public enum Priority {
    /**
     * 低 优先级
     */
    LOW,

    /**
     * 默认优先级
     */
    MEDIUM,

    /**
     * 高级优先级
     */
    HIGH
}
