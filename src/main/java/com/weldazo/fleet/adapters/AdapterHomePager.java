/*
 * Supplies a ViewPager with two fixed tabs: a driver list at position 0 and a driver map at
 * position 1. Their titles come from TITLES, and getCount is that array's length. Each fragment
 * comes from its class's getInstance. The adapter overrides instantiateItem and destroyItem to
 * keep a position-to-fragment map, so getFragment returns the instance the pager is actually
 * showing.
 */
package com.weldazo.fleet.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.weldazo.fleet.ui.fragments.FragmentDriverList;
import com.weldazo.fleet.ui.fragments.FragmentDriverListMap;

public class AdapterHomePager extends FragmentPagerAdapter {
    SparseArray<Fragment> mFragmentSparseArray = new SparseArray<>();
    /**
     * The page count and the titles both come from this array, so adding a title also adds a page.
     */
    private String[] TITLES = {"MY DEVICE(s)", "MAP"};
    private boolean isBike = false, isCar = false;

    public AdapterHomePager(FragmentManager fm, boolean car, boolean bike) {
        super(fm);
        isBike = bike;
        isCar = car;
        setTitles();
    }

    private void setTitles() {
        TITLES = new String[]{"MY DEVICE(s)", "MAP"};
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FragmentDriverList.getInstance();
            case 1:
                return FragmentDriverListMap.getInstance();
            default:
                return FragmentDriverList.getInstance();
        }

    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropping the entry here means getFragment returns null for a page the pager has
        // destroyed.
        mFragmentSparseArray.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a fragment the FragmentManager already holds rather than
        // calling getItem. Storing that instance keeps getFragment pointing at the live one.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragmentSparseArray.put(position, fragment);
        return fragment;
    }

    /**
     * Returns null for a position that has not been instantiated yet or has since been destroyed.
     */
    public Fragment getFragment(int position) {
        return mFragmentSparseArray.get(position);
    }
}
