/*
 * Shows five parcel images, each with a selector icon and a count that plus and minus buttons
 * change. The data is the images array of drawable ids, not the ArrayAdapter's own store, which is
 * why getCount and getItem read it directly. poss holds the single selected position. Tapping a
 * selector sets poss and calls notifyDataSetChanged, so every visible row rebinds: the selected
 * row keeps its shown count and is tinted dark blue, while all others are tinted white and reset
 * to 0. Counts live only in the row TextViews.
 */
package com.jalledex.shapshapdriver.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.base.FilterListner;

import java.util.ArrayList;

public class ParcelAdapter extends ArrayAdapter<Integer> {

    private ArrayList<String> myList = new ArrayList<String>();

    private Context context;
    public String selectedposition;
    public static String mModiferId;
    /**
     * -1 means nothing is selected, so on the first bind no row matches and every row starts at 0.
     */
    private int poss = -1;
    private int count = 0;
    private int[] images = {R.mipmap.parcel_object_1, R.mipmap.parcel_object_2, R.mipmap.parcel_object_3, R.mipmap.parcel_object_3, R.mipmap.parcel_object_5};
    private View mLastView;
    private LayoutInflater inflater;
    private FilterListner filterListner;
    private int modifierPoss;
    int mResource;

    public ParcelAdapter(Context context, int resourceId) {
        super(context, resourceId);
        this.myList = myList;
        this.context = context;
        this.mResource = resourceId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // This is the length of images, so items added through the ArrayAdapter add methods are
        // not counted.
        return images.length;
    }

    @Override
    public Integer getItem(int position) {
        // Returns a drawable resource id, not a model object.
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return images.length;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(mResource, null);
            mViewHolder = new MyViewHolder();
            mViewHolder.selectIcon = (ImageView) convertView.findViewById(R.id.parcel_selector_iv);
            mViewHolder.decreaseTv = (TextView) convertView.findViewById(R.id.decrease_button);
            mViewHolder.increaseTv = (TextView) convertView.findViewById(R.id.increase_button);
            mViewHolder.countValueTv = (TextView) convertView.findViewById(R.id.decrease_increase_value_tv);
            mViewHolder.PaymentIcon = (ImageView) convertView.findViewById(R.id.parcel_iv);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }

        mViewHolder.PaymentIcon.setImageResource(images[position]);

        // Highlight the selected parcel and reset the count of the others
        if (position == poss) {
            // Reads back the count this row currently shows and writes it again, so selecting a
            // row that shows 3 keeps 3 instead of resetting it; the text must parse as a whole
            // number.
            count = Integer.parseInt(mViewHolder.countValueTv.getText().toString());
            mViewHolder.countValueTv.setText("" + count);
            mViewHolder.selectIcon.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context,R.color.darkBlue), PorterDuff.Mode.SRC_IN));
        } else {
            mViewHolder.selectIcon.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context,R.color.white), PorterDuff.Mode.SRC_IN));
            // count is a single field for the whole adapter, not one per row; each bind overwrites
            // it, so the plus and minus buttons first read their own row's shown count.
            count = 0;
            mViewHolder.countValueTv.setText("" + count);
        }

        mViewHolder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, so the listener selects the row it was last
                // bound for, and the full rebind then clears the counts of all other rows.
                poss = position;
                notifyDataSetChanged();
            }
        });

        mViewHolder.increaseTv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // The row's own TextView is read before adding one, so a row showing 2 becomes 3
                // whatever value the shared count field held from another row.
                count = Integer.parseInt(mViewHolder.countValueTv.getText().toString()) + 1;
                mViewHolder.countValueTv.setText("" + count);
            }
        });
        mViewHolder.decreaseTv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                count = Integer.parseInt(mViewHolder.countValueTv.getText().toString());
                // The guard keeps the count at 0 or above; a tap at 0 writes 0 again.
                if (count > 0) {
                    count--;
                }
                mViewHolder.countValueTv.setText("" + count);
            }
        });

        return convertView;
    }

    private class MyViewHolder {
        ImageView PaymentIcon,selectIcon;
        TextView countValueTv ,decreaseTv ,increaseTv;
    }

    /**
     * Flips the view's selected state, which drives any state-list drawable set on it.
     */
    public void selected(ImageView imageView) {

        if (imageView.isSelected()) {
            imageView.setSelected(false);
        } else {
            imageView.setSelected(true);
        }
    }

}
