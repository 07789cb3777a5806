// Stand-in for the SenseTime liveness SDK: holds the images of the last liveness run.
package com.sensetime.liveness.motion;

import java.util.ArrayList;
import java.util.List;

public class ImageManager {
    private static final ImageManager INSTANCE = new ImageManager();
    private final List<byte[]> imageResult = new ArrayList<>();

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    public List<byte[]> getImageResult() {
        return imageResult;
    }
}
