/*
 * Shows reward progress entries in a RecyclerView. Each row gets a date formatted by DateUtil, a
 * name, a done/total journey count, a status message and a user-type label. setData replaces the
 * list reference and calls notifyDataSetChanged itself. getItemCount reads the list size directly,
 * so the list must not be null when the RecyclerView queries it.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.model.myRewardRes.MyRewardRes;
import com.jalledex.shapshapdriver.utils.DateUtil;

import java.util.ArrayList;

public class MyRewardAdapter extends RecyclerView.Adapter<MyRewardAdapter.ViewHolder> {

    Context mContext;
    ArrayList<MyRewardRes> myRewardResList;


    public MyRewardAdapter(Context mContext, ArrayList<MyRewardRes> myRewardResList) {
        this.mContext = mContext;
        this.myRewardResList = myRewardResList;

    }


    /**
     * Replaces the reference and redraws in one step, so callers need no separate notify call.
     */
    public void setData(ArrayList<MyRewardRes> myRewardResList) {
        this.myRewardResList = myRewardResList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyRewardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's. attachToRoot is
        // false because RecyclerView attaches the view itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_reward_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyRewardAdapter.ViewHolder holder, final int position) {
        holder.tvDate.setText(DateUtil.getDateFormate(myRewardResList.get(position).getDatetime()));
        holder.tvName.setText(myRewardResList.get(position).getName());
        // Shows the count as user/total, so 3 of 10 journeys gives "3/10".
        holder.tvCount.setText(myRewardResList.get(position).getUserJourneyCount() +"/" + myRewardResList.get(position).getTotalJourneyCount());
        holder.tvStatus.setText(myRewardResList.get(position).getUserMessage());
        // getUserType must hold a decimal integer string. Anything else makes Integer.parseInt
        // throw NumberFormatException, and the bind stops there.
        int type = Integer.parseInt(myRewardResList.get(position).getUserType());
        // Types 1, 2 and 3 map to Customer, Driver and Vendor. Any other value leaves the label's
        // current text unchanged.
        switch (type) {
            case 1:
                holder.tvUserType.setText("(Customer)");
                break;
            case 2:
                holder.tvUserType.setText("(Driver)");
                break;
            case 3:
                holder.tvUserType.setText("(Vendor)");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return myRewardResList.size();
    }


    /**
     * Finds the five text views once per inflated row for reuse across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView tvDate, tvName, tvUserType, tvCount, tvStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            tvDate = itemView.findViewById(R.id.tv_date);
            tvName = itemView.findViewById(R.id.tv_name);
            tvUserType = itemView.findViewById(R.id.tv_user_type);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvStatus = itemView.findViewById(R.id.tv_status);


        }


    }

}
