/*
 * Shows leaderboard rows in a RecyclerView. Each row holds a rank, the driver's full name, trip
 * and point counts and a photo loaded with Picasso. The row whose driver id matches the id from
 * SharedPref gets highlight colours, and only a tap on that row opens LeaderBoardDetailActivity
 * with the driver's names. setData only stores the list, so callers must trigger a refresh
 * themselves. deleteList clears the held list in place and notifies the RecyclerView.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.activity.LeaderBoardDetailActivity;
import com.jalledex.shapshapdriver.model.respLeaderBoard.LeaderBoardList;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.SubRecyclerViewHolder> {
    /**
     * Held by reference, not copied. It is null until setData runs, and getItemCount then reports
     * zero rows, so onBindViewHolder never indexes a null list.
     */
    private List<LeaderBoardList> arrayList;
    private Context context;

    public LeaderBoardAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Stores the reference only and sends no notify call, so the caller must call
     * notifyDataSetChanged or similar afterwards.
     */
    public void setData(List<LeaderBoardList> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        return (arrayList != null) ? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull SubRecyclerViewHolder holder, int position) {
        final LeaderBoardList leaderBoardList = arrayList.get(position);

        // Rank is 1-based: position 0 shows "#1" and position 4 shows "#5". This relies on the
        // list already being in leaderboard order.
        int pos = position + 1;
        holder.tvPos.setText("#" + pos);
        holder.tvDriverName.setText(leaderBoardList.getFirstName() + " " + leaderBoardList.getLastName());
        // Appending "" makes setText receive a string whatever the getter's type, since a numeric
        // argument would select the resource-id overload.
        holder.tvRide.setText(leaderBoardList.getTotalTrip() + "");
        holder.tvTp.setText(leaderBoardList.getTotalPoint() + "");

        // Highlight the row of the logged-in driver
        if (leaderBoardList.getDriverId().equalsIgnoreCase(new SharedPref().getDriverId())) {
            // Both branches set both colours because a recycled holder keeps the colours of the
            // row it last showed. getDriverId must not be null, since equalsIgnoreCase is called
            // on it.
            holder.llmain.setBackgroundColor(context.getResources().getColor(R.color.leaderboard_grey));
            holder.tvDriverName.setTextColor(context.getResources().getColor(R.color.colorPrimary));

        } else {
            holder.llmain.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tvDriverName.setTextColor(context.getResources().getColor(R.color.dark_grey_color_font));
        }

        // With no image URL any pending load is cancelled and the recycled ImageView is cleared.
        if (leaderBoardList.getDriverImage() != null && !leaderBoardList.getDriverImage().isEmpty()) {
            // Picasso loads asynchronously into the ImageView and replaces any earlier request
            // bound to that same view.
            Picasso.get().load(leaderBoardList.getDriverImage()).into(holder.ivDriver);
        } else {
            Picasso.get().cancelRequest(holder.ivDriver);
            holder.ivDriver.setImageDrawable(null);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The id check is repeated at tap time, so rows of other drivers get a listener
                // that does nothing.
                if (leaderBoardList.getDriverId().equalsIgnoreCase(new SharedPref().getDriverId())) {
                    Intent intent = new Intent(context, LeaderBoardDetailActivity.class);
                    // Extra keys are case-sensitive, so the receiving screen must read exactly
                    // "FirstName" and "lastName".
                    intent.putExtra("FirstName", leaderBoardList.getFirstName());
                    intent.putExtra("lastName", leaderBoardList.getLastName());
                    context.startActivity(intent);
                }

            }
        });

    }


    /**
     * Caches the row's views once per inflated item, so binding does not repeat the findViewById
     * lookups.
     */
    public class SubRecyclerViewHolder extends RecyclerView.ViewHolder {


        public TextView tvPos, tvDriverName, tvTp, tvRide;
        ImageView ivDriver;
        LinearLayout llmain;

        public SubRecyclerViewHolder(View itemView) {
            super(itemView);

            tvPos = (TextView) itemView.findViewById(R.id.tv_pos);
            ivDriver = (ImageView) itemView.findViewById(R.id.iv_driver);
            tvDriverName = (TextView) itemView.findViewById(R.id.tv_driver_name);
            tvTp = (TextView) itemView.findViewById(R.id.tv_tp);
            tvRide = (TextView) itemView.findViewById(R.id.tv_rides);
            llmain = (LinearLayout) itemView.findViewById(R.id.ll_main);


        }


    }

    @NonNull
    @Override
    public SubRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        return new SubRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leaderboard, parent, false));
    }

    /**
     * Empties the held list in place, which also clears the caller's list object, then redraws.
     * With no list set it does nothing.
     */
    public void deleteList() {

        if (arrayList != null) {
            arrayList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list rather than a copy, so changes made through it show only after a
     * notify call.
     */
    public List<LeaderBoardList> getQuizList() {
        return arrayList;
    }

}
