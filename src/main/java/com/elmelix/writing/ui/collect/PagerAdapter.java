/*
 * Feeds a ViewPager with the collection tabs: position 0 gets a new ChineseCollectFragment, and
 * every other position gets an EnglishCollectFragment. The page count and the titles both come
 * from the given list, so each title maps to one page.
 */
package com.elmelix.writing.ui.collect;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {
    private List<String> mData;

    public PagerAdapter(FragmentManager fragmentManager, List<String> data) {
        // With this behavior only the visible fragment reaches the resumed state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mData = data;
    }

    @Override
    public Fragment getItem(int position) {
        if (position==0){
            return new ChineseCollectFragment();
        }
        return new EnglishCollectFragment();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position);
    }
}
