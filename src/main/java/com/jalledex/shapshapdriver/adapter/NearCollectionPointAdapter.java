/*
 * Backs a list widget with nearby collection points, one row per point showing its name, address
 * and contact number. getView reuses a recycled row when given one and reads its cached
 * MyViewHolder from the view tag. Otherwise it inflates the layout id passed to the constructor.
 * Tapping a row passes that point's contact number to Util.callToNumber. Count and items come from
 * myList, and setData swaps that list without notifying.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.map.model.NearByCollectionPoint;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.ArrayList;

public class NearCollectionPointAdapter extends ArrayAdapter<NearByCollectionPoint> {

    private AQuery aQuery;
    private int poss = -1;
    private LayoutInflater inflater;
    /**
     * Source for getCount and getItem. The super constructor receives no items, so ArrayAdapter's
     * own storage stays empty and both methods are overridden to read this list.
     */
    private ArrayList<NearByCollectionPoint> myList;
    private int imgWidth,imgHeight;
    int mMaxWeight;
    int mResource;
    private Context context;
    public NearCollectionPointAdapter(Context context, int resource, ArrayList<NearByCollectionPoint> myList) {
        super(context, resource);
        this.context= context;
        this.myList = myList;
        this.mResource = resource;
        this.mMaxWeight = mMaxWeight;
        aQuery = new AQuery(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(ArrayList<NearByCollectionPoint> myList){
        this.myList = myList;
    }

    @Override
    public int getCount() {
        // myList must be non-null when the widget asks for the count, because there is no null
        // check here.
        return myList.size();
    }

    @Override
    public NearByCollectionPoint getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {

        MyViewHolder holder;
        final NearByCollectionPoint currentListData = getItem(position);

        if (row == null) {

            // Inflated without a parent, so layout params declared on the root of mResource are
            // not applied.
            row = inflater.inflate(mResource, null);
            holder = new MyViewHolder();
            holder.name = (TextView) row.findViewById(R.id.tv_collection_point_name);
            holder.address = (TextView) row.findViewById(R.id.tv_address);
            holder.contactNumber = (TextView) row.findViewById(R.id.tv_contact_number);
            // Storing the holder as the tag lets a recycled row skip the findViewById lookups.
            row.setTag(holder);
        } else {

            holder = (MyViewHolder) row.getTag();
        }
        // Tapping a collection point calls its contact number
        row.setOnClickListener(new View.OnClickListener() {

            // A new listener is set on every call because the same row view may be reused for
            // another point. Each listener captures that call's position and currentListData.
            @Override
            public void onClick(View v) {
                Log.v("poss",""+position);
                Util.callToNumber(context,currentListData.getContactNo());
            }
        });

        // Text is set on every call, recycled rows included, so a reused row shows only the
        // current point's values.
        holder.name.setText(currentListData.getName());
        holder.contactNumber.setText(currentListData.getContactNo());
        holder.address.setText(currentListData.getAddress());

        return row;
    }


    private class MyViewHolder {

        TextView name, contactNumber,address;

    }
}
