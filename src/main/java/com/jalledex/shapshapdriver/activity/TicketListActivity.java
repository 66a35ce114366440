/*
 * Builds the help desk screen in onCreate: it inflates the layout, looks up the back button, title
 * and pager views, sets the title, makes the back button close the activity, then gives the pager
 * a two-page fragment adapter and attaches the tab strip to it. Tab labels come from the adapter's
 * getPageTitle.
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
import com.jalledex.shapshapdriver.fragment.FAQFragment;
import com.jalledex.shapshapdriver.fragment.TicketsFragment;
import com.jalledex.shapshapdriver.utils.PagerSlidingTabStrip;

/**
 * Help desk from the drawer: the driver's support tickets and the FAQ in two tabs. A ticket row
 * opens TicketDetailsActivity.
 */
public class TicketListActivity extends NotificationHandleActivity {

    ImageView ivBack;
    TextView tvToolbarTitle;
    ViewPager vpTickets;
    PagerSlidingTabStrip pstTickets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_list);
        ivBack = findViewById(R.id.iv_back);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        vpTickets = findViewById(R.id.vp_tickets);
        pstTickets = findViewById(R.id.pst_tickets);

        tvToolbarTitle.setText(getString(R.string.support_help_title));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is set before setViewPager, so the pager already has both pages when the
        // strip is attached.
        vpTickets.setAdapter(new TicketsPagerAdapter(getSupportFragmentManager()));
        // With only two pages, a limit of 1 keeps the other tab's page alive, so switching tabs
        // does not rebuild it.
        vpTickets.setOffscreenPageLimit(1);
        pstTickets.setViewPager(vpTickets);
    }

    /**
     * Position 0 is the ticket list, position 1 the FAQ; each fragment loads its own data.
     */
    public class TicketsPagerAdapter extends FragmentPagerAdapter {

        public TicketsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // getItem and getPageTitle treat any position other than 0 as the FAQ, so a third tab
            // needs changes in all three methods.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new TicketsFragment();
            }
            return new FAQFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.support_tab_tickets : R.string.support_tab_faq);
        }
    }
}
