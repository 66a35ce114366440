/*
 * Adds or edits one driver expense through Retrofit calls that run in a fixed order. onCreate
 * reads the optional expense id and loads the expense types. That callback fills the spinner and
 * typeIds together, and only then, for an edit, fetches the expense, so its type id can be matched
 * against positions that already exist. updateExpense reads the form back, maps the spinner
 * position to a type id through the same array, and posts to the add or the update endpoint
 * depending on whether an id was given. The progress dialog is shown before each call and
 * dismissed first in each of that call's callbacks.
 */
package com.jalledex.shapshapdriver.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.SpinnerAdapter;
import com.jalledex.shapshapdriver.model.ResponseExpanseType;
import com.jalledex.shapshapdriver.model.addExpenseDto.RequestExpenseAdd;
import com.jalledex.shapshapdriver.model.addExpenseDto.ResponseAddExpanse;
import com.jalledex.shapshapdriver.model.expanseDetail.RequestExpanseDetail;
import com.jalledex.shapshapdriver.model.expanseDetail.ResponseExpanseDetail;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits one expense, opened from the expenses list with its id under "expenseId". The expense
 * types are loaded first to fill the spinner, then the expense itself fills the form; Update sends
 * the form back with the expense's own date. Opened without "expenseId" it adds an expense dated
 * today. A saved form closes with RESULT_OK.
 */
public class EditExpenseActivity extends NotificationHandleActivity {

    ImageView ivBack;
    TextView tvToolbarTitle;
    Spinner spExpenseType;
    EditText etAmount;
    TextView tvDate;
    EditText etRemark;
    TextView tvUpdate;
    Context mContext;
    WhiteProgressDialog progressDialog;
    /**
     * Null means add mode; the title, button label, date, post-failure behaviour and endpoint
     * choice all branch on this one field.
     */
    String expenseId;
    /** Type ids in the same order as the names in the spinner. */
    String[] typeIds = new String[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_expense);
        mContext = this;
        expenseId = getIntent().getStringExtra("expenseId");

        ivBack = findViewById(R.id.iv_back);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        spExpenseType = findViewById(R.id.sp_expense_type);
        etAmount = findViewById(R.id.et_amount);
        tvDate = findViewById(R.id.tv_date);
        etRemark = findViewById(R.id.et_remark);
        tvUpdate = findViewById(R.id.tv_update);

