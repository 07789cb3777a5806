// Small working replacement for the GuideView library: collects the target view and the overlay settings.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    View target;
    int alpha = 150;
    boolean dismissOnTouch = true;
    int cornerRadius;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View view) {
        target = view;
        return this;
    }

    /** Alpha (0-255) of the dark overlay. */
    public GuideBuilder c(int overlayAlpha) {
        alpha = overlayAlpha;
        return this;
    }

    /** Whether a touch anywhere on the overlay dismisses the guide. */
    public GuideBuilder d(boolean dismiss) {
        dismissOnTouch = dismiss;
        return this;
    }

    /** Corner radius, in pixels, of the hole cut around the target. */
    public GuideBuilder e(int radiusPx) {
        cornerRadius = radiusPx;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
