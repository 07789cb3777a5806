/*
 * Holds the password-type layout, whose root LinearLayout is also exposed as layoutPassword.
 * inflate passes the inflated view to bind, which does no child lookups and only casts the root,
 * so it cannot fail on a missing id.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torderel.minicashbox.R;

public final class LayoutPasswordTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutPassword;

    private LayoutPasswordTypeBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutPassword) {
        this.rootView = rootView;
        this.layoutPassword = layoutPassword;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPasswordTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPasswordTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_password_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPasswordTypeBinding bind(@NonNull View rootView) {
        // The explicit check turns a null argument into a NullPointerException named rootView,
        // despite the @NonNull annotation, before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // layoutPassword and rootView are the same object, and the cast throws ClassCastException
        // for any view that is not a LinearLayout.
        LinearLayout layoutPassword = (LinearLayout) rootView;


        return new LayoutPasswordTypeBinding((LinearLayout) rootView, layoutPassword);
    }
}
