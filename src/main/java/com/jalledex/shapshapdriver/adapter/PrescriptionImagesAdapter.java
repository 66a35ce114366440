/*
 * Shows a list of image path or URL strings as thumbnails in a RecyclerView, loading each one with
 * Picasso into a reused item layout. Taps are not handled here. The remove control hands the row
 * position to DeleteImageListener, and a tap on the image hands the position and string to
 * ShowZoomImage, so the caller decides what changes. The list is held by reference, so deleteRow,
 * deleteList and setShopsList change the same list the caller passed in or set, and each notifies
 * the view afterwards. BitMapToString is a separate helper that turns a bitmap into Base64 text.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.interfaces.DeleteImageListener;
import com.jalledex.shapshapdriver.interfaces.ShowZoomImage;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class PrescriptionImagesAdapter extends RecyclerView.Adapter<PrescriptionImagesAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Shared with the caller, not copied. It may be null, which getItemCount treats as an empty
     * list.
     */
    private ArrayList<String> imageArrayList;
    private ShowZoomImage clickListene;
    DeleteImageListener deleteImageListener;

    public PrescriptionImagesAdapter(Context context, ArrayList<String> arrayList,
                                  ShowZoomImage clickListener, DeleteImageListener deleteImageListener) {
        this.mContext = context;
        imageArrayList = arrayList;
        clickListene = clickListener;
        this.deleteImageListener=deleteImageListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prescription_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A null entry still gets a row, cleared so a recycled holder shows no earlier image.
        final String image = imageArrayList.get(position);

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
                // The position is the one captured at this bind. It stays in step because
                // deleteRow and setShopsList call notifyDataSetChanged, which rebinds every
                // visible row.
                deleteImageListener.onClickRemove(position);
            }
        });

        holder.ivSelectedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // image is null here when the row holds a null entry, so the listener must accept
                // a null string.
                clickListene.onClickImageView(position, image);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageArrayList == null ? 0 : imageArrayList.size();
    }

    public ArrayList<String> getArrayList() {
        return imageArrayList;
    }

    /**
     * Empties the list in place, so the caller's reference to the same list also becomes empty. A
     * null list is left alone.
     */
    public void deleteList() {
        if (imageArrayList != null) {
            imageArrayList.clear();
            notifyDataSetChanged();
        }
    }
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the bytes written.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT wraps its output with line breaks, so longer results span several lines.
        String temp = Base64.encodeToString(b, Base64.DEFAULT);
        return temp;
    }


    public void setShopsList(ArrayList<String> models){
        this.imageArrayList=models;
        notifyDataSetChanged();
    }

    public  void deleteRow(int position){
        // position must lie within the list. Entries after it shift down by one; for example,
        // removing 1 from [a, b, c] leaves [a, c].
        imageArrayList.remove(position);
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
