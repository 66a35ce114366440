/*
 * Hosts two tabs over one date filter. The activity builds a P&L fragment and an expenses
 * fragment, hands both to a pager adapter and registers itself as their amount listener. The start
 * and end fields are filled only through a date picker. applyDates checks them and passes the same
 * dd-MM-yyyy strings to both fragments, and each reported total lands in the one shared total
 * text. The adapter may swap the fragment fields for restored instances, so later calls reach
 * whichever fragments the pager actually holds.
 */
package com.jalledex.shapshapdriver.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.fragment.ExpensesFragment;
import com.jalledex.shapshapdriver.fragment.PLFragment;
import com.jalledex.shapshapdriver.interfaces.AmountTransferListener;
import com.jalledex.shapshapdriver.utils.PagerSlidingTabStrip;
import com.jalledex.shapshapdriver.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Profit and loss and expenses from the drawer, in two tabs. A from/to date range picked at the
 * top is applied to both tabs through their filterList; the tab on show reports its total
 * through AmountTransferListener.
 */
public class PlAndExpensesListActivity extends NotificationHandleActivity implements AmountTransferListener {

    ImageView ivBack;
    TextView tvToolbarTitle;
    TextView tvStartDate;
    TextView tvEndDate;
    TextView tvApply;
    TextView tvTotalAmount;
    ViewPager vpPl;
    PagerSlidingTabStrip pstPl;
    Context mContext;
    /**
     * Created in onCreate, but replaced in instantiateItem when the fragment manager hands back an
     * earlier instance; applyDates relies on this field pointing at the attached fragment.
     */
    PLFragment plFragment;
    ExpensesFragment expensesFragment;
    /** Same dd-MM-yyyy text as the other date-range screen. */
    SimpleDateFormat dfDate = new SimpleDateFormat("dd-MM-yyyy");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_and_expenses_list);
        mContext = this;
        ivBack = findViewById(R.id.iv_back);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        tvApply = findViewById(R.id.tv_apply);
        tvTotalAmount = findViewById(R.id.tv_total_amount);
        vpPl = findViewById(R.id.vp_pl);
        pstPl = findViewById(R.id.pst_pl);

        tvToolbarTitle.setText("P&L CALCULATOR");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(tvStartDate);
            }
        });
        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(tvEndDate);
            }
        });
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyDates();
            }
        });

        plFragment = new PLFragment();
        // The listener is set before the adapter exists so that a freshly built fragment already
        // reports here; instantiateItem sets it again for restored ones.
        plFragment.setAmountTransferListener(this);
        expensesFragment = new ExpensesFragment();
        expensesFragment.setAmountTransferListener(this);
        vpPl.setAdapter(new PlPagerAdapter(getSupportFragmentManager()));
        // With only two pages, a limit of one keeps both fragments attached whichever tab is
        // shown, so switching tabs does not destroy the hidden tab's view.
        vpPl.setOffscreenPageLimit(1);
        pstPl.setViewPager(vpPl);
    }

    /**
     * Opens a picker capped at today that writes the chosen day into the given field.
     */
    private void pickDate(final TextView target) {
        // Starts at the current day, which is also the dialog's first selection; the same instance
        // is then overwritten with the picked day.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        // monthOfYear is zero-based, as Calendar.MONTH expects, so it is set
                        // unchanged and the formatter turns month index 2 into 03.
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        target.setText(dfDate.format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Later days cannot be picked, so neither field can hold a future day; the order of start
        // and end is left for applyDates to check.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Both dates are needed, and the start may not come after the end; then both tabs reload for
     * the range.
     */
    private void applyDates() {
        // An empty field is caught by the first two checks in order, so each tap shows at most one
        // toast.
        String startDate = tvStartDate.getText().toString().trim();
        String endDate = tvEndDate.getText().toString().trim();
        if (TextUtils.isEmpty(startDate)) {
            Util.showToast(mContext, "Please Select Start Date");
        } else if (TextUtils.isEmpty(endDate)) {
            Util.showToast(mContext, "Please Select End Date");
        } else if (!isStartNotAfterEnd(startDate, endDate)) {
            Util.showToast(mContext, "End Date should be greater than Start Date");
        } else {
            // Both tabs get the same strings, so their totals cover the same range.
            plFragment.filterList(startDate, endDate);
            expensesFragment.filterList(startDate, endDate);
        }
    }

    private boolean isStartNotAfterEnd(String startDate, String endDate) {
        try {
            // Equal days pass because after is false for the same instant, while a start one day
            // past the end returns false. Both strings come from dfDate, so a parse failure means
            // unexpected text, and it is treated as an invalid range.
            return !dfDate.parse(startDate).after(dfDate.parse(endDate));
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    /**
     * Shows the total the visible tab reports.
     */
    @Override
    public void sendAmount(int amount, boolean flag, List<Integer> journeyList) {
        // The int total is grouped with commas by Util.addCommaInValue and shown after the
        // currency sign; whichever tab reported last sets the text.
        tvTotalAmount.setText("₦ " + Util.addCommaInValue(amount));
    }

    /**
     * Position 0 is the P&L list, position 1 the expenses list.
     */
    public class PlPagerAdapter extends FragmentPagerAdapter {
        /**
         * The array length fixes the page count, so adding a tab needs a title here and a branch
         * in both getItem and instantiateItem.
         */
        private String[] tabTitles = {"P&L", "EXPENSES"};

        public PlPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Only reached when the fragment manager holds no fragment for the position; it
            // returns the instances built in onCreate.
            if (position == 0) {
                return plFragment;
            }
            return expensesFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment the manager already holds for this position if there is
            // one, or else the one from getItem. The casts follow position, so their order must
            // match getItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                plFragment = (PLFragment) fragment;
                // A fragment recreated by the framework is a new object without the listener set
                // in onCreate, so the listener is attached again here.
                plFragment.setAmountTransferListener(PlAndExpensesListActivity.this);
            } else {
                expensesFragment = (ExpensesFragment) fragment;
                expensesFragment.setAmountTransferListener(PlAndExpensesListActivity.this);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
