/*
 * Holds the home-page service layout reply: a list of area blocks plus two lists of
 * PrefectureResponse items. All three are parcelled as typed lists in a fixed order so the Parcel
 * constructor can rebuild them. The class also names four request parameter keys.
 */
package com.torderel.minicashbox.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torderel.openplatform.network.model.BaseResponse;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 首页服务界面的模块列表
 */
public final class BlockListResponse extends BaseResponse implements Parcelable {

    private List<BlockResponse> areaList;

    public static final Companion Companion = new Companion(null);

    /**
     * Parameter names kept as plain strings; this class only defines them and sends no requests.
     */
    public static final String REQUEST_PARAMS_AREA_KEYS = "areaKeys";

    public static final String REQUEST_PARAMS_CONFIG_KEYS = "configKeys";

    public static final String REQUEST_PARAMS_LOCATION = "location";

    public static final String REQUEST_PARAMS_SENSORS_AREA_KEYS = "sensorsAreaKeys";

    /**
     * Rebuilds a response from a parcel through the Parcel constructor; a null parcel fails the
     * not-null check.
     */
    public static final Creator<BlockListResponse> CREATOR = new Creator<BlockListResponse>() {
        @Override
        public BlockListResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new BlockListResponse(parcel);
        }

        @Override
        public BlockListResponse[] newArray(int size) {
            return new BlockListResponse[size];
        }
    };

    private List<PrefectureResponse> headBackList;

    private List<PrefectureResponse> prefectureList;

    public final List<BlockResponse> getAreaList() {
        return this.areaList;
    }

    public final List<PrefectureResponse> getHeadBackList() {
        return this.headBackList;
    }

    public final List<PrefectureResponse> getPrefectureList() {
        return this.prefectureList;
    }

    public final void setAreaList(List<BlockResponse> areaList) {
        this.areaList = areaList;
    }

    public final void setHeadBackList(List<PrefectureResponse> headBackList) {
        this.headBackList = headBackList;
    }

    public final void setPrefectureList(List<PrefectureResponse> prefectureList) {
        this.prefectureList = prefectureList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order areaList, prefectureList, headBackList must match the reads in the Parcel
        // constructor. headBackList and prefectureList share an element type, so swapping them
        // would raise no error but would exchange their contents.
        parcel.writeTypedList(areaList);
        parcel.writeTypedList(prefectureList);
        parcel.writeTypedList(headBackList);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public BlockListResponse(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // createTypedArrayList returns null when a null list was written, so a null list stays
        // null after a round trip; each element is rebuilt by its own type's CREATOR.
        this.areaList = parcel.createTypedArrayList(BlockResponse.CREATOR);
        this.prefectureList = parcel.createTypedArrayList(PrefectureResponse.CREATOR);
        this.headBackList = parcel.createTypedArrayList(PrefectureResponse.CREATOR);
    }

    public BlockListResponse() {}
}
