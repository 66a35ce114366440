/*
 * Binds PaymentCollected records to ListView rows that show the amount, the date and the payment
 * type. A row is inflated only when the ListView has none to recycle, and its views are cached in
 * a ViewHolder tag. getItem reads the list passed to the constructor, which the ArrayAdapter
 * superclass also holds.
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
import com.jalledex.shapshapdriver.model.PaymentCollected;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.ArrayList;

public class PaymentCollectedAdapter extends ArrayAdapter<PaymentCollected> {
	public static Bitmap bitmap;
	private Context context;
	private LayoutInflater mInflater;
	private int mResource;
	private ArrayList<PaymentCollected> mMyDataList;
	private Bitmap bm;
	private AQuery aQuery;
	private Activity activity;

	public PaymentCollectedAdapter(Context context, int resourceId,
							  ArrayList<PaymentCollected> myDataList) {

		super(context, resourceId, myDataList);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mResource = resourceId;
		mMyDataList = myDataList;
		this.context = context;
		aQuery = new AQuery(context);
	}


	public PaymentCollected getItem(int position) {
		return mMyDataList.get(position);
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			// With a null parent the root layout params of the row resource are not applied, and
			// the ListView supplies its own.
			convertView = mInflater.inflate(mResource, null);
			vh = new ViewHolder();
			vh.tvAmount = (TextView) convertView.findViewById(R.id.tv_trans_amount);
			vh.tvDate = (TextView) convertView.findViewById(R.id.tv_trans_date);
			vh.tvPaymentType = (TextView) convertView.findViewById(R.id.tv_payment_type);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// The amount gets the naira sign plus the Util.addCommaInValue output, the date is shown
		// as stored, and the payment type code goes through Util.getPaymentType for its display
		// text.
		vh.tvAmount.setText("\u20A6" +Util.addCommaInValue(mMyDataList.get(position).getAmount()));
		vh.tvDate.setText(mMyDataList.get(position).getTransactionDate());
		vh.tvPaymentType.setText(Util.getPaymentType(mMyDataList.get(position).getPaymentType()));
		return convertView;
	}

	static class ViewHolder {
		public ImageView imageview;
		public TextView tvAmount,
				tvDate, tvPaymentType;
	}
}
