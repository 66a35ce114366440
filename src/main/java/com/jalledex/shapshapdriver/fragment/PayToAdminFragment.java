/*
 * Lists payments made to the admin. newInstance stores the rows and a context on a new fragment,
 * onCreateView inflates the collection_payment layout, and initViews binds a PayToAdminAdapter
 * over those rows to its ListView. The other lifecycle callbacks only write log lines and hold no
 * state.
 */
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
 * Shows PayToAdmin rows passed in through newInstance; list and context are fields of each
 * instance, and the context is replaced by the host on attach.
 */
public class PayToAdminFragment extends Fragment {

    /**
     * Set by newInstance, then overwritten in onAttach. Because onAttach runs before onCreateView,
     * the adapter is always built with the host's context, not the one passed to newInstance.
     */
    Context mContext;
    ArrayList<PayToAdmin> arrayList;
    ListView lvPaymentCollected;
    PayToAdminAdapter adapter;

    /**
     * Sets the fields directly rather than through arguments, so rows appear only when the
     * fragment is made here and not through the empty constructor.
     */
    public static PayToAdminFragment newInstance(Context context, ArrayList<PayToAdmin> list) {
        PayToAdminFragment completeFragment = new PayToAdminFragment();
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
        View view = inflater.inflate(R.layout.collection_payment, container, false);
        initViews(view);
        return view;
    }

    /**
     * Runs on each view creation. A null list, as after the system rebuilds the fragment, is
     * swapped for a new empty list, so the adapter always gets a list and shows zero rows.
     */
    private void initViews(View view) {
        lvPaymentCollected = (ListView) view.findViewById(R.id.lv_payment_collected);
        adapter = new PayToAdminAdapter(mContext, R.layout.payment_collected_row,
                arrayList != null ? arrayList : new ArrayList<PayToAdmin>());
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
