/*
 * Describes one service item on the home page and passes it between Android components as a
 * Parcelable. writeToParcel puts eleven strings and then two longs into the parcel, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order. The string constants
 * give known values for the provider, skip-URL scheme, status and token-type fields, and two app
 * codes. Because the dates are written as plain longs, a null begin or end date comes back as 0
 * after a round trip.
 */
package com.torderel.minicashbox.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 首页服务项
 */
public final class BlockItemResponse implements Serializable, Parcelable {

    public static final Companion Companion = new Companion(null);

    public static final String APP_CODE_HUI_JIN = "1001056";

    public static final String APP_CODE_ZHONG_KE = "2001080";

    /**
     * Each of these constants is a String, so fields such as itemProvider must be compared with
     * equals, not ==.
     */
    public static final String ITEM_PROVIDER_THIRD_COMPANY = "2";                       //第三方厂商接入

    public static final String ITEM_SKIP_URL_SCHEMA_HTTP = "http";                      //跳转网页，使用系统浏览器打开

    public static final String ITEM_SKIP_URL_SCHEMA_HTTPS = "https";                    //跳转网页，使用系统浏览器打开

    public static final String ITEM_SKIP_URL_SCHEMA_TORDEREL = "torderel";                //跳转网页，推广页

    public static final String ITEM_SKIP_URL_SCHEMA_LOCAL = "local";                    //无跳转

    public static final String ITEM_SKIP_URL_SCHEMA_OPEN_CASHBOX_APP = "opencashboxapp";    //跳转 原生页面

    public static final String ITEM_STATUS_AVAILABLE = "1";                             //有效服务

    public static final String ITEM_TOKEN_TYPE_NONE = "0";                              //没有任何的token

    public static final String ITEM_TOKEN_TYPE_O2O_TOKEN = "2";                         //o2otoken

    public static final String ITEM_TOKEN_TYPE_TPF_TOKEN = "1";                         //tpftoken

    /**
     * Android calls createFromParcel to rebuild an item and newArray to size arrays for lists; a
     * null parcel throws from the not-null check before any read.
     */
    public static final Parcelable.Creator<BlockItemResponse> CREATOR = new Parcelable.Creator<BlockItemResponse>() {
        @Override
        public BlockItemResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new BlockItemResponse(parcel);
        }

        @Override
        public BlockItemResponse[] newArray(int size) {
            return new BlockItemResponse[size];
        }
    };
    /**
     * Boxed, so they can be null before parcelling; after being read from a parcel they are never
     * null, and 0 marks an absent date.
     */
    private Long beginDate;
    private Long endDate;
    private String imageMainIconUrl;
    private String imageName;
    private String imageTipIconStatus;
    private String imageTipIconUrl;
    private String itemKey;
    private String itemProvider;
    private String itemSkipUrl;
    private String itemStatus;
    private String itemTip;
    private String itemTitle;
    private String itemTokenType;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any field that is added,
     * removed or moved must change in both places or every later field shifts. For example,
     * reading itemTip before itemTitle would swap the two texts.
     */
    public BlockItemResponse(Parcel parcel) {
        this();
        // this() runs first and leaves every field null, then the check throws
        // NullPointerException for a null parcel.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.itemKey                = parcel.readString();
        this.itemTitle              = parcel.readString();
        this.itemTip                = parcel.readString();
        this.itemTokenType          = parcel.readString();
        this.itemStatus             = parcel.readString();
        this.itemSkipUrl            = parcel.readString();
        this.imageName              = parcel.readString();
        this.imageMainIconUrl       = parcel.readString();
        this.imageTipIconUrl        = parcel.readString();
        this.imageTipIconStatus     = parcel.readString();
        this.itemProvider           = parcel.readString();
        // readLong always yields a value, so a date written as 0 becomes Long 0 here rather than
        // null.
        this.beginDate              = parcel.readLong();
        this.endDate                = parcel.readLong();
    }

    /**
     * Leaves every field null; it is also the first step of the Parcel constructor.
     */
    public BlockItemResponse() {}

    public final Long getBeginDate() {
        return this.beginDate;
    }

    public final Long getEndDate() {
        return this.endDate;
    }

    public final String getImageMainIconUrl() {
        return this.imageMainIconUrl;
    }

    public final String getImageName() {
        return this.imageName;
    }

    public final String getImageTipIconStatus() {
        return this.imageTipIconStatus;
    }

    public final String getImageTipIconUrl() {
        return this.imageTipIconUrl;
    }

    public final String getItemKey() {
        return this.itemKey;
    }

    public final String getItemProvider() {
        return this.itemProvider;
    }

    public final String getItemSkipUrl() {
        return this.itemSkipUrl;
    }

    public final String getItemStatus() {
        return this.itemStatus;
    }

    public final String getItemTip() {
        return this.itemTip;
    }

    public final String getItemTitle() {
        return this.itemTitle;
    }

    public final String getItemTokenType() {
        return this.itemTokenType;
    }

    public final void setBeginDate(Long beginDate) {
        this.beginDate = beginDate;
    }

    public final void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public final void setImageMainIconUrl(String imageMainIconUrl) {
        this.imageMainIconUrl = imageMainIconUrl;
    }

    public final void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public final void setImageTipIconStatus(String imageTipIconStatus) {
        this.imageTipIconStatus = imageTipIconStatus;
    }

    public final void setImageTipIconUrl(String imageTipIconUrl) {
        this.imageTipIconUrl = imageTipIconUrl;
    }

    public final void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public final void setItemProvider(String itemProvider) {
        this.itemProvider = itemProvider;
    }

    public final void setItemSkipUrl(String itemSkipUrl) {
        this.itemSkipUrl = itemSkipUrl;
    }

    public final void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public final void setItemTip(String itemTip) {
        this.itemTip = itemTip;
    }

    public final void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public final void setItemTokenType(String itemTokenType) {
        this.itemTokenType = itemTokenType;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors, which matches the strings and longs
        // written below.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The write order here defines the parcel layout that the Parcel constructor reads: eleven
        // strings from itemKey to itemProvider, then the begin and end dates.
        parcel.writeString(this.itemKey);
        parcel.writeString(this.itemTitle);
        parcel.writeString(this.itemTip);
        parcel.writeString(this.itemTokenType);
        parcel.writeString(this.itemStatus);
        parcel.writeString(this.itemSkipUrl);
        parcel.writeString(this.imageName);
        parcel.writeString(this.imageMainIconUrl);
        parcel.writeString(this.imageTipIconUrl);
        parcel.writeString(this.imageTipIconStatus);
        parcel.writeString(this.itemProvider);
        // null dates are written as 0
        Long begin = this.beginDate;
        // Default written for a missing end date; value is reset to it before the end date is
        // checked.
        long defaultValue = 0L;
        long value;
        if (begin != null) {
            value = begin.longValue();
        } else {
            // Example: a null beginDate writes 0, while a beginDate of 1500 writes 1500.
            value = 0L;
        }

        parcel.writeLong(value);
        Long end = this.endDate;
        // The reset is needed because value still holds the begin date; without it, a null end
        // date would be written as the begin date.
        value = defaultValue;
        if (end != null) {
            value = end.longValue();
        }

        // Last item in the layout; the Parcel constructor reads it into endDate.
        parcel.writeLong(value);
    }

    /**
     * Holds no state; the DefaultConstructorMarker parameter only selects this constructor, and null is passed for it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
