/*
 * Shows image slots from UserImageModel entries in recycler_row_item rows. A slot whose check flag
 * is false shows the add-image icon and hides the delete icon. A checked slot loads its bitmap
 * into the image view through AQuery and shows the delete icon. Taps are passed to
 * ItemClickListner: addIv for the image and deleteIv for the delete icon, each with the position
 * and the model. The adapter never changes the list itself, so the listener's owner must update it
 * and call setData or a notify method.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.interfaces.ItemClickListner;
import com.jalledex.shapshapdriver.model.UserImageModel;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.ArrayList;

public class ImageRecyclerAapter extends RecyclerView.Adapter<ImageRecyclerAapter.SubRecyclerViewHolder> {
    private Context context;
    private ItemClickListner clickListene;

    /**
     * Held by reference and replaced as a whole by setData, which also redraws every row.
     */
    private ArrayList<UserImageModel> arrayList;

    private int imgHeight;
    private int imgWidth;

    public void setData(ArrayList<UserImageModel> orderArrayList) {
        this.arrayList = orderArrayList;
        notifyDataSetChanged();
    }

    public ImageRecyclerAapter(Context context, ArrayList<UserImageModel> arrayList, ItemClickListner clickListene) {
        this.context = context;
        this.arrayList = arrayList;
        this.clickListene = clickListene;
    }


    @Override
    public int getItemCount() {
        // A null list shows no slots.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final SubRecyclerViewHolder holder, final int position) {
        final UserImageModel model = arrayList.get(position);
        // Writes a log line through Util.showLogE on every bind.
        Util.showLogE("recycler view ", "called" + model);
        if (model.getCheck() == false) {
            // Both branches set the delete icon's visibility, because a recycled holder keeps
            // whatever state it had for its previous slot.
            holder.img.setVisibility(View.GONE);
            holder.captImg.setImageResource(R.drawable.ic_add_img);
        } else {
            // Each bind makes a new AQuery, which sets the model's bitmap on the slot image.
            AQuery aq = new AQuery(context);
            aq.id(holder.captImg).image(model.getBitmap());
            holder.img.setVisibility(View.VISIBLE);
        }

        // The listeners capture the position from bind time, so any change to the list must be
        // followed by a notify call that rebinds the rows. Otherwise a tap can report the index of
        // a different slot.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListene.deleteIv(position, model);
            }
        });
        holder.captImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListene.addIv(position, model);
            }
        });


    }


    @Override
    public SubRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewGroup v = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_row_item, parent, false);
        return new SubRecyclerViewHolder(v);
    }


    /**
     * Holds the slot image and the delete icon for one row.
     */
    public class SubRecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView captImg, img;

        public SubRecyclerViewHolder(View view) {
            super(view);

            captImg = (ImageView) view.findViewById(R.id.capt_iv);
            img = (ImageView) view.findViewById(R.id.delete_iv);


        }
    }


}
