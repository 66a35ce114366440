/*
 * Binds each Wallet transaction to a list row. getView inflates the row layout only when no
 * recycled view is available, caches the six child views in a ViewHolder kept as the view's tag,
 * and then fills them. The transaction mode decides the icon, the Credit or Debit title and the
 * colour of both title and amount. Amount, transaction id, description and date are written the
 * same way for every row.
 */
package com.jalledex.shapshapdriver.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.model.Wallet;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.ArrayList;

public class AllWalletTransAdapter extends ArrayAdapter<Wallet> {

    private Context context;
    private Activity activity;
    private Bitmap bm;
    private LayoutInflater mInflater;
    private int mResource;
    private ArrayList<Wallet> mMyDataList;
    private AQuery aQuery;
    public static Bitmap bitmap;

    /**
     * Keeps the same list it hands to ArrayAdapter. The activity field is never assigned because
     * this constructor takes only a Context.
     */
    public AllWalletTransAdapter(Context context, int resId, ArrayList<Wallet> objects) {
        super(context, resId, objects);
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mResource = resId;
        mMyDataList = objects;
        this.context = context;
        aQuery = new AQuery(context);
    }

    @Override
    public Wallet getItem(int position) {
        return mMyDataList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A view is inflated and its views looked up only when nothing is recycled; otherwise the
        // holder cached in the tag is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(mResource, null);
            holder = new ViewHolder();
            holder.ivWallet = (ImageView) convertView.findViewById(R.id.iv_wallet);
            holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvDescription = (TextView) convertView.findViewById(R.id.tv_description);
            holder.tvTransId = (TextView) convertView.findViewById(R.id.tv_transaction_id);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // mode 2 is a debit, anything else a credit
        if(mMyDataList.get(position).getMode() == 2) {
            // Both branches set the icon, the title text and both colours, because a recycled row
            // may still carry the other mode's styling. For example, a green mode 1 row reused for
            // a mode 2 item must turn red here.
            holder.ivWallet.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_payment_sent));
            holder.tvTitle.setText("Debit");
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.red));
            holder.tvAmount.setTextColor(context.getResources().getColor(R.color.red));
        }else{
            holder.ivWallet.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_payment_add));
            holder.tvTitle.setText("Credit");
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.green));
            holder.tvAmount.setTextColor(context.getResources().getColor(R.color.green));
        }
        // The amount gets the naira sign but no comma grouping, so it appears exactly as getAmount
        // returns it.
        holder.tvAmount.setText("₦" + mMyDataList.get(position).getAmount());
        holder.tvTransId.setText("Wallet Trn : " + mMyDataList.get(position).getWallet_transaction_id());
        holder.tvDescription.setText(mMyDataList.get(position).getDescription());
        // The raw date string is reformatted by Util.convertStrinToDateFormate before display.
        holder.tvDate.setText(Util.convertStrinToDateFormate(mMyDataList.get(position).getDate()));
        return convertView;
    }

    /**
     * Holds the lookups done once per inflated row, so rebinding only sets text, colours and
     * images.
     */
    static class ViewHolder {
        public ImageView ivWallet;
        public TextView tvTitle,tvAmount,tvDate,tvTransId,tvDescription;
    }

}
