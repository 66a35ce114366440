/*
 * Builds a two-tab pager for one day, read from the launching intent's "date" extra, which becomes
 * the toolbar title and is handed to each tab's fragment. The adapter creates the fragments when
 * the pager asks for them and gives each the day through setAmountTransferListener, with a null
 * listener.
 */
package com.jalledex.shapshapdriver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.fragment.DateExpenseFragment;
import com.jalledex.shapshapdriver.fragment.DateRevenueFragment;
import com.jalledex.shapshapdriver.utils.PagerSlidingTabStrip;

/**
 * Breakdown of one P&L day, opened with the day under "date": its expenses and its revenue in two
 * tabs.
 */
public class PlDateActivity extends NotificationHandleActivity {

    ImageView ivBack;
    TextView tvToolbarTitle;
    ViewPager vpPlDate;
    PagerSlidingTabStrip pstPlDate;
    String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_date);
        // Read before the adapter is built, since getItem hands this value to both fragments.
        date = getIntent().getStringExtra("date");
        ivBack = findViewById(R.id.iv_back);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        vpPlDate = findViewById(R.id.vp_pl_date);
        pstPlDate = findViewById(R.id.pst_pl_date);

        tvToolbarTitle.setText("" + date);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vpPlDate.setAdapter(new PlDatePagerAdapter(getSupportFragmentManager()));
        // With two pages, a limit of one keeps both fragments attached while the driver switches
        // between tabs.
        vpPlDate.setOffscreenPageLimit(1);
        pstPlDate.setViewPager(vpPlDate);
    }

    /**
     * Position 0 is expenses, position 1 revenue. Neither fragment reports an amount, so only the
     * date is handed to them.
     */
    public class PlDatePagerAdapter extends FragmentPagerAdapter {
        private String[] tabTitles = {"EXPENSES", "REVENUE"};

        public PlDatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Two titles give two pages; getItem treats every position other than 0 as the revenue
            // tab.
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment; FragmentPagerAdapter calls getItem only when the
            // manager has no fragment for that position.
            if (position == 0) {
                DateExpenseFragment dateExpenseFragment = new DateExpenseFragment();
                dateExpenseFragment.setAmountTransferListener(null, date);
                return dateExpenseFragment;
            }
            DateRevenueFragment dateRevenueFragment = new DateRevenueFragment();
            dateRevenueFragment.setAmountTransferListener(null, date);
            return dateRevenueFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
