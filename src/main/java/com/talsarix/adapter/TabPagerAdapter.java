/*
 * Serves a fixed list of fragments and matching tab titles to a pager, by index. Its destroyItem
 * overrides are empty, so pages that scroll away are not removed.
 */
package com.talsarix.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Both lists are kept by reference and paired by index, so mTitles needs at least as many
     * entries as mList.
     */
    private List<Fragment> mList = null;
    private List<String> mTitles = null;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> mList, List<String> mTitles) {
        super(fm);
        this.mList = mList;
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Leaving out the super call keeps each fragment attached once created, instead of removing it
     * and saving its state.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //不销毁页面
    }
    @Override
    public void destroyItem(View container, int position, Object object) {
        //不销毁页面
    }
}
