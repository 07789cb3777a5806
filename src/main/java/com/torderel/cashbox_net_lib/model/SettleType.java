/*
 * Models a settlement type as a named, parcelable value with three fixed singletons, T0, S0 and
 * T1, each holding one of the name constants. The static parseSettleType forwards to Companion,
 * which trims and upper-cases the input and returns the matching singleton. It returns null for
 * null, blank or unknown text. writeToParcel stores only the name, and Creator rebuilds an object
 * from that name alone.
 */
package com.torderel.cashbox_net_lib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 签約类型
 */
public class SettleType implements Parcelable {

    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<SettleType> CREATOR = new Creator();
    /**
     * A singleton's name is shared by every holder of that instance, since setName changes it in
     * place.
     */
    private String name;
    public static final String T0_NAME = "TZERO";
    public static final String S0_NAME = "TREAL";
    public static final String T1_NAME = "TONE";

    public SettleType(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public static final SettleType parseSettleType(String nameStr) {
        return Companion.parseSettleType(nameStr);
    }

    public static final class S0 extends SettleType {
        public static final S0 INSTANCE = new S0();

        private S0() {
            super(SettleType.S0_NAME);
        }
    }

    public static final class T1 extends SettleType {
        public static final T1 INSTANCE = new T1();

        private T1() {
            super(SettleType.T1_NAME);
        }
    }

    public static final class T0 extends SettleType {
        public static final T0 INSTANCE = new T0();

        private T0() {
            super(SettleType.T0_NAME);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.name);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Example: " tone " is trimmed to "tone" and upper-cased to "TONE", which gives
         * T1.INSTANCE; "  " or null gives null before any matching.
         */
        public final SettleType parseSettleType(String nameStr) {
            if (nameStr == null || StringsKt.isBlank(nameStr)) {
                return null;
            }
            String name = StringsKt.trim(nameStr).toString();
            // Locale.ROOT keeps the upper-casing the same whatever the device locale is, so the
            // result still equals the ASCII constants.
            String upperCase = name.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            // The switch narrows the choice by hash and equals confirms it; cases have no break,
            // so a hash match with different text falls through the later checks to default and
            // returns null.
            switch (upperCase.hashCode()) {
                case 2580850:
                    if (upperCase.equals(SettleType.T1_NAME)) {
                        return T1.INSTANCE;
                    }
                case 80087026:
                    if (upperCase.equals(SettleType.S0_NAME)) {
                        return S0.INSTANCE;
                    }
                case 80325884:
                    if (upperCase.equals(SettleType.T0_NAME)) {
                        return T0.INSTANCE;
                    }
                default:
                    return null;
            }
        }
    }

    public static final class Creator implements Parcelable.Creator<SettleType> {
        @Override
        public final SettleType createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Returns a plain SettleType rather than one of the singletons, so a parceled value
            // must be compared by name, not by identity with INSTANCE.
            return new SettleType(parcel.readString());
        }

        @Override
        public final SettleType[] newArray(int size) {
            return new SettleType[size];
        }
    }
}
