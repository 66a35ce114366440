/*
 * Renders notification rows whose layout depends on isFrom, which setData sets together with the
 * list. Modes 1 and 3 show a journey-assign count and a status from setStatus. Mode 2 shows the
 * creation time and hides the count, accept/reject controls and message. setStatus turns a journey
 * status code into a label and colour, and for pending jobs reveals accept/reject with a blinking
 * message; mode 3 adds a sound and a GIF. Row taps and the accept button pass the journey id and
 * status to the NotificationClickListener given at construction.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.interfaces.NotificationClickListener;
import com.jalledex.shapshapdriver.model.notificationRes.NotificationList;
import com.jalledex.shapshapdriver.utils.MapUtils;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {


    Context context;
    /**
     * Starts as an empty list, so getItemCount returns 0 before setData runs. setData later
     * replaces this reference.
     */
    ArrayList<NotificationList> notificationList = new ArrayList<>();
    /**
     * Display mode for every row, taken from setData's second argument. It stays 0 until then,
     * which matches no case in onBindViewHolder.
     */
    int isFrom = 0;
    NotificationClickListener notificationClickListener;
    /**
     * Reloaded in setStatus each time a pending row binds, so it refers to the animation of the
     * most recently bound pending row.
     */
    Animation blink_anim;



    public NotificationAdapter(Context context, NotificationClickListener notificationClickListener) {
        this.context = context;
        this.notificationClickListener = notificationClickListener;
    }

    /**
     * Clears the old list before swapping references; if the caller passes the list already held,
     * it is kept as is.
     */
    public void setData(ArrayList<NotificationList> notificationList, int i){
        if (this.notificationList != notificationList) {
            this.notificationList.clear();
        }
        // Keeps the caller's list by reference, so later changes to it appear only after another
        // notify.
        this.notificationList=notificationList;
        this.isFrom=i;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notification_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        switch (isFrom){
            case 1:
                holder.tvMessage.setText(notificationList.get(position).getMessage());
                holder.tvCount.setVisibility(View.VISIBLE);
                holder.tvCount.setText(notificationList.get(position).getJourneyAssignCount());
                holder.tvCount.setTextColor(context.getResources().getColor(R.color.red));
                // setStatus first resets the accept/reject views and the blinking message, so a
                // recycled row starts hidden before this status is applied.
                setStatus(notificationList.get(position).getJourneyStatus(),holder);

                break;
            case 2:
                holder.tvMessage.setText(notificationList.get(position).getMessage());
                holder.tvCreateAtOrStatus.setText(notificationList.get(position).getCreatedAt());
                holder.tvCreateAtOrStatus.setTextColor(context.getResources().getColor(R.color.black));
                // Only this case hides the count, and it does not call setStatus, so accept/reject
                // views are hidden here directly.
                holder.tvCount.setVisibility(View.GONE);
                holder.llAcceptReject.setVisibility(View.GONE);
                holder.tvTripMsg.clearAnimation();
                holder.tvTripMsg.setVisibility(View.GONE);
                break;

            case 3:
                holder.tvMessage.setText(notificationList.get(position).getMessage());
                holder.tvCount.setVisibility(View.VISIBLE);
                holder.tvCount.setText(notificationList.get(position).getJourneyAssignCount());
                holder.tvCount.setTextColor(context.getResources().getColor(R.color.red));
                setStatus(notificationList.get(position).getJourneyStatus(),holder);

                break;
        }

        // Listeners look up the list at tap time using the position captured at bind, so the list
        // must still hold that entry when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notificationClickListener.clickOnNotification(notificationList.get(position).getJourneyId(),notificationList.get(position).getJourneyStatus());
            }
        });
      // Accept passes the same journey id and status pair to clickOnAccept instead of
      // clickOnNotification.
      holder.tvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notificationClickListener.clickOnAccept(notificationList.get(position).getJourneyId(),notificationList.get(position).getJourneyStatus());

            }
        });
    }

    @Override
    public int getItemCount() {
        // Not null-checked, so setData must never be given null.
        return notificationList.size();
    }

    /**
     * Every call first hides llAcceptReject, stops tvTripMsg's animation and hides it, so only
     * case "1" shows them. Without this reset, a row recycled from a pending job would keep its
     * buttons and blinking text.
     */
    private void setStatus(String status, ViewHolder holder) {
        holder.llAcceptReject.setVisibility(View.GONE);
        holder.tvTripMsg.clearAnimation();
        holder.tvTripMsg.setVisibility(View.GONE);
        // A switch on a String throws NullPointerException when status is null, so every entry
        // needs a journey status.
        switch (status) {

            // Codes map as follows: -3 no driver, 1 pending, 2 to 6 the stages from assigned to
            // completed, and 8 and 9 returned. Any other value, such as "7" or "0", shows as
            // Cancelled in red.
            case "-3":
                holder.tvCreateAtOrStatus.setText("No Driver Found");
                holder.tvCreateAtOrStatus.setTextColor(context.getResources().getColor(R.color.red));

                break;

            case "1":
                holder.tvCreateAtOrStatus.setText("Pending");
                holder.tvCreateAtOrStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.llAcceptReject.setVisibility(View.VISIBLE);
                holder.tvTripMsg.setVisibility(View.VISIBLE);

                blink_anim = AnimationUtils
                        .loadAnimation(context, R.anim.blink);
                holder.tvTripMsg.startAnimation(blink_anim);
                // In mode 3, each bind of a pending row stops any playing sound, starts it again
                // and loads the pending GIF into ivGIF. Other modes leave ivGIF as it is.
                if (isFrom==3){
                    MapUtils.cancelSound();
                    MapUtils.playSound(context);
                    Glide.with(context).load(R.drawable.iv_gif_pending_task).into(holder.ivGIF);
                }

                break;

            case "2":
                holder.tvCreateAtOrStatus.setText("Assigned");
                holder.tvCreateAtOrStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                break;
            case "3":
                holder.tvCreateAtOrStatus.setText("Arrived");
                holder.tvCreateAtOrStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                break;

            case "4":
                holder.tvCreateAtOrStatus.setText("On Transit");
                holder.tvCreateAtOrStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                break;

            case "5":
                holder.tvCreateAtOrStatus.setText("Delivered");
                holder.tvCreateAtOrStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                break;

            case "6":
                holder.tvCreateAtOrStatus.setText("Completed");
                holder.tvCreateAtOrStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                break;

            case "9":
                holder.tvCreateAtOrStatus.setText("Returned");
                holder.tvCreateAtOrStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                break;
            case "8":
                holder.tvCreateAtOrStatus.setText("Returned");
                holder.tvCreateAtOrStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                break;

            default:
                holder.tvCreateAtOrStatus.setText("Cancelled");
                holder.tvCreateAtOrStatus.setTextColor(context.getResources().getColor(R.color.red));
                break;
        }
    }

    /**
     * Handles only "1", which shows Pending with accept/reject and the message visible, and "4",
     * which shows On Going. Any other status hides those views but leaves the status text as it
     * was.
     */
    private void setPandingStatus(String status, ViewHolder holder, int position) {
        holder.llAcceptReject.setVisibility(View.GONE);
        holder.tvTripMsg.setVisibility(View.GONE);
        switch (status) {
            case "1":
                holder.tvCreateAtOrStatus.setText("Pending");
                holder.tvCreateAtOrStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.llAcceptReject.setVisibility(View.VISIBLE);
                holder.tvTripMsg.setVisibility(View.VISIBLE);

                break;
            case "4":
                holder.tvCreateAtOrStatus.setText("On Going");
                holder.tvCreateAtOrStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                break;
        }
    }



    /**
     * Looks up the views once per inflated row. ivGIF receives the GIF only for pending rows in
     * mode 3.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvMessage,tvCreateAtOrStatus,tvCount,tvAccept,tvReject,tvTripMsg;
        LinearLayout llAcceptReject;
        ImageView ivGIF;

        public ViewHolder(View itemView) {
            super(itemView);

            tvMessage = (TextView) itemView.findViewById(R.id.tv_notification_msg);
            tvCount = (TextView) itemView.findViewById(R.id.tv_notification_count);
            tvCreateAtOrStatus = (TextView) itemView.findViewById(R.id.tv_create_at);
            llAcceptReject = (LinearLayout) itemView.findViewById(R.id.ll_accept_reject);
            tvAccept = (TextView) itemView.findViewById(R.id.tv_accept);
            tvTripMsg = (TextView) itemView.findViewById(R.id.tv_msg_trip_accept);
            ivGIF = (ImageView) itemView.findViewById(R.id.iv_gif);

        }
    }
}
