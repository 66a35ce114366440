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
 * Shows a list of Wallet rows passed in through newInstance; the list and context live in static
 * fields, so the latest newInstance call sets them for every instance.
 */
public class PaidFragment extends Fragment {

    static Context mContext;
    static ArrayList<Wallet> arrayList;
    ListView lvPaymentCollected;
    PaidAdapter adapter;

    public static PaidFragment newInstance(Context context, ArrayList<Wallet> list) {
        PaidFragment completeFragment = new PaidFragment();
        // Stored statically rather than in arguments, so a fragment recreated by the system sees
        // whatever list was set last, or null if none was.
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
        View view = inflater.inflate(R.layout.all_transaction_fragment, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        lvPaymentCollected = (ListView) view.findViewById(R.id.lv_all_transaction);
        // The adapter gets the list itself, so changes to that list show after the adapter is
        // notified.
        adapter = new PaidAdapter(mContext, R.layout.all_wallet_trans_row2, arrayList);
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
