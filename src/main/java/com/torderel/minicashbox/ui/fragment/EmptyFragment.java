/*
 * A fragment with no behaviour of its own. It inflates the fragment_empty layout and is created
 * through Companion.newInstance.
 */
package com.torderel.minicashbox.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torderel.minicashbox.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyFragment extends Fragment {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_empty, container, false);
    }

    public static final class Companion {
        private Companion() {
        }

        public final EmptyFragment newInstance() {
            return new EmptyFragment();
        }


        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
