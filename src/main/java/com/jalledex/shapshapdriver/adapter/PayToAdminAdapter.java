/*
 * Binds PayToAdmin records to ListView rows that show the amount, the transaction date and a note.
 * Rows are reused through a ViewHolder stored as the view tag. The list given to the constructor
 * is the one the ArrayAdapter superclass also holds, and getItem reads it directly.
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
import com.jalledex.shapshapdriver.model.PayToAdmin;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.ArrayList;

public class PayToAdminAdapter extends ArrayAdapter<PayToAdmin> {

	public static Bitmap bitmap;
	private Context context;
	private LayoutInflater mInflater;
	private int mResource;
	private ArrayList<PayToAdmin> mMyDataList;
	private Bitmap bm;
	private AQuery aQuery;
	private Activity activity;

	public PayToAdminAdapter(Context context, int resourceId,
								ArrayList<PayToAdmin> myDataList) {

		super(context, resourceId, myDataList);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mResource = resourceId;
		mMyDataList = myDataList;
		this.context = context;
		aQuery = new AQuery(context);
	}


	public PayToAdmin getItem(int position) {
		return mMyDataList.get(position);
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = mInflater.inflate(mResource, null);
			vh = new ViewHolder();
			// These lookups run only when a row is first inflated; recycled rows reuse the cached
			// references.
			vh.tvAmount = (TextView) convertView.findViewById(R.id.tv_trans_amount);
			vh.tvDate = (TextView) convertView.findViewById(R.id.tv_trans_date);
			vh.tvNote = (TextView) convertView.findViewById(R.id.tv_payment_type);
			vh.tvPaymentTypeLabel = (TextView) convertView.findViewById(R.id.payment_type);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// The amount is prefixed with the naira sign and passed through Util.addCommaInValue,
		// while the date is shown as the stored string with no reformatting.
		vh.tvAmount.setText("\u20A6" +Util.addCommaInValue(mMyDataList.get(position).getAmount()));
		vh.tvDate.setText(mMyDataList.get(position).getTransactionDate());
		vh.tvNote.setText(mMyDataList.get(position).getNote());
		// The label view gets a fixed note label on every bind, and the view with id
		// tv_payment_type receives the note text.
		vh.tvPaymentTypeLabel.setText("Note:- ");
		return convertView;
	}

	static class ViewHolder {
		public ImageView imageview;
		public TextView tvAmount,
				tvDate, tvNote, tvPaymentTypeLabel;
	}
}
