/*
 * Collects an image-loading strategy, a cache memory cap and connect and read timeouts through a
 * chained Builder, then freezes them into an ImageLoaderConfig. The Builder's builder() is the
 * only path to the private constructor. It returns null when no strategy was given, and it swaps
 * any non-positive number for its default before the fields are copied across. The finished config
 * is later handed to ImageLoaderManager.init, which passes it on to the strategy's own init.
 */
package com.torderel.commonlib.imageframework.config;

import com.torderel.commonlib.imageframework.strategy.IImageLoaderStrategy;

@SuppressWarnings({"unused"})
public final class ImageLoaderConfig {

    // Mutable holder whose setters return this so calls can be chained. builder() writes defaults
    // back into these same fields, so reading them after builder() shows the substituted values.
    public static final class Builder {

        /**
         * Evaluates to 104857600, which fits in an int and is widened to long when assigned to
         * maxMemory.
         */
        public static final int DEFAULT_MAX_MEMORY = 100 * 1024 * 1024; // 图片最大内存100M
        /**
         * Fallback for connectTime when builder() finds it zero or negative; this class does not
         * fix the time unit.
         */
        public static final int DEFAULT_CONNECT_TIME = 10;/*链接超时时间*/
        public static final int DEFAULT_READ_TIME = 10;/*读取超时时间*/

        /**
         * 图片加载策略
         */
        private IImageLoaderStrategy imageLoaderStrategy;

        /**
         * Read by the private ImageLoaderConfig constructor to copy the strategy out of the
         * builder.
         */
        public final IImageLoaderStrategy getImageLoaderStrategy$cashbox_commonlib_sdk_release() {
            return imageLoaderStrategy;
        }

        /**
         * Plain setter with no null check, unlike setImageLoaderStrategy.
         */
        public final void setImageLoaderStrategy$cashbox_commonlib_sdk_release(IImageLoaderStrategy imageLoaderStrategy) {
            this.imageLoaderStrategy = imageLoaderStrategy;
        }

        /**
         * 图片缓存的最大内存
         * 默认为100M
         */
        private long maxMemory;

        public final long getMaxMemory$cashbox_commonlib_sdk_release() {
            return maxMemory;
        }

        public final void setMaxMemory$cashbox_commonlib_sdk_release(long maxMemory) {
            this.maxMemory = maxMemory;
        }

        /**
         * 连接超时时间
         */
        private int connectTime;


        public final int getConnectTime$cashbox_commonlib_sdk_release() {
            return connectTime;
        }

        public final void setConnectTime$cashbox_commonlib_sdk_release(int connectTime) {
            this.connectTime = connectTime;
        }

        /**
         * 读取超时时间
         */
        private int readTime;

        public final int getReadTime$cashbox_commonlib_sdk_release() {
            return readTime;
        }

        public final void setReadTime$cashbox_commonlib_sdk_release(int readTime) {
            this.readTime = readTime;
        }

        /**
         * 设置当前的图片策略
         *
         * @param strategy
         */
        public final Builder setImageLoaderStrategy(IImageLoaderStrategy strategy) {
            // Rejects null with an exception at once, so a null strategy cannot be stored through
            // this chained setter.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(strategy, "strategy");
            imageLoaderStrategy = strategy;
            return this;
        }

        /**
         * 设置图片缓存大小
         *
         * @param maxMemory
         */
        public final Builder setMaxMemory(long maxMemory) {
            // No range check here; zero or negative values are kept until builder() replaces them
            // with DEFAULT_MAX_MEMORY.
            this.maxMemory = maxMemory;
            return this;
        }

        /**
         * 设置连接超时时间
         *
         * @param connectTime
         */
        public final Builder setConnectTime(int connectTime) {
            this.connectTime = connectTime;
            return this;
        }

        /**
         * 设置读取超时时间
         *
         * @param readTime
         */
        public final Builder setReadTime(int readTime) {
            this.readTime = readTime;
            return this;
        }

        /**
         * 构造 {@link ImageLoaderConfig}，未设置图片策略时返回 null
         */
        public final ImageLoaderConfig builder() {
            // Callers must check the result for null, because ImageLoaderManager.init rejects a
            // null config with an exception.
            if (imageLoaderStrategy == null) {
                return null;
            }
            // The field starts at 0, so an unset value takes this branch too; for example, both
            // setMaxMemory(-5) and no call at all end as 104857600.
            if (maxMemory <= 0) {
                maxMemory = DEFAULT_MAX_MEMORY;
            }
            // setConnectTime(0) becomes 10 here, while setConnectTime(3) is kept as 3.
            if (connectTime <= 0) {
                connectTime = DEFAULT_CONNECT_TIME;
            }
            if (readTime <= 0) {
                readTime = DEFAULT_READ_TIME;
            }
            // The builder's fields are copied once, so later changes to the builder do not reach
            // this config.
            return new ImageLoaderConfig(this);
        }

        public static final class Companion {
            private Companion() {
            }

        }

        public static final Companion Companion = new Companion();
    }

    private IImageLoaderStrategy mImageLoaderStrategy;

    public final IImageLoaderStrategy getMImageLoaderStrategy() {
        return mImageLoaderStrategy;
    }

    // Unlike the numeric setters, this one rejects null, which keeps the strategy non-null for
    // ImageLoaderManager, since it calls methods on it directly.
    public final void setMImageLoaderStrategy(IImageLoaderStrategy imageLoaderStrategy) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageLoaderStrategy,"<set-?>");
        mImageLoaderStrategy = imageLoaderStrategy;
    }

    private long mMaxMemory;

    public final long getMMaxMemory() {
        return mMaxMemory;
    }

    // No default is reapplied here, so a zero or negative value set after construction stays as
    // given.
    public final void setMMaxMemory(long maxMemory) {
        mMaxMemory = maxMemory;
    }

    private int mConnectTime;

    public final int getMConnectTime() {
        return mConnectTime;
    }

    public final void setMConnectTime(int connectTime) {
        mConnectTime = connectTime;
    }

    private int mReadTime;

    public final int getMReadTime() {
        return mReadTime;
    }

    public final void setMReadTime(int readTime) {
        mReadTime = readTime;
    }


    /**
     * 给构建类中的所有属性初始化
     *
     * @param builder
     */
    private ImageLoaderConfig(Builder builder) {
        IImageLoaderStrategy strategy = builder.getImageLoaderStrategy$cashbox_commonlib_sdk_release();
        // Throws if the strategy is null, but through builder() this check always passes, because
        // builder() stops earlier at a null strategy.
        kotlin.jvm.internal.Intrinsics.checkNotNull(strategy);
        mImageLoaderStrategy = strategy;
        mMaxMemory = builder.getMaxMemory$cashbox_commonlib_sdk_release();
        mConnectTime = builder.getConnectTime$cashbox_commonlib_sdk_release();
        mReadTime = builder.getReadTime$cashbox_commonlib_sdk_release();
    }


}
