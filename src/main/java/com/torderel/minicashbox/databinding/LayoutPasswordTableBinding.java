/*
 * Holds the views of the password-table layout: its root TableLayout and the row_password
 * TableRow. Both inflate overloads inflate the layout and pass the result to bind. bind looks the
 * row up under the root and builds the holder, or throws if the row is absent.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class LayoutPasswordTableBinding implements ViewBinding {
    @NonNull
    private final TableLayout rootView;

    @NonNull
    public final TableRow rowPassword;

    private LayoutPasswordTableBinding(@NonNull TableLayout rootView,
            @NonNull TableRow rowPassword) {
        this.rootView = rootView;
        this.rowPassword = rowPassword;
    }

    @Override
    @NonNull
    public TableLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPasswordTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPasswordTableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params can be built for the root. Attaching is left
        // to the addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_password_table, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPasswordTableBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.row_password;
            TableRow rowPassword = ViewBindings.findChildViewById(rootView, id);
            if (rowPassword == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a TableLayout.
            return new LayoutPasswordTableBinding((TableLayout) rootView, rowPassword);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
