package com.jalledex.shapshapdriver.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.PayToAdminAdapter;
import com.jalledex.shapshapdriver.model.PayToAdmin;

import java.util.ArrayList;

/**
 * Shows PayToAdmin rows passed in through newInstance; list and context are static, shared by all
 * instances of this class.
 */
public class PayToAdminFragment extends Fragment {

    static Context mContext;
    static ArrayList<PayToAdmin> arrayList;
    ListView lvPaymentCollected;
    PayToAdminAdapter adapter;

    public static PayToAdminFragment newInstance(Context context, ArrayList<PayToAdmin> list) {
        PayToAdminFragment completeFragment = new PayToAdminFragment();
        // Static, not saved in the arguments bundle: a fragment rebuilt after process death gets
        // the last value set, or null.
        arrayList = list;
        mContext = context;
        return completeFragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("Complete", "initView");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collection_payment, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        lvPaymentCollected = (ListView) view.findViewById(R.id.lv_payment_collected);
        // Uses the context from newInstance, not the attached one, so it may outlive the activity
        // it came from.
        adapter = new PayToAdminAdapter(mContext, R.layout.payment_collected_row, arrayList);
        lvPaymentCollected.setAdapter(adapter);
    }

    private void loadMoreListener() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e("CompleteFragment","onAttach");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("CompleteFragment","ondetroy view");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("CompleteFragment","on detach ");
    }
}
