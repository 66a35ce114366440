/*
 * Shows a horizontal strip of images, one for each drawable resource id in the int array, and
 * tracks a single selected tile. Tapping a tile records its position in poss and reports it to the
 * hosting context through VehicleSelectListener. It then redraws every tile so that only the
 * tapped one is marked selected.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.interfaces.VehicleSelectListener;

public class CategoryHorizontalAdpter extends RecyclerView.Adapter<CategoryHorizontalAdpter.SubRecyclerViewHolder> {
    String mCategoryId;
    /**
     * Drawable resource ids, one per tile; a null array gives an empty strip.
     */
    int[] arrayList;
    private Context context;
    private Thread thread;
    private Handler handler;
    /**
     * Selected position; -1 matches no position, so no tile is selected until the first tap.
     */
    private int poss = -1;
    private VehicleSelectListener selectListener;

    public CategoryHorizontalAdpter(Context context, int[] arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        // The context must implement VehicleSelectListener, otherwise construction fails with
        // ClassCastException.
        selectListener = (VehicleSelectListener) this.context;
    }

    @Override
    public int getItemCount() {
        return arrayList != null ? arrayList.length : 0;
    }

    @Override
    public void onBindViewHolder(SubRecyclerViewHolder holder, final int position) {


        holder.img.setImageResource(arrayList[position]);

        // Set in both branches because a recycled holder keeps the selected state from its
        // previous position.
        if (poss == position) {
            holder.mContainerLl.setSelected(true);
        } else {
            holder.mContainerLl.setSelected(false);
        }

        holder.mContainerLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                poss = position;
                selectListener.selectVehicle(position);
                // A full refresh is needed so the previously selected tile is cleared as well as
                // the new one marked.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public SubRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup v = (ViewGroup) LayoutInflater.from(parent.getContext()).
                inflate(R.layout.horizontal_recyler_view, parent, false);

        SubRecyclerViewHolder holder = new SubRecyclerViewHolder(v);
        return holder;
    }

    public class SubRecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView items, recycler_count_tv;
        public ImageView img;
        public LinearLayout mContainerLl;

        public SubRecyclerViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.image_view_recycler);
            mContainerLl = (LinearLayout) view.findViewById(R.id.car_select_bck);

        }
    }
}
