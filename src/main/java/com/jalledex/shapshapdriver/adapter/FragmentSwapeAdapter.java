/*
 * Shows order history entries as RecyclerView rows. Each Response fills an order_list_items row
 * with the journey id, the order and delivery dates, the trip amount after a naira sign, and a
 * status label. The status is "Transferred" when the transfer flag is 101; otherwise setStatus
 * turns the journey status code into a label and colour. Tapping a row opens one of three history
 * activities, chosen by industry type, and passes along the journey id. setData replaces the list,
 * while deleteList empties it in place.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.activity.OrderHistoryActivity;
import com.jalledex.shapshapdriver.activity.OrderHistoryEatActivity;
import com.jalledex.shapshapdriver.activity.OrderHistoryShopActivity;
import com.jalledex.shapshapdriver.model.responseRideList.Response;
import com.jalledex.shapshapdriver.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentSwapeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static final String TAG = FragmentSwapeAdapter.class.getSimpleName();
    Context context;

    public FragmentSwapeAdapter(Context context) {
        this.context = context;
    }

    /**
     * No getItemViewType override is shown, so the value 0 that RecyclerView returns by default
     * selects the row layout.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * The list starts empty, so the adapter shows no rows until setData supplies data.
     */
    List<Response> orderList = new ArrayList<>();


    /**
     * Passing null is allowed here, because getItemCount treats a null list as empty.
     */
    public void setData(List<Response> orderItemArrayList) {
        this.orderList = orderItemArrayList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null for any view type other than the two constants.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.order_list_items, parent, false);
            viewHolder = new OrderHitoryHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.order_list_items, parent, false);
            viewHolder = new LoadingViewHolder(v);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Response response = orderList.get(position);


        if (holder instanceof OrderHitoryHolder) {
            final OrderHitoryHolder orderHitoryHolder = (OrderHitoryHolder) holder;

            // With a null entry, a recycled row keeps the texts it showed when it was last bound.
            if (response != null) {

                orderHitoryHolder.tvOrderId.setText("#" + response.getJourneyId());
                orderHitoryHolder.tvOrderDate.setText("" + response.getOrderDate());
                // The date is passed to setText without concatenation, so a null date shows as an
                // empty field.
                orderHitoryHolder.tvDeliverDate.setText(response.getDeliveryDate());

                // The amount is shown exactly as received, with no comma grouping.
                orderHitoryHolder.tvPaymentStatus.setText("\u20A6 "+response.getTripAmount());


                // A transfer flag of 101 overrides the journey status: the row shows "Transferred"
                // in red, and setStatus is skipped.
                if (response.getIsTripTransfered() == 101) {
                    orderHitoryHolder.tvStatus.setText("Transferred");
                    orderHitoryHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.red));
                } else
                    setStatus("" + response.getJourneyStatus(), orderHitoryHolder);

            }

            // Each bind sets a new listener that captures this row's Response, so a recycled row
            // opens the entry it currently shows.
            orderHitoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Industry type 4 opens OrderHistoryActivity with only journeyId, and type 2
                    // opens OrderHistoryEatActivity. Any other value, including 0 or an unknown
                    // code, opens OrderHistoryShopActivity; the last two also receive
                    // industryType.
                    if(response.getIndustryType()==4)
                    {
                        // startActivity is called without FLAG_ACTIVITY_NEW_TASK, so the context
                        // given to the constructor needs to be an Activity.
                        Intent intent = new Intent(context, OrderHistoryActivity.class);
                        intent.putExtra("journeyId", response.getJourneyId());
                        context.startActivity(intent);
                    }else if(response.getIndustryType()==2)
                    {
                        Intent intent = new Intent(context, OrderHistoryEatActivity.class);
                        intent.putExtra("industryType", response.getIndustryType());
                        intent.putExtra("journeyId", response.getJourneyId());
                        context.startActivity(intent);

                    }else {
                        Intent intent = new Intent(context, OrderHistoryShopActivity.class);
                        intent.putExtra("industryType", response.getIndustryType());
                        intent.putExtra("journeyId", response.getJourneyId());
                        context.startActivity(intent);

                    }

                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The bar is set to run without a known progress amount.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }


    @Override
    public int getItemCount() {
        // A null list from setData counts as zero rows.
        return orderList == null ? 0 : orderList.size();
    }


    public void deleteList() {
        if (orderList != null) {
            orderList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the row's text views once per inflated row. The views bound here, and the cancel
     * and deliver views changed by showStatus, come from this set.
     */
    public class OrderHitoryHolder extends RecyclerView.ViewHolder {


        private TextView tvOrderId, tvCancel, tvCancelled, tvStatus, tvDeliverDate, tvOrderTime, tvDeliveryTime, tvAmount, tvPaymentStatus, tvOrderDate, tvDeliver;
        private CardView cvOrderDetails;

        public OrderHitoryHolder(View view) {

            super(view);
            tvOrderId = (TextView) view.findViewById(R.id.tv_order_no);
            tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            tvAmount = (TextView) view.findViewById(R.id.tv_amount);
            tvDeliver = (TextView) view.findViewById(R.id.tv_deliver);
            tvPaymentStatus = (TextView) view.findViewById(R.id.amount_status);
            tvOrderDate = (TextView) view.findViewById(R.id.tv_order_date);
            tvDeliverDate = (TextView) view.findViewById(R.id.tv_delivery_date);
            tvCancelled = (TextView) view.findViewById(R.id.tv_cancelled);
            tvStatus = (TextView) view.findViewById(R.id.order_status);

        }


    }


    static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }


    /**
     * Unlike getItemCount, this reads the list's size without checking for null.
     */
    public int getSize() {
        return orderList.size();
    }

    public List<Response> getArrayList() {
        return orderList;
    }


    /**
     * Parses the status as an int, so text that is not a number throws NumberFormatException.
     * Status 6 shows the cancelled label and hides the cancel, delivery date and deliver views.
     * Status 1 does the reverse and rewrites the order date through DateUtil.getSplitDate with
     * argument 1.
     */
    public void showStatus(String checkStatus, final OrderHitoryHolder orderHolder, Response orderList) {


        switch (Integer.parseInt(checkStatus)) {
            case 6:
                orderHolder.tvCancel.setVisibility(View.GONE);
                orderHolder.tvCancelled.setVisibility(View.VISIBLE);
                orderHolder.tvDeliverDate.setVisibility(View.GONE);
                orderHolder.tvDeliver.setVisibility(View.GONE);
                break;

            case 1:
                orderHolder.tvCancel.setVisibility(View.VISIBLE);
                orderHolder.tvCancelled.setVisibility(View.GONE);
                orderHolder.tvDeliverDate.setVisibility(View.VISIBLE);
                orderHolder.tvDeliver.setVisibility(View.VISIBLE);
                String orderDate = DateUtil.getSplitDate(orderList.getOrderDate(), 1);
                orderHolder.tvOrderDate.setText(orderDate);
                break;

            default:
                // Other statuses leave the views unchanged.
                break;

        }


    }

    /**
     * Matches the status as a string, which bind builds as "" + the journey status. Codes 1 to 6
     * and 8 to 9 get a sky blue label, with 8 and 9 both shown as "Returned". Any other value,
     * such as 7 or 0, falls through to "Cancelled" in red.
     */
    private void setStatus(String orderStatus, OrderHitoryHolder orderHitoryHolder) {
        switch (orderStatus) {
            case "1":
                orderHitoryHolder.tvStatus.setText("Pending");
                orderHitoryHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.skyBlue));
                break;
            case "2":
                orderHitoryHolder.tvStatus.setText("Assigned");
                orderHitoryHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.skyBlue));
                break;
            case "3":
                orderHitoryHolder.tvStatus.setText("Arrived");
                orderHitoryHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.skyBlue));
                break;
            case "4":
                orderHitoryHolder.tvStatus.setText("On Transit");
                orderHitoryHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.skyBlue));
                break;
            case "5":
                orderHitoryHolder.tvStatus.setText("Delivered");
                orderHitoryHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.skyBlue));
                break;
            case "6":
                orderHitoryHolder.tvStatus.setText("Completed");
                orderHitoryHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.skyBlue));
                break;
            case "8":
                orderHitoryHolder.tvStatus.setText("Returned");
                orderHitoryHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.skyBlue));
                break;
            case "9":
                orderHitoryHolder.tvStatus.setText("Returned");
                orderHitoryHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.skyBlue));
                break;


            default:
                orderHitoryHolder.tvStatus.setText("Cancelled");
                orderHitoryHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.red));
                break;
        }
    }
}
