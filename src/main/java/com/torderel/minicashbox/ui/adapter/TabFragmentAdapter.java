/*
 * Feeds ViewPager2 from a list held by reference. The page count is the list size, and each
 * position returns the list's own fragment object at that index. The list's order therefore sets
 * the page order, and an index past its end throws from List.get.
 */
package com.torderel.minicashbox.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages of a tab bar: one given fragment per position.
 */
public class TabFragmentAdapter extends FragmentStateAdapter {
    private final List<? extends Fragment> fragments;

    public TabFragmentAdapter(@NonNull FragmentActivity activity, @NonNull List<? extends Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
