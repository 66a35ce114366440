/*
 * Fills a ListView with Inquiry records, one row per entry, showing its id, type, subject and
 * note. getView inflates a row only when no recycled view is given, and caches its TextViews in a
 * ViewHolder stored as the view's tag. It rewrites all four fields on every call, so a recycled
 * row never keeps an earlier entry's text. The row layout is the resource id passed to the
 * constructor, and it must contain the four TextView ids looked up below.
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

public class ReportAdapter extends ArrayAdapter<Inquiry> {

    private Context context;
    private int mResource;
    private AQuery aQuery;
    private ArrayList<Inquiry> mMyDataList;
    private Bitmap bm;
    public static Bitmap bitmap;
    private Activity activity;
    private LayoutInflater mInflater;

    public ReportAdapter(Context context, int resource, ArrayList<Inquiry> arrayList) {
        super(context, resource, arrayList);
        mInflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        mResource = resource;
        mMyDataList = arrayList;
        this.context = context;
        aQuery = new AQuery(context);
    }

    @Override
    public Inquiry getItem(int position) {
        // Reads the same list object that was handed to the superclass, so it agrees with the row
        // count ArrayAdapter reports.
        return mMyDataList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // holder pattern = improving performances for listviews
            convertView = mInflater.inflate( mResource, null );
            holder = new ViewHolder();

            holder.enquiryId = (TextView) convertView.findViewById( R.id.tv_inquiry_id );
            holder.enquiryType = (TextView) convertView.findViewById( R.id.tv_inquiry_type );
            holder.subject = (TextView) convertView.findViewById( R.id.tv_subject);
            holder.note = (TextView) convertView.findViewById( R.id.tv_notes);

            convertView.setTag( holder );
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Concatenation gives setText text whatever type the id getter returns, so the int
        // overload, which looks up a string resource, is never chosen.
        holder.enquiryId.setText("" + mMyDataList.get( position ).getInquiryId());
        // The raw inquiry type is shown through Util.getReportType rather than as stored.
        holder.enquiryType.setText(Util.getReportType(mMyDataList.get( position ).getInquiryType()));
        holder.subject.setText(mMyDataList.get( position ).getSubject());
        holder.note.setText(mMyDataList.get( position ).getNote());


        return convertView;
    }

    static class ViewHolder {
        public TextView enquiryId;
        public TextView enquiryType;
        public TextView subject;
        public TextView note;
        public ImageView imageview;

    }

}
