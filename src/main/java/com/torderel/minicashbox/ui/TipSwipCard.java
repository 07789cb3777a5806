/*
 * Shows or hides a card-swipe guide mask over an activity, using a single static instance.
 * maskView asks CheckShow whether the mask should show. If so, the mask is inflated into the
 * activity's first content child when none exists or when the existing one belongs to another
 * window. It is then made visible with CheckShow as its click handler. Otherwise the mask is
 * hidden and the instance dropped.
 */
package com.torderel.minicashbox.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.utils.Consts;

/**
 * 刷卡引导提示：蒙版
 */
public class TipSwipCard {

    public static String sShowFlag = "show_flag_";

    private static TipSwipCard sInstance;

    private ViewGroup mMaskView;

    private TipSwipCard(Activity context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null root, LayoutInflater attaches the layout to that root and returns the
        // root, not the new layout.
        mMaskView = (ViewGroup) inflater.inflate(R.layout.swipe_card_tips_layout, (ViewGroup) ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0));
        if (Consts.DEBUG)
            Log.INSTANCE.debug("maskViewId:" + mMaskView.getId());
        try {
            // The newly attached layout is the root's last child. If that child is not a
            // ViewGroup, the cast throws and the mask is looked up by id instead.
            mMaskView = (ViewGroup) mMaskView.getChildAt(mMaskView.getChildCount() - 1);
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
            mMaskView = (ViewGroup) mMaskView.findViewById(R.id.rv_swipeCardTip_maskView);
        }
        if (Consts.DEBUG) {
            Log.INSTANCE.debug("maskViewId=====:" + mMaskView.getId());
            Log.INSTANCE.debug("maskViewId=====:" + mMaskView.findViewById(R.id.rv_swipeCardTip_maskView).getId());
        }
    }

    public static void maskView(Activity baseActivity, CheckShow checkShow) {
        if (checkShow.check()) {
            // Comparing root views detects a mask left in a previous activity's window, and that
            // mask is then replaced.
            if (null == sInstance || sInstance.mMaskView.getRootView() != baseActivity.getWindow().getDecorView())
                sInstance = new TipSwipCard(baseActivity);

            sInstance.mMaskView.setVisibility(View.VISIBLE);
            sInstance.mMaskView.setOnClickListener(checkShow);
        } else {
            if (sInstance != null && sInstance.mMaskView != null) {
                sInstance.mMaskView.setVisibility(View.GONE);
                sInstance.mMaskView.setOnClickListener(checkShow);
            }
            sInstance = null;
        }
    }

    public interface CheckShow extends View.OnClickListener {
        boolean check();
    }
}
