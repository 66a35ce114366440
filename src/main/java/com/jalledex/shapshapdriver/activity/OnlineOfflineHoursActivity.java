/*
 * Lets the driver pick a start and end date and lists online and offline durations for that range.
 * Tapping either date row opens a picker capped at today that writes dd-MM-yyyy text into its
 * field; Submit reads both fields through validation, compares them in checkDate and only then
 * posts them. The same request also runs on every onResume: it sends the stored sStartDate and
 * sEndDate while the last Submit's range passed checkDate, otherwise only the driver id. Both paths
 * feed the one adapter through setData and drive the same switch between the list and the
 * no-response text.
 */
package com.jalledex.shapshapdriver.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.OnlineOfflineDuration.OnlineOfflineDurationAdapter;
import com.jalledex.shapshapdriver.model.OnlineOfflineDurat.OnlineOfflineDuratInitRes;
import com.jalledex.shapshapdriver.model.OnlineOfflineDurat.OnlineOfflineDuratRes;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;
import com.jalledex.shapshapdriver.view.TextViewPoppinReguler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineOfflineHoursActivity extends NotificationHandleActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_toolbar_title)
    TextViewPoppinReguler tvToolbarTitle;
    @BindView(R.id.rv_onlineOffline)
    RecyclerView rvOnlineOffline;
    @BindView(R.id.tv_no_response)
    TextViewPoppinReguler tvNoResponse;
    @BindView(R.id.tv__start_date)
    TextViewPoppinReguler tvStartDate;
    @BindView(R.id.tv_end_date)
    TextViewPoppinReguler tvEndDate;
    @BindView(R.id.iv_start_date_calender)
    ImageView ivStartDate;
    @BindView(R.id.iv_end_date_calender)
    ImageView ivEndDate;
    @BindView(R.id.tv_start_date_error)
    TextViewPoppinReguler tvErrorStartDate;
    @BindView(R.id.tv_end_date_error)
    TextViewPoppinReguler tvErrorEndDate;
    @BindView(R.id.tv_submit)
    TextViewPoppinReguler tvSubmit;
    @BindView(R.id.rl_start_date)
    RelativeLayout rlStartDate;
    @BindView(R.id.rl_end_date)
    RelativeLayout rlEndDate;

    //recyclerView
    private LinearLayoutManager mLayoutManager;
    private int pastVisiblesItems;
    private int visibleItemCount;
    private int totalItemCount;
    private boolean loading;

    Context mContext;
    WhiteProgressDialog progressDialog;
    OnlineOfflineDurationAdapter onlineOfflineDurationAdapter;
    private List<OnlineOfflineDuratRes> onlineOfflineDuratResList;
    /**
     * Set by each validation that finds both dates, to whether their order passes checkDate, so
     * requests, including those from onResume, carry the date fields only for an accepted range.
     */
    boolean isDateExist = false;
    /**
     * Filled from the date text views by validation; both stay empty until Submit is first
     * pressed.
     */
    String sStartDate = "", sEndDate = "";
    // variable for date
    int mYear, mMonth, mDay, mHour, mMinute;
    int mYears, mMonths, mDays, mHours, mMinutes;

    int mCount = 1;
    int position = 0;

    int mCounts = 1;
    int positions = 0;

    /**
     * Parses the same dd-MM-yyyy text the pickers write, so checkDate compares calendar days
     * rather than strings.
     */
    SimpleDateFormat dfDate = new SimpleDateFormat("dd-MM-yyyy");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_offline_hours);
        ButterKnife.bind(this);
        init();
        setRecyclerView();
    }

    private void init() {
        mContext = this;
        progressDialog = new WhiteProgressDialog(mContext, 0);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        tvToolbarTitle.setText("Online Offline Duration");
        onlineOfflineDuratResList = new ArrayList<>();

    }

    private void setRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mContext);
        rvOnlineOffline.setLayoutManager(mLayoutManager);
        onlineOfflineDurationAdapter = new OnlineOfflineDurationAdapter(mContext, onlineOfflineDuratResList);
        rvOnlineOffline.setAdapter(onlineOfflineDurationAdapter);
    }

    @OnClick({R.id.iv_back, R.id.rl_end_date, R.id.rl_start_date, R.id.tv_submit})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_end_date:

                // Get Current Date
                Calendar mcurrentDates = Calendar.getInstance();
                int mYears = mcurrentDates.get(java.util.Calendar.YEAR);
                int mMonths = mcurrentDates.get(java.util.Calendar.MONTH);
                int mDays = mcurrentDates.get(java.util.Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialogs = new DatePickerDialog(OnlineOfflineHoursActivity.this, R.style.DialogTheme,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int yearsc,
                                                  int monthOfYearc, int dayOfMonthc) {

                                // The chosen day is written back into the same Calendar so format
                                // can render it; its time-of-day keeps the moment the row was
                                // tapped, which the dd-MM-yyyy pattern drops.
                                mcurrentDates.set(Calendar.YEAR, yearsc);
                                mcurrentDates.set(Calendar.MONTH, monthOfYearc);
                                mcurrentDates.set(Calendar.DAY_OF_MONTH, dayOfMonthc);

                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                tvEndDate.setText(sdf.format(mcurrentDates.getTime()));

                                // Choosing a date hides any earlier end-date message, including an
                                // ordering message from a previous Submit.
                                tvErrorEndDate.setVisibility(View.GONE);
                            }
                        }, mYears, mMonths, mDays);

                // Capping at the current time stops a future day from being chosen; there is no
                // lower bound, and neither picker looks at the other field, so ordering is checked
                // only on Submit.
                datePickerDialogs.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialogs.show();

                break;
                case R.id.rl_start_date:

                // Get Current Date
                Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(java.util.Calendar.YEAR);
                final int mMonth = mcurrentDate.get(java.util.Calendar.MONTH);
                int mDay = mcurrentDate.get(java.util.Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(OnlineOfflineHoursActivity.this, R.style.DialogTheme,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                mcurrentDate.set(Calendar.YEAR, year);
                                mcurrentDate.set(Calendar.MONTH, monthOfYear);
                                mcurrentDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                tvStartDate.setText(sdf.format(mcurrentDate.getTime()));

                                tvErrorStartDate.setVisibility(View.GONE);
                            }
                        }, mYear, mMonth, mDay);

                // Same cap as the end picker, so both fields can only hold today or earlier.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();

                break;

                case R.id.tv_submit:

                    // validation also copies the field text into sStartDate and sEndDate, which
                    // checkDate and the request then read.
                    boolean isValid=validation();
                    if(isValid)
                    {
                        // Clears any earlier message before the ordering check; if the order is
                        // wrong it is shown again below.
                        tvErrorEndDate.setVisibility(View.GONE);
                        boolean checkDate = checkDate(sStartDate, sEndDate);

                        if(checkDate)
                        {
                            callOnlineOfflineDurationApi();

                        }
                        else{
                            tvErrorEndDate.setVisibility(View.VISIBLE);
                            tvErrorEndDate.setText("End Date should be greater than Start Date");
                        }
                    }
                    break;
        }

    }

    private boolean validation()
    {
        boolean isValid = false;
        sStartDate = tvStartDate.getText().toString().trim();
        sEndDate = tvEndDate.getText().toString().trim();

        tvErrorStartDate.setVisibility(View.GONE);
        tvErrorEndDate.setVisibility(View.GONE);

        // Start is checked before end, so with both fields empty only the start message appears;
        // the end message shows on a later Submit once start is filled.
        if (TextUtils.isEmpty(sStartDate)) {
            tvErrorStartDate.setVisibility(View.VISIBLE);
            tvErrorStartDate.setText("Please Select Start Date");
        } else if (TextUtils.isEmpty(sEndDate)) {
            tvErrorEndDate.setVisibility(View.VISIBLE);
            tvErrorEndDate.setText("Please Select End Date");
        }
        else {
            isValid = true;
            isDateExist=checkDate(sStartDate, sEndDate);
        }

        return isValid;
    }

    private void callOnlineOfflineDurationApi() {

        progressDialog.show();

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("driver_id", new SharedPref().getDriverId());

        // Without a passed validation the map holds only driver_id, which is the request sent when
        // the screen first opens.
        if(isDateExist)
        {
            hashMap.put("start_date", sStartDate);
            hashMap.put("end_date", sEndDate);

        }

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<OnlineOfflineDuratInitRes> call = apiInterface.callForOnlineOfflineDuration(hashMap);
        call.enqueue(new Callback<OnlineOfflineDuratInitRes>() {
            @Override
            public void onResponse(Call<OnlineOfflineDuratInitRes> call, Response<OnlineOfflineDuratInitRes> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    OnlineOfflineDuratInitRes onlineOfflineDuratInitRes=response.body();

                    // A true status with an empty list shows the server's message, as a false
                    // status does, rather than the previous range's rows.
                    if(onlineOfflineDuratInitRes.getStatus() && onlineOfflineDuratInitRes.getResponse().size()>0)
                    {
                        onlineOfflineDuratResList=onlineOfflineDuratInitRes.getResponse();
                        rvOnlineOffline.setVisibility(View.VISIBLE);
                        tvNoResponse.setVisibility(View.GONE);
                        onlineOfflineDurationAdapter.setData(onlineOfflineDuratResList);
                    }
                    else {
                        rvOnlineOffline.setVisibility(View.GONE);
                        tvNoResponse.setVisibility(View.VISIBLE);
                        tvNoResponse.setText(onlineOfflineDuratInitRes.getMessage());
                    }

                } else {
                    // HTTP error codes are only logged; the dialog is already dismissed and the
                    // views stay unchanged.
                    Log.e("OnOffDuration", ": unsuccess "+response.code());
                }
            }

            @Override
            public void onFailure(Call<OnlineOfflineDuratInitRes> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("OnOffDuration", ": onFailure "+t.getMessage() );

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first display, so data loads before any dates are picked; after a valid
        // Submit it repeats the last submitted range on each resume.
        callOnlineOfflineDurationApi();
    }

    private boolean checkDate(String startDate, String endDate)
    {
        boolean isDateValid = false;
        try {

                // A start equal to the end counts as valid, so a single day can be requested on
                // its own; a start one day after the end fails both tests and returns false. Each
                // string is parsed again in each test, four parses in all.
                if (dfDate.parse(startDate).before(dfDate.parse(endDate)) || dfDate.parse(startDate).equals(dfDate.parse(endDate))) {

                    isDateValid = true;
                }

        } catch (ParseException exception) {
            // A ParseException leaves isDateValid false, so unreadable text shows the ordering
            // message instead of sending the request.
            exception.printStackTrace();
        }
        return isDateValid;
    }
}
