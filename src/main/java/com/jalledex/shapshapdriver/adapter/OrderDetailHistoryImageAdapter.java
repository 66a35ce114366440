/*
 * Shows journey images in a RecyclerView, one image_row_order_detail row each. An entry whose
 * isCheck is false shows a camera icon under a visible overlay. An entry whose isCheck is true
 * loads its image through AQuery and hides the overlay. Tapping a row passes its position and
 * entry to the hosting OrderListener, but only for entries that have an image. setData replaces
 * the whole list and redraws.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.interfaces.OrderListener;
import com.jalledex.shapshapdriver.map.model.JourneyImages;

import java.util.ArrayList;

/**
 * {@link androidx.recyclerview.widget.RecyclerView.Adapter} showing the journey images;
 * entries without an image show a camera placeholder with an overlay.
 */
public class OrderDetailHistoryImageAdapter extends RecyclerView.Adapter<OrderDetailHistoryImageAdapter.SubRecyclerViewHolder>{
    private Context context;
    private ArrayList<JourneyImages> arrayList;
    private int imgHeight,imgWidth;

    /**
     * Stores the new list by reference and redraws every row. Passing null leaves zero rows.
     */
    public void setData(ArrayList<JourneyImages> objectDefaultImages) {
        this.arrayList = objectDefaultImages;
        notifyDataSetChanged();
    }

    private OrderListener clickListene;
    public OrderDetailHistoryImageAdapter(Context context, ArrayList<JourneyImages> data) {
        this.context = context;
        this.arrayList=data;
        // The context must implement OrderListener, otherwise this cast throws ClassCastException
        // during construction.
        this.clickListene=(OrderListener) context;

    }


    @Override
    public int getItemCount() {
        return arrayList!= null? arrayList.size() :0;
    }

    @Override
    public void onBindViewHolder(final OrderDetailHistoryImageAdapter.SubRecyclerViewHolder holder, final int position) {
        final JourneyImages model = arrayList.get(position);
        // Both branches set the overlay visibility and the image, so a recycled row never keeps
        // the look of its previous entry.
        if (!model.isCheck()) {
            holder.ovrlay.setVisibility(View.VISIBLE);
            holder.captImg.setImageResource(R.mipmap.camera_ic);
        } else {
            // AQuery loads getImages into the row's image view.
            AQuery aQuery = new AQuery(context);
            aQuery.id(holder.captImg)
                    .image(model.getImages());
            holder.ovrlay.setVisibility(View.GONE);
        }
        // The listener is set again on every bind, so it holds this bind's position and entry.
        // Taps on placeholder entries do nothing.
        holder.captImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(model.isCheck())
                    clickListene.showImage(position,model);
            }
        });
    }

    @Override
    public SubRecyclerViewHolder onCreateViewHolder(ViewGroup viewGro, final int viewType) {
        ViewGroup vg = (ViewGroup) LayoutInflater.from(viewGro.getContext()).inflate(R.layout.image_row_order_detail, viewGro, false);
        return new SubRecyclerViewHolder(vg);
    }




    public class SubRecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView captImg;
        public LinearLayout ovrlay;

        public SubRecyclerViewHolder(View vg) {
            super(vg);
            captImg=vg.findViewById(R.id.capt_iv);
            ovrlay=vg.findViewById(R.id.ll_overlay_order_row);
        }
    }
}
