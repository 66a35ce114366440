/*
 * Supplies the three walkthrough pages to a ViewPager, creating fragmentA, fragmentB and fragmentC
 * for positions 0, 1 and 2.
 */
package com.jalledex.shapshapdriver.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalledex.shapshapdriver.walkThrough.fragmentA;
import com.jalledex.shapshapdriver.walkThrough.fragmentB;
import com.jalledex.shapshapdriver.walkThrough.fragmentC;

public class WalkThroughAdapter extends FragmentPagerAdapter {
    public WalkThroughAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // getCount fixes the count at 3, so the pager asks only for positions 0 to 2, and each of
        // those gets a page; any other position would return null.
        Fragment f = null;
        if(position==0)
         f = new fragmentA();
        if(position==1)
         f = new fragmentB();
        if(position==2)
         f = new fragmentC();
        return f;

    }

    @Override
    public int getCount() {
        return 3;
    }
}
