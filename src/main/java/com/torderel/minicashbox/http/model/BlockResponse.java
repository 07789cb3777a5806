/*
 * Describes one area block of the home page: its key, name, status, update id, row and column
 * counts as strings, a special-area id, an advertisement SDK flag and a list of BlockItemResponse
 * service items. writeToParcel writes seven strings, then the item list, then the flag, and the
 * Parcel constructor reads the same sequence, with CREATOR connecting the two for Android. The
 * level constants are string area-level names.
 */
package com.torderel.minicashbox.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BlockResponse implements Serializable, Parcelable {

    /**
     * Row and column counts are kept as text; callers must parse them, and null or non-numeric
     * values are not guarded here.
     */
    private String areaColCount;

    private String areaKey;

    private String areaName;

    private String areaRowCount;

    private String areaStatus;

    private String areaUpdateId;

    private String sdkAdFlag;

    /**
     * Nested items are parcelled with their own writeToParcel, so any null dates in them come back
     * as 0.
     */
    private List<BlockItemResponse> serviceItemList;

    private String specialAreaId;

    public static final Companion Companion = new Companion(null);

    /**
     * Holds the same text as GetAdsItemResponse.SDK_AD_FLAG_BAI_CHUAN_AD, but the two constants
     * are separate, so changing one leaves the other as it is.
     */
    public static final String SDK_AD_FLAG_BAI_CHUAN_AD = "hnbc";

    public static final Creator<BlockResponse> CREATOR = new Parcelable.Creator<BlockResponse>() {
        @Override
        public BlockResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new BlockResponse(parcel);
        }

        @Override
        public BlockResponse[] newArray(int size) {
            return new BlockResponse[size];
        }
    };

    /**
     * These are Strings, so any comparison against areaKey needs equals rather than ==.
     */
    public static final String ONE_LEVEL = "oneLevelArea";

    public static final String TWO_LEVEL = "twoLevelArea";

    public static final String THREE_LEVEL = "threeLevelArea";

    public static final String UNION_LEVEL = "unionPayArea";

    public static final String ADVERTISE_LEVEL = "adArea";

    public final String getAreaColCount() {
        return this.areaColCount;
    }

    public final String getAreaKey() {
        return this.areaKey;
    }

    public final String getAreaName() {
        return this.areaName;
    }

    public final String getAreaRowCount() {
        return this.areaRowCount;
    }

    public final String getAreaStatus() {
        return this.areaStatus;
    }

    public final String getAreaUpdateId() {
        return this.areaUpdateId;
    }

    public final String getSdkAdFlag() {
        return this.sdkAdFlag;
    }

    public final List<BlockItemResponse> getServiceItemList() {
        return this.serviceItemList;
    }

    public final String getSpecialAreaId() {
        return this.specialAreaId;
    }

    public final void setAreaColCount(String areaColCount) {
        this.areaColCount = areaColCount;
    }

    public final void setAreaKey(String areaKey) {
        this.areaKey = areaKey;
    }

    public final void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public final void setAreaRowCount(String areaRowCount) {
        this.areaRowCount = areaRowCount;
    }

    public final void setAreaStatus(String areaStatus) {
        this.areaStatus = areaStatus;
    }

    public final void setAreaUpdateId(String areaUpdateId) {
        this.areaUpdateId = areaUpdateId;
    }

    public final void setSdkAdFlag(String sdkAdFlag) {
        this.sdkAdFlag = sdkAdFlag;
    }

    public final void setServiceItemList(List<BlockItemResponse> serviceItemList) {
        this.serviceItemList = serviceItemList;
    }

    public final void setSpecialAreaId(String specialAreaId) {
        this.specialAreaId = specialAreaId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Layout order is areaKey, areaName, areaStatus, areaUpdateId, areaRowCount, areaColCount,
        // specialAreaId, the item list, then sdkAdFlag; the Parcel constructor must read in this
        // order.
        parcel.writeString(this.areaKey);
        parcel.writeString(this.areaName);
        parcel.writeString(this.areaStatus);
        parcel.writeString(this.areaUpdateId);
        parcel.writeString(this.areaRowCount);
        parcel.writeString(this.areaColCount);
        parcel.writeString(this.specialAreaId);
        // writeTypedList writes a count and then each BlockItemResponse in turn, or a marker for a
        // null list, so the items sit between specialAreaId and sdkAdFlag.
        parcel.writeTypedList(this.serviceItemList);
        parcel.writeString(this.sdkAdFlag);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Reads the same sequence that writeToParcel writes; reordering only one side makes later
     * strings land in the wrong fields.
     */
    public BlockResponse(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.areaKey = parcel.readString();
        this.areaName = parcel.readString();
        this.areaStatus = parcel.readString();
        this.areaUpdateId = parcel.readString();
        this.areaRowCount = parcel.readString();
        this.areaColCount = parcel.readString();
        this.specialAreaId = parcel.readString();
        // Uses BlockItemResponse.CREATOR for each element, and a null list written by
        // writeTypedList reads back as null.
        this.serviceItemList = parcel.createTypedArrayList(BlockItemResponse.CREATOR);
        this.sdkAdFlag = parcel.readString();
    }

    public BlockResponse() {}
}
