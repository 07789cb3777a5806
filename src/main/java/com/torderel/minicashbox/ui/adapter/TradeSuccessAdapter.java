/*
 * Shows a trade-success summary as two kinds of rows, chosen by each item's titleType. Type 0
 * gives a text-title row and any other value gives an image-title row, and both kinds have a
 * content line. The data list is copied once in the constructor. titleObject must be a String for
 * type 0 and an int drawable resource otherwise, to match the cast made at bind time.
 */
package com.torderel.minicashbox.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.bean.TradeSuccessRecyclerData;

import java.util.ArrayList;
import java.util.List;

public class TradeSuccessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TradeSuccessRecyclerData> mDataList = new ArrayList<>(); // 相当于listview的mdatas

    public TradeSuccessAdapter(List<TradeSuccessRecyclerData> list) {
        // The given list is copied, so later changes to it do not reach the adapter. A null list
        // throws here.
        mDataList.addAll(list);
    }

    /**
     * 获取指定索引数据
     *
     * @param position
     * @return
     */
    private TradeSuccessRecyclerData getItemData(int position) {
        // Positions out of range give null, and the bind methods then leave the holder untouched.
        if (position < 0 || position >= mDataList.size())
            return null;
        return mDataList.get(position);
    }

    private void onBindImageTypeHolder(TradeImageHolder holder, int position) {
        TradeSuccessRecyclerData data = getItemData(position);
        if (data != null) {
            // titleObject is unboxed to an int resource id, so a value that is not an Integer
            // throws ClassCastException.
            holder.titleIv.setImageResource((int) data.titleObject);
            holder.contentTv.setText(data.content);
        }
    }

    private void onBindTitleTypeHolder(TradeTitleHolder holder, int position) {
        TradeSuccessRecyclerData data = getItemData(position);
        if (data != null) {
            holder.titleTv.setText((String) data.titleObject);
            holder.contentTv.setText(data.content);
        }
    }

    @Override
    public int getItemCount() {
        if (mDataList == null) {
            return 0;
        } else {
            return mDataList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        TradeSuccessRecyclerData entity = getItemData(position);
        // Missing data falls back to type 0, the text-title layout.
        if (entity == null) {
            return 0;
        } else {
            return entity.titleType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Uses the same type rule as onCreateViewHolder, so the holder cast matches the layout
        // created for this position.
        if (getItemViewType(position) == 0) {
            onBindTitleTypeHolder((TradeTitleHolder) viewHolder, position);
        } else {
            onBindImageTypeHolder((TradeImageHolder) viewHolder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View v = inflater.inflate(R.layout.item_trade_success_text_title_view, parent, false);
            holder = new TradeTitleHolder(v);
        } else {
            View v = inflater.inflate(R.layout.item_trade_success_image_title_view, parent, false);
            holder = new TradeImageHolder(v);
        }
        return holder;
    }

    /*
     * 文字标题holder
     */
    public class TradeTitleHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView contentTv;

        public TradeTitleHolder(View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.title_tv);
            contentTv = (TextView) view.findViewById(R.id.content_tv);
        }
    }

    /*
     * 图片标题holder
     */
    public class TradeImageHolder extends RecyclerView.ViewHolder {
        ImageView titleIv;
        TextView contentTv;

        public TradeImageHolder(View view) {
            super(view);
            titleIv = (ImageView) view.findViewById(R.id.image_iv);
            contentTv = (TextView) view.findViewById(R.id.content_tv);
        }
    }
}
