/*
 * Lists per-date online and offline totals in a RecyclerView and opens a detail screen for the
 * date whose row was tapped. Each OnlineOfflineDuratRes fills one row with its date, online total
 * and offline total. Tapping a row starts OnlineOfflineDetailsActivity through the stored context,
 * passing the row's date under the key selectedDate. setData swaps the list and redraws all rows,
 * and a null list yields no rows.
 */
package com.jalledex.shapshapdriver.adapter.OnlineOfflineDuration;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.activity.OnlineOfflineDetailsActivity;
import com.jalledex.shapshapdriver.model.OnlineOfflineDurat.OnlineOfflineDuratRes;
import com.jalledex.shapshapdriver.view.TextViewPoppinReguler;

import java.util.List;

public class OnlineOfflineDurationAdapter extends RecyclerView.Adapter<OnlineOfflineDurationAdapter.ViewHolder> {

    Context context;
    List<OnlineOfflineDuratRes> onlineOfflineDuratResList;

    public OnlineOfflineDurationAdapter(Context context, List<OnlineOfflineDuratRes> onlineOfflineDuratResList) {
        this.context = context;
        this.onlineOfflineDuratResList = onlineOfflineDuratResList;
    }

    public void setData(List<OnlineOfflineDuratRes> onlineOfflineDuratResList) {
        this.onlineOfflineDuratResList = onlineOfflineDuratResList;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OnlineOfflineDurationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.online_offline_duration_view_design, parent, false);
        return new OnlineOfflineDurationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OnlineOfflineDurationAdapter.ViewHolder holder, int position) {
        // Declared final so the click listener below can capture this row's item. Each bind
        // installs a fresh listener, so a recycled row opens the date it currently shows.
        final OnlineOfflineDuratRes onlineOfflineDuratRes = onlineOfflineDuratResList.get(position);
        holder.tvDate.setText(""+onlineOfflineDuratRes.getDate());
        // The start and end fields hold the online and offline totals, not dates, matching the ids
        // tv_online_time and tv_offline_time.
        holder.tvStartDate.setText(""+onlineOfflineDuratRes.getOnlineTotalTime());
        holder.tvEndDate.setText(""+onlineOfflineDuratRes.getOfflineTotalTime());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent onlineOfflineDetailDetailsIntent = new Intent(context, OnlineOfflineDetailsActivity.class);
                // The date travels under the key selectedDate, unchanged from getDate, so whatever
                // reads it must use the same key.
                onlineOfflineDetailDetailsIntent.putExtra("selectedDate", onlineOfflineDuratRes.getDate());
                context.startActivity(onlineOfflineDetailDetailsIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return onlineOfflineDuratResList == null ? 0 : onlineOfflineDuratResList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextViewPoppinReguler tvDate;
        TextViewPoppinReguler tvStartDate;
        TextViewPoppinReguler tvEndDate;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvStartDate = itemView.findViewById(R.id.tv_online_time);
            tvEndDate = itemView.findViewById(R.id.tv_offline_time);
        }
    }
}
