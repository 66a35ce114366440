/*
 * Shows a paged, vertical list of support tickets and opens the details screen for the tapped
 * ticket. setData stores the caller's list and attaches a scroll listener. That listener calls the
 * OnLoadMoreListener when the last visible row comes near the end, then blocks further calls
 * through isLoading until setLoaded runs. The caller registers the listener, then adds the next
 * page to the same list or passes a new one through setShopsList, and then calls setLoaded.
 * onCreateViewHolder builds each row by its view type, and onBindViewHolder fills it from the
 * ticket at that position.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.activity.TicketDetailsActivity;
import com.jalledex.shapshapdriver.interfaces.OnLoadMoreListener;
import com.jalledex.shapshapdriver.model.responseTicketList.ListOfTicket;
import com.jalledex.shapshapdriver.utils.DateUtil;

import java.util.List;

public class TicketsFAQSwapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = FragmentSwapeAdapter.class.getSimpleName();
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    RecyclerView mRecyclerView;
    List<ListOfTicket> orderList;
    Context context;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * True from the moment a page is requested until setLoaded is called; while it is true,
     * scrolling requests nothing more.
     */
    private boolean isLoading;
    /**
     * How many rows may remain past the last visible one before the next page is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private String serviceType;

    public TicketsFAQSwapAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps a reference to the given list rather than a copy, so deleteList empties the caller's
     * own list. Changes the caller makes to it appear only after a notify call.
     */
    public void setData(List<ListOfTicket> orderList, RecyclerView recyclerView) {
        this.orderList = orderList;
        mRecyclerView = recyclerView;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Ask for the next page once the end of the list comes within the threshold
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // With 20 rows and row 15 as the last visible one, 20 <= 15 + 5 requests a page;
                // at row 14, 20 > 19 does not. On an empty list the last visible position is -1
                // (RecyclerView.NO_POSITION), so a scroll event gives 0 <= 4 and requests a page.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so no later request is made until
                    // setLoaded clears it.
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ticket_list, parent, false);
            holder = new OrderHitoryHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            holder = new LoadingViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Read before the holder type is checked, so every position, a loading row included, must
        // have an entry in the list.
        final ListOfTicket orderLists = orderList.get(position);


        if (holder instanceof OrderHitoryHolder) {
            final OrderHitoryHolder productHolder = (OrderHitoryHolder) holder;
            if (orderLists != null) {
                productHolder.tvticketId.setText(orderLists.getTicketId());
                productHolder.tvDeliverDate.setText(DateUtil.getDateFormate(orderLists.getTicketDt()));
                productHolder.tvIssueType.setText(orderLists.getSubject());
                // Only status "1" sets a label; the text is cleared first so a recycled row does
                // not keep "Open" from the ticket it showed before. A null status throws here.
                productHolder.tvTicketStatus.setText("");
                if (orderLists.getTicketStatus().equalsIgnoreCase("1")) {
                    productHolder.tvTicketStatus.setText("Open");
                }
            }

            // The listener is replaced on every bind, so a recycled row opens the ticket it shows
            // now rather than the one it showed before.
            productHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TicketDetailsActivity.class);
                    intent.putExtra("ticket_id", orderLists.getTicketId());
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Must be called once the requested page has been handled; until then the scroll listener
     * requests nothing.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the adapter can be attached before
        // setData.
        return (orderList == null) ? 0 : orderList.size();
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Empties the stored list in place; that is the same object the caller passed in.
     */
    public void deleteList() {
        if (orderList != null) {
            orderList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps in a new list without touching isLoading or the scroll listener set up in setData.
     */
    public void setShopsList(List<ListOfTicket> orderLists) {
        this.orderList = orderLists;
        notifyDataSetChanged();
    }

    /**
     * Unlike getItemCount, this throws a NullPointerException if no list has been set yet.
     */
    public int getSize() {
        return orderList.size();
    }

    /**
     * Returns the live list, not a copy; changes made through it need a notify call to appear.
     */
    public List<ListOfTicket> getArrayList() {
        return orderList;
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            // findViewById returns null if the inflated layout has no view with this id.
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);

        }
    }

    public class OrderHitoryHolder extends RecyclerView.ViewHolder {

        private CardView cvOrderDetails;
        private TextView tvticketId, tvDeliveryTime, tvCancelled, tvOrderDate, tvDeliverDate, tvOrderTime, tvCancel, tvIssueType, tvPaymentStatus, tvTicketStatus, tvDot;

        public OrderHitoryHolder(View itemView) {
            super(itemView);

            // Only these five views are looked up; every other declared field stays null unless it
            // is assigned here.
            tvticketId = (TextView) itemView.findViewById(R.id.tv_ticket_no);
            tvIssueType = (TextView) itemView.findViewById(R.id.tv_issue_type);
            tvDeliverDate = (TextView) itemView.findViewById(R.id.tv_delivery_date);
            tvTicketStatus = (TextView) itemView.findViewById(R.id.tv_ticket_status);
            tvDot = (TextView) itemView.findViewById(R.id.tv_bg_blue_dot);

        }
    }

}
