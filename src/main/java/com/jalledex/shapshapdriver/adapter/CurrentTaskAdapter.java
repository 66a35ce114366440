/*
 * Shows the driver's current journeys as cards in a RecyclerView, each card holding a nested list
 * of drop-off points whose first four are colour-coded. setData swaps in a new list and redraws
 * everything, and onBindViewHolder fills a card from the JourneyRes at its position, sets its
 * pending or active look and wires two taps. Tapping a pending card asks for confirmation and then
 * hands the position to the DoActiveJourneyListener. Tapping any other card opens MapActivity with
 * that journey, and the contact area passes the customer's number to Util.callToNumber. The
 * adapter and every nested DropOffAdapter use the Context given to the constructor.
 */
package com.jalledex.shapshapdriver.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.interfaces.DoActiveJourneyListener;
import com.jalledex.shapshapdriver.map.MapActivity;
import com.jalledex.shapshapdriver.model.deliveryTypeMultipeJourneyDto.JourneyRes;
import com.jalledex.shapshapdriver.model.deliveryTypeMultipeJourneyDto.ReceiverList;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.ArrayList;

public class CurrentTaskAdapter extends RecyclerView.Adapter<CurrentTaskAdapter.ViewHolder> {
    Context context;
    DoActiveJourneyListener doActiveJourneyListener;
    /**
     * Starts empty so getItemCount returns 0 before setData is called; setData stores the caller's
     * list itself, not a copy.
     */
    ArrayList<JourneyRes>journeyResList=new ArrayList<>();
    /**
     * Holds the animation loaded by the most recent bind of an accepted journey; each such bind
     * loads a fresh instance.
     */
    Animation blink_anim;

    public CurrentTaskAdapter(Context context, DoActiveJourneyListener doActiveJourneyListener) {
        this.context = context;
        this.doActiveJourneyListener = doActiveJourneyListener;
    }

