/*
 * Supplies a ViewPager with a single page, an F1 fragment titled "SAVED PICTURES".
 */
package com.raltatec.statustexteditor.postermaker.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.raltatec.statustexteditor.postermaker.Fragments.F1;

public class SectionsPagerAdapter extends FragmentPagerAdapter {
    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Only position 0 yields a fragment. Since getCount returns 1, the pager never asks for
        // any other position, so it does not reach the null branch.
        switch (position) {
            case 0:
                fragment = new F1();
                break;
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must agree with the cases in getItem and getPageTitle; raising it without adding cases
        // would hand the pager a null fragment.
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String tab_name;

        switch (position) {
            case 0:
                tab_name = "SAVED PICTURES";
                break;
            default:
                tab_name = null;
                break;
        }
        return tab_name;
    }
}
