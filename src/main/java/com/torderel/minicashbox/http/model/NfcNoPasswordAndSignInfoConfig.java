/*
 * Carries two strings, note and toast, and can travel either as a Java Serializable or as an
 * Android Parcelable. The Parcel path writes note and then toast, and the Parcel constructor reads
 * them back in that same order, so any new field must be added to both places in matching order.
 * CREATOR lets Android rebuild instances from a Parcel.
 */
package com.torderel.minicashbox.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NfcNoPasswordAndSignInfoConfig implements Serializable, Parcelable {
    public static final CREATOR CREATOR = new CREATOR((DefaultConstructorMarker) null);
    private String note;
    private String toast;

    public NfcNoPasswordAndSignInfoConfig() {
        // Mask 3 sets both bits, so a default-built config has note and toast equal to "", not
        // null.
        this((String) null, (String) null, 3, (DefaultConstructorMarker) null);
    }

    public NfcNoPasswordAndSignInfoConfig(String note) {
        // Mask 2 blanks only toast, so new NfcNoPasswordAndSignInfoConfig("x") gives note "x" and
        // toast "".
        this(note, (String) null, 2, (DefaultConstructorMarker) null);
    }

    public NfcNoPasswordAndSignInfoConfig(String note, String toast) {
        this.note = note;
        this.toast = toast;
    }

    /** Bits set in {@code mask} replace the matching argument with an empty string. */
    public NfcNoPasswordAndSignInfoConfig(String note, String toast, int mask,
                                          DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : note, (mask & 2) != 0 ? "" : toast);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getNote() {
        return this.note;
    }

    public final String getToast() {
        return this.toast;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setToast(String toast) {
        this.toast = toast;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.note);
        parcel.writeString(this.toast);
    }

    public NfcNoPasswordAndSignInfoConfig(Parcel parcel) {
        // Java evaluates arguments left to right, so the first readString becomes note and the
        // second becomes toast, matching writeToParcel; a null written by writeString reads back
        // as null.
        this(parcel.readString(), parcel.readString());
    }

    public static final class CREATOR implements Parcelable.Creator<NfcNoPasswordAndSignInfoConfig> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public NfcNoPasswordAndSignInfoConfig createFromParcel(Parcel parcel) {
            return new NfcNoPasswordAndSignInfoConfig(parcel);
        }

        @Override
        public NfcNoPasswordAndSignInfoConfig[] newArray(int size) {
            return new NfcNoPasswordAndSignInfoConfig[size];
        }
    }
}