        // In edit mode the date is left blank until the expense detail arrives and fills it.
        tvToolbarTitle.setText(expenseId == null ? "ADD EXPENSE" : "EDIT EXPENSE");
        if (expenseId == null) {
            tvUpdate.setText(R.string.money_add_expense);
            // Two-digit day and month and a four-digit year, joined by hyphens; updateExpense
            // sends this text unchanged as the expense date.
            tvDate.setText(new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateExpense();
            }
        });
        // Created before getExpenseTypes because that method shows it straight away.
        progressDialog = new WhiteProgressDialog(mContext, 0);
        // Only the types are requested here; the detail is started from their callback so that
        // typeIds is filled before the detail's selection loop runs.
        getExpenseTypes();
    }

    /**
     * Fills the spinner with the type names, then loads the expense being edited.
     */
    private void getExpenseTypes() {
        progressDialog.show();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("driver_id", new SharedPref().getDriverId());
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getExpenseTypeList(hashMap).enqueue(new Callback<ResponseExpanseType>() {
            @Override
            public void onResponse(Call<ResponseExpanseType> call, Response<ResponseExpanseType> response) {
                progressDialog.dismiss();
                if (response.body() != null && response.body().getStatus()) {
                    int count = response.body().getResponse().size();
                    String[] names = new String[count];
                    // A new array of the same length as names keeps position i of the spinner
                    // matched to typeIds[i]; when the call fails, the array stays empty.
                    typeIds = new String[count];
                    for (int i = 0; i < count; i++) {
                        names[i] = response.body().getResponse().get(i).getExpensesName();
                        typeIds[i] = response.body().getResponse().get(i).getExpensesTypeId();
                    }
                    spExpenseType.setAdapter(new SpinnerAdapter(mContext, names));
                } else {
                    // Shows the server's message when there is a body, otherwise the HTTP reason
                    // phrase.
                    Util.showToast(mContext, "" + (response.body() != null ? response.body().getMessage() : response.message()));
                }
                // The detail is loaded even when the type list came back false; the amount, date
                // and remark still fill in, but no type can be selected.
                if (expenseId != null) {
                    getExpenseDetail();
                }
            }

            @Override
            public void onFailure(Call<ResponseExpanseType> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("expenseTypes", "" + t.getMessage());
                Util.showToast(mContext, "Could not load expense types");
                // An edit closes; an add stays open with an empty spinner, and updateExpense then
                // sends a null type id.
                if (expenseId != null) {
                    finish();
                }
            }
        });
    }

    /**
     * Puts the stored expense into the form and selects its type in the spinner.
     */
    private void getExpenseDetail() {
        progressDialog.show();
        RequestExpanseDetail requestExpanseDetail = new RequestExpanseDetail();
        requestExpanseDetail.setExpensesId(expenseId);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.expanseDetail(requestExpanseDetail).enqueue(new Callback<ResponseExpanseDetail>() {
            @Override
            public void onResponse(Call<ResponseExpanseDetail> call, Response<ResponseExpanseDetail> response) {
                progressDialog.dismiss();
                if (response.body() != null && response.body().getStatus()) {
                    String typeId = response.body().getResponse().getExpensesTypeId();
                    // Linear search for the stored type id; TextUtils.equals treats two nulls as
                    // equal. If nothing matches, the spinner keeps its default position. Example:
                    // typeId "7" with typeIds {"3","7"} selects position 1.
                    for (int i = 0; i < typeIds.length; i++) {
                        if (TextUtils.equals(typeId, typeIds[i])) {
                            spExpenseType.setSelection(i);
                            break;
                        }
                    }
                    etAmount.setText("" + response.body().getResponse().getAmount());
                    // A null date or remark is shown as empty text instead of the word null.
                    tvDate.setText(response.body().getResponse().getDate() == null ? "" : "" + response.body().getResponse().getDate());
                    etRemark.setText(response.body().getResponse().getRemark() == null ? "" : "" + response.body().getResponse().getRemark());
                } else {
                    Util.showToast(mContext, "" + (response.body() != null ? response.body().getMessage() : response.message()));
                }
            }

            @Override
            public void onFailure(Call<ResponseExpanseDetail> call, Throwable t) {
                // Failure is only logged; the form keeps whatever it already holds.
                progressDialog.dismiss();
                Log.e("expenseDetail", "" + t.getMessage());
            }
        });
    }

    /**
     * Sends the form, as an update or (no expenseId) an add; a true status closes the screen with
     * the server's message.
     */
    private void updateExpense() {
        String amount = etAmount.getText().toString().trim();
        // Amount is the only field required here; it is sent as typed, after trimming.
        if (amount.isEmpty()) {
            Util.showToast(mContext, "Enter amount");
            return;
        }
        int selected = spExpenseType.getSelectedItemPosition();
        RequestExpenseAdd requestExpenseAdd = new RequestExpenseAdd();
        // Null in add mode, which the request carries as is.
        requestExpenseAdd.setExpensesId(expenseId);
        requestExpenseAdd.setDriverId(new SharedPref().getDriverId());
        // A position outside typeIds sends a null type id. That happens with -1 when the spinner
        // is empty, or when no types were loaded.
        requestExpenseAdd.setExpensesTypeId(selected >= 0 && selected < typeIds.length ? typeIds[selected] : null);
        requestExpenseAdd.setAmount(amount);
        // Today's date for an add, the server's date text for an edit.
        requestExpenseAdd.setDate(tvDate.getText().toString());
        requestExpenseAdd.setRemark(etRemark.getText().toString().trim());

        progressDialog.show();
        // The expression below picks addExpense when expenseId is null and updateExpanse
        // otherwise; both take the same request type and reply type.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        (expenseId == null ? apiService.addExpense(requestExpenseAdd) : apiService.updateExpanse(requestExpenseAdd)).enqueue(new Callback<ResponseAddExpanse>() {
            @Override
            public void onResponse(Call<ResponseAddExpanse> call, Response<ResponseAddExpanse> response) {
                progressDialog.dismiss();
                if (response.body() == null) {
                    Util.showToast(mContext, "" + response.message());
                    return;
                }
                // The server's message is shown whatever the status, so a rejected form explains
                // itself.
                Toast.makeText(mContext, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                if (response.body().getStatus()) {
                    // Only a true status closes the screen; a false one leaves the form open for
                    // another try.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseAddExpanse> call, Throwable t) {
                progressDialog.dismiss();
                // A connection failure is only logged, and the screen stays open.
                Log.e("updateExpense", "" + t.getMessage());
            }
        });
    }
}
