/*
 * Fills one list row per Fare. A row view is inflated only when no recycled view is offered, and
 * its three child views are cached in a ViewHolder stored as the view's tag. Each getView call
 * then writes the fare's base price, per-km rate and a vehicle icon into those views. The list
 * passed in is the same one handed to ArrayAdapter, so getItem and getView read the same data.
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
import com.jalledex.shapshapdriver.model.Fare;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.ArrayList;

public class AdapterFareList extends ArrayAdapter<Fare> {

    private Context context;
    private Activity activity;
    private Bitmap bm;
    private LayoutInflater mInflater;
    private int mResource;
    private ArrayList<Fare> mMyDataList;
    private AQuery aQuery;
    public static Bitmap bitmap;

    /**
     * mContext is stored as the activity, while context is the one given to ArrayAdapter and used
     * to obtain the LayoutInflater.
     */
    public AdapterFareList(Activity mContext, Context context, int resId, ArrayList<Fare> objects) {
        super(context, resId, objects);
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mResource = resId;
        mMyDataList = objects;
        this.context = context;
        this.activity = mContext;
        aQuery = new AQuery(context);
    }

    /**
     * Reads straight from the constructor's list, so a position outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    @Override
    public Fare getItem(int position) {
        return mMyDataList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflating and looking up views happens only for a fresh row; a recycled row reuses the
        // holder from its tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(mResource, null);
            holder = new ViewHolder();
            holder.ivVehicleImage = (ImageView) convertView.findViewById(R.id.iv_vehicleImage);
            holder.baseFare = (TextView) convertView.findViewById(R.id.tv_base_fare);
            holder.ratePerKm = (TextView) convertView.findViewById(R.id.tv_rate_per);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The base fare is grouped by Util.addCommaInValue and prefixed with the naira sign, while
        // the rate is shown raw with a trailing /-.
        holder.baseFare.setText("₦ "+ Util.addCommaInValue(mMyDataList.get(position).getBaseFare()));
        holder.ratePerKm.setText(mMyDataList.get(position).getRatePerKm()+" /-");

        // vehicle type ids start at 1
        holder.ivVehicleImage.setImageResource(mVehicleImages[mMyDataList.get(position).getVehicleTypeId()-1]);

        return convertView;
    }

    static class ViewHolder {
        public ImageView ivVehicleImage;
        public TextView baseFare, ratePerKm;
    }

    /**
     * getView indexes these icons by vehicleTypeId minus one, so ids 1 to 6 map in order to cycle,
     * bike, auto, car, van and roller. An id of 0 or above 6 throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] mVehicleImages = new int[]{
            R.drawable.ic_cycle,
            R.drawable.ic_bike,
            R.drawable.ic_auto,
            R.drawable.ic_car,
            R.drawable.ic_van,
            R.drawable.ic_roller
    };

}
