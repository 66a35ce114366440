/*
 * Shows online and offline periods in a RecyclerView, one row per OnOffDurationDetailsRes giving
 * the status word, the total time and the time range. The list is held by reference in a field
 * that setData can swap later, after which every row is rebound, and getItemCount reports zero
 * while the list is null so no row is bound. The context passed in supplies the status colors when
 * rows are bound.
 */
package com.jalledex.shapshapdriver.adapter.OnlineOfflineDuration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.model.OnlineOfflineDurDetails.OnOffDurationDetailsRes;
import com.jalledex.shapshapdriver.view.TextViewPoppinReguler;

import java.util.List;

public class OnlineOfflineDurDetailsAdapter  extends RecyclerView.Adapter<OnlineOfflineDurDetailsAdapter.ViewHolder> {

    Context context;
    List<OnOffDurationDetailsRes> onlineOfflineDuratResList;

    public OnlineOfflineDurDetailsAdapter(Context context, List<OnOffDurationDetailsRes> onlineOfflineDuratResList) {
        this.context = context;
        this.onlineOfflineDuratResList = onlineOfflineDuratResList;
    }

    /**
     * Stores the caller's list reference rather than copying its items, and notifyDataSetChanged
     * redraws every visible row because no finer change is reported.
     */
    public void setData(List<OnOffDurationDetailsRes> onlineOfflineDuratResList) {
        this.onlineOfflineDuratResList = onlineOfflineDuratResList;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OnlineOfflineDurDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.online_offline_dur_details_view_design, parent, false);
        return new OnlineOfflineDurDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OnlineOfflineDurDetailsAdapter.ViewHolder holder, int position) {
        final OnOffDurationDetailsRes onlineOfflineDuratRes = onlineOfflineDuratResList.get(position);
        // Only a status of exactly 1 counts as online and is shown green; every other value,
        // including 0 or any unexpected code, falls to the offline branch in red. Either way the
        // text ends up as the word, not the number.
        if (onlineOfflineDuratRes.getDriverStatus() == 1) {
            holder.tvDriverStatus.setText(""+onlineOfflineDuratRes.getDriverStatus());
            holder.tvDriverStatus.setTextColor(context.getResources().getColor(R.color.green));
            holder.tvDriverStatus.setText("Online");
        } else {
            holder.tvDriverStatus.setText(""+onlineOfflineDuratRes.getDriverStatus());
            holder.tvDriverStatus.setTextColor(context.getResources().getColor(R.color.red));
            holder.tvDriverStatus.setText("Offline");

        }
        // Concatenating with an empty string turns any value into text, so a null total or range
        // appears as the literal text null.
        holder.tvHours.setText(""+onlineOfflineDuratRes.getTotalTime());
        holder.tvTimeRange.setText(""+onlineOfflineDuratRes.getTimeRange());
    }

    @Override
    public int getItemCount() {
        // The null check lets the adapter be built with a null list before data arrives.
        return onlineOfflineDuratResList == null ? 0 : onlineOfflineDuratResList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextViewPoppinReguler tvDriverStatus;
        TextViewPoppinReguler tvHours;
        TextViewPoppinReguler tvTimeRange;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in the row layout; otherwise findViewById returns null and
            // binding fails.
            tvDriverStatus = itemView.findViewById(R.id.tv_driver_status);
            tvHours = itemView.findViewById(R.id.tv_total_hours);
            tvTimeRange = itemView.findViewById(R.id.tv_time_range);
        }
    }
}
