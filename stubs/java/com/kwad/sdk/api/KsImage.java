// Stand-in for the Kuaishou ad SDK: an image of a native ad.
package com.kwad.sdk.api;

public interface KsImage {
    boolean isValid();

    String getImageUrl();
}
