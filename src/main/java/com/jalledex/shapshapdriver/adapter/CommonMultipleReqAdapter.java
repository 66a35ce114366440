/*
 * Displays four fixed request cards, each holding its own vertical list of four drop-off points.
 * On every bind the outer adapter gives the card a new LinearLayoutManager and a new
 * DropOffAdapter. The inner adapter fills points D1 to D4 with hardcoded addresses and per-point
 * tint colours. No data is read, so counts and contents never vary.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;

public class CommonMultipleReqAdapter extends RecyclerView.Adapter<CommonMultipleReqAdapter.ViewHolder> {
    Context mContext;
    public CommonMultipleReqAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_common_req_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Building the manager and adapter on each bind replaces whatever a recycled card held, at
        // the cost of rebuilding the nested list every time the card is bound.
        holder.rvDropOff.setLayoutManager(new LinearLayoutManager(mContext));
        DropOffAdapter dropOffAdapter = new DropOffAdapter(mContext);
        holder.rvDropOff.setAdapter(dropOffAdapter);

    }

    @Override
    public int getItemCount() {
        // Fixed count that depends on no data.
        return 4;
    }

    public void setData() {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView rvDropOff;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rvDropOff = itemView.findViewById(R.id.rv_drop_point);
        }
    }


    /**
     * Non-static inner class, so each instance keeps a reference to the outer adapter; it inflates
     * rows and resolves colours with the context it is given.
     */
    class DropOffAdapter extends RecyclerView.Adapter<DropOffAdapter.DropOffViewHolder> {

        Context context;

        public DropOffAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public DropOffViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DropOffViewHolder(LayoutInflater.from(context).inflate(R.layout.item_common_req_dropoff_adatpter, parent, false));
        }

        @Override
        public void onBindViewHolder(DropOffViewHolder holder, int position) {
            // Each case sets all four views, so a recycled holder shows nothing from its old
            // position; positions past 3 would be left untouched, but getItemCount never produces
            // them.
            switch (position) {
                case 0:
                    holder.tvDropOffAddress.setText("Address 1");
                    holder.tvDropPoint.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.d1_clr));
                    holder.tvDropPoint.setText("D1");
                    holder.ivDevider.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.tvDropOffAddress.setText("Address 2");
                    holder.tvDropPoint.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.d2_clr));
                    holder.tvDropPoint.setText("D2");
                    holder.ivDevider.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.tvDropOffAddress.setText("Address 3");
                    holder.tvDropPoint.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.d3_clr));
                    holder.tvDropPoint.setText("D3");
                    holder.ivDevider.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.tvDropOffAddress.setText("Address 4");
                    holder.tvDropPoint.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.d4_clr));
                    holder.tvDropPoint.setText("D4");
                    // Only D4, the last point, hides its divider, so no line trails the list.
                    holder.ivDevider.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return 4;
        }

        /**
         * Extends the outer ViewHolder, so its super constructor also runs the rv_drop_point
         * lookup against this row.
         */
        class DropOffViewHolder extends ViewHolder {
            TextView tvDropPoint, tvDropOffAddress, tvViewJourneyDetail;
            ImageView ivDevider;

            public DropOffViewHolder(@NonNull View itemView) {
                super(itemView);
                tvDropPoint = itemView.findViewById(R.id.tv_drop_point);
                tvDropOffAddress = itemView.findViewById(R.id.tv_dropoff_address);
                tvViewJourneyDetail = itemView.findViewById(R.id.tv_view_journey_detail);
                ivDevider = itemView.findViewById(R.id.iv_devider);
            }
        }
    }
}