    /**
     * Replaces the whole list and rebinds every visible card; a null list would make getItemCount
     * throw.
     */
    public void setData(ArrayList<JourneyRes> journeyResList) {
        this.journeyResList = journeyResList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_current_task_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A new layout manager and a new DropOffAdapter are made on every bind, so a recycled card
        // shows the receivers of its current journey rather than its previous one.
        holder.rvDropOff.setLayoutManager(new LinearLayoutManager(context));
        DropOffAdapter dropOffAdapter=new DropOffAdapter(context,journeyResList.get(position).getReceiverList());
        holder.rvDropOff.setAdapter(dropOffAdapter);

        holder.tvTripId.setText("Trip ID #"+ journeyResList.get(position).getJourneyId());
        holder.tvPickUpAddress.setText(journeyResList.get(position).getPickupAddress());
        holder.tvTypeOfDelivery.setText(journeyResList.get(position).getDeliveryTypeName());
        // taskJuice is shown as minutes, e.g. -5 gives "Time left : -5 minute", and the check
        // below turns it red.
        holder.tvTimeLeft.setText("Time left : "+ journeyResList.get(position).getTaskJuice()+ " minute");
        // Both branches set the colour, since a recycled holder would otherwise keep the red of an
        // overdue journey.
        if (journeyResList.get(position).getTaskJuice()<0)
        {
            holder.tvTimeLeft.setTextColor(context.getResources().getColor(R.color.red));
        }
        else
        {
            holder.tvTimeLeft.setTextColor(context.getResources().getColor(R.color.black));
        }
        String journeyStatus=journeyResList.get(position).getJourneyStatus();
        Log.e("journeyStatus",journeyStatus);
        // Status "2" or "3" shows the blinking accepted label; the else branch clears the
        // animation and hides the label so a recycled card does not keep blinking.
        if(journeyStatus.equalsIgnoreCase("3") || journeyStatus.equalsIgnoreCase("2")){
            holder.tvSuccessfullyAccepted.setVisibility(View.VISIBLE);
            blink_anim = AnimationUtils.loadAnimation(context, R.anim.blink);
            holder.tvSuccessfullyAccepted.startAnimation(blink_anim);
        }
        else {
            holder.tvSuccessfullyAccepted.clearAnimation();
            holder.tvSuccessfullyAccepted.setVisibility(View.GONE);
        }
        // isActiveJourney is a numeric string: "100" draws a half-transparent Pending card and
        // "101" an opaque Active one. Any other number leaves text, tint and alpha as they were,
        // and a non-numeric value throws NumberFormatException.
        switch (Integer.parseInt(journeyResList.get(position).getIsActiveJourney()))
        {
            case 100:
                holder.tvTripStatus.setText("Pending");
                holder.cardView.setAlpha(0.5f);
                holder.tvTripStatus.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.colorPrimary));
                break;
            case 101:
                holder.tvTripStatus.setText("Active");
                holder.cardView.setAlpha(1f);
                holder.tvTripStatus.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.green));
                break;
        }
        holder.rvDropOff.setClickable(false);
        holder.rvDropOff.setEnabled(false);
        holder.llDropOffReq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same "100" test as the switch above, done on the text instead of the parsed
                // number.
                if (journeyResList.get(position).getIsActiveJourney().equalsIgnoreCase("100")){
                    DialogUtils.dialogRedirectToQuizeFlow((context), "Do you want to active this journey ?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirm button's tag is expected to hold the dialog containing
                            // it; the dialog is dismissed before the listener is told which
                            // position to activate.
                            Dialog dialog = (Dialog) v.getTag();
                            dialog.dismiss();
                            doActiveJourneyListener.doActive(position);
                        }
                    });
                }
                else{
                    // The JourneyRes travels as an Intent extra, so it must be Serializable or
                    // Parcelable. With FLAG_ACTIVITY_CLEAR_TOP, if MapActivity is already in the
                    // task, the activities above it are closed.
                    context.startActivity(new Intent(context, MapActivity.class).putExtra("journeyResData", journeyResList.get(position)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            }
        });
        // Uses the contact of the journey at the position this card was bound with.
        holder.llContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.callToNumber(context,journeyResList.get(position).getCustomerContact());
            }
        });
    }

    @Override
    public int getItemCount() {
        return journeyResList.size();
    }

    /**
     * Inner adapter for the drop-off points of one journey; it only reads the receiver list it was
     * built with.
     */
    class DropOffAdapter extends RecyclerView.Adapter<DropOffAdapter.DropOffViewHolder>{

        Context context;
        ArrayList<ReceiverList> receiverDataList;

        public DropOffAdapter(Context context, ArrayList<ReceiverList> receiverDataList) {
            this.context = context;
            this.receiverDataList = receiverDataList;
        }

        @NonNull
        @Override
        public DropOffViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DropOffViewHolder(LayoutInflater.from(context).inflate(R.layout.item_drop_off_adapter,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull DropOffViewHolder holder, int position) {
            // Positions 0 to 3 each get their own label, colour, stripe tint and marker, e.g.
            // position 1 shows "Drop Point Address 2" in d2_clr with ic_marker_d2. Positions 4 and
            // above match no case, so those rows stay as inflated or as last bound.
            switch (position)
            {
                case 0:
                    holder.tvDropOffPointAddress.setText("Drop Point Address 1");
                    holder.tvDropOffPointAddress.setTextColor(context.getResources().getColor(R.color.d1_clr));
                    holder.view.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.d1_clr));
                    holder.tvDropOffAddress.setText(receiverDataList.get(position).getReceiverAddress());
                    holder.ivMarker.setImageResource(R.drawable.ic_marker_d1);
                    break;

                case 1:
                    holder.tvDropOffPointAddress.setText("Drop Point Address 2");
                    holder.tvDropOffPointAddress.setTextColor(context.getResources().getColor(R.color.d2_clr));
                    holder.view.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.d2_clr));
                    holder.tvDropOffAddress.setText(receiverDataList.get(position).getReceiverAddress());
                    holder.ivMarker.setImageResource(R.drawable.ic_marker_d2);
                    break;

                case 2:
                    holder.tvDropOffPointAddress.setText("Drop Point Address 3");
                    holder.tvDropOffPointAddress.setTextColor(context.getResources().getColor(R.color.d3_clr));
                    holder.view.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.d3_clr));
                    holder.tvDropOffAddress.setText(receiverDataList.get(position).getReceiverAddress());
                    holder.ivMarker.setImageResource(R.drawable.ic_marker_d3);
                    break;

                case 3:
                    holder.tvDropOffPointAddress.setText("Drop Point Address 4");
                    holder.tvDropOffPointAddress.setTextColor(context.getResources().getColor(R.color.d4_clr));
                    holder.view.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.d4_clr));
                    holder.tvDropOffAddress.setText(receiverDataList.get(position).getReceiverAddress());
                    holder.ivMarker.setImageResource(R.drawable.ic_marker_d4);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Throws if the journey's receiver list is null.
            return receiverDataList.size();
        }

        class DropOffViewHolder extends RecyclerView.ViewHolder {

            TextView tvTimeLeft;
            ImageView ivMarker;
            TextView tvDropOffAddress;
            TextView tvDropOffPointAddress;
            View view;

            public DropOffViewHolder(@NonNull View itemView) {
                super(itemView);
                view=itemView.findViewById(R.id.view);
                ivMarker=itemView.findViewById(R.id.iv_marker);
                tvDropOffAddress=itemView.findViewById(R.id.tv_drop_off_address);
                tvDropOffPointAddress=itemView.findViewById(R.id.tv_drop_off_point_address);
            }
        }
    }

    /**
     * Looks up each card view once per inflation so that binds only set values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView rvDropOff;
        TextView tvTimeLeft;
        TextView tvPickUpAddress;
        TextView tvTripTimeLeft;
        TextView tvTripId;
        TextView tvTripStatus;
        TextView tvTypeOfDelivery;
        TextView tvContact;
        CardView cardView;
        TextView tvSuccessfullyAccepted;
        LinearLayout llDropOffReq;
        LinearLayout llContact;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rvDropOff=itemView.findViewById(R.id.rv_drop_off);
            tvTimeLeft=itemView.findViewById(R.id.tv_time_left);
            tvPickUpAddress=itemView.findViewById(R.id.tv_pick_up_address);
            tvTripTimeLeft=itemView.findViewById(R.id.tv_trip_time_left);
            tvTripId=itemView.findViewById(R.id.tv_trip_id);
            tvTripStatus=itemView.findViewById(R.id.tv_trip_status);
            cardView=itemView.findViewById(R.id.cardview);
            tvTypeOfDelivery=itemView.findViewById(R.id.tv_type_of_delivery);
            tvSuccessfullyAccepted=itemView.findViewById(R.id.tv_order_accept_successfully);
            llDropOffReq=itemView.findViewById(R.id.ll_req);
            llContact=itemView.findViewById(R.id.ll_contact);
        }
    }
}
