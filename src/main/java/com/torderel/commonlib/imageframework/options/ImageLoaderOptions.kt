/*
 * Holds the settings for one image load: a Builder gathers the target view, the source, the
 * placeholder, error and retry images with their scale types, the shape, border, blur, caching,
 * priority and callbacks through chained setters, and builder() passes itself to the private
 * constructor. The init block copies each Builder field into the matching property, so later
 * Builder changes leave an already built instance alone, while callback objects are shared by
 * reference. setView must be called before builder(), because the copy asserts that the view is
 * non-null.
 */
package com.torderel.commonlib.imageframework.options

import android.view.View
import android.widget.ImageView

import com.torderel.commonlib.imageframework.callback.IImageLoaderProgressCallBack
import com.torderel.commonlib.imageframework.callback.IImageLoaderResultCallBack
import com.torderel.commonlib.imageframework.strategy.DiskCacheStrategy

/**
 * Only reachable through Builder.builder() because the constructor is private; every property is
 * still a var, so code holding an instance can change it after construction.
 */
class ImageLoaderOptions private constructor(builder: ImageLoaderOptions.Builder) {

    /**
     * Assigned from builder.view with a non-null assertion, so a Builder on which setView was
     * never called throws NullPointerException during construction.
     */
    var view: View
    var imageRadius: Int
    /**
     * The initial values on these properties never survive, because the init block, declared after
     * them, runs later and overwrites them; the effective defaults are the Builder's.
     */
    var borderWidth: Int? = null
    var borderColor: Int? = null
    var borderPadding: Int? = null
    var isCircle: Boolean = false
    var placeHolderResId: Int
    var priority: Priority? = null
    var diskCacheStrategy: DiskCacheStrategy
    var isCrossFade: Boolean = false
    var isSkipMemoryCache: Boolean = false
    var blurImage: Boolean = false
    var blurValue: Int = 0
    var isGif: Boolean = false
    var errorResId: Int = 0
    var retryResId: Int = 0
    var destResId: Int = 0
    var destNetUrl: String?
    var resultCallBack: IImageLoaderResultCallBack? = null
    var progressCallBack: IImageLoaderProgressCallBack? = null
    var placeHolderScaleType: ImageView.ScaleType? = null
    var errorScaleType: ImageView.ScaleType? = null
    var retryScaleType: ImageView.ScaleType? = null
    var destStoragePath: String?
    var destScaleType: ImageView.ScaleType? = null

    /**
     * Copies field by field, so a field added to Builder has no effect on built options until it
     * is also assigned here.
     */
    init {
        view = builder.view!!
        imageRadius = builder.imageRadius
        placeHolderResId = builder.placeHolderResId
        destNetUrl = builder.destNetUrl
        destResId = builder.destResId
        destStoragePath = builder.destStoragePath
        isCrossFade = builder.isCrossFade
        isGif = builder.isGif
        isSkipMemoryCache = builder.isSkipMemoryCache
        blurImage = builder.blurImage
        blurValue = builder.blurValue
        isCircle = builder.isCircle

        placeHolderScaleType = builder.placeHolderScaleType
        errorScaleType = builder.errorScaleType
        destScaleType = builder.destScaleType
        retryScaleType = builder.retryScaleType
        errorResId = builder.errorResId
        retryResId = builder.retryResId
        diskCacheStrategy = builder.diskCacheStrategy

        borderWidth = builder.borderWidth
        borderColor = builder.borderColor
        borderPadding = builder.borderPadding
        priority = builder.priority
        resultCallBack = builder.resultCallBack
        progressCallBack = builder.progressCallBack

    }

    /**
     * Each setter stores its argument and returns the same Builder, so calls can be chained and a
     * later call for the same field replaces the earlier value.
     */
    class Builder {

        internal var view: View? = null
        internal var imageRadius: Int = 0
        internal var isCircle: Boolean = false
        /**
         * This id and destResId, errorResId and retryResId start at -1, and built options carry -1
         * for any of them whose setter was never called.
         */
        internal var placeHolderResId: Int = -1
        internal var placeHolderScaleType: ImageView.ScaleType? = null
        internal var destNetUrl: String? = ""
        internal var destResId: Int = -1
        internal var destStoragePath: String? = ""
        internal var isCrossFade: Boolean = false
        internal var isSkipMemoryCache: Boolean = false
        internal var diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.DEFAULT
        internal var blurImage: Boolean = false
        /**
         * Starts at -1, outside MIN_BLUR_VALUE..MAX_BLUR_VALUE; only setBlurValue applies the
         * range, so options built without calling it carry -1.
         */
        internal var blurValue: Int = -1
        internal var isGif: Boolean = false
        internal var errorResId: Int = -1
        internal var errorScaleType: ImageView.ScaleType? = null
        internal var retryResId: Int = -1
        internal var retryScaleType: ImageView.ScaleType? = null
        internal var resultCallBack: IImageLoaderResultCallBack? = null
        internal var progressCallBack: IImageLoaderProgressCallBack? = null
        internal var destScaleType: ImageView.ScaleType? = null
        internal var priority: Priority? = null
        internal var borderWidth: Int? = null
        internal var borderColor: Int? = null
        internal var borderPadding: Int? = null

