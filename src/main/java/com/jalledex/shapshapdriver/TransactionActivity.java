/*
 * Puts two transaction tabs in a ViewPager fed by TransactionPagerAdapter and hands that pager to
 * the PagerSlidingTabStrip, which takes its tab labels from getPageTitle; back simply finishes the
 * screen.
 */
package com.jalledex.shapshapdriver;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalledex.shapshapdriver.activity.NotificationHandleActivity;
import com.jalledex.shapshapdriver.fragment.CashInFragment;
import com.jalledex.shapshapdriver.fragment.CashOutFragment;
import com.jalledex.shapshapdriver.utils.PagerSlidingTabStrip;

/**
 * The driver's cash transactions from the drawer, in two tabs: cash in (trips whose cash the
 * driver collected) and cash out (payments the driver made). Each tab loads its own list.
 */
public class TransactionActivity extends NotificationHandleActivity {

    ImageView ivBack;
    TextView tvToolbarTitle;
    ViewPager vpTransaction;
    PagerSlidingTabStrip pstTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        ivBack = findViewById(R.id.iv_back);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        vpTransaction = findViewById(R.id.vp_transaction);
        pstTransaction = findViewById(R.id.pst_transaction);

        tvToolbarTitle.setText("TRANSACTIONS");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        vpTransaction.setAdapter(new TransactionPagerAdapter(getSupportFragmentManager()));
        // With only two pages, a limit of one keeps both fragments created, so switching tabs does
        // not rebuild either list.
        vpTransaction.setOffscreenPageLimit(1);
        pstTransaction.setViewPager(vpTransaction);
    }

    /**
     * Position 0 is cash in, position 1 cash out; the titles follow the same order.
     */
    public class TransactionPagerAdapter extends FragmentPagerAdapter {
        /**
         * The array length sets the page count, so a tab added here needs a matching branch in
         * getItem.
         */
        private String[] tabTitles = {"CASH IN", "CASH OUT"};

        public TransactionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives cash out; FragmentPagerAdapter asks for a position
            // only while its fragment is not already held by the FragmentManager, so each call
            // returns a new instance.
            if (position == 0) {
                return new CashInFragment();
            }
            return new CashOutFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
