/*
 * Binds a list of Wallet entries to ListView rows and draws every row as a debit. A row view is
 * inflated only when the ListView has none to recycle, and its child views are cached in a
 * ViewHolder stored as the view tag. Each row is then filled from the entry at the given position.
 * The list passed to the constructor is the same object the ArrayAdapter superclass holds, so
 * changes the caller makes to it appear after notifyDataSetChanged.
 */
package com.jalledex.shapshapdriver.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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

public class PaidAdapter extends ArrayAdapter<Wallet> {
	public static Bitmap bitmap;
	private Context context;
	private LayoutInflater mInflater;
	private int mResource;
	private ArrayList<Wallet> mMyDataList;
	private Bitmap bm;
	private AQuery aQuery;
	private Activity activity;

	public PaidAdapter(Context context, int resourceId,
			ArrayList<Wallet> myDataList) {

		super(context, resourceId, myDataList);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mResource = resourceId;
		mMyDataList = myDataList;
		this.context = context;
		aQuery = new AQuery(context);
	}


	@Override
	public Wallet getItem(int position) {
		return mMyDataList.get(position);
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			// Passing null as the parent means the layout_width and layout_height of the row's
			// root are not applied, so the ListView supplies its own defaults.
			convertView = mInflater.inflate(mResource, null);

			vh = new ViewHolder();
			vh.ivWallet = (ImageView) convertView.findViewById(R.id.iv_wallet);
			vh.tvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
			vh.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
			vh.tvDescription = (TextView) convertView.findViewById(R.id.tv_description);
			vh.tvTransId = (TextView) convertView.findViewById(R.id.tv_transaction_id);
			vh.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);

			convertView.setTag(vh);

		} else {
			// A recycled row already carries the ViewHolder set in the branch above, so the
			// findViewById lookups run once per inflated view rather than on every scroll.
			vh = (ViewHolder) convertView.getTag();
		}

		Drawable drawable;

		// The icon, the "Debit" title and the red colour are the same for every row whatever the
		// entry holds; only the amount, transaction id, description and date come from the data.
		drawable = context.getResources()
				.getDrawable(R.drawable.ic_payment_sent);
		vh.ivWallet.setImageDrawable(drawable);
		// The amount is the naira sign followed by the raw getAmount value, with no
		// Util.addCommaInValue step, unlike the payment adapters.
		vh.tvAmount.setText("\u20A6"+mMyDataList.get(position).getAmount());
		vh.tvTransId.setText("Wallet Trn : "+mMyDataList.get(position).getWallet_transaction_id());
		vh.tvDescription.setText( mMyDataList.get(position).getDescription());
		vh.tvDate.setText(Util.convertStrinToDateFormate(mMyDataList.get(position).getDate()));
		vh.tvTitle.setText("Debit");
		vh.tvTitle.setTextColor(context.getResources()
				.getColor(R.color.red));
		vh.tvAmount.setTextColor(context.getResources()
				.getColor(R.color.red));
		return convertView;
	}



	static class ViewHolder {
		public ImageView ivWallet;
		public TextView tvAmount ,
				tvDate;
		public TextView  tvDescription;
		public TextView tvTitle;
		public TextView tvTransId;
	}
}
