/*
 * Shows a driver's message thread with the party whose ID is "0", one row per message, and asks
 * for more pages as the user scrolls. setData takes the list and the RecyclerView, gives the view
 * a vertical layout manager and adds a scroll listener that calls OnLoadMoreListener near the end
 * of the list. isLoading then blocks further calls until the owner calls setLoaded. Each bound row
 * goes through discussionDetails, which compares sender and receiver IDs with the driver ID from
 * SharedPref to choose the incoming bubble, the outgoing text bubble or the outgoing image. clear,
 * addAll, setShopsList and deleteList change the held list and redraw everything.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.interfaces.OnLoadMoreListener;
import com.jalledex.shapshapdriver.model.responseGetAllDiscussion.ResponseDiscussion;
import com.jalledex.shapshapdriver.utils.DateUtil;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DiscussionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type 0 inflates a chat row and type 1 a progress-spinner row.
     */
    private final int VIEW_TYPE_ITEM = 0, VIEW_TYPE_LOADING = 1;
    Context context;
    List<ResponseDiscussion> discussionList;
    RecyclerView mRecyclerView;

    public static final String USER_ID = "11";
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean isLoading;
    /**
     * Number of rows before the end at which the next page is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    SharedPref sharedPref;

    /**
     * The list stays null until setData or setShopsList is called; getItemCount reports 0 until
     * then.
     */
    public DiscussionAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is stored, not copied, so clear and addAll below act on the caller's list.
     */
    public void setData(List<ResponseDiscussion> discussionList, RecyclerView mRecyclerView) {
        this.discussionList = discussionList;
        this.mRecyclerView = mRecyclerView;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Requests the next page once the last visible item comes within the threshold
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example: with 20 items and the last visible index at 15, 20 <= 15 + 5, so the
                // next page is requested. isLoading is set even when no listener is registered,
                // and no further request happens until setLoaded.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null for any view type other than 0 or 1.
        RecyclerView.ViewHolder vh = null;
        View view;
        if (viewType == VIEW_TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discussion_chat, parent, false);
            vh = new OrderHitoryHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            vh = new LoadingViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The item is fetched before the holder type is checked, so position must be valid for the
        // list even for a loading row.
        ResponseDiscussion discussionItem = discussionList.get(position);
        if (holder instanceof OrderHitoryHolder) {
            OrderHitoryHolder orderHitoryHolder = (OrderHitoryHolder) holder;

            // A null entry binds nothing and leaves the row as it was last shown.
            if (discussionItem != null){
                discussionDetails(discussionItem,orderHitoryHolder);
            }
        }
    }

    @Override
    public int getItemCount() {
        return discussionList == null ? 0 : discussionList.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    public void deleteList() {
        if (discussionList != null) {
            discussionList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * The owner calls this when a page request finishes, so the next scroll can trigger another
     * one.
     */
    public void setLoaded() {
        isLoading = false;
    }

    class OrderHitoryHolder extends RecyclerView.ViewHolder {

        private TextView tvQuantityAdd;
        private TextView tvSender;
        private TextView tvReceiver;
        private LinearLayout llSender;
        ImageView ivSender;
        ImageView ivReciever;
        ImageView ivSentImagesBySender;
        private LinearLayout llReceiver;
        private LinearLayout llImage;
        private TextView tvSenderTime;
        private TextView tvAdminTime;
        private TextView tvSenderImgTime;

        public OrderHitoryHolder(View view) {
            super(view);
            tvSender = (TextView) view.findViewById(R.id.tv_sender);
            tvReceiver = (TextView) view.findViewById(R.id.tv_receiver);
            llSender = (LinearLayout) view.findViewById(R.id.ll_sender);
            ivSender = (ImageView) view.findViewById(R.id.iv_sender);
            ivReciever = (ImageView) view.findViewById(R.id.iv_receiver);
            ivSentImagesBySender = (ImageView) view.findViewById(R.id.iv_sender_images);
            llReceiver = (LinearLayout) view.findViewById(R.id.ll_receiver);
            llImage = (LinearLayout) view.findViewById(R.id.ll_image_sender);
            tvSenderTime = (TextView) view.findViewById(R.id.tv_time_sender);
            tvAdminTime = (TextView) view.findViewById(R.id.tv_time_admin);
            tvSenderImgTime = (TextView) view.findViewById(R.id.tv_img_send_time);

        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    public void discussionDetails(ResponseDiscussion discussionItem, OrderHitoryHolder orderHitoryHolder){
        // A message from "0" to this driver is incoming, so only the receiver bubble shows; a
        // message matching neither pair changes no visibility. The driver ID is read through a new
        // SharedPref on each check.
        if (discussionItem.getSenderId().equalsIgnoreCase("0") && discussionItem.getReceiverId().equalsIgnoreCase(new SharedPref().getDriverId())) {
            orderHitoryHolder.llReceiver.setVisibility(View.VISIBLE);
            orderHitoryHolder.llSender.setVisibility(View.GONE);
            orderHitoryHolder.llImage.setVisibility(View.GONE);
            // fromHtml drops markup and decodes entities, then newlines are removed and the ends
            // trimmed, so "<b>Hi</b>\n" shows as "Hi".
            String replaceString = Html.fromHtml(discussionItem.getMessage()).toString().replaceAll("\n","").trim();
            orderHitoryHolder.tvReceiver.setText(""+replaceString);

            // Without a date the time label keeps its previous text.
            if(discussionItem.getDiscussionDt() != null){
                String hrMin = DateUtil.getHRMin(discussionItem.getDiscussionDt());
                orderHitoryHolder.tvAdminTime.setText(hrMin);
            }


        }else if (discussionItem.getSenderId().equalsIgnoreCase(new SharedPref().getDriverId()) && discussionItem.getReceiverId().equalsIgnoreCase("0")) {
            // A message from the driver to "0" is outgoing: the text bubble shows first and may be
            // swapped for the image row below.
            orderHitoryHolder.llReceiver.setVisibility(View.GONE);
            orderHitoryHolder.llSender.setVisibility(View.VISIBLE);
            orderHitoryHolder.llImage.setVisibility(View.GONE);
            String replaceString = Html.fromHtml(discussionItem.getMessage()).toString().replaceAll("\n","").trim();
            orderHitoryHolder.tvSender.setText(""+replaceString);

            if(discussionItem.getDiscussionDt() != null){
                String hrMin = DateUtil.getHRMin(discussionItem.getDiscussionDt());

                orderHitoryHolder.tvSenderTime.setText(hrMin);
            }
            // When user info is present, the driver's photo loads into the sender avatar and the
            // image-time label gets the message time.
            if(discussionItem.getUser() !=null){
                Picasso.get().load(discussionItem.getUser().getDriverImage()).into(orderHitoryHolder.ivSender);
                String hrMin = DateUtil.getHRMin(discussionItem.getDiscussionDt());

                orderHitoryHolder.tvSenderImgTime.setText(hrMin);
            }
            // A non-empty image URL hides the text bubble and shows the image row instead; Picasso
            // loads the picture in the background.
            if(!discussionItem.getMsgImage().isEmpty()){
                orderHitoryHolder.llSender.setVisibility(View.GONE);
                orderHitoryHolder.llImage.setVisibility(View.VISIBLE);
                Picasso.get().load(discussionItem.getMsgImage()).into(orderHitoryHolder.ivSentImagesBySender);
            }
        }
    }

    /**
     * Throws if no list has been set.
     */
    public int getSize() {
        return discussionList.size();
    }

    public void clear() {
        discussionList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends the next page to the held list and rebinds every row, not only the new ones.
     */
    public void addAll(List<ResponseDiscussion> mShops) {
        discussionList.addAll(mShops);
        notifyDataSetChanged();
    }

    public List<ResponseDiscussion> getArrayList() {
        return discussionList;
    }

    /**
     * Replaces the list reference only; the scroll listener added by setData stays attached.
     */
    public void setShopsList(List<ResponseDiscussion> discussionList) {
        this.discussionList = discussionList;
        notifyDataSetChanged();
    }


}
