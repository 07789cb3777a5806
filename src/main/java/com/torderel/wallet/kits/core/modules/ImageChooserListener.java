package com.torderel.wallet.kits.core.modules;

/** The outcome of {@link ImageChooser#choose}: the chosen image's file path, a cancel or a failure. */
public interface ImageChooserListener {
    void success(String path);

    void cancel();

    void failed();
}
