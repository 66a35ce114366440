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
import com.jalledex.shapshapdriver.adapter.AllWalletTransAdapter;
import com.jalledex.shapshapdriver.model.Wallet;

import java.util.ArrayList;

/**
 * Shows every wallet transaction in a ListView, using the list handed to newInstance.
 */
public class AllFragment extends Fragment{

    Context mContext;
    ListView lvPaymentCollected;
    ArrayList<Wallet> arrayList;
    AllWalletTransAdapter adapter;
    /**
     * The context and list go into fields of this instance; the context is replaced by the host
     * on attach.
     */
    public static AllFragment newInstance(Context mContext, ArrayList<Wallet> arrayList) {
        AllFragment collectionFragment = new AllFragment();
        collectionFragment.arrayList = arrayList;
        collectionFragment.mContext = mContext;
        return collectionFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("Complete","initView");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_transaction_fragment, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        lvPaymentCollected = (ListView)view.findViewById(R.id.lv_all_transaction);
        // Must run after inflation, because the adapter reads the list at the moment the
        // view is built.
        adapter = new AllWalletTransAdapter(mContext,R.layout.all_wallet_trans_row2,
                arrayList != null ? arrayList : new ArrayList<Wallet>());
        lvPaymentCollected.setAdapter(adapter);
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

    private void loadMoreListener() {

    }


}
