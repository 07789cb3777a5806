/*
 * Holds one promotional area's settings: key, title, a model string, begin and end times, sort
 * order, a "more" link, an update id, a position and a list of PrefectureItemResponse entries. It
 * can be handed across Android components as a Parcelable or saved through Java serialization.
 * writeToParcel and the Parcel constructor must touch the fields in exactly the same order, and
 * CREATOR is how the framework reaches that constructor. The string constants hold values for the
 * model and position fields, but nothing in this class reads them.
 */
package com.torderel.minicashbox.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 专区
 */
@SuppressWarnings("SpellCheckingInspection")
public final class PrefectureResponse implements Serializable, Parcelable {

    public static final String MODEL_HEAD_BACKGROUND = "headBack";
    public static final String MODEL_BAI_CHUAN_SDK_AD = "sdkPicPattern";
    public static final String MODEL_PREFECTURE_ONE = "barChartPattern";
    public static final String MODEL_PREFECTURE_TWO = "twoPicPattern";
    public static final String MODEL_PREFECTURE_THREE = "threePicPattern";
    public static final String MODEL_PREFECTURE_FOUR = "fourPicPattern";
    public static final String POSITION_HOME_PAGE = "homePage";
    public static final String POSITION_PERSONAL = "personal";

    /**
     * The only Companion instance, since the nested class's constructor is private and this is the
     * only place that calls it.
     */
    public static final Companion Companion = new Companion();

    private String key;
    private String title;
    private String model;
    /**
     * A bean made with the no-arg constructor starts with 0L here, but one read from a Parcel can
     * hold null, so callers must still check for null before unboxing.
     */
    private Long beginDate = 0L;
    private Long endDate = 0L;
    /**
     * Unlike the two dates, this has no default and stays null until set or read.
     */
    private Long sortOrder;
    private String moreUrl;
    private String areaUpdateId;
    private List<PrefectureItemResponse> prefectureItemList;
    private String position;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Long beginDate) {
        this.beginDate = beginDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public String getAreaUpdateId() {
        return areaUpdateId;
    }

    public void setAreaUpdateId(String areaUpdateId) {
        this.areaUpdateId = areaUpdateId;
    }

    public List<PrefectureItemResponse> getPrefectureItemList() {
        return prefectureItemList;
    }

    public void setPrefectureItemList(List<PrefectureItemResponse> prefectureItemList) {
        this.prefectureItemList = prefectureItemList;
    }

    public Long getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor: key, title, model, beginDate,
        // endDate, moreUrl, areaUpdateId, item list, sortOrder, position.
        dest.writeString(this.key);
        dest.writeString(this.title);
        dest.writeString(this.model);
        // writeValue records a type tag with the value, so a null Long survives the round trip
        // instead of being forced to a number.
        dest.writeValue(this.beginDate);
        dest.writeValue(this.endDate);
        dest.writeString(this.moreUrl);
        dest.writeString(this.areaUpdateId);
        dest.writeTypedList(this.prefectureItemList);
        dest.writeValue(this.sortOrder);
        dest.writeString(this.position);
    }

    public PrefectureResponse() {
    }

    /**
     * Reads back the fields that writeToParcel wrote, in the same order; any mismatch shifts all
     * later reads.
     */
    public PrefectureResponse(Parcel in) {
        this.key = in.readString();
        this.title = in.readString();
        this.model = in.readString();
        // values that are not Long are read as null
        Object beginValue = in.readValue(Long.class.getClassLoader());
        this.beginDate = beginValue instanceof Long ? (Long) beginValue : null;
        Object endValue = in.readValue(Long.class.getClassLoader());
        this.endDate = endValue instanceof Long ? (Long) endValue : null;
        this.moreUrl = in.readString();
        this.areaUpdateId = in.readString();
        // If a null list was written, this gives null back; otherwise it builds a new ArrayList
        // through PrefectureItemResponse.CREATOR.
        this.prefectureItemList = in.createTypedArrayList(PrefectureItemResponse.CREATOR);
        Object sortOrderValue = in.readValue(Long.class.getClassLoader());
        this.sortOrder = sortOrderValue instanceof Long ? (Long) sortOrderValue : null;
        this.position = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<PrefectureResponse> CREATOR = new Parcelable.Creator<PrefectureResponse>() {
        @Override
        public PrefectureResponse createFromParcel(Parcel source) {
            return new PrefectureResponse(source);
        }

        @Override
        public PrefectureResponse[] newArray(int size) {
            // The array is only sized here; every slot starts as null.
            return new PrefectureResponse[size];
        }
    };

    /**
     * An empty holder with no members; the Companion field above is its only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
