/*
 * Base presenter that takes its Context, FragmentActivity and Resources from the view passed in,
 * then clears them when the view is destroyed. Subclasses inherit empty defaults for the local
 * receiver hooks and null-check helpers.
 */
package com.torderel.minicashbox.mvp.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BasePresenter implements IPresenter {
    protected Context mContext;
    protected FragmentActivity mActivity;
    protected Resources mResources;

    public BasePresenter(IView v) {
        // An IView that is neither a FragmentActivity nor a Fragment leaves all three fields null,
        // and checkResourceNotNull then returns false.
        if (v instanceof  FragmentActivity){
            this.mContext = (FragmentActivity) v;
            this.mActivity = (FragmentActivity) v;
        }else if (v instanceof Fragment){
            // A Fragment not yet attached returns null here, so mResources also stays null.
            this.mContext = ((Fragment) v).getContext();
            this.mActivity = ((Fragment) v).getActivity();
        }

        if (mContext != null){
            mResources = mContext.getResources();
        }
    }

    public boolean checkResourceNotNull(){
        return mResources != null;
    }

    public boolean checkViewNotNull(IView view){
        return view != null;
    }

    @Override
    public void onDestroyView() {
        // After this call checkResourceNotNull returns false, so subclass code running later must
        // check before using these fields.
        this.mActivity = null;
        this.mContext = null;
        this.mResources = null;
    }

    @Override
    public String[] registerLocalReceivers() {
        // An empty array registers no actions, so onLocalReceive is not reached unless a subclass
        // overrides both.
        return new String[0];
    }

    @Override
    public void onLocalReceive(Intent intent) {

    }
}
