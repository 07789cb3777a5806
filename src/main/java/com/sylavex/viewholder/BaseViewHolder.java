/*
 * RecyclerView holder that wraps one item view and caches child views found by id, so repeat
 * lookups during binding skip findViewById.
 */
package com.sylavex.viewholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 通用 ViewHolder，缓存已查找的子 View
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public SparseArray views;

    public static BaseViewHolder inflate(Context context,int layoutId,
            ViewGroup viewGroup){
        // Passing the parent with attachToRoot false keeps the layout's own layout params without
        // adding the view; RecyclerView attaches it later.
        View rootView = LayoutInflater.from(context).inflate(layoutId,viewGroup,false);
        return new BaseViewHolder(rootView);
    }

    public static BaseViewHolder create(View root){
        return new BaseViewHolder(root);
    }

    public View getRootView(){
        return rootView;
    }

    public View findView(int viewId){
        // A missing id also stores null, which reads as a miss, so lookups for ids absent from the
        // layout search again each time.
        Object object=views.get(viewId);
        if (object==null){
            object=rootView.findViewById(viewId);
           views.put(viewId, (View) object);
        }
        return (View) object;
    }


    public BaseViewHolder(View itemView) {
        super(itemView);
        this.rootView =itemView;
        views=new SparseArray();
    }



}
