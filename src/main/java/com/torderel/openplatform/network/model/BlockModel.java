/*
 * Describes one layout block by area and module strings, and moves it through a Parcel field by
 * field. The named constants give string values for moduleType and moduleKey. The CREATOR field is
 * how Android rebuilds the object from a Parcel. Field order in writeToParcel must match the
 * Parcel constructor.
 */
package com.torderel.openplatform.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BlockModel implements Serializable, Parcelable {
    /**
     * Three of these constants are moduleType values and two are moduleKey values. Nothing shown
     * here checks the fields against them.
     */
    public static final String MODULE_TYPE_BACKGROUND = "back";
    public static final String MODULE_KEY_HEAD_BACKGROUND = "headBack";
    public static final String MODULE_TYPE_ZONE = "zone";
    public static final String MODULE_TYPE_AD = "ad";
    public static final String MODULE_KEY_BANNER = "banner";
    public static final Companion Companion = new Companion(null);
    /**
     * Android looks up this static field by name to rebuild instances. newArray(i) returns an
     * array of i nulls.
     */
    public static final Creator<BlockModel> CREATOR = new Creator<BlockModel>() {
        @Override
        public BlockModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new BlockModel(parcel);
        }

        @Override
        public BlockModel[] newArray(int i) {
            return new BlockModel[i];
        }
    };

    private String areaKey;
    private String areaUpdateId;
    private String moduleType;
    private String moduleId;
    private String moduleKey;

    public BlockModel() {
    }

    public static final class Companion {
        /**
         * The null marker argument only lets the static field call the private constructor from
         * outside.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }

    /**
     * Writes the fields in the order areaKey, areaUpdateId, moduleType, moduleId, moduleKey.
     * BlockModel(Parcel) reads them in this exact order, so reordering either side shifts every
     * value. Null strings round-trip as null.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.areaKey);
        parcel.writeString(this.areaUpdateId);
        parcel.writeString(this.moduleType);
        parcel.writeString(this.moduleId);
        parcel.writeString(this.moduleKey);
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public final String getAreaKey() {
        return this.areaKey;
    }

    public final String getAreaUpdateId() {
        return this.areaUpdateId;
    }

    public final String getModuleId() {
        return this.moduleId;
    }

    public final String getModuleKey() {
        return this.moduleKey;
    }

    public final String getModuleType() {
        return this.moduleType;
    }

    public final void setAreaKey(String areaKey) {
        this.areaKey = areaKey;
    }

    public final void setAreaUpdateId(String areaUpdateId) {
        this.areaUpdateId = areaUpdateId;
    }

    public final void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public final void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public final void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * Calls this() first, so field initializers run, then reads the five strings in the order
     * writeToParcel wrote them.
     */
    public BlockModel(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.areaKey = parcel.readString();
        this.areaUpdateId = parcel.readString();
        this.moduleType = parcel.readString();
        this.moduleId = parcel.readString();
        this.moduleKey = parcel.readString();
    }
}
