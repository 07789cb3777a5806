/*
 * Loads the native pngToJbig library and exposes two native methods that each take and return a
 * byte array, with the work done inside that library. Callers share one instance, which
 * Companion.getInstance creates on first use with double-checked locking on the volatile instance
 * field, so the library is loaded at that first call.
 */
package com.torderel.picturelibrary;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PictureConverter {
    public static volatile PictureConverter instance;

    public PictureConverter() {
        System.loadLibrary("pngToJbig");
    }

    public PictureConverter(DefaultConstructorMarker marker) {
        this();
    }

    public static final Companion Companion = new Companion(null);

    /** Kotlin callers reach the shared converter here; the nested Companion hides the field of that name. */
    public static PictureConverter getInstance() {
        return Companion.getInstance();
    }

    public final native byte[] jbig2pngNative(byte[] data);

    public final native byte[] png2jbigNative(byte[] data);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PictureConverter getInstance() {
            PictureConverter converter = PictureConverter.instance;
            if (converter == null) {
                synchronized (this) {
                    // Re-read under the Companion lock so that two threads which both saw null
                    // still create only one converter.
                    converter = PictureConverter.instance;
                    if (converter == null) {
                        converter = new PictureConverter(null);
                        PictureConverter.instance = converter;
                    }
                }
            }
            return converter;
        }
    }
}
