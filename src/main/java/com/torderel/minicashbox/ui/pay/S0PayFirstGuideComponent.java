/*
 * Describes one overlay for the guideview library. The view shown is the root of an
 * S0PayFirstGuideBinding inflated beforehand, and the anchor, fit position and offsets tell the
 * library where to place it relative to the highlighted target.
 */
package com.torderel.minicashbox.ui.pay;

import android.view.LayoutInflater;
import android.view.View;

import com.torderel.minicashbox.databinding.S0PayFirstGuideBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.torderel.minicashbox.utils.DensityUtils;
import com.binioter.guideview.Component;

@SuppressWarnings({"all"})
public final class S0PayFirstGuideComponent implements Component {
    public static final int ALPHA_VALUE = 150;

    public static final int TARGET_CORNER_DP = 20;
    public static final Companion Companion = new Companion(null);
    private final S0PayFirstGuideBinding binding;

    public S0PayFirstGuideComponent(S0PayFirstGuideBinding binding) {
        this.binding = binding;
    }

    @Override 
    public int getAnchor() {
        return 4;
    }

    @Override 
    public int getFitPosition() {
        return 48;
    }

    @Override 
    public View getView(LayoutInflater layoutInflater) {
        // The inflater is ignored and the same root view comes back on every call, so it can have
        // only one parent at a time.
        return this.binding.getRoot();
    }

    @Override 
    public int getXOffset() {
        // Converts 10 dp to pixels for this screen and negates the result, giving a negative x
        // offset.
        return DensityUtils.dp2px(this.binding.getRoot().getContext(), 10.0f) * -1;
    }

    @Override 
    public int getYOffset() {
        return 0;
    }

    @SuppressWarnings({"all"})
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
