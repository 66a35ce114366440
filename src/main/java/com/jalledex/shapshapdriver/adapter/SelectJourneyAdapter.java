/*
 * Lists SelectJourney entries in a ListView with a name, an amount, two ids and a check icon that
 * toggles the entry's check flag. Tapping the icon flips the flag on the model and swaps the icon
 * at once. It then reports the new state, with the whole list, to OnCheckedListener, so the caller
 * can recompute its selection from the flags. getCount and getItem read mMyDataList directly,
 * which lets setShopsList swap in a new list. getList returns that same list, not a copy.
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
import com.jalledex.shapshapdriver.interfaces.OnCheckedListener;
import com.jalledex.shapshapdriver.model.SelectJourney;
import com.jalledex.shapshapdriver.utils.CircleCheckBox;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.ArrayList;

public class SelectJourneyAdapter extends ArrayAdapter<SelectJourney> {

    private Context context;
    private int mResource;
    private AQuery aQuery;
    private ArrayList<SelectJourney> mMyDataList;
    private Bitmap bm;
    public static Bitmap bitmap;
    private Activity activity;
    private LayoutInflater mInflater;
    private ArrayList<SelectJourney> finalArraylist;
    OnCheckedListener onCheckedListener;

    public SelectJourneyAdapter(Context context, int resource, ArrayList<SelectJourney> arrayList, OnCheckedListener onCheckedListener) {
        super(context, resource, arrayList);
        mInflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        mResource = resource;
        mMyDataList = arrayList;
        this.context = context;
        this.onCheckedListener=onCheckedListener;
        aQuery = new AQuery(context);
    }

    @Override
    public SelectJourney getItem(int position) {
        return mMyDataList.get(position);
    }

    @Override
    public int getCount() {
        // Overridden so the count follows the list set by setShopsList rather than the one given
        // to the superclass.
        return mMyDataList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // holder pattern = improving performances for listviews
            convertView = mInflater.inflate( mResource, null );
            holder = new ViewHolder();

            holder.name = (TextView) convertView.findViewById( R.id.tv_name );
            holder.amount = (TextView) convertView.findViewById( R.id.tv_amount );
            holder.journeyId = (TextView) convertView.findViewById( R.id.tv_journey_id );
            holder.jalledexId = (TextView) convertView.findViewById( R.id.tv_jalledex_id);
            holder.ivCheck = (ImageView) convertView.findViewById( R.id.iv_check);

            convertView.setTag( holder );
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText( mMyDataList.get( position ).getName() + "" );
        // getAmount must hold a plain integer string, because Integer.parseInt is applied before
        // Util.addCommaInValue; for example, "1500" is passed on as 1500.
        holder.amount.setText("\u20A6"+ Util.addCommaInValue(Integer.parseInt(mMyDataList.get( position ).getAmount())));
        holder.journeyId.setText(mMyDataList.get( position ).getJourneyId());
        holder.jalledexId.setText(mMyDataList.get( position ).getJalledexId());

        // The icon is set from the model on every bind, so a recycled row shows this entry's state
        // rather than the state of the last entry it drew.
        if(mMyDataList.get( position ).isCheck()) {
            holder.ivCheck.setImageResource(R.drawable.ic_check);
        } else {
            holder.ivCheck.setImageResource(R.drawable.ic_uncheck);
        }


        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at click time rather than at bind time, so repeated taps
                // alternate between checked and unchecked.
                if(mMyDataList.get(position).isCheck()) {
                    holder.ivCheck.setImageResource(R.drawable.ic_uncheck);
                    mMyDataList.get(position).setCheck(false);
                    // The second argument is true on both branches. The listener gets the full
                    // list, not just the entry that changed.
                    onCheckedListener.checkChanged(false, true, mMyDataList);
                } else {
                    holder.ivCheck.setImageResource(R.drawable.ic_check);
                    mMyDataList.get(position).setCheck(true);
                    onCheckedListener.checkChanged(true, true, mMyDataList);
                }
            }
        });



        return convertView;
    }

    public ArrayList<SelectJourney> getList() {
        // Points finalArraylist at the current list and returns it, so changes made through the
        // result change the adapter's data.
        this.finalArraylist = mMyDataList;
        return finalArraylist;
    }
    static class ViewHolder {
        public TextView name;
        public TextView amount;
        public ImageView imageview;
        public CircleCheckBox checkBox;
        public TextView journeyId;
        public TextView jalledexId;
        public ImageView ivCheck;

    }

    public void setShopsList(ArrayList<SelectJourney> models){
        // Replaces the list reference without copying. notifyDataSetChanged then redraws the rows
        // from the new list through getCount and getItem.
        this.mMyDataList=models;
        notifyDataSetChanged();
    }
}
