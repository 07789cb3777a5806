/*
 * Wraps an upload result whose payload is a nested DataResponse holding a media URL and path. Both
 * levels are Parcelable and have their own CREATOR class and static field, which Android finds by
 * the field name. Only data is written to a Parcel. The inherited result and error fields come
 * back at their default values after unparcelling.
 */
package com.torderel.openplatform.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageUploadLiveNessResponse extends BaseResponse implements Parcelable {

    /**
     * The static field must be named CREATOR for Android to find it. Its type here is the nested
     * class of the same name, whose constructor takes a null marker.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    private DataResponse data;

    public ImageUploadLiveNessResponse() {
    }

    public final DataResponse getData() {
        return this.data;
    }

    public final void setData(DataResponse data) {
        this.data = data;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // writeParcelable records the class name before the content, so the read side needs a
        // class loader that can resolve DataResponse. A null data writes a null marker and reads
        // back as null.
        parcel.writeParcelable(this.data, flags);
    }

    public int describeContents() {
        return 0;
    }

    public ImageUploadLiveNessResponse(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The cast is safe only because writeToParcel stores a DataResponse or null in this slot.
        this.data = (DataResponse) parcel.readParcelable(DataResponse.class.getClassLoader());
    }

    public static final class DataResponse implements Parcelable {

        public static final CREATOR CREATOR = new CREATOR(null);
        private String mediaUrl;
        private String mediaPath;

        public DataResponse() {
        }

        public final String getMediaPath() {
            return this.mediaPath;
        }

        public final String getMediaUrl() {
            return this.mediaUrl;
        }

        public final void setMediaPath(String mediaPath) {
            this.mediaPath = mediaPath;
        }

        public final void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // mediaUrl is written before mediaPath, and DataResponse(Parcel) reads them in the
            // same order.
            parcel.writeString(this.mediaUrl);
            parcel.writeString(this.mediaPath);
        }

        public int describeContents() {
            return 0;
        }

        public DataResponse(Parcel parcel) {
            this();
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            this.mediaUrl = parcel.readString();
            this.mediaPath = parcel.readString();
        }

        public static final class CREATOR implements Creator<DataResponse> {

            /**
             * Lets the outer static field call the private constructor. The marker argument is
             * ignored.
             */
            public CREATOR(DefaultConstructorMarker marker) {
                this();
            }

            private CREATOR() {
            }

            public DataResponse createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new DataResponse(parcel);
            }

            /**
             * Returns an array of size nulls, as the Creator contract expects.
             */
            public DataResponse[] newArray(int size) {
                return new DataResponse[size];
            }
        }
    }

    public static final class CREATOR implements Creator<ImageUploadLiveNessResponse> {

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        private CREATOR() {
        }

        public ImageUploadLiveNessResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ImageUploadLiveNessResponse(parcel);
        }

        public ImageUploadLiveNessResponse[] newArray(int size) {
            return new ImageUploadLiveNessResponse[size];
        }
    }
}
