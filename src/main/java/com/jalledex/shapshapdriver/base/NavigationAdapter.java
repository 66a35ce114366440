/*
 * Shows an array of strings as navigation rows and highlights the row whose position equals
 * Constants.NAV_POS. Each tap records the position, then calls the listener's onImageClicked and
 * then closeDrawer, in that order. Rows are recycled through a holder stored on the view tag.
 */
package com.jalledex.shapshapdriver.base;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.utils.Constants;

public class NavigationAdapter extends BaseAdapter {
    private String[] myList = new String[10];
    private int distanceLimit = 0;
    private int seekBarProgress = 0;
    private View mLastView;
    private int mSelectedItem;
    private Context context;
    private LayoutInflater inflater;
    private FilterListner filterListner;
    /**
     * Overwritten with the tapped position on every click.
     */
    private int poss = -1;

    public NavigationAdapter(Context context, String[] commodities) {
        this.myList = commodities;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public NavigationAdapter(Context context, FilterListner filterListner, String[] commodities) {
        this.myList = commodities;
        this.context = context;
        this.filterListner = filterListner;
        inflater = LayoutInflater.from(this.context);
        this.distanceLimit = distanceLimit;
    }

    @Override
    public int getCount() {
        // The count comes from the array passed in, which replaces the initial ten-slot array in
        // either constructor, so that array must not be null.
        return myList.length;
    }

    @Override
    public String getItem(int position) {
        return myList[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_navigation, parent, false);
            mViewHolder = new MyViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }

        String item = getItem(position);

        mViewHolder.tvTitle.setText(item);
        // A new listener is set on each bind, so a recycled row reports its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poss = position;
                filterListner.onImageClicked(position, v);
                filterListner.closeDrawer(position);
            }
        });
        // The highlight depends only on Constants.NAV_POS as read at bind time, so a change shows
        // only after rows rebind. Every other row gets the default background, which also resets
        // recycled rows, and the highlighted row is logged each time it binds.
        if (position == Constants.NAV_POS){
            convertView.setBackgroundColor(Color.parseColor("#53a3be"));
            Log.e("position",position+"------"+Constants.NAV_POS);
        }
        else
            convertView.setBackgroundColor(Color.parseColor("#60BFDE"));

        return convertView;
    }

    private class MyViewHolder {
        TextView tvTitle;

        public MyViewHolder(View item) {
            tvTitle = (TextView) item.findViewById(R.id.row_text);
        }
    }
}
