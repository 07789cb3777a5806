/*
 * Holds one prefecture item (tip, skip URL, icon URL, name, and a begin/end date pair) that can be
 * passed as an Android Parcel or serialized in Java. writeToParcel and the Parcel constructor must
 * keep the same field order: four strings, then begin and end as longs. The dates start at 0
 * rather than null, and the Parcel path turns a null date into 0, so after a round trip neither
 * date is null.
 */
package com.torderel.minicashbox.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PrefectureItemResponse implements Parcelable, Serializable {
    public static final long BEGIN_DATE_DEFAULT = -1;
    public static final long END_DATE_DEFAULT = -1;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Delegates to the Parcel constructor; newArray only allocates, so every slot starts null.
     */
    public static final Parcelable.Creator<PrefectureItemResponse> CREATOR = new Parcelable.Creator<PrefectureItemResponse>() {
        @Override
        public PrefectureItemResponse createFromParcel(Parcel parcel) {
            return new PrefectureItemResponse(parcel);
        }

        @Override
        public PrefectureItemResponse[] newArray(int size) {
            return new PrefectureItemResponse[size];
        }
    };
    /**
     * Boxed but initialised to 0, so a freshly built item has a non-null date until a setter
     * stores null.
     */
    private Long beginDate = 0L;
    private Long endDate = 0L;
    private String imageMainIconUrl;
    private String itemName;
    private String itemSkipUrl;
    private String itemTip;

    public PrefectureItemResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final Long getBeginDate() {
        return this.beginDate;
    }

    public final Long getEndDate() {
        return this.endDate;
    }

    public final String getImageMainIconUrl() {
        return this.imageMainIconUrl;
    }

    public final String getItemName() {
        return this.itemName;
    }

    public final String getItemSkipUrl() {
        return this.itemSkipUrl;
    }

    public final String getItemTip() {
        return this.itemTip;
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

    public final void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public final void setItemSkipUrl(String itemSkipUrl) {
        this.itemSkipUrl = itemSkipUrl;
    }

    public final void setItemTip(String itemTip) {
        this.itemTip = itemTip;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.itemTip);
        parcel.writeString(this.itemSkipUrl);
        parcel.writeString(this.imageMainIconUrl);
        parcel.writeString(this.itemName);
        Long begin = this.beginDate;
        // Null becomes 0, e.g. endDate=null is written as 0 and read back as 0L, so null and 0
        // cannot be told apart after the round trip.
        parcel.writeLong(begin != null ? begin.longValue() : 0);
        Long end = this.endDate;
        parcel.writeLong(end != null ? end.longValue() : 0);
    }

    public PrefectureItemResponse(Parcel parcel) {
        // this() runs the field initialisers first; the reads below then overwrite every field, in
        // exactly the order writeToParcel wrote them.
        this();
        this.itemTip = parcel.readString();
        this.itemSkipUrl = parcel.readString();
        this.imageMainIconUrl = parcel.readString();
        this.itemName = parcel.readString();
        this.beginDate = Long.valueOf(parcel.readLong());
        this.endDate = Long.valueOf(parcel.readLong());
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The DefaultConstructorMarker argument is ignored, and it is only ever passed as null here.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
