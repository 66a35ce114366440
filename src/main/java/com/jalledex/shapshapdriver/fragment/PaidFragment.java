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
import com.jalledex.shapshapdriver.adapter.PaidAdapter;
import com.jalledex.shapshapdriver.model.Wallet;

import java.util.ArrayList;

/**
 * Shows a list of Wallet rows passed in through newInstance; list and context are fields of each
 * instance, and the context is replaced by the host on attach.
 */
public class PaidFragment extends Fragment {

    Context mContext;
    ArrayList<Wallet> arrayList;
    ListView lvPaymentCollected;
    PaidAdapter adapter;

    public static PaidFragment newInstance(Context context, ArrayList<Wallet> list) {
        PaidFragment completeFragment = new PaidFragment();
        // Not saved in the arguments bundle: a fragment rebuilt by the system shows an empty list.
        completeFragment.arrayList = list;
        completeFragment.mContext = context;
        return completeFragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("Complete", "initView");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_transaction_fragment, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        lvPaymentCollected = (ListView) view.findViewById(R.id.lv_all_transaction);
        // The adapter gets the list itself, so changes to that list show after the adapter is
        // notified.
        adapter = new PaidAdapter(mContext, R.layout.all_wallet_trans_row2,
                arrayList != null ? arrayList : new ArrayList<Wallet>());
        lvPaymentCollected.setAdapter(adapter);
    }

    private void loadMoreListener() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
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
