/*
 * Shows Inquiry entries in a ListView, using the row layout whose resource id is given at
 * construction. Each row shows the inquiry id, a type label from Util.getInquiryType, the subject
 * and the note. Rows are recycled through a ViewHolder stored in the view's tag. Items are read
 * from the list handed to the constructor, the same list that is also passed to ArrayAdapter.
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
import com.jalledex.shapshapdriver.model.Inquiry;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.ArrayList;

public class InquiryAdapter extends ArrayAdapter<Inquiry> {

    private LayoutInflater mInflater;
    private Activity activity;
    private int mResource;
    private ArrayList<Inquiry> mMyDataList;
    private Context context;
    public static Bitmap bitmap;
    private AQuery aQuery;
    private Bitmap bm;

    public InquiryAdapter(Context context, int resource, ArrayList<Inquiry> myDataList) {
        super(context, resource, myDataList);
        // The inflater is fetched once here and used for every new row in getView.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mResource = resource;
        this.mMyDataList = myDataList;
        this.context = context;
        this.aQuery = new AQuery(context);
    }

    @Override
    public Inquiry getItem(int position) {
        // Reads from the list kept by this class instead of the one ArrayAdapter manages.
        return mMyDataList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first row is inflated from mResource, its views are found once, and the holder is
        // stored in the tag. Later reused rows only read that holder back.
        if (convertView == null) {
            convertView = mInflater.inflate(mResource, null);
            holder = new ViewHolder();
            holder.enquiryId = (TextView) convertView.findViewById(R.id.tv_inquiry_id);
            holder.enquiryType = (TextView) convertView.findViewById(R.id.tv_inquiry_type);
            holder.subject = (TextView) convertView.findViewById(R.id.tv_subject);
            holder.note = (TextView) convertView.findViewById(R.id.tv_notes);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Concatenating with an empty string gives setText a String, whatever type the id has.
        holder.enquiryId.setText("" + mMyDataList.get(position).getInquiryId());
        // The raw type value is turned into display text by Util.getInquiryType before it is
        // shown.
        holder.enquiryType.setText(Util.getInquiryType(mMyDataList.get(position).getInquiryType()));
        holder.subject.setText(mMyDataList.get(position).getSubject());
        holder.note.setText(mMyDataList.get(position).getNote());

        return convertView;
    }
    /**
     * Caches a row's views. The image view field is not set in getView.
     */
    static class ViewHolder {
        public TextView enquiryId, enquiryType, subject, note;
        public ImageView imageview;


    }






}
