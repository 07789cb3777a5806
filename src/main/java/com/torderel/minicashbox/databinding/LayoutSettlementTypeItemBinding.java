/*
 * Holds the settlement-type item layout: a root LinearLayout (also exposed as
 * llSettlementTypeItem), a check ImageView, a line View and two TextViews. inflate passes the
 * inflated view to bind. bind looks each child up by id under the root, in field order, and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class LayoutSettlementTypeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLiquidationTypeCheck;

    /**
     * Typed as plain View, so any view class under R.id.line is accepted without a type check.
     */
    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout llSettlementTypeItem;

    @NonNull
    public final TextView tvLiquidatioTypeName;

    @NonNull
    public final TextView tvLiquidatioTypeTips;

    /**
     * This constructor is private, so bind is the only way to get an instance, and bind calls it
     * only after every lookup has succeeded.
     */
    private LayoutSettlementTypeItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivLiquidationTypeCheck, @NonNull View line,
            @NonNull LinearLayout llSettlementTypeItem, @NonNull TextView tvLiquidatioTypeName,
            @NonNull TextView tvLiquidatioTypeTips) {
        this.rootView = rootView;
        this.ivLiquidationTypeCheck = ivLiquidationTypeCheck;
        this.line = line;
        this.llSettlementTypeItem = llSettlementTypeItem;
        this.tvLiquidatioTypeName = tvLiquidatioTypeName;
        this.tvLiquidatioTypeTips = tvLiquidatioTypeTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSettlementTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSettlementTypeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not handed to the inflater. The parent only supplies layout params,
        // and a true flag needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_settlement_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSettlementTypeItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.iv_liquidationType_check;
            ImageView ivLiquidationTypeCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivLiquidationTypeCheck == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // findChildViewById searches only the root's descendants, never the root itself. So
            // the root's own item view is taken by casting instead of by id, and this step cannot
            // trigger the missing-id path.
            LinearLayout llSettlementTypeItem = (LinearLayout) rootView;

            id = R.id.tv_liquidatioType_name;
            TextView tvLiquidatioTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvLiquidatioTypeName == null) {
                break missingId;
            }

            // If only tv_liquidatioType_tips is missing, the three earlier lookups succeed and id
            // is left at R.id.tv_liquidatioType_tips. The thrown message then names that resource.
            id = R.id.tv_liquidatioType_tips;
            TextView tvLiquidatioTypeTips = ViewBindings.findChildViewById(rootView, id);
            if (tvLiquidatioTypeTips == null) {
                break missingId;
            }

            return new LayoutSettlementTypeItemBinding((LinearLayout) rootView,
                    ivLiquidationTypeCheck, line, llSettlementTypeItem, tvLiquidatioTypeName,
                    tvLiquidatioTypeTips);
        }
        // getResourceName returns the full package:type/entry name, so a missing line view is
        // reported with a name ending in id/line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
