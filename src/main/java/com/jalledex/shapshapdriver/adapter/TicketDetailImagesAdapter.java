/*
 * Shows a ticket's images in a RecyclerView. It takes each URL from a TicketImage and loads it
 * with Picasso into the same item layout the prescription image list uses. The remove control in
 * that layout is hidden on each bind, so users can only view the rows. deleteRow, deleteList and
 * setShopsList change the list held by reference and notify the view.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.model.responseTicketDetail.TicketImage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TicketDetailImagesAdapter extends RecyclerView.Adapter<TicketDetailImagesAdapter.ViewHolder> {

    private Context mContext;
    private List<TicketImage> imageArrayList;

    public TicketDetailImagesAdapter(Context context, List<TicketImage> arrayList) {
        this.mContext = context;
        imageArrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prescription_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // getTicketImage may return null, and that case is handled below.
        final String image = imageArrayList.get(position).getTicketImage();
        // Hidden on every bind, so a holder never shows the remove control, whatever its earlier
        // state.
        holder.rlRemove.setVisibility(View.GONE);

        // A row with a null URL is cleared so a recycled holder shows no earlier image.
        if (image != null) {
            Picasso.get()
                    .load(image)
                    .into(holder.ivSelectedImage);
        } else {
            Picasso.get().cancelRequest(holder.ivSelectedImage);
            holder.ivSelectedImage.setImageDrawable(null);
        }

        holder.rlRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteRow(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor and setShopsList both accept, is treated as empty.
        return imageArrayList == null ? 0 : imageArrayList.size();
    }

    public List<TicketImage> getArrayList() {
        return imageArrayList;
    }

    public void deleteList() {
        if (imageArrayList != null) {
            imageArrayList.clear();
            notifyDataSetChanged();
        }
    }

    public void setShopsList(ArrayList<TicketImage> models){
        this.imageArrayList=models;
        notifyDataSetChanged();
    }

    public  void deleteRow(int position){
        // position must lie within the list. For example, removing 0 from three images leaves two,
        // now at positions 0 and 1.
        imageArrayList.remove(position);
        notifyItemRemoved(position);
        // The full refresh after the removal notice rebinds the remaining rows, so the position
        // each row captured at bind matches its new place.
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSelectedImage;
        RelativeLayout rlRemove;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivSelectedImage = itemView.findViewById(R.id.iv_selected_images);
            rlRemove = itemView.findViewById(R.id.rl_remove);
        }
    }

}
