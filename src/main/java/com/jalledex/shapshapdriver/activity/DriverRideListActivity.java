/*
 * The filter choices live in activity fields rather than in the dialog, so each call to
 * showFilterDialog rebuilds the dialog from them. Payment and status taps are stored as soon as
 * they are made, even if the dialog is left without Apply; the dates are stored only by Apply.
 * Apply turns the choices into five nullable values and passes them only to the fragment of the
 * tab on show; the other tabs keep whatever filter they last received. The three fragments are
 * created once in onCreate and returned by the adapter, which lets applyFilter call them directly.
 */
package com.jalledex.shapshapdriver.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.FilterByAdapter;
import com.jalledex.shapshapdriver.base.FilterListner;
import com.jalledex.shapshapdriver.fragment.DeliveryRideFragment;
import com.jalledex.shapshapdriver.fragment.EatRideListFragment;
import com.jalledex.shapshapdriver.fragment.ShopRideListFragment;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.Constants;
import com.jalledex.shapshapdriver.utils.PagerSlidingTabStrip;
import com.jalledex.shapshapdriver.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Order history from the drawer: the driver's shop, eat and delivery rides in three tabs. The
 * toolbar's filter opens a dialog whose left list (FilterByAdapter) switches between a date range,
 * a payment type and a ride status; Apply reloads the tab on show through its filterList.
 */
public class DriverRideListActivity extends NotificationHandleActivity {

    /** Payment filter rows: cash and card go as payment_type, wallet as isPaymentFromWallet. */
    private static final String[] PAYMENT_TYPES = {String.valueOf(Const.TRANSACTION_FROM_CASH),
            String.valueOf(Const.TRANSACTION_FROM_CARD), null};
    /** Ride status codes in the order of the status filter rows. */
    private static final String[] STATUSES = {"1", "2", "3", "4", "5", "6", "7", "8"};
    /**
     * Positions of the "filter by" rows; filterBy holds one of them, and so does Constants.NAV_POS
     * while the dialog is built.
     */
    private static final int FILTER_DATE = 0, FILTER_PAYMENT = 1, FILTER_STATUS = 2;

    ImageView ivBack;
    TextView tvToolbarTitle;
    TextView tvFilter;
    ViewPager vpRides;
    PagerSlidingTabStrip pstRides;
    Context mContext;
    /**
     * Kept as fields so the adapter returns these exact instances and applyFilter can reach the
     * one on show.
     */
    ShopRideListFragment shopRideListFragment;
    EatRideListFragment eatRideListFragment;
    DeliveryRideFragment deliveryRideFragment;

