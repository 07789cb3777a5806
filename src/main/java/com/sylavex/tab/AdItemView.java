package com.sylavex.tab;

import android.content.Context;
import android.widget.LinearLayout;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * A view that holds one ad in the news list. Subclasses inflate their ad layout and look up its
 * views in initViews; a GDT ad keeps its data in nativeAdData so the list can resume or destroy it.
 */
public class AdItemView extends LinearLayout {
    public NativeUnifiedADData nativeAdData;
    private OnItemClickListener itemClickListener;

    public AdItemView(Context context) {
        super(context);
    }

    public void initViews() {
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
