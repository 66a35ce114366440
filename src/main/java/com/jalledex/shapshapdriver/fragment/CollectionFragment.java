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
import com.jalledex.shapshapdriver.adapter.PaymentCollectedAdapter;
import com.jalledex.shapshapdriver.model.PaymentCollected;

import java.util.ArrayList;

/**
 * Shows the collected payments in a ListView, using the list and context handed to newInstance.
 */
public class CollectionFragment extends Fragment{

    Context mContext;
    ListView lvPaymentCollected;
    ArrayList<PaymentCollected> arrayList;
    PaymentCollectedAdapter adapter;
    /**
     * The context and list go into fields of the new instance, so each CollectionFragment shows
     * the list it was created with; the context is replaced by the host on attach.
     */
    public static CollectionFragment newInstance(Context mContext, ArrayList<PaymentCollected> arrayList) {
        CollectionFragment collectionFragment = new CollectionFragment();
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
        View view = inflater.inflate(R.layout.collection_payment, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        lvPaymentCollected = (ListView)view.findViewById(R.id.lv_payment_collected);
        // Must run after inflation, because the adapter reads the list at the moment the
        // view is built.
        adapter = new PaymentCollectedAdapter(mContext,R.layout.payment_collected_row,
                arrayList != null ? arrayList : new ArrayList<PaymentCollected>());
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
