/*
 * Describes one advertisement entry, with ids, texts, URLs, the isMoreView flag, optional begin
 * and end dates, an SDK flag and per-platform placement ids, and parcels it for Android.
 * writeToParcel writes six strings, then the two dates as tagged values, then four more strings,
 * and the Parcel constructor reads them in the same order. Unlike BlockItemResponse, the dates go
 * through writeValue and readValue, so a null date survives a round trip as null.
 */
package com.torderel.minicashbox.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetAdsItemResponse implements Parcelable, Serializable {
    private String adId;
    private String name;
    private String imageUrl;
    private String skipUrl;
    private String textContent;
    private String isMoreView;
    private Long beginDate;
    private Long endDate;
    /**
     * 聚合支付厂商的 adpositionID
     */
    private String paramType;

    private String sdkAdFlag;
    /**
     * 第三方Ad展示所需的id
     */
    private String iosAdPlacementId;
    /**
     * 第三方Ad展示所需的id
     */
    private String androidAdPlacementId;
    public static final Companion Companion = new Companion(null);
    /**
     * Values for the isMoreView field; because they are Strings, comparisons need equals, not ==.
     */
    public static final String IS_MORE_VIEW_ONE = "0";
    public static final String IS_MORE_VIEW_MULTI = "1";
    public static final String IS_MORE_VIEW_DAY = "2";
    public static final String SDK_AD_FLAG_BAI_CHUAN_AD = "hnbc";
    /**
     * Android rebuilds items with createFromParcel and sizes arrays with newArray; a null parcel
     * throws from the not-null check.
     */
    public static final Creator<GetAdsItemResponse> CREATOR = new Creator<GetAdsItemResponse>() {
        @Override
        public GetAdsItemResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new GetAdsItemResponse(parcel);
        }

        @Override
        public GetAdsItemResponse[] newArray(int size) {
            return new GetAdsItemResponse[size];
        }
    };

    public final String getAdId() {
        return this.adId;
    }

    public final String getAndroidAdPlacementId() {
        return this.androidAdPlacementId;
    }

    public final Long getBeginDate() {
        return this.beginDate;
    }

    public final Long getEndDate() {
        return this.endDate;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getIosAdPlacementId() {
        return this.iosAdPlacementId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getParamType() {
        return this.paramType;
    }

    public final String getSdkAdFlag() {
        return this.sdkAdFlag;
    }

    public final String getSkipUrl() {
        return this.skipUrl;
    }

    public final String getTextContent() {
        return this.textContent;
    }

    /**
     * Despite its name, this returns the raw String flag, not a boolean, and it may be null.
     */
    public final String isMoreView() {
        return this.isMoreView;
    }

    public final void setAdId(String adId) {
        this.adId = adId;
    }

    public final void setAndroidAdPlacementId(String androidAdPlacementId) {
        this.androidAdPlacementId = androidAdPlacementId;
    }

    public final void setBeginDate(Long beginDate) {
        this.beginDate = beginDate;
    }

    public final void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setIosAdPlacementId(String iosAdPlacementId) {
        this.iosAdPlacementId = iosAdPlacementId;
    }

    public final void setMoreView(String isMoreView) {
        this.isMoreView = isMoreView;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public final void setSdkAdFlag(String sdkAdFlag) {
        this.sdkAdFlag = sdkAdFlag;
    }

    public final void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public final void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Layout order is adId, name, imageUrl, skipUrl, textContent, isMoreView, beginDate,
        // endDate, paramType, sdkAdFlag, iosAdPlacementId, androidAdPlacementId; the Parcel
        // constructor must read in this order.
        parcel.writeString(this.adId);
        parcel.writeString(this.name);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.skipUrl);
        parcel.writeString(this.textContent);
        parcel.writeString(this.isMoreView);
        // writeValue writes a type tag before the value, or a null tag alone, which is how
        // readValue can later return null.
        parcel.writeValue(this.beginDate);
        parcel.writeValue(this.endDate);
        parcel.writeString(this.paramType);
        parcel.writeString(this.sdkAdFlag);
        parcel.writeString(this.iosAdPlacementId);
        parcel.writeString(this.androidAdPlacementId);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Reads in the same order writeToParcel writes; each date takes one readValue call, so
     * dropping either call would shift the four strings that follow.
     */
    public GetAdsItemResponse(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.adId = parcel.readString();
        this.name = parcel.readString();
        this.imageUrl = parcel.readString();
        this.skipUrl = parcel.readString();
        this.textContent = parcel.readString();
        this.isMoreView = parcel.readString();
        // Long.TYPE is the primitive class, whose getClassLoader returns null; readValue needs no
        // custom loader to rebuild a Long.
        Object value = parcel.readValue(Long.TYPE.getClassLoader());
        Long endValue = null;
        // Any result that is not a Long, including null, leaves beginDate null; for example, a
        // written 1700 comes back as Long 1700.
        if (value instanceof Long) {
            value = (Long) value;
        } else {
            value = null;
        }

        this.beginDate = (Long) value;
        // The same variable is reused for the end date; endValue starts as null and is replaced
        // only when a Long was read.
        value = parcel.readValue(Long.TYPE.getClassLoader());
        if (value instanceof Long) {
            endValue = (Long) value;
        }

        this.endDate = endValue;
        this.paramType = parcel.readString();
        this.sdkAdFlag = parcel.readString();
        this.iosAdPlacementId = parcel.readString();
        this.androidAdPlacementId = parcel.readString();
    }

    public GetAdsItemResponse() {}
}
