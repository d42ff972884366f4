package com.weldazo.fleet.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.weldazo.fleet.ui.fragments.BaseFragment;

import java.util.List;

/**
 * Pages over a list of fragments that the screen owns (ActivityDriverList, ActivityCarCare). The
 * list is held, not copied, so a fragment the screen adds later becomes a page after
 * notifyDataSetChanged. Tab titles come from BaseFragment.getTitle.
 */
public class ExplorePagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;

    public ExplorePagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments) {
        super(fragmentManager);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * A page that is not a BaseFragment has no title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = mFragments.get(position);
        return fragment instanceof BaseFragment ? ((BaseFragment) fragment).getTitle() : null;
    }
}
