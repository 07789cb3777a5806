/*
 * Holds a list of box strings and an optional NfcNoPasswordAndSignInfoConfig, and can be sent
 * through an Android Parcel with the config nested as its own Parcelable. mapBoxModelList turns
 * the string list into BoxModel objects. The mask constructor picks which of the two arguments
 * become null; the no-arg and one-arg constructors pass masks 3 and 2.
 */
package com.torderel.minicashbox.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torderel.openplatform.model.BoxModel;
import com.torderel.openplatform.network.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NfcNoPasswordAndSignInfoResponse extends BaseResponse implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR((DefaultConstructorMarker) null);
    private List<String> boxList;
    private NfcNoPasswordAndSignInfoConfig config;

    public NfcNoPasswordAndSignInfoResponse() {
        // Mask 3 nulls both fields, unlike the config class, whose default constructor gives empty
        // strings.
        this((List) null, (NfcNoPasswordAndSignInfoConfig) null, 3, (DefaultConstructorMarker) null);
    }

    public NfcNoPasswordAndSignInfoResponse(List<String> boxList) {
        this(boxList, (NfcNoPasswordAndSignInfoConfig) null, 2, (DefaultConstructorMarker) null);
    }

    public NfcNoPasswordAndSignInfoResponse(List<String> boxList, NfcNoPasswordAndSignInfoConfig config) {
        this.boxList = boxList;
        this.config = config;
    }

    /** Bits set in {@code mask} replace the matching argument with null. */
    public NfcNoPasswordAndSignInfoResponse(List boxList, NfcNoPasswordAndSignInfoConfig config, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : boxList, (mask & 2) != 0 ? null : config);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final List<String> getBoxList() {
        return this.boxList;
    }

    public final NfcNoPasswordAndSignInfoConfig getConfig() {
        return this.config;
    }

    /**
     * Never returns null, because a null boxList maps to an empty list. Each string, null ones
     * included, becomes one BoxModel with "" as its second argument, in list order; e.g. ["A","B"]
     * gives two BoxModels. The result is a new list, so changing it does not touch boxList.
     */
    public final List<BoxModel> mapBoxModelList() {
        List<String> list = this.boxList;
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        // collectionSizeOrDefault returns the list's size here because a List is a Collection; the
        // 10 applies only to non-collection iterables.
        ArrayList<BoxModel> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (String box : list) {
            arrayList.add(new BoxModel(box, ""));
        }
        return arrayList;
    }

    public final void setBoxList(List<String> boxList) {
        this.boxList = boxList;
    }

    public final void setConfig(NfcNoPasswordAndSignInfoConfig config) {
        this.config = config;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Written in the order the Parcel constructor reads: first the string list, then the
        // config.
        parcel.writeStringList(this.boxList);
        parcel.writeParcelable(this.config, flags);
    }

    public NfcNoPasswordAndSignInfoResponse(Parcel parcel) {
        // readParcelable needs the config's class loader to find its CREATOR. A null config
        // written by writeParcelable reads back as null, and a null list written by
        // writeStringList comes back from createStringArrayList as null.
        this(parcel.createStringArrayList(), (NfcNoPasswordAndSignInfoConfig) parcel.readParcelable(NfcNoPasswordAndSignInfoConfig.class.getClassLoader()));
    }

    public static final class CREATOR implements Parcelable.Creator<NfcNoPasswordAndSignInfoResponse> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public NfcNoPasswordAndSignInfoResponse createFromParcel(Parcel parcel) {
            return new NfcNoPasswordAndSignInfoResponse(parcel);
        }

        @Override
        public NfcNoPasswordAndSignInfoResponse[] newArray(int size) {
            return new NfcNoPasswordAndSignInfoResponse[size];
        }
    }
}
