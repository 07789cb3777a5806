/*
 * Feeds a pager one PaySettleTypeFragmentV2 per page and titles each page with the arrival time of
 * the SettleItem at the same index. The two lists are paired only by position and are held
 * separately, so their lengths may differ.
 */
package com.torderel.minicashbox.ui.pay;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torderel.cashbox_net_lib.model.SettleItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

@SuppressWarnings({"all"})
public final class PaySettleFragmentAdapterV2 extends FragmentStatePagerAdapter {
    private List<? extends PaySettleTypeFragmentV2> mFragmentList;
    private List<SettleItem> mFilterItemList;

    public PaySettleFragmentAdapterV2(FragmentManager fragmentManager, List<? extends PaySettleTypeFragmentV2> mFragmentList, List<SettleItem> mFilterItemList) {
        super(fragmentManager);
        this.mFragmentList = mFragmentList;
        this.mFilterItemList = mFilterItemList;
    }

    @Override 
    public int getCount() {
        List<? extends PaySettleTypeFragmentV2> list = this.mFragmentList;
        // A null fragment list counts as zero pages, and with a count of zero the pager never asks
        // getItem for a position.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override 
    public Fragment getItem(int position) {
        List<? extends PaySettleTypeFragmentV2> list = this.mFragmentList;
        return list.get(position);
    }

    public final List<SettleItem> getMFilterItemList() {
        return this.mFilterItemList;
    }

    public final List<PaySettleTypeFragmentV2> getMFragmentList() {
        return (List<PaySettleTypeFragmentV2>) this.mFragmentList;
    }

    @Override 
    public CharSequence getPageTitle(int position) {
        SettleItem item;
        List<SettleItem> list = this.mFilterItemList;
        if (list != null) {
            // getOrNull returns null for any index outside the list. With three fragments and two
            // items, page 2 gets a null title.
            item = CollectionsKt.getOrNull(list, position);
        } else {
            item = null;
        }
        return item != null ? item.getTimeInArrival() : null;
    }

    public final void setMFilterItemList(List<SettleItem> list) {
        this.mFilterItemList = list;
    }

    // Replacing either list does not notify the pager, so the caller must call
    // notifyDataSetChanged after the swap.
    public final void setMFragmentList(List<? extends PaySettleTypeFragmentV2> list) {
        this.mFragmentList = list;
    }
}
