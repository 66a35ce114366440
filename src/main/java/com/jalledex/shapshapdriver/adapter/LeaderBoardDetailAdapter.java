/*
 * Lists per-journey leaderboard details in a RecyclerView, one item_leader_board_detail row per
 * entry. Each row shows the journey id, delivery count, customer rating, three unusual
 * pickup-time, delivery-time and distance figures, and total points. The list comes from the
 * constructor or setData and is read by getItemCount and onBindViewHolder. setData does not
 * notify, so callers refresh the view themselves. deleteList clears the list in place and does
 * notify.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.model.RespLeaderBoardDetail.LeaderBoardListDetail;

import java.util.List;

public class LeaderBoardDetailAdapter extends RecyclerView.Adapter<LeaderBoardDetailAdapter.SubRecyclerViewHolder> {
    /**
     * May be null, and getItemCount then reports zero rows, so onBindViewHolder is never asked to
     * index it.
     */
    private List<LeaderBoardListDetail> arrayList;
    private Context context;

    /**
     * Keeps the caller's list by reference. Later edits to that list appear only after a notify
     * call.
     */
    public LeaderBoardDetailAdapter(@NonNull Context context, List<LeaderBoardListDetail> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setData(List<LeaderBoardListDetail> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        return (arrayList != null) ? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull SubRecyclerViewHolder holder, int position) {
        final LeaderBoardListDetail leaderBoardListDetail = arrayList.get(position);
        // The journey id is prefixed with "#", so id 1234 shows as "#1234".
        holder.tvJourneyID.setText("#" + leaderBoardListDetail.getJourneyId());
        // Each value is concatenated with "" so setText gets a string rather than picking the int
        // resource-id overload.
        holder.tvDeliveries.setText(leaderBoardListDetail.getDelivery() + "");
        holder.tvCustRating.setText(leaderBoardListDetail.getCustomerRating() + "");

        holder.tvUnsPickupTim.setText(leaderBoardListDetail.getUnusualPickupTime() + "");
        holder.tvUnsualDelTime.setText(leaderBoardListDetail.getUnusualDeliveryTime() + "");
        holder.tvUnusualDis.setText(leaderBoardListDetail.getUnusualDistance() + "");
        holder.tvTotalPoints.setText(leaderBoardListDetail.getTotalPoint() + "");

    }


    /**
     * Looks up the seven text fields by id once per inflated row, so binding only sets text.
     */
    public class SubRecyclerViewHolder extends RecyclerView.ViewHolder {


        public TextView tvJourneyID, tvTotalPoints, tvUnusualDis, tvUnsualDelTime, tvUnsPickupTim, tvCustRating, tvDeliveries;
        ImageView ivDriver;
        LinearLayout llmain;

        public SubRecyclerViewHolder(View itemView) {
            super(itemView);

            tvJourneyID = (TextView) itemView.findViewById(R.id.jour_id);
            tvCustRating = (TextView) itemView.findViewById(R.id.tv_rt);
            tvDeliveries = (TextView) itemView.findViewById(R.id.tv_dl);
            tvUnsPickupTim = (TextView) itemView.findViewById(R.id.tv_ul);

            tvUnsualDelTime = (TextView) itemView.findViewById(R.id.tv_ut);
            tvUnusualDis = (TextView) itemView.findViewById(R.id.tv_ud);
            tvTotalPoints = (TextView) itemView.findViewById(R.id.tv_tp);


        }


    }

    @NonNull
    @Override
    public SubRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leader_board_detail, parent, false));
    }

    /**
     * Clears the held list in place, which also empties the caller's list object, then redraws.
     * With a null list it does nothing.
     */
    public void deleteList() {

        if (arrayList != null) {
            arrayList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<LeaderBoardListDetail> getQuizList() {
        return arrayList;
    }


}
