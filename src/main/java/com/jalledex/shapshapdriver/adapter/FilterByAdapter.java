/*
 * Lists an array of strings in row_navigation rows and highlights the row whose index equals the
 * static Constants.NAV_POS. A tap passes the index and the tapped view to
 * FilterListner.onImageClicked, stores the index in NAV_POS and redraws the list, which moves the
 * highlight. The selection lives in a static field, so it outlives this adapter and is shared with
 * any other code that reads NAV_POS.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.base.FilterListner;
import com.jalledex.shapshapdriver.utils.Constants;

public class FilterByAdapter extends BaseAdapter {

    /**
     * The constructor replaces this ten-slot array with the caller's array, so the caller's length
     * sets the row count.
     */
    private String[] myList = new String[10];
    private LayoutInflater inflater;
    private FilterListner filterListner;
    private int distanceLimit = 0;
    private int seekBarProgress = 0;
    private Context context;
    private int poss = -1;
    private View mLastView;


    public FilterByAdapter(Context context, FilterListner filterListner, String[] myList) {
        this.myList = myList;
        this.context = context;
        this.filterListner = filterListner;
        inflater = LayoutInflater.from(this.context);
        distanceLimit = distanceLimit;

    }

    @Override
    public int getCount() {
        return myList.length;
    }

    @Override
    public String getItem(int position) {
        return myList[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewHolder;
        // Rows are recycled: a new row stores its holder as the tag, and a reused row takes the
        // holder back from that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_navigation, parent, false);
            mViewHolder = new MyViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }
        String currentListData = getItem(position);


        mViewHolder.tvTitle.setText(currentListData);

        // The listener is replaced on every bind so that the position it captured always belongs
        // to the row currently shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FilterListner is called before NAV_POS is updated, so during the callback
                // NAV_POS still holds the previous selection.
                poss = position;
                filterListner.onImageClicked(position, v);
                Constants.NAV_POS = position;
                notifyDataSetChanged();


            }
        });

        // Both branches set a colour because a recycled row would otherwise keep the dark grey of
        // an earlier selected position.
        if (Constants.NAV_POS == position) {
            convertView.setBackgroundColor(Color.DKGRAY);
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }


        return convertView;

    }


    /**
     * Caches the row's single title view, reached through the view's tag.
     */
    private class MyViewHolder {

        TextView tvTitle;

        public MyViewHolder(View item) {
            tvTitle = (TextView) item.findViewById(R.id.row_text);

        }

    }
}
