/*
 * Fills a ListView with wallet transactions. Each row shows the amount, transaction id,
 * description and formatted date under a green Credit title. Rows are inflated from the layout id
 * passed in and reused through a ViewHolder stored in the view's tag, so findViewById runs once
 * per row view rather than on every scroll. The same list goes both to ArrayAdapter and to a field
 * that getItem and getView read.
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

public class WalletRecievedAdapter extends ArrayAdapter<Wallet> {

    private Activity activity;
    private LayoutInflater mInflater;
    private int mResource;
    private ArrayList<Wallet> mMyDataList = null;
    public static Bitmap bitmap;
    private Bitmap bm;
    private Context context;
    private AQuery aQuery;

    public WalletRecievedAdapter(Context context, int resource, ArrayList<Wallet> objects) {
        super(context, resource, objects);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mResource = resource;
        // getItem and getView read this field directly rather than asking the superclass, so
        // position lookups follow this list.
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
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // views are cached in a ViewHolder on its tag. A recycled row reuses that tag, which works
        // only if every row came from this same layout.
        if (convertView == null) {
            convertView = mInflater.inflate(mResource,null);
            holder = new ViewHolder();
            holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvDescription = (TextView) convertView.findViewById(R.id.tv_description);
            holder.tvTransId = (TextView) convertView.findViewById(R.id.tv_transaction_id);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The amount gets an escaped currency sign in front and no number formatting, so a value
        // of 1500 appears as the sign followed by 1500.
        holder.tvAmount.setText("\u20A6"+mMyDataList.get(position).getAmount());
        holder.tvTransId.setText("Wallet Trn : "+mMyDataList.get(position).getWallet_transaction_id());
        holder.tvDescription.setText(mMyDataList.get(position).getDescription());
        holder.tvDate.setText(Util.convertStrinToDateFormate(mMyDataList.get(position).getDate()));
        // Title and colors are set on every bind, so every row is labelled Credit in green
        // whatever the wallet entry holds, and a recycled row never keeps an earlier style.
        holder.tvTitle.setText("Credit");
        holder.tvTitle.setTextColor(context.getResources().getColor(R.color.green));
        holder.tvAmount.setTextColor(context.getResources().getColor(R.color.green));

        return convertView;

    }

    static class ViewHolder {
        public TextView tvAmount, tvDescription, tvTransId, tvDate,tvTitle;
        public ImageView imageview;
    }


}
