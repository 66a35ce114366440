/*
 * Feeds address rows to a list view and filters them by text. The constructor points both lists
 * and totalLists at the caller's list. getCount, getItem and getView read lists, while
 * AddressFilter always searches totalLists and on publish swaps lists for a new filtered copy.
 * addNewData points lists back at totalLists and replaces its contents in place, which also
 * changes the list the caller passed in. Delete taps on a row go to the AddressCallback given to
 * setListener, if one is set.
 */
package com.jalledex.shapshapdriver.map.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.map.model.AddressModel;

import java.util.ArrayList;

public class AddressAdapter extends BaseAdapter implements Filterable {

    private Context appContext;
    /**
     * Both start as the same list instance, and addNewData always changes the list the filter
     * searches.
     */
    private ArrayList<AddressModel> lists, totalLists;
    /**
     * True shows the saved-location icon and hides the delete button; false shows the other icon
     * and the delete button.
     */
    private boolean viewType;
    private AddressFilter addressFilter;
    private AddressCallback addressCallback;

    /**
     * Rows check for a null callback only when delete is tapped, so a listener set after rows are
     * drawn still receives deletes.
     */
    public void setListener(AddressCallback addressCallback) {
        this.addressCallback = addressCallback;
    }

    public AddressAdapter(Context context, ArrayList<AddressModel> items, boolean viewType) {
        this.appContext = context;
        this.lists = items;
        this.totalLists = items;
        this.addressFilter = new AddressFilter();
        this.viewType = viewType;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public AddressModel getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever filtering changes which list is shown.
        return position;
    }

    public void addNewData(ArrayList<AddressModel> data) {
        // Reset first, because after a filter lists is a separate copy, and clearing that copy
        // would leave totalLists unchanged.
        lists = totalLists;
        // If data is the same instance as totalLists, this clear empties it before addAll, leaving
        // the adapter with no rows.
        lists.clear();
        lists.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AddressModel rowItem = getItem(position);
        AddressHolder holder = null;
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(appContext);
            rowView = inflater.inflate(R.layout.row_two, parent, false);
            holder = new AddressHolder();
            holder.addressLine1 = (AppCompatTextView) rowView.findViewById(R.id.row1);
            holder.addressLine2 = (AppCompatTextView) rowView.findViewById(R.id.row2);
            holder.deleteBtn = (ImageView) rowView.findViewById(R.id.delete_row);
            holder.locationStart = (ImageView) rowView.findViewById(R.id.location_start);

            // Icon and delete visibility are set only when a row is inflated; this holds because
            // viewType is fixed for the adapter's life.
            if (viewType) {
                holder.locationStart.setImageResource(R.drawable.svg_location_saved);
                holder.deleteBtn.setVisibility(View.GONE);
            } else {
                holder.locationStart.setImageResource(R.drawable.svg_saved_location);
                holder.deleteBtn.setVisibility(View.VISIBLE);
            }

            rowView.setTag(holder);
            
        } else {
            holder = (AddressHolder) rowView.getTag();
        }

        // The first line shows the location id and the second the address, but the filter matches
        // only the address.
        String line1 = rowItem.getLocationId();
        String line2 = rowItem.getAddressLine1();

        holder.addressLine1.setText(line1);
        holder.addressLine2.setText(line2);

        // A new listener is bound on each call so a recycled row deletes the item it now shows,
        // not the one it was inflated for.
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressCallback != null) {
                    addressCallback.delete(rowItem);
                }
            }
        });

        return rowView;
    }

    @Override
    public Filter getFilter() {
        return addressFilter;
    }

    public interface AddressCallback {
        void delete(AddressModel item);
    }

    private class AddressFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Both sides are lowercased, so "Main" matches "12 main st"; a null constraint becomes
            // empty, which every address contains, so all pass.
            constraint = constraint != null ? constraint.toString().toLowerCase() : "";
            FilterResults result = new FilterResults();

            // Always scans the full list, so each new constraint narrows from all addresses rather
            // than from the previous result.
            final ArrayList<AddressModel> addressModels = totalLists;
            final int count = addressModels.size();

            final ArrayList<AddressModel> newAddresses = new ArrayList<>(count);
            AddressModel address;
            for (int i = 0; i < count; i++) {
                address = addressModels.get(i);
                // getAddressLine1 must not return null, or toLowerCase throws
                // NullPointerException.
                if (address.getAddressLine1().toLowerCase().contains(constraint))
                    newAddresses.add(address);
            }
            result.values = newAddresses;
            result.count = newAddresses.size();
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // After this, lists holds a new filtered list until addNewData points it back at
            // totalLists.
            if (results.values instanceof ArrayList)
                lists = ((ArrayList<AddressModel>) results.values);

            notifyDataSetChanged();
        }
    }

    class AddressHolder {
        private AppCompatTextView addressLine1;
        private AppCompatTextView addressLine2;
        private ImageView deleteBtn;
        private ImageView locationStart;
    }
}