    /** Filter choices, kept between openings of the dialog; -1 means none chosen. */
    String filterStartDate = "", filterEndDate = "";
    int paymentPosition = -1, statusPosition = -1;
    private int filterBy = FILTER_DATE;
    /**
     * Shared by the picker and by isStartAfterEnd, so the text written into the fields is in the
     * same day-month-year form the comparison parses.
     */
    SimpleDateFormat dfDate = new SimpleDateFormat("dd-MM-yyyy");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_ride_list);
        mContext = this;
        ivBack = findViewById(R.id.iv_back);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        tvFilter = findViewById(R.id.tv_filter);
        vpRides = findViewById(R.id.vp_rides);
        pstRides = findViewById(R.id.pst_rides);

        tvToolbarTitle.setText(getString(R.string.support_ride_history_title));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });

        shopRideListFragment = new ShopRideListFragment();
        eatRideListFragment = new EatRideListFragment();
        deliveryRideFragment = new DeliveryRideFragment();
        vpRides.setAdapter(new RidePagerAdapter(getSupportFragmentManager()));
        // All three stay created, so a tab reached by a tap on the strip is resumed when it gets
        // its visibility hint.
        vpRides.setOffscreenPageLimit(2);
        pstRides.setViewPager(vpRides);
    }

    /**
     * Builds the filter dialog with the current choices; only the panel of the selected
     * "filter by" row is shown.
     */
    private void showFilterDialog() {
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_ride_filter);

        final ListView lvFilterBy = dialog.findViewById(R.id.lv_filter_by);
        final LinearLayout llFilterDate = dialog.findViewById(R.id.ll_filter_date);
        final TextView tvStartDate = dialog.findViewById(R.id.tv_filter_start_date);
        final TextView tvEndDate = dialog.findViewById(R.id.tv_filter_end_date);
        final ListView lvOptions = dialog.findViewById(R.id.lv_filter_options);
        TextView tvClear = dialog.findViewById(R.id.tv_filter_clear);
        TextView tvApply = dialog.findViewById(R.id.tv_filter_apply);

        // The fields start from the dates last applied, not from edits left unapplied at an
        // earlier opening.
        tvStartDate.setText(filterStartDate);
        tvEndDate.setText(filterEndDate);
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

        final String[] paymentLabels = getResources().getStringArray(R.array.support_filter_payment_types);
        final String[] statusLabels = getResources().getStringArray(R.array.support_filter_statuses);
        // A tap is stored at once in the field of the panel on show; the list itself is shared, so
        // filterBy tells which choice it sets.
        lvOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (filterBy == FILTER_PAYMENT) {
                    paymentPosition = position;
                } else {
                    statusPosition = position;
                }
            }
        });

        // The highlighted row of FilterByAdapter is the shared Constants.NAV_POS.
        filterBy = FILTER_DATE;
        // Each opening starts on the date panel, whatever panel was shown last time.
        Constants.NAV_POS = FILTER_DATE;
        lvFilterBy.setAdapter(new FilterByAdapter(mContext, new FilterListner() {
            @Override
            public void onImageClicked(int position, View view) {
                // The row position is used directly as the FILTER_ value, so the support_filter_by
                // rows must stay in date, payment, status order.
                filterBy = position;
                showFilterPanel(llFilterDate, lvOptions, paymentLabels, statusLabels);
            }

            @Override
            public void closeDrawer(int pos) {

            }
        }, getResources().getStringArray(R.array.support_filter_by)));
        showFilterPanel(llFilterDate, lvOptions, paymentLabels, statusLabels);

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear empties the date fields in the dialog only; the stored dates change when
                // Apply is pressed, while the payment and status choices below are reset at once.
                tvStartDate.setText("");
                tvEndDate.setText("");
                paymentPosition = -1;
                statusPosition = -1;
                lvOptions.clearChoices();
                // clearChoices changes only the check state, so a layout pass is requested to
                // redraw the visible rows unchecked.
                lvOptions.requestLayout();
            }
        });
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed field text is checked; on a refused range applyFilter returns false
                // and the dialog stays open for correction.
                if (applyFilter(tvStartDate.getText().toString().trim(), tvEndDate.getText().toString().trim())) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        if (dialog.getWindow() != null) {
            // The size is set after show so the dialog spans the screen width and wraps its
            // height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The date row shows the two date fields; the payment and status rows share one single-choice
     * list, checked at the choice already made.
     */
    private void showFilterPanel(LinearLayout llFilterDate, ListView lvOptions, String[] paymentLabels, String[] statusLabels) {
        if (filterBy == FILTER_DATE) {
            llFilterDate.setVisibility(View.VISIBLE);
            lvOptions.setVisibility(View.GONE);
            return;
        }
        llFilterDate.setVisibility(View.GONE);
        lvOptions.setVisibility(View.VISIBLE);
        // One ListView serves both panels, so its adapter is swapped to the labels of the chosen
        // panel each time.
        lvOptions.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_single_choice,
                filterBy == FILTER_PAYMENT ? paymentLabels : statusLabels));
        lvOptions.clearChoices();
        // Re-checks the row of the stored choice; -1, meaning none chosen, leaves every row
        // unchecked.
        int checked = filterBy == FILTER_PAYMENT ? paymentPosition : statusPosition;
        if (checked >= 0) {
            lvOptions.setItemChecked(checked, true);
        }
    }

    /**
     * Opens a picker capped at today that writes the chosen day into the given field.
     */
    private void pickDate(final TextView target) {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // monthOfYear is zero-based like Calendar.MONTH, so it goes into the
                        // calendar unchanged before being formatted.
                        target.setText(dfDate.format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Today is the latest day offered; no earliest day is set, and the order of start and end
        // is checked only on Apply.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Keeps the choices and reloads the tab on show with them; empty choices go as null, which
     * leaves that filter out of the request. A start after the end is refused.
     */
    private boolean applyFilter(String startDate, String endDate) {
        // The order is checked only when both dates are filled; a single date passes as an
        // open-ended range.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate) && isStartAfterEnd(startDate, endDate)) {
            Util.showToast(mContext, getString(R.string.support_end_before_start));
            return false;
        }
        filterStartDate = startDate;
        filterEndDate = endDate;

        String start = TextUtils.isEmpty(startDate) ? null : startDate;
        String end = TextUtils.isEmpty(endDate) ? null : endDate;
        String paymentType = paymentPosition >= 0 ? PAYMENT_TYPES[paymentPosition] : null;
        // Wallet is the last payment row: with paymentPosition 2, PAYMENT_TYPES[2] gives a null
        // type and the wallet flag is "1"; with 0 or 1 the cash or card code is sent and the flag
        // stays null; with -1 both are null.
        String isPaymentFromWallet = paymentPosition == PAYMENT_TYPES.length - 1 ? "1" : null;
        // Status codes are the row index plus one: statusPosition 0 sends "1", statusPosition 7
        // sends "8".
        String status = statusPosition >= 0 ? STATUSES[statusPosition] : null;

        // Only the fragment of the tab on show receives the filter.
        switch (vpRides.getCurrentItem()) {
            case 0:
                shopRideListFragment.filterList(start, end, paymentType, isPaymentFromWallet, status);
                break;
            case 1:
                eatRideListFragment.filterList(start, end, paymentType, isPaymentFromWallet, status);
                break;
            default:
                deliveryRideFragment.filterList(start, end, paymentType, isPaymentFromWallet, status);
                break;
        }
        return true;
    }

    private boolean isStartAfterEnd(String startDate, String endDate) {
        try {
            // after is strict, so an equal start and end pass as a one-day range.
            return dfDate.parse(startDate).after(dfDate.parse(endDate));
        } catch (ParseException e) {
            // An unparsable date counts as a start after the end, so the filter is refused with
            // the same toast.
            return true;
        }
    }

    /**
     * Shop (tab 0), eat and delivery rides. Built with the plain FragmentPagerAdapter constructor,
     * so the eat and delivery lists get the visibility hint they load on.
     */
    public class RidePagerAdapter extends FragmentPagerAdapter {

        public RidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Three pages, matching the three cases of getItem and getPageTitle.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances made in onCreate rather than new ones, so the fragment on show
            // is the one applyFilter calls.
            switch (position) {
                case 0:
                    return shopRideListFragment;
                case 1:
                    return eatRideListFragment;
                default:
                    return deliveryRideFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.support_tab_shop);
                case 1:
                    return getString(R.string.support_tab_eat);
                default:
                    return getString(R.string.support_tab_delivery);
            }
        }
    }
}