        /**
         * Inclusive bounds that setBlurValue accepts.
         */
        companion object {
            const val MIN_BLUR_VALUE = 1
            const val MAX_BLUR_VALUE = 25
        }

        /**
         * Accepts null, which clears a priority set earlier.
         */
        fun setPriority(priority: Priority?): Builder {
            this.priority = priority
            return this
        }

        fun setResultCallBack(resultCallBack: IImageLoaderResultCallBack): Builder {
            this.resultCallBack = resultCallBack
            return this
        }

        fun setProgressCallBack(callBack: IImageLoaderProgressCallBack): Builder {
            this.progressCallBack = callBack
            return this
        }

        fun setPlaceHolderResId(placeHolderResId: Int): Builder {
            this.placeHolderResId = placeHolderResId
            return this
        }

        fun setRetryScaleType(retryScaleType: ImageView.ScaleType?): Builder {
            this.retryScaleType = retryScaleType
            return this
        }

        fun setRetryResId(retryResId: Int): Builder {
            this.retryResId = retryResId
            return this
        }

        fun setErrorScaleType(errorScaleType: ImageView.ScaleType?): Builder {
            this.errorScaleType = errorScaleType
            return this
        }

        fun setErrorResId(errorResId: Int): Builder {
            this.errorResId = errorResId
            return this
        }

        /**
         * Calling with no argument stores false, so it resets the flag; setBlurImage,
         * setIsSkipMemoryCache, setIsCrossFade and setIsCircle behave the same way.
         */
        fun setIsGif(isGif: Boolean = false): Builder {
            this.isGif = isGif
            return this
        }

        fun setBlurImage(blurImage: Boolean = false): Builder {
            this.blurImage = blurImage
            return this
        }

        // Values outside MIN_BLUR_VALUE..MAX_BLUR_VALUE fall back to MIN_BLUR_VALUE
        fun setBlurValue(blurValue: Int): Builder {
            val builder = this
            // The upper test equals blurValue > 25. Out-of-range input is replaced with the
            // minimum rather than moved to the nearest bound: 0 gives 1, 10 stays 10, 25 stays 25
            // and 26 gives 1.
            if (blurValue < MIN_BLUR_VALUE || blurValue >= MAX_BLUR_VALUE + 1) {
                this.blurValue = MIN_BLUR_VALUE
            } else {
                this.blurValue = blurValue
            }
            return builder
        }

        /**
         * Calling with no argument resets the strategy to DEFAULT.
         */
        fun setDiskCacheStrategy(diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.DEFAULT): Builder {
            this.diskCacheStrategy = diskCacheStrategy
            return this
        }

        fun setIsSkipMemoryCache(isSkipMemoryCache: Boolean = false): Builder {
            this.isSkipMemoryCache = isSkipMemoryCache
            return this
        }

        fun setIsCrossFade(isCrossFade: Boolean = false): Builder {
            this.isCrossFade = isCrossFade
            return this
        }

        /**
         * Takes a non-null String even though the field is nullable, whereas setDestStoragePath
         * accepts null.
         */
        fun setDestNetUrl(url: String): Builder {
            this.destNetUrl = url
            return this
        }

        fun setDestResId(destResId: Int): Builder {
            this.destResId = destResId
            return this
        }

        fun setDestStoragePath(destStoragePath: String?): Builder {
            this.destStoragePath = destStoragePath
            return this
        }

        fun setPlaceHolderScaleType(placeHolderScaleType: ImageView.ScaleType?): Builder {
            this.placeHolderScaleType = placeHolderScaleType
            return this
        }

        fun setDestScaleType(destScaleType: ImageView.ScaleType?): Builder {
            this.destScaleType = destScaleType
            return this
        }

        fun setIsCircle(isCircle: Boolean = false): Builder {
            this.isCircle = isCircle
            return this
        }

        /**
         * Calling with no argument resets the radius to 0.
         */
        fun setImageRadius(imageRadius: Int = 0): Builder {
            this.imageRadius = imageRadius
            return this
        }

        fun setBorderWidth(borderWidth: Int?): Builder {
            this.borderWidth = borderWidth
            return this
        }

        fun setBorderColor(borderColor: Int?): Builder {
            this.borderColor = borderColor
            return this
        }

        /**
         * Takes a non-null Int, so once called this setter cannot set the padding back to null,
         * unlike setBorderWidth and setBorderColor.
         */
        fun setBorderPadding(borderPadding: Int): Builder {
            this.borderPadding = borderPadding
            return this
        }

        fun setView(view: View): Builder {
            this.view = view
            return this
        }

        /**
         * Can be called more than once; each call returns a separate instance holding the
         * Builder's values at that moment.
         */
        fun builder(): ImageLoaderOptions {
            return ImageLoaderOptions(this)
        }
    }

}
