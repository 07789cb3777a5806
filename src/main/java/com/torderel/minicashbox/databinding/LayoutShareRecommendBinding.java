/*
 * Holds the share-recommend layout: a root LinearLayout and two TextViews, tvWechatShareFriend and
 * tvWechatShareFriendCircle. inflate passes the inflated view to bind. bind finds both TextViews
 * by id under the root and throws if either is missing, so both fields are non-null once built.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class LayoutShareRecommendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvWechatShareFriend;

    @NonNull
    public final TextView tvWechatShareFriendCircle;

    private LayoutShareRecommendBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvWechatShareFriend, @NonNull TextView tvWechatShareFriendCircle) {
        this.rootView = rootView;
        this.tvWechatShareFriend = tvWechatShareFriend;
        this.tvWechatShareFriendCircle = tvWechatShareFriendCircle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShareRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument overload inflates without a parent and does not attach, leaving the
        // caller to add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShareRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the parent serves only for layout params, and the addView below does the attaching.
        // A true flag with a null parent therefore throws there.
        View root = inflater.inflate(R.layout.layout_share_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareRecommendBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is set before each lookup so that when a break exits the block, it still names
            // the view that was not found.
            id = R.id.tv_wechat_share_friend;
            TextView tvWechatShareFriend = ViewBindings.findChildViewById(rootView, id);
            if (tvWechatShareFriend == null) {
                break missingId;
            }

            id = R.id.tv_wechat_share_friend_circle;
            TextView tvWechatShareFriendCircle = ViewBindings.findChildViewById(rootView, id);
            if (tvWechatShareFriendCircle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if bind was handed a root that is not a
            // LinearLayout.
            return new LayoutShareRecommendBinding((LinearLayout) rootView, tvWechatShareFriend,
                    tvWechatShareFriendCircle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
