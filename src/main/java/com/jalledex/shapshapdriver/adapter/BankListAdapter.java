/*
 * Shows bank names in a RecyclerView and reports a tapped bank to a BankListListener. The listener
 * also receives the Dialog given at construction, so it can act on the dialog hosting the list.
 * setList swaps the backing list and redraws every row, and the item count treats a null list as
 * empty.
 */
package com.jalledex.shapshapdriver.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.interfaces.BankListListener;
import com.jalledex.shapshapdriver.model.ItemBankList;

import java.util.ArrayList;
import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.MyViewHolder> {

    private final Context context;
    private List<ItemBankList> categoryList;
    public FragmentManager manager;
    private final BankListListener countryClickListner;
    private ImageLoader mImageLoader;
    Dialog dialog;

    /**
     * The list is kept by reference, not copied, so edits to it appear only after setList or
     * another notify call.
     */
    public BankListAdapter(ArrayList<ItemBankList> categoryList, Context context, BankListListener countryClickListner, Dialog dialog) {
        this.categoryList = categoryList;
        this.countryClickListner = countryClickListner;
        this.context = context;
        this.dialog = dialog;
    }

    /**
     * Passing null is allowed, in which case getItemCount reports zero rows.
     */
    public void setList(ArrayList<ItemBankList> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public NetworkImageView mCategoryIv;

        public MyViewHolder(View view) {
            super(view);
            // Only the title view is looked up from the row layout.
            title = view.findViewById(R.id.cat_tv);
        }
    }


    @Override
    public BankListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bank_name, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BankListAdapter.MyViewHolder holder, final int position) {

        holder.title.setText(categoryList.get(position).getBankName());

        // The handler captures the position bound at this moment and reads categoryList at that
        // index when tapped. It then passes that item and the stored dialog to selectName.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("click","done");
                countryClickListner.selectName(categoryList.get(position),dialog);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero, so RecyclerView draws nothing instead of failing.
        if (categoryList == null) {
            return 0;
        } else {
            return categoryList.size();
        }
    }


}
