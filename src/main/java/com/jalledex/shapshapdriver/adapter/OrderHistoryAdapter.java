/*
 * Fills the order history ListView from a list of OrderData, one row per order, using the layout
 * resource given to the constructor. getView reuses rows through a ViewHolder kept as the row's
 * tag. It fills in the names, reference, route, fare, time and status, and sets three taps. The
 * sender and receiver numbers each start a call through Util.callToNumber. The row itself opens
 * OrderTrackingActivity with that order's journey and driver fields. The status comes from the
 * transfer flag first, and only then from the journey status code in setStatus.
 */
package com.jalledex.shapshapdriver.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.map.model.OrderData;
import com.jalledex.shapshapdriver.navigationDrawer.OrderTrackingActivity;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.ArrayList;

/**
 * {@link ArrayAdapter} of the order history ListView; tapping a row opens
 * {@link OrderTrackingActivity} for that journey.
 */
public class OrderHistoryAdapter extends ArrayAdapter<OrderData> {

    private ArrayList<OrderData> mMyDataList;
    public static Bitmap bitmap;
    private Bitmap bm;
    private Activity activity;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The row layout id given at construction. getView inflates it for each new row.
     */
    private int mResource;
    private AQuery aQuery;

    static class ViewHolder {
        public ImageView imageview;
        public TextView tvReceiverName;
        public TextView tvRefNumber;
        public TextView tvSource;
        public TextView tvDestination;
        public TextView tvEstimateFare;
        public TextView tvStatus;
        public TextView tvSenderName;
        public TextView tvSenderContact;
        public TextView tvReceiverContact;
        public TextView tvTime;
    }

    /**
     * Reads from the same list that was handed to the superclass, so positions match getCount.
     */
    @Override
    public OrderData getItem(int position) {
        return mMyDataList.get(position);
    }


    public OrderHistoryAdapter(Activity activity, Context context, int resource, ArrayList<OrderData> objects) {
        super(context, resource, objects);
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mResource = resource;
        mMyDataList = objects;
        this.context = context;
        this.activity = activity;
        aQuery = new AQuery(context);


    }

    /**
     * Set the data in ListView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A null convertView means a new row; otherwise the ListView hands back a row that was
        // built earlier and is being reused.
        if (convertView == null) {
            // With a null parent, the root's layout attributes from the XML are dropped when the
            // row is inflated.
            convertView = mInflater.inflate(mResource, null);
            viewHolder = new ViewHolder();




            viewHolder.tvReceiverName = (TextView) convertView
                    .findViewById(R.id.tv_ordertrackingreceiverName);
            viewHolder.tvRefNumber = (TextView) convertView
                    .findViewById(R.id.tv_orderReference);

            viewHolder.tvDestination=(TextView)convertView
                    .findViewById(R.id.tv_destination);

            viewHolder.tvSource=(TextView)convertView
                    .findViewById(R.id.tv_source);
            viewHolder.tvStatus=(TextView)convertView
                    .findViewById(R.id.tv_status);

            viewHolder.tvEstimateFare=(TextView)convertView
                    .findViewById(R.id.tv_estimateAmount);

            viewHolder.tvSenderName=(TextView)convertView
                    .findViewById(R.id.tv_sender_name);

            viewHolder.tvSenderContact=(TextView)convertView
                    .findViewById(R.id.tv_sender_contact);

            viewHolder.tvReceiverContact=(TextView)convertView
                    .findViewById(R.id.tv_receiver_contact);

            viewHolder.tvTime=(TextView)convertView
                    .findViewById(R.id.tv_time);


            // Storing the holder as the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Log.e("data",mMyDataList.get(position).getReceiverName()+"===");

        viewHolder.tvReceiverName.setText(mMyDataList.get(position).getReceiverName());
        // For example, reference 1024 shows as "#1024,".
        viewHolder.tvRefNumber.setText("#"+mMyDataList.get(position).getRefNumber()+",");
        viewHolder.tvSource.setText(mMyDataList.get(position).getSource());
        viewHolder.tvDestination.setText(mMyDataList.get(position).getDestination());
        viewHolder.tvEstimateFare.setText(mMyDataList.get(position).getEstimatedFare());
        viewHolder.tvSenderName.setText(mMyDataList.get(position).getSenderName());

        viewHolder.tvTime.setText(mMyDataList.get(position).getTime());

        // A transferred order shows "Transferred" in red, whatever its journey status.
        if(mMyDataList.get(position).isTransfered()) {
                viewHolder.tvStatus.setText("Transferred");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.red));
        } else {
                setStatus(mMyDataList.get(position).getJourneyStatus(), viewHolder);
        }

        // The numbers are kept in final locals so that the click listeners below dial the numbers
        // from this bind.
        final String sendercontact=mMyDataList.get(position).getSenderContact();

        final String receivercontact=mMyDataList.get(position).getReceiverContact();

        viewHolder.tvReceiverContact.setText(receivercontact);
        // OR-ing the underline flag into the current flags keeps the other flags. A reused row
        // already has the flag, so setting it again changes nothing.
        viewHolder.tvReceiverContact.setPaintFlags(viewHolder.tvReceiverContact.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        viewHolder.tvSenderContact.setText(sendercontact);
        viewHolder.tvSenderContact.setPaintFlags(viewHolder.tvSenderContact.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        viewHolder.tvSenderContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.callToNumber(context,sendercontact);
            }
        });

        viewHolder.tvReceiverContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            Util.callToNumber(context,receivercontact);
            }
        });

        // Each bind replaces the row listener, so a tap uses the position this row was last bound
        // to.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderTrackingActivity.class);
                intent.putExtra("journeyId", mMyDataList.get(position).getJourneyId());
                intent.putExtra("isTransfered",mMyDataList.get(position).isTransfered());
                intent.putExtra("driverName",mMyDataList.get(position).getDriverName());
                intent.putExtra("driverLastName",mMyDataList.get(position).getDriverLastName());
                intent.putExtra("driverContact",mMyDataList.get(position).getDriverContact());
                intent.putExtra("transferPin",mMyDataList.get(position).getTransferPin());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Maps the journey status code string to a label. Codes "1" to "6" give Pending, Assigned,
     * Arrived, On Transit, Delivered and Completed, all in sky blue.
     */
    private void setStatus(String journeyStatus, ViewHolder viewHolder) {
        // A switch on a String throws NullPointerException when the status is null.
        switch (journeyStatus) {
            case "1":
                viewHolder.tvStatus.setText("Pending");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.skyBlue));
                break;

            case "2":
                viewHolder.tvStatus.setText("Assigned");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.skyBlue));
                break;

            case "3":
                viewHolder.tvStatus.setText("Arrived");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.skyBlue));
                break;

            case "4":
                viewHolder.tvStatus.setText("On Transit");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.skyBlue));
                break;

            case "5":
                viewHolder.tvStatus.setText("Delivered");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.skyBlue));
                break;

            case "6":
                viewHolder.tvStatus.setText("Completed");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.skyBlue));
                break;


            // Any other code, such as "7" or an empty string, shows "Cancelled" in red.
            default:
                viewHolder.tvStatus.setText("Cancelled");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.red));
        }
    }
}
