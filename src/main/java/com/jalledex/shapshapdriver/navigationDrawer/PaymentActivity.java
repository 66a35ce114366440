/*
 * Shows the driver's payment history and the amount owed to the admin, and offers a button to pay
 * it. Transactions are fetched from driverTransactions when the screen is created and again on
 * every resume. Each successful reply rebuilds two lists (payments collected and payments made to
 * the admin), updates the amount-due banner and installs a new two-tab pager over the lists. The
 * pay button forwards the due amount as an int to the journey selection screen.
 */
package com.jalledex.shapshapdriver.navigationDrawer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.server.HTTPRequest;
import com.server.HttpConnector;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.activity.NotificationHandleActivity;
import com.jalledex.shapshapdriver.fragment.CollectionFragment;
import com.jalledex.shapshapdriver.fragment.PayToAdminFragment;
import com.jalledex.shapshapdriver.model.PayToAdmin;
import com.jalledex.shapshapdriver.model.PaymentCollected;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.JsonParser;
import com.jalledex.shapshapdriver.utils.PagerSlidingTabStrip;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends NotificationHandleActivity implements HttpConnector.HttpResponseListener , View.OnClickListener {

    RelativeLayout rlPayToAdmin;
    TextView tvPayToAdmin;
    private Context mContext;
    TextView toolbar,tvPay;
    ImageView btnBack;
    ViewPager mViewPager;
    PagerSlidingTabStrip pstTab;
    private FragmentManager fragmentManager;
    /**
     * Replaced with new lists on each successful response, not appended to.
     */
    ArrayList<PaymentCollected> paymentCollectedArrayList;
    ArrayList<PayToAdmin> payToAdminArrayList;

    /**
     * onResume also runs right after onCreate, so a fresh screen issues two fetches. Returning
     * from the payment flow refreshes the data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getTransaction();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        this.mContext = this;
        init();
      getTransaction();

    }

    private void  init(){
        rlPayToAdmin=findViewById(R.id.rl_pay_to_admin);
        rlPayToAdmin.setOnClickListener(this);
        tvPayToAdmin=findViewById(R.id.tv_pay_to_admin);
        toolbar = findViewById(R.id.head_txt);
        btnBack = findViewById(R.id.back_img);
        tvPay=findViewById(R.id.tv_pay);
        tvPay.setOnClickListener(this);
        toolbar.setText("ALL TRANSACTIONS");
        btnBack.setOnClickListener(this);
        mViewPager = findViewById(R.id.vp_courses);
        pstTab = findViewById(R.id.pst_courses);
        fragmentManager=getSupportFragmentManager();
    }

    /**
     * Posts the driver id from SharedPref with a progress dialog; the reply is handled in
     * onResponse under REQ_CODE_TRANSACTION.
     */
    protected void getTransaction() {
        HttpConnector httpConnector = new HttpConnector(this,null, DialogUtils.createProgressDialog(this,0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("Driver/Payment/driverTransactions", HTTPRequest.REQ_CODE_TRANSACTION, "post", false,
                HTTPRequest.getDriverJourney(new SharedPref().getDriverId()), null, 1,true);
    }

   /**
    * Null until the first successful response, which is what the pay button checks.
    */
   private  String amount;
    @Override
    public void onCancel(boolean isInternetError) {

    }

    @Override
    public void onResponse(int requestCode, int responseCode, String response) {
         switch (requestCode){
             case HTTPRequest.REQ_CODE_TRANSACTION:
                 Log.e("transactionRequest",response);
                 JsonParser jsonParser = new JsonParser(this);
                 try {
                 if (jsonParser.checkStatus(response)){
                         JSONObject jsonObject = jsonParser.getResponseJson();
                         paymentCollectedArrayList = new ArrayList<>();
                         payToAdminArrayList = new ArrayList<>();
                         // paymentOutList fills the "PAID TO JALLEDEX" tab, and
                         // paymentInList.paymentCollected fills the "COLLECTION" tab.
                         JSONArray jsonArrayPay=jsonObject.optJSONArray("paymentOutList");
                         JSONObject jsonObjectPayIn=jsonObject.optJSONObject("paymentInList");
                         // Kept as the raw string for the pay button. For display it must parse as
                         // a number, e.g. "1500.5" is formatted through Util.seprateFromComma.
                         amount=jsonObjectPayIn.optString("amountToPay");
                         tvPayToAdmin.setText("Payment Due To JalleDex ₦ "+ Util.seprateFromComma(Double.parseDouble(amount)));
                         JSONArray jsonArrayPayIn=jsonObjectPayIn.optJSONArray("paymentCollected");
                         // getJSONObject throws JSONException for a non-object element. The catch
                         // below then leaves the lists partly built and installs no new adapter.
                         for (int i=0;i<jsonArrayPay.length();i++){
                             JSONObject jsonObject1 = jsonArrayPay.getJSONObject(i);
                             PayToAdmin payToAdmin = new PayToAdmin();
                             payToAdmin.setId(jsonObject1.optString("id"));
                             // optInt truncates a fractional amount, e.g. 12.5 becomes 12.
                             payToAdmin.setAmount(jsonObject1.optInt("amount_paid"));
                             payToAdmin.setNote(jsonObject1.optString("note"));
                             payToAdmin.setTransactionDate(jsonObject1.optString("transaction_date"));
                             payToAdminArrayList.add(payToAdmin);
                         }

                         for (int i=0;i<jsonArrayPayIn.length();i++){
                             JSONObject jsonObject1 = jsonArrayPayIn.getJSONObject(i);
                             PaymentCollected paymentCollected = new PaymentCollected();
                             paymentCollected.setAmount(jsonObject1.optInt("amount"));
                             paymentCollected.setPaymentType(jsonObject1.optInt("payment_type"));
                             paymentCollected.setTransactionDate(jsonObject1.optString("transaction_date"));
                             paymentCollected.setId(jsonObject1.optString("id"));
                             paymentCollectedArrayList.add(paymentCollected);
                         }

                         // A new adapter is set each time so the fragments are recreated with the
                         // freshly built lists.
                         if (mViewPager != null && fragmentManager != null) {
                             mViewPager.setAdapter(new SampleFragmentPagerAdapter(fragmentManager));
                             mViewPager.setOffscreenPageLimit(1);
                         }
                         // The tab strip is attached after the adapter so it reads the two page
                         // titles.
                         pstTab.setViewPager(mViewPager);


                     }else {
                         // When checkStatus fails, only the server message is shown and any
                         // earlier lists and pager stay as they were.
                         DialogUtils.showOkDialogWithDismiss(mContext,jsonParser.getMessage());
                     }

                 } catch (JSONException e) {
                     e.printStackTrace();
                 }
                 break;
         }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.tv_pay:
                // A tap before the first successful load does nothing.
                if (amount == null) break;
                Intent intent = new Intent(this,SelectJourneyForPaymentActivity.class);
                // Sent as an int, as PayToAdminActivity reads "amount" with getIntExtra.
                intent.putExtra("amount",(int) Double.parseDouble(amount));
                startActivity(intent);
                break;
        }

    }

    /**
     * A fixed two-page pager; its titles and its count both come from tabTitles.
     */
    public class SampleFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<String> list;
        private String [] tabTitles={"COLLECTION", "PAID TO JALLEDEX"};
        public SampleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            Log.v("count",""+tabTitles.length);
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 are requested, because getCount returns 2, so the null
            // default is never returned.
            Fragment fragment = null;
            Log.e("fragmentCalled", position +"--");
            switch (position) {
                case 0: {
                    // The fragment gets the list as it stood when the adapter was built.
                    fragment = CollectionFragment.newInstance(mContext,paymentCollectedArrayList);
                    break;
                }
                case 1: {
                    // This tab is built the same way as the collection tab, from the admin
                    // payments list.
                    fragment = PayToAdminFragment.newInstance(mContext,payToAdminArrayList);
                    break;
                }

            }

            return fragment;
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            Log.v("tittle", ""+ tabTitles[position]);
            // The position indexes tabTitles directly, matching the order of the getItem cases.
            return tabTitles[position];
        }

    }

}
