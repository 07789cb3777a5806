/*
 * Holds the send-trans-record-detail layout: a root LinearLayout with two ClearTextEditView
 * children, etEmail and etMobile. inflate passes the inflated view to bind, which looks both
 * children up by id under the root. bind throws if either is absent, so a constructed binding has
 * no null fields.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.ClearTextEditView;

public final class LayoutSendTransRecordDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ClearTextEditView etEmail;

    @NonNull
    public final ClearTextEditView etMobile;

    private LayoutSendTransRecordDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ClearTextEditView etEmail, @NonNull ClearTextEditView etMobile) {
        this.rootView = rootView;
        this.etEmail = etEmail;
        this.etMobile = etMobile;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSendTransRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSendTransRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding the view keeps parent-based layout params
        // while leaving attachment to the flag. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_send_trans_record_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSendTransRecordDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookups run in field order, and the first missing id stops the block. For example,
            // with et_email present and et_mobile absent, id is R.id.et_mobile when the break
            // lands, and the message names it.
            id = R.id.et_email;
            ClearTextEditView etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_mobile;
            // Assigning to a ClearTextEditView variable casts the match, so a view of another
            // class under this id throws ClassCastException.
            ClearTextEditView etMobile = ViewBindings.findChildViewById(rootView, id);
            if (etMobile == null) {
                break missingId;
            }

            return new LayoutSendTransRecordDetailBinding((LinearLayout) rootView, etEmail,
                    etMobile);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
